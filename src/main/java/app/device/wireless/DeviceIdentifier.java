/*
 * Holds a device id as a 16-bit main code plus high and low 8-bit sub codes. It can be built from
 * a packed 32-bit id or from a main code plus a combined 16-bit sub code. Instances compare and
 * hash by all three codes. They pass through Parcels as Parcelables, with each code written as a
 * Serializable.
 */
package app.device.wireless;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

// Product and device codes that make up a device id: a 16-bit main code and two 8-bit sub codes.
public class DeviceIdentifier implements Parcelable {
    UInt16 mainCode;
    UInt8 highSubCode;
    UInt8 lowSubCode;

    public DeviceIdentifier(UInt16 mainCode, UInt8 highSubCode, UInt8 lowSubCode) {
        this.mainCode = mainCode;
        this.highSubCode = highSubCode;
        this.lowSubCode = lowSubCode;
    }

    public static DeviceIdentifier fromLong(UInt32 deviceId) {
        // The upper 16 bits become the main code and the lower 16 the sub codes; for example,
        // 0x12345678 gives main code 0x1234 and sub codes 0x5678.
        UInt16 mainCode = UInt16.clamped((int)((deviceId.longValue() >> 16) & 0xFFFF));
        UInt16 subCodes = UInt16.clamped((int)(deviceId.longValue() & 0xFFFF));
        return fromCodes(mainCode, subCodes);
    }

    public static DeviceIdentifier fromCodes(UInt16 mainCode, UInt16 subCodes) {
        // Splits the sub codes into high and low bytes, so 0x5678 becomes 0x56 and 0x78. The masks
        // keep each part within 8 bits.
        UInt8 highSubCode = UInt8.clamped((subCodes.intValue() >> 8) & 0xFF);
        UInt8 lowSubCode = UInt8.clamped(subCodes.intValue() & 0xFF);
        return new DeviceIdentifier(mainCode, highSubCode, lowSubCode);
    }

    public UInt16 getMainCode() {
        return mainCode;
    }

    public UInt8 getHighSubCode() {
        return highSubCode;
    }

    public UInt8 getLowSubCode() {
        return lowSubCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceIdentifier that = (DeviceIdentifier) o;

        if (!mainCode.equals(that.mainCode)) return false;
        if (!highSubCode.equals(that.highSubCode)) return false;
        return lowSubCode.equals(that.lowSubCode);

    }

    @Override
    public int hashCode() {
        int result = mainCode.hashCode();
        result = 31 * result + highSubCode.hashCode();
        result = 31 * result + lowSubCode.hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this write order must match the read order
        // in the Parcel constructor below.
        dest.writeSerializable(mainCode);
        dest.writeSerializable(highSubCode);
        dest.writeSerializable(lowSubCode);
    }

    public static final Parcelable.Creator<DeviceIdentifier> CREATOR = new Parcelable.Creator<DeviceIdentifier>() {
        @Override
        public DeviceIdentifier createFromParcel(Parcel source) {
            return new DeviceIdentifier(source);
        }

        @Override
        public DeviceIdentifier[] newArray(int size) {
            return new DeviceIdentifier[size];
        }
    };

    protected DeviceIdentifier(Parcel deviceId) {
        // Reads the codes in the same main, high, low order that writeToParcel uses.
        mainCode = (UInt16) deviceId.readSerializable();
        highSubCode = (UInt8) deviceId.readSerializable();
        lowSubCode = (UInt8) deviceId.readSerializable();
    }
}
