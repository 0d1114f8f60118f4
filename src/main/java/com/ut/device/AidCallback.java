package com.ut.device;

/**
 * Callback handed to UTDevice.a(String, String, Context, AidCallback); that method never calls it.
 */
public interface AidCallback {
}
