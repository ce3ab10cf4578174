/*
 * Lets the user pick one of three erase levels, saves that choice if asked, and erases the paths
 * selected in IconicList.multiSelectData on a background task. onCreate restores the saved level
 * from the "MyPref" preferences, marks the matching radio button and keeps the chosen index in
 * selected, which the radio listeners update on each click. Pressing Ok saves or clears the choice
 * and then starts BackgroundWork with selected. The task erases files first and then their
 * directories, counts the entries that are gone, shows a success toast only if all are gone,
 * clears the shared selection and closes the screen with result 200.
 */
package com.pelbero.remofileeraser.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.pelbero.remofileeraser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecurityLevel extends Activity {
	/**
	 * The radio index doubles as the erase type: 0 is low, 1 is medium and 2 is high.
	 */
	private final static int SHRED_TYPE = 0;
	private final static int SHRED_TYPE1 = 1;
	private final static int SHRED_TYPE2 = 2;
	/** * Buttons */
	Button btnCancel, btnOk;
	/** * CheckBox */
	CheckBox cbRememberMyChoice = null;
	/** * Radio Button */
	RadioButton rbLowLevel, rbMediumLevel, rbHighLevel;

	/**
	 * Holds 0, 1 or 2. It keeps its default of 0 when nothing was saved and no radio is clicked.
	 */
	int selected;
	/**
	 * Read from preferences only here in onCreate. Saving with Ok does not update them.
	 */
	boolean flagLowLevel, flagMediumLevel, flagHighLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eraser_security_level);
		cbRememberMyChoice = (CheckBox) findViewById(R.id.cb_remember);
		rbLowLevel = (RadioButton) findViewById(R.id.rb_low_level);
		rbMediumLevel = (RadioButton) findViewById(R.id.rb_medium_level);
		rbHighLevel = (RadioButton) findViewById(R.id.rb_high_level);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancel = (Button) findViewById(R.id.btn_cancel);

		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		flagLowLevel = pref.getBoolean("rbLowLevel", false);
		flagMediumLevel = pref.getBoolean("rbMediumLevel", false);
		flagHighLevel = pref.getBoolean("rbHighLevel", false);

		// If more than one key is true, the first match wins, in the order low, medium, high.
		if (flagLowLevel) {
			selected = 0;
			rbLowLevel.setChecked(true);
		} else if (flagMediumLevel) {
			selected = 1;
			rbMediumLevel.setChecked(true);
		} else if (flagHighLevel) {
			selected = 2;
			rbHighLevel.setChecked(true);
		}

		rbLowLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selected = 0;
			}
		});

		rbMediumLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selected = 1;
			}
		});

		rbHighLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selected = 2;
			}
		});

		// The remember box starts checked only when a saved level marked one of the radios.
		if (rbLowLevel.isChecked() || rbMediumLevel.isChecked() || rbHighLevel.isChecked()) {
			cbRememberMyChoice.setChecked(true);
		} else
			cbRememberMyChoice.setChecked(false);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				// When the box is unchecked, all three keys are written as false, so the next
				// visit starts with no level marked.
				if (cbRememberMyChoice.isChecked()) {
					editor.putBoolean("rbLowLevel", rbLowLevel.isChecked());
					editor.putBoolean("rbMediumLevel", rbMediumLevel.isChecked());
					editor.putBoolean("rbHighLevel", rbHighLevel.isChecked());
				} else {
					editor.putBoolean("rbLowLevel", false);
					editor.putBoolean("rbMediumLevel", false);
					editor.putBoolean("rbHighLevel", false);
				}
				// commit writes synchronously, so the preferences are saved before the erase task
				// starts.
				editor.commit();

				// The toast shows only when no level was saved and no radio is checked. Otherwise,
				// with a saved medium level, for example, selected is 1 and BackgroundWork(1) runs
				// as SHRED_TYPE1.
				if (!flagLowLevel && !flagMediumLevel && !flagHighLevel && !rbLowLevel.isChecked() && !rbMediumLevel.isChecked()
						&& !rbHighLevel.isChecked()) {
					Toast.makeText(SecurityLevel.this, getResources().getString(R.string.check_any_above), Toast.LENGTH_SHORT).show();
				} else {
					new BackgroundWork(selected).execute();
				}

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Runs the erase off the UI thread behind a progress dialog. isComplete counts the erased
	 * entries, and onPostExecute compares it with the selection size.
	 */
	private class BackgroundWork extends AsyncTask<String, Void, ArrayList<String>> {
		private int type;
		private ProgressDialog pr_dialog;
		private int isComplete = 0;

		private BackgroundWork(int type) {
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			switch (type) {
			case SHRED_TYPE:
			case SHRED_TYPE1:
			case SHRED_TYPE2:
				// The dialog is indeterminate and cannot be cancelled, so it stays open until
				// onPostExecute dismisses it.
				pr_dialog = ProgressDialog.show(SecurityLevel.this, getResources().getString(R.string.please_wait), getResources()
						.getString(R.string.erasing_files), true, false);
				break;
			}
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			switch (type) {
			case SHRED_TYPE:
			case SHRED_TYPE1:
			case SHRED_TYPE2:
				// Reads the static selection shared with IconicList. It is cleared only after the
				// run, in onPostExecute.
				int size = IconicList.multiSelectData.size();
				if (IconicList.multiSelectData.size() > 0) {
					File dir = null;
					// Directories map to themselves, files to their parent directory
					HashMap<String, String> parentHashMap = new HashMap<String, String>();
					// Because map keys are unique, several files in one folder leave a single
					// entry whose value is the last file added. For example, /a/x and then /a/y
					// give key /a with value /a/y.
					for (int i = 0; i < size; i++) {
						dir = new File(IconicList.multiSelectData.get(i));
						if (dir.isDirectory()) {
							parentHashMap.put(IconicList.multiSelectData.get(i), IconicList.multiSelectData.get(i));
						} else {
							parentHashMap.put(dir.getParent(), IconicList.multiSelectData.get(i)); // Parent path
						}
					}
					// Files are shredded before their directories. isComplete counts only the
					// entries that are gone afterwards.
					for (int i = 0; i < size; i++) {

						// Any exception is swallowed, so the entry that failed is not counted and
						// the loop goes on to the next path.
						try {
							switch (type) {
							case SHRED_TYPE:
								// Type 0 passes false, type 1 passes true, and type 2 calls
								// shredFile1 with true.
								FileUtils.shredFile(IconicList.multiSelectData.get(i), false);
								break;
							case SHRED_TYPE1:
								FileUtils.shredFile(IconicList.multiSelectData.get(i), true);
								break;
							case SHRED_TYPE2:
								FileUtils.shredFile1(IconicList.multiSelectData.get(i), true);
								break;
							}
							if (!new File(IconicList.multiSelectData.get(i)).exists()) {
								isComplete++;
							}
						} catch (Exception e) {
						}
					}
					// Each parent key goes to shredDir together with the whole map. Types 1 and 2
					// both pass true here.
					for (Map.Entry<String, String> m : parentHashMap.entrySet()) {
						System.out.println("Key : " + m.getKey() + " Value : " + m.getValue());
						try {
							switch (type) {
							case SHRED_TYPE:
								
								FileUtils.shredDir(m.getKey(), false, parentHashMap);
								break;
							case SHRED_TYPE1:
								
								FileUtils.shredDir(m.getKey(), true, parentHashMap);
								break;
							case SHRED_TYPE2:
								FileUtils.shredDir(m.getKey(), true, parentHashMap);
								break;
							}
						} catch (Exception e) {
						}

					}

				} else {
					// Runs only when the selection is empty. It handles the single path given as
					// the first argument, and it counts that path as done without checking that it
					// exists.
					if (params.length > 0 && params[0] != null) {
						File dir = new File(params[0]);
						if (dir.isDirectory()) {
							try {
								switch (type) {
								case SHRED_TYPE:
									
									FileUtils.shredDir(params[0], false, null);
									break;
								case SHRED_TYPE1:
									
									FileUtils.shredDir(params[0], true, null);
									break;
								case SHRED_TYPE2:
									FileUtils.shredDir(params[0], true, null);
									break;
								}
							} catch (Exception e) {
							}
						} else {
							switch (type) {
							case SHRED_TYPE:
								FileUtils.shredFile(params[0], false);
								break;
							case SHRED_TYPE1:
								FileUtils.shredFile(params[0], true);
								break;
							case SHRED_TYPE2:
								FileUtils.shredFile1(params[0], true);
								break;
							}
						}
						isComplete++;
						pr_dialog.setProgress((isComplete * 100) / 1);
					}
				}
				break;
			}
			// The result is always null, and onPostExecute does not use it.
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<String> file) {
			switch (type) {
			case SHRED_TYPE:
			case SHRED_TYPE1:
			case SHRED_TYPE2:
				// Success is shown only when every selected entry is gone. The selection is
				// emptied so a later run does not reuse these paths.
				boolean erased = isComplete == IconicList.multiSelectData.size();
				if (IconicList.multiSelectData != null && !IconicList.multiSelectData.isEmpty()) {
					IconicList.multiSelectData.clear();
				}
				// The count was taken before the selection was cleared. With 3 selected and 2
				// gone, isComplete is 2, not 3, so no toast shows, but the dialog still closes.
				if (erased) {
					Toast.makeText(SecurityLevel.this, getResources().getString(R.string.erase_success), Toast.LENGTH_SHORT).show();
				}
				pr_dialog.dismiss();
				// The caller receives 200 whether or not every entry was erased.
				setResult(200);
				finish();
				break;
			}
			IconicList.multiSelectData.clear();
		}

	}

}
