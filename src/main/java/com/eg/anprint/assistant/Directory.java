/*
 * Builds storage paths for watermark images under a root directory that is chosen once and cached
 * in static state. The root is the first existing fixed mount point among two candidates, or else
 * the app's private files directory from the Context given to setContext. Each path getter has
 * rootPath create its subdirectory with mode 0755, then appends the subdirectory name.
 * buildWatermarkFile adds a random numeric file name with a png extension and retries until that
 * name is unused. Permissions go through a reflective platform call that yields -1 when it cannot
 * be made.
 */
package com.eg.anprint.assistant;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * Provide some useful paths
 *
 */
public class Directory {
    public static final String TAG = "Directory";
    private static final String extension = "png";
    
    /**
     * Source for getID, seeded with the current time.
     */
    private static Random random = new Random(System.currentTimeMillis());
    private static String mRootPath = null;
    private static Context mContext = null;
    
    /**
     * Octal mode bits in chmod layout; the combination used throughout, S_IRWXU | S_IRGRP |
     * S_IXGRP | S_IROTH | S_IXOTH, is 0755: owner full access, group and others read and search.
     */
    public static final int S_IRWXU = 00700;
    public static final int S_IRUSR = 00400;
    public static final int S_IWUSR = 00200;
    public static final int S_IXUSR = 00100;
    
    public static final int S_IRWXG = 00070;
    public static final int S_IRGRP = 00040;
    public static final int S_IWGRP = 00020;
    public static final int S_IXGRP = 00010;
    
    public static final int S_IRWXO = 00007;
    public static final int S_IROTH = 00004;
    public static final int S_IWOTH = 00002;
    public static final int S_IXOTH = 00001;
    
    /**
     * Set context of the running application.
     */
    public static void setContext(Context context) {
    	mContext = context;
    }

    /**
     * Get path of the water mark.
     */
    public static String waterMarkPath() {
        // rootPath creates the subdirectory but returns only the root, so the name is appended
        // again, e.g. "/sdcard/" becomes "/sdcard/watermark/".
        return rootPath("watermark/") + "watermark/";
    }
    
    /**
     * Get path of the temporary water mark.
     */
    public static String waterMarkTempPath() {
        return rootPath("watermarktmp/") + "watermarktmp/";
    }

    /**
     * Get path of a water mark file.
     *
     * @param temporary  Whether the file is placed in the temporary water mark path.
     */
    public static File buildWatermarkFile(boolean temporary) {
        String path;
        File destinationFile;

        if (temporary)
            path = waterMarkTempPath() + String.valueOf(getID());
        else
            path = waterMarkPath() + String.valueOf(getID());

        destinationFile =  new File(path + "." + extension);

        // Draws fresh ids until no file with that name exists.
        while (destinationFile.exists()) {
            path = waterMarkPath() + String.valueOf(getID());
            destinationFile =  new File(path + "." + extension);
        }
        setFilePermissions(destinationFile.getAbsolutePath(),
            S_IRWXU | S_IRGRP | S_IXGRP | S_IROTH | S_IXOTH, -1, -1);

        return destinationFile;
    }
    
    /**
     * Precondition: setContext must have been called if neither candidate exists, since the
     * fallback reads the files directory from mContext. Returns the cached root ending in a slash,
     * not the subdirectory.
     */
    public static String rootPath(String pathname) {
    	
    	// Searched only while nothing is cached; once stored, the root is reused by every later
    	// call.
    	if (mRootPath == null) {
    		/* Check a path can be searched is */    	
	    	String []path = {
	    			"/mnt/mmc0p2/anprint/",
	    			"/sdcard/"
	    	};
	    	mRootPath = searchRootPath(path);
    	}
    	
    	if (mRootPath == null) {
	        /* If dynamic search can not find the valid path, we use application
	         * private according to default context .
	         */
	        File file = mContext.getFilesDir();  // application private root dir
	        File f = new File(file.getPath() + "/" + pathname);
	        f.mkdir();
	        setFilePermissions(f.getAbsolutePath(),
        	        S_IRWXU | S_IRGRP | S_IXGRP | S_IROTH | S_IXOTH, -1, -1);	        
	        // Caching the private directory sends later calls to the else branch, which creates
	        // each subdirectory under this same root.
	        mRootPath = file.getPath() + "/";
    	} else {
    		/* Find available path and formating with the parameter */
    		if (mRootPath.equalsIgnoreCase("/sdcard/")) {
    			File file = new File("/sdcard/" + pathname);
    			if (!file.exists()) {
    				file.mkdir();
			    	setFilePermissions(file.getAbsolutePath(),
			    		S_IRWXU | S_IRGRP | S_IXGRP | S_IROTH | S_IXOTH, -1, -1);
    			}
    		} else {
    			File file = new File(mRootPath + pathname);
    			if (!file.exists()) {
    				file.mkdir();
			    	setFilePermissions(file.getAbsolutePath(),
			    		S_IRWXU | S_IRGRP | S_IXGRP | S_IROTH | S_IXOTH, -1, -1);
    			}	    		
    		}  		
    	}
        return mRootPath;
    }
	
    /* Only for /mnt/mmc0p2/anprint/" and "/sdcard/" */    
	private static String searchRootPath(String[] path) {
		String found = null;
		
		for (String s : path) {
			File f = new File(s);
			if (f.exists()) {
				found = s;
				break;
			}
		}
		
		return found;
	}

    /**
     * Set file permission.
     *
     * @param  String file - path of the file
     */
    public static int setFilePermissions(String file, int mode,
            int uid, int gid) {
        try {
            Class fileUtils = Class.forName("android.os.FileUtils");
            Method setPermissions =
            fileUtils.getDeclaredMethod("setPermissions",
                    Class.forName("java.lang.String"), int.class, int.class,
                            int.class);
            return (Integer) setPermissions.invoke(null, file, mode, uid,
                            gid);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "setFilePermissions(): Can't find class "
                            + "\"android.os.FileUtils\"");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "setFilePermissions(): Can't find method "
                            + "\"setPermissions\"");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "setFilePermissions(): InvocationTargetException occurred.");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "setFilePermissions(): IllegalAccessException occurred.");
        }
        return -1;
    }
    
    /**
     * Non-positive draws are negated so ids are normally positive; a draw of 0 stays 0.
     */
    public static long getID() {
        long id = random.nextLong();
        if (id <= 0L)
            id = -id;
        return id;
    }
}
