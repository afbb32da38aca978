package com.belralin.powerpoint;

/**
 * Callback for the file actions of {@link FileNameDialog}.
 */
public interface FileActionCallback {
	/**
	 * openFile receives the directory and name already joined with "/".
	 */
	void openFile(String fileName, int mode);
	/**
	 * The directory and name arrive separately, and the name may be empty.
	 */
	void saveFile(String path,String name, int mode);
}
