/*
 * Builds a Modbus register map for a pump's device information, made of a fixed block of input
 * registers and one repeated block for each CPU. defineRegisters fills the fixed block at
 * 9900–9917 first, then calls defineCpuData, which lays out five values per CPU at 64000 plus 125
 * times the CPU index. Each entry pairs a DeviceValue with one ModbusAddress per 16-bit register
 * that the value's width needs. A UINT_16 value takes one register, a UINT_32 value takes two and
 * the UINT_48 value takes three. The only state read here is cpuCount, which the constructor
 * stores and which sets how many CPU blocks are generated.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.pump;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Extends ModbusMapDescription by overriding its define hooks, and only defineRegisters adds
 * anything, so the other hooks leave their parts of the description empty.
 */
public class PumpDeviceInformationModbusMap_Orig extends ModbusMapDescription {

    private      ValueOptionSet serialSpeedSet;
    private      ValueOptionSet serialParitySet;
    private      ValueOptionSet serialStopBitSet;
    private      ValueOptionSet dhcpEnabledSet;
    /**
     * Used as the loop bound in defineCpuData, so a value of zero or less adds no per-CPU entries
     * and the map then holds only the fixed block.
     */
    private int  cpuCount;

    /**
     * Stores the CPU count as given, with no check on its range.
     */
    public PumpDeviceInformationModbusMap_Orig(int cpuCount){
        super();
        this.cpuCount = cpuCount;

    }
    /**
     * For each index q from 0 to cpuCount - 1, adds five input-register values tagged with a CPU
     * index specifier for q. They sit at 64000–64006 plus q times 125, so q = 2 gives an offset of
     * 250. That CPU's module type is at 64250–64251, its serial number at 64252–64253 and its
     * three slot counts at 64254, 64255 and 64256. Offsets 7 to 124 inside each block are left
     * unmapped, and unlike the fixed block these entries get no default value.
     */
    private void defineCpuData() {
        for (int q = 0; q < cpuCount; q++) {
            // Each CPU's register block starts 125 registers after the previous one
            int cpuOffset = 125 * q;
            // Module type is 32 bits wide, so it spans two consecutive registers at block offsets
            // 0 and 1 and uses the full unsigned range 0 to 0xFFFFFFFF.
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateCpuIndexSpecifier(q),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.MODULE_TYPE,
                                    ValueDataType.UINT_32,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64000 + cpuOffset)),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64001 + cpuOffset)));

            // Uses the same SERIAL_NUMBER identifier as the device-level serial number. It is told
            // apart by the CPU index specifier instead of DEVICE_INFORMATION, and it is shown as
            // NUMERIC rather than DEVICE_SERIAL_NUMBER.
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateCpuIndexSpecifier(q),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.SERIAL_NUMBER,
                                    ValueDataType.UINT_32,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64002 + cpuOffset)),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64003 + cpuOffset)));

            // The three slot counts that follow are 16-bit values, each taking a single register
            // at block offsets 4, 5 and 6 in that order.
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateCpuIndexSpecifier(q),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.NUM_FW_STORAGE_SLOTS,
                                    ValueDataType.UINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64004 + cpuOffset)));

            // Local install slot count, at block offset 5.
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateCpuIndexSpecifier(q),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.NUM_LOCAL_INSTALL_SLOTS,
                                    ValueDataType.UINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64005 + cpuOffset)));

            // Remote install slot count, at block offset 6, which is the last mapped register of
            // each CPU block.
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateCpuIndexSpecifier(q),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.NUM_REMOTE_INSTALL_SLOTS,
                                    ValueDataType.UINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64006 + cpuOffset)));
        }

    }
    /**
     * Defines the fixed device-information values, each with the DEVICE_INFORMATION specifier and
     * an explicit default. Their addresses run contiguously from 9900 to 9917, except for
     * 9906–9908, which nothing here maps.
     */
    private void defineInputRegisters() {

        // Device type major is a single 16-bit register at 9900, shown with the DEVICE_TYPE
        // presentation like the revision that follows it.
        DeviceValue deviceTypeMajor = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.DEVICE_TYPE_MAJOR,
                        ValueDataType.UINT_16,
                        ValuePresentationType.DEVICE_TYPE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF))));
        // The default is the 16-bit unsigned raw value 1, whereas the revision below defaults to
        // 0.
        deviceTypeMajor.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        addParameterDefinition(
                deviceTypeMajor,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9900)));

        // Device type revision is a single register at 9901 and shares the full 0 to 0xFFFF range
        // with the major part.
        DeviceValue deviceTypeRevision = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.DEVICE_TYPE_REVISION,
                        ValueDataType.UINT_16,
                        ValuePresentationType.DEVICE_TYPE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF))));
        deviceTypeRevision.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(
                deviceTypeRevision,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9901)));

        // The device serial number is a 32-bit value across 9902 and 9903, shown with the
        // DEVICE_SERIAL_NUMBER presentation rather than as plain numeric.
        DeviceValue serialNumber = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.SERIAL_NUMBER,
                        ValueDataType.UINT_32,
                        ValuePresentationType.DEVICE_SERIAL_NUMBER,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL))));
        serialNumber.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        // The two register addresses are passed in ascending order, so this call fixes the order
        // in which the two halves of the 32-bit value are listed.
        addParameterDefinition(
                serialNumber,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9902)),
                 new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9903)));

        // Backup auto-increment is 32 bits across 9904 and 9905, and its default is the unsigned
        // value 1 rather than 0.
        DeviceValue backupAutoIncrement = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.BACKUP_AUTO_INCREMENT,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL))));
        backupAutoIncrement.setDefaultValue(ValueRawData.instantiateUnsigned32(1));
        addParameterDefinition(
                backupAutoIncrement,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9904)),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9905)));

        // The Ethernet MAC address is a 48-bit value, so it needs three registers (3 × 16 = 48
        // bits) at 9909–9911. Its range ends at 0xFFFFFFFFFFFF, which is 2^48 − 1.
        DeviceValue macAddressEthernet = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.MAC_ADDRESS_ETHERNET,
                        ValueDataType.UINT_48,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0L), ValueRawData.instantiateUnsigned48(0xFFFFFFFFFFFFL))));
        // The 48-bit default uses the matching instantiateUnsigned48 factory, so the default has
        // the same width as the declared data type.
        macAddressEthernet.setDefaultValue(ValueRawData.instantiateUnsigned48(0));
        addParameterDefinition(
                macAddressEthernet,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9909)),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9910)),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9911)));

        // Memory state is a single 16-bit register at 9912, right after the three MAC registers.
        DeviceValue memoryState = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.MEMORY_STATE,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF))));
        memoryState.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(
                memoryState,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9912)));

        // Config compatibility number is a single register at 9913, defaulting to 0.
        DeviceValue configCompatibilityNumber = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF))));
        configCompatibilityNumber.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(
                configCompatibilityNumber,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9913)));

        // Primary software id is 32 bits across 9914 and 9915.
        DeviceValue primarySoftwareId = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.PRIMARY_SOFTWARE_ID,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL))));
        primarySoftwareId.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        addParameterDefinition(
                primarySoftwareId,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9914)),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9915)));

        // Primary software version is 32 bits at 9916 and 9917, the highest address in the fixed
        // block.
        DeviceValue primarySoftwareVersion = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL))));
        primarySoftwareVersion.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        addParameterDefinition(
                primarySoftwareVersion,
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9916)),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9917)));
    }

    /**
     * Left empty, so this map adds no parameter visibility rules.
     */
    @Override
    protected void defineParameterVisibilityRules() {

    }

    /**
     * Adds the fixed block before the per-CPU blocks, so every device-level addParameterDefinition
     * call comes before any CPU entry.
     */
    @Override
    protected void defineRegisters() {
        defineInputRegisters();
        defineCpuData();
    }

    /**
     * Left empty, so no measurement visibility rules are defined.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * Left empty, so no screen combinations are defined.
     */
    @Override
    protected void defineScreenCombinations() {

    }

    /**
     * Left empty, so this map registers no option sets.
     */
    @Override
    protected void defineOptionSets() {

    }
}
