// Replacement for utilcode's RomUtils (not served): the ROM's name and version from android.os.Build.
package com.blankj.utilcode.util;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    /** getRomInfo(). */
    public static RomInfo u() {
        return new RomInfo(Build.MANUFACTURER, Build.DISPLAY);
    }

    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        /** getName(). */
        public String a() {
            return name;
        }

        /** getVersion(). */
        public String b() {
            return version;
        }
    }
}
