/*
 * Compile-time int constants for the SDK's Bluetooth link state, stored in RLBleSDK.ble_state and
 * sent to listeners; SOURCE retention drops the annotation after compiling.
 */
package cn.brivotro.legworklibrary.manager;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface BleState {
    int connected = 4;
    int connecting = 3;
    int disconnect = 2;
    int deviceclose=1;
    int  init=6;
}
