/*
 * Helpers for a file browser: they format byte counts, walk and size directory trees, and order
 * path strings or File objects by name, type, date or size. They also choose and cache icons for
 * entries and build alert dialogs. getSortMode hands out one of eight shared String comparators
 * keyed by a mode number; the size comparators call getSize, which walks directory trees again on
 * every comparison. getIcon picks a drawable by directory name or file extension and sends .apk
 * files to getApkIcon, whose results live in a 30-entry LRU cache; getScaledIcon wraps getIcon and
 * resizes its result for screen density.
 */
package com.pelbero.remofileeraser.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.pelbero.remofileeraser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;

public class Util { 
	/**
	 * Unit labels indexed by powers of 1024, so index i names values above 1024^i; the loop in
	 * getAsString starts at 6, the last index, and both must stay in step.
	 */
	private final static String[] UNITS = {"Bytes", "Kb", "Mb", "Gb", "T", "P", "E"};

	/**
	 * Tries the largest power first and uses the first one the count strictly exceeds. For 1536
	 * the checks for i from 6 down to 2 fail, and i=1 with a step of 1024 gives "1.50 Kb". Exactly
	 * 1024 is not above 1024, so it falls to i=0 and prints "1024.00 Bytes". Values of 1 or less,
	 * negatives included, skip the loop and come back as plain digits. The decimal separator
	 * follows the default locale.
	 */
	public static String getAsString(long bytes) {
		for (int i = 6; i >= 0; i--) {
			double step = Math.pow(1024, i);
			if (bytes > step) return String.format("%3.2f %s", bytes / step, UNITS[i]);
		}
		return Long.toString(bytes);
	}

	/**
	 * True when any of three build fields contains its marker string, compared in lowercase.
	 */
	public static boolean isNook(){
		if(Build.DISPLAY.toLowerCase().contains("acclaim")
				|| Build.BRAND.toLowerCase().contains("nook")
				|| Build.PRODUCT.toLowerCase().contains("nook"))
			return true; 

		return false ;
	}

	/**
	 * Builds a depth-first list of every entry below file, each parent before its children,
	 * without file itself. A plain file, an empty directory or one that listFiles cannot read
	 * gives an empty list. Each level builds a fresh list that is then copied into its parent's.
	 */
	public static ArrayList<File> getAllChild(File file){

		ArrayList<File> values = new ArrayList<File>();

		File[] files = file.listFiles();

		if (files != null && files.length >0) {
			for (int i = 0; i < files.length; i++) {
				File fileItem = files[i];
				values.add(fileItem);

				ArrayList<File> newValues = getAllChild(fileItem); 
				for (int j = 0; j < newValues.size(); j++) {
					values.add(newValues.get(j));
				} 
			}
		} 
		return values;	 

	}

	/**
	 * Ascending comparison of the full path strings, ignoring case.
	 */
	private static  final Comparator<? super String> name = new Comparator<String>(){
		@Override
		public int compare(String path1, String path2) { 
			return path1.toLowerCase().compareTo(path2.toLowerCase());
		}
	};

	/**
	 * The same comparison with the arguments swapped, giving descending order.
	 */
	private static  final Comparator<? super String> name_des = new Comparator<String>(){

		@Override
		public int compare(String path1, String path2) { 
			return path2.toLowerCase().compareTo(path1.toLowerCase());
		}
	};

	/**
	 * The extension is the text after the last dot of the whole path, so a dot in a parent folder
	 * counts, and a path with no dot uses the whole path. Equal extensions fall back to path order
	 * ignoring case. When the extensions differ, directories still go before files, then dot-named
	 * entries before others; extension order decides only when both entries match on those two
	 * tests.
	 */
	private static  final Comparator<? super String> type = new Comparator<String>(){
		@Override
		public int compare(String path1, String path2) {
			int ret = 0;
			File file1,file2;
			file1 = new File(path1);
			file2 = new File(path2);
			String ext1;
			String ext2;
			try{ 
				ext1 = path1.substring(path1.lastIndexOf(".")+1, path1.length()).toLowerCase();
				ext2 = path2.substring(path2.lastIndexOf(".")+1, path2.length()).toLowerCase();
			}catch(IndexOutOfBoundsException e){
				return ret;
			}
			ret = ext1.compareTo(ext2);
			if (ret == 0) {
				ret = path1.toLowerCase().compareTo(path2.toLowerCase());
			} else if (file1.isDirectory() && !file2.isDirectory()){
				ret = -1;
			} else if (!file1.isDirectory() && file2.isDirectory()){
				ret = 1;
			} else if (file1.getName().startsWith(".") && !file2.getName().startsWith("."))
				ret = -1;
			else if (!file1.getName().startsWith(".") && file2.getName().startsWith("."))
				ret = 1;
			return ret;
		}
	};

