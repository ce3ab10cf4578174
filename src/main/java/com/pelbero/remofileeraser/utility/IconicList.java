package com.pelbero.remofileeraser.utility;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbero.remofileeraser.R;

import java.util.ArrayList;

/**
 * File list adapter: each row shows the icon of paths[i], the name items[i], and a box that adds
 * or removes the path in multiSelectData. The box shows only when showCheckBox is true.
 */
public class IconicList extends ArrayAdapter<String> {

	/** Selected paths, shared by the home screen and SecurityLevel. */
	public static ArrayList<String> multiSelectData = new ArrayList<String>();

	public interface OnUnSelectAllListener {
		void unselectAll();
	}

	private Activity context;
	private String[] paths;
	private OnUnSelectAllListener listener;
	private boolean showCheckBox;

	public IconicList(Activity context, String[] items, String[] paths,
			OnUnSelectAllListener listener, boolean showCheckBox) {
		super(context, R.layout.eraser_list_row, items);
		this.context = context;
		this.paths = paths;
		this.listener = listener;
		this.showCheckBox = showCheckBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = context.getLayoutInflater().inflate(R.layout.eraser_list_row,
					parent, false);
		}
		final String path = paths[position];
		((ImageView) row.findViewById(R.id.icon)).setImageDrawable(Util
				.getIcon(path, context));
		((TextView) row.findViewById(R.id.label)).setText(getItem(position));
		CheckBox selectIcon = (CheckBox) row.findViewById(R.id.select_icon);
		selectIcon.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
		selectIcon.setChecked(multiSelectData.contains(path));
		selectIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					if (!multiSelectData.contains(path)) {
						multiSelectData.add(path);
					}
				} else {
					multiSelectData.remove(path);
					listener.unselectAll();
				}
			}
		});
		return row;
	}
}
