/*
 * Value object naming one firmware image by id and version, together with the storage slot it is
 * to be installed into; as a Parcelable it can travel between Android components. Equality and
 * hash code cover all three fields, so the same firmware aimed at slot 0 and at slot 1 counts as
 * two different entries. The parcel form writes each field as a Serializable, and CREATOR rebuilds
 * the object through the protected Parcel constructor.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FirmwareData implements Parcelable {
    private UInt32 fwId;
    private UInt32 fwVersion;
    private UInt16 installationStorageSlotIndex;

    public FirmwareData(UInt32 firmwareId, UInt32 firmwareVersion, UInt16 installationStorageSlotIndex) {
        fwId = firmwareId;
        fwVersion = firmwareVersion;
        this.installationStorageSlotIndex = installationStorageSlotIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FirmwareData that = (FirmwareData) o;
        return Objects.equals(fwId, that.fwId) && Objects.equals(fwVersion, that.fwVersion) && Objects.equals(installationStorageSlotIndex, that.installationStorageSlotIndex);
    }

    public UInt32 getId() {
        return fwId;
    }

    public UInt16 getInstallationStorageSlotIndex() {
        return installationStorageSlotIndex;
    }

    public UInt32 getVersion() {
        return fwVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fwId, fwVersion, installationStorageSlotIndex);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: id, version, slot
        // index; swapping id and version would silently exchange them, and moving the slot index
        // would make the casts fail.
        dest.writeSerializable(this.fwId);
        dest.writeSerializable(this.fwVersion);
        dest.writeSerializable(this.installationStorageSlotIndex);
    }

    /**
     * Reads the three Serializable values back in the same order writeToParcel wrote them.
     */
    protected FirmwareData(Parcel in) {
        this.fwId = (UInt32) in.readSerializable();
        this.fwVersion = (UInt32) in.readSerializable();
        this.installationStorageSlotIndex = (UInt16) in.readSerializable();
    }

    public static final Parcelable.Creator<FirmwareData> CREATOR = new Parcelable.Creator<FirmwareData>() {
        @Override
        public FirmwareData createFromParcel(Parcel source) {
            return new FirmwareData(source);
        }

        @Override
        public FirmwareData[] newArray(int size) {
            return new FirmwareData[size];
        }
    };
}
