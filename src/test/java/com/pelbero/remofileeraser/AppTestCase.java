/*
 * Base for the Robolectric screen tests. A @Before step points every AsyncTask at a paused
 * executor, roots the home at the emulated external storage and empties the shared selection.
 * settle() then lets a test decide when queued background work and its main-thread callbacks run.
 * The static helpers write files, read dialog text and find list rows by name.
 */
package com.pelbero.remofileeraser;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbero.remofileeraser.utility.IconicList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the app's activities under Robolectric on files made in its storage directory. The
 * activity's statics live across tests, so each test starts from one drive: the storage itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected PausedExecutorService executor;
	protected File storage;

	@Before
	public void setUpStorage() {
		executor = new PausedExecutorService();
		// Every AsyncTask the app starts now waits in executor, so nothing runs between a click
		// and the assertions until settle() is called.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		storage = Environment.getExternalStorageDirectory();
		RemoFileEraserHomeActivity.ROOT_LEVEL = storage.getPath();
		RemoFileEraserHomeActivity.ROOT_LEVEL_PATH = new ArrayList<String>(
				Arrays.asList(storage.getPath()));
		// The selection is static, so without clearing it one test's picks would be erased by the
		// next.
		IconicList.multiSelectData.clear();
	}

	/** Runs the queued AsyncTasks and the main looper until both are quiet. */
	protected void settle() {
		shadowOf(getMainLooper()).idle();
		// runAll returns how many tasks ran. A task's completion can post work that starts
		// another, so the loop repeats until a pass runs none.
		while (executor.runAll() > 0) {
			shadowOf(getMainLooper()).idle();
		}
	}

	protected RemoFileEraserHomeActivity launchHome() {
		RemoFileEraserHomeActivity home = Robolectric
				.buildActivity(RemoFileEraserHomeActivity.class).setup().get();
		settle();
		return home;
	}

	protected static File write(File file, byte[] content) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
		return file;
	}

	protected static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	protected static Set<String> rowNames(ListView list) {
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	protected static int rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(name + " is not listed");
	}
}
