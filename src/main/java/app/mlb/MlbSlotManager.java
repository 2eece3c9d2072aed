package app.mlb;

import app.database.MlbProfileRepository;

import app.device.util.DeviceDataUtils;

import app.mvp.DeviceFirmwarePair;

import optional.OptionalValue;

import profile.ProfileValue;
import profile.ProfileValueFactory;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import device.types.DeviceIdentity;
import device.types.DevicePool;

import com.callenex.mytoollib.misc.exceptions.mlb.NoFreeMlbDeviceSlotsException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for extracting all devices connected to a MLB device.
 */
public class MlbSlotManager
{
    /************************************************
     *
     * Properties
     *
     ***********************************************/

    private CallenexDeviceDescription deviceDescription;

    /************************************************
     *
     * Initializers
     *
     ***********************************************/

    public MlbSlotManager(CallenexDeviceDescription deviceDescription)
    {
        // Anything other than a PROXIMA_MLB is rejected here, so every accessor below can rely on
        // the MLB slot value layout.
        checkMlbType(deviceDescription);

        this.deviceDescription = deviceDescription;
    }

    /************************************************
     *
     * Helpers
     *
     ***********************************************/

    /**
     * Checks if the supplied device is indeed a MLB - throws if not!
     *
     * @param deviceDescription device to check
     */
    private void checkMlbType(CallenexDeviceDescription deviceDescription)
    {
        StaticCallenexDeviceVariant sType = deviceDescription.getDeviceType().getTypeVariant().getType();

        if (sType != StaticCallenexDeviceVariant.PROXIMA_MLB)
        {
            throw new RuntimeException(
                    MlbSlotManager.class.getSimpleName() + " can only be used with MLB devices!");
        }
    }

    /**
     * Throws if the index is not in range.
     *
     * @param index user index
     */
    private void checkIndex(int index)
    {
        // Valid slot indices are 0 to 15 inclusive, the same 16 slots the loops in findFreeSlot
        // and getAllDevices walk.
        if (index < 0 || index >= 16)
        {
            throw new RuntimeException("DeviceIndex out of range! Allowed = 0 - 16. Got " + index);
        }
    }

    /************************************************
     *
     * Helper Methods
     *
     ***********************************************/

    private DeviceIdentity readSlot(int index)
    {
        // Pending values are read, so edits made by writeSlot or clearSlot show up here.
        DeviceValue slaveIdValue = getSlaveIdValue(index);
        DeviceValue poolTypeValue = getPoolTypeValue(index);
        DeviceValue deviceTypeValue = getDeviceTypeValue(index);
        DeviceValue firmwareVersionValue = getFirmwareVersionValue(index);

        // Re-create values
        UInt8 slaveId = UInt8.clamped(slaveIdValue.getRawPendingValue().getIntegerData());
        // Slave ID, type and firmware version are clamped into 8, 16 and 32 bits respectively. The
        // pool is mapped through DevicePool.fromPoolValue.
        DevicePool pool = DevicePool.fromPoolValue(poolTypeValue.getRawPendingValue().getIntegerData());
        UInt16 typeValue = UInt16.clamped(deviceTypeValue.getRawPendingValue().getIntegerValue());
        UInt32 swVersion = UInt32.clamped(firmwareVersionValue.getRawPendingValue().getLongValue());

        // Construct
        return new DeviceIdentity(index, slaveId, pool, typeValue, swVersion);
    }

    /************************************************
     *
     * Value Accessors
     *
     ***********************************************/

