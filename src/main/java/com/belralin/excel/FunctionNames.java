/*
 * Lists formula function signatures in four categories for a picker. getFunctionsByCategory maps
 * indices 0 to 4 in categoryNames order to those arrays, and index 0 or any unknown index gets a
 * sorted merge of all four. The merge is rebuilt on every call, while single categories return the
 * static arrays themselves.
 */
package com.belralin.excel;

import java.util.Arrays;

public class FunctionNames {
	static final String[] dateFunctions = {
		"DATE(year,month,day)",
	    "DAY(serial_number)",
	    "HOUR(serial_number)",
	    "MINUTE(serial_number)",
	    "MONTH(serial_number)",
	    "NOW()",
	    "SECOND(serial_number)",
	    "TIME(hour,minute,second)",
	    "TODAY()",
	    "WEEKDAY(serial_number,return_type)",
	    "YEAR(serial_number)",
	};
	static final String[] mathFunctions = {
		"ABS(number)",
	    "ACOS(number)",
	    "ASIN(number)",
	    "ATAN(number)",
	    "ATAN2(x_num,y_num)",
	    "COS(number)",
	    "DEGREES(angle)",
	    "EVEN(number)",
	    "EXP(number)",
	    "FACT(number)",
	    "INT(number)",
	    "LN(number)",
	    "LOG(number,base)",
	    "LOG10(number)",
	    "ODD(number)",
	    "PI()",
	    "POWER(number,power)",
	    "PRODUCT(number1,number2,...)",
	    "RADIANS(number)",
	    "ROUND(number,num_digits)",
	    "SIN(number)",
	    "SQRT(number)",
	    "SUM(number1,number2,...)",
	    "TAN(number)",
	};
	static final String[] textFunctions = {
		"EXACT(text1,text2)",
		"FIND(find_text,within_text,...)",
		"LEFT(text,num_chars)",
		"LEN(text)",
		"LOWER(text)",
		"MID(text,start_num,num_chars)",
		"PROPER(text)",
		"REPLACE(old_text,start_num,num_chars,new_text)",
		"REPT(text,number_times)",
		"RIGHT(text,num_chars)",
		"SUBSTITUTE(text,old_text,new_text,instance_num)",
		"TRIM(text)",
		"UPPER(text)",
		"VALUE(text)",
	};
	static final String[] logicalFunctions = {
		"AND(logical1.logical2,...)",
	    "FALSE()",
	    "IF(logical_test,value_if_true,value_if_false)",
	    "NOT(logical)",
	    "OR(logical1,logical2,...)",
	    "TRUE()",
	};
	
	static final String[] categoryNames = {
		"All",
		"DateandTime",
		"MathandTrig",
		"Text",
		"Logical",
	};
	
	/**
	 * Copies copyList into list starting at offset and returns the next free index. Starting from
	 * 0 with 11 date entries, it returns 11.
	 */
	private static int copyInto(String[] list, String[] copyList, int offset) {
		int i;
		for (i = 0; i < copyList.length; i++) {
			list[i + offset] = copyList[i];
		}
		return (i + offset);
	}
	
	/**
	 * Offsets run 11, 35, 49 and 55, filling exactly the 55 slots allocated. The sort compares
	 * whole signature strings, so "LOG(" comes before "LOG10(" because '(' is less than '1'.
	 */
	static String[] allFunctions() {
		String[] all = new String[
		    dateFunctions.length +
			mathFunctions.length +
			textFunctions.length +
			logicalFunctions.length];
		 int offset = 0;
		 offset = copyInto(all, dateFunctions, offset);
		 offset = copyInto(all, mathFunctions, offset);
		 offset = copyInto(all, textFunctions, offset);
		 offset = copyInto(all, logicalFunctions, offset);
		 Arrays.sort(all);
		 return all;
	}
	
	public static String[] getFunctionsByCategory(int category) {
		String[] categoryList;
		switch (category) {
		case 0: // all
			categoryList = allFunctions();
			break;
		case 1: // date and time
			categoryList = dateFunctions;
			break;
		case 2: // math and trig
			categoryList = mathFunctions;
			break;
		case 3: // text
			categoryList = textFunctions;
			break;
		case 4: // logical
			categoryList = logicalFunctions;
			break;
        default:
			categoryList = allFunctions();
			break;
		}
		return categoryList;
	}
	
}
