/*
 * Drives erasing end to end: the erase button's two confirmation dialogs, the SecurityLevel screen
 * the home starts when no level is known, and remembering a level. Each test shreds files selected
 * in storage while a hard link to a.txt sits in storage's parent, outside the listing. The link
 * shares a.txt's data, so after the erase it reads back what the level wrote: zeros for low, bytes
 * unlike both zeros and the original for medium, and 8 in every byte for high. The home list is
 * then checked to show only what was left.
 */
package com.pelbero.remofileeraser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelbero.remofileeraser.utility.IconicList;
import com.pelbero.remofileeraser.utility.SecurityLevel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

public class EraseTest extends AppTestCase {

	private static final byte[] DATA = "secret content".getBytes();

	private File a, b, folder, link;

	/** Two files, a folder holding one, a file that stays, and a hard link to a kept outside. */
	private void makeFiles() throws Exception {
		a = write(new File(storage, "a.txt"), DATA);
		b = write(new File(storage, "b.txt"), DATA);
		folder = new File(storage, "folder");
		write(new File(folder, "inner.txt"), DATA);
		write(new File(storage, "keep.txt"), DATA);
		link = new File(storage.getParentFile(), "a.link");
		Files.createLink(link.toPath(), a.toPath());
		// keep.txt stays unselected, so after the erase it must be the only row left.
		IconicList.multiSelectData.addAll(Arrays.asList(a.getPath(), b.getPath(),
				folder.getPath()));
	}

	private static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	private void assertErased(ListView list) throws Exception {
		assertFalse(a.exists());
		assertFalse(b.exists());
		assertFalse(folder.exists());
		assertTrue(IconicList.multiSelectData.isEmpty());
		assertEquals(new HashSet<String>(Arrays.asList("keep.txt")), rowNames(list));
	}

