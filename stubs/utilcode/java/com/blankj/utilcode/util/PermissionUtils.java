// Replacement for utilcode's PermissionUtils (not served). The system permission dialog is a device: this
// stand-in asks Android for the current grant state (ContextCompat.checkSelfPermission; under Robolectric
// what ShadowApplication.grantPermissions granted) of the requested permissions that the manifest declares,
// and calls onGranted when all are granted, onDenied otherwise. The code's calls carry no Activity, so there
// is no permission activity here: the rationale and theme callbacks (shown on that activity) are never called.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    private final Set<String> permissions = new LinkedHashSet<>();
    private FullCallback callback;

    private PermissionUtils(String... groups) {
        List<String> declared = declaredPermissions();
        for (String group : groups) {
            for (String p : PermissionConstants.getPermissions(group)) {
                if (declared.contains(p)) {
                    permissions.add(p);
                }
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** Obfuscated name of {@link #permission(String...)}. */
    public static PermissionUtils b(String... permissions) {
        return permission(permissions);
    }

    /** No permission activity, so the rationale is never asked for. */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    /** Obfuscated name of {@link #rationale(OnRationaleListener)}. */
    public PermissionUtils a(OnRationaleListener listener) {
        return rationale(listener);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Obfuscated name of {@link #callback(FullCallback)}. */
    public PermissionUtils a(FullCallback callback) {
        return callback(callback);
    }

    /** No permission activity to theme. */
    public PermissionUtils theme(ThemeCallback callback) {
        return this;
    }

    /** Obfuscated name of {@link #theme(ThemeCallback)}. */
    public PermissionUtils a(ThemeCallback callback) {
        return theme(callback);
    }

    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(new ArrayList<String>(), denied);
        }
    }

    /** Obfuscated name of {@link #request()}. */
    public void e() {
        request();
    }

    private static List<String> declaredPermissions() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
        }
    }

    /**
     * The code implements it under the real names and under the obfuscated a(List) / a(List, List):
     * each pair calls the other, so a subclass overrides one of them.
     */
    public interface FullCallback {
        default void onGranted(List<String> permissionsGranted) {
            a(permissionsGranted);
        }

        default void a(List<String> permissionsGranted) {
            onGranted(permissionsGranted);
        }

        default void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            a(permissionsDeniedForever, permissionsDenied);
        }

        default void a(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            onDenied(permissionsDeniedForever, permissionsDenied);
        }
    }

    /** Implemented as onActivityCreate and as the obfuscated a(Activity): one calls the other. */
    public interface ThemeCallback {
        default void onActivityCreate(Activity activity) {
            a(activity);
        }

        default void a(Activity activity) {
            onActivityCreate(activity);
        }
    }
}
