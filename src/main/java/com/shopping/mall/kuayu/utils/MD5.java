/*
 * Turns a string into an MD5 hex digest, for example for request signing or password hashing by
 * callers.
 */
package com.shopping.mall.kuayu.utils;

import java.security.MessageDigest;

/**
 * MD5 digest of a string's UTF-8 bytes as 32 lower-case hex characters.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String GetMD5Code(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f drops sign extension. For byte 0xA7 (-89), >> 4 gives -6, and masking
                // that gives 10, so 'a'; the low nibble 7 gives '7'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (Exception e) {
            // MD5 and UTF-8 exist on every Java platform, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
