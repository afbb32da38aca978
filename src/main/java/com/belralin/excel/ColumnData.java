package com.belralin.excel;

/**
 * 列数据类
 * 
 * 一个列数据信息包含如下信息：
 * 
 * 1.列号
 * 
 * 2.包含的Cell信息
 *
 */
public class ColumnData extends CellIndex{
	/**
	 * 
	 * 保存列数据的列表
	 * 
	 */
    private ColumnDataVector columns;

    /**
     * 构造函数
     * 
     * @param indexInDatas
     * 列号
     */
	public ColumnData(int indexInDatas)
	{
		// mindex is inherited from CellIndex and holds the column number given here.
		mindex =indexInDatas;
		columns = new ColumnDataVector(255);
	}	
    
	
	/**
	 * 获取当前列数据对象中Cell存储的实例
	 * 
	 * 
	 * @return Cell实例
	 */
	public ColumnDataVector getColumns() {
		return columns;
	}

}
