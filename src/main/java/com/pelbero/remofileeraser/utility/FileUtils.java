package com.pelbero.remofileeraser.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.widget.Toast;

import com.pelbero.remofileeraser.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Static helpers for deleting, shredding, renaming and opening files, locating storage, reading
 * storage sizes, and formatting sizes and dates.
 */
public class FileUtils {

	static final String TAG = FileUtils.class.getSimpleName();
	public static final boolean isDebug = true;
	/**
	 * Shared by every instance, so the most recently constructed FileUtils supplies the Activity
	 * that getapkicon and getOnClick use.
	 */
	private static Activity activity = null;
	/**
	 * Scratch counter for getFileCount. It is reset at the start of each call, so two counts must
	 * not run at the same time.
	 */
	private static int fileCount = 0;
	
	private static HashMap<String, Bitmap> mCacheMap = new HashMap<String, Bitmap>();

	public FileUtils(Activity a) {
		activity = a;
	}

	/**
	 * Returns 0 when the target is removed and -1 otherwise. A directory is emptied depth first.
	 * Only the final delete of the top directory decides the result, and any child left behind
	 * makes that delete fail.
	 */
	public static int deleteTarget(String target) {

		int result = 0;
		File dir = new File(target);
		if (dir.exists() && dir.isFile() && dir.canWrite()) {
			if (!dir.delete()) {
				result = -1;
			}
		} else if (dir.exists() && dir.isDirectory() && dir.canRead()) {
			String[] currentFiles = dir.list();
			if (currentFiles != null && currentFiles.length == 0) {
				dir.delete();
				return result;
			}
			if (currentFiles != null && currentFiles.length > 0) {
				for (int i = 0; i < currentFiles.length; i++) {
					File tempDir = new File(dir.getAbsolutePath() + File.separator + currentFiles[i]);
					if (tempDir.isDirectory()) {
						deleteTarget(tempDir.getAbsolutePath());
					} else if (tempDir.isFile()) {
						tempDir.delete();
					}
				}
			}
			if (dir.exists() && dir.delete()) {
				return result;
			}
			result = -1;
		} else {
			result = -1;
		}
		return result;
	}

	public static Bitmap getPreview(Uri uri) {

		// Previews are cached by URI string for the life of the process. If the full decode
		// returns null, that null is stored, so the next call decodes again.
		if (mCacheMap.get(uri.toString()) == null) {
			File image = new File(uri.getPath());

			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// Reads only the image dimensions, without allocating pixels.
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(image.getPath(), bounds);
			// -1 means the file could not be decoded, and nothing is cached in that case.
			if ((bounds.outWidth == -1) || (bounds.outHeight == -1))
				return null;

			int originalSize = (bounds.outHeight > bounds.outWidth) ? bounds.outHeight : bounds.outWidth;

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Aims for about 128 px on the longest side. The decoder rounds down to a power of two
			// and treats values below 1 as 1. A 1000 px side gives 7, which decodes at 4, so 250
			// px. A 100 px side gives 0 and decodes at full size.
			opts.inSampleSize = originalSize / 128;
			mCacheMap.put(uri.toString(), BitmapFactory.decodeFile(image.getPath(), opts));
		}
		return mCacheMap.get(uri.toString());

	}

