package com.belralin.excel;

import static com.belralin.excel.CellAddressUtils.magnitude;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.HashSet;
import java.util.Vector;

/**
 * Rewrites cell refs in formula text when cells, rows or columns are inserted or deleted, using
 * zero-based column and row with absolute parts stored as ~value (negative), so that column A and
 * row 1, which are zero, keep their absolute marker.
 */
public class FormulaRefAdjuster {
    SheetCells sheet;

    // Cells whose formulas are being followed by isCellRefOutside.
    private final HashSet<Point> visitingCells = new HashSet<Point>();

    public FormulaRefAdjuster(SheetCells sheet) {
        this.sheet = sheet;
    }

    /**
     *  Adjusts a zero based cell ref for the deletion of useRegion and returns
     *  the result as a string in A1 notation. Returns #REF! if choice is
     *  EN_SHIFTCELLSUP or EN_SHIFTCELLSLEFT and the ref lies in the cells that
     *  are removed. Negative coordinates mark absolute parts of the ref.
     */
    private String adjustCellRef(int col, int row,
            Rect useRegion, InsertDeleteChoice choice)
    {
        // Shifting works on magnitudes; the absolute sign is put back afterwards.
        int adjustedCol = magnitude(col);
        int adjustedRow = magnitude(row);
        switch(choice) {
            case EN_ENTRIECOLUMN:
                // Refs left of the deleted columns stay put. Example: deleting columns 2..4 moves
                // column 6 to 3, so G becomes D.
                if (adjustedCol > useRegion.right)
                    adjustedCol -= (useRegion.right - useRegion.left) + 1;
                break;

            case EN_ENTRIEROW:
                // Example: deleting row 2 moves zero-based row 4 to 3, so C5 becomes C4.
                if (adjustedRow > useRegion.bottom)
                    adjustedRow -= (useRegion.bottom - useRegion.top) + 1;
                break;

            case EN_SHIFTCELLSLEFT:
                // Only refs in the rows top..bottom, at or right of left, move; they slide left by
                // the region width.
                if (adjustedRow >= useRegion.top && adjustedRow <= useRegion.bottom &&
                    adjustedCol >= useRegion.left) {

                    if (adjustedCol <= useRegion.right)
                        return "#REF!";

                    adjustedCol -= (useRegion.right - useRegion.left) + 1;
                }
                break;

            case EN_SHIFTCELLSUP:
                if (adjustedCol >= useRegion.left && adjustedCol <= useRegion.right &&
                    adjustedRow >= useRegion.top) {

                    if (adjustedRow <= useRegion.bottom)
                        return "#REF!";

                    adjustedRow -= (useRegion.bottom - useRegion.top) + 1;
                }
                break;

            default:
                break;
        }

        // Back to the 1-based row of A1 notation, so zero-based row 3 is written as 4.
        adjustedRow++;

        if (col < 0) adjustedCol =  ~adjustedCol;
        if (row < 0) adjustedRow = ~adjustedRow;

        return CellAddressUtils.cellAddress(adjustedCol, adjustedRow );
    }

    /**
     * Returns the text before the first delimiter of the passed in string,
     * or null if the string is empty or starts with a delimiter.
     */
    private String extractRefPrefix(String somestring) {
        if (somestring == null || somestring.length() == 0)
            return null;

        int i;
        for(i = 0; i < somestring.length(); i++)
            if (isRefDelimiter(somestring.charAt(i)))
                break;

        // Example: "A1+B2" gives "A1", "+B2" gives null, and text with no delimiter comes back
        // whole.
        return i > 0 ? somestring.substring(0,i) : null;
    }