	@Test
	public void eraseButtonShredsTheSelectionAfterTwoConfirmations() throws Exception {
		makeFiles();
		RemoFileEraserHomeActivity home = launchHome();
		ListView list = (ListView) home.findViewById(R.id.listView);

		// Nothing is stored in "MyPref" here, and the first dialog names the low level.
		home.findViewById(R.id.eraseButton).performClick();
		Dialog first = latestDialog();
		assertEquals(home.getString(R.string.erase_low_level) + "\n"
				+ home.getString(R.string.sure_erase), text(first, R.id.file_text));
		first.findViewById(R.id.dialogButtonOK).performClick();
		Dialog second = latestDialog();
		assertEquals(home.getString(R.string.low), text(second, R.id.title));
		assertEquals(home.getString(R.string.low_level_erase), text(second, R.id.file_text));
		second.findViewById(R.id.dialogButtonOK).performClick();
		// Runs the shred task and the listing reload that follows it.
		settle();

		assertErased(list);
		// Zeros of the original length through the link show the low level overwrote a.txt's
		// content in place before removing its name.
		assertArrayEquals(new byte[DATA.length], Files.readAllBytes(link.toPath()));
		assertEquals(home.getString(R.string.erase_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nothingIsErasedWithoutASelectionOrAfterCancel() throws Exception {
		RemoFileEraserHomeActivity home = launchHome();
		home.findViewById(R.id.eraseButton).performClick();
		assertEquals(home.getString(R.string.select_files_to_erase),
				ShadowToast.getTextOfLatestToast());
		// No dialog at all: Robolectric resets the latest dialog between tests, so null means none
		// was shown here.
		assertEquals(null, latestDialog());

		makeFiles();
		home.findViewById(R.id.eraseButton).performClick();
		// Cancel on the first dialog, then OK on the first and Cancel on the second; neither path
		// may erase anything or change the selection.
		latestDialog().findViewById(R.id.dialogButtonCancel).performClick();
		home.findViewById(R.id.eraseButton).performClick();
		latestDialog().findViewById(R.id.dialogButtonOK).performClick();
		latestDialog().findViewById(R.id.dialogButtonCancel).performClick();
		settle();
		assertTrue(a.exists() && b.exists() && folder.exists());
		assertArrayEquals(DATA, Files.readAllBytes(link.toPath()));
		assertEquals(3, IconicList.multiSelectData.size());
	}

	/** Opens SecurityLevel as the home does when no level is set at the first dialog's OK. */
	private Intent openSecurityLevel(ActivityController<RemoFileEraserHomeActivity> controller) {
		RemoFileEraserHomeActivity home = controller.get();
		home.findViewById(R.id.eraseButton).performClick();
		// Leaving and coming back reloads the levels from "MyPref", where none is stored.
		controller.pause().resume();
		latestDialog().findViewById(R.id.dialogButtonOK).performClick();
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		// 300 is the request code the home uses. On success SecurityLevel answers with result code
		// 200, which the tests pass back by hand.
		assertEquals(300, started.requestCode);
		assertEquals(SecurityLevel.class.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	@Test
	public void securityLevelErasesAtThePickedLevelAndHomeReloads() throws Exception {
		makeFiles();
		ActivityController<RemoFileEraserHomeActivity> controller = Robolectric
				.buildActivity(RemoFileEraserHomeActivity.class).setup();
		settle();
		Intent intent = openSecurityLevel(controller);

		// Robolectric records started activities without launching them, so SecurityLevel is built
		// from the captured intent.
		SecurityLevel level = Robolectric.buildActivity(SecurityLevel.class, intent).setup().get();
		level.findViewById(R.id.rb_medium_level).performClick();
		level.findViewById(R.id.btn_ok).performClick();
		settle();

		assertFalse(a.exists() || b.exists() || folder.exists());
		byte[] written = Files.readAllBytes(link.toPath());
		// Medium wrote bytes that match neither the original content nor zeros.
		assertFalse(Arrays.equals(DATA, written));
		assertFalse(Arrays.equals(new byte[DATA.length], written));
		assertEquals(level.getString(R.string.erase_success), ShadowToast.getTextOfLatestToast());
		assertEquals(200, shadowOf(level).getResultCode());
		assertTrue(level.isFinishing());
		// Without cb_remember the picked level is not stored.
		assertFalse(level.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("rbMediumLevel", false));

		// Delivers SecurityLevel's answer to the home, which reloads its listing on result 200.
		shadowOf(controller.get()).receiveResult(intent, 200, null);
		settle();
		assertErased((ListView) controller.get().findViewById(R.id.listView));
	}

	@Test
	public void aFolderThatSecurityLevelEmptiesAndRemovesIsShownEmpty() throws Exception {
		File inner = write(new File(storage, "folder/inner.txt"), DATA);
		ActivityController<RemoFileEraserHomeActivity> controller = Robolectric
				.buildActivity(RemoFileEraserHomeActivity.class).setup();
		settle();
		ListView list = (ListView) controller.get().findViewById(R.id.listView);
		// Opening folder makes it the home's current folder, so inner.txt is its only row.
		shadowOf(list).performItemClick(rowOf(list, "folder"));
		settle();
		// Only inner.txt is selected: erasing the sole file also removes the emptied folder, as
		// the assertion after the erase shows.
		IconicList.multiSelectData.add(inner.getPath());
		Intent intent = openSecurityLevel(controller);
		SecurityLevel level = Robolectric.buildActivity(SecurityLevel.class, intent).setup().get();
		level.findViewById(R.id.rb_low_level).performClick();
		level.findViewById(R.id.btn_ok).performClick();
		settle();
		assertFalse(inner.getParentFile().exists());

		shadowOf(controller.get()).receiveResult(intent, 200, null);
		settle();
		// The home, whose current folder is now gone, hides the list and shows the empty view.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.emptyList).getVisibility());
	}

	@Test
	public void securityLevelRemembersTheLevelOrAsksForOne() throws Exception {
		makeFiles();
		// Built without the home's intent; SecurityLevel still erases the shared selection.
		SecurityLevel level = Robolectric.buildActivity(SecurityLevel.class).setup().get();
		// With no level checked, OK only toasts: a.txt stays and the screen stays open.
		level.findViewById(R.id.btn_ok).performClick();
		settle();
		assertEquals(level.getString(R.string.check_any_above), ShadowToast.getTextOfLatestToast());
		assertTrue(a.exists());
		assertFalse(level.isFinishing());

		level.findViewById(R.id.rb_high_level).performClick();
		// Checking cb_remember before OK stores the high level under rbHighLevel.
		level.findViewById(R.id.cb_remember).performClick();
		level.findViewById(R.id.btn_ok).performClick();
		settle();
		assertFalse(a.exists());
		byte[] eights = new byte[DATA.length];
		Arrays.fill(eights, (byte) 8);
		assertArrayEquals(eights, Files.readAllBytes(link.toPath()));
		assertTrue(level.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("rbHighLevel", false));

		SecurityLevel cancelled = Robolectric.buildActivity(SecurityLevel.class).setup().get();
		cancelled.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancelled.isFinishing());
	}
}
