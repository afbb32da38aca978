/*
 * Keeps CellIndex entries sorted by index in a Vector and renumbers them when columns are deleted
 * or inserted. The merge-aware methods cast entries to cellData, whose mcol marks a merge head by
 * a width above 1 and a continuation by a negative offset back to its head, with bmerge set. They
 * find a same-row head at vector position i + mcol, so continuation columns must sit in
 * consecutive positions after the head.
 */
package com.belralin.excel;

import java.util.Vector;

public class MergeableCellVector {
	public static final int MaxColumnNum = 255;
	
	public int mLimit = 0;
    public Vector mvector = new Vector();
    
    /**
     * Turns the continuation at beginPostion into a head of width pmcol (at least 1) and row
     * pmrow, then renumbers the continuations after it -1, -2, ... up to the next entry with mcol
     * of 0 or more; a position past the end, a null or a non-continuation leaves all unchanged.
     */
    private void changeMergeBeginPostion(int beginPostion,int pmcol,int pmrow)  
    {
    	if(beginPostion > mvector.size() -1)
    	{
    		return;
    	}
    	
    	cellData pData;
    	short beginIndex;
    	int i;
    	
    	pData = (cellData) mvector.elementAt(beginPostion);
    	if(null == pData )
    	{
    		return;
    	}
    	
    	if(pData.mcol >= 0)
    	{
    		return;
    	}
    	else
    	{
    		beginIndex = (short)0;
    		pData.mcol = (short) pmcol;
    		if (pData.mcol == 0) pData.mcol = 1;
    		pData.mrow = (short) pmrow;
    		pData.bmerge = false;
    		
    		for(i = beginPostion + 1; i < mvector.size(); i++)
    		{
    			cellData temp = (cellData) mvector.elementAt(i);
    			if(null == temp || temp.mcol >= 0)
    			{
    				return;
    			}
    			else
    			{
    				beginIndex--;
    				temp.mcol = beginIndex;
    			}
    		}
    	}	 	
    }
    
    /**
     * Adds change to the offsets of consecutive continuations from beginIndex on, so with one
     * column deleted between them and their head, -3 becomes -2.
     */
    private void changeMergeBeginPostionIndex(int beginIndex, int change) {
		for (int i = beginIndex; i < mvector.size(); i++) {
			cellData temp = (cellData) mvector.elementAt(i);
			if (temp.mcol >= 0)
				break;
			else {
				temp.mcol += change;
			}
		}
	}

    /**
     * Because entries are sorted, this is the largest index, or 0 when empty.
     */
    public int LastRowIndex()
	{
		int result;
		if( 0 != mvector.size() )
		{
			CellIndex condition = (CellIndex)mvector.elementAt(mvector.size()-1);
			result = condition.mindex;
		}
		else
			result = 0;
		return result;
	}
    

    // 实现单元格的删除：找到第一个满足的mindex, 然后后面的mindex全部前移
    public  void    deleteFromTo(int fromRowOrColumn, int toRowOrColumn)
	{
		CellIndex condition;

		// The scan starts at the first stored index inside the range, or at 0 when none is stored,
		// and walks backwards so remove(i) never shifts entries not yet visited.
		int vectorSize = mvector.size();
		int beginPostion = 0;
		
		//计算begin的值
		for(int begin = fromRowOrColumn; begin <= toRowOrColumn; begin++)
		{
			beginPostion = findPostion(begin);
			if(beginPostion != -1)
				break;
		}
		if(beginPostion == -1)
			beginPostion = 0;
		
		for(int i = vectorSize - 1; i >= beginPostion; i--)
		{
			condition = (CellIndex)mvector.elementAt(i);
			if(condition.getIndex() >= fromRowOrColumn && condition.getIndex() <= toRowOrColumn)
			{
				//remove掉
				mvector.remove(i);
				continue;
			}
			if(condition.getIndex() > toRowOrColumn)
			{
				//改变数值
				condition.setIndex(condition.getIndex() - (toRowOrColumn - fromRowOrColumn) - 1);
				continue;
			}
		}
		return;
	}
    
    /**
     * Deletes columns like deleteFromTo but first repairs merges the range cuts. The entry at
     * toColumn, seen first, fixes what follows it; each other deleted continuation in its head's
     * row shrinks that head by one.
     */
    public  void deleteColumn_deleteFromToWithMerge(int fromColumn, int toColumn)