	/**
	 * Overwrites a writable file in place, forces it to disk, then renames and deletes it,
	 * returning true, or false when writing fails. Any other target returns false. A readable or
	 * writable directory is still shredded recursively and removed in that case.
	 */
	public static boolean shredFile1(String target, boolean isOne) {
		boolean isReturn = true;
		File delDir = new File(target);
		if (delDir.exists() && delDir.isFile() && !delDir.isDirectory() && delDir.canWrite()) {
			try {
				RandomAccessFile raf = new RandomAccessFile(delDir, "rw");
				try {
					FileChannel out = raf.getChannel();
					long fileSize = out.size();
					// Writes in chunks of at most 4096 bytes, so a 10000-byte file is written as
					// 4096, 4096 and 1808. An empty file gets an empty buffer and skips the loop.
					int sizeofData = (int) Math.min(fileSize, 4096);
					byte[] byteData = new byte[sizeofData];
					Random random = new SecureRandom();
					long position = 0;
					while (position < fileSize) {
						random.nextBytes(byteData);
						// Each fill replaces the previous one, so with isOne every chunk ends up
						// as bytes of value 8.
						if (isOne) {
							Arrays.fill(byteData, 0, byteData.length, (byte) 0);
							Arrays.fill(byteData, 0, byteData.length, (byte) 1);
							Arrays.fill(byteData, 0, byteData.length, (byte) 8);
						}
						// Trims the last chunk so the file never grows past its original size.
						int len = (int) Math.min(byteData.length, fileSize - position);
						ByteBuffer buf = ByteBuffer.wrap(byteData, 0, len);
						// A channel write may take only part of the buffer. Positional writes
						// leave the channel position unchanged, so position is advanced here by
						// hand.
						while (buf.hasRemaining()) {
							position += out.write(buf, position);
						}
					}
					// Pushes both data and metadata to storage before the file is renamed and
					// deleted.
					out.force(true);
				} finally {
					// Closed before renaming, so the file is not held open while it is removed.
					raf.close();
				}

				if (delDir.exists()) {
					renameAndDeleteFile(target);
				}
			} catch (Exception e) {
				e.printStackTrace();
				isReturn = false;
			}

		} else {
			if (delDir.exists() && delDir.isDirectory() && (delDir.canRead() || delDir.canWrite())) {
				File[] currentDirs = delDir.listFiles();
				if (currentDirs != null && currentDirs.length > 0) {
					for (int i = 0; i < currentDirs.length; i++) {
						File tempDir = currentDirs[i];
						if (tempDir != null) {
							shredFile1(tempDir.getAbsolutePath(), isOne);
						}
					}
				}
				renameAndDeleteFile(delDir.getAbsolutePath());
			}
			isReturn = false;
		}
		return isReturn;
	}

	/**
	 * Removes target only when no regular file exists anywhere beneath it, checking subdirectories
	 * depth first. isDirExist is only tested for null; with null, a non-empty directory is left
	 * untouched. A directory that cannot be listed is kept.
	 */
	public static boolean shredDir(String target, boolean isOne, HashMap<String, String> isDirExist) {
		boolean checkBeforeDelete = true;
		boolean isDeleted = false;
		File delDir = new File(target);
		File[] dirFiles = delDir.listFiles();
		if (delDir.exists() && dirFiles != null) {
			int dirLength = dirFiles.length;
			if (dirLength == 0) {
				renameAndDeleteFile(target);
				isDeleted = true;
			}

			else if (isDirExist != null) {
				String[] currentFiles = delDir.list();
				if (currentFiles != null && currentFiles.length > 0) {
					for (int i = 0; i < currentFiles.length; i++) {
						File tempDir = new File(delDir.getAbsolutePath() + "/" + currentFiles[i]);
						if (tempDir.isDirectory()) {
							boolean deletedDir = shredDir(tempDir.getAbsolutePath(), isOne, isDirExist);
							if (!deletedDir) {
								checkBeforeDelete = false;
							}
						} else if (tempDir.isFile()) {
							checkBeforeDelete = false;
						}
					}
				}
				if (checkBeforeDelete) {
					renameAndDeleteFile(target);
					isDeleted = true;
				}
			}
			return isDeleted;
		}
		return false;
	}

