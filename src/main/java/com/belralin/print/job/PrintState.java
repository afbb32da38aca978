package com.belralin.print.job;

import com.eg.anprint.PrtManage.DocRequireInterface;
import com.eg.anprint.PrtManage.PrtDocInterface;

import java.io.ByteArrayOutputStream;

/**
 * Settings and progress of one print job. The byte fields hold values from -128 to 127.
 */
public class PrintState {
    public PrtDocInterface document;
    public DocRequireInterface docRequire;
    final PrintController manager;
    public String documentName;
    public boolean grayscale;
    public byte copies;
    public byte duplex;
    public int pageCount;
    public byte collate;
    public byte quality;
    public byte paperType;
    public int printerCount;
    public int endPage;
    public String printerName;
    public byte margin;
    public byte zoom;
    public byte scale;
    public byte density;
    public byte contrast;
    public byte brightness;
    public String connectAddress;
    public boolean landscape;
    public boolean autoFit;
    public boolean cancelled;
    int totalPages;
    public int[] paperSize;
    ByteArrayOutputStream outputBuffer;
    int[] scaledSize;
    int[] lastSize;
    PrintSection[] sections;
    String[] pageTitles;
    PrintItem rootItem;
    int sectionCount;
    int itemCount;
    int currentPage;
    boolean rendering;
    boolean printing;
    boolean waiting;
    boolean dismissAfterClose;
    int printerPosition;

    public PrintState(PrintController manager) {
        this.manager = manager;
        // Only these two-element size arrays are allocated here; other fields start as null, 0 or
        // false.
        this.scaledSize = new int[2];
        this.lastSize = new int[2];
    }
}
