/*
 * Hashes text with MD5 and returns the digest as upper-case hexadecimal, for use as a sign string.
 */
package com.cyreto.compass.znzlibray.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** The MD5 of the UTF-8 text, as upper-case hex. */
    public static String createSign(String text) {
        try {
            // The text is encoded as UTF-8 before hashing, so the same characters give the same
            // digest whatever the device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each signed byte into 0 to 255, and %02X pads to two digits: byte
                // -1 gives "FF", byte 10 gives "0A", so 16 bytes always make 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no catch for a digest name that is fixed here.
            throw new IllegalStateException(e);
        }
    }
}
