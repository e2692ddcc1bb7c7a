/*
 * Helpers for file paths and content: MD5 digests of files written as uppercase hex, blank checks,
 * extension lookup, joining path parts with the platform separator, and reading text assets. The
 * MD5 methods funnel into computeFileMd5, which streams the file through a DigestInputStream, and
 * toHexString turns its bytes into text. A blank path or an unreadable file yields null bytes and
 * an empty hex string.
 */
package com.norsavan.android.app.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.norsavan.android.app.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PathBuilder {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static byte[] computeMd5Bytes(final String path) {
        return computeFileMd5(toFile(path));
    }

    public static String computeMd5Hex(final File file) {
        byte[] md5Bytes = computeFileMd5(file);
        return toHexString(md5Bytes);
    }

    public static String toHexString(final byte[] bytes) {
        if (bytes == null)
            return "";
        int length = bytes.length;
        if (length <= 0)
            return "";
        char[] buf = new char[length << 1];
        for (int i = 0, j = 0; i < length; i++) {
            // The mask removes sign extension. Byte 0xAB is -85, shifting gives -6, and & 0x0F
            // leaves 10, written 'A'. The low nibble then gives 'B', producing "AB".
            buf[j++] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            buf[j++] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(buf);
    }

    public static String getFileMd5(final String path) {
        File file = isBlank(path) ? null : new File(path);
        // A blank path becomes a null file, so the result is "" rather than an exception.
        return computeMd5Hex(file);
    }

    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path) || (path.lastIndexOf(".") == -1))
            return "";
        // The extension keeps its dot, so "a/b.txt" gives ".txt".
        return path.substring(path.lastIndexOf("."));
    }

    public static File toFile(final String path) {
        return isBlank(path) ? null : new File(path);
    }

    public static boolean isBlank(final String s) {
        if (s == null)
            return true;
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static byte[] computeFileMd5(final File file) {
        if (file == null)
            return null;
        MessageDigest messageDigest;
        DigestInputStream digestInputStream = null;
        try {
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                digestInputStream = new DigestInputStream(
                        new FileInputStream(file), messageDigest);
                byte[] buffer = new byte[256 * 1024];
                while (digestInputStream.read(buffer) > 0) ;
                messageDigest = digestInputStream.getMessageDigest();
                return messageDigest.digest();
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
            }
        } finally {
            // The stream is closed whether the digest succeeded or failed.
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String joinPath(String base, String... subPaths) {
        String targetPath = base;
        // An empty or null base is returned unchanged, and empty parts are skipped. So
        // joinPath("a", "b", "", "c") gives "a/b/c" with a "/" separator.
        if (!TextUtils.isEmpty(base)) {
            for (String subPath : subPaths) {
                if (!TextUtils.isEmpty(subPath))
                    targetPath += File.separator + subPath;
            }
        }
        return targetPath;
    }

    public static String joinFilePath(File parentDir, String... subPaths) {
        if (parentDir != null) {
            return joinPath(parentDir.getPath(), subPaths);
        }
        return "";
    }

    public static String readAssetText(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            // Lines are appended without line breaks. On an IOException, the text read so far is
            // returned, which may be empty.
            while ((line = br.readLine()) != null)
                builder.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String readDefaultAssetText(String fileName) {
        // Uses MyApplication.globalContext, which must be set before this is called.
        return readAssetText(fileName, MyApplication.globalContext);
    }
}
