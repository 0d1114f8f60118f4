/*
 * Callbacks for connection status changes and for each received RoiCarStatus.
 */
package com.velsabex.common;

public interface RoiBLEHandler {
    void onConnectStatusChanged(int status);

    void onCarStatusRecived(RoiCarStatus carStatus);

}
