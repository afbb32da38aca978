/*
 * Returns pattern.matcher(s); DrawingView's text methods split lines through it.
 */
package com.eg.android.sketch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RegexHelper {

    public static Matcher matcher(Pattern pattern, String s) {
	return pattern.matcher(s);
    }

}