	/**
	 * Mirror of type: extensions and paths compare in reverse. Because file1 holds path2, the
	 * directory and dot-name tests return -1 when path2 is the directory or the dot-named entry,
	 * which places it after path1. So this order lists plain files before directories and other
	 * names before dot-named ones.
	 */
	private static  final Comparator<? super String> type_des = new Comparator<String>(){

		@Override
		public int compare(String path1, String path2) {
			int ret = 0;
			File file1,file2;
			file1 = new File(path2);
			file2 = new File(path1);

			String ext1;
			String ext2;
			try{ 
				ext1 = path1.substring(path1.lastIndexOf(".")+1, path1.length()).toLowerCase();
				ext2 = path2.substring(path2.lastIndexOf(".")+1, path2.length()).toLowerCase();
			}catch(IndexOutOfBoundsException e){
				return ret;
			}
			ret = ext2.compareTo(ext1);
			if (ret == 0) {
				ret = path2.toLowerCase().compareTo(path1.toLowerCase());
			} else if (file1.isDirectory() && !file2.isDirectory()){
				ret = -1;
			} else if (!file1.isDirectory() && file2.isDirectory()){
				ret = 1;
			} else if (file1.getName().startsWith(".") && !file2.getName().startsWith("."))
				ret = -1;
			else if (!file1.getName().startsWith(".") && file2.getName().startsWith("."))
				ret = 1;
			return ret;
		}
	}; 

	/**
	 * Oldest first by lastModified; a file that does not exist reports 0 and so sorts first.
	 */
	private static  final Comparator<? super String> modified = new Comparator<String>(){

		@Override
		public int compare(String path1, String path2) {
			File file1,file2;
			file1 = new File(path1);
			file2 = new File(path2);

			Long f1=file1.lastModified();
			Long f2=file2.lastModified(); 

			return  f1.compareTo(f2);
		}

	};

	/**
	 * The arguments are swapped before the same comparison, so the newest entries come first.
	 */
	private static final Comparator<? super String> modified_des = new Comparator<String>(){

		@Override
		public int compare(String path1, String path2) {
			File file1,file2;
			file1 = new File(path2);
			file2 = new File(path1);

			Long f1=file1.lastModified();
			Long f2=file2.lastModified(); 

			return  f1.compareTo(f2);
		}

	};

	/**
	 * Compares f2 to f1, so larger entries come first. Each comparison recomputes getSize, which
	 * walks whole directory trees, so sorting a large folder repeats that work many times.
	 */
	private static  final Comparator<? super String> sort_size = new Comparator<String>(){

		@Override
		public int compare(String path1, String path2) {
			File file1,file2;
			file1 = new File(path1);
			file2 = new File(path2);

			Long f1=Util.getSize(file1); 
			Long f2=Util.getSize(file2); 

			return  f2.compareTo(f1);
		}

	};

	/**
	 * Swapping the files on top of the reversed comparison makes this order put smaller entries
	 * first.
	 */
	private static  final Comparator<? super String> sort_size_des = new Comparator<String>(){

		@Override
		public int compare(String path1, String path2) {
			File file1,file2;
			file1 = new File(path2);
			file2 = new File(path1);

			Long f1=Util.getSize(file1); 
			Long f2=Util.getSize(file2); 

			return  f2.compareTo(f1);
		}

	};

	/**
	 * These File comparators are instance fields, so they need a Util object and getSortMode does
	 * not return them. This one puts directories before files, then orders by name ignoring case.
	 */
	Comparator<? super File> filecomparator_name = new Comparator<File>(){

		@Override
		public int compare(File file1, File file2) {
			if (file1.isDirectory() && !file2.isDirectory())
				return -1;
			if (!file1.isDirectory() && file2.isDirectory())
				return 1;
			return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
		}

	};

