/*
 * Stand-in for com.ceyuim.util.IMMD5Util (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: md5To32 gives the MD5 of a text as 32 lower-case hex digits (used as cache file names).
 */
package com.ceyuim.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IMMD5Util {

    public static String md5To32(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
