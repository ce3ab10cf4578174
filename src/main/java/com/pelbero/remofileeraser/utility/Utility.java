/*
 * Holds app-wide string constants (preference keys, file names, link targets and colour codes) and
 * a few mutable static fields. It also offers helpers that act on the device through a Context:
 * checking whether a browser package is enabled, deleting all contacts, finding the contact name
 * for a number, reading a private app file, collecting thumbnail directories from the media store
 * and deleting a file tree. Every instance method except delete reads mContext, which only the
 * one-argument constructor sets. Most errors are swallowed and give false, an empty string or a
 * partial result.
 */
package com.pelbero.remofileeraser.utility;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

public class Utility {

	/**
	 * PATH, PASSWORD and RESTORE_TYPE start as null and are plain mutable statics, so they hold
	 * whatever was assigned to them last.
	 */
	public static String PATH;
	public static String MORE_APPS = "market://search?q=pub:Example Vendor";
	public static String DO_MORE = "http://www.vendor.example/domore";
	public static String ABOUT_US = "http://www.vendor.example/";
	public static String HELP = "http://www.vendor.example/help-manual/product/android/en/";
	public static String LIKE_US = "https://www.facebook.com/examplevendor";
	public static String LIKE_US_FB_APP = "fb://page/000000000000000";
	public static String FILENAMELOCKER = "pwd_locker";
	public static String CIUIDFILENAME = "ciuid_file";
	public static String FAKEFILENAMELOCKER = "fake_pwd_locker";
	public static String SD_CARD_WIPE_PREF = "sd_card_wipe_pref";
	public static String DEFAULT_MORE_SETTINGS = "default_more_settings";
	public static String CUSTOM_MORE_SETTINGS = "custom_more_settings";
	public static String AUTO_DEFAULT_MORE_SETTINGS = "auto_default_more_settings";
	public static String AUTO_CUSTOM_MORE_SETTINGS = "auto_custom_more_settings";
	public static String BATTERY_LEVEL = "battery_level_pref";
	public static String OS_BOOT_TIME = "os_boot_time_pref";
	public static String MASTER_TABLE_PREF = "master_table_pref";
	public static String FIRST_TIME_PREF = "first_time_pref";
	public static String LAST_TIME_USED_PREF = "last_time_used_pref";
	public static String POWER_SAVER = "power_saver";
	public static String BALANCED_MODE = "balanced_mode";
	public static String HIGH_PERFORMANCE = "high_performance";
	public static String PASSWORD;
	/**
	 * Colour strings in #RRGGBB form, with one dim and one highlight shade for each section.
	 */
	public static String COLOR_MANAGE_DIM = "#F2987E";
	public static String COLOR_OPTIMIZE_DIM = "#A8CDF7";
	public static String COLOR_RECOVER_DIM = "#F5D398";
	public static String COLOR_ENHANCE_DIM = "#95E895";

	public static String COLOR_MANAGE_HIGHLIGHT = "#D9522C";
	public static String COLOR_OPTIMIZE_HIGHLIGHT = "#2D87EF";
	public static String COLOR_RECOVER_HIGHLIGHT = "#EE9802";
	public static String COLOR_ENHANCE_HIGHLIGHT = "#009900";

	public static String RESTORE_TYPE;

	/**
	 * defaultBrowserEnabled overwrites ai and appStatus on each call, so they hold its last
	 * answer.
	 */
	Context mContext;
	ApplicationInfo ai;
	boolean appStatus;

	private Cursor imagecursor = null;

	public Utility(Context context) {
		mContext = context;
	}

	public Utility() {
	
	}

	/**
	 * Checks three browser package names in a fixed order and returns the enabled flag of the
	 * first one installed. Thanks to GET_DISABLED_COMPONENTS, a disabled package is still found. A
	 * later name is tried only when the earlier one is not installed at all, and the result is
	 * false when none is.
	 */
	public boolean defaultBrowserEnabled() {

		try {
			ai = mContext.getPackageManager().getApplicationInfo(
					"com.google.android.browser", PackageManager.GET_DISABLED_COMPONENTS);
			appStatus = ai.enabled;
			return appStatus;
		} catch (PackageManager.NameNotFoundException exc) {
			try {
				ai = mContext.getPackageManager().getApplicationInfo(
						"com.android.chrome", PackageManager.GET_DISABLED_COMPONENTS);
				appStatus = ai.enabled;
				return appStatus;
			} catch (PackageManager.NameNotFoundException exc1) {
				try {
					ai = mContext.getPackageManager().getApplicationInfo(
							"com.android.browser",
							PackageManager.GET_DISABLED_COMPONENTS);
					appStatus = ai.enabled;
					return appStatus;
				} catch (PackageManager.NameNotFoundException exc2) {
					appStatus = false;
					return appStatus;
				}
			}
		}
	}

