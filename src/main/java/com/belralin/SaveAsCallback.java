package com.belralin;

/**
 * 另存对话框的回调接口
 */
public interface SaveAsCallback
{	
	/**
	 * 当另存框中用户换路径时执行的回调函数
	 * @param lastDirectory		上次的文件夹路径
	 * @param fileName			另存的文件名
	 */
	public void startSaveAsActivity(String lastDirectory, String fileName);

	/**
	 * 点击确定后的回调
	 * @param path	另存文件路径
	 */
	public void	 saveAsed(String path);
	
	/**
	 * 点击取消后的回调
	 */
	public void	 saveAsCanceled();
}
