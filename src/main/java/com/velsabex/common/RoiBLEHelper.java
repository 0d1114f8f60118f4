/*
 * Drives a Bluetooth Low Energy link to a vehicle module whose advertised name comes from a native
 * JniClient once a share ticket is registered. build() keeps one shared instance, and connect()
 * hands off to the inner BLEScanHelper, which looks for the device among GATT-connected, then
 * bonded, then scanned devices. Its GATT callback discovers the service, enables notifications and
 * marks the link CERTIFIED. Command methods encode a numbered command through JniClient and queue
 * the bytes with writeData on the main-thread handler. Notifications are reassembled into
 * comma-separated RG frames by onReceiveData, then checked and decoded by protocolDecode, answered
 * through JniClient.BuildResponse, and turned into status callbacks or a RoiCarStatus for the
 * registered RoiBLEHandler; currStatus, gatt, writeHandler and the frame buffer are shared by all
 * these paths.
 */
package com.velsabex.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.velsabex.tsp.JniClient;
import com.velsabex.utils.CRC16Util;
import com.velsabex.utils.ProtocolUtil;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RoiBLEHelper {
    /**
     * Single shared instance, created and switched to a new ticket only inside build() under the
     * class lock.
     */
    private static RoiBLEHelper bleHelper;
    /**
     * Ticket last accepted by JniClient; being static it is shared by every use of the class, and
     * setShareToken compares against it to skip re-registering the same value.
     */
    private static String shareTicket;

    /**
     * Four-hex-digit short IDs compared with the start of service and characteristic UUIDs in
     * discoverCharacteristicsFromService; FFF4 is the characteristic notifications are enabled on
     * and FFF6 the one written to.
     */
    private static final String VELSABEX_PROFILE_SERV_UUID = "FFF0";
    private static final String VELSABEX_PROFILE_READ_CHARACT = "FFF4";
    private static final String VELSABEX_PROFILE_WRITE_CHARACT = "FFF6";
    RoiBLEHandler roiBLEHandler;
    /**
     * Native client that holds the share ticket, encodes numbered commands and builds responses;
     * assigned on construction.
     */
    private static JniClient jniClient;
    /**
     * Set by discoverCharacteristicsFromService only once both characteristics are found.
     */
    private BluetoothGatt gatt;
    /**
     * Write queue bound to the current gatt and write characteristic; null while no link is
     * usable, in which case writeData drops the bytes.
     */
    RoiBLEWriteHandler writeHandler;
    /**
     * Main-looper handler; GATT calls, scan stops, teardown and write-queue access are posted here
     * so they run on one thread.
     */
    Handler mBLEHandler;
    private static final String TAG = "VELSABEX_BLE_SERVICE ";
    Context context;
    /**
     * Link state shared by the public methods and the GATT and scan callbacks; command methods
     * only send when it is CERTIFIED.
     */
    BLEStatus currStatus = BLEStatus.DISCONNECTED;
    /**
     * Scan window in milliseconds: 1 * 60 * 1000 = 60000, after which connectDevices' timer stops
     * the LE scan.
     */
    private static int SCAN_TIME = 1 * 60 * 1000;
    /**
     * Rebuilt for each accepted ticket so it searches for that ticket's device name; stays null
     * when the ticket is refused.
     */
    private BLEScanHelper bleScanHelper;
    /**
     * Characteristic matching FFF6, found during service discovery and handed to each new
     * RoiBLEWriteHandler.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Partial frame text gathered across notifications; blePackLen is the total length that frame
     * must reach, and 0 when nothing is pending.
     */
    private String bleTempStr = "";
    private int blePackLen;

    /**
     * Registers the ticket with JniClient and, only if the JSON reply reports success, reads the
     * device name from GetBLEInfo's data to build the scan helper. On refusal bleScanHelper stays
     * null, so connect() fails with its not-connected message.
     */
    private RoiBLEHelper(Context context,String shareTicket) {
        this.context = context;
        mBLEHandler = new Handler(Looper.getMainLooper());
        this.shareTicket = shareTicket;
        jniClient = JniClient.getJniClient();
        if(parseResult(jniClient.SetShareTicket(shareTicket)).isResult()){
            String ble_ssid = parseBLEInfo(parseResult(jniClient.GetBLEInfo()).getData()).getBle_ssid();
            bleScanHelper = new BLEScanHelper(ble_ssid);
        }
    }

    /**
     * Receiver of connection codes (1 after the certification reply, 0 on disconnect or a scan
     * that matched nothing) and of car-status results; may be null, in which case those events are
     * dropped.
     */
    @Keep
    public void setRoiBLEHandler(RoiBLEHandler handler) {
        roiBLEHandler = handler;
    }

    /**
     * Switches an existing instance to a new ticket. An equal ticket returns at once, and a
     * refused one leaves the old ticket, helper and link untouched. An accepted one stops any
     * scan, records the ticket, posts the GATT teardown to the main thread, sets DISCONNECTED
     * immediately (before that post runs) and builds a helper for the new device name.
     */
    @Keep
    private void setShareToken(String token) {
        if (token.equals(shareTicket)) {
            return;
        }
        if(parseResult(jniClient.SetShareTicket(token)).isResult()){
            String ble_ssid = parseBLEInfo(parseResult(jniClient.GetBLEInfo()).getData()).getBle_ssid();
            if (bleScanHelper != null) {
                bleScanHelper.stopScanBluetoothDevice();
            }
            shareTicket = token;
            mBLEHandler.post(()->{
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                    gatt = null;
                }
            });
            currStatus = BLEStatus.DISCONNECTED;
            bleScanHelper = new BLEScanHelper(ble_ssid);
        }
    }


    /**
     * Returns the single instance: the first call constructs it with this context and token, while
     * later calls only pass the token to setShareToken, so their context is not used. The class
     * lock keeps two concurrent first calls from creating two instances.
     */
    @Keep
    public static RoiBLEHelper build(Context context, String token) {
        synchronized (RoiBLEHelper.class) {
            if (bleHelper == null) {
                bleHelper = new RoiBLEHelper(context, token);
            } else {
                bleHelper.setShareToken(token);
            }
            return bleHelper;
        }
    }

    /**
     * A true result means a connection attempt or scan was started, not that the link is up; the
     * outcome arrives later through RoiBLEHandler.onConnectStatusChanged.
     */
    @Keep
    public RoiBLEResult connect() {
        if (bleScanHelper == null) {
            return new RoiBLEResult(false, "蓝牙未连接");
        }
        return bleScanHelper.connectDevices();
    }

    /**
     * Stops scanning and clears the ticket to an empty string, so a later build() with any
     * non-empty token registers it again; foundDevice is reset so a later scan timeout reports the
     * disconnect.
     */
    @Keep
    public void clearShareTokenAndDisconnect() {
        if (bleScanHelper != null) {
            bleScanHelper.stopScanBluetoothDevice();
        }
        // The close and the write-queue release run later on the main thread, while currStatus
        // changes at once.
        mBLEHandler.post(() -> {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
                writeHandler = null;
            }
        });
        currStatus = BLEStatus.DISCONNECTED;
        shareTicket = "";
        if (bleScanHelper != null) {
            bleScanHelper.foundDevice = false;
        }
    }

    // get current bluetooth connection status
    @Keep
    public RoiBLEResult status() {
        // The result flag is always true; only the message carries the state, with CONNECTED and
        // CERTIFIED reported alike.
        String info = "";
        switch (currStatus) {
            case DISCONNECTED:
                info = "连接断开";
                break;
            case CERTIFIED:
            case CONNECTED:
                info = "已连接";
                break;
            case CONNECTING:
                info = "连接中";
                break;
        }
        return new RoiBLEResult(true, info);
    }

    /**
     * Sends encoded command 1. Like the other command methods it refuses unless the state is
     * CERTIFIED; a true result means the bytes were passed to writeData, and no device reply is
     * awaited.
     */
    @Keep
    public RoiBLEResult start() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(1);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * Same pattern as start() with command 2.
     */
    @Keep
    public RoiBLEResult stop() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(2);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * Same pattern as start() with command 3.
     */
    @Keep
    public RoiBLEResult lock() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(3);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * Same pattern as start() with command 4.
     */
    @Keep
    public RoiBLEResult unlock() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(4);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }


    /**
     * Same pattern as start() with command 5.
     */
    @Keep
    public RoiBLEResult findCar() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(5);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * Same pattern as start() with command 6.
     */
    @Keep
    public RoiBLEResult findCarOnlyFlash() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(6);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * Sends command 8; any answer is handled asynchronously by onReceiveData and protocolDecode,
     * not returned here.
     */
    @Keep
    public RoiBLEResult getCarStatus() {
        RoiBLEResult result = new RoiBLEResult(false, "");
        if (currStatus != BLEStatus.CERTIFIED) {
            result.setMsg("蓝牙未连接");
        } else {
            String cmdStr = jniClient.ProtocolEncode(8);
            bleHelper.writeData(cmdStr.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 蓝牙扫描帮助类 封装蓝牙连接逻辑协议
     */
    class BLEScanHelper {
        /**
         * Created per helper; matches devices whose advertised name equals the ssid given to the
         * constructor.
         */
        private BluetoothAdapter.LeScanCallback scanCallback;
        /**
         * Obtained on the first connectDevices call that gets past the connected-device check;
         * while null, stopScanBluetoothDevice does nothing.
         */
        private BluetoothAdapter bleAdapter;
        private String bleSSID;

        public BLEScanHelper(String ssid) {
            bleSSID = ssid;
            foundDevice = false;
            scanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    // foundDevice is set before stopping the scan so the stop does not report a
                    // disconnect; connectGatt with autoConnect false is posted to the main thread
                    // and reports back through bleGattCallback.
                    if (device.getName() != null && device.getName().equals(ssid)) {
                        foundDevice = true;
                        stopScanBluetoothDevice();
                        // connect BLE
                        mBLEHandler.post(() -> {
                            device.connectGatt(context, false, bleGattCallback);
                        });

                    }
                }
            };
        }


        /**
         * True once any of the three search paths has picked a matching device;
         * stopScanBluetoothDevice reads it to tell a timeout without a match from a stop after
         * one.
         */
        boolean foundDevice;
        /**
         * Shared by every connectGatt this helper makes; it starts discovery after a connect and
         * tears down after a disconnect.
         */
        final BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
            @Override
            public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                // A success status with a connected state moves to CONNECTING and starts service
                // discovery. A disconnected state, under either a success or a failure status,
                // closes the gatt passed to the callback, drops the write queue and reports 0.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (newState == BluetoothGatt.STATE_CONNECTED) {
                        currStatus = BLEStatus.CONNECTING;
                        mBLEHandler.post(() -> {
                            gatt.discoverServices();
                        });
                    } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        mBLEHandler.post(() -> {
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                            writeHandler = null;
                            currStatus = BLEStatus.DISCONNECTED;
                            if (roiBLEHandler != null) {
                                roiBLEHandler.onConnectStatusChanged(0);
                            }
                        });
                    }
                } else {
                    if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        mBLEHandler.post(() -> {
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                            writeHandler = null;
                            currStatus = BLEStatus.DISCONNECTED;
                            if (roiBLEHandler != null) {
                                roiBLEHandler.onConnectStatusChanged(0);
                            }
                        });
                    }
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                // Whatever the status, writeHandler.write() is called after each completed write.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    String tmptext = "---onCharacteristicWrite::gatt:" + gatt.getDevice().getName() +
                            ",characteristic:" + characteristic.getUuid().toString() +
                            ",value:" + new String(characteristic.getValue()) +
                            ",status:" + status;
                }
                writeHandler.write();
            }

            @Override
            public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                // Certification here only needs both characteristics set up. A new write queue is
                // then made for this gatt, and 1500 ms later, on an RxJava timer thread, command 7
                // is queued; writeData posts it back to the main thread.
                if (gatt == null || status != BluetoothGatt.GATT_SUCCESS) {
                    return;
                }
                if (!discoverCharacteristicsFromService(gatt)) {
                    return;
                }
                currStatus = BLEStatus.CERTIFIED;

                writeHandler = new RoiBLEWriteHandler(gatt, writeCharacteristic);
                Completable.complete().delay(1500, TimeUnit.MILLISECONDS).doOnComplete(() -> {
                    sendDirectCmd();
                }).subscribe();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                if (gatt == null) {
                    return;
                }
                // Every notification is passed on; onReceiveData ignores those not from the FFF4
                // characteristic.
                String uuid = characteristic.getUuid().toString();
                byte[] value = characteristic.getValue();
                onReceiveData(uuid, value);
            }
        };

        /**
         * stop scan devices
         */
        public synchronized void stopScanBluetoothDevice() {
            // The scan stop is posted to the main thread; when no device was matched, the state
            // falls back to DISCONNECTED and 0 is reported at once. Called from the scan callback,
            // the scan timer, setShareToken and clearShareTokenAndDisconnect.
            if (bleAdapter != null) {
                mBLEHandler.post(() -> {
                    bleAdapter.stopLeScan(scanCallback);
                });
                if (!foundDevice) {
                    currStatus = BLEStatus.DISCONNECTED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(0);
                    }
                }
            }
        }


        /**
         * connect ble device logic
         */
        public synchronized RoiBLEResult connectDevices() {
            // Already linked: command 7 is resent after 100 ms and no new connection is made.
            if (currStatus == BLEStatus.CONNECTED || currStatus == BLEStatus.CERTIFIED) {
                Completable.complete().delay(100, TimeUnit.MILLISECONDS).doOnComplete(() -> {
                    sendDirectCmd();
                }).subscribe();
                return new RoiBLEResult(true, "蓝牙设备已连接");
            }
            // CONNECTING is set first and reset to DISCONNECTED on each failure return below.
            currStatus = BLEStatus.CONNECTING;
            // Devices without the BLE system feature fail here, before any Bluetooth service is
            // touched.
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                currStatus = BLEStatus.DISCONNECTED;
                return new RoiBLEResult(false, "当前系统不包含蓝牙4.0的标准Jar包");
            }

            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            // First choice: a device with the target name that the system already has connected at
            // the GATT level.
            List<BluetoothDevice> devices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (BluetoothDevice device : devices) {
                if (device.getName() != null && device.getName().equals(bleSSID)) {
                    foundDevice = true;
                    mBLEHandler.post(() -> {
                        device.connectGatt(context, false, bleGattCallback);
                    });
                    return new RoiBLEResult(true, "设备已连接");
                }
            }

            // Adapter setup and the bonded-device search run only on the first call that reaches
            // this point; later calls reuse the adapter and go straight to scanning. enable()
            // returning false ends the attempt.
            if (bleAdapter == null) {
                bleAdapter = bluetoothManager.getAdapter();
                if (bleAdapter == null) {
                    currStatus = BLEStatus.DISCONNECTED;
                    return new RoiBLEResult(false, "当前系统不支持ble蓝牙4.0");
                }
                if (!bleAdapter.isEnabled()) {
                    boolean open = bleAdapter.enable();
                    if (!open) {
                        currStatus = BLEStatus.DISCONNECTED;
                        return new RoiBLEResult(false, "蓝牙开启失败，请先手工开启蓝牙");
                    }
                }


                // try already bond device
                Set<BluetoothDevice> bondedDevices = bleAdapter.getBondedDevices();
                // Bonded devices are matched by advertised name the same way, and the first match
                // is connected.
                for (BluetoothDevice ble : bondedDevices) {
                    if (ble.getName() != null && ble.getName().equals(bleSSID)) {
                        foundDevice = true;
                        mBLEHandler.post(() -> {
                            ble.connectGatt(context, false, bleGattCallback);
                        });
                        return new RoiBLEResult(true, "找到已经绑定设备，进行连接");
                    }
                }
            }
            // scan ble devices
            bleAdapter.cancelDiscovery();
            // After classic discovery is cancelled, any scan with this callback is stopped before
            // starting, so repeated connect() calls do not register it twice.
            bleAdapter.stopLeScan(scanCallback);
            bleAdapter.startLeScan(scanCallback);
            // The timer is not cancelled on a match; if it fires after one, foundDevice is true
            // and stopScanBluetoothDevice reports nothing. With no match within 60000 ms, the
            // state becomes DISCONNECTED and onConnectStatusChanged(0) is called.
            Completable.complete().delay(SCAN_TIME, TimeUnit.MILLISECONDS).doOnComplete(() -> {
                stopScanBluetoothDevice();
            }).subscribe();
            return new RoiBLEResult(true, "开始扫描蓝牙设备");
        }
    }

    /**
     * Link states; status() maps them to messages and the command methods require CERTIFIED.
     */
    enum BLEStatus {
        CONNECTING, CONNECTED, CERTIFIED, DISCONNECTED
    }

    /**
     * Returns true and stores gatt as soon as both the FFF4 and FFF6 characteristics are ready, in
     * either order; the two flags live outside the service loop. The short ID comes from the top
     * UUID bits: for 0000FFF0-0000-1000-8000-00805F9B34FB they print as fff000001000, because
     * leading zeros are dropped, so the first four characters give fff0.
     */
    final boolean discoverCharacteristicsFromService(BluetoothGatt gatt) {
        boolean velsabexNotifyFound = false;
        boolean velsabexWriteFound = false;
        if (gatt == null || gatt.getServices() == null) {
            return false;
        }
        for (BluetoothGattService gattServer : gatt.getServices()) {
            if (gattServer == null) {
                continue;
            }
            // Null services and characteristics are skipped, and only services whose short ID is
            // FFF0 are searched.
            String uuidValue = Long.toHexString(gattServer.getUuid().getMostSignificantBits()).substring(0, 4);
            if (uuidValue == null || !uuidValue.toUpperCase().equals(VELSABEX_PROFILE_SERV_UUID)) {
                continue;
            }
            for (BluetoothGattCharacteristic charact : gattServer.getCharacteristics()) {
                if (charact == null) {
                    continue;
                }
                String charUuidValue = Long.toHexString(charact.getUuid().getMostSignificantBits()).substring(0, 4);
                if (charUuidValue == null) {
                    continue;
                }
                if (charUuidValue.toUpperCase().equals(VELSABEX_PROFILE_READ_CHARACT)) {
                    // 0x2902 is the standard Client Characteristic Configuration descriptor.
                    // Without it the whole search returns false, while a failed notification
                    // enable or descriptor write only skips this characteristic.
                    String uuid = "00002902-0000-1000-8000-00805f9b34fb";
                    UUID desirorUUID = UUID.fromString(uuid);
                    BluetoothGattDescriptor descriptor = charact.getDescriptor(desirorUUID);
                    if (descriptor == null) {
                        return false;
                    }
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean success = gatt.setCharacteristicNotification(charact, true);
                    if (!success) {
                        continue;
                    }
                    boolean writed = gatt.writeDescriptor(descriptor);
                    if (!writed) {
                        continue;
                    }
                    velsabexNotifyFound = true;
                    if (velsabexWriteFound) {
                        this.gatt = gatt;
                        return true;
                    }
                } else if (charUuidValue.toUpperCase().equals(VELSABEX_PROFILE_WRITE_CHARACT)) {
                    // The write characteristic needs no setup; it is only remembered for the write
                    // queue.
                    velsabexWriteFound = true;
                    writeCharacteristic = charact;
                    if (velsabexNotifyFound) {
                        this.gatt = gatt;
                        return true;
                    }
                }
            }
        }
        // Reached when a characteristic was missing or not set up; the caller then leaves the
        // state unchanged and makes no write queue.
        return false;
    }

    // ble write need to be serial mode
    synchronized private void writeData(byte[] value) {
        // Queue access happens only on the main thread; bytes are dropped when no write queue
        // exists, such as before discovery or after a disconnect.
        mBLEHandler.post(() -> {
            if (writeHandler != null) {
                writeHandler.addToWriteQueue(value);
            }
        });
    }

    // send protocol command 7 to the connected device
    final void sendDirectCmd() {
        // Writes through the shared instance, which is this same object once build() has run.
        String cmdStr = jniClient.ProtocolEncode(7);
        bleHelper.writeData(cmdStr.getBytes());
    }

    /**
     * Reassembles frames split across notifications. A header starts with RG, followed by a
     * decimal body length, and the total frame length is 3 for RG, plus 1 for the next comma, plus
     * the length digits, plus the body length. Example: RG,20,... gives 3 + 1 + 2 + 20 = 26
     * characters.
     */
    final void onReceiveData(String uuid, byte[] data) {
        if (!uuid.toUpperCase().contains(VELSABEX_PROFILE_READ_CHARACT)) {
            return;
        }
        // Bytes become text in the platform charset and are trimmed, so surrounding whitespace
        // never counts toward the lengths.
        String receiveStr = new String(data).trim();
        int receiveLen = receiveStr.length();

        // anything that is not a packet header continues the pending packet
        if (receiveLen < 14 || !receiveStr.substring(0, 3).equals("RG,")) {
            if (TextUtils.isEmpty(receiveStr)) {
                return;
            }
            String temSubstr = "";
            int tempLength = bleTempStr.length();
            // A chunk is appended only when the buffer is at least as long as the chunk and does
            // not already end with the same text, so a repeated notification is not added twice;
            // with an empty buffer nothing is appended.
            if ((tempLength >= receiveLen) && (tempLength > 0)) {
                temSubstr = bleTempStr.substring(tempLength - receiveLen, tempLength);
                if (!receiveStr.equals(temSubstr)) {
                    bleTempStr = bleTempStr + receiveStr;
                    tempLength = bleTempStr.length();
                }
            }
            // receive finish
            if (blePackLen <= tempLength) {
                String tmpString = bleTempStr.substring(0, blePackLen).trim();
                mBLEHandler.post(()->{
                    protocolDecode(tmpString);
                });
                bleTempStr = "";
                blePackLen = 0;
            }
            return;
        }

        // This exact frame, compared ignoring case, is written straight back to the device and not
        // decoded.
        if ("RG,9,0,0,0,0,0".equalsIgnoreCase(receiveStr)) {
            writeData(receiveStr.getBytes());
            return;
        }

        String[] recStrs = receiveStr.split(",");
        int commandLen = 0;
        // An empty length field passes isNumeric but fails parseInt, and one too large for int
        // throws, so both end processing; a negative total is also refused.
        if (recStrs.length < 2 || !isNumeric(recStrs[1])) {
            return;
        }
        if (recStrs[1] != null) {
            commandLen = 3 + 1 + recStrs[1].length();
            try {
                commandLen += Integer.parseInt(recStrs[1]);
            } catch (NumberFormatException e) {
                return;
            }
            if (commandLen < 0) {
                return;
            }
        }

        // A complete frame is cut to its declared length, dropping any extra text in the chunk,
        // and decoded on the main thread; a short one replaces any pending buffer and waits for
        // continuations.
        if (commandLen <= receiveLen) {
            final int tempLen = commandLen;
            String tmpString = receiveStr.substring(0, tempLen);
            mBLEHandler.post(() -> protocolDecode(tmpString));
            bleTempStr = "";
            blePackLen = 0;
        } else {
            bleTempStr = receiveStr;
            blePackLen = commandLen;
        }
    }

    /**
     * True when every character is a digit; an empty string also gives true, so callers still
     * guard parseInt.
     */
    private boolean isNumeric(String str){
        int i = str.length();
        while (--i >= 0){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Fields are RG, length, cmd, cmdId, ack, data and a decimal checksum. With exactly seven
     * fields, the CRC16 of cmd,cmdId,ack,data must equal the last field or the frame is dropped;
     * other counts skip that check, and at least six fields are needed to decode data.
     */
    private void protocolDecode(String tmpString){
        String[] result = tmpString.split(",");
        if(result.length == 7){
            String cmd = result[2];
            String cmdId = result[3];
            String ack = result[4];
            String data = result[5];

            if(!this.isNumeric(result[6])){
                return;
            }

            int verify;
            try {
                verify = Integer.parseInt(result[6]);
            } catch (NumberFormatException e) {
                return;
            }
            String verifyString = String.format("%s,%s,%s,%s",cmd,cmdId,ack,data);
            byte[] verifyBytes = verifyString.getBytes();
            int calcCRC16 = CRC16Util.crc(verifyBytes);
            if(verify != calcCRC16){
                return;
            }
        }
        if(result.length >= 6){
            String str1 = result[5];
            byte[] decodeBytes = null;
            try {
                // A Base64 error leaves decodeBytes null, so the frame is ignored.
                decodeBytes = Base64.decode(str1, Base64.DEFAULT);
            }catch (IllegalArgumentException e){

            }
            // Only bodies whose byte 2 equals 1 are handled: byte 3 goes to BuildResponse, and
            // that response is queued before any further check. Bytes 4, 7 and 8 then pick the
            // case: 6, 1, 5 marks the link CERTIFIED and reports 1, while 5, 8, 5 is a car-status
            // reply.
            if(decodeBytes != null && decodeBytes.length >= 4 && decodeBytes[2] == 1){
                String cmdStr = jniClient.BuildResponse(decodeBytes[3]);
                writeData(cmdStr.getBytes());
                if(decodeBytes.length >= 9 && decodeBytes[4] == 6 && decodeBytes[7] == 1 && decodeBytes[8] == 5){
                    currStatus = BLEStatus.CERTIFIED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(1);
                    }
                }else if(decodeBytes.length >= 9 && decodeBytes[4] == 5 && decodeBytes[7] == 8 && decodeBytes[8] == 5){
                    if(roiBLEHandler != null){
                        // Byte 21 is the result flag, so at least 22 bytes are needed. A flag of 0
                        // reports a null status, 1 needs at least 25 bytes, and other values
                        // report nothing.
                        if(decodeBytes.length < 22){
                            return;
                        }
                        if(decodeBytes[21] == 0){//取车状态失败
                            roiBLEHandler.onCarStatusRecived(null);
                        }else if(decodeBytes[21] == 1){
                            if(decodeBytes.length < 25){
                                return;
                            }
                            RoiCarStatus roiCarStatus = new RoiCarStatus();
                            byte controlCmd = decodeBytes[22];
                            // At two hex characters per byte, index 46 skips the first 23 bytes
                            // and the last 4 characters drop the final 2, leaving 12-character
                            // records: 4 for a type and 8 for its value. Example: 0101000000FF
                            // gives type 0101 with value 000000FF. A trailing piece shorter than
                            // 12 is ignored, a repeated type keeps its last value, and keys and
                            // values are upper-cased.
                            String hex = ProtocolUtil.bytesToHexString(decodeBytes);
                            String dataStr = hex.substring(46, hex.length() - 4);

                            Map<String, String> map = new HashMap<>();
                            for (int i = 0; i <= dataStr.length() - 12; i = i + 12) {
                                String substring = dataStr.substring(i, i + 12);
                                String type = substring.substring(0, 4);
                                String value = substring.substring(4, 12);
                                map.put(type.toUpperCase(), value.toUpperCase());
                            }
                            parseCarStatusResponse(roiCarStatus, map);
                            roiBLEHandler.onCarStatusRecived(roiCarStatus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Absent types leave their fields untouched. Most values are read as two-character byte pairs,
     * either all four pairs or only the last one.
     */
    private void parseCarStatusResponse(RoiCarStatus carStatus, Map<String, String> dataMap) {
        // Each pair sets one lock field: 00 gives 0, FF or FE leaves the field unset, and anything
        // else gives 1.
        if(dataMap.containsKey("0101")){
            String typeValue = dataMap.get("0101");
            if (typeValue.length() == 8) {
                String left = typeValue.substring(0, 2);
                String left1 = typeValue.substring(2, 4);
                String left2 = typeValue.substring(4, 6);
                String left3 = typeValue.substring(6, 8);
                if ("00".equals(left)) {
                    carStatus.setDoorLockfl("0");
                } else if("FF".equalsIgnoreCase(left)||"FE".equalsIgnoreCase(left)){

                }else {
                    carStatus.setDoorLockfl("1");
                }
                if ("00".equals(left1)) {
                    carStatus.setDoorLockfr("0");
                } else if("FF".equalsIgnoreCase(left1)||"FE".equalsIgnoreCase(left1)){

                }else {
                    carStatus.setDoorLockfr("1");
                }
                if ("00".equals(left2)) {
                    carStatus.setDoorLockbl("0");
                } else if("FF".equalsIgnoreCase(left2)||"FE".equalsIgnoreCase(left2)){

                }else {
                    carStatus.setDoorLockbl("1");
                }
                if ("00".equals(left3)) {
                    carStatus.setDoorLockbr("0");
                } else if("FF".equalsIgnoreCase(left3)||"FE".equalsIgnoreCase(left3)){

                }else {
                    carStatus.setDoorLockbr("1");
                }
            }
        }
        // Pairs 00 to 03, FF and FE all give 0; any other pair gives 1.
        if(dataMap.containsKey("0102")){
            String typeValue = dataMap.get("0102");
            if (typeValue.length() == 8) {
                String left = typeValue.substring(0, 2);
                String left1 = typeValue.substring(2, 4);
                String left2 = typeValue.substring(4, 6);
                String left3 = typeValue.substring(6, 8);
                if ("00".equals(left)||"01".equals(left)||"02".equals(left)||"03".equals(left)) {
                    carStatus.setWindowfl("0");
                } else if("FF".equalsIgnoreCase(left)||"FE".equalsIgnoreCase(left)){
                    carStatus.setWindowfl("0");
                }else {
                    carStatus.setWindowfl("1");
                }
                if ("00".equals(left1)||"01".equals(left1)||"02".equals(left1)||"03".equals(left1)) {
                    carStatus.setWindowfr("0");
                } else if("FF".equalsIgnoreCase(left1)||"FE".equalsIgnoreCase(left1)){
                    carStatus.setWindowfr("0");
                }else {
                    carStatus.setWindowfr("1");
                }
                if ("00".equals(left2)||"01".equals(left2)||"02".equals(left2)||"03".equals(left2)) {
                    carStatus.setWindowbl("0");
                } else if("FF".equalsIgnoreCase(left2)||"FE".equalsIgnoreCase(left2)){
                    carStatus.setWindowbl("0");
                }else {
                    carStatus.setWindowbl("1");
                }
                if ("00".equals(left3)||"01".equals(left3)||"02".equals(left3)||"03".equals(left3)) {
                    carStatus.setWindowbr("0");
                } else if("FF".equalsIgnoreCase(left3)||"FE".equalsIgnoreCase(left3)){
                    carStatus.setWindowbr("0");
                }else {
                    carStatus.setWindowbr("1");
                }
            }
        }
        // Only the last pair is read: FF or 01 gives 0, anything else 1.
        if(dataMap.containsKey("0103")){
            String typeValue = dataMap.get("0103");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if ("FF".equalsIgnoreCase(left3)) {
                    carStatus.setTrunk("0");
                } else if ("01".equalsIgnoreCase(left3)){
                    carStatus.setTrunk("0");
                }else {
                    carStatus.setTrunk("1");
                }
            }
        }
        // Last pair FF, FE or 01 gives 0, anything else 1.
        if(dataMap.containsKey("0104")){
            String typeValue = dataMap.get("0104");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if ("FF".equalsIgnoreCase(left3)||"FE".equalsIgnoreCase(left3)) {
                    carStatus.setWindowtop("0");
                } else if ("01".equalsIgnoreCase(left3)){
                    carStatus.setWindowtop("0");
                }else {
                    carStatus.setWindowtop("1");
                }
            }
        }
        // Mapped the opposite way to type 0101: 00 gives 1, FF or FE leaves the field unset, and
        // anything else gives 0.
        if(dataMap.containsKey("010C")){
            String typeValue = dataMap.get("010C");
            if (typeValue.length() == 8) {
                String left = typeValue.substring(0, 2);
                String left1 = typeValue.substring(2, 4);
                String left2 = typeValue.substring(4, 6);
                String left3 = typeValue.substring(6, 8);
                if ("00".equals(left)) {
                    carStatus.setDoorfl("1");
                } else if("FF".equalsIgnoreCase(left)||"FE".equalsIgnoreCase(left)){

                }else {
                    carStatus.setDoorfl("0");
                }
                if ("00".equals(left1)) {
                    carStatus.setDoorfr("1");
                } else if("FF".equalsIgnoreCase(left1)||"FE".equalsIgnoreCase(left1)){

                }else {
                    carStatus.setDoorfr("0");
                }
                if ("00".equals(left2)) {
                    carStatus.setDoorbl("1");
                } else if("FF".equalsIgnoreCase(left2)||"FE".equalsIgnoreCase(left2)){

                }else {
                    carStatus.setDoorbl("0");
                }
                if ("00".equals(left3)) {
                    carStatus.setDoorbr("1");
                } else if("FF".equalsIgnoreCase(left3)||"FE".equalsIgnoreCase(left3)){

                }else {
                    carStatus.setDoorbr("0");
                }
            }
        }
        // Last pair 01 gives 1 and any other value 0; type 0114 below uses the same rule.
        if(dataMap.containsKey("010B")){
            String typeValue = dataMap.get("010B");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if ("01".equals(left3)) {
                    carStatus.setBoot("1");
                } else {
                    carStatus.setBoot("0");
                }
            }
        }
        if(dataMap.containsKey("0114")){
            String typeValue = dataMap.get("0114");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if ("01".equals(left3)) {
                    carStatus.setHood("1");
                } else {
                    carStatus.setHood("0");
                }
            }
        }
        // For these three lamp types, a last pair of FF, FE or 00 gives 0 and anything else 1.
        if(dataMap.containsKey("8051")){
            String typeValue = dataMap.get("8051");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if (left3.equalsIgnoreCase("FF")||left3.equalsIgnoreCase("FE")) {
                    carStatus.setHighbeam("0");
                }else if(left3.equalsIgnoreCase("00")){
                    carStatus.setHighbeam("0");
                }else {
                    carStatus.setHighbeam("1");
                }
            }
        }
        if(dataMap.containsKey("8052")){
            String typeValue = dataMap.get("8052");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if (left3.equalsIgnoreCase("FF")||left3.equalsIgnoreCase("FE")) {
                    carStatus.setLowbeam("0");
                }else if(left3.equalsIgnoreCase("00")){
                    carStatus.setLowbeam("0");
                }else {
                    carStatus.setLowbeam("1");
                }
            }
        }
        if(dataMap.containsKey("8053")){
            String typeValue = dataMap.get("8053");
            if (typeValue.length() == 8) {
                String left3 = typeValue.substring(6, 8);
                if (left3.equalsIgnoreCase("FF")||left3.equalsIgnoreCase("FE")) {
                    carStatus.setWidthlamp("0");
                }else if(left3.equalsIgnoreCase("00")){
                    carStatus.setWidthlamp("0");
                }else {
                    carStatus.setWidthlamp("1");
                }
            }
        }
        // The whole value is read as hex and divided by 100000. Example: 00B71B00 is 12000000,
        // giving 120.0; type 0003 below uses the same rule.
        if(dataMap.containsKey("0002")){
            // 车辆位置经度
            long decimal = Long.parseLong(dataMap.get("0002"),16);
            Long aLong = java.lang.Long.valueOf(decimal);
            double v = aLong / 100000.0;
            carStatus.setLng(v);
        }
        if(dataMap.containsKey("0003")) {
            // 车辆位置纬度
            long decimal = Long.parseLong(dataMap.get("0003"), 16);
            Long aLong = java.lang.Long.valueOf(decimal);
            double v = aLong / 100000.0;
            carStatus.setLat(v);
        }
        // Values starting with F are treated as unavailable and stored as null; others become the
        // decimal string of the hex value.
        if(dataMap.containsKey("0004")) {
            // 总里程
            String typeValue = dataMap.get("0004");
            if(typeValue.startsWith("F")){
                carStatus.setTotalMileage(null);
            }else {
                String s = String.valueOf(Long.parseLong(typeValue, 16));
                carStatus.setTotalMileage(s);
            }
        }
        // Divided by 1000.0: 000003E8 is 1000, stored as 1.0. Types 0064 and 0010 below use the
        // same rule.
        if(dataMap.containsKey("0008")) {
            // 剩余油量
            String typeValue = dataMap.get("0008");
            if(typeValue.startsWith("F")){
                carStatus.setOil(null);
            }else {
                String oil = String.valueOf(Long.parseLong(typeValue, 16) / 1000.0);
                carStatus.setOil(oil);
            }
        }

        if(dataMap.containsKey("0064")) {
            // 剩余电量
            String typeValue = dataMap.get("0064");
            if(typeValue.startsWith("F")){
                carStatus.setRemainingBattery(null);
            }else {
                String bettery = String.valueOf(Long.parseLong(typeValue, 16) / 1000.0);
                carStatus.setRemainingBattery(bettery);
            }
        }
        // Integer division by 1000 truncates: 00000BB8 (3000) and 00000F9F (3999) both give 3.
        if(dataMap.containsKey("0028")) {
            // 续航里程
            String typeValue = dataMap.get("0028");
            if(typeValue.startsWith("F")){
                carStatus.setCruisingRange(null);
            }else {
                String cruiserange = String.valueOf(Long.parseLong(typeValue, 16) / 1000);
                carStatus.setCruisingRange(cruiserange);
            }
        }
        if(dataMap.containsKey("0010")) {
            // 电池电压
            String typeValue = dataMap.get("0010");
            if(typeValue.startsWith("F")){
                carStatus.setBatteryVoltage(null);
            }else {
                String batteryvoltage = String.valueOf(Long.parseLong(typeValue, 16) / 1000.0);
                carStatus.setBatteryVoltage(batteryvoltage);
            }
        }
        // Last pair FF gives 1 and 00 gives 0; other values leave the field unset.
        if(dataMap.containsKey("4013")) {
            String typeValue = dataMap.get("4013");
            if (typeValue.length() == 8) {
                if ("FF".equals(typeValue.substring(6, 8))) {
                    carStatus.setPowerStatus("1");
                } else if ("00".equals(typeValue.substring(6, 8))) {
                    carStatus.setPowerStatus("0");
                }
            }
        }
    }

    /**
     * Turns a BluetoothProfile state code into a readable name, with the raw number appended for
     * unknown codes.
     */
    @NonNull
    private String connectionState(int status) {
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED:
                return "Connected";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "Disconnected";
            case BluetoothProfile.STATE_CONNECTING:
                return "Connecting";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "Disconnecting";
            default:
                return "OtherStateCode:" + String.valueOf(status);
        }
    }


    /**
     * Gson fills JniResult by matching JSON keys to its field names result, msg and data;
     * parseBLEInfo does the same for ble_ssid and ble_pass.
     */
    private static JniResult parseResult(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, JniResult.class);
    }
    private static BLEInfo parseBLEInfo(String str){
        Gson gson = new Gson();
        return gson.fromJson(str, BLEInfo.class);
    }

    /**
     * Reply shape of JniClient calls: a success flag, a message and a data string, which for
     * GetBLEInfo holds further JSON.
     */
    private class JniResult {
        boolean result;
        String msg;
        String data;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * Decoded from GetBLEInfo's data; ble_ssid is the advertised name that the scan and connect
     * paths compare with.
     */
    private class BLEInfo{
        String ble_ssid;
        String ble_pass;
        public String getBle_ssid() {
            return ble_ssid;
        }

        public void setBle_ssid(String ble_ssid) {
            this.ble_ssid = ble_ssid;
        }

        public String getBle_pass() {
            return ble_pass;
        }

        public void setBle_pass(String ble_pass) {
            this.ble_pass = ble_pass;
        }
    }
}
