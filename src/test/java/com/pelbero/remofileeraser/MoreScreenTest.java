/*
 * Tests the More screen and the settings screen: the menu entry, link rows that first ask whether
 * a browser is enabled, and dialogs that open a link only on OK. It also covers the erase level
 * the settings store in "MyPref" and the launcher-icon fallback for an unreadable apk. A browser
 * is faked by installing a bare package with the shadow package manager, and started intents are
 * read back from the shadow activity. Stored levels are read through storedLevels as four flags in
 * the order low, medium, high and cbDisable.
 */
package com.pelbero.remofileeraser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.pelbero.remofileeraser.setting.FileEraserMore;
import com.pelbero.remofileeraser.setting.FileEraserSettingsActivity;
import com.pelbero.remofileeraser.utility.IconicList;
import com.pelbero.remofileeraser.utility.Util;
import com.pelbero.remofileeraser.utility.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class MoreScreenTest extends AppTestCase {

	/**
	 * Installs only package and application info with an enabled flag. No activity is registered,
	 * so a link resolves only where a test adds a ResolveInfo.
	 */
	private static void installBrowser(String packageName, boolean enabled) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.enabled = enabled;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static void assertOpened(Activity activity, String link) {
		// getNextStartedActivity consumes the intent, so each call checks only the start that
		// followed the previous one.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(link, started.getDataString());
	}

	/**
	 * The same preferences file SecurityLevel writes its remembered level to.
	 */
	private static SharedPreferences levels() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	@Test
	public void menuOpensMoreAndTheAdSlotOpensOnlyWithABrowser() {
		RemoFileEraserHomeActivity home = launchHome();
		shadowOf(home).clickMenuItem(R.id.action_settings);
		assertEquals(FileEraserMore.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.findViewById(R.id.lv_ad_slot).performClick();
		// With no browser package installed nothing starts, and a toast asks to enable one.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.enable_browser), ShadowToast.getTextOfLatestToast());

		installBrowser("com.android.chrome", true);
		home.findViewById(R.id.lv_ad_slot).performClick();
		assertOpened(home, Utility.DO_MORE);
	}

	@Test
	public void theFirstInstalledBrowserDecides() {
		Utility utility = new Utility(RuntimeEnvironment.getApplication());
		installBrowser("com.android.browser", true);
		assertTrue(utility.defaultBrowserEnabled());
		installBrowser("com.android.chrome", false);
		// The second, disabled package makes the check false although the first is still installed
		// and enabled.
		assertFalse(utility.defaultBrowserEnabled());
	}

	@Test
	public void moreRowsOpenSettingsLinksAndDialogs() {
		FileEraserMore more = Robolectric.buildActivity(FileEraserMore.class).setup().get();
		more.findViewById(R.id.rl_setting).performClick();
		assertEquals(FileEraserSettingsActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more.findViewById(R.id.rl_help).performClick();
		assertEquals(more.getString(R.string.enable_browser), ShadowToast.getTextOfLatestToast());
		installBrowser("com.google.android.browser", true);
		// A package under another browser name is enough for the help link to open.
		more.findViewById(R.id.rl_help).performClick();
		assertOpened(more, Utility.HELP);

		more.findViewById(R.id.rl_about_us).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals(more.getString(R.string.about_us),
				text(about, R.id.title));
		assertEquals(more.getString(R.string.remo_software),
				text(about, R.id.text));
		// OK closes the about dialog and then opens the ABOUT_US link.
		about.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(about.isShowing());
		assertOpened(more, Utility.ABOUT_US);

		more.findViewById(R.id.rl_more_apps).performClick();
		Dialog moreApps = ShadowDialog.getLatestDialog();
		assertEquals(more.getString(R.string.visit_play_store),
				text(moreApps, R.id.text));
		moreApps.findViewById(R.id.dialogButtonCancel).performClick();
		assertFalse(moreApps.isShowing());
		// Cancel closes the dialog without starting anything.
		assertNull(shadowOf(more).getNextStartedActivity());
		more.findViewById(R.id.rl_more_apps).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
		assertOpened(more, Utility.MORE_APPS);
	}

	@Test
	public void likeUsFallsBackToTheWebPageWhenNoAppTakesTheLink() {
		FileEraserMore more = Robolectric.buildActivity(FileEraserMore.class).setup().get();
		more.findViewById(R.id.rl_like_us).performClick();
		// Robolectric starts any intent while checkActivities is off, so the first link tried,
		// LIKE_US_FB_APP, is the one opened.
		assertOpened(more, Utility.LIKE_US_FB_APP);

		// Now neither link resolves and no browser is installed, so nothing starts and the browser
		// toast shows.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		more.findViewById(R.id.rl_like_us).performClick();
		assertNull(shadowOf(more).getNextStartedActivity());
		assertEquals(more.getString(R.string.enable_browser), ShadowToast.getTextOfLatestToast());

		installBrowser("com.android.chrome", true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.chrome";
		browser.activityInfo.name = "Main";
		// Only the web link resolves now, so after the first link fails the row falls back to
		// LIKE_US.
		shadowOf(more.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.LIKE_US)), browser);
		more.findViewById(R.id.rl_like_us).performClick();
		assertOpened(more, Utility.LIKE_US);
	}

	@Test
	public void aLevelStoredInSettingsIsTheLevelTheHomeErasesAt() throws Exception {
		FileEraserSettingsActivity settings = Robolectric
				.buildActivity(FileEraserSettingsActivity.class).setup().get();
		settings.findViewById(R.id.rb_high_level).performClick();
		// With a level picked, checking cb_disable and pressing OK stores that level. The home
		// reads it at launch, so its first dialog names the high level.
		settings.findViewById(R.id.cb_disable).performClick();
		settings.findViewById(R.id.btn_ok).performClick();
		assertTrue(settings.isFinishing());

		File file = write(new File(storage, "a.txt"), "secret".getBytes());
		File link = new File(storage.getParentFile(), "a.link");
		Files.createLink(link.toPath(), file.toPath());
		IconicList.multiSelectData.add(file.getPath());
		RemoFileEraserHomeActivity home = launchHome();
		home.findViewById(R.id.eraseButton).performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.erase_high_level) + "\n"
				+ home.getString(R.string.sure_erase),
				text(first, R.id.file_text));
		first.findViewById(R.id.dialogButtonOK).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.high),
				text(second, R.id.title));
		second.findViewById(R.id.dialogButtonOK).performClick();
		settle();

		assertFalse(file.exists());
		// Six bytes because "secret" is six characters long; high writes 8 into each.
		byte[] eights = new byte[6];
		Arrays.fill(eights, (byte) 8);
		assertArrayEquals(eights, Files.readAllBytes(link.toPath()));
	}

	@Test
	public void settingsShowTheStoredLevelAndWriteOnTapBoxAndOk() {
		FileEraserSettingsActivity settings = Robolectric
				.buildActivity(FileEraserSettingsActivity.class).setup().get();
		CheckBox remember = (CheckBox) settings.findViewById(R.id.cb_disable);
		// With nothing stored, the screen shows low checked and the box clear, and opening it
		// stores no low level.
		assertTrue(((RadioButton) settings.findViewById(R.id.rb_low_level)).isChecked());
		assertFalse(remember.isChecked());
		assertFalse(levels().contains("rbLowLevel"));

		settings.findViewById(R.id.rb_medium_level).performClick();
		// Tapping a level writes it at once: medium true, the other levels and cbDisable false.
		assertEquals(Arrays.asList(false, true, false, false), storedLevels());
		remember.performClick();
		remember.performClick();
		// Checking and then clearing the box stores cbDisable alone, with every level false.
		assertEquals(Arrays.asList(false, false, false, true), storedLevels());
		remember.performClick();
		// Checking the box again restores the level still picked, medium.
		assertEquals(Arrays.asList(false, true, false, false), storedLevels());
		remember.performClick();
		settings.findViewById(R.id.rb_high_level).performClick();
		assertEquals(Arrays.asList(false, false, true, false), storedLevels());
		settings.findViewById(R.id.btn_ok).performClick();
		// OK with the box clear stores cbDisable and no level.
		assertEquals(Arrays.asList(false, false, false, true), storedLevels());

		levels().edit().putBoolean("rbHighLevel", true).commit();
		FileEraserSettingsActivity again = Robolectric
				.buildActivity(FileEraserSettingsActivity.class).setup().get();
		assertTrue(((RadioButton) again.findViewById(R.id.rb_high_level)).isChecked());
		// rbHighLevel, together with the cbDisable left by the last OK, opens the screen with high
		// checked and the box checked.
		assertTrue(((CheckBox) again.findViewById(R.id.cb_disable)).isChecked());
		again.findViewById(R.id.btn_ok).performClick();
		// OK with the box checked stores high and clears cbDisable.
		assertEquals(Arrays.asList(false, false, true, false), storedLevels());

		FileEraserSettingsActivity cancelled = Robolectric
				.buildActivity(FileEraserSettingsActivity.class).setup().get();
		cancelled.findViewById(R.id.rb_low_level).performClick();
		cancelled.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancelled.isFinishing());
		// Cancel does not undo the low level that the tap already wrote.
		assertEquals(Arrays.asList(true, false, false, false), storedLevels());
	}

	private static java.util.List<Boolean> storedLevels() {
		return Arrays.asList(levels().getBoolean("rbLowLevel", false),
				levels().getBoolean("rbMediumLevel", false),
				levels().getBoolean("rbHighLevel", false),
				levels().getBoolean("cbDisable", false));
	}

	@Test
	public void apkIconFallsBackToTheLauncherIconAndIsCached() throws Exception {
		RemoFileEraserHomeActivity home = launchHome();
		String apk = write(new File(storage, "broken.apk"), "not an apk".getBytes()).getPath();
		Drawable icon = Util.getapkicon(apk, home);
		// A file that is not a valid apk gets the launcher icon. The result is cached by path, so
		// later lookups return the same object.
		assertEquals(R.drawable.ic_launcher, shadowOf(icon).getCreatedFromResId());
		assertSame(icon, Util.getDrawableFromCache(apk));
		assertSame(icon, Util.getapkicon(apk, home));
	}
}
