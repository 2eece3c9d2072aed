/*
 * Builds a firmware map by creating DeviceValue entries, binding each one to Modbus input
 * registers and adding it to the value handler from the BluetoothFirmwareMapDescription base.
 * initCpuNumData registers three unsigned 16-bit device-information counts, each with an explicit
 * range and a default. initStorageSlotData and initLocalInstallSlotData loop over eight slots and
 * compute a base register address for each slot. They pass single-register fields to
 * initU16FWValue and low/high register pairs to initU32FWValue, tagging each field with a channel
 * specifier that carries the slot index. The remote-install and device-info overrides add nothing.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps.implementations;

import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.BluetoothFirmwareMapDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class FirmwareMapDescription_Orig extends BluetoothFirmwareMapDescription {

    /**
     * Default counts for the three device-information values. Each lies inside its value's
     * declared range: 2 in 0..7, 0 in 0..7 and 0 in 0..100.
     */
    private static final int NUM_CPUS_DEFAULT = 2;
    private static final int NUM_PBUS_DEVICES_DEFAULT = 0;
    private static final int NUM_WIRELESS_DEVICES_DEFAULT = 0;

    @Override
    protected void initCpuNumData() {
        // The (short) cast binds only to 2100, so the sum is evaluated as int: 2100 + 7806 = 9906.
        // The next two counts follow at 9907 and 9908, and all three are input registers.
        ModbusRegister num_cpus_reg = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress((short)2100 + 7806)));
        // NUM_CPUS is an unsigned 16-bit number with 1:1 scale and no unit, limited to 0..7. It
        // uses the generic DEVICE_INFORMATION specifier, so it is not tied to a channel.
        DeviceValue num_cpus = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.NUM_CPUS, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(7))));

        // Linkage and default are both set before addValue, so the handler receives a fully
        // configured value.
        num_cpus.addModbusRegisterLinkage(num_cpus_reg);

        num_cpus.setDefaultValue(ValueRawData.instantiateUnsigned16(NUM_CPUS_DEFAULT));
        // add the feature to the map
        this.getDeviceValueHandler().addValue(num_cpus);

        // Same pattern at address 9907 for NUM_PBUS_DEVICES, with range 0..7 and default 0.
        ModbusRegister num_pbus_dev_reg = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress((short)2101 + 7806)));
        DeviceValue num_pbus_dev = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.NUM_PBUS_DEVICES, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(7))));
        num_pbus_dev.addModbusRegisterLinkage(num_pbus_dev_reg);

        num_pbus_dev.setDefaultValue(ValueRawData.instantiateUnsigned16(NUM_PBUS_DEVICES_DEFAULT));
        // add the feature to the map
        this.getDeviceValueHandler().addValue(num_pbus_dev);

        // NUM_WIRELESS_DEVICES at address 9908 has a wider range, 0 to 100, with default 0.
        ModbusRegister num_wl_dev_reg = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress((short)2102 + 7806)));
        DeviceValue num_wl_dev = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.NUM_WIRELESS_DEVICES, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100))));
        num_wl_dev.addModbusRegisterLinkage(num_wl_dev_reg);

        num_wl_dev.setDefaultValue(ValueRawData.instantiateUnsigned16(NUM_WIRELESS_DEVICES_DEFAULT));
        // add the feature to the map
        this.getDeviceValueHandler().addValue(num_wl_dev);
    }

    @Override
    protected void initStorageSlotData() {
        // Slots 0 to 7. The index goes into the channel specifier and is also the last argument of
        // every init call, so each slot gets its own set of values.
        for(int slot = 0; slot < 8; slot++){
            ValueIOSpecifier channelSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.STORAGE_SLOT_DATA, slot);

            // Each slot owns a 125-register window starting at 64020: slot 0 begins at 64020, slot
            // 1 at 64145 and slot 7 at 64895. Only offsets 0 to 16 are mapped, so slot 7's last
            // field sits at 64911.
            int baseOffset = 64020 + slot*125;
            // Offsets 0 to 3 are single-register 16-bit fields: operation code, slot number, slot
            // type and size in packets.
            ModbusRegister slotOpCodeLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 0)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_OPERATION_CODE, channelSpecifier, slotOpCodeLow, slot);

            ModbusRegister slotNumberStorageLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 1)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_STORAGE_SLOT_NUMBER, channelSpecifier, slotNumberStorageLow, slot);

            ModbusRegister slotStorageTypeLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 2)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_STORAGE_SLOT_TYPE, channelSpecifier, slotStorageTypeLow, slot);

            ModbusRegister slotSizePackets= new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 3)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_SLOT_SIZE_PACKETS, channelSpecifier, slotSizePackets, slot);

            // A 32-bit field takes two consecutive registers, passed low first and high second.
            // For slot 1, the byte size spans 64149 and 64150.
            ModbusRegister slotSizeBytesLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 4)));
            ModbusRegister slotSizeBytesHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 5)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_SLOT_SIZE_BYTES, channelSpecifier, slotSizeBytesLow, slotSizeBytesHigh, slot);

            ModbusRegister fwIDLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 6)));
            ModbusRegister fwIDHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 7)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_ID, channelSpecifier, fwIDLow, fwIDHigh, slot);

            ModbusRegister fwVersionLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 8)));
            ModbusRegister fwVersionHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 9)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_VERSION, channelSpecifier, fwVersionLow, fwVersionHigh, slot);

            // Packet length at offset 10 is a single register, so the byte length after it starts
            // on an odd offset (11 and 12) and the checksum uses 13 and 14.
            ModbusRegister fwPacketLength = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 10)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_PACKET_LENGTH, channelSpecifier, fwPacketLength, slot);

            ModbusRegister fwLengthBytesLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 11)));
            ModbusRegister fwLengthBytesHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 12)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_BYTE_LENGTH, channelSpecifier, fwLengthBytesLow, fwLengthBytesHigh, slot);

            ModbusRegister fwChecksumLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 13)));
            ModbusRegister fwChecksumHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 14)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_CHECKSUM, channelSpecifier, fwChecksumLow, fwChecksumHigh, slot);

            // Offsets 15 and 16 hold the local and remote transfer status, one register each.
            // Offsets 17 to 124 of each window stay unmapped.
            ModbusRegister localTransferStatus = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 15)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_LOCAL_TRANSFER_STATUS, channelSpecifier, localTransferStatus, slot);

            ModbusRegister remoteTransferStatus = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 16)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_STORAGE_REMOTE_TRANSFER_STATUS, channelSpecifier, remoteTransferStatus, slot);
        }
    }

    @Override
    protected void initLocalInstallSlotData() {
        // Uses the same eight slots and the same 125-register windows from 64020 as the storage
        // slots. The layout is shorter, offsets 0 to 11, and the values carry LOCAL_SLOT_DATA
        // specifiers.
        for(int slot = 0; slot < 8; slot++){
            ValueIOSpecifier channelSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, slot);

            int baseOffset = 64020 + slot*125;
            ModbusRegister slotOpCodeLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 0)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_OPERATION_CODE, channelSpecifier, slotOpCodeLow, slot);

            ModbusRegister slotNumberStorageLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 1)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_INSTALL_SLOT_NUMBER, channelSpecifier, slotNumberStorageLow, slot);

            ModbusRegister slotStorageTypeLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 2)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_STORAGE_SLOT_NUMBER, channelSpecifier, slotStorageTypeLow, slot);

            // Firmware ID starts at offset 3 here instead of offset 6 as in the storage layout.
            // For slot 0 it reads 64023 and 64024.
            ModbusRegister fwIDLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 3)));
            ModbusRegister fwIDHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 4)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_ID, channelSpecifier, fwIDLow, fwIDHigh, slot);

            ModbusRegister fwVersionLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 5)));
            ModbusRegister fwVersionHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 6)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_VERSION, channelSpecifier, fwVersionLow, fwVersionHigh, slot);

            // Packet length at offset 7 is the only single-register field between the 32-bit
            // pairs. This places byte length at offsets 8–9 and the checksum at 10–11.
            ModbusRegister fwPacketLength = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 7)));
            initU16FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_PACKET_LENGTH, channelSpecifier, fwPacketLength, slot);

            ModbusRegister fwLengthBytesLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 8)));
            ModbusRegister fwLengthBytesHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 9)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_BYTE_LENGTH, channelSpecifier, fwLengthBytesLow, fwLengthBytesHigh, slot);

            ModbusRegister fwChecksumLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 10)));
            ModbusRegister fwChecksumHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 11)));
            initU32FWValue(ValueTypeIdentifier.FW_SLOT_LOCAL_CHECKSUM, channelSpecifier, fwChecksumLow, fwChecksumHigh, slot);
        }
    }

    /**
     * Adds no values for remote install slots.
     */
    @Override
    protected void initRemoteInstallSlotData() {

    }

    /**
     * Adds no further device-information values; the three counts come from initCpuNumData.
     */
    @Override
    protected void initDeviceInfoData() {

    }

}
