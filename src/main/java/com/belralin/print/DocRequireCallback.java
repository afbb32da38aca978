/*
 * Passes the print manager's document callbacks on to testprint. The page-count request and the
 * per-page data request go through with their option arrays and counts unchanged.
 */
package com.belralin.print;

public final class DocRequireCallback
    implements com.eg.anprint.PrtManage.DocRequireInterface
{
    final testprint owner;

    public DocRequireCallback( testprint printcommon )
    {
        super();
        owner = printcommon;
    }

    public int RequireDocTotalPageNumberCallback(int optList[], int optNum)
    {
        return owner.getPageSize(optList, optNum);
    }

    public String RequirePrintDataCallback( int optList[],
                     int optNum,
                     int pageIndex,
                     int extraList[],
                     int extraNum )
    {
        // The returned string is whatever output path testprint gives for this page index.
        return owner.getOutputPath(optList, optNum, pageIndex, extraList, extraNum);
    }
}
