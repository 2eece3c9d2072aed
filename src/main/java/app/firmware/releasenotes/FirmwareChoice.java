/*
 * Pairs the installed firmware with its target so the pair can pass between Android components as
 * a Parcelable. getTitle formats the target's id and version into a localized string.
 * writeToParcel writes the old firmware then the new, and the Parcel constructor reads them back
 * in that same order.
 */
package app.firmware.releasenotes;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.util.bits.UInt32;

import android.os.Parcel;
import android.os.Parcelable;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

public class FirmwareChoice implements Parcelable {
    private FirmwareData oldFirmware;
    private FirmwareData newFirmware;

    public FirmwareChoice(FirmwareData oldFirmware, FirmwareData newFirmware) {
        this.oldFirmware = oldFirmware;
        this.newFirmware = newFirmware;
    }

    /**
     * Only the new firmware is used for the title.
     */
    public String getTitle() {
        // The title combines the new firmware's id and version.
        UInt32 targetFirmwareId = newFirmware.getId();
        UInt32 targetVersion = newFirmware.getVersion();
        String targetText = AppUtils.formatFirmwareIdAndVersion(targetFirmwareId, targetVersion);
        return AppUtils.getFormattedString(StringIds2.firmware_choice_title, targetText);
    }

    public FirmwareData getOldFirmware() {
        return oldFirmware;
    }

    public FirmwareData getNewFirmware() {
        return newFirmware;
    }

    /**
     * The Android framework finds this field by its name, CREATOR, to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<FirmwareChoice> CREATOR = new Parcelable.Creator<FirmwareChoice>() {
        public FirmwareChoice createFromParcel(Parcel in) {
            return new FirmwareChoice(in);
        }

        public FirmwareChoice[] newArray(int size) {
            return new FirmwareChoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeParcelable(oldFirmware, flags);
        dest.writeParcelable(newFirmware, flags);
    }

    protected FirmwareChoice(Parcel in) {
        // The FirmwareData class loader lets the nested Parcelable be instantiated.
        this.oldFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
        this.newFirmware = in.readParcelable(FirmwareData.class.getClassLoader());
    }
}
