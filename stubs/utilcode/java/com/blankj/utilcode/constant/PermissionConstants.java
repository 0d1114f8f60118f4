// Replacement for utilcode's PermissionConstants (not served): permission groups and the permissions in each.
package com.blankj.utilcode.constant;

import android.Manifest;

public final class PermissionConstants {
    public static final String LOCATION = Manifest.permission_group.LOCATION;

    private PermissionConstants() {
    }

    /** The permissions of a group (the groups the code asks for); any other string is taken as one permission. */
    public static String[] getPermissions(String permission) {
        switch (permission) {
            case Manifest.permission_group.LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case Manifest.permission_group.CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case Manifest.permission_group.STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[]{permission};
        }
    }
}
