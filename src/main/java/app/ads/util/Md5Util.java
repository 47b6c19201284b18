/*
 * Produces a lowercase hex MD5 digest of a string after appending a fixed suffix; null or empty
 * input returns an empty string without hashing.
 */
package app.ads.util;

import java.security.MessageDigest;

/**
 * <> MD5加密 </>
 * 
 */
public class Md5Util {

    /**
     * <> 拼接盐值后计算MD5，空输入返回空串 </>
     * */
    public static String md5(String inputString) {
        if (inputString == null || inputString.equals("")) {
            return "";
        } else {
            inputString += "YOUR_MD5_SALT";
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] md5Bytes = digest.digest(inputString.getBytes());
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = ((int) md5Bytes[i]) & 0xff;
                // Pads values below 16, e.g. byte 0x0a becomes "0a" rather than "a", so the result
                // is always 32 characters.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
