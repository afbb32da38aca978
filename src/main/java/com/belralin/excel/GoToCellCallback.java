package com.belralin.excel;

/**
 * 弹出“Go To”对话框的上层回调。
 * 
 * 
 ******************************************************************************/
public interface GoToCellCallback {
	/**
	 * 回调函数
	 * 
	 * @param row
	 *            第几行
	 */
	void onRowChosen(int row);
}