	/**
	 * Same as shredFile1 except for the content written: isOne keeps the random bytes, and
	 * otherwise each chunk is zeroed.
	 */
	public static boolean shredFile(String target, boolean isOne) {
		boolean isReturn = true;
		File delDir = new File(target);
		if (delDir.exists() && delDir.isFile() && !delDir.isDirectory() && delDir.canWrite()) {
			try {
				RandomAccessFile raf = new RandomAccessFile(delDir, "rw");
				try {
					FileChannel out = raf.getChannel();
					long fileSize = out.size();
					int sizeofData = (int) Math.min(fileSize, 4096);
					byte[] byteData = new byte[sizeofData];
					Random random = new SecureRandom();
					long position = 0;
					while (position < fileSize) {
						random.nextBytes(byteData);
						// Random bytes are still drawn before being overwritten with zeros.
						if (!isOne) {
							Arrays.fill(byteData, 0, byteData.length, (byte) 0);
						}
						int len = (int) Math.min(byteData.length, fileSize - position);
						ByteBuffer buf = ByteBuffer.wrap(byteData, 0, len);
						while (buf.hasRemaining()) {
							position += out.write(buf, position);
						}
					}
					out.force(true);
				} finally {
					raf.close();
				}

				if (delDir.exists()) {
					renameAndDeleteFile(target);
				}
			} catch (Exception e) {
				e.printStackTrace();
				isReturn = false;
			}

		} else {
			if (delDir.exists() && delDir.isDirectory() && (delDir.canRead() || delDir.canWrite())) {
				File[] currentDirs = delDir.listFiles();
				if (currentDirs != null && currentDirs.length > 0) {
					for (int i = 0; i < currentDirs.length; i++) {
						File tempDir = currentDirs[i];
						if (tempDir != null) {
							shredFile(tempDir.getAbsolutePath(), isOne);
						}
					}
				}
				renameAndDeleteFile(delDir.getAbsolutePath());
			}
			isReturn = false;
		}
		return isReturn;
	}

	/**
	 * Renames the entry to a hidden, clock-based name in the same directory, then deletes it under
	 * that name. Calls are serialized across threads.
	 */
	public static synchronized void renameAndDeleteFile(String target) {
		File delDir = new File(target);
		if (delDir.exists() && (delDir.isFile() || delDir.isDirectory()) && delDir.canWrite()) {
			String filePathWithoutName = delDir.getParent();
			// The leading dot hides the name from default listings, and the millisecond clock
			// varies it between calls.
			String randomFileName = ".xxxxxxxxxxxx" + System.currentTimeMillis() + "xxxxxxxxxxxxxxx";
			File renamedFile = new File(filePathWithoutName, randomFileName);
			if (delDir.exists()) {
				delDir.renameTo(renamedFile);
			}
			// Same path as renamedFile. If the rename failed, nothing exists here and the original
			// stays in place.
			File file = new File(filePathWithoutName, randomFileName);
			if (file.exists()) {
				file.delete();
			}
		}

	}

