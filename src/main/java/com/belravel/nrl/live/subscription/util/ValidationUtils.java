/*
 * Computes a SHA-1 digest of a string and renders it as lowercase hexadecimal. SHA1 encodes the
 * text, hashes the bytes in one update call and hands the 20-byte digest to convertToHex, which
 * writes two characters per byte, giving 40 characters.
 */
package com.belravel.nrl.live.subscription.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ValidationUtils {

    // SHA-1 of the ISO-8859-1 bytes of the text, as lowercase hex
    public static String SHA1(String text)
            throws NoSuchAlgorithmException, UnsupportedEncodingException  {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        // Characters that ISO-8859-1 cannot encode are replaced with '?' by String.getBytes, so
        // distinct inputs can produce the same hash.
        byte[] textBytes = text.getBytes("iso-8859-1");
        md.update(textBytes, 0, textBytes.length);
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b:data) {
            // The mask keeps only bits 4 to 7, which matters for negative bytes: (byte)0xAF
            // sign-extends to 0xFFFFFFAF, shifts to 0x0FFFFFFA, and masks to 0xA.
            int halfByte = (b >>> 4) & 0x0F;
            int twoHalves = 0;
            // The loop runs exactly twice, high nibble first: twoHalves is 0 on the first test
            // (continue) and 1 on the second (stop), so 0xAF becomes "af".
            do {
                // Values 0 to 9 map to '0' to '9', and 10 to 15 map to 'a' to 'f'.
                buf.append((0 <= halfByte) && (halfByte <= 9) ? (char) ('0' + halfByte) : (char) ('a' + (halfByte - 10)));
                halfByte = b & 0x0F;
            } while(twoHalves++ < 1);
        }
        return(buf.toString());
    }
}
