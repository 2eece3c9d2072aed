/*
 * Reads per-transmitter data from a DeviceValueRegistry and returns it as arrays of length
 * MAX_WIRELESS_TRANSMITTER_COUNT, where index i is transmitter slot i. A missing or rejected value
 * leaves null, or false for flags. Names, firmware data and gateway MACs are read only for slots
 * flagged by getInstalledTransmitterFlags; battery levels and device types are read for every
 * slot. getUpdatableTransmitterFlags combines firmware data and device types into a bit field of
 * transmitters whose firmware is older than a given version. Each call queries the registry again,
 * and nothing is cached.
 */
package device.firmware;

import app.config.save.DeviceValueRegistry;
import logging.Logger;
import app.mvp.DeviceVariantCodes;
import network.MacAddress;
import devices.DeviceType;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

public class TransmitterValueReader {

    /**
     * The only data source; every public method reads from it again on each call.
     */
    private DeviceValueRegistry valueSource;


    public TransmitterValueReader(DeviceValueRegistry source) {
        this.valueSource = source;
    }


    /**
     * Looks up BATTERY_LEVEL on the TRANSMITTER_CLONED_DATA channel for each slot. A slot with no
     * value stays null and logs one warning of its own.
     */
    public DeviceValue[] getBatteryLevels() {
        DeviceValue[] batteryLevels = new DeviceValue[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            batteryLevels[i] = null;
        }

        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            final ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                    ValueTypeIdentifier.BATTERY_LEVEL,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i)
            );
            final DeviceValue deviceValue = valueSource.getValueByIdentifier(identifier);
            if (deviceValue == null) {
                Logger.warn("Could not fetch battery alarm list. No DeviceValue for transmitter data found!");
            }
            batteryLevels[i] = deviceValue;
        }
        return batteryLevels;
    }

    /**
     * Starts with every entry false. When the registry has a battery-alarm bitfield, bit i is
     * copied into index i; without one, the all-false array is returned after a warning.
     */
    public Boolean[] getBatteryAlarmFlags() {
        //todo: move to functional interface
        //todo: implement bitfield value type
        final DeviceValue bitField = valueSource.getBatteryAlarmTransmittersBitfield();
        Boolean[] batteryAlarmList = new Boolean[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            batteryAlarmList[i] = false;
        }

        if (bitField == null) {
            Logger.warn("Could not fetch battery alarm list. No DeviceValue for transmitter data found!");
            return batteryAlarmList;
        }

        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            batteryAlarmList[i] = bitField.getRawDeviceValue().getBitFlag(i);
        }
        return batteryAlarmList;
    }

    /**
     * Reads the device type from the TRANSMITTER_FW_DATA channel for every slot, installed or not,
     * and wraps each raw value in a DeviceType.
     */
    public DeviceType[] getTransmitterDeviceTypes() {
        //todo: move to functional interface
        getInstalledTransmitterFlags();
        DeviceType[] deviceTypes = new DeviceType[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            final ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                    ValueTypeIdentifier.WIRELESS_TRANSMITTER_DEVICE_TYPE,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i)
            );
            final DeviceValue deviceValue = valueSource.getValueByIdentifier(identifier);
            if (deviceValue != null) {
                // The raw numeric data must be a UInt32 here; any other type throws
                // ClassCastException.
                UInt32 deviceTypeUInt = (UInt32) deviceValue.getRawDeviceValue().getNumericData();
                DeviceType deviceType = new DeviceType(deviceTypeUInt);
                deviceTypes[i] = deviceType;
            }
        }

        return deviceTypes;
    }

    /**
     * Slots not flagged as installed are skipped, so they stay null, as do slots with no
     * DEVICE_NAME_STRING value.
     */
    public String[] getTransmitterNames() {
        //todo: move to functional interface
        final Boolean[] installed = getInstalledTransmitterFlags();
        String[] nameList = new String[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            if (!installed[i]) {
                continue;
            }
            final ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                    ValueTypeIdentifier.DEVICE_NAME_STRING,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i)
            );
            final DeviceValue deviceValue = valueSource.getValueByIdentifier(identifier);
            if (deviceValue != null) {
                String name = deviceValue.getRawDeviceValue().getStringData();
                nameList[i] = name;
            }
        }

        return nameList;
    }

    /**
     * A slot gets FirmwareData only if it is installed and both its firmware id and version values
     * exist and pass the check below. Every entry uses the same default variant code.
     */
    public FirmwareData[] getTransmitterFirmwareData() {
        //todo: move to functional interface
        final Boolean[] installed = getInstalledTransmitterFlags();
        FirmwareData[] fwDataList = new FirmwareData[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        UInt16 habId = DeviceVariantCodes.defaultCode;
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            if (!installed[i]) {
                continue;
            }
            final ValueUniqueIdentifier idIdentifier = new ValueUniqueIdentifier(
                    ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_ID,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i)
            );
            final DeviceValue idValue = valueSource.getValueByIdentifier(idIdentifier);

            final ValueUniqueIdentifier verIdentifier = new ValueUniqueIdentifier(
                    ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_VERSION,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i)
            );
            final DeviceValue verValue = valueSource.getValueByIdentifier(verIdentifier);

            if (idValue != null && verValue != null) {
                UInt32 id = (UInt32) idValue.getRawDeviceValue().getNumericData();
                UInt32 version = (UInt32) verValue.getRawDeviceValue().getNumericData();

                // Rejects an id or version of exactly 0 or 0xffff. For example, id 0xffff leaves
                // slot i null even when the version is valid.
                if (id.longValue() == 0 || id.longValue() == 0xffff || version.longValue() == 0 || version.longValue() == 0xffff) {
                    continue;
                }

                //todo: move invalid data check out of here. we can assume we get valid data
                FirmwareData data = new FirmwareData(id, version, habId);
                fwDataList[i] = data;
            }
        }

        return fwDataList;
    }

    /**
     * Follows the same pattern as getBatteryAlarmFlags but reads the installed-transmitters
     * bitfield. Names, firmware data and MACs use this result to decide which slots to read.
     */
    public Boolean[] getInstalledTransmitterFlags() {
        //todo: move to functional interface
        //todo: implement bitfield value type
        final DeviceValue bitField = valueSource.getInstalledTransmittersBitfield();
        Boolean[] installedList = new Boolean[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            installedList[i] = false;
        }

        if (bitField == null) {
            Logger.warn("Could not fetch installed transmitters list. No DeviceValue for transmitter data found!");
            return installedList;
        }

        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            installedList[i] = bitField.getRawDeviceValue().getBitFlag(i);
        }
        return installedList;
    }


    /**
     * Unlike the other lookups, the MAC is addressed with a device-index specifier rather than a
     * transmitter channel specifier.
     */
    public MacAddress[] getGatewayTransmitterMacs() {
        //todo: move to functional interface
        final Boolean[] installed = getInstalledTransmitterFlags();
        MacAddress[] macList = new MacAddress[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            if (!installed[i]) {
                continue;
            }
            final ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                    ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC,
                    ValueIOSpecifier.instantiateDeviceIndexSpecifier(i)
            );
            final DeviceValue deviceValue = valueSource.getValueByIdentifier(identifier);
            if (deviceValue != null) {
                UInt48 mac = (UInt48) deviceValue.getRawDeviceValue().getNumericData();

                // Both 0 and all 48 bits set (0x0000ffffffffffff) are skipped, which leaves the
                // slot null.
                if (mac.longValue() == 0 || mac.longValue() == 0x0000ffffffffffffL) {
                    continue;
                }
                macList[i] = new MacAddress(mac);
            }
        }

        return macList;
    }

    /**
     * Sets bit i only when slot i has both firmware data and a device type, its firmware id equals
     * firmwareId, deviceFilter accepts its type, and its version is strictly lower than
     * firmwareVersion. For example, version 5 with firmwareVersion 6 sets the bit, while version 6
     * or 7 does not. Uninstalled slots never qualify, because getTransmitterFirmwareData leaves
     * them null.
     */
    public ValueRawData getUpdatableTransmitterFlags(DeviceTypeFilter deviceFilter, UInt32 firmwareId, UInt32 firmwareVersion) {
        FirmwareData[] firmwareDatas = getTransmitterFirmwareData();
        DeviceType[] deviceTypes = getTransmitterDeviceTypes();

        // 14 bytes give 112 bits, so MAX_WIRELESS_TRANSMITTER_COUNT has to stay within 112 for
        // every index to have a bit.
        ValueRawData bitFieldData = ValueRawData.instantiateBitField(new byte[14]); //14 bytes to hold 100 bits..

        // Clears each transmitter's bit before any bit is set, so slots that fail a check stay
        // false.
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            bitFieldData.setBitFlag(i, false);
        }


        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            FirmwareData data = firmwareDatas[i];
            DeviceType type = deviceTypes[i];
            if (data == null || type == null) {
                continue;
            }
            if (!data.getId().equals(firmwareId)) {
                continue;
            }
            if (!deviceFilter.matches(type)) {
                continue;
            }
            if (data.getVersion().longValue() < firmwareVersion.longValue()) {
                bitFieldData.setBitFlag(i, true);
            }
        }


        return bitFieldData;
    }
}
