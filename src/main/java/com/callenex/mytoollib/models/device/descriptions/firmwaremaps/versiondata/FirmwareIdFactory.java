/*
 * Maps each CallenexFirmwareType to a fixed 32-bit firmware ID through one static switch.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata;

import app.util.bits.UInt32;

import app.device.util.DeviceDataUtils;

public class FirmwareIdFactory {

    /**
     * Builds each ID with DeviceDataUtils.newUInt32Value from four components, where only the
     * second differs: 1, 5, 9 or 10. A null argument makes the switch throw NullPointerException,
     * and only an enum constant not listed here reaches the default branch.
     */
    public static UInt32 generateFirmwareId(CallenexFirmwareType firmwareType){
        switch (firmwareType){
            case CU_ST:
                return DeviceDataUtils.newUInt32Value(0,1,0,0);
            case CU_NORDIC_ORIGINAL:
                return DeviceDataUtils.newUInt32Value(0,5,0,0);
            case CU_WBU_NORDIC_WIRELESS_BUNDLE:
                return DeviceDataUtils.newUInt32Value(0,9,0,0);
            case WTR_BUNDLE:
                return DeviceDataUtils.newUInt32Value(0,10,0,0);
            default:
                throw new RuntimeException("Unknown firmware type");
        }
    }
}
