package profile;

import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import app.util.bits.UInt16;
import device.types.DeviceEntry;
import device.types.DevicePool;

/**
 * Makes the ProfileValue of a stored MLB profile.
 */
public abstract class ProfileValueFactory
{
    /**
     * The SW id is the one MlbProfileRepository.findProfileFor looks the profile up by: the device
     * type id for the maker's devices, and manufacturer number (high byte) with the device id (low
     * byte) for user and third-party devices.
     */
    public static ProfileValue fromProfile(RealmMlbProfile profile)
    {
        DevicePool pool = profile.getDevicePool();
        DeviceEntry manufacturer = profile.getManufacturer();
        int manufacturerNumber = manufacturer != null ? manufacturer.getKind().intValue() : 0;
        UInt16 swId;
        switch (pool)
        {
            case CALLENEX_DEVICE:
                swId = profile.getCallenexDeviceTypeId();
                break;
            case USER_DEVICE:
                swId = UInt16.clamped(manufacturerNumber << 8 | profile.getUserDeviceId().intValue());
                break;
            case THIRD_PARTY_DEVICE:
                swId = UInt16.clamped(manufacturerNumber << 8 | profile.getThirdPartyDeviceId().intValue());
                break;
            default:
                swId = UInt16.clamped(0);
        }
        return new ProfileValue(profile.getDatabaseId(), profile.getName(), pool, swId,
                profile.getFirmwareVersion(), manufacturer, profile.getRegistersDictionary());
    }
}
