/*
 * Holds one print job's settings and progress, shared by the controller, its threads and the
 * handler. Public fields carry options such as copies, duplex and connectAddress; package fields
 * track the page sequence, the output buffer and the waiting and dismissal flags.
 */
package com.belralin.print.job;

import com.eg.anprint.PrtManage.DocRequireInterface;
import com.eg.anprint.PrtManage.PrtDocInterface;

import java.io.ByteArrayOutputStream;

public class PrintState {
    public PrtDocInterface document;
    public DocRequireInterface docRequire;
    final PrintController manager;
    public String backgroundFile;
    public boolean backgroundFirstOnly;
    public byte nUp;
    public byte emulator;
    public int copies;
    public byte pageSize;
    public byte colorMode;
    public byte duplex;
    public int documentType;
    public int port;
    public String watermarkFile;
    public byte mirror;
    public byte nUpOrder;
    public byte quality;
    public byte fitBackground;
    public byte nUpOrientation;
    public byte nUpBorder;
    public String connectAddress;
    public boolean collate;
    public boolean inOrder;
    public boolean discovered;
    int totalPages;
    public int[] pageList;
    /**
     * Message 51 calls collateCopies only when this buffer is non-null.
     */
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
    int collateCount;

    public PrintState(PrintController manager) {
        this.manager = manager;
        // scaledSize and lastSize are allocated here with two slots each, while the other array
        // fields start as null.
        this.scaledSize = new int[2];
        this.lastSize = new int[2];
    }
}
