/*
 * Browses storage directories in a list and erases the selected entries at one of three levels.
 * findRoot sets the static roots once, and getFileList starts GetListOfFileAsyncTask, which writes
 * the shared static state (currentdir, parentfile, paths, items) and then installs an IconicList
 * adapter on the UI thread. Selection lives in the shared IconicList.multiSelectData collection.
 * The erase button copies it, confirms through two dialogs, and runs BackgroundWork with the shred
 * type that matches the level flags read from the "MyPref" preferences. The back key walks up
 * through parentfile until the starting level is reached.
 */
package com.pelbero.remofileeraser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbero.remofileeraser.setting.FileEraserMore;
import com.pelbero.remofileeraser.utility.FileUtils;
import com.pelbero.remofileeraser.utility.IconicList;
import com.pelbero.remofileeraser.utility.IconicList.OnUnSelectAllListener;
import com.pelbero.remofileeraser.utility.MimeTypes;
import com.pelbero.remofileeraser.utility.SecurityLevel;
import com.pelbero.remofileeraser.utility.Util;
import com.pelbero.remofileeraser.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * Home Screen
 * 
 */
public class RemoFileEraserHomeActivity extends Activity implements
		OnUnSelectAllListener, OnSharedPreferenceChangeListener,
		OnClickListener {

	/**
	 * Work types switched on by BackgroundWork. The low, medium and high levels map to SHRED_TYPE,
	 * SHRED_TYPE1 and SHRED_TYPE2, while DELETE_TYPE only picks a different progress message and
	 * removal call.
	 */
	private static final int SHRED_TYPE = 2;

	private static final int DELETE_TYPE = 0;

	private static final int SHRED_TYPE1 = 4;
	private static final int SHRED_TYPE2 = 5;

	/**
	 * Set once by findRoot from the first drive found, external before internal; every navigation
	 * bound is measured against this path or its parent.
	 */
	public static String ROOT_LEVEL = null;

	/**
	 * Holds one entry for a single drive or two (external, then internal), and that size decides
	 * whether listing starts inside ROOT_LEVEL or one level above it.
	 */
	public static ArrayList<String> ROOT_LEVEL_PATH = new ArrayList<String>();

	/**
	 * These statics are written by GetListOfFileAsyncTask on its background thread and read by the
	 * back key, the click listeners and onSaveInstanceState, so they always describe the most
	 * recently listed directory.
	 */
	private static ArrayList<String> path = null;

	private static String currentdir = null;

	private static String parentfile = null;

	private static String[] paths = null;

	private static String[] items = null;

	/**
	 * First visible list position, saved when an entry is opened from ROOT_LEVEL and restored when
	 * the back key moves up.
	 */
	private static int index_back = 0;

	public static String CHECKED_FILE_PATH = "com.pelbero.REMO";

	/**
	 * When true, entries whose names begin with "." are listed too.
	 */
	public static boolean hidden = false;

	/**
	 * Passed to Util.getSortMode, which is used only when the drive roots themselves are listed.
	 */
	private static int sort_mode = 0;

	private GetListOfFileAsyncTask getListOfFileAsyncTask;

	AlertDialog alertDialog = null;

	private SharedPreferences prefs;

	private ListView mylist = null;

	private CheckBox selectAll;

	private IconicList iconicList;

	private TextView fileNameTextView;

	private TextView emptyTextView;

	private Button eraseButton;

	private ImageView bannerImage;

	int selected = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remo_file_eraser_home);
		// Errors while locating drives are swallowed, so ROOT_LEVEL can stay null here.
		try {
			findRoot();
		} catch (Exception e) {
		}
		initializeFileEraser(savedInstanceState);
		if (getResources().getBoolean(R.bool.isTablet)) {
			bannerImage.setImageResource(R.drawable.ad_banner_x_big);
		}

		// Erase level flags come from "MyPref"; when more than one is set, eraseButtonclick and
		// its dialogs take the first true one in low, medium, high order.
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("MyPref", MODE_PRIVATE);
		flagLowLevel = pref.getBoolean("rbLowLevel", false);
		flagMediumLevel = pref.getBoolean("rbMediumLevel", false);
		flagHighLevel = pref.getBoolean("rbHighLevel", false);

		findViewById(R.id.lv_ad_slot).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The ad slot opens Utility.DO_MORE only when Utility reports a default
						// browser; otherwise it shows a toast.
						if (new Utility(RemoFileEraserHomeActivity.this)
								.defaultBrowserEnabled()) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(Utility.DO_MORE)));
						} else {
							Toast.makeText(RemoFileEraserHomeActivity.this,
									R.string.enable_browser, Toast.LENGTH_SHORT)
									.show();
						}

					}
				});

	}

	/**
	 * Initialize FileEraser
	 * 
	 * @param savedInstanceState
	 */
	private void initializeFileEraser(Bundle savedInstanceState) {

		// The listener registered here has an empty body, so preference changes have no effect on
		// this screen.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);

		fileNameTextView = (TextView) findViewById(R.id.folder_name);
		emptyTextView = (TextView) findViewById(R.id.emptyList);
		selectAll = (CheckBox) findViewById(R.id.select_all);
		eraseButton = (Button) findViewById(R.id.eraseButton);
		eraseButton.setText(getResources().getString(R.string.erase));
		eraseButton.setOnClickListener(this);
		selectAll.setOnClickListener(new CheckBoxclickListener());
		bannerImage = (ImageView) findViewById(R.id.iv_ad_banner);

		mylist = (ListView) findViewById(R.id.listView);
		// A recreated activity reopens the directory saved under "dir" by onSaveInstanceState.
		if (savedInstanceState != null) {
			String openDir = savedInstanceState.getString("dir");
			getFileList(openDir);
		} else if (ROOT_LEVEL_PATH.size() == 1) {
			getFileList(ROOT_LEVEL);
		} else {
			File file = new File(ROOT_LEVEL);
			getFileList(file.getParent());
		}
	}

	/**
	 * It get list of Files from Sdcard for perticular directory
	 * 
	 * Background Task
	 * 
	 * @param dirPath
	 */
	public void getFileList(String dirPath) {

		// Select-all is unticked on every directory change, but the selection collection itself is
		// not cleared here.
		selectAll.setChecked(false);
		fileNameTextView.setText(dirPath);
		// A listing that is still running is cancelled before a new one starts, so the earlier
		// task does not also post its adapter.
		if (getListOfFileAsyncTask != null) {
			if (getListOfFileAsyncTask.getStatus() == Status.RUNNING) {
				getListOfFileAsyncTask.cancel(true);
				getListOfFileAsyncTask = null;
			}
		}

		getListOfFileAsyncTask = new GetListOfFileAsyncTask(dirPath);
		getListOfFileAsyncTask.execute();

	}

	/**
	 * Manage ui of the screen
	 * 
	 * @param needToShowBottomBar
	 */
	public void manageUi(boolean needToShowBottomBar) {
		// Hiding the bottom bar and select-all at the drive-root level means drive roots
		// themselves can't be picked for erasing.
		HorizontalScrollView multiscrollButtons = (HorizontalScrollView) findViewById(R.id.multi_scroll_buttons);
		multiscrollButtons.setVisibility(View.VISIBLE);

		LinearLayout bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
		if (needToShowBottomBar) {
			selectAll.setVisibility(View.VISIBLE);
			bottomlayout.setVisibility(View.VISIBLE);
			multiscrollButtons.setVisibility(View.VISIBLE);
		} else {
			selectAll.setVisibility(View.GONE);
			bottomlayout.setVisibility(View.GONE);
			multiscrollButtons.setVisibility(View.GONE);
		}

	}

	/**
	 * Handle back press on Different levels
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With one drive, back moves up until currentdir reaches ROOT_LEVEL. With two, it moves up
		// until the drive-root list (ROOT_LEVEL's parent) is shown. Any other key, or back at the
		// top, goes to super.onKeyDown.
		File file = new File(ROOT_LEVEL);
		if (ROOT_LEVEL_PATH.size() == 1) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& !currentdir.equals(ROOT_LEVEL)) {
				try {
					getFileList(parentfile);
				} catch (Exception e) {
				}
				// Restores the scroll position stored by ListItemClickListener when leaving
				// ROOT_LEVEL.
				mylist.setSelectionFromTop(index_back, 0);
				return true;

			} else if (keyCode == KeyEvent.KEYCODE_BACK
					&& parentfile.equals(ROOT_LEVEL)) {
				this.finish();
				return false;
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& !currentdir.equals(file.getParent())) {
				try {
					getFileList(parentfile);
				} catch (Exception e) {
				}
				mylist.setSelectionFromTop(index_back, 0);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK
					&& currentdir.equals(ROOT_LEVEL)) {
				finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Find Root Directory
	 */
	private void findRoot() {

		// Roots are found only once per process because ROOT_LEVEL is static and checked for null.
		if (ROOT_LEVEL == null) {
			File internal = FileUtils.getInternalMemoryDrive();
			File external = FileUtils.getExternalMemoryDrive(false);

			if (external != null) {
				ROOT_LEVEL = external.getPath();
				ROOT_LEVEL_PATH = new ArrayList<String>();
				ROOT_LEVEL_PATH.add(external.getPath());
				ROOT_LEVEL_PATH.add(internal.getPath());
			} else if (internal != null) {
				ROOT_LEVEL = internal.getPath();
				ROOT_LEVEL_PATH = new ArrayList<String>();
				ROOT_LEVEL_PATH.add(internal.getPath());
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 300 is the SecurityLevel screen started by eraseButtonclick, and result
		// code 200 triggers a reload of the current directory.
		if (requestCode == 300) {
			if (resultCode == 200) {

				try {
					refreshList();
				} catch (Exception e) {
				}
			}

		}
	}

	@Override
	public void unselectAll() {

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	@Override
	public void onClick(View v) {

		final int id = v.getId();
		switch (id) {
		case R.id.eraseButton:
			eraseButtonclick();
			break;

		default:
			break;
		}
	}

	/**
	 * Erase level flags, reloaded from "MyPref" in onCreate, onPostCreate, onPostResume and
	 * onRestoreInstanceState.
	 */
	boolean flagLowLevel, flagMediumLevel, flagHighLevel;

	/**
	 * Erase button click event
	 */
	private void eraseButtonclick() {

		// An empty selection only shows a toast; otherwise a first dialog asks to confirm erasing
		// at the current level.
		if (IconicList.multiSelectData.size() > 0) {
			// Overriding onTouchEvent to return true consumes touches outside the dialog's views
			// so they don't cancel it; the back key still can because setCancelable is true.
			final Dialog alertDialog = new Dialog(this) {

				@Override
				public boolean onTouchEvent(MotionEvent event) {
					return true;
				}
			};
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setCancelable(true);
			alertDialog.setContentView(R.layout.eraser_file_delete_dialog);
			Button dialogButtonOk = (Button) alertDialog
					.findViewById(R.id.dialogButtonOK);
			final TextView message = (TextView) alertDialog
					.findViewById(R.id.file_text);
			TextView title = (TextView) alertDialog.findViewById(R.id.title);
			title.setText(getResources().getString(R.string.erase_file));
			Button dialogButtonCancel = (Button) alertDialog
					.findViewById(R.id.dialogButtonCancel);
			dialogButtonOk.setText(R.string.ok);
			dialogButtonCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			message.setTextColor(Color.BLACK);
			int index = 0;
			// Copies the selection into a fixed array, so the background task works on the paths
			// chosen at this moment.
			final String data[] = new String[IconicList.multiSelectData.size()];
			for (String selectedPath : IconicList.multiSelectData) {
				data[index++] = selectedPath;
			}
			if (flagLowLevel) {
				message.setText(getResources().getString(
						R.string.erase_low_level)
						+ "\n"
						+ getResources().getString(R.string.sure_erase));
			} else if (flagMediumLevel) {
				message.setText(getResources().getString(
						R.string.erase_medium_level)
						+ "\n"
						+ getResources().getString(R.string.sure_erase));
			} else if (flagHighLevel) {
				message.setText(getResources().getString(
						R.string.erase_high_level)
						+ "\n"
						+ getResources().getString(R.string.sure_erase));
			} else {
				// With no level stored, low is chosen and kept in the field, so the second dialog
				// and the task also use low.
				flagLowLevel = true;
				message.setText(getResources().getString(
						R.string.erase_low_level)
						+ "\n"
						+ getResources().getString(R.string.sure_erase));
			}
			dialogButtonOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					alertDialog.dismiss();
					// The second dialog names the chosen level. If no flag is set, the
					// SecurityLevel screen is opened instead, and its result comes back to
					// onActivityResult.
					if (flagLowLevel || flagMediumLevel || flagHighLevel) {
						final Dialog alertDialog = new Dialog(
								RemoFileEraserHomeActivity.this) {

							@Override
							public boolean onTouchEvent(MotionEvent event) {
								return true;
							}
						};
						alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						alertDialog.setCancelable(true);
						alertDialog
								.setContentView(R.layout.eraser_file_delete_dialog);
						Button dialogButtonOk = (Button) alertDialog
								.findViewById(R.id.dialogButtonOK);
						final TextView message = (TextView) alertDialog
								.findViewById(R.id.file_text);
						TextView title = (TextView) alertDialog
								.findViewById(R.id.title);
						Button dialogButtonCancel = (Button) alertDialog
								.findViewById(R.id.dialogButtonCancel);
						dialogButtonOk.setText(R.string.ok);
						dialogButtonCancel
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										alertDialog.dismiss();
									}
								});
						message.setTextColor(Color.BLACK);
						if (flagLowLevel) {
							message.setText(getResources().getString(
									R.string.low_level_erase));
							title.setText(getResources()
									.getString(R.string.low));
						} else if (flagMediumLevel) {
							message.setText(getResources().getString(
									R.string.medium_level_erase));
							title.setText(getResources().getString(
									R.string.medium));
						} else if (flagHighLevel) {
							message.setText(getResources().getString(
									R.string.high_level_erase));
							title.setText(getResources().getString(
									R.string.high));
						}
						dialogButtonOk.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
								// Low runs shredFile(path, false), medium runs shredFile(path,
								// true), and high runs shredFile1(path, true).
								if (flagLowLevel) {
									new BackgroundWork(SHRED_TYPE)
											.execute(data);
								} else if (flagMediumLevel) {
									new BackgroundWork(SHRED_TYPE1)
											.execute(data);
								} else if (flagHighLevel) {
									new BackgroundWork(SHRED_TYPE2)
											.execute(data);
								}

							}
						});
						alertDialog.show();
					} else {
						Intent intent = new Intent(
								RemoFileEraserHomeActivity.this,
								SecurityLevel.class);
						startActivityForResult(intent, 300);
					}

				}
			});
			alertDialog.show();

		} else {
			Toast.makeText(this,
					getResources().getString(R.string.select_files_to_erase),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Back Ground Task to delete file
	 * 
	 * 1.Shred Type 2.Delete Type
	 * 
	 */
	private class BackgroundWork extends
			AsyncTask<String, Void, ArrayList<String>> {
		/**
		 * Modal, non-cancelable progress dialog shown while the task runs and dismissed in
		 * onPostExecute after shredding.
		 */
		private ProgressDialog pr_dialog;

		private int type;

		private BackgroundWork(int type) {
			this.type = type;
		}

		/**
		 * Counts the entries handled. The shred branches count only paths that no longer exist, so
		 * onPostExecute can compare the count with the selection size.
		 */
		private int isComplete = 0;

		@Override
		protected void onPreExecute() {
			Context mContext = RemoFileEraserHomeActivity.this;
			switch (type) {
			case DELETE_TYPE:
				pr_dialog = ProgressDialog.show(mContext, RemoFileEraserHomeActivity.this.getResources().getString(R.string.please_wait), RemoFileEraserHomeActivity.this
						.getResources().getString(R.string.deleting_files),
						true, false);
				break;

			case SHRED_TYPE:
			case SHRED_TYPE1:
			case SHRED_TYPE2:
				pr_dialog = ProgressDialog.show(mContext, RemoFileEraserHomeActivity.this.getResources().getString(R.string.please_wait), RemoFileEraserHomeActivity.this
						.getResources().getString(R.string.erasing_files),
						true, false);
				break;
			default:
				break;
			}
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			switch (type) {
			case DELETE_TYPE:

				// Every path is attempted even if an earlier one throws, because each call has its
				// own try block.
				final int len2 = params.length;
				if (IconicList.multiSelectData.size() > 0) {
					for (int i = 0; i < len2; i++) {
						try {
							FileUtils.deleteTarget(params[i]);
							isComplete++;
						} catch (Exception e) {
						}
					}
				} else {
					FileUtils.deleteTarget(params[0]);
					isComplete++;
					pr_dialog.setProgress((isComplete * 100 / 1));
				}
				break;
			case SHRED_TYPE:
			case SHRED_TYPE1:
			case SHRED_TYPE2:

				final int len3 = params.length;
				if (params != null) {
					// Each file is handled in its own try block, so one failure does not stop the
					// rest. isComplete counts only the entries that are gone afterwards.
					for (int i = 0; i < len3; i++) {
						try {
							// The inner switch repeats the outer type to pick the shred call and
							// flag for each file.
							switch (type) {
							case SHRED_TYPE2:
								FileUtils.shredFile1(params[i], true);
								break;
							case SHRED_TYPE1:
								FileUtils.shredFile(params[i], true);
								break;
							case SHRED_TYPE:
								FileUtils.shredFile(params[i], false);
								break;
							default:
								break;
							}
							if (!new File(params[i]).exists()) {
								isComplete++;
							}
						} catch (Exception e) {
						}
					}
				}
				break;
			}
			// The result is always null; onPostExecute relies only on isComplete and the shared
			// selection.
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<String> file) {
			switch (type) {
			case DELETE_TYPE:

				break;

			case SHRED_TYPE:
			case SHRED_TYPE1:
			case SHRED_TYPE2:

				if (IconicList.multiSelectData != null
						&& !IconicList.multiSelectData.isEmpty()) {
				}
				// Success is shown only when every selected entry is gone.
				if (isComplete == IconicList.multiSelectData.size()) {
					Toast.makeText(
							RemoFileEraserHomeActivity.this,
							RemoFileEraserHomeActivity.this.getResources()
									.getString(R.string.erase_success),
							Toast.LENGTH_SHORT).show();
				}
				// The list is reloaded here and again below after the selection is cleared, so the
				// last listing shows no stale ticks.
				try {
					refreshList();
				} catch (Exception e) {
				}
				pr_dialog.dismiss();

			default:
				break;
			}
			// Runs for every type after the switch, emptying the shared selection once the work is
			// done.
			IconicList.multiSelectData.clear();
			try {
				refreshList();
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Restore the instance
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// onRestoreInstanceState, onPostResume and onPostCreate all reload the level flags, so a
		// level changed on another screen is picked up when this one returns.
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("MyPref", MODE_PRIVATE);
		flagLowLevel = pref.getBoolean("rbLowLevel", false);
		flagMediumLevel = pref.getBoolean("rbMediumLevel", false);
		flagHighLevel = pref.getBoolean("rbHighLevel", false);
	}

	/**
	 * Restore the instance
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("MyPref", MODE_PRIVATE);
		flagLowLevel = pref.getBoolean("rbLowLevel", false);
		flagMediumLevel = pref.getBoolean("rbMediumLevel", false);
		flagHighLevel = pref.getBoolean("rbHighLevel", false);
	}

	/**
	 * Restore the instance
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("MyPref", MODE_PRIVATE);
		flagLowLevel = pref.getBoolean("rbLowLevel", false);
		flagMediumLevel = pref.getBoolean("rbMediumLevel", false);
		flagHighLevel = pref.getBoolean("rbHighLevel", false);
	}

	/**
	 * Save the instance
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// Saves the directory shown now, which initializeFileEraser reopens after recreation.
		outState.putString("dir", currentdir);
	}

	/**
	 * Refresh the list
	 */
	public void refreshList() {
		// Relists currentdir. Errors are swallowed because callers such as onPostExecute and
		// onActivityResult can't handle them.
		try {
			getFileList(currentdir);
		} catch (Exception e) {
		}

	}

	/**
	 * Get Menu From Xml
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Menu Item select event
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			Intent intent = new Intent(this, FileEraserMore.class);
			startActivity(intent);
			break;

		}
		return (true);
	}

	/**
	 * List Item Click Events
	 * 
	 */
	public class ListItemClickListener implements OnItemClickListener {

		/**
		 * Taps open directories or view files. Selection itself is handled by IconicList, and an
		 * entry that is already selected ignores taps.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// The scroll position is saved only when leaving ROOT_LEVEL, matching where the back
			// key restores it.
			if (currentdir.equals(ROOT_LEVEL)) {
				index_back = mylist.getFirstVisiblePosition();
			}
			String filepath = paths[position];
			if (!IconicList.multiSelectData.contains(filepath)) {

				File file = new File(filepath);
				// Readable and unreadable directories both go to getFileList; an unreadable one
				// ends with an empty list from GetListOfFileAsyncTask.
				if (file.isDirectory()) {
					if (file.canRead()) {
						try {
							getFileList(filepath);
						} catch (Exception e) {
						}

					} else {
						try {
							getFileList(filepath);
						} catch (Exception e) {
						}
					}
				} else {
					// A file is offered to other apps through ACTION_VIEW with a MIME type guessed
					// from its name.
					final String mimeType = MimeTypes.getMimeType(file
							.getName());
					Intent myIntent = new Intent();
					myIntent.setAction(Intent.ACTION_VIEW);

					myIntent.setDataAndType(Uri.fromFile(file), mimeType);

					// When no app can handle the intent, a toast is shown instead.
					try {
						startActivity(myIntent);
					} catch (Exception e) {

						Toast.makeText(
								RemoFileEraserHomeActivity.this,
								getResources().getString(R.string.no_app_to_open),
								Toast.LENGTH_SHORT).show();

					}

				}
			}

		}

	};

	/***
	 * Select All CheckBox Click Listener
	 * 
	 */
	private class CheckBoxclickListener implements OnClickListener {

		public CheckBoxclickListener() {

		}

		/**
		 * Ticking adds every path of the current listing to the shared selection. Unticking clears
		 * the whole selection, including entries picked in other directories.
		 */
		@Override
		public void onClick(View view) {
			CheckBox checkBox = (CheckBox) view;
			if (checkBox.isChecked()) {
				if (paths != null && paths.length > 0) {
					for (int i = 0; i < paths.length; i++) {
						IconicList.multiSelectData.add(paths[i]);
					}
				}
			} else {
				IconicList.multiSelectData.clear();
			}

			// Redraws the rows so their tick state follows the shared selection.
			iconicList.notifyDataSetChanged();
		}
	}

	/**
	 * get file icon/path/name in background
	 * 
	 */

	private class GetListOfFileAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Directory listed by this task; it becomes currentdir as soon as doInBackground starts.
		 */
		private String dirPath;
		private boolean isRootPath = false;

		public GetListOfFileAsyncTask(String dirPath) {
			this.dirPath = dirPath;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {

			File file = new File(dirPath);
			path = new ArrayList<String>();

			// Set before listing, so back navigation and saved state already point at the new
			// directory while it loads.
			currentdir = dirPath;
			parentfile = file.getParent();

			File rootFile = new File(ROOT_LEVEL);
			// When dirPath is ROOT_LEVEL's parent (compared ignoring case), the listing is the
			// drive roots from ROOT_LEVEL_PATH, not the directory's real contents. For example,
			// with roots "/a/ext" and "/a/int" and ROOT_LEVEL "/a/ext", listing "/a" shows just
			// those two.
			if (rootFile.getParent().equalsIgnoreCase(dirPath)) {
				isRootPath = true;
				if (ROOT_LEVEL_PATH != null && ROOT_LEVEL_PATH.size() > 0) {
					for (int i = 0; i < ROOT_LEVEL_PATH.size(); i++) {
						File fileItem = new File(ROOT_LEVEL_PATH.get(i));
						path.add(fileItem.getPath());
					}
					paths = new String[path.size()];
					path.toArray(paths);
					Arrays.sort(paths, Util.getSortMode(sort_mode));

					items = new String[paths.length];
					for (int i = 0; i < paths.length; i++) {
						File item = new File(paths[i]);
						items[i] = item.getName();
					}
				}
			} else {
				isRootPath = false;
				if (file.canRead()) {
					File lists[] = file.listFiles();
					for (int i = 0; lists != null && i < lists.length; i++) {
						File fileItem = lists[i];
						// Dot-named entries appear only when hidden is true, and entries whose
						// names start with "Remo" are always left out.
						if (fileItem.getName().startsWith(".")) {
							if (hidden)
								path.add(fileItem.getPath());
						} else if (!fileItem.getName()
								.startsWith("Remo")) {
							path.add(fileItem.getPath());
						}

					}
					// Ordinary directories keep the order listFiles returns; only the drive-root
					// list is sorted.
					paths = new String[path.size()];
					path.toArray(paths);
					items = new String[paths.length];
					for (int i = 0; i < paths.length; i++) {
						File item = new File(paths[i]);
						items[i] = item.getName();
					}
				} else {
					// Nothing of the previous directory stays listed.
					paths = new String[0];
					items = new String[0];
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// An adapter is built only when there is at least one entry; an empty or unreadable
			// directory shows the empty-list text instead.
			if (items != null && items.length > 0 && paths != null
					&& paths.length > 0) {
				iconicList = new IconicList(RemoFileEraserHomeActivity.this,
						items, paths, RemoFileEraserHomeActivity.this,
						!isRootPath);

				// At the drive-root level (isRootPath) the bottom bar is hidden and false is
				// passed to IconicList.
				manageUi(!isRootPath);

				mylist.setAdapter(iconicList);
				mylist.setOnItemClickListener(new ListItemClickListener());
				emptyTextView.setVisibility(View.INVISIBLE);
				mylist.setVisibility(View.VISIBLE);
			} else {
				// The empty view replaces the list, and the bottom bar is hidden so there is
				// nothing to select or erase.
				mylist.setVisibility(View.GONE);
				manageUi(false);
				emptyTextView.setVisibility(View.VISIBLE);
			}

		}

	}
}
