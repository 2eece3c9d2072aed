/*
 * Describes the Modbus input-register layout of a device's identity data and of a configurable
 * number of per-CPU register blocks, so that a device model built from it knows where each value
 * lives and how to read it. The base class's defineRegisters hook fills the map in two passes: a
 * fixed block of device-information values, then one block for each CPU. Each value is a
 * DeviceValue with an identifier, unsigned data type, presentation type, 1:1 scale, no unit and
 * the full range of its width. It is handed to addParameterDefinition with one input-register
 * address per 16-bit word it spans. The only instance state is cpuCount, fixed at construction and
 * read only when the CPU blocks are built.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.hk_instruments;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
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

/**
 * A map with registers only: of the hooks it overrides, only defineRegisters adds anything, and
 * the others are left empty.
 */
public class CommonDeviceInformationModbusMap_Sep2022 extends ModbusMapDescription {

    /**
     * Number of per-CPU register blocks to define; zero or a negative value makes the loop in
     * defineCpuData run no times, so only the fixed block is mapped.
     */
    private final int cpuCount;

    /**
     * Stores the CPU count without checking it; every other value in this map is hard-coded, so
     * this is the only thing that varies between instances.
     */
    public CommonDeviceInformationModbusMap_Sep2022(int cpuCount) {
        this.cpuCount = cpuCount;
    }

    /**
     * The fixed device-information block is added before any CPU block, so definitions reach
     * addParameterDefinition in that order: fixed values first, then CPU 0, CPU 1 and so on.
     */
    @Override
    protected void defineRegisters() {
        defineInputRegisters();
        defineCpuData();
    }

    /**
     * Left empty: this map adds no parameter visibility rules.
     */
    @Override
    protected void defineParameterVisibilityRules() {
    }

    /**
     * Left empty: no measurement visibility rules.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * Left empty: no option sets are defined.
     */
    @Override
    protected void defineOptionSets() {
    }

    /**
     * Left empty: no screen combinations are defined.
     */
    @Override
    protected void defineScreenCombinations() {
    }


    //definitions