    /**
     * Characters that end a cell ref in a formula.
     */
    private boolean isRefDelimiter(char c) {
        // '$' is not listed, so absolute markers stay inside the ref text.
        switch(c) {
            case ':':
            case ' ':
            case '+':
            case '-':
            case '*':
            case '/':
            case '^':
            case '<':
            case '>':
            case '=':
            case '%':
            case '(':
            case ')':
            case ',':
            case '&':
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns false if the ref lies in refRegion or, for a cell holding a
     * formula, if any ref of that formula does.
     */
    private boolean isCellRefOutside(Point refPos,
                                                   Rect refRegion)
    {
        // Absolute parts are negative, so the cell is looked up by magnitude.
        cellData refCell = sheet.getCell(magnitude(refPos.x), magnitude(refPos.y));
        String mayRef = null;

        if (refCell != null) {
            mayRef = refCell.mFormulaString;
        }

        Point cellKey = new Point(magnitude(refPos.x), magnitude(refPos.y));

        if (cellKey.x >= refRegion.left && cellKey.x <= refRegion.right &&
            cellKey.y >= refRegion.top && cellKey.y <= refRegion.bottom)
        {
            return false; // cell ref is directly in refRegion
        }
        else if (mayRef != null && visitingCells.add(cellKey)) {
            try {
                return allRefsOutside(mayRef, refRegion);
            } finally {
                visitingCells.remove(cellKey);
            }
        }
        
        return true;
    }
    
    /**
     * Checks if all refs in the formula are outside of refRegion.
     */
    private boolean allRefsOutside(String expr, Rect refRegion)
    {
        Vector refRes = findRefSpans(expr);

        /* create an array of points for each cellref we found */
        Point refs[] = refRes != null && refRes.size() > 0 ?
                   new Point[refRes.size()] : null;

        if (refs != null) {
            for(int i = 0; i < refRes.size(); i++) {
                RefSpan res = (RefSpan)refRes.elementAt(i);
                refs[i] = parseCellPoint(expr.substring(res.start, res.start + res.length));
                refs[i].y -= Integer.signum(refs[i].y);   // zero based, as the region and the cell lookup are

                // Stops at the first ref inside the region; later refs are not parsed.
                if (!isCellRefOutside(refs[i], refRegion))
                    return false;
            }
        }

        return true;
    }

    /**
     * Adjusts the refs of the formula for the deletion of refRegion.
     * Refs into the deleted cells become #REF!. Returns null if the
     * formula has no refs.
     */
    public NamePair shiftFormulaRefsForDelete(String expr, Rect refRegion, InsertDeleteChoice choice) {
        NamePair adjustedExpr = new NamePair();
        // name receives the rewritten formula; value becomes "#REF!" when any ref hits the region,
        // directly or through a referenced cell's formula.
        adjustedExpr.name = new String();

        Vector refRes = findRefSpans(expr);

        /* create an array of points for each cellref we found */
        Point refs[] = refRes != null && refRes.size() > 0 ?
        new Point[refRes.size()] : null;

        /* now create an array of strings that have the mapped formula */
        String valueStrs[] = refRes != null && refRes.size() > 0 ?
                    new String[refRes.size()] : null;                

        /* parse the refs into points then work out how the refs move */
        if (refs != null) {
            for(int i = 0; i < refRes.size(); i++) {
                RefSpan res = (RefSpan)refRes.elementAt(i);
                refs[i] = parseCellPoint(expr.substring(res.start, res.start + res.length));
                refs[i].y -= Integer.signum(refs[i].y);   // 1 based to 0 based; an absolute (negative) row keeps its sign.

                if (!isCellRefOutside(refs[i], refRegion))
                    adjustedExpr.value = "#REF!";

                // Refs inside the deleted region become #REF!, and only the others reach
                // adjustCellRef.
                if (magnitude(refs[i].x) < refRegion.left || magnitude(refs[i].x) > refRegion.right ||
                    magnitude(refs[i].y) < refRegion.top || magnitude(refs[i].y) > refRegion.bottom) {
                    valueStrs[i] = adjustCellRef(refs[i].x, refs[i].y, refRegion, choice);
                } else {
                    valueStrs[i] = "#REF!";
                }
            }

            /* string together the formula to build the new expr */
            int lastEnd = 0;
            // findRefSpans returns spans in ascending, non-overlapping order, so copying the text
            // between spans and each replacement in turn rebuilds the formula.
            for(int i = 0; i < refRes.size(); i++) {
                RefSpan res = (RefSpan)refRes.elementAt(i);
                adjustedExpr.name += expr.substring(lastEnd, res.start);
                adjustedExpr.name += valueStrs[i];
                lastEnd = res.start + res.length;
            }

            adjustedExpr.name += expr.substring(lastEnd);
        }
        else
            return null;

        return  adjustedExpr;
    }

    /**
     * Adjusts the refs of the formula for the insertion of insertRegion,
     * using the InsertDeleteChoice passed in. Returns null if the formula
     * has no refs.
     */
    public NamePair shiftFormulaRefsForInsert(String expr, Rect insertRegion, InsertDeleteChoice choice) {
        NamePair adjustedExpr = new NamePair();
        adjustedExpr.name = new String();

        Vector refRes = findRefSpans(expr);

        /* create an array of points for each cellref we found */
        Point refs[] = refRes != null && refRes.size() > 0 ?
                   new Point[refRes.size()] : null;

        /* now create an array of strings that have the mapped formula */
        String valueStrs[] = refRes != null && refRes.size() > 0 ?
                    new String[refRes.size()] : null;                

        /* parse the refs into points then work out if the refs need expanding*/
        if (refs != null) {
            for(int i = 0; i < refRes.size(); i++) {
                RefSpan res = (RefSpan)refRes.elementAt(i);
                refs[i] = parseCellPoint(expr.substring(res.start, res.start + res.length));
                refs[i].y -= Integer.signum(refs[i].y);   // 1 based to 0 based; an absolute (negative) row keeps its sign.
                valueStrs[i] = expandCellRef(refs[i].x, refs[i].y, insertRegion, choice);
            }

            /* string together the formula to build the new expr */
            int lastEnd = 0;
            for(int i = 0; i < refRes.size(); i++) {
                RefSpan res = (RefSpan)refRes.elementAt(i);
                adjustedExpr.name += expr.substring(lastEnd, res.start);
                adjustedExpr.name += valueStrs[i];
                lastEnd = res.start + res.length;
            }

            adjustedExpr.name += expr.substring(lastEnd);
        }
        else
            return null;

        return  adjustedExpr;
    }

    /**
     *  Adjusts a zero based cell ref for the insertion of useRegion and
     *  returns the result as a string in A1 notation. Refs at or beyond the
     *  inserted cells move by the size of the region. Negative coordinates
     *  mark absolute parts of the ref.
     */
    private String expandCellRef(int col, int row,
            Rect useRegion, InsertDeleteChoice choice)
    {
        int adjustedCol = magnitude(col);
        int adjustedRow = magnitude(row);              
        switch(choice) {      
             case EN_ENTRIEROW: 
                // Refs at or below the first inserted row move. Example: inserting rows 3..4 moves
                // zero-based row 5 to 7, written as row 8.
                if (adjustedRow >= useRegion.top)
                    adjustedRow += (useRegion.bottom - useRegion.top) + 1;
 
                break;

             case EN_ENTRIECOLUMN:
                if (adjustedCol >= useRegion.left)
                    adjustedCol += (useRegion.right - useRegion.left) + 1;
     
                break;
                        
            case EN_SHIFTCELLSLEFT:
                // Only refs in the rows top..bottom, at or right of left, move right by the region
                // width.
                if (adjustedRow >= useRegion.top && adjustedRow <= useRegion.bottom &&
                    adjustedCol >= useRegion.left) {

                    adjustedCol += (useRegion.right - useRegion.left) + 1;
                }
                break;

            case EN_SHIFTCELLSUP:
                if (adjustedCol >= useRegion.left && adjustedCol <= useRegion.right &&
                    adjustedRow >= useRegion.top) {

                    adjustedRow += (useRegion.bottom - useRegion.top) + 1;
                }
                break;
                        
            default:
                break;
        }

        adjustedRow++;

        int adjustedCol2 = col >= 0 ? adjustedCol : ~adjustedCol;
        int adjustedRow2 = row >= 0 ? adjustedRow : ~adjustedRow;

        return CellAddressUtils.cellAddress(adjustedCol2, adjustedRow2 );
    }

    /**
     * Check to see if the string passed in is a cell address.
     * An address is a column part followed by a row part, each optionally
     * led by a '$'.
     */
    private boolean isCellAddress(String string) {
        String curStr = new String();
        boolean foundRow = false;
        boolean foundCol = false;

        // Example: "$B$12" splits into "$B" and "$12".
        while ( (curStr = nextRefToken(string)) != null) {
            if ( isColumnPart(curStr)) {
                if (foundCol)
                    return false;    // can't have more than one column address
                foundCol = true;
            }
            else if ( isRowPart(curStr)) {
                if (!foundCol || foundRow)
                    return false;    // need exactly one column address first.
                foundRow = true;
            }

            // Every token is at least one character long, so the loop always ends.
            string =  string.substring(curStr.length(), string.length());
        }

        // Both parts are needed: "B12" passes, while "B" or "12" alone does not.
        return foundCol && foundRow;
    }

    /**
     * Is string passed in a column part of a cell address: one or two
     * letters, '$' aside.
     */
    private boolean isColumnPart(String str) {
        if (str == null || str.length() == 0)
            return false;

        int colNamePW = 0;
        int i = 0;

        while (i < str.length()) {
            if (str.charAt(i) != '$') {
                // can't accept anything but a letter
                if (!CellAddressUtils.isLetter(str.charAt(i)))
                    return false;       // Invalid column address

                colNamePW++;
            }

            ++i;
        }

        // One or two letters only, so longer column names do not match.
        return colNamePW > 0 && colNamePW < 3;
    }

    /** 
     * Is the string passed in a valid row part of a cell address: one to
     * five digits, '$' aside.
     */
    private boolean isRowPart(String str) {
        if (str == null || str.length() == 0)
            return false;

        int rowDigPW = 0;

        for(int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '$') {
                // can't accept anything but a digit
                if (!CellAddressUtils.isDigit(str.charAt(i)))
                {
                    return false;
                }

                rowDigPW++;
            }
        }

        // One to five digits, so row numbers up to 99999 are accepted.
        return rowDigPW > 0 && rowDigPW < 6;
    }

    /**
     * Extract the next column or row part of a cell ref from the passed in
     * string and return it.
     */
    private String nextRefToken(String tmp) {
        if (tmp == null || tmp.length() == 0)
            return null;

        int i;
        boolean foundDollar = false;
        boolean foundCol = false;
        boolean foundRow = false;
        // A token ends at a second '$', at a letter after digits or at a digit after letters;
        // other characters are carried along.
        for(i = 0; i < tmp.length(); i++) {
            if (tmp.charAt(i) == '$') {
                if (foundDollar)
                    return tmp.substring(0,i);
                foundDollar = true;
            }
            else if (CellAddressUtils.isLetter(tmp.charAt(i))) {
                if (foundRow) return tmp.substring(0,i);
                foundCol = true;
            }
            else if (CellAddressUtils.isDigit(tmp.charAt(i))) {
                if (foundCol) return tmp.substring(0,i);
                foundRow = true;
            }
        }

        // No boundary found, so the rest of the string is one token.
        return tmp.substring(0,i);
    }

    /**
     * Searches the string for cell refs. If there are none the result is
     * null. Otherwise it is a vector of RefSpan objects holding the start
     * and the length of each ref.
     */
    private Vector findRefSpans(String expr) {
        Vector rts = null;

        if (expr == null)
            return rts;

        String subStr = new String();
        String str2 = new String();

        // Example: in "SUM(A1)" the word "SUM" is skipped whole, so letters inside a word never
        // start a ref, and "A1" is recorded at offset 4 with length 2.
        for(int i = 0; i < expr.length(); i++) {
            str2 = expr.substring(i);

            /* take the text up to the next delimiter */
            if ( (subStr = extractRefPrefix(str2)) != null) {
                if (isCellAddress(subStr)) {
                    if (rts == null)
                        rts = new Vector();
                    rts.add(new RefSpan(i, subStr.length()));
                    // Together with the loop's own increment this also steps over the delimiter
                    // after the ref.
                    i += subStr.length();
                }
                else {
                    if(isRefDelimiter(str2.charAt(0))) {
                        i++;
                    }
                    else {
                        i += subStr.length();
                    }
                }
            }
        }

        return rts;
    }   

    /**
     * Parse the A1 notation cell address contained in the passed in string.
     * x gets the column, y the row; absolute parts are negative. Returns
     * null if column or row is missing.
     */
    private Point parseCellPoint(String refAddr) {
        Point rp = new Point();

        String str = new String(refAddr);

        // Uppercasing lets "b2" parse the same as "B2".
        str = str.toUpperCase();

        boolean foundCol = false;
        boolean foundRow = false;
        String tmp;

        while ( (tmp = nextRefToken(str)) != null ) {
            if ( isColumnPart(tmp) ) {
                if (tmp.charAt(0) == '$')
                { // 0->A, 1->B, etc.
                    if (tmp.length() == 2)
                        rp.x = ~(tmp.charAt(1) - 0x41);
                    else if (tmp.length() == 3)
                        rp.x = ~((tmp.charAt(1) - 0x41 + 1) * 26 + tmp.charAt(2) - 0x41);
                    else
                        return null;

                    foundCol = true;
                }
                else {

                    // Example: "C" gives 2, and "$C" gives ~2 (-3) above.
                    if (tmp.length() == 1)
                        rp.x = (tmp.charAt(0) - 0x41);
                    else if (tmp.length() == 2)
                        rp.x = (tmp.charAt(0) - 0x41 + 1) * 26 + tmp.charAt(1) - 0x41;
                    else
                        return null;

                    foundCol = true;
                }
          }
          else if ( isRowPart(tmp) ) {
              if (tmp.charAt(0) == '$') {
                  // The row stays 1-based here, so "$12" gives ~12 (-13); five digits at most cannot
                  // overflow an Integer.
                  rp.y = new Integer(tmp.substring(1));
                  rp.y = ~rp.y;
                  foundRow = true;
              }
              else {
                  rp.y = new Integer(tmp);
                  foundRow = true;
              }
            }
            
            str = str.substring(tmp.length());
        }

        if (!foundRow || !foundCol)
            return null;

        return rp;
    }
    
}
