/*
 * Receives one CPU's firmware as a DeviceFirmwarePair; DeviceFirmware implements it.
 */
package app.firmware2;

import app.mvp.DeviceFirmwarePair;

public interface FirmwareDataListener {
    public void onFirmwareData(DeviceFirmwarePair firmwarePair);
}