	/**
	 * Directories come first; within each kind the larger getSize comes first, so directories are
	 * ranked by their recursive totals.
	 */
	Comparator<? super File> filecomparator_size = new Comparator<File>(){

		@Override
		public int compare(File file1, File file2) {
			if (file1.isDirectory() && !file2.isDirectory())
				return -1;
			if (!file1.isDirectory() && file2.isDirectory())
				return 1;

			Long f1=Util.getSize(file1); 
			Long f2=Util.getSize(file2); 

			return  f2.compareTo(f1);
		}

	};

	/**
	 * Compares only the part of the name after its last dot, ignoring case. When neither name has
	 * a dot, substring(0) keeps the whole name. For "a.txt" against "b", dot1 is 1 and dot2 is -1,
	 * so the mixed branch returns 1 and "a.txt" goes after "b". Directories are not grouped here.
	 */
	Comparator<? super File> filecomparator_type = new Comparator<File>(){

		@Override
		public int compare(File file1, File file2) {
			String name1 = file1.getName();
			String name2 = file2.getName();
			int dot1 = name1.lastIndexOf('.');
			int dot2 = name2.lastIndexOf('.');
			if ((dot1 == -1) == (dot2 == -1)) {
				String ext1 = name1.substring(dot1 + 1);
				String ext2 = name2.substring(dot2 + 1);
				return ext1.toLowerCase().compareTo(ext2.toLowerCase());
			}
			// names with an extension go after names without one
			return dot1 != -1 ? 1 : -1;
		}

	};

	/**
	 * Oldest first, with no grouping of directories.
	 */
	Comparator<? super File> filecomparator_modified = new Comparator<File>(){

		@Override
		public int compare(File file1, File file2) {
			Long f1=file1.lastModified();
			Long f2=file2.lastModified(); 

			return  f1.compareTo(f2);
		}

	};

	/**
	 * Modes 1 to 8 map to name, name descending, modified, modified descending, type, type
	 * descending and the two size orders. Any other value, including 0, falls back to the
	 * ascending type comparator. The returned objects are shared statics with no state.
	 */
	public static Comparator<? super String> getSortMode(int sortmode){
		Comparator<? super String> comparator;
		switch (sortmode) {
		case 1:
			comparator=name;
			break;
		case 2:
			comparator=name_des;
			break;
		case 3:
			comparator=modified;
			break;
		case 4:
			comparator=modified_des;

			break;
		case 5:
			comparator=type;

			break;
		case 6:
			comparator=type_des;

			break;
		case 7:
			comparator=sort_size;

			break;
		case 8:
			comparator=sort_size_des;

			break;
		default:
			comparator=type;
		}

		return comparator;
	}  

	/**
	 * A plain file returns its length, and a directory returns the recursive total of every file
	 * beneath it. Directories that cannot be listed add 0, and a path that is neither a file nor a
	 * directory, such as one that no longer exists, gives 0.
	 */
	public static long getSize(File f) {
		long size = 0;
		if (f.isFile()) {
			size = f.length();
		} else if (f.isDirectory()) {
			File[] files = f.listFiles();
			int len = 0;
			if (files != null)
				len = files.length;
			for (int i = 0; i < len; i++) {
				if (files[i].isFile()) {
					size = size + files[i].length();

				} else if (files[i].isDirectory())
					size = size + getSize(files[i]);
			}
		}

		return size;
	} 

	/**
	 * Returns the last dot of the name and what follows it, keeping the dot and the case:
	 * "Photo.JPG" gives ".JPG". With no dot, lastIndexOf yields -1, substring throws, and the
	 * empty default is returned. Only the final path segment is examined.
	 */
	public static String getFileExtension(String filepath) {
		File file =new File(filepath);
		String filename=file.getName();
		String ext = "";
		try{
			ext=filename.substring(filename.lastIndexOf("."),filename.length());
		}catch(IndexOutOfBoundsException ie){
		} 
		return ext;
	}

	/**
	 * Icon cache keyed by archive path. LruCache's default sizeOf counts each entry as 1, so it
	 * holds 30 icons before it evicts the least recently used one.
	 */
	private static LruCache<String, Drawable> apkIcon = new LruCache<String, Drawable>(30);        

