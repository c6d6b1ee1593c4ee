/*
 * Hashes a string with a named MessageDigest algorithm over its UTF-8 bytes and returns the digest
 * as lowercase hexadecimal, two characters per byte. A null input, or an algorithm name the
 * platform rejects, yields null instead.
 */
package com.pingan.ai.invigilation.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {

    public static String sha(String originalString, String type) throws UnsupportedEncodingException {
        String value = null;
        if (originalString != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(type);
                byte[] bytes = messageDigest.digest(originalString.getBytes("utf-8"));
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < bytes.length; i++) {
                    // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff"
                    // rather than "ffffffff".
                    String hex = Integer.toHexString(bytes[i] & 0xFF);
                    // A value like 0x0A becomes "a", so a leading zero keeps every byte at two
                    // characters.
                    if (hex.length() == 1) {
                        stringBuffer.append("0");
                    }
                    stringBuffer.append(hex);
                }
                value = stringBuffer.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

}