	/**
	 * Loads the launcher icon of an APK file on disk. Any failure falls back to this app's own
	 * launcher icon.
	 */
	public Drawable getapkicon(String apkname) {

		Drawable d;
		try {
			final PackageManager pm = activity.getPackageManager();
			// Parse the archive
			PackageInfo info = pm.getPackageArchiveInfo(apkname, PackageManager.GET_ACTIVITIES);

			// getPackageArchiveInfo returns null for an archive it cannot parse. The dereference
			// then throws into the catch below.
			final ApplicationInfo appinfo = info.applicationInfo;

			// Point the archive's application info at the apk so its icon can be loaded
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				// loadIcon needs a source path to open the APK's resources, and the archive's
				// ApplicationInfo does not carry one.
				appinfo.sourceDir = apkname;
				appinfo.publicSourceDir = apkname;
				d = appinfo.loadIcon(activity.getPackageManager());
				if (d.getIntrinsicHeight() > 50 || d.getIntrinsicWidth() > 50) {
					// the icon is used at its original size
				}
			} else {
				d = activity.getResources().getDrawable(R.drawable.ic_launcher);
			}
		} catch (Exception e) {
			d = activity.getResources().getDrawable(R.drawable.ic_launcher);
		}
		return d;
	}

	// Find number of Files
	public static int getFileCount(File dir) {
		// Counts every non-directory entry under dir. dir itself counts as 1 when it is a file or
		// does not exist.
		fileCount = 0;
		calculateFileCount(dir);
		return fileCount;
	}

	private static void calculateFileCount(File pathname) {

		if (!pathname.isDirectory()) {
			fileCount++;
		}

		else if (pathname.list() != null) // check for null
		{
			for (String tmp : pathname.list()) {
				File f = new File(pathname.getAbsolutePath() + File.separator + tmp);
				calculateFileCount(f);
			}
		}
	}

	/**
	 * Gets the extension of a file name, like ".png" or ".jpg".
	 *
	 * @param uri
	 * @return Extension including the dot("."); "" if there is no extension;
	 *         null if uri was null.
	 */
	public static String getExtension(String uri) {
		if (uri == null) {
			return null;
		}

		int dot = uri.lastIndexOf(".");
		return (dot >= 0) ? uri.substring(dot) : "";
	}

	/**
	 * @return Whether the URI points into the audio or video media store.
	 */
	public static boolean isMediaUri(String uri) {
		// Uses a prefix match, so item URIs under these tables also count. A null uri throws.
		return uri.startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString()) || uri.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())
				|| uri.startsWith(MediaStore.Video.Media.INTERNAL_CONTENT_URI.toString()) || uri.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString());
	}

	/**
	 * Convert File into Uri.
	 * 
	 * @param file
	 * @return uri
	 */
	public static Uri getUri(File file) {
		if (file != null) {
			return Uri.fromFile(file);
		}
		return null;
	}

	/**
	 * Convert Uri into File.
	 * 
	 * @param uri
	 * @return file
	 */
	public static File getFile(Uri uri) {
		if (uri != null) {
			String filepath = uri.getPath();
			if (filepath != null) {
				return new File(filepath);
			}
		}
		return null;
	}

	/**
	 * Returns true if path is a directory or false if it is a file or doesn't exist.
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isDirectory(String path) {
		File file = new File(path);
		return file.exists() && file.isDirectory();
	}

	/**
	 * Returns the directory containing a file, or the file itself if it is a directory.
	 * 
	 * @param file
	 * @return
	 */
	public static File getPathWithoutFilename(File file) {

		if (file != null) {
			// A path that does not exist is treated as a file.
			if (file.isDirectory()) {
				// no file to be split off. Return everything
				return file;
			} else {
				String filename = file.getName();
				String filepath = file.getAbsolutePath();

				// Construct path without file name.
				String pathwithoutname = filepath.substring(0, filepath.length() - filename.length());
				// For "/sdcard/a.txt" the cut leaves "/sdcard/", and the trailing slash is dropped
				// here, giving "/sdcard".
				if (pathwithoutname.endsWith("/")) {
					pathwithoutname = pathwithoutname.substring(0, pathwithoutname.length() - 1);
				}
				return new File(pathwithoutname);
			}
		}
		return null;
	}

	/**
	 * Constructs a file from a path and file name.
	 * 
	 * @param curdir
	 * @param file
	 * @return
	 */
	public static File getFile(String curdir, String file) {
		String separator = "/";
		// Avoids a double slash when curdir already ends with one.
		if (curdir.endsWith("/")) {
			separator = "";
		}
		return new File(curdir + separator + file);
	}

	/**
	 * Constructs a file from a path and file name.
	 * 
	 * @param curdir
	 * @param file
	 * @return
	 */
	public static File getFile(File curdir, String file) {
		return getFile(curdir.getAbsolutePath(), file);
	}

	/**
	 * Formats the given size as a String in bytes, kB, MB or GB.
	 * 
	 * @param context
	 * @param size
	 * @return
	 */
	public static String formatSize(Context context, long size) {
		return Formatter.formatFileSize(context, size);
	}

	public static String formatDate(Context context, long date) {
		java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
		// Short date in the user's locale; the time of day is dropped.
		return dateFormat.format(new Date(date));
	}

	/**
	 * Sort an array of String using the default locale's collation.
	 * 
	 * @param String
	 *            [] nameUri
	 * @return void
	 */
	public static void sortFile(String[] nameUri) {
		// Sorts in place using locale-aware comparison, so case and accents follow the user's
		// language rather than char codes.
		Arrays.sort(nameUri, Collator.getInstance());
	}

	/**
	 * Returns 0 on success and -1 otherwise, and refuses an empty newName. newName replaces the
	 * whole last segment, so it must carry any extension itself.
	 */
	public static int renameTarget(String target, String newName) {
		int result = -1;

		File dirs = new File(target);
		String extension = "";
		if (dirs.isFile()) {
			int i = target.lastIndexOf('.');
			if (i >= 0) {
				extension = target.substring(i, target.length());
			}
		}

		if (newName.length() >= 1) {
			// target must contain '/', otherwise lastIndexOf gives -1 and substring throws. The
			// renamed entry stays in the same parent directory.
			String filePath = target.substring(0, target.lastIndexOf("/"));
			File dir = new File(filePath + "/" + newName);

			if (dirs.renameTo(dir)) {
				result = 0;
			}
		}
		return result;
	}

	public void getOnClick(String path) {
		File file = new File(path);
		// PDFs get a fixed MIME type. If no viewer is found, the same toast as for other types is
		// shown.
		if (getExtension(path).equalsIgnoreCase(".pdf")) {
			Intent pdfIntent = new Intent();
			pdfIntent.setAction(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(Uri.fromFile(file), "application/pdf");

			try {
				activity.startActivity(pdfIntent);
			} catch (Exception e) {
				Toast.makeText(activity, activity.getResources().getString(R.string.no_app_to_open), Toast.LENGTH_SHORT).show();
			}

		} else {
			String filename = file.getName();
			String mimetype = MimeTypes.getMimeType(filename);

			Intent myIntent = new Intent();
			myIntent.setAction(Intent.ACTION_VIEW);
			myIntent.setDataAndType(Uri.fromFile(file), mimetype);
			try {
				activity.startActivity(myIntent);
			} catch (Exception e) {
				Toast.makeText(activity, activity.getResources().getString(R.string.no_app_to_open), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * This methods returns the internal memory path.
	 * 
	 * @return - File which represents the parent of internal memory.
	 */
	public static File getInternalMemoryDrive() {
		// May return null, or a path that does not exist, when neither lookup succeeds.
		File fObj = Environment.getExternalStorageDirectory();

		if (fObj != null && fObj.exists()) {
			// When the reported directory ends in "1", its sibling ending in "0" is preferred if
			// present, so "/mnt/sdcard1" becomes "/mnt/sdcard0".
			if (fObj.getName().endsWith("1")) {
				File path = new File(fObj.getPath().substring(0, fObj.getPath().length() - 1) + "0");
				if (path != null && path.exists()) {
					return path;
				}
			}
		}
		if (fObj == null || !fObj.exists()) {
			// Falls back to the first writable entry under /mnt whose name contains "sd" in any
			// case.
			File folder = new File("/mnt");
			if (folder != null && folder.exists()) {
				for (File f : folder.listFiles()) {
					if (f.getName().toLowerCase().indexOf("sd") > -1) {
						if (f.canWrite()) {
							fObj = f;
							break;
						}
					}
				}
			}
		}
		return fObj;
	}

	/**
	 * Counts path segments plus the root: "/" is 1, "/mnt" is 2 and "/mnt/sdcard" is 3.
	 */
	public static int getDepth(File file) {
		if (file.getParent() != null && !file.getParent().equals(file.getPath())) {
			return getDepth(new File(file.getParent())) + 1;
		}
		return 1;
	}

	/**
	 * This method finds the mount point of the external memory drive.
	 * 
	 * @param fallbackToInternal
	 *            - Returns internal memory if no external memory is found.
	 * @return - File - external memory slot mount drive.
	 */
	public static File getExternalMemoryDrive(boolean fallbackToInternal) {
		// Climbs from the internal drive's parent up to a top-level directory, e.g.
		// "/storage/emulated/0" leads to "/storage", then scans its entries.
		File fObj = new File(getInternalMemoryDrive().getParent());
		while (getDepth(fObj) > 2) {
			fObj = new File(fObj.getParent());
		}
		for (File f : fObj.listFiles()) {
			if (f.getName().toLowerCase().indexOf("ext") > -1 || f.getName().toLowerCase().indexOf("sdcard1") > -1) {
				if (!f.getPath().equals(getInternalMemoryDrive().getPath())) {
					if (f.canRead() && f.canWrite()) {
						return f;
					}
				}
			}
		}

		// Second lookup: a readable, non-empty entry containing "ext" under /Removable.
		if (new File("/Removable").exists()) {
			for (File f : new File("/Removable").listFiles()) {
				if (f.getName().toLowerCase().indexOf("ext") > -1) {
					if (f.canRead()) {
						if (!f.getPath().equals(getInternalMemoryDrive().getPath())) {
							String[] files = f.list();
							if (files.length > 0) {
								return f;
							}
						}
					}
				}

			}
		}
		return fallbackToInternal ? getInternalMemoryDrive() : null;
	}

	/**
	 * This method returns total memory of given path
	 * 
	 * @param path
	 * @return - Total memory of path
	 */
	public static String getTotalMemorySize(String path) {
		StatFs stat = new StatFs(path);
		// blockSize is widened to long so the product is 64-bit. 4096-byte blocks × 3,000,000 =
		// 12,288,000,000, which is beyond the int range.
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return formatSize((totalBlocks * blockSize), 2, true);
	}

	/**
	 * This method returns avialable memory of given path
	 * 
	 * @param path
	 * @return - Available memory of path
	 */

	public static String getAvailableMemorySize(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return formatSize((availableBlocks * blockSize), 2, true);
	}

	/**
	 * This method returns used memory of given path
	 * 
	 * @param path
	 * @return - Used memory of path
	 */
	public static String getUsedMemorySize(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long totalMemory = (totalBlocks * blockSize);
		// Available blocks are those usable by apps, so blocks the file system reserves count as
		// used.
		long availableBlocks = stat.getAvailableBlocks();
		long aviableMemory = (availableBlocks * blockSize);
		long usedMemory = totalMemory - aviableMemory;
		return formatSize(usedMemory, 2, true);
	}

	/**
	 * This method returns total memory of given path in long value
	 * 
	 * @param path
	 * @return
	 */
	public static long getTotalMemorySizeInLong(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return (totalBlocks * blockSize);

	}

	/**
	 * This method returns available memory of given path in long value
	 * 
	 * @param path
	 * @return
	 */
	public static long getAvailableMemorySizeInLong(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return (availableBlocks * blockSize);
	}

	/**
	 * This method returns used memory of given path in long value
	 * 
	 * @param path
	 * @return
	 */
	public static long getUsedMemorySizeInLong(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long totalMemory = (totalBlocks * blockSize);
		long availableBlocks = stat.getAvailableBlocks();
		long aviableMemory = (availableBlocks * blockSize);
		return totalMemory - aviableMemory;
	}

	/**
	 * This method formats the given size to appropriate unit. ie. in bytes,kb..
	 * 
	 * @param size
	 * @param decimalPoints
	 * @param appendUnit
	 * @return
	 */
	@Deprecated
	public static String formatSize(long size, int decimalPoints, boolean appendUnit) {

		String strRet = "";
		// Negative sizes give an empty string.
		if (size < 0) {
			return strRet;
		}

		int KBSize = 1024;
		int MBSize = 1024 * 1024;
		// 1073741824 still fits in an int.
		int GBSize = 1024 * 1024 * 1024;

		// 10 to the power of decimalPoints, so 2 gives 100. 1,600,000 bytes is 1.5258… MB, rounded
		// to 153 / 100, printed as "1.53 MB". Trailing zeros are dropped, so 1536 bytes prints
		// "1.5 KB".
		int factor = (int) Math.pow(10, decimalPoints);

		// Each band includes its upper bound: 1024 prints "1024 B" and 1025 prints "1.0 KB". Byte
		// values always get " B", whatever appendUnit says.
		if (size <= KBSize) {
			strRet += size;
			strRet += " B";
		} else if (size > KBSize && size <= MBSize) {
			double kbNum = ((double) size / KBSize);
			kbNum = Math.round(kbNum * factor);
			strRet += kbNum / factor;
			strRet += appendUnit ? " KB" : "";
		} else if (size > MBSize && size <= GBSize) {
			double mbNum = ((double) size / MBSize);
			mbNum = Math.round(mbNum * factor);
			strRet += mbNum / factor;
			strRet += appendUnit ? " MB" : "";
		} else if (size > GBSize) {
			double gbNum = ((double) size / GBSize);
			gbNum = Math.round(gbNum * factor);
			strRet += gbNum / factor;
			strRet += appendUnit ? " GB" : "";
		}

		return strRet;

	}
}