	/**
	 * Looks up a drawable from resources on every call; only the .apk branch goes through a cache.
	 */
	public static Drawable getIcon(String filepath,Activity context){
		Drawable item = null;

		File file =new File(filepath);
		String filename=file.getName();
		String ext = "";
		try{
			ext=filename.substring(filename.lastIndexOf("."),filename.length());
		}catch(IndexOutOfBoundsException ie){
		}
		// Directories get the folder icon, except one named "system". A file named "vendor" gets
		// the generic icon before any extension test. Other files are matched by extension
		// ignoring case, with .apk sent to getApkIcon. Unknown extensions, and paths that are
		// neither file nor directory, get the generic icon.
		item = file.isDirectory() ? file.getName().equals("sdcard") ? context.getResources().getDrawable(R.drawable.folder):file.getName().equals("system") ? context.getResources().getDrawable(R.drawable.miscellaneous) :context.getResources().getDrawable(R.drawable.folder): file.isFile() ? file.getName().equals("vendor") ? context.getResources().getDrawable(R.drawable.miscellaneous) : ext.equalsIgnoreCase(".rar") ? context.getResources().getDrawable(R.drawable.rar) : ext.equalsIgnoreCase(".zip") ? context.getResources().getDrawable(R.drawable.zip) : ext.equalsIgnoreCase(".pdf") ? context.getResources().getDrawable(R.drawable.pdf_icon) : ext.equalsIgnoreCase(".txt") ? context.getResources().getDrawable(R.drawable.textpng) : ext.equalsIgnoreCase(".html") ? context.getResources().getDrawable(R.drawable.miscellaneous) : ext.equalsIgnoreCase(".apk") ? getApkIcon(filepath,context) : ext.equalsIgnoreCase(".sh") || ext.equalsIgnoreCase(".rc") ? context.getResources().getDrawable(R.drawable.miscellaneous) :
					ext.equalsIgnoreCase(".prop") ? context.getResources().getDrawable(R.drawable.miscellaneous) :
						ext.equalsIgnoreCase(".xml") ? context.getResources().getDrawable(R.drawable.miscellaneous) 
								: ext.equalsIgnoreCase(".mov") ? context.getResources().getDrawable(R.drawable.mov)
										:ext.equalsIgnoreCase(".doc") || ext.equalsIgnoreCase(".docx") ? context.getResources().getDrawable(R.drawable.nsword64) :ext.equalsIgnoreCase(".ppt")|| ext.equalsIgnoreCase(".pptx") ? context.getResources().getDrawable(R.drawable.ppt64):
											ext.equalsIgnoreCase(".xls")|| ext.equalsIgnoreCase(".xlsx") ? context.getResources().getDrawable(R.drawable.miscellaneous)
													:ext.equalsIgnoreCase(".jpg") || ext.equalsIgnoreCase(".jpeg") || ext.equalsIgnoreCase(".gif") || ext.equalsIgnoreCase(".jif") ? context.getResources().getDrawable(R.drawable.jpeg) 
															:ext.equalsIgnoreCase(".png") ? context.getResources().getDrawable(R.drawable.png)
																	:ext.equalsIgnoreCase(".tiff") ? context.getResources().getDrawable(R.drawable.tiff)
																			:ext.equalsIgnoreCase(".avi") ? context.getResources().getDrawable(R.drawable.avi) 
																					:ext.equalsIgnoreCase(".midi") ? context.getResources().getDrawable(R.drawable.midi)
																							:ext.equalsIgnoreCase(".mpeg") ? context.getResources().getDrawable(R.drawable.mpeg)
																									:ext.equalsIgnoreCase(".wav") ? context.getResources().getDrawable(R.drawable.wav)
																											: ext.equalsIgnoreCase(".wmv") ? context.getResources().getDrawable(R.drawable.wmv) 
																													:ext.equalsIgnoreCase(".wma") ? context.getResources().getDrawable(R.drawable.wma)
																															:ext.equalsIgnoreCase(".3gp") || ext.equalsIgnoreCase(".mp3")|| ext.equalsIgnoreCase(".m4a") ? context.getResources().getDrawable(R.drawable.video_file) 
																																	: context.getResources().getDrawable(R.drawable.miscellaneous)
																																	: context.getResources().getDrawable(R.drawable.miscellaneous);
																																	return item;
	}

