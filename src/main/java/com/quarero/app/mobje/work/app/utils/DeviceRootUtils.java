/*
 * Decides whether the device looks rooted by running a fixed series of independent checks: build
 * tags, a superuser APK on the system partition, an su file in common binary folders, the output
 * of which su, a runnable busybox, and a write-then-read round trip under /data. isDeviceRooted
 * runs them in that order and stops at the first one that returns true. The command checks share
 * execCommand, which returns null when the process cannot be started and otherwise the lines it
 * printed. Errors inside the file and process checks are caught and read as false rather than
 * thrown.
 */
package com.quarero.app.mobje.work.app.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import timber.log.Timber;

public class DeviceRootUtils {
    public static final String TAG = "DeviceRootUtils";

    /**
     * Only static helpers live here; throwing also blocks creation through reflection.
     */
    private DeviceRootUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断设备是否已经获取了ROOT权限
     *
     * @return 是否获取ROOT权限
     * @docs:检验手机是否已经root
     */
    public static boolean isDeviceRooted() {
        // Cheap checks come first: a property read and file lookups run before checks that start
        // processes or touch /data.
        if (hasTestKeys()) {
            return true;
        }
        if (hasSuperuserApk()) {
            return true;
        }
        if (hasSuBinary()) {
            return true;
        }

        if (hasWhichSu()) {
            return true;
        }
        if (hasBusybox()) {
            return true;
        }

        // Kept last because a successful write leaves /data/su_test behind as a side effect.
        if (canWriteDataDir()) {
            return true;
        }

        return false;
    }


    public static boolean hasTestKeys() {
        String buildTags = android.os.Build.TAGS;
        // Null is guarded; a tag list such as 'dev-keys,test-keys' counts as rooted, while
        // 'release-keys' does not.
        if (buildTags != null && buildTags.contains("test-keys")) {
            Timber.tag(TAG).d("build Tags=%s", buildTags);
            return true;
        } else {
            Timber.tag(TAG).d("build Tags=%s", buildTags);
            return false;
        }
    }

    public static boolean hasSuperuserApk() {
        try {
            // Only this one fixed path is checked; a SecurityException from exists() is caught and
            // read as absent.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                Timber.tag(TAG).d("/system/app/Superuser.apk exist");
                return true;
            }
        } catch (Exception e) {
        }


        return false;
    }

    public static boolean hasSuBinary() {
        // find su
        try {
            // Each folder is joined to 'su' with no extra slash, so every entry must end in '/':
            // '/system/xbin/' becomes '/system/xbin/su'.
            String[] places = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            for (String where : places) {
                if (new File(where + "su").exists()) {
                    Timber.tag(TAG).d("find su in : " + where);
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True only when the which binary could be started and printed at least one line, that is, a
     * path for su.
     */
    public static boolean hasWhichSu() {
        // which is started from its absolute path; if that binary is missing the exec throws,
        // execCommand returns null and this check is false.
        String[] cmd = {"/system/xbin/which", "su"};
        ArrayList<String> execResult = execCommand(cmd);
        if (execResult != null && !execResult.isEmpty()) {
            Timber.tag(TAG).d("execResult=" + execResult.toString());
            return true;
        } else {
            Timber.tag(TAG).d("execResult=" + execResult);
            return false;
        }
    }

    // exec SU
    public synchronized static boolean canExecSu() {
        // Declared outside the try so the finally block can close the stream and destroy the
        // process.
        Process process = null;
        DataOutputStream os = null;
        try {
            Timber.tag(TAG).d("to exec su");
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Sending 'exit' on stdin makes the shell end at once; waitFor blocks until then, and
            // status 0 is taken as su having run.
            os.writeBytes("exit\n");
            os.flush();

            int exitValue = process.waitFor();
            Timber.tag(TAG).d("exitValue=" + exitValue);
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Timber.tag(TAG).d("Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static synchronized like canExecSu and canWriteDataDir, so these three share the class lock
     * and never run at the same time.
     */
    public synchronized static boolean hasBusybox() {
        try {
            Timber.tag(TAG).d("to exec busybox df");
            String cmd[] = {"busybox", "df"};
            ArrayList<String> execResult = execCommand(cmd);

            // Any non-null result counts, even an empty list; null only means busybox could not be
            // started, such as when it is not on the PATH.
            if (execResult != null) {
                Timber.tag(TAG).d("execResult=" + execResult.toString());
                return true;

            } else {
                Timber.tag(TAG).d("execResult=null");
                return false;
            }
        } catch (Exception e) {

            Timber.tag(TAG).d("Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        }
    }

    //需要读写权限
    public synchronized static boolean canWriteDataDir() {
        boolean isSuWriteData = false;
        try {
            Timber.tag(TAG).d("to write /data");
            // The write result is only logged; the decision rests on reading the file back, so a
            // file already holding 'test_ok' also gives true.
            Boolean iResult = writeFile("/data/su_test", "test_ok");// 是否有写的权限
            if (iResult) {
                Timber.tag(TAG).d("write ok");

            } else {
                Timber.tag(TAG).d("write failed");
            }

            Timber.tag(TAG).d("to read /data");
            String strRead = readFile("/data/su_test");
            Timber.tag(TAG).d("strRead=" + strRead);
            // The content must match exactly; a null from a failed read makes equals false.
            if ("test_ok".equals(strRead)) {
                isSuWriteData = true;
            }
        } catch (Exception e) {

            Timber.tag(TAG).d("Unexpected error - Here is what I know: " + e.getMessage());
        }

        if (isSuWriteData) {

            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns null only when the process cannot be started; otherwise it collects each stdout line
     * until the stream ends, possibly none. Stderr is not read, so text printed there gives an
     * empty list.
     */
    private static ArrayList<String> execCommand(String[] command) {
        ArrayList<String> result = new ArrayList<>();
        Process process = null;
        try {
            Timber.tag(TAG).d("to shell exec which for find su :");
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        try {
            // A read error ends the loop but keeps the lines gathered so far.
            while ((line = in.readLine()) != null) {
                Timber.tag(TAG).d("–> Line received: " + line);
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.tag(TAG).d("–> Full response was: " + result);
        return result;
    }

    private static Boolean writeFile(String path, String content) {
        try {
            // getBytes uses the default charset; any failure to open or write, such as a denied
            // permission, returns false.
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(content.getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String readFile(String path) {

        File file = new File(path);
        try {
            FileInputStream fin = new FileInputStream(file);

            int length = 1024;

            byte[] buffer = new byte[length];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int readLen;
            // Copies 1024-byte chunks until read returns -1; the 7-byte 'test_ok' file arrives in
            // one chunk.
            while ((readLen = fin.read(buffer)) > 0) {
                baos.write(buffer, 0, readLen);
            }

            // Decoded with the default charset, the same one writeFile encoded with.
            String strContent = new String(baos.toByteArray());
            Timber.tag(TAG).d(strContent);
            return strContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null means the file could not be opened or read.
        return null;
    }


}
