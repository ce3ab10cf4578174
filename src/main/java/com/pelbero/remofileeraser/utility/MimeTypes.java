package com.pelbero.remofileeraser.utility;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

public class MimeTypes 
{

    private static Map<String, String> mMimeTypes = new HashMap<String, String>(); 
     
	/**
	 * The key is stored lowercased and matched against the lowercased extension with its dot, so
	 * ".EPUB" matches "book.epub" but "epub" never matches.
	 */
	public void put(String mime, String extensions){
		  String extension=extensions.toLowerCase();
		  mMimeTypes.put(extension, mime);
	 }

	
    public static String getMimeType(String filename){
    	String mimetype = "*/*";
    	String extension = getExtension(filename);
    	//android.webkit.MimeTypeMap.getMimeTypeFromExtension() has fix-set of extension->mime-types
        if (extension.length() > 0){
            // The dot is dropped for the platform lookup, so "photo.JPG" queries "JPG".
            mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
            if (mimetype != null){ return mimetype; }
        }
       
        //check user-defined mimetypes
        extension = extension.toLowerCase();
        mimetype = mMimeTypes.get(extension);
        if (mimetype != null){return mimetype;}
       
        return "*/*";
    }
    
    
    public static String getExtension(String uri) {
		if (uri == null) {return null;}
		
		int dot = uri.lastIndexOf(".");
		return (dot >= 0) ? uri.substring(dot) : "";
	}


}
