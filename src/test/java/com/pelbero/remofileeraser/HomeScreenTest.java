/*
 * Covers browsing on the home screen: the storage listing and its icons, the drive list shown when
 * two roots are set, entering folders and going Back, opening a file through ACTION_VIEW, and the
 * row and select-all boxes that fill the shared selection. Rows are found by name and tapped with
 * performItemClick. Each tap is followed by settle(), because each listing loads in a background
 * task.
 */
package com.pelbero.remofileeraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbero.remofileeraser.utility.IconicList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class HomeScreenTest extends AppTestCase {

	private static final byte[] DATA = "data".getBytes();

	private int iconOf(ListView list, String name) {
		// A null convertView makes the adapter inflate a new row. getCreatedFromResId names the
		// drawable resource behind the icon, so icons compare as resource ids.
		View row = list.getAdapter().getView(rowOf(list, name), null, list);
		Drawable icon = ((ImageView) row.findViewById(R.id.icon)).getDrawable();
		return shadowOf(icon).getCreatedFromResId();
	}

	private void back(RemoFileEraserHomeActivity home) {
		// Calls onKeyDown directly instead of dispatching the key, then settles for the listing
		// the Back step loads.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		settle();
	}

	private void tap(ListView list, String name) {
		shadowOf(list).performItemClick(rowOf(list, name));
		settle();
	}

	@Test
	public void startsOnStorageWithTheFilesAndTheirIcons() throws Exception {
		// With ROOT_LEVEL cleared the home looks for the drives itself, so the number of entries
		// in ROOT_LEVEL_PATH depends on the machine running the test.
		RemoFileEraserHomeActivity.ROOT_LEVEL = null;
		write(new File(storage, "report.pdf"), DATA);
		write(new File(storage, "notes.txt"), DATA);
		new File(storage, "photos").mkdir();

		RemoFileEraserHomeActivity home = launchHome();
		ListView list = (ListView) home.findViewById(R.id.listView);
		if (RemoFileEraserHomeActivity.ROOT_LEVEL_PATH.size() == 2) {
			// findRoot found a second drive on this machine: the drive list comes first.
			assertEquals(new HashSet<String>(RemoFileEraserHomeActivity.ROOT_LEVEL_PATH).size(),
					list.getAdapter().getCount());
			// Steps from the drive list into storage so the rest of the test holds either way.
			tap(list, storage.getName());
		}

		assertEquals(storage.getPath(),
				((TextView) home.findViewById(R.id.folder_name)).getText().toString());
		assertEquals(new HashSet<String>(Arrays.asList("report.pdf", "notes.txt", "photos")),
				rowNames(list));
		// Icons are picked from the extension: pdf and txt each have their own drawable, and a
		// folder gets the folder icon.
		assertEquals(R.drawable.pdf_icon, iconOf(list, "report.pdf"));
		assertEquals(R.drawable.textpng, iconOf(list, "notes.txt"));
		assertEquals(R.drawable.folder, iconOf(list, "photos"));
	}

	@Test
	public void twoDrivesAreListedFirstAndBackStopsThere() throws Exception {
		File internal = new File(storage.getParentFile(), "internal");
		write(new File(internal, "a.txt"), DATA);
		File external = new File(storage.getParentFile(), "ext_card");
		write(new File(external, "b.txt"), DATA);
		// ext_card and internal are siblings of storage; two entries in ROOT_LEVEL_PATH make the
		// home open on the drive list.
		RemoFileEraserHomeActivity.ROOT_LEVEL = external.getPath();
		RemoFileEraserHomeActivity.ROOT_LEVEL_PATH.clear();
		RemoFileEraserHomeActivity.ROOT_LEVEL_PATH.add(external.getPath());
		RemoFileEraserHomeActivity.ROOT_LEVEL_PATH.add(internal.getPath());

		RemoFileEraserHomeActivity home = launchHome();
		ListView list = (ListView) home.findViewById(R.id.listView);
		assertEquals(new HashSet<String>(Arrays.asList("internal", "ext_card")), rowNames(list));
		// The bottom bar is hidden while the drive list shows.
		assertEquals(View.GONE, home.findViewById(R.id.bottomlayout).getVisibility());

		tap(list, "ext_card");
		assertEquals(new HashSet<String>(Arrays.asList("b.txt")), rowNames(list));
		back(home);
		assertEquals(new HashSet<String>(Arrays.asList("internal", "ext_card")), rowNames(list));
		// Back from a drive's top folder returns to the drive list instead of closing the home.
		assertFalse(home.isFinishing());
	}

	@Test
	public void browsesIntoFoldersAndBackToTheRoot() throws Exception {
		write(new File(storage, "docs/inner.txt"), DATA);
		new File(storage, "empty").mkdir();
		// Neither the dot file nor the entry named RemoTemp is listed.
		write(new File(storage, ".hidden"), DATA);
		write(new File(storage, "RemoTemp"), DATA);
		write(new File(storage, "top.txt"), DATA);

		RemoFileEraserHomeActivity home = launchHome();
		ListView list = (ListView) home.findViewById(R.id.listView);
		TextView folder = (TextView) home.findViewById(R.id.folder_name);
		assertEquals(new HashSet<String>(Arrays.asList("docs", "empty", "top.txt")),
				rowNames(list));

		tap(list, "docs");
		assertEquals(new File(storage, "docs").getPath(), folder.getText().toString());
		assertEquals(new HashSet<String>(Arrays.asList("inner.txt")), rowNames(list));

		back(home);
		assertEquals(storage.getPath(), folder.getText().toString());
		tap(list, "empty");
		assertEquals(View.VISIBLE, home.findViewById(R.id.emptyList).getVisibility());
		// An empty folder swaps the list for the emptyList view.
		assertEquals(View.GONE, list.getVisibility());

		back(home);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Going back shows the list again and leaves emptyList INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.emptyList).getVisibility());
		assertFalse(home.isFinishing());
	}

	@Test
	public void opensAFileWithItsTypeOrSaysNoAppCan() throws Exception {
		File pdf = write(new File(storage, "report.pdf"), DATA);
		RemoFileEraserHomeActivity home = launchHome();
		ListView list = (ListView) home.findViewById(R.id.listView);

		tap(list, "report.pdf");
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The MIME type comes from the .pdf extension, and the data URI carries the file's path.
		assertEquals("application/pdf", started.getType());
		assertEquals(pdf.getPath(), started.getData().getPath());

		// With checkActivities on, starting an intent that no activity resolves throws
		// ActivityNotFoundException; the toast shows the home catches it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(list, "report.pdf");
		assertEquals(home.getString(R.string.no_app_to_open), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowBoxesAndSelectAllFillAndClearTheSelection() throws Exception {
		File a = write(new File(storage, "a.txt"), DATA);
		File b = write(new File(storage, "b.txt"), DATA);
		RemoFileEraserHomeActivity home = launchHome();
		ListView list = (ListView) home.findViewById(R.id.listView);

		CheckBox box = (CheckBox) list.getAdapter().getView(rowOf(list, "a.txt"), null, list)
				.findViewById(R.id.select_icon);
		assertEquals(View.VISIBLE, box.getVisibility());
		// The box's click listener adds the row's path once, and unchecking removes it.
		box.performClick();
		assertEquals(Arrays.asList(a.getPath()), IconicList.multiSelectData);
		box.performClick();
		assertTrue(IconicList.multiSelectData.isEmpty());

		CheckBox selectAll = (CheckBox) home.findViewById(R.id.select_all);
		selectAll.performClick();
		assertEquals(new HashSet<String>(Arrays.asList(a.getPath(), b.getPath())),
				new HashSet<String>(IconicList.multiSelectData));
		// A freshly built row shows checked because getView reads the shared selection.
		assertTrue(((CheckBox) list.getAdapter().getView(rowOf(list, "b.txt"), null, list)
				.findViewById(R.id.select_icon)).isChecked());
		// A second click on select-all empties the selection.
		selectAll.performClick();
		assertTrue(IconicList.multiSelectData.isEmpty());
	}
}
