/*
 * Converts between A1-style cell references and zero-based column and row numbers, and offers the
 * small character and number-text checks the dialogs use. columnName writes a column as letters,
 * parseCellRef reads one or two letters plus digits into a Point, and cellAddress writes a
 * reference back, adding "$" before any part stored as a negative (complemented) value. None of
 * the methods keep state.
 */
package com.belralin.excel;

import android.graphics.Point;

public class CellAddressUtils {
	
	public static boolean isDigit( char c )
	{
		if (c >= '0' && c <= '9')
			return true;
		else
			return false;
	}
	
    /**
     * Letters are built right to left: each pass takes num % 26 as the letter and carries num / 26
     * - 1, so 0 gives "A", 25 gives "Z", and 27 gives 'B' then carries 0 for 'A', giving "AB".
     */
    public static String columnName( int column )
    {
        String buffer = new String( );
        int num = column;
        do {
            char ch = (char) ('A' + num % 26);
            buffer = String.valueOf(ch)+buffer;
            num = num / 26 - 1;
        } while (num >= 0);
        return buffer;
    }

    /**
     * Accepts an optional sign at index 0, digits, at most one dot, and an 'E' only when it sits
     * third from the end, so "1.5E10" passes while "1E+5" fails on the '+'. A lone dot is rejected
     * up front.
     */
    public static boolean isNumeric(String str){
        if(str==null||str.length()<=0||(str.length()==1&&str.charAt(0)=='.')){
            return false;
        }
        int dotCount=0;
        for(int i=0;i<str.length();i++){
            char c=str.charAt(i);
            if(c=='-'||c=='+'){
                if(i!=0){
                    return false;
                }
                continue;
            }
            if(c=='.'){
                dotCount++;
                continue;
            }
            if(c<'0'||c>'9'){
                if(c=='E'&&i==str.length()-3){
                    continue;
                }
                return false;
            }
        }
        if(dotCount>=2){
            return false;
        }
        return true;

    }
    
    public static boolean isLetter( char c )
    {
        if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z')
            return true;
        else
            return false;
    }

    public static boolean isUpperLetter( char c )
    {
        if (c >= 'A' && c <= 'Z')
            return true;
        else
            return false;
    }

    /**
     * 从英文字符串类型的行号转成标准的点坐标
     * 
     * @param s
     *            单元格引用字符串
     * @param pt
     *            输出的点坐标
     * @return 引用是否有效
     */
    public static boolean parseCellRef( final String s, Point pt )
    {
        // Upper-casing first lets lower-case references such as "b7" parse.
        String cellRef = s.toUpperCase( );

        int len = cellRef.length( );
        if (len > 8 || len < 2)
            return false;

        char[] ch = cellRef.toCharArray( );
        int type = 0;

        // type counts the leading letters: 1 when the second char is a digit, 2 when it is a
        // letter. One letter allows at most five digits; two letters need a first letter from A to
        // I.
        if (isDigit(ch[1]) )
        {
            if (!isUpperLetter( ch[0] ) || len >= 7)
                return false;
            type = 1;
        }
        else if (isUpperLetter(ch[1]))
        {
            if (ch[0] < 'A' || ch[0] > 'I')
                return false;
            type = 2;
        }

        // type equals len only for two letters with no digits (e.g. "AB"), which falls through to
        // false.
        if (type != len)
        {
            for (int i = type; i < len; i++)
            {
                if (!isDigit(ch[i]) )
                    return false;
            }
            if (type == 1)
            {
                // "C5" gives x = 2 and y = 4; row "0" gives y = -1 and is rejected below. pt is
                // written before the range checks, so a false return can still leave it changed.
                pt.x = ch[0] - 'A';
                int n;
                n = new Integer( cellRef.substring( 1 ) ).intValue( ) - 1;
                pt.y = n;

                if (pt.y < 0 || pt.y > 65535)
                    return false;
                else
                    return true;
            }
            else if (type == 2)
            {
                // "AB12" gives x = (0 + 1) * 26 + 1 = 27 and y = 11; columns above 256 are
                // rejected.
                pt.x = (ch[0] - 'A' + 1) * 26 + (ch[1] - 'A');
                if (pt.x > 256)
                    return false;
                int n;
                n = new Integer( cellRef.substring( 2 ) ).intValue( ) - 1;
                pt.y = n;

                if (pt.y < 0 || pt.y > 65535)
                    return false;
                else
                    return true;
            }
            else
                return false;
        }

        return false;
    }
    /**
     * 点坐标行列号转成相应的标准字符串
     * 超过26列的：双字母
     * 
     * @param col
     * @param row
     * @return
     */
    public static String cellAddress( int col, int row )
    {
        String str = new String( );
        if (col < 0)
            str += "$";
        str += columnName( magnitude( col ) );
        if (row < 0)
            str += "$";
        str += magnitude( row );
        return str;
    }

    // The column or row that a ref part holds, absolute (~value) or not.
    static int magnitude( int part )
    {
        return part < 0 ? ~part : part;
    }

    public static String cellAddress( Point pt )
    {
        // Adds 1 because parseCellRef stores zero-based rows, so Point(2, 4) prints "C5".
        return cellAddress( pt.x, pt.y + 1 );
    }

}
