/*
 * Cipher settings for 3DES in CBC mode with PKCS5 padding, and for RSA in ECB mode with PKCS1
 * padding.
 */
package me.jessyan.armscomponent.commonsdk.cons;

/**
 * @desc : 加密相关
 */

public class EncryptCons {
    /**
     * 3DES加密方式key
     */
    public static final String DES_KEY = "YOUR-3DES-KEY-24-CHARS!!";

    /**
     * Eight characters, matching the 8-byte DESede block size that CBC needs for its IV.
     */
    public static final String DES_IV = "cbc!#@IV";

    public static final String DES_TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
}
