/*
 * Cuts the text from the first { to the last } and parses that as JSON, so the script text around
 * the object is ignored.
 */
package app.util;

import org.json.JSONObject;

/**
 * Reads the IP from the city lookup's answer, a script line around a JSON object:
 * {@code var returnCitySN = {"cip": "1.2.3.4", "cid": "110000", "cname": "北京市"};}
 */
public class IpJsonParser {

    /**
     * The "cip" value, or null when the answer holds no such object.
     */
    public static String parse(String result) {
        // A } that appears only before the first {, as in "}{", is rejected here rather than
        // passed to substring, where an end before the start would throw.
        if (result == null || result.indexOf('{') < 0 || result.lastIndexOf('}') < result.indexOf('{')) {
            return null;
        }
        try {
            // The null fallback makes a missing cip return null instead of an empty string.
            return new JSONObject(result.substring(result.indexOf('{'), result.lastIndexOf('}') + 1)).optString("cip", null);
        } catch (Exception e) {
            return null;
        }
    }
}
