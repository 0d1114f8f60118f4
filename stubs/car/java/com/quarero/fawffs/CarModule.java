// Stands in for a car's Bluetooth module (its T-box), a device outside the app. Robolectric's
// Bluetooth shadows carry the link: the car is a BluetoothDevice with the name the car server
// registered for it; it answers the phone's LE scans (advertise), accepts the GATT connection and
// offers the module's service FFF0 with the notify characteristic FFF4 and the write characteristic
// FFF6. It reads the frames the phone writes (the protocol of ShadowJniClient): after a handshake with
// the ticket's key it carries out commands on the car's record in the stand-in server (the state its
// T-box reports) and answers a status read with the car's locks, doors, windows, lights, engine and
// position. It sends in 20-byte notifications, as the module does.
package com.quarero.fawffs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.quarero.fawffs.shadows.ShadowJniClient;
import com.velsabex.utils.CRC16Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.State;

public class CarModule {

    private static final Map<String, CarModule> CARS = new HashMap<>();
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Request kinds of the protocol, by ControlType: 1 start, 2 stop, 3 lock, 4 unlock, 5 horn, 6 flash. */
    private static final int[] CONTROL_TYPE = {0, 3, 4, 5, 6, 2, 1};

    private final State state;
    private final String vin;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final StringBuilder received = new StringBuilder();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private boolean authenticated;
    private int number;
    private int lastKind;

    public CarModule(State state, String vin) {
        this.state = state;
        this.vin = vin;
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        int n = vin.hashCode();
        device = adapter.getRemoteDevice(String.format("0C:13:%02X:%02X:%02X:%02X", n >>> 24, (n >> 16) & 0xFF, (n >> 8) & 0xFF, n & 0xFF));
        shadowOf(device).setName(state.car(vin).get("bleName").getAsString());
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        CARS.put(device.getAddress(), this);
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** Forgets the cars, as at a new start. */
    public static void reset() {
        CARS.clear();
    }

    /** Answers the phone's running LE scans; false while none runs. */
    public boolean advertise() {
        ArrayList<BluetoothAdapter.LeScanCallback> scans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            scan.onLeScan(device, -60, new byte[0]);
        }
        return !scans.isEmpty();
    }

    private void connected(BluetoothGatt connection) {
        gatt = connection;
        authenticated = false;
        received.setLength(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothGatt shadow = Shadow.extract(connection);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        main().post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** A packet the phone wrote: frames are read once whole. */
    private void receive(byte[] packet) {
        received.append(new String(packet, StandardCharsets.UTF_8));
        int length;
        while ((length = ShadowJniClient.frameLength(received.toString())) > 0 && received.length() >= length) {
            byte[] payload = ShadowJniClient.payloadOf(received.substring(0, length));
            received.delete(0, length);
            if (payload != null) handle(payload);
        }
    }

    private void handle(byte[] request) {
        int kind = request[4];
        if (kind == ShadowJniClient.HANDSHAKE) {
            String key = new String(request, 9, request.length - 9, StandardCharsets.UTF_8);
            authenticated = key.equals(state.car(vin).get("blePass").getAsString());
            send(ShadowJniClient.payload(true, ++number, 6, 1, authenticated ? 5 : 0, new byte[0]));
        } else if (!authenticated || kind == ShadowJniClient.ACK) {
            return;
        } else if (kind == ShadowJniClient.STATUS) {
            send(status());
        } else if (kind >= 1 && kind <= 6) {
            lastKind = kind;
            state.carCommand(vin, CONTROL_TYPE[kind], "ble");
        }
    }

    /** The status answer: the VIN's last 12 characters, 1 (read), the last command, then 6-byte entries and a CRC. */
    private byte[] status() {
        JsonObject car = state.car(vin);
        boolean lightsOn = car.get("lightsOn").getAsBoolean();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(vin.getBytes(StandardCharsets.US_ASCII), vin.length() - 12, 12);
        body.write(1);
        body.write(lastKind);
        entry(body, 0x0101, car.get("locked").getAsBoolean() ? 0 : 0x01010101);
        entry(body, 0x010C, car.get("doorsOpen").getAsBoolean() ? 0 : 0x01010101);
        entry(body, 0x0102, car.get("windowsOpen").getAsBoolean() ? 0x64646464 : 0);
        entry(body, 0x8051, lightsOn ? 1 : 0);
        entry(body, 0x8052, lightsOn ? 1 : 0);
        entry(body, 0x8053, lightsOn ? 1 : 0);
        entry(body, 0x4013, car.get("engineOn").getAsBoolean() ? 0xFF : 0);
        entry(body, 0x0002, (int) Math.round(car.get("longitude").getAsDouble() * 100000));
        entry(body, 0x0003, (int) Math.round(car.get("latitude").getAsDouble() * 100000));
        byte[] payload = ShadowJniClient.payload(true, ++number, 5, 8, 5, body.toByteArray());
        int crc = CRC16Util.crc(payload);
        payload = Arrays.copyOf(payload, payload.length + 2);
        payload[payload.length - 2] = (byte) (crc >> 8);
        payload[payload.length - 1] = (byte) crc;
        return payload;
    }

    private static void entry(ByteArrayOutputStream body, int type, int value) {
        body.write(ByteBuffer.allocate(6).putShort((short) type).putInt(value).array(), 0, 6);
    }

    /** Notifies a message in packets of 20 bytes. */
    private void send(byte[] payload) {
        byte[] frame = ShadowJniClient.frame(payload).getBytes(StandardCharsets.UTF_8);
        BluetoothGatt connection = gatt;
        for (int i = 0; i < frame.length; i += 20) {
            byte[] packet = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
            // Posted to the main looper, whereas Android delivers GATT callbacks on a binder
            // thread unless connectGatt was given a Handler.
            main().post(() -> {
                notify.setValue(packet);
                ((ShadowBluetoothGatt) Shadow.extract(connection)).getGattCallback().onCharacteristicChanged(connection, notify);
            });
        }
    }

    /**
     * Robolectric's GATT calls onCharacteristicWrite before writeCharacteristic returns; a device
     * reports the write later. This one hands the bytes to the car and reports the write done after.
     */
    @Implements(BluetoothGatt.class)
    public static class ShadowCarGatt extends ShadowBluetoothGatt {
        @RealObject
        private BluetoothGatt realGatt;

        @Implementation
        @Override
        protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            CarModule car = CARS.get(realGatt.getDevice().getAddress());
            if (car == null || !isConnected()) return false;
            car.receive(characteristic.getValue().clone());
            // Also delivered on the main looper, and only after the car has taken the bytes.
            main().post(() -> getGattCallback().onCharacteristicWrite(realGatt, characteristic, BluetoothGatt.GATT_SUCCESS));
            return true;
        }
    }
}