    /**
     * Returns the automatic addressing toggle device value.
     *
     * @return DeviceValue
     */
    private DeviceValue getAutoAddressingValue()
    {
        // Retrieve required values
        DeviceValue slaveIdValue = deviceDescription
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                        ValueTypeIdentifier.MLM_AUTOMATIC_SLAVE_ID_TOGGLE,
                        ValueIOSpecifier.instantiateGenericSpecifier(
                                ValueIOSpecifierType.MLM_AUTOMATIC_ADDRESSING_PARAMETER
                        )));

        // Callers must handle a null result. isAutoAddressing throws on it.
        return slaveIdValue;
    }

    /**
     * Returns the firmware version value for a given device index.
     *
     * @param deviceIndex slot index
     * @return DeviceValue
     */
    private DeviceValue getFirmwareVersionValue(int deviceIndex)
    {
        // Per-slot values are keyed by value type plus a channel specifier whose channel is the
        // slot index. The four slot getters differ only in the value type.
        return deviceDescription
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                        ValueTypeIdentifier.MLM_DEVICELIST_DEVICE_FW_VERSION,
                        ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER,
                                deviceIndex)));
    }

    /**
     * Returns the pool type value for a given device index.
     *
     * @param deviceIndex slot index
     * @return DeviceValue
     */
    private DeviceValue getPoolTypeValue(int deviceIndex)
    {
        return deviceDescription
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                        ValueTypeIdentifier.MLM_DEVICELIST_DEVICE_POOL_TYPE,
                        ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER,
                                deviceIndex)));
    }

    /**
     * Returns the device type value for a given device index.
     *
     * @param deviceIndex slot index
     * @return DeviceValue
     */
    private DeviceValue getDeviceTypeValue(int deviceIndex)
    {
        return deviceDescription
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                        ValueTypeIdentifier.MLM_DEVICELIST_DEVICE_TYPE,
                        ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER,
                                deviceIndex)));
    }

    /**
     * Returns the slave ID value for a given device index.
     *
     * @param deviceIndex slot index
     * @return DeviceValue
     */
    private DeviceValue getSlaveIdValue(int deviceIndex)
    {
        return deviceDescription
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                        ValueTypeIdentifier.MLM_DEVICELIST_SLAVE_ID,
                        ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER,
                                deviceIndex)));
    }

    /**
     * Checks whether the slot is occupied by reading its slave ID.
     *
     * @param deviceIndex user index to check for
     * @return boolean
     */
    private boolean isSlotOccupied(int deviceIndex)
    {
        // Load value
        DeviceValue value = getSlaveIdValue(deviceIndex);

        // If 0 => FREE, else OCCUPIED
        return value.getRawPendingValue().getIntegerValue() != 0;
    }

    /************************************************
     *
     * Accessors
     *
     ***********************************************/

    /**
     * Lookup device
     *
     * @param deviceType Type value identifier of the device.
     * @return returns {@link DeviceIdentity} or null if device hasn't been found.
     */
    public DeviceIdentity findDevice(int deviceType)
    {
        // Occupied slots are scanned in ascending index order, so if two devices share a type
        // value the lower slot is returned. The cast holds because getAllDevices only adds
        // DeviceIdentity objects.
        for (DeviceIdentity device : (List<DeviceIdentity>) getAllDevices())
        {
            if (device.getTypeValue().intValue() == deviceType)
            {
                return device;
            }
        }

        // Not Found
        return null;
    }

    /**
     * Find first free slot.
     *
     * @return First free slot.
     * @throws NoFreeMlbDeviceSlotsException If MLB slots are full.
     */
    public int findFreeSlot() throws NoFreeMlbDeviceSlotsException
    {
        // Returns the lowest index whose slave ID is 0. Throws only when all 16 slots hold a
        // non-zero slave ID.
        for (int i = 0; i < 16; i++)
        {
            if (!isSlotOccupied(i)) return i;
        }

        throw new NoFreeMlbDeviceSlotsException("No free slots found!");
    }

    /**
     * Returns all devices paired with their stored profiles.
     *
     * @param devices Devices to attach profiles to.
     * @return Array with connected devices
     */
    public List attachProfiles(List devices, MlbProfileRepository repository)
    {
        // The result has one pair per input device, in input order. A device without a stored
        // profile is kept with an empty OptionalValue rather than dropped. Every element of
        // devices must be a DeviceIdentity.
        List mlbConnectedDevices = new ArrayList();

        // Collect all modules
        for (Object entry : devices)
        {
            DeviceIdentity identity = (DeviceIdentity) entry;
            RealmMlbProfile profile = repository.findProfileFor(identity);

            if (profile != null)
            {
                // Construct value
                ProfileValue profileValue = ProfileValueFactory.fromProfile(profile);

                mlbConnectedDevices.add(new DeviceFirmwarePair(identity, new OptionalValue(profileValue)));
            }
            else
            {
                mlbConnectedDevices.add(new DeviceFirmwarePair(identity, new OptionalValue()));
            }
        }

        return mlbConnectedDevices;
    }

    /**
     * Returns a list of values which are associated to a device in a given slot.
     *
     * @param deviceIndex device index
     * @return List of {@link DeviceValue}.
     */
    public List getSlotValues(int deviceIndex)
    {
        // Order is fixed: slave ID, pool type, device type, firmware version. Unlike clearSlot and
        // writeSlot, the index is not range-checked here.
        List values = new ArrayList();

        values.add(getSlaveIdValue(deviceIndex));
        values.add(getPoolTypeValue(deviceIndex));
        values.add(getDeviceTypeValue(deviceIndex));
        values.add(getFirmwareVersionValue(deviceIndex));

        return values;
    }

    /**
     * Returns a list with all occupied slots. If no device is present in any of
     * the slots, an empty list is returned.
     *
     * @return List of {@link DeviceIdentity}.
     */
    public List getAllDevices()
    {
        List occupied = new ArrayList();

        // Returns an empty list when every slot's slave ID is 0.
        for (int i = 0; i < 16; i++)
        {
            if (isSlotOccupied(i)) occupied.add(readSlot(i));
        }

        return occupied;
    }

    /**
     * Checks if MLB is in automatic addressing mode.
     *
     * @return boolean
     */
    public boolean isAutoAddressing()
    {
        DeviceValue value = getAutoAddressingValue();

        if (value == null)
        {
            throw new RuntimeException("No automatic addressing toggle flag value when dealing with MLB?");
        }

        // Reads the raw device value, not the pending value used for the slot fields.
        return DeviceDataUtils.isPositive(value.getRawDeviceValue().getIntegerValue());
    }

    /************************************************
     *
     * Actions
     *
     ***********************************************/

    /**
     * Clears the corresponding slot.
     *
     * @param index Slot index, between 0 and 15.
     */
    public void clearSlot(int index)
    {
        // Sanity check
        checkIndex(index);

        // Retrieve required values
        DeviceValue slaveIdValue = getSlaveIdValue(index);
        DeviceValue poolTypeValue = getPoolTypeValue(index);
        DeviceValue deviceTypeValue = getDeviceTypeValue(index);
        DeviceValue firmwareVersionValue = getFirmwareVersionValue(index);

        // Update
        slaveIdValue.updatePendingValue(ValueRawData.instantiateUnsigned16(0));
        // Zeroing the slave ID is what frees the slot for findFreeSlot and hides it from
        // getAllDevices. The firmware version is written as 32-bit, the other fields as 16-bit.
        poolTypeValue.updatePendingValue(ValueRawData.instantiateUnsigned16(0));
        deviceTypeValue.updatePendingValue(ValueRawData.instantiateUnsigned16(0));
        firmwareVersionValue.updatePendingValue(ValueRawData.instantiateUnsigned32(0L));
    }

    /**
     * Writes a slot.
     *
     * @param index  Slot index, between 0 and 15.
     * @param device DeviceIdentity which should be written.
     */
    public void writeSlot(int index, DeviceIdentity device)
    {
        // Sanity check
        checkIndex(index);

        // Retrieve required values
        DeviceValue slaveIdValue = getSlaveIdValue(index);
        DeviceValue poolTypeValue = getPoolTypeValue(index);
        DeviceValue deviceTypeValue = getDeviceTypeValue(index);
        DeviceValue firmwareVersionValue = getFirmwareVersionValue(index);

        // Update
        slaveIdValue.updatePendingValue(ValueRawData.instantiateUnsigned16(device.getTypeValue().intValue()));
        poolTypeValue.updatePendingValue(ValueRawData.instantiateUnsigned16(device.getPool().getPoolValue()));
        deviceTypeValue.updatePendingValue(ValueRawData.instantiateUnsigned16(device.getSwId()));
        firmwareVersionValue.updatePendingValue(ValueRawData.instantiateUnsigned32(device.getSwVersion()));
    }
}