	{
		CellIndex condition;
		cellData tempcell;
		int vectorSize = mvector.size();
		int beginPostion = 0;
		int changePostion = 0;
		
		//计算begin的值
		for(int begin = fromColumn; begin <= toColumn; begin++)
		{
			beginPostion = findPostion(begin);
			if(beginPostion != -1)
				break;
		}
		if(beginPostion == -1)
			beginPostion = 0;

		for(int i = vectorSize - 1; i >= beginPostion; i--)
		{	
			condition = (CellIndex)mvector.elementAt(i);
			tempcell = (cellData) condition;
			if( condition.getIndex() >= fromColumn && condition.getIndex() <= toColumn )
			{
				boolean BisEnd;
				BisEnd = (condition.getIndex() == toColumn);
				if(BisEnd == true)
				{
					// Example: head at 4 with mcol 3; deleting column 4 makes column 5 a head of
					// width 2 and column 6 offset -1, then both shift down to 4 and 5.
					if(tempcell.mcol > 1)
					{
						changePostion = tempcell.mcol - 1;
						changeMergeBeginPostion(i + 1,changePostion, tempcell.mrow);
					}
					else if(tempcell.mcol == 0)
					{
						changePostion = 1;
						changeMergeBeginPostionIndex(i + 1,changePostion); 
					}else if (tempcell.mcol < 0 && tempcell.bmerge) {
						// change counts deleted columns from fromColumn through this one; mcol +
						// change above 0 means the range also covers the head at position i +
						// mcol.
						int change = (tempcell.getIndex() - fromColumn + 1);
						cellData others = (cellData) mvector
								.elementAt(tempcell.mcol + i);
						if (tempcell.mcol + change > 0) {
							// Remaining width is head width plus the negative offset minus one:
							// head at 2 with width 4 and columns 1..3 deleted leaves column 4 as
							// head of width 2.
							changePostion = others.mcol + tempcell.mcol - 1;
							if (tempcell.mrow == 0) {
								changeMergeBeginPostion(i + 1, changePostion,
										others.mrow);
							} else {
								changeMergeBeginPostionIndex(i + 1, change);
							}
						} else {
							// Example: head at 2 with mcol 5, deleting 4..5: column 5 (offset -3,
							// change 2) shrinks the head to 4 and moves column 6 from -4 to -2;
							// column 4 then shrinks it to 3.
							if (others.mcol > 1 && tempcell.mrow == 0)
								others.mcol = (short) (others.mcol - 1);
							changePostion = change;
							changeMergeBeginPostionIndex(i + 1, changePostion);
						}
					}
				}
				else if(tempcell.mcol < 0 && tempcell.bmerge && tempcell.mrow == 0)
				{
					cellData others = (cellData) mvector.elementAt(tempcell.mcol + i);
					if(others.mcol > 1)
						others.mcol = (short) (others.mcol - 1);
				}
				
				//remove掉
				mvector.remove(i);
			}
			if(condition.getIndex() > toColumn)
			{
				//改变数值
				int  tempresult= condition.getIndex() - (toColumn - fromColumn) - 1;
				condition.setIndex( tempresult);
				continue;
			}
		}
		return;
	}
    
    
    
    
	/**
	 * Binary search over ascending indexes for the position holding exactly rowOrcolumn, or -1;
	 * after checking both ends it keeps the target between beginIndex and endIndex until they are
	 * adjacent. Example: [1,3,7,9] and 7 moves beginIndex 0, 1, 2, then returns 2.
	 */
	public  int 	findPostion(int rowOrcolumn)
	{
		int beginIndex = 0;
		int startIndex = 0;
		int endIndex = mvector.size() - 1;
		
		int vectorLength = endIndex;
		int plusResult;
		
		if (vectorLength == -1)
			return -1;
		
		if(vectorLength == 0)
		{
			startIndex = (((CellIndex)mvector.elementAt(vectorLength)).getIndex()==rowOrcolumn ) ? startIndex:-1;
			return startIndex;
		}
		
		CellIndex beginCellIndex = (CellIndex)mvector.elementAt(beginIndex);		
		CellIndex endCellIndex = (CellIndex)mvector.elementAt(endIndex);
		if(rowOrcolumn > endCellIndex.mindex)
		{
			return -1;
		}
		else if (rowOrcolumn == endCellIndex.mindex)
			return endIndex;
		
		if (rowOrcolumn < beginCellIndex.mindex)
			return -1;
		else if (rowOrcolumn == beginCellIndex.mindex)
			return beginIndex;
		
		// 二分查找
		while((endCellIndex.getIndex() > beginCellIndex.getIndex()) )
		{
			plusResult=beginIndex + endIndex;
			startIndex = plusResult/2;
			
			if(startIndex == beginIndex)

			{
				if(((CellIndex)mvector.elementAt(beginIndex)).mindex == rowOrcolumn)
					return beginIndex;
				else
					return -1;
			}
			
			CellIndex startCellIndex = (CellIndex)mvector.elementAt(startIndex);
			if(rowOrcolumn >= startCellIndex.getIndex())
			{
				beginIndex = startIndex;
			}
			else
			{
				endIndex = startIndex;
			}

		}
		return -1;
	}
	
