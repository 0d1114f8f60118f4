/*
 * Turns a string into upper-case hex AES ciphertext and back. Both public methods get their key
 * from a(), which runs a fixed 16-byte array through the RC4 routine in e. The key is therefore 16
 * bytes (AES-128) and is rebuilt on every call. Encryption and decryption both use CBC with PKCS5
 * padding and an IV built the same way, so text made by a(String) is read back by b(String). Any
 * exception on either path gives null.
 */
package com.ta.utdid2.a.a;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a {
    /**
     * Encodes with the platform default charset. A null input throws inside the try and returns
     * null.
     */
    public static String a(String input) {
        byte[] result = null;
        try {
            result = a(a(), input.getBytes());
        } catch (Exception ex) {
        }
        if (result != null) {
            return a(result);
        }
        return null;
    }

    /**
     * Expects hex text as produced by a(String). Bad hex, a wrong length or a padding failure ends
     * in null. new String uses the platform default charset, matching the encoder.
     */
    public static String b(String input) {
        try {
            byte[] result = b(a(), c(input));
            return new String(result);
        } catch (Exception ex) {
            return null;
        }
    }

    // The AES key is kept RC4-encrypted and decoded on each use.
    private static byte[] a() throws Exception {
        return e.a(new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0});
    }

    private static byte[] a(byte[] key, byte[] src) throws Exception {
        SecretKeySpec secrKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. The IV is a fresh array one block long, and b() builds
        // the same one, so the two directions match.
        cipher.init(1, secrKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(src);
    }

    private static byte[] b(byte[] key, byte[] src) throws Exception {
        SecretKeySpec secrKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, secrKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(src);
    }

    // Decodes a hex string into bytes.
    private static byte[] c(String input) {
        int halfInputLength = input.length() / 2;
        byte[] output = new byte[halfInputLength];
        for (int i = 0; i < halfInputLength; i++) {
            // Each pair of characters is parsed in base 16 and narrowed, so "FF" gives 255 and
            // then byte -1. An odd trailing character is ignored because halfInputLength rounds
            // down.
            output[i] = Integer.valueOf(input.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return output;
    }

    // Encodes bytes as an upper-case hex string.
    private static String a(byte[] buffer) {
        if (buffer == null) {
            return "";
        }
        StringBuffer outstr = new StringBuffer(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            a(outstr, buffer[i]);
        }
        return outstr.toString();
    }

    private static void a(StringBuffer out, byte n) {
        // The & 15 removes sign extension. Byte 0xA7 is -89, yet its high nibble still comes out
        // as 10, giving 'A' and then '7'.
        out.append("0123456789ABCDEF".charAt((n >> 4) & 15));
        out.append("0123456789ABCDEF".charAt(n & 15));
    }
}
