/*
 * Computes the CRC bit by bit over the whole array, most significant bit first, with no lookup
 * table. An empty array returns 65535, and ASCII "123456789" returns 0x29B1.
 */
package com.velsabex.utils;

public class CRC16Util {

    /**
     * CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF) of the bytes, 0..65535.
     */
    public static int crc(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
