package profile;

import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbRegistersDictionary;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import device.types.DeviceEntry;
import device.types.DevicePool;

/**
 * An MLB device profile as the screens use it: the stored profile's id, name and registers, and
 * the pool, SW id and SW version that a device of this profile is written into a slot with.
 */
public class ProfileValue
{
    private String profileId;
    private String name;
    private DevicePool pool;
    private UInt16 swId;
    private UInt32 swVersion;
    private DeviceEntry deviceEntry;
    private RealmMlbRegistersDictionary registers;

    public ProfileValue(String profileId, String name, DevicePool pool, UInt16 swId, UInt32 swVersion,
                        DeviceEntry deviceEntry, RealmMlbRegistersDictionary registers)
    {
        this.profileId = profileId;
        this.name = name;
        this.pool = pool;
        this.swId = swId;
        this.swVersion = swVersion;
        this.deviceEntry = deviceEntry;
        this.registers = registers;
    }

    public String getProfileId()
    {
        return profileId;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The manufacturer's name, or the pool's name for a profile without a manufacturer.
     */
    public String getSecondaryName()
    {
        return deviceEntry != null ? deviceEntry.getCode() : pool.getDisplayName().toString();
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

    /**
     * The manufacturer entry, null when the profile has none.
     */
    public DeviceEntry getDeviceEntry()
    {
        return deviceEntry;
    }

    public RealmMlbRegistersDictionary getRegisters()
    {
        return registers;
    }
}
