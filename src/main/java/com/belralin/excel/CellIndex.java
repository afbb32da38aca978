/*
 * Mutable holder for one integer index, starting at zero, with a getter and a setter.
 */
package com.belralin.excel;

public class CellIndex {
    public int mindex;

    public CellIndex(){
        mindex = 0;
    }

    public int getIndex() {
        return mindex;
    }
    public void setIndex(int index) {
        this.mindex = index;
    }
}
