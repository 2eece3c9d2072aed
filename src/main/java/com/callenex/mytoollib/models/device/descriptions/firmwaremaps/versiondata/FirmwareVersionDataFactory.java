/*
 * Provides FirmwareVersionData through a static factory, with one nested implementation built from
 * a CallenexDeviceVersion. The ST data takes its version from that device version, while the
 * Nordic data is built entirely from constants.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

import app.device.util.DeviceDataUtils;

public class FirmwareVersionDataFactory {

    /**
     * Each call creates a new OfflineVersionFWData that holds the given variant.
     */
    public static FirmwareVersionData initForVariant(CallenexDeviceVersion deviceVersionVariant){
        return new OfflineVersionFWData(deviceVersionVariant);
    }

    private static class OfflineVersionFWData extends FirmwareVersionData{

        private CallenexDeviceVersion deviceVersion;

        OfflineVersionFWData(CallenexDeviceVersion deviceVersion){
            this.deviceVersion = deviceVersion;
        }

        @Override
        public FirmwareData getNordicVersionData(CallenexDeviceDescription deviceDescription) {
            // Uses the fixed ID for CU_WBU_NORDIC_WIRELESS_BUNDLE, version components 1,2,3,0 and
            // packet length 1. Every call therefore yields equal data.
            UInt32 fwID = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_WBU_NORDIC_WIRELESS_BUNDLE);
            UInt32 numericVersionImage = DeviceDataUtils.newUInt32Value(1,2,3,0);
            UInt16 packetLength = new UInt16(1);
            return new FirmwareData(fwID, numericVersionImage, packetLength);
        }

        @Override
        public FirmwareData getSTVersionData() {
            UInt32 fwID = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_ST);
            // The version comes from the variant's firmware version requirement. Packet length is
            // 0 here, compared with 1 for the Nordic data.
            UInt32 numericVersionImage = deviceVersion.getFirmwareVersionRequirement();
            UInt16 packetLength = new UInt16(0);
            return new FirmwareData(fwID, numericVersionImage, packetLength);
        }
    }

}
