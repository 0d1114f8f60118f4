/*
 * Compile-time int command codes, 1 to 6, that RLBleSDK.controCar maps to helper calls; SOURCE
 * retention drops the annotation after compiling.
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
public @interface ControlType {
    int flash = 1;
    int whistle = 2;
    int start = 3;
    int stop = 4;
    int lock = 5;
    int unlock = 6;
}
