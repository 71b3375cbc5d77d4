/*
 * Pads a string to a minimum length with a fill character, left or right; strings already that
 * long come back unchanged.
 */
package com.ixvaza.libraries.util;

public class StringUtils {


    public static final String padLeft(String str, int length, char c) {

        StringBuffer sb = new StringBuffer(str);
        while (sb.length() < length) {
            // Each pass prepends one c, e.g. padLeft("7", 3, '0') gives "007".
            sb.insert(0, c);
        }
        return sb.toString();
    }

    public static final String padRight(String str, int length, char c) {

        StringBuffer sb = new StringBuffer(str);
        while (sb.length() < length) {
            sb.append(c);
        }
        return sb.toString();
    }
}
