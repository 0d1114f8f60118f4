/*
 * Small helpers that read and change the Bluetooth adapter state through the BluetoothManager
 * system service. They also check the BLUETOOTH and BLUETOOTH_ADMIN runtime permissions and log
 * each outcome under one tag.
 */
package cn.brivotro.legworklibrary.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class RL_BluetoothUtil {

    private static final String TAG = "RL_BluetoothUtil";

    //判断蓝牙开关是否打开
    public static boolean isBluetoothEnabled(Context context) {
        // Stays false when the device has no Bluetooth adapter, so "no adapter" and "switched off"
        // both return false.
        boolean isEnabled = false;
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter != null) {
            isEnabled = bluetoothAdapter.isEnabled();
        }
        if (isEnabled) {
            Log.d(TAG, "bluetooth status opened");
        } else {
            Log.d(TAG, "bluetooth status closed");
        }
        return isEnabled;
    }

    //打开蓝牙
    public static boolean turnOnBluetooth(Context context) {
        boolean isOpen = false;
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter != null) {
            // The result of enable() is returned as it is; without an adapter the method returns
            // false.
            isOpen = bluetoothAdapter.enable();
        }

        if (isOpen) {
            Log.d(TAG, "bluetooth open ok");
        } else {
            Log.d(TAG, "bluetooth open fail");
        }
        return isOpen;
    }

    /**
     * android6.0动态权限检查
     *
     * @param context context
     * @return 是否缺少权限
     */
    public static boolean checkPermission(Context context) {
        int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH);
        int permissionCheck2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            Log.d("checkSelfPermission", "no permission");
            return true;
        }
        Log.d("checkSelfPermission", "have permission");
        return false;
    }

}
