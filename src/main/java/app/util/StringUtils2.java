/*
 * Null-tolerant text helpers: an emptiness check and an int parse that falls back to 0 instead of
 * throwing.
 */
package app.util;

/**
 * String helpers of the QY SDK.
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 0 for a null or non-numeric text.
     */
    public static int toInt(String text) {
        try {
            // Surrounding blanks are trimmed first, so " 42 " gives 42; text out of int range,
            // such as "3000000000", also lands in the catch and gives 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
