/*
 * Builds OkHttp bodies for network calls. It makes JSON bodies from a raw string or from a request
 * object's toString, and multipart parts named file from a File or a byte array. The two private
 * helpers read a file into bytes and turn bytes into a string.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodyFactory {
    public static RequestBody create(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    /**
     * Relies on BaseRequestBody.toString to produce the Gson JSON; a null body throws on the
     * toString call.
     */
    public static RequestBody create(BaseRequestBody body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    public static MultipartBody.Part fileCreate(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), fileBody);
    }

    public static MultipartBody.Part byteCreate(byte[] bytes) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), bytes);
        // The filename of the part is the array length as text, so a 2048-byte array is sent with
        // the filename 2048.
        return MultipartBody.Part.createFormData("file", bytes.length + "", fileBody);
    }

    /**
     * 读取文件内容为字节数组
     */
    private static byte[] loadImage(File file) {
        // If opening or reading the file throws, this stays null and null is returned.
        byte[] buffer = null;
        try {
            FileInputStream is = new FileInputStream(file);
            // The file length only sets the starting capacity; the loop copies 1024-byte chunks
            // until read returns -1.
            ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1024];
            int n;
            while ((n = is.read(b)) != -1) {
                baos.write(b, 0, n);
            }
            buffer = baos.toByteArray();
            is.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }


    /**
     * 二进制转字符串
     */
    private static String byteToString(byte[] bytes) {
        String result = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the string's length equals the
            // byte count.
            result = new String(bytes, "ISO-8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
