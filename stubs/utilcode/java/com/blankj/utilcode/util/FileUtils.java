// Replacement for utilcode's FileUtils (not served).
package com.blankj.utilcode.util;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /** Obfuscated name of {@link #getFileByPath(String)}. */
    public static File a(String filePath) {
        return getFileByPath(filePath);
    }

    /** getSize(File): the file's length as text ("12.345KB"), "" when it is not a file. */
    public static String q(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        long size = file.length();
        if (size < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) size / (1024 * 1024));
        }
        return String.format(Locale.getDefault(), "%.3fGB", (double) size / (1024 * 1024 * 1024));
    }
}
