package device.types;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Container with identifying details of a device.
 *
 * <p>Implements {@link Parcelable}; a {@code null} {@link #pool} is written as -1.</p>
 */
public class DeviceIdentity implements Parcelable
{
    public static final Creator<DeviceIdentity> CREATOR = new Creator<DeviceIdentity>()
    {
        @Override
        public DeviceIdentity createFromParcel(Parcel in)
        {
            return new DeviceIdentity(in);
        }

        @Override
        public DeviceIdentity[] newArray(int size)
        {
            return new DeviceIdentity[size];
        }
    };

    private UInt8 typeValue;

    private int index;
    private UInt32 swVersion;
    private UInt16 swId;

    private DevicePool pool;

    /**
     * Create a new device identity.
     *
     * @param sequentialDeviceIndex Device index.
     * @param typeValue             Type value.
     * @param pool                  Pool of the device.
     * @param swId                  SWID of the device.
     * @param swVersion             SW version of the device.
     */
    public DeviceIdentity(int sequentialDeviceIndex, UInt8 typeValue, DevicePool pool, UInt16 swId, UInt32 swVersion)
    {
        this.index = sequentialDeviceIndex;
        this.typeValue = typeValue;

        this.pool = pool;

        this.swId = swId;
        this.swVersion = swVersion;
    }

    public int getIndex()
    {
        return index;
    }

    public DevicePool getPool()
    {
        return pool;
    }

    public UInt16 getSwId()
    {
        return swId;
    }

    public UInt32 getSwVersion()
    {
        return swVersion;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public UInt8 getTypeValue()
    {
        return typeValue;
    }

    /**
     * The write order must match the Parcel constructor exactly. Only pool may be null; a null
     * typeValue, swId or swVersion throws here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(index);
        dest.writeInt(typeValue.intValue());
        // The pool goes in by ordinal, so DevicePool constants must keep the same order between
        // writing and reading.
        dest.writeInt(pool == null ? -1 : pool.ordinal());
        dest.writeInt(swId.intValue());
        dest.writeLong(this.swVersion.longValue());
    }

    /**
     * Reads fields in write order. clamped rebuilds the unsigned types from the plain int and long
     * that were written.
     */
    protected DeviceIdentity(Parcel in)
    {
        index = in.readInt();
        typeValue = UInt8.clamped(in.readInt());

        int poolOrdinal = in.readInt();
        // -1 restores null. Any other value must be a valid ordinal, or the array access throws.
        pool = poolOrdinal == -1 ? null : DevicePool.values()[poolOrdinal];

        swId = UInt16.clamped(in.readInt());
        swVersion = UInt32.clamped(in.readLong());
    }
}
