package com.callenex.mytoollib.models.device.firmwareUpdate;

import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt16;

import java.io.Serializable;

/**
 * A firmware slot, differentiated by the following types (defined in {@link Type}):
 * - LOCAL_INSTALL_SLOT
 * - PBUS_DEVICE
 * - WIRELESS_DEVICE_REMOTE_UPDATE
 *
 * The software slot index and CPU index are both stored here.
 * Use the getCpuIndex / getSoftwareSlot / getSoftwareSlotUInt functions to access the data stored in it.
 */
public class FirmwareSlot implements Serializable {


    /**
     * Software slot index of the main firmware, as opposed to REMOTE_UPDATE_INDEX.
     */
    public static final int MAIN_SOFTWARE_INDEX = 0;

    /**
     * Designates the software slot index that will be used during the remote update progress.
     */
    public static final int REMOTE_UPDATE_INDEX = 2;

    private Type type;
    private int cpuIndex;
    private int softwareSlot;

    public FirmwareSlot(Type type, int cpuIndex, int softwareSlot) {
        this.type = type;
        this.cpuIndex = cpuIndex;
        this.softwareSlot = softwareSlot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FirmwareSlot that = (FirmwareSlot) o;
        // Two slots are equal only when slot, CPU index and type all match; hashCode combines the
        // same three fields.
        if (this.softwareSlot != that.softwareSlot) {
            return false;
        }
        if (this.cpuIndex != that.cpuIndex) {
            return false;
        }
        return this.type == that.type;
    }

    public CpuIndex getCpuIndex() {
        // Returns a new CpuIndex on each call, so compare results with equals, not ==.
        return new CpuIndex(cpuIndex);
    }

    public int getSoftwareSlot() {
        return softwareSlot;
    }

    public UInt16 getSoftwareSlotUInt() {
        // The int is never range-checked here; it is converted with UInt16.clamped.
        return UInt16.clamped(softwareSlot);
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = softwareSlot;
        result = 31 * result + cpuIndex;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public enum Type {

        LOCAL_INSTALL_SLOT(StringIds2.firmwareSlotLocalInstall), // installation into a local slot of the device itself.

        PBUS_DEVICE(StringIds2.firmwareSlotPbusDevice), // the connected (over PBUS) device is the target.

        WIRELESS_DEVICE_REMOTE_UPDATE(StringIds2.firmwareSlotWirelessRemoteUpdate); // remote update of a wireless device.

        private int translationResourceId;

        Type(int translationResourceId) {
            this.translationResourceId = translationResourceId;
        }

        /**
         * Resolved from the string resource on each call, not stored.
         */
        public String getName() {
            return AppUtils.getResString(translationResourceId);
        }
    }
}