    private void defineInputRegisters() {
        // Every address in the fixed block uses this one register type, so changing it moves the
        // whole block to another Modbus table at the same offsets.
        ModbusType registerType = ModbusType.INPUT_REGISTER;
        //    Device type
        DeviceValue deviceType = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.DEVICE_TYPE_MAJOR,
                        ValueDataType.UINT_16,
                        ValuePresentationType.DEVICE_TYPE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff)
                        )

                )
        );
        // Default is 1 even though the allowed range starts at 0.
        deviceType.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A UINT_16 value fits in one 16-bit input register, so only one address is given.
        addParameterDefinition(
                deviceType,
                new ModbusAddress(registerType, new ProtocolAddress(0x26AC))
        );

        //    Device revision
        DeviceValue deviceRevision = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.DEVICE_TYPE_REVISION,
                        ValueDataType.UINT_16,
                        ValuePresentationType.DEVICE_TYPE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff)
                        )

                )
        );
        // Revision defaults to 0; it shares the DEVICE_TYPE presentation with the value above but
        // has its own identifier.
        deviceRevision.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Directly follows the device type register, at 0x26AC + 1.
        addParameterDefinition(
                deviceRevision,
                new ModbusAddress(registerType, new ProtocolAddress(0x26AD))
        );

        //    Serial number
        DeviceValue serialNumber = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.SERIAL_NUMBER,
                        ValueDataType.UINT_32,
                        ValuePresentationType.DEVICE_SERIAL_NUMBER,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0),
                                ValueRawData.instantiateUnsigned32(0xffFFffFFL)
                        )

                )
        );
        // Default 0, the bottom of the 0 to 0xFFFFFFFF range.
        serialNumber.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        // A UINT_32 spans two 16-bit registers, so two consecutive addresses are listed in
        // ascending order. How the two words combine into one number is decided by
        // addParameterDefinition and the data type, not here.
        addParameterDefinition(
                serialNumber,
                new ModbusAddress(registerType, new ProtocolAddress(0x26AE)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26AF))
        );

        //    Backup auto-increment
        DeviceValue backupAutoIncrement = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.BACKUP_AUTO_INCREMENT,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0),
                                ValueRawData.instantiateUnsigned32(0xffFFffFFL)
                        )
                )
        );
        // Default is 1, not 0, like the device type.
        backupAutoIncrement.setDefaultValue(ValueRawData.instantiateUnsigned32(1));
        // Two registers again for 32 bits, continuing the run: 0x26AE to 0x26AF for the serial
        // number, then 0x26B0 to 0x26B1 here.
        addParameterDefinition(
                backupAutoIncrement,
                new ModbusAddress(registerType, new ProtocolAddress(0x26B0)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26B1))
        );

        //    MAC address Ethernet interface(s)
        DeviceValue macAddressEthernet = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.MAC_ADDRESS_ETHERNET,
                        ValueDataType.UINT_48,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned48(0),
                                ValueRawData.instantiateUnsigned48(0xffff_ffff_ffffL)
                        )

                )
        );
        // A zero default over the full 48-bit range 0 to 0xFFFFFFFFFFFF, which is 2^48 - 1.
        macAddressEthernet.setDefaultValue(ValueRawData.instantiateUnsigned48(0));
        // 48 bits need three 16-bit registers, 0x26B5 to 0x26B7. Addresses 0x26B2 to 0x26B4,
        // between the previous value and this one, are not mapped by this class.
        addParameterDefinition(
                macAddressEthernet,
                new ModbusAddress(registerType, new ProtocolAddress(0x26B5)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26B6)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26B7))
        );

        //    MAC address Bluetooth
        DeviceValue macAddressBluetooth = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.MAC_ADDRESS_BLUETOOTH,
                        ValueDataType.UINT_48,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned48(0),
                                ValueRawData.instantiateUnsigned48(0xffff_ffff_ffffL)
                        )

                )
        );
        // Same 48-bit type, range and zero default as the Ethernet value; only the identifier and
        // the addresses differ.
        macAddressBluetooth.setDefaultValue(ValueRawData.instantiateUnsigned48(0));
        // Three more registers, 0x26B8 to 0x26BA, directly after the Ethernet value's last
        // register at 0x26B7.
        addParameterDefinition(
                macAddressBluetooth,
                new ModbusAddress(registerType, new ProtocolAddress(0x26B8)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26B9)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26BA))
        );

        //    Memory state
        DeviceValue memoryState = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.MEMORY_STATE,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff)
                        )

                )
        );
        // Default 0; the value is shown as a plain number, not decoded into named states here.
        memoryState.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // One register, directly after the Bluetooth value's last register.
        addParameterDefinition(
                memoryState,
                new ModbusAddress(registerType, new ProtocolAddress(0x26BB))
        );

        //    Configuration compatibility number
        DeviceValue configCompatibilityNumber = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff)
                        )

                )
        );
        // Default 0 within the full UINT_16 range.
        configCompatibilityNumber.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Single register 0x26BC, continuing the contiguous run from 0x26B5.
        addParameterDefinition(
                configCompatibilityNumber,
                new ModbusAddress(registerType, new ProtocolAddress(0x26BC))
        );

        //    Primary software id
        DeviceValue primarySoftwareId = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.PRIMARY_SOFTWARE_ID,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0),
                                ValueRawData.instantiateUnsigned32(0xffFFffFFL)
                        )
                )
        );
        // Default 0 for the 32-bit software id.
        primarySoftwareId.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        // Two registers, 0x26BD and 0x26BE, for the UINT_32 value.
        addParameterDefinition(
                primarySoftwareId,
                new ModbusAddress(registerType, new ProtocolAddress(0x26BD)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26BE))
        );

        //    Primary software version
        DeviceValue primarySoftwareVersion = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION,
                        ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0),
                                ValueRawData.instantiateUnsigned32(0xffFFffFFL)
                        )

                )
        );
        // Default 0, like the id above.
        primarySoftwareVersion.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        // The last value of the fixed block, ending at 0x26C0. The block spans 0x26AC to 0x26C0,
        // with a gap at 0x26B2 to 0x26B4.
        addParameterDefinition(
                primarySoftwareVersion,
                new ModbusAddress(registerType, new ProtocolAddress(0x26BF)),
                new ModbusAddress(registerType, new ProtocolAddress(0x26C0))
        );

    }

    /**
     * Builds five values per CPU index i from 0 to cpuCount - 1, all in one block whose start is
     * 0xFA00 + 125 * i. For i = 2 the base is 64000 + 250 = 64250 (0xFAFA), so that CPU uses
     * 0xFAFA to 0xFB00. Index 12 is the highest whose last register stays within 16 bits: base
     * 65500, last register 65506. From index 13 the base is 65625, which is above 0xFFFF.
     */
    private void defineCpuData() {
        // The same loop index feeds both the address arithmetic and the CPU-index specifier, which
        // keeps each CPU's values tied to its own block.
        for (int i = 0; i < cpuCount; i++) {
            // each CPU occupies a block of 125 input registers
            final int baseOffset = 0xFA00 + (125 * i);
            // Module type takes the first two registers of the block, base and base + 1. Unlike
            // the fixed block, no CPU value here is given a default.
            addParameterDefinition(
                    new DeviceValue(
                            ValueIOSpecifier.instantiateCpuIndexSpecifier(i),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.MODULE_TYPE,
                                    ValueDataType.UINT_32,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(
                                            ValueRange.Type.NUMERIC,
                                            ValueRawData.instantiateUnsigned32(0),
                                            ValueRawData.instantiateUnsigned32(0xffFFffFFL)
                                    )

                            )
                    ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset)),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 1))
            );
            // Reuses the SERIAL_NUMBER identifier from the fixed block. The CPU-index specifier,
            // rather than the generic device-information one, is what separates each CPU's serial
            // from the device's. It also uses NUMERIC presentation instead of
            // DEVICE_SERIAL_NUMBER. It occupies base + 2 and base + 3.
            addParameterDefinition(
                    new DeviceValue(
                            ValueIOSpecifier.instantiateCpuIndexSpecifier(i),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.SERIAL_NUMBER,
                                    ValueDataType.UINT_32,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(
                                            ValueRange.Type.NUMERIC,
                                            ValueRawData.instantiateUnsigned32(0),
                                            ValueRawData.instantiateUnsigned32(0xffFFffFFL)
                                    )

                            )
                    ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 2)),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 3))
            );
            // The first single-register CPU value, at base + 4, right after the two 32-bit values.
            addParameterDefinition(
                    new DeviceValue(
                            ValueIOSpecifier.instantiateCpuIndexSpecifier(i),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.NUM_FW_STORAGE_SLOTS,
                                    ValueDataType.UINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(
                                            ValueRange.Type.NUMERIC,
                                            ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(0xffFF)
                                    )

                            )
                    ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 4))
            );
            // At base + 5, same 16-bit type and range as the value before it.
            addParameterDefinition(
                    new DeviceValue(
                            ValueIOSpecifier.instantiateCpuIndexSpecifier(i),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.NUM_LOCAL_INSTALL_SLOTS,
                                    ValueDataType.UINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(
                                            ValueRange.Type.NUMERIC,
                                            ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(0xffFF)
                                    )

                            )
                    ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 5))
            );
            // At base + 6, the last register mapped per CPU. Of the 125 registers reserved per
            // block, the remaining 118 (base + 7 to base + 124) are left unmapped.
            addParameterDefinition(
                    new DeviceValue(
                            ValueIOSpecifier.instantiateCpuIndexSpecifier(i),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.NUM_REMOTE_INSTALL_SLOTS,
                                    ValueDataType.UINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(
                                            ValueRange.Type.NUMERIC,
                                            ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(0xffFF)
                                    )

                            )
                    ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseOffset + 6))
            );
        }
    }

}