	/**
	 * Returns the cached icon when there is one. Otherwise it parses the archive and points
	 * sourceDir and publicSourceDir at the file so that loadIcon can read the archive's resources.
	 * If no icon loads, it uses the generic archive icon. An unreadable archive makes
	 * getPackageArchiveInfo return null, the dereference throws, and the catch supplies the same
	 * fallback. Fallbacks are cached too, so a failed path is not parsed again until it is
	 * evicted.
	 */
	public static Drawable getApkIcon(String filePath, Context context) {
		Drawable icon = apkIcon.get(filePath);
		if (icon == null) {
			try{
				PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
				ApplicationInfo appInfo = packageInfo.applicationInfo;
				appInfo.sourceDir = filePath;
				appInfo.publicSourceDir = filePath;
				icon = appInfo.loadIcon(context.getPackageManager());
				if (icon == null)
					icon = context.getResources().getDrawable(R.drawable.apk);

			}catch(Exception e){
				icon=context.getResources().getDrawable(R.drawable.apk) ;
			}
			apkIcon.put(filePath, icon);
		}
		return icon;
	}

	/**
	 * Uses a second map, DrawableManager.cache, separate from apkIcon and with no size limit. On a
	 * miss it asks FileUtils for the icon and stores it; ConcurrentHashMap rejects null values, so
	 * put throws if that lookup returns null.
	 */
	public static Drawable getapkicon(String url,Activity context) { 
		Drawable item = getDrawableFromCache(url);

		if (item == null) {
			FileUtils fileutils = new FileUtils(context);
			item = fileutils.getapkicon(url);
			DrawableManager.cache.put(url, item); 

		}
		return item;
	}

	/**
	 * Returns the stored drawable, or null when the url was never stored.
	 */
	public static Drawable getDrawableFromCache(String url) {
		if (DrawableManager.cache.containsKey(url)) {
			return DrawableManager.cache.get(url);
		} 
		return null;
	}

	/**
	 * Static holder whose cache map is shared by getapkicon and getDrawableFromCache; neither
	 * method removes entries, so the map grows with each new url.
	 */
	public static class DrawableManager {

		private static ConcurrentMap<String, Drawable> cache = new ConcurrentHashMap<String, Drawable>();
		private static ExecutorService pool;
		private static Map<ImageView, String> imageViews = Collections
				.synchronizedMap(new ConcurrentHashMap<ImageView, String>());

		private static Drawable placeholder;
	}

	public static Drawable getScaledIcon(String filepath,Activity activity){
		Drawable drawable = getIcon(filepath,activity) ;

		Bitmap bitmap;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable)drawable).getBitmap() ;
		} else {
			// An adaptive or vector icon, as an archive may carry, is drawn onto a bitmap first.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			drawable.draw(new Canvas(bitmap));
		}
		// densityDpi is divided by DENSITY_LOW (120) as integers, so 160 dpi gives 1 and a 50x50
		// bitmap, while 240 or 320 dpi give 2 and a 100x100 bitmap.
		int scaleMult = activity.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_LOW;
		return new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, 50 * scaleMult, 50 * scaleMult, true));
	}

	/**
	 * Builds the dialog but does not show it. The title is always set, and the message and custom
	 * view only when given. Each button is added when it has a listener or non-empty text; a
	 * button with a null listener just closes the dialog when clicked.
	 */
	public static AlertDialog getAlertDialog(Context context, String title, String message, String posButtonMessage, DialogInterface.OnClickListener posListener, String negButtonMessage, DialogInterface.OnClickListener negListener, View view, DialogInterface.OnCancelListener cancelListner)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		// Because cancelable is off, the back key and outside touches do not cancel the dialog, so
		// the cancel listener runs only if cancel() is called in code.
		alertDialog.setCancelable(false);
		// Setting Dialog Message
		if(!TextUtils.isEmpty(message))
			alertDialog.setMessage(message);
		if(posListener != null || !TextUtils.isEmpty(posButtonMessage))
		{
			alertDialog.setPositiveButton(posButtonMessage, posListener);
		}
		if(cancelListner != null)
		{
			alertDialog.setOnCancelListener(cancelListner);
		}
		if(negListener != null || !TextUtils.isEmpty(negButtonMessage))
		{	
			alertDialog.setNegativeButton(negButtonMessage, negListener);
		}
		if(view != null)
			alertDialog.setView(view);
		return alertDialog.create();
	}
}
