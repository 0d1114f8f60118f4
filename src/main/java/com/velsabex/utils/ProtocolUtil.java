/*
 * Converts between hex strings and byte arrays, two characters per byte.
 */
package com.velsabex.utils;

public class ProtocolUtil {
    /**
     * hexStringToBytes 将16进制字符串转换为byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // The string must have an even length; an odd one throws when the last pair is cut. "FF"
        // parses to 255 and narrows to byte -1.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            String subStr = hexString.substring(i, i + 2);
            byte res = hexStringToByte(subStr);
            bytes[i / 2] = res;
        }
        return bytes;
    }

    private static byte hexStringToByte(String hex) {
        return (byte)Integer.parseInt(hex, 16);
    }

    /**
     * bytesToHexString 将byte[]转换为16进制字符串
     */
    public static String bytesToHexString(byte[] src) {
        return bytesToHexString(src, 0, src.length);
    }

    private static String bytesToHexString(byte[] src, int offset, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = offset; i < length; i++) {
            // & 0xFF reads the byte as unsigned, so -1 becomes 255 ("FF"). Values below 16 get a
            // leading zero, so 10 becomes "0A".
            int v = src[i] & 0xFF;
            if (v < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(v).toUpperCase());
        }
        return stringBuffer.toString();
    }
}
