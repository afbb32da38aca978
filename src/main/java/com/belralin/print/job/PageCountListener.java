/*
 * Callback that receives one integer page count from the print controller.
 */
package com.belralin.print.job;

public interface PageCountListener {
    void onPageCount(int i);
}