	/**
	 * Same search, but returns where rowOrcolumn belongs: an equal entry's position or the first
	 * larger one's, 0 when empty and the size when past the last. Example: [1,3,7,9] and 5 returns
	 * 2.
	 */
	public  int findinsertPostion(int rowOrcolumn)
	{
		int beginIndex = 0;
		int startIndex = 0;
		int endIndex = mvector.size() - 1;
		
		int vectorLength = endIndex;
		int plusResult;
		
		if (vectorLength == -1)
			return 0;
		
		if(vectorLength == 0)
		{
			startIndex = (((CellIndex)mvector.elementAt(vectorLength)).getIndex()<rowOrcolumn ) ? 1:0;
			return startIndex;
		}

		CellIndex beginCellIndex = (CellIndex)mvector.elementAt(beginIndex);		
		CellIndex endCellIndex = (CellIndex)mvector.elementAt(endIndex);
		if(rowOrcolumn > endCellIndex.mindex)
		{
			startIndex = endIndex + 1;
			return startIndex;
		}
		else if (rowOrcolumn == endCellIndex.mindex)
			return endIndex;
		
		if (rowOrcolumn < beginCellIndex.mindex)
			return 0;
		else if (rowOrcolumn == beginCellIndex.mindex)
			return beginIndex;
		
		// 二分查找
		while((endCellIndex.getIndex() > beginCellIndex.getIndex()) )
		{
			plusResult=beginIndex + endIndex;
			startIndex = plusResult/2;
			
			if(startIndex == beginIndex)

			{
				if(((CellIndex)mvector.elementAt(beginIndex)).mindex == rowOrcolumn)
					return beginIndex;
				else
					return beginIndex+1;
			}
			
			CellIndex startCellIndex = (CellIndex)mvector.elementAt(startIndex);
			if(rowOrcolumn >= startCellIndex.getIndex())
			{
				beginIndex = startIndex;
			}
			else
			{
				endIndex = startIndex;
			}

		}
		return -1;
	}
	
	public  void    insertFromTo(int fromRowOrColumn,int toRowOrColumn)
	{
		CellIndex condition ;
		int vectorSize = mvector.size();
		int beginPostion = 0;
		
		//计算begin的值, 即从这个值以后的都要改变其mindex值
		for(int begin = fromRowOrColumn; begin <= toRowOrColumn; begin++)
		{
			beginPostion = findPostion(begin);
			if(beginPostion != -1)
				break;
		}
		if(beginPostion == -1)
			beginPostion = 0;
		
		// Entries at or above fromRowOrColumn move up by the range length. Under the 255 cap the
		// first entry that would pass 255 and every entry after it are dropped.
		for(int i = beginPostion; i <vectorSize; i++)
		{
			condition = (CellIndex)mvector.elementAt(i);
			int setvalue= condition.getIndex() + (toRowOrColumn - fromRowOrColumn) + 1;
			if( condition.getIndex() < fromRowOrColumn )
				continue;
			if ((mLimit == MaxColumnNum) && setvalue > MaxColumnNum)
			{
				mvector.setSize(i);
				break;
			}
			condition.setIndex( setvalue);
		}

		return;
	}
	
