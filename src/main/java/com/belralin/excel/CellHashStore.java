/*
 * Maps row or column numbers to CellIndex values in a HashMap keyed by IntValueHolder, whose
 * hashCode is read back as the number, and renumbers keys when rows or columns are deleted or
 * inserted. Both shifts gather moved entries in a side map and merge it in after iterating, which
 * avoids changing the map mid-iteration and collisions between moved and unmoved keys.
 */
package com.belralin.excel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CellHashStore {
	public static final int MaxColumnNum = 255;
	
	/**
	 * Only MaxColumnNum turns on the 255 cap; other values leave numbers unbounded.
	 */
	public int mLimit = 0;
	/**
	 * Scratch key for get and remove only; storing it would let setValue change a live map key.
	 */
	private IntValueHolder key = null;
    private HashMap mhmap = new HashMap();
    
    public CellHashStore() {
        key = new IntValueHolder(0);
    }

    /**
     * Removes the keys in the range, then renumbers larger keys. Deleting 3..5 turns key
     * 8 into 5.
     */
    public  void   deleteFromTo(int fromRowOrColumn, int toRowOrColumn) {
         
         for(int i = fromRowOrColumn; i<=toRowOrColumn; i++){
             key.setValue(i);
             mhmap.remove(key);
         }
         Map.Entry entry = null;
         HashMap shifted = new HashMap();
         Iterator iter = mhmap.entrySet().iterator();
         while(iter.hasNext())
         {
             entry = (Map.Entry)iter.next();
             IntValueHolder entryKey = (IntValueHolder) entry.getKey();
             int tempKey = entryKey.hashCode();
             if (tempKey > toRowOrColumn)
             {
            	 shifted.put(new IntValueHolder(tempKey - (toRowOrColumn - fromRowOrColumn) - 1), entry.getValue());
            	 iter.remove();
             }
         }
         mhmap.putAll(shifted);
         return;
    }
	
    public  Set    getAllEntry()
	{
		return mhmap.entrySet();
	}
    
    public  CellIndex getHashMapValue(int index)
    {
	    CellIndex temp;
	    temp = null;
	    
	    if(mhmap.size() > 0){	
		    key.setValue(index);
		    // Null when nothing is stored under the index.
		    temp = (CellIndex)mhmap.get(key);
	    }	
	    return temp;
    }

    public  int  hashMapSize()
    {
    	return mhmap.size();
	}
    
    public  void   insertFromTo(int fromRowOrColumn,int toRowOrColumn)
	{
		Map.Entry entry = null;
		HashMap shifted = new HashMap();
        Iterator iter = mhmap.entrySet().iterator();
        while(iter.hasNext())
        {
            entry = (Map.Entry)iter.next();
            IntValueHolder entryKey = (IntValueHolder) entry.getKey();
            int tempKey = entryKey.hashCode();
            if (tempKey >= fromRowOrColumn)
            {
            	int setvalue = tempKey + (toRowOrColumn - fromRowOrColumn) + 1;
            	// Under the cap a key that would pass 255 is skipped and keeps its old number:
            	// inserting columns 3..4 moves key 3 to 5 but leaves key 254 at 254.
            	if ((mLimit == MaxColumnNum) && setvalue > MaxColumnNum)
    				continue;
            	shifted.put(new IntValueHolder(setvalue), entry.getValue());
            	iter.remove();
            }
        }
        mhmap.putAll(shifted);
        return;
	}
    
    public void    insertOrModifyValueInHashMap(CellIndex headobj)
	{
    	if ((mLimit == MaxColumnNum) && headobj.getIndex() > MaxColumnNum)
			return;
    	
	    IntValueHolder newKey = new IntValueHolder(headobj.getIndex());
  		mhmap.put(newKey,headobj);
	}
    
    public void    removeData(int index)
	{
		key.setValue(index);
	    mhmap.remove(key);
	}
}
