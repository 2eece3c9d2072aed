/*
 * Lists the sources a device can come from. Each constant carries a stored string id, a numeric
 * pool value and two resource ids. fromPoolValue maps a number back to a constant, falling back to
 * GENERIC_MB_DEVICE with a warning, while the string id serves local database storage.
 */
package device.types;

import logging.Logger;
import app.res.ids.DimenIds2;
import app.res.ids.StringIds2;
import app.strings.AppUtils;

import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumSerializable;

/**
 * Source or pool of a device.
 */
public enum DevicePool implements LocalDbEnumSerializable
{
    /**
     * The pool values 0 to 3 match the ordinals now, but DeviceIdentity parcels a pool by ordinal
     * while fromPoolValue matches poolValue. Reordering or inserting constants therefore changes
     * what a parceled ordinal means.
     */
    GENERIC_MB_DEVICE("generic_mb_device", 0, StringIds2.device_pool_generic_mb_device, DimenIds2.device_pool_generic_mb_device),
    CALLENEX_DEVICE("callenex_device", 1, StringIds2.device_pool_callenex_device, DimenIds2.device_pool_callenex_device),
    THIRD_PARTY_DEVICE("third_party_device", 2, StringIds2.device_pool_third_party_device, DimenIds2.device_pool_third_party_device),
    USER_DEVICE("user_device", 3, StringIds2.device_pool_user_device, DimenIds2.device_pool_user_device);

    private int poolValue;
    private int nameResId;
    private int descriptionResId;

    private String dbId;

    DevicePool(String dbId, int poolValue, int nameResId, int descriptionResId)
    {
        this.dbId = dbId;
        this.poolValue = poolValue;

        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
    }

    /**
     * Returns the device pool associated with the specified pool value.
     *
     * @param poolValue Value of the pool.
     * @return Pool with the associated value, or {@code GENERIC_MB_DEVICE} on error.
     */
    public static DevicePool fromPoolValue(int poolValue)
    {
        // Linear scan over the four constants. For example, fromPoolValue(2) returns
        // THIRD_PARTY_DEVICE, and an unmatched value such as 7 returns GENERIC_MB_DEVICE instead
        // of null.
        for (DevicePool pool : DevicePool.values())
        {
            if (pool.poolValue == poolValue)
            {
                return pool;
            }
        }

        DevicePool fallbackPool = DevicePool.GENERIC_MB_DEVICE;
        Logger.warn("Undetermined MLB device pool value %d! Defaulting to %s", poolValue, fallbackPool.toString());

        return fallbackPool;
    }

    /**
     * Returns this pool's value.
     *
     * @return Value of the pool.
     */
    public int getPoolValue()
    {
        return poolValue;
    }

    public CharSequence getDisplayName()
    {
        return AppUtils.getResString(nameResId);
    }

    public int getDescriptionResId()
    {
        // Returned as stored; it comes from DimenIds2, not StringIds2.
        return descriptionResId;
    }

    @Override
    public DevicePool getInstanceFromDbId(String dbId)
    {
        // Ignores the constant it is called on and searches all constants for the stored string
        // id.
        return LocalDbEnumHelper.findInstanceForId(DevicePool.values(), dbId);
    }

    @Override
    public String getLocalDbSerializationId()
    {
        return dbId;
    }
}