	/**
	 * Stores cellIndex at its sorted position, replacing an entry with the same index; over the
	 * cap it is dropped.
	 */
	public  void    insertOrModifyValueInVector(CellIndex cellIndex)
	{
		if ((mLimit == MaxColumnNum) && cellIndex.getIndex() > MaxColumnNum)
			return;
		int position;
		int sizeVector;
		CellIndex previousCellIndex = null;
		
		position = findinsertPostion(cellIndex.getIndex());
		
		sizeVector = mvector.size();
		if (position < sizeVector)
			previousCellIndex = (CellIndex) mvector.elementAt(position);
		
		if (previousCellIndex == null ) //需要插在数组最后
		{
			mvector.insertElementAt(cellIndex, position);

		}
		else if (previousCellIndex != null && previousCellIndex.getIndex() == cellIndex.getIndex()) // 数值相同，替换
		{
			mvector.remove(position);
			mvector.insertElementAt(cellIndex, position);
		}
		else
		{	
			mvector.insertElementAt(cellIndex, position);
		}
		return;
	}
	
	/**
	 * Shifting first frees columns fromColumn..toColumn before widenMergesAtInsert writes
	 * continuation entries into them.
	 */
	public void    insert_insertFromToWithMerge(int fromColumn,int toColumn,int frow,SheetCells owncells)
	{
		insertFromTo(  fromColumn, toColumn);
		widenMergesAtInsert( fromColumn, toColumn, frow, owncells);

		return;
	}
	
	
	/**
	 * If the column just before the insertion heads or belongs to a multi-column merge, the head
	 * is widened by the inserted count. Continuation entries -1, -2, ... are then written after
	 * it. Example: a head at column 2 with mcol 3, after 2 columns are inserted at 3, becomes mcol
	 * 5 with columns 3..6 holding -1..-4.
	 */
	private void widenMergesAtInsert(int fromColumn, int toColumn, int frow,
			SheetCells owncells) {
		int beginPostion2;
		int beginIndex;
		int mergeWidth;
		int colOffset;
		cellData tempcell;
		int pbegin;
		cellData mcell;
		cellData previouscell;

		if (fromColumn > 0) {
			int vectorSize = mvector.size();
			beginPostion2 = 0;
			// 计算begin的值
			for (pbegin = fromColumn; pbegin <= toColumn; pbegin++) {
				beginPostion2 = findPostion(pbegin);
				if (beginPostion2 != -1)
					break;
			}
			if (beginPostion2 == -1)
				beginPostion2 = 0;
			for (int i = beginPostion2; i < vectorSize; i++) {
				mcell = (cellData) mvector.elementAt(i);
				if (mcell == null)
					continue;
				else if (mcell.getIndex() == (fromColumn - 1) && mcell.mcol != 1) {
					if (mcell.mcol > 1) {
						mcell.mcol = (short) (mcell.mcol
								+ (toColumn - fromColumn + 1));
						beginIndex = mcell.getIndex();
						mergeWidth = mcell.mcol;
					} else if (mcell.mcol <= 0) {
						// The head lies at column index + mcol and row mrow + frow; with mrow 0 it
						// is in this vector at position i + mcol and widened here, otherwise only
						// its width is read from owncells.
						previouscell = owncells.getCell(mcell.mcol
								+ mcell.getIndex(), mcell.mrow + frow);
						mergeWidth = previouscell.mcol;
						if (mcell.mrow == 0) {
							previouscell = (cellData) mvector
									.elementAt(mcell.mcol + i);
							previouscell.mcol = (short) (previouscell.mcol
									+ (toColumn - fromColumn + 1));
							mergeWidth = previouscell.mcol;
							beginIndex = previouscell.getIndex();
						} else
							beginIndex = mcell.getIndex() + mcell.mcol;
					} else
						continue;

					// 插入tempcell的值
					colOffset = 0;
					// insertOrModifyValueInVector replaces entries already in these columns, which
					// renumbers old continuations that were shifted right.
					for (int m = (beginIndex + 1); m < (beginIndex + mergeWidth); m++) {
						colOffset = colOffset - 1;
						tempcell = new cellData();
						tempcell.bmerge = true;
						tempcell.mrow = mcell.mrow;
						if (tempcell.mrow > 0)
							tempcell.mrow = 0;
						tempcell.mcol = (short) colOffset;
						tempcell.setIndex(m);
						insertOrModifyValueInVector(tempcell);
					}
				}
			}
		}
	}
}