	/**
	 * Walks every contact and deletes it through its lookup URI, one delete per row. Any
	 * exception, including one from a null cursor, ends the loop silently, so contacts deleted
	 * before the failure stay deleted.
	 */
	public void deleteAllContacts() {
		try {
			ContentResolver cr = mContext.getContentResolver();
			Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
					null, null, null);
			while (cur.moveToNext()) {
				String lookupKey = cur.getString(cur
						.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
				Uri uri = Uri.withAppendedPath(
						ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
				cr.delete(uri, null, null);
			}
			cur.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Starts with the older phones filter URI and name column. It then uses reflection to switch
	 * to the PhoneLookup filter URI and the display_name column when that class exists. Because
	 * CONTENT_FILTER_URI is static, the argument passed to Field.get is ignored. The encoded
	 * number is appended, and the method returns the first column of the first row, or "" when
	 * nothing matches.
	 */
	public String getContactName(final String phoneNumber) {
		Uri uri;
		String[] projection;

		uri = Contacts.Phones.CONTENT_FILTER_URL;
		projection = new String[] { Contacts.People.NAME };

		try {
			Class<?> c = Class
					.forName("android.provider.ContactsContract$PhoneLookup");
			uri = (Uri) c.getField("CONTENT_FILTER_URI").get(uri);

			projection = new String[] { "display_name" };
		} catch (Exception e) {
		}

		uri = Uri.withAppendedPath(uri, Uri.encode(phoneNumber));
		Cursor cursor = mContext.getContentResolver().query(uri, projection,
				null, null, null);

		String contactName = "";
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(0);
		}

		cursor.close();

		return contactName;
	}

	/**
	 * Reads a file from the app's private storage and joins its lines with no separator, because
	 * readLine drops line endings: "a\nb" comes back as "ab". A missing file or a read error
	 * returns the empty string.
	 */
	public String fileReader(String filename) {

		String content = "";
		try {
			InputStream inputStream = mContext.openFileInput(filename);
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();

			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString);
			}
			bufferedReader.close();
			content = stringBuilder.toString();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return content;
	}

	/**
	 * Collects the ".thumbnails" directories found in the paths of the
	 * external media store entries.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public HashSet<String> getThumbnailPath() {
		int data_column;
		String path;
		int count = 0;
		HashSet<String> thumbnailPathsMap = new HashSet<String>();
		String selection = null;
		String[] selectionArgs = null;
		ContentResolver cr = mContext.getContentResolver();
		// Any failure, such as a null DATA value, stops the scan and returns the directories
		// gathered so far; the finally block still closes the cursor.
		try {
			Uri uri = MediaStore.Files.getContentUri("external");
			selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = "
					+ MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
			// Fetches only rows whose media type is none; selectionArgs stays null because the
			// value is built into the selection string.
			imagecursor = cr.query(uri, null, selection, selectionArgs, null);

			// The first pass only counts the rows; the second pass visits each position by index.
			while (imagecursor.moveToNext()) {
				count++;
			}

			for (int i = 0; i < count; i++) {

				imagecursor.moveToPosition(i);

				data_column = imagecursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);

				path = imagecursor.getString(data_column);
				// The cut keeps everything up to and including ".thumbnails": indexOf points at
				// the leading slash, and "/.thumbnails" is 12 characters. So
				// "/sdcard/DCIM/.thumbnails/1.jpg" becomes "/sdcard/DCIM/.thumbnails". The set
				// drops the duplicates that files in the same directory produce.
				if (path.indexOf("/.thumbnails/") != -1) {
					path = path.substring(0,
							path.indexOf("/.thumbnails/") + 12);
					thumbnailPathsMap.add(path);
				}
			}
		} catch (Exception e1) {
		} finally {
			if (imagecursor != null)
				imagecursor.close();
		}

		return thumbnailPathsMap;
	}

	public void delete(File file) throws IOException {
		// Children go first because File.delete removes only empty directories. If any child
		// survives, the directory is left in place. One that cannot be listed is only tried.
		if (file.isDirectory()) {
			String files[] = file.list();
			if (files == null || files.length == 0) {
				file.delete();
			} else {
				for (String temp : files) {
					File fileDelete = new File(file, temp);
					delete(fileDelete);

				}
				if (file.list().length == 0) {
					file.delete();
				}
			}
		} else {
			// Anything that is not a directory, including a path that no longer exists, gets one
			// delete attempt, and its result is not checked.
			file.delete();
		}
	}

}
