/*
 * Builds the list of usable storage directories. The primary external storage comes first, then
 * each new mount point whose /proc/mounts line starts with /dev/block/vold/. Entries that are not
 * existing directories are then dropped, and the primary storage is dropped unless it is mounted.
 * Each call rebuilds one shared static list.
 */
package com.belralin.net;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * 外部存储
 *
 */
public class StorageUtil {

	private static ArrayList storagePaths = new ArrayList();
	private static ArrayList mountList = new ArrayList();
	
	/**
	 * Returns the shared list itself, so a list obtained earlier is cleared and refilled by the
	 * next call.
	 */
	public static ArrayList getStoragePaths(){
		if(storagePaths != null){
			storagePaths.clear();
		}
		addMountedVolumes();
		removeInvalidPaths();
		return storagePaths;
		
	}


	@SuppressWarnings("unchecked")
	private static void addMountedVolumes() {
		/*
		 * /dev/block/vold/disk:179,65
		 * /proc/mounts
		 */
		// The device's primary external storage (/mnt/sdcard on the devices this was written for)
		// heads the list.
		File sdcard = Environment.getExternalStorageDirectory();
		if (sdcard != null && sdcard.isDirectory()) {
			storagePaths.add(sdcard.getPath());
		}
		
		// /proc/mounts  找到所有包含 /dev/block/vold/ 字段的路径，放到ArrayList
		
		Scanner scanner;
		try {
			scanner = new Scanner(   new File("/proc/mounts"));
			String  line;
			while (scanner.hasNext()) {
		         line = scanner.nextLine();  
		         if(line.startsWith("/dev/block/vold/")){
		        	 // A /proc/mounts line holds fields separated by spaces, so index 1 is the
		        	 // mount point.
		        	 String mountPath = line.split(" ")[1];  //以空格分割，第二个就是路径。
		        	 if(!storagePaths.contains(mountPath)){ //不要与添加到首位的/mnt/sdcard重复
		        		 storagePaths.add(mountPath);
		        	 }
		         }
		         
		        }
		} catch (Exception e) { 
			// If /proc/mounts cannot be read, only the primary storage entry, if any, remains.
			e.printStackTrace();
		}
		
		
	}


	/*
	 * 这里的文件夹都是需要存在的，检查每个路径是否存在，不存在就删除
	 * 存在文件夹，不是/mnt/sdcard,不需要检查是否挂载
	 * 是/mnt/sdcard,需要检查是否挂载
	 */
	private static void removeInvalidPaths() {
		File file = new File("/mnt/sdcard/");
		for(int pos =0; pos < storagePaths.size();pos++){
			String path = (String)storagePaths.get(pos);
			file = new File(path);
			if(!file.exists() || !file.isDirectory()){
				// Stepping pos back rechecks the element that shifted into this index. With [a, b,
				// c] and b missing, pos goes from 1 to 0, and the loop next checks c at index 1.
				storagePaths.remove(pos);
				pos--;
			}
			else if(path.equals(Environment.getExternalStorageDirectory().getPath())){
				// The primary storage is kept only when it reports MEDIA_MOUNTED.
				String state =  Environment.getExternalStorageState();
				if(!Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)){
					storagePaths.remove(pos);
					pos--;
				}
			}
		}
	}

}
