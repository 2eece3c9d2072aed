/*
 * Gson-mapped lists of per-module firmware details, grouped as CPUs, pbus devices and wireless
 * devices. The constructor fills them from a device description's firmware handler, with one CPU
 * entry per CPU index.
 */
package com.callenex.mytoollib.models.configs;

import app.firmware2.DeviceFirmware;

import com.google.gson.annotations.SerializedName;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;

import java.util.ArrayList;
import java.util.List;

public class FirmwareVersions {

        @SerializedName("cpus")
        List<DeviceDetails> cpuDetailList = new ArrayList<>();

        @SerializedName("pbus")
        List<DeviceDetails> pbusDetailList = new ArrayList<>();

        @SerializedName("wireless")
        List<DeviceDetails> wirelessDetailList = new ArrayList<>();

        /**
         * Instantiates a new Firmware versions.
         *
         * @param device the device description to read the versions from
         */
        public FirmwareVersions(CallenexDeviceDescription device) {
            // Each populate step appends to its own list, so the order between them does not
            // matter, but each runs only once per instance.
            populateCpuDetails(device); populatePbusDetails(device); populateWirelessDetails(device);
        }

        private void populateCpuDetails(CallenexDeviceDescription device) {
            DeviceFirmware firmware = device.getFirmwareVersionHandler();
            int cpuCount = firmware.getCpuCount();

            for (int i = 0; i < cpuCount; i++) {
                // The slot describes the local install slot of CPU i; the id and version are
                // looked up through its CPU index, while the module type uses i directly.
                FirmwareSlot slot = new FirmwareSlot(FirmwareSlot.Type.LOCAL_INSTALL_SLOT, i,
                        0);
                // The entry's slot number is the loop index, so entries are numbered
                // 0..cpuCount-1.
                DeviceDetails details = new DeviceDetails(i, firmware.getCpuModuleType(i),
                        firmware.getFirmwareId(slot.getCpuIndex()),
                        firmware.getFirmwareVersion(slot.getCpuIndex())
                );
                cpuDetailList.add(details);
            }
        }

        private void populatePbusDetails(CallenexDeviceDescription device) {
        }

        private void populateWirelessDetails(CallenexDeviceDescription device) {
        }

        /**
         * Gets cpu details.
         *
         * @return the cpu details
         */
        public List<DeviceDetails> getCpuDetails() {
            // Returns the live list, so changes made by a caller show up in this object and in its
            // JSON.
            return cpuDetailList;
        }

        /**
         * Gets pbus details.
         *
         * @return the pbus details
         */
        public List<DeviceDetails> getPbusDetails() {
            return pbusDetailList;
        }

        /**
         * Gets wireless details.
         *
         * @return the wireless details
         */
        public List<DeviceDetails> getWirelessDetails() {
            return wirelessDetailList;
        }


}
