/*
 * Builds the list of wireless transmitters for a device that can host them by reading values from
 * the device's value store. getInstalledWirelessTransmitterData first screens the description:
 * virtual devices and any type other than the wireless base unit fall back to the empty result of
 * NoWirelessCapabilitiesComponent. For a physical base unit, gatherWirelessTransmitterInfo reads
 * three gateway status bitfields once. It then walks slot indices 0 to 99 and turns each slot
 * whose installed bit is set into a WirelessTransmitterData entry.
 */
package com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities;

import app.nfc.DeviceValueHandler;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.WirelessTransmitterData;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

public class NormalWirelessCapabilitiesComponent implements DeviceWirelessCapabilitiesComponent {

    /**
     * Reads only from the description's value handler store and writes nothing back; the result
     * lists installed transmitters in ascending slot order and is empty when no installed bit is
     * set.
     */
    private List<WirelessTransmitterData> gatherWirelessTransmitterInfo(CallenexDeviceDescription usedDeviceDescription){

        DeviceValueHandler dVH = usedDeviceDescription.getDeviceValueHandler();
        // The three bitfields share the generic gateway status specifier and are fetched once,
        // before the loop, then indexed by slot bit.
        ValueUniqueIdentifier uid = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));
        ValueRawData installed_bitfield_raw_data = dVH.getValueStore().getValueByIdentifier(uid).getRawDeviceValue();

        uid = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));
        ValueRawData online_bitfield_raw_data = dVH.getValueStore().getValueByIdentifier(uid).getRawDeviceValue();

        uid = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS));
        ValueRawData battery_alarm_bitfield_raw_data = dVH.getValueStore().getValueByIdentifier(uid).getRawDeviceValue();

        List<WirelessTransmitterData> wtl = new ArrayList<>();

        // Slots run from 0 to 99, one bit per slot in each bitfield; a slot past 99 is never
        // reported.
        for (int i = 0; i < 100; i++) {

            // Name, battery level and firmware values are keyed by a channel specifier for slot i,
            // while the MAC uses a device index specifier; all five lookups run before the
            // installed check, so every slot is queried.
            uid = new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i));
            DeviceValue dV = dVH.getValueStore().getValueByIdentifier(uid);

            uid = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC ,
                    ValueIOSpecifier.instantiateDeviceIndexSpecifier(i));
            DeviceValue mac_dV = dVH.getValueStore().getValueByIdentifier(uid);

            uid = new ValueUniqueIdentifier(ValueTypeIdentifier.BATTERY_LEVEL ,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i));
            DeviceValue bat_dV = dVH.getValueStore().getValueByIdentifier(uid);

            uid = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_ID,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i));
            DeviceValue fwdV = dVH.getValueStore().getValueByIdentifier(uid);
            uid = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_VERSION,
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i));
            DeviceValue fwvV = dVH.getValueStore().getValueByIdentifier(uid);

            // Only installed slots produce an entry; an online bit on its own does not.
            if(installed_bitfield_raw_data.getBitFlag(i)){
                boolean online_raw = online_bitfield_raw_data.getBitFlag(i);
                // The transmitter number is the slot plus one, so slot 0 becomes 1 and slot 99
                // becomes 100; clamping keeps it inside the UInt8 range.
                WirelessTransmitterData wirelessTransmitterData = new WirelessTransmitterData(dV.getRawDeviceValue().getStringData(),
                        UInt8.clamped(i + 1), mac_dV.getRawDeviceValue());
                wirelessTransmitterData.setOnline(online_raw);

                // Battery level and alarm are set only for online transmitters that have a stored
                // battery value; an offline transmitter is left without these two settings.
                if (online_raw && bat_dV != null) {
                    wirelessTransmitterData.setBatteryLevel(UInt8.clamped(bat_dV.getRawDeviceValue().getIntegerValue()));

                    boolean bat_alarm = battery_alarm_bitfield_raw_data.getBitFlag(i);
                    wirelessTransmitterData.setBatteryAlarm(bat_alarm);
                }

                // Firmware id and version are set for every installed slot, online or not, and the
                // numeric data is cast to UInt32.
                wirelessTransmitterData.setFirmwareInfo((UInt32) fwdV.getRawDeviceValue().getNumericData(), (UInt32) fwvV.getRawDeviceValue().getNumericData());

                wtl.add(wirelessTransmitterData);
            }
        }

        return wtl;
    }

    @Override
    public List<WirelessTransmitterData> getInstalledWirelessTransmitterData(CallenexDeviceDescription deviceDescription) {
        // The virtual check comes first, so even a virtual base unit gets an empty list and the
        // store is never read.
        if (deviceDescription.getVirtualizationMode() == DeviceVirtualizationMode.VIRTUAL_DEVICE) {
            return new NoWirelessCapabilitiesComponent().getInstalledWirelessTransmitterData((deviceDescription));
        }
        else if (deviceDescription.getDeviceTypeVariant().getType() != StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT) {
            // Any variant other than the wireless base unit has no transmitter data to read.
            return new NoWirelessCapabilitiesComponent().getInstalledWirelessTransmitterData((deviceDescription));
        }
        else {
            return gatherWirelessTransmitterInfo(deviceDescription);
        }
    }
}
