/*
 * Keeps rendered page bitmaps as a sliding window: current and next, plus a third slot for
 * docTypes 3 and 17. Each shift moves the pages by one slot and fills the freed slot with a single
 * shared blank placeholder.
 */
package com.belralin.docviewer;

public class ViewerRDIBS {
    public HVRDIB curRdib;
    public HVRDIB threeRdib;
    public HVRDIB nextRdib;
    public HVRDIB blankRdib;
    public int mcurPageN = 0;


    public ViewerRDIBS() {
        this.curRdib = null;
        this.nextRdib = null;
        this.threeRdib = null;
        this.blankRdib = null;
        // The blank placeholder is created once, flagged blank, and survives clear(), so the same
        // object may sit in several slots.
        this.blankRdib = new HVRDIB();
        this.blankRdib.misblank = true;
    }

    public void clear() {
        this.curRdib = null;
        this.threeRdib = null;
        this.nextRdib = null;
    }

    public void setBlankSize(int width, int height) {
        if (this.blankRdib != null) {
            this.blankRdib.setsize(width, height);
        }
    }

    public void switchBackward() {
        // Backward shift for the two-slot layout: current becomes next and the blank takes the
        // current slot.
        if ((Constant.docType != 3) && (Constant.docType != 17)) {
            this.nextRdib = this.curRdib;
            this.curRdib = this.blankRdib;
        } else {
            this.threeRdib = this.nextRdib;
            this.nextRdib = this.curRdib;
            this.curRdib = this.blankRdib;
        }
    }

    public void switchForward() {
        // For the three-slot types: cur takes next, next takes three, and three becomes the blank.
        if ((Constant.docType != 3) && (Constant.docType != 17)) {
            this.curRdib = this.nextRdib;
            this.nextRdib = this.blankRdib;
        } else {
            this.curRdib = this.nextRdib;
            this.nextRdib = this.threeRdib;
            this.threeRdib = this.blankRdib;
        }
    }
}
