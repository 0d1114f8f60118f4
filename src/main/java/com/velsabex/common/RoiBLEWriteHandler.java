/*
 * Queues byte messages for one GATT characteristic and writes them in 20-byte pieces.
 * addToWriteQueue splits a message and then calls write. write sends only the head piece and
 * removes it only when the write call succeeds; anything left waits for a later write call. Both
 * methods are synchronized on the handler, so only one thread at a time changes the queue.
 */
package com.velsabex.common;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;

import java.util.LinkedList;

/**
 * 蓝牙数据写操作处理
 */

class RoiBLEWriteHandler {
    private final static String TAG = "VELSABEX_BLE_SERVICE ";
    private LinkedList<byte[]> writeQueue;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;


    public RoiBLEWriteHandler(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        this.gatt = bluetoothGatt;
        writeCharacteristic = characteristic;
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    synchronized public void addToWriteQueue(byte[] message) {
        if (writeQueue == null || writeQueue.isEmpty()) {
            writeQueue = new LinkedList<>();
        }
        if (gatt != null) {
            // A 45-byte message becomes pieces of 20, 20 and 5 bytes. If gatt is null, nothing is
            // queued.
            final int packetSize = 20;
            int packetCount = message.length;
            byte[] tmp = null;
            int cpyLen = 0;
            for (int i = 0; i < packetCount; i += packetSize) {
                cpyLen = Math.min(packetCount - i, packetSize);
                tmp = new byte[cpyLen];
                System.arraycopy(message, i, tmp, 0, cpyLen);
                writeQueue.addLast(tmp);
            }
        }
        write();
    }

    synchronized public void write() {
        if (writeQueue == null || writeQueue.isEmpty()) {
            return;
        }
        boolean ret = false;
        byte[] temp = writeQueue.peek();

        writeCharacteristic.setValue(temp);
        ret = gatt.writeCharacteristic(writeCharacteristic);
        //经过3次尝试,如果还是失败,就只能这样了
        int retryTime = 0;
        while (!ret && retryTime < 3) {
            // Waits 150, 200 and then 250 ms between retries, blocking the calling thread while it
            // holds the lock.
            SystemClock.sleep(150 + retryTime * 50);
            ret = gatt.writeCharacteristic(writeCharacteristic);
            retryTime++;
        }
        if (ret) {
            writeQueue.removeFirst();
        }
    }
}
