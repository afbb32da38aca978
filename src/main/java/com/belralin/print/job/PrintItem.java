/*
 * Page entry linked to the following entry through next, and to its section.
 */
package com.belralin.print.job;

class PrintItem {
    String title;
    int pageIndex;
    PrintSection section;
    PrintItem next = null;
    final PrintController manager;

    PrintItem(PrintController manager) {
        this.manager = manager;
    }
}
