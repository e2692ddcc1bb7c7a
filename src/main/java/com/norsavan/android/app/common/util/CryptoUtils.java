/*
 * Provides static helpers for Base64 encoding and decoding with its own lookup tables, AES and DES
 * encryption and decryption through javax.crypto, MD5 hex digests, and random digit strings. The
 * encode table maps 6-bit values to alphabet bytes, and the decode table built in the static
 * initializer maps them back. Both Base64 decoders first strip every byte that is neither in the
 * alphabet nor '='. The AES helpers pair up: encryptAesToBase64 encrypts UTF-8 text with
 * CipherKeys.AES_KEY and Base64-encodes it, and decryptAesBase64 reverses that with the same key
 * and CHARSET_NAME. The DES helpers exchange ciphertext as hex strings through ConversionUtil and
 * return an empty string on any failure.
 */
package com.norsavan.android.app.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Charset that encryptAesToBase64 uses to turn Base64 bytes into a String and that
     * decryptAesBase64 uses to turn decrypted bytes into text; it is public and not final, so
     * reassigning it changes both of them.
     */
    public static String CHARSET_NAME = "utf-8";

    /**
     * The index is a 6-bit value from 0 to 63 and the entry is its Base64 character; encodeBase64
     * masks every index with 0x3f so it stays in range.
     */
    public final static byte[] BASE64_ENCODE_TABLE =
            new byte[]{
                    (byte) 'A',
                    (byte) 'B',
                    (byte) 'C',
                    (byte) 'D',
                    (byte) 'E',
                    (byte) 'F',
                    (byte) 'G',
                    (byte) 'H',
                    (byte) 'I',
                    (byte) 'J',
                    (byte) 'K',
                    (byte) 'L',
                    (byte) 'M',
                    (byte) 'N',
                    (byte) 'O',
                    (byte) 'P',
                    (byte) 'Q',
                    (byte) 'R',
                    (byte) 'S',
                    (byte) 'T',
                    (byte) 'U',
                    (byte) 'V',
                    (byte) 'W',
                    (byte) 'X',
                    (byte) 'Y',
                    (byte) 'Z',
                    (byte) 'a',
                    (byte) 'b',
                    (byte) 'c',
                    (byte) 'd',
                    (byte) 'e',
                    (byte) 'f',
                    (byte) 'g',
                    (byte) 'h',
                    (byte) 'i',
                    (byte) 'j',
                    (byte) 'k',
                    (byte) 'l',
                    (byte) 'm',
                    (byte) 'n',
                    (byte) 'o',
                    (byte) 'p',
                    (byte) 'q',
                    (byte) 'r',
                    (byte) 's',
                    (byte) 't',
                    (byte) 'u',
                    (byte) 'v',
                    (byte) 'w',
                    (byte) 'x',
                    (byte) 'y',
                    (byte) 'z',
                    (byte) '0',
                    (byte) '1',
                    (byte) '2',
                    (byte) '3',
                    (byte) '4',
                    (byte) '5',
                    (byte) '6',
                    (byte) '7',
                    (byte) '8',
                    (byte) '9',
                    (byte) '+',
                    (byte) '/'
            };
    /**
     * Inverse of BASE64_ENCODE_TABLE, indexed by ASCII code. Entries stay -1 for every byte
     * outside the alphabet, including '=', and isBase64Char relies on that to reject other
     * characters.
     */
    public final static byte[] BASE64_DECODE_TABLE = new byte[128];   // (0-127)

    static {
        // Every entry starts as -1, so only the ranges set below count as Base64 characters.
        for (int i = 0; i < 128; i++) {
            BASE64_DECODE_TABLE[i] = (byte) -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            BASE64_DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            // Lowercase letters follow the 26 uppercase ones, so 'a' maps to 26 and 'z' maps to
            // 51.
            BASE64_DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            // Digits take 52 to 61; for example, '7' maps to 59.
            BASE64_DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        BASE64_DECODE_TABLE['+'] = (byte) (62);
        BASE64_DECODE_TABLE['/'] = (byte) (63);
    }

    /**
     * Uses the same bare "AES" transformation and key conversion as encryptAes, so the two are
     * inverses. The key's bytes come from the platform default charset and must number 16, 24 or
     * 32, otherwise init throws.
     */
    public static byte[] decryptAes(byte[] aString, String aKey) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(aKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(aString);
    }

    /**
     * Decodes filtered Base64 text. The loop decodes every whole 4-character group except the last
     * one, and the final group is handled separately according to its padding. The filtered text
     * must have at least 2 characters or the padding checks throw StringIndexOutOfBoundsException,
     * and its length must be a multiple of 4 for the sizes to line up.
     */
    public static byte[] decodeBase64(String data) {

        String filterBase64String = filterBase64String(data);

        byte[] result;
        // Output length follows the padding: each group yields 3 bytes, a final group ending "=="
        // yields 1, and a final group ending "=" yields 2. For "TWFuTQ==" (8 chars) the size is
        // (8/4-1)*3+1 = 4.
        if (filterBase64String.charAt(filterBase64String.length() - 2) == '=') {
            result = new byte[((filterBase64String.length() / 4) - 1) * 3 + 1];
        } else if (filterBase64String.charAt(filterBase64String.length() - 1) == '=') {
            result = new byte[((filterBase64String.length() / 4) - 1) * 3 + 2];
        } else {
            result = new byte[(filterBase64String.length() / 4) * 3];
        }

        int j = 0;
        // Stops before the last group so that padding characters, which decode to -1, never enter
        // the full 3-byte formula.
        for (int i = 0; i < filterBase64String.length() - 4; i += 4, j += 3) {

            byte byte1 = BASE64_DECODE_TABLE[filterBase64String.charAt(i)];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String.charAt(i + 1)];
            byte byte3 = BASE64_DECODE_TABLE[filterBase64String.charAt(i + 2)];
            byte byte4 = BASE64_DECODE_TABLE[filterBase64String.charAt(i + 3)];

            // Four 6-bit values make 24 bits. The first byte is all 6 bits of byte1 plus the top 2
            // bits of byte2, and so on; the byte cast drops any bits shifted past 8.
            result[j] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[j + 1] = (byte) ((byte2 << 4) | (byte3 >> 2));
            result[j + 2] = (byte) ((byte3 << 6) | (byte4));
        }

        // Tail for "xx==", where only the first two characters carry data. "TQ==" gives T=19 and
        // Q=16, so (19<<2)|(16>>4) = 77, which is 'M'.
        if (filterBase64String.charAt(filterBase64String.length() - 2) == '=') {
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 4)];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 3)];
            result[result.length - 1] = (byte) ((byte1 << 2) | (byte2 >> 4));
        } else if (filterBase64String.charAt(filterBase64String.length() - 1) == '=') {
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 4)];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 3)];
            byte byte3 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 2)];
            result[result.length - 2] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[result.length - 1] = (byte) ((byte3 >> 2) | (byte2 << 4));
        } else {
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 4)];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 3)];
            byte byte3 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 2)];
            byte byte4 = BASE64_DECODE_TABLE[filterBase64String.charAt(filterBase64String.length() - 1)];
            result[result.length - 3] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[result.length - 2] = (byte) ((byte2 << 4) | (byte3 >> 2));
            result[result.length - 1] = (byte) ((byte3 << 6) | (byte4));
        }

        return result;
    }

    /**
     * Same algorithm as decodeBase64 but on raw bytes, so decryptAesBase64 can pass in the text's
     * bytes directly. The same length rules apply, and input that is too short throws
     * ArrayIndexOutOfBoundsException here.
     */
    public static byte[] decodeBase64Raw(byte[] bt) {

        byte[] filterBase64String = filterBase64Bytes(bt);

        byte[] result;
        if (filterBase64String[filterBase64String.length - 2] == '=') {
            result = new byte[((filterBase64String.length / 4) - 1) * 3 + 1];
        } else if (filterBase64String[filterBase64String.length - 1] == '=') {
            result = new byte[((filterBase64String.length / 4) - 1) * 3 + 2];
        } else {
            result = new byte[(filterBase64String.length / 4) * 3];
        }

        int j = 0;
        for (int i = 0; i < filterBase64String.length - 4; i += 4, j += 3) {

            // Indexes stay within 0 to 127 because filterBase64Bytes keeps only bytes that
            // isBase64Char accepts, and all of those are non-negative.
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String[i]];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String[i + 1]];
            byte byte3 = BASE64_DECODE_TABLE[filterBase64String[i + 2]];
            byte byte4 = BASE64_DECODE_TABLE[filterBase64String[i + 3]];

            result[j] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[j + 1] = (byte) ((byte2 << 4) | (byte3 >> 2));
            result[j + 2] = (byte) ((byte3 << 6) | (byte4));
        }

        if (filterBase64String[filterBase64String.length - 2] == '=') {
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 4]];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 3]];
            result[result.length - 1] = (byte) ((byte1 << 2) | (byte2 >> 4));
        } else if (filterBase64String[filterBase64String.length - 1] == '=') {
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 4]];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 3]];
            byte byte3 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 2]];
            result[result.length - 2] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[result.length - 1] = (byte) ((byte3 >> 2) | (byte2 << 4));
        } else {
            byte byte1 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 4]];
            byte byte2 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 3]];
            byte byte3 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 2]];
            byte byte4 = BASE64_DECODE_TABLE[filterBase64String[filterBase64String.length - 1]];
            result[result.length - 3] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[result.length - 2] = (byte) ((byte2 << 4) | (byte3 >> 2));
            result[result.length - 1] = (byte) ((byte3 << 6) | (byte4));
        }

        return result;
    }

    /**
     * Accepts '=' plus every byte whose decode-table entry is not -1. Negative bytes, such as the
     * high bytes of UTF-8 text, are rejected before they could index the table.
     */
    public static boolean isBase64Char(byte c) {
        if ((c & 0xff) == '=') {
            return true;
        } else if (c < 0 || c >= 128) {
            return false;
        } else {
            return BASE64_DECODE_TABLE[c] != -1;
        }
    }

    /**
     * Inverse of encryptDes: the hex ciphertext becomes bytes, is decrypted with DES in ECB mode
     * with PKCS5 padding, and the plaintext is rendered to hex and then back to a String through
     * ConversionUtil. Bad hex, a wrong key or bad padding all end in the catch and yield an empty
     * string.
     */
    public static String decryptDes(String result) {

        String key = "CHANGEME";

        try{

            SecretKeySpec k = new SecretKeySpec(key.getBytes("utf-8"),"DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);

            String bytesToHex = ConversionUtil.bytesToHex(cipher.doFinal(ConversionUtil.hexToBytes(result)));

            return ConversionUtil.hexToString(bytesToHex);
        }catch(Exception e) {
        }

        return "";
    }

    /**
     * Copies the accepted bytes in order into a scratch array the size of the input, then trims it
     * to the count kept; "TQ==\n" yields the 4 bytes of "TQ==". Empty input yields an empty array.
     */
    public static byte[] filterBase64Bytes(byte[] bytes) {
        byte[] tempArray = new byte[bytes.length];
        int j = 0;
        for (int i = 0; i < bytes.length; i++) {
            if (isBase64Char(bytes[i])) {
                tempArray[j++] = bytes[i];
            }
        }

        byte[] resultArray = new byte[j];

        System.arraycopy(tempArray, 0, resultArray, 0, j);

        return resultArray;
    }

    /**
     * String counterpart used by decodeBase64. Each char is narrowed to a byte for the check, and
     * the original char is appended when it is accepted.
     */
    public static String filterBase64String(String string) {
        StringBuffer buf = new StringBuffer();
        int len = string.length();
        for (int i = 0; i < len; i++) {
            if (isBase64Char((byte) string.charAt(i))) {
                buf.append(string.charAt(i));
            }
        }
        return buf.toString();
    }

    /**
     * Plaintext is always encoded as UTF-8, while the key uses the platform default charset. The
     * bare "AES" name lets the provider choose the mode and padding, and decryptAes makes the same
     * choice.
     */
    public static byte[] encryptAes(String aString, String aKey) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(aKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        byte[] array = aString.getBytes("utf-8");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(array);
    }

    /**
     * The output of encodeBase64 is pure ASCII, so converting it with CHARSET_NAME keeps every
     * character; decryptAesBase64 is the matching reverse.
     */
    public static String encryptAesToBase64(String aesString) throws Exception {
        byte[] array = encryptAes(aesString, CipherKeys.AES_KEY);
        return new String(encodeBase64(array), CHARSET_NAME);
    }

    /**
     * Turns each group of 3 input bytes into 4 alphabet characters and pads the last group with
     * '='. The result length is always a multiple of 4, and empty input yields an empty array.
     */
    public static byte[] encodeBase64(byte[] data) {
        byte[] bytes;
        int modulus = data.length % 3;
        if (modulus == 0) {
            // Sizes: 6 bytes give 8 characters, while 7 or 8 bytes round up to 12.
            bytes = new byte[4 * data.length / 3];
        } else {
            bytes = new byte[4 * ((data.length / 3) + 1)];
        }
        int dataLength = (data.length - modulus);
        int a1, a2, a3;
        for (int i = 0, j = 0; i < dataLength; i += 3, j += 4) {
            // Masking with 0xff treats each byte as unsigned, so negative bytes don't bring sign
            // bits into the shifts.
            a1 = data[i] & 0xff;
            a2 = data[i + 1] & 0xff;
            a3 = data[i + 2] & 0xff;
            bytes[j] = BASE64_ENCODE_TABLE[(a1 >>> 2) & 0x3f];
            bytes[j + 1] = BASE64_ENCODE_TABLE[(a1 << 4 | a2 >>> 4) & 0x3f];
            bytes[j + 2] = BASE64_ENCODE_TABLE[(a2 << 2 | a3 >>> 6) & 0x3f];
            bytes[j + 3] = BASE64_ENCODE_TABLE[a3 & 0x3f];
        }
        switch (modulus) {
            case 1:
                // One leftover byte: its top 6 bits, and its low 2 bits shifted up, form two
                // characters, followed by "==". For 'M' (77), 77>>>2 = 19 gives 'T' and
                // (77<<4)&0x3f = 16 gives 'Q', so the output is "TQ==".
                a1 = data[data.length - 1] & 0xff;
                bytes[bytes.length - 4] = BASE64_ENCODE_TABLE[(a1 >>> 2) & 0x3f];
                bytes[bytes.length - 3] = BASE64_ENCODE_TABLE[(a1 << 4) & 0x3f];
                bytes[bytes.length - 2] = '=';
                bytes[bytes.length - 1] = '=';
                break;
            case 2:
                // Two leftover bytes make 16 bits, spread over three characters with zeros filling
                // the low bits of the last one, followed by one '='.
                a1 = data[data.length - 2] & 0xff;
                a2 = data[data.length - 1] & 0xff;
                bytes[bytes.length - 4] = BASE64_ENCODE_TABLE[(a1 >>> 2) & 0x3f];
                bytes[bytes.length - 3] = BASE64_ENCODE_TABLE[(a1 << 4 | a2 >>> 4) & 0x3f];
                bytes[bytes.length - 2] = BASE64_ENCODE_TABLE[(a2 << 2) & 0x3f];
                bytes[bytes.length - 1] = '=';
                break;
        }
        return bytes;
    }

    /**
     * Encrypts the UTF-8 bytes with DES in ECB mode with PKCS5 padding and returns the ciphertext
     * as hex through ConversionUtil; any exception returns an empty string instead.
     */
    public static String encryptDes(String data) {

        String key = "CHANGEME";

        try{

            SecretKeySpec k = new SecretKeySpec(key.getBytes("utf-8"),"DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);

            return ConversionUtil.bytesToHex(cipher.doFinal(data.getBytes("utf-8")));
        }catch(Exception e) {
        }

        return "";

    }

    /**
     * Hashes the UTF-8 bytes of the text; null input throws NullPointerException.
     */
    public static String md5String(String param){
        return md5Hex(param.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Returns the digest as 32 lowercase hex characters, two per digest byte.
     */
    public static String md5Hex(byte[] byteStr){
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(byteStr);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] resultByteArray = messageDigest.digest();

        StringBuilder md5StrBuff = new StringBuilder();

        for (byte byteData: resultByteArray) {
            int temp =0xFF & byteData;
            // Integer.toHexString drops leading zeros, so one-digit values get a '0' prefix to
            // keep two characters per byte; 10 becomes "0a".
            if (Integer.toHexString(temp).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(temp));
            }else{
                md5StrBuff.append(Integer.toHexString(temp));
            }
        }


        return md5StrBuff.substring(0,md5StrBuff.length());
    }

    /**
     * 生成指定位数随机数字
     * @param length 长度
     */
    public static String randomDigits(int length){
        // Each position is drawn independently from 0 to 9 with java.util.Random, so leading zeros
        // can occur; a length of zero or less yields an empty string.
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for(int i=0; i<length; i++){
            sb.append(String.valueOf(random.nextInt(10)));
        }
        return sb.toString();
    }


    /**
     * 解密AES后的base64编码字符串
     */
    public static String decryptAesBase64(String aesString) throws Exception {
        // Reverses encryptAesToBase64. The default-charset bytes of the text go to
        // decodeBase64Raw, which also drops line breaks and other non-alphabet bytes. The result
        // is then AES-decrypted with CipherKeys.AES_KEY and decoded as CHARSET_NAME.
        return new String(decryptAes(decodeBase64Raw(aesString.getBytes()), CipherKeys.AES_KEY), CHARSET_NAME);
    }

}
