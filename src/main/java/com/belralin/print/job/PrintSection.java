/*
 * Groups page items under one title and page index; the status text shows this index.
 */
package com.belralin.print.job;

class PrintSection {
    int pageIndex;
    String title;
    PrintItem[] children;
    final PrintController manager;

    PrintSection(PrintController manager) {
        this.manager = manager;
    }
}
