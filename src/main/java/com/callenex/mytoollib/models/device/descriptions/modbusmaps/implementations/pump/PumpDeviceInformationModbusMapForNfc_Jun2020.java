/*
 * Describes a pump's device information as parameters on Modbus input registers and exposes groups
 * of them as NFC tag entries. When defineRegisters runs, defineInputRegisters calls four tag
 * initializers. Each one builds DeviceValue objects with a data type, scale, unit, range, IO
 * specifier and default, and binds them to input register addresses. It then adds them to a
 * ParameterNfcTagAssociation with a byte length and endian mode, and registers that association on
 * the value handler. Every initializer reaches that handler through getNfcValueHandler, so the
 * base handler must be an NfcValueHandler.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.pump;

import app.nfc.NfcValueHandler;
import app.nfc.config.EndianMode;
import app.nfc.config.TlvType;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterNfcTagAssociation;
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

public class PumpDeviceInformationModbusMapForNfc_Jun2020 extends ModbusMapDescription {

    private int cpuCount;

    /**
     * Stores the CPU count and leaves base setup to super(). No register definitions are built
     * here; they come from the defineRegisters override.
     */
    public PumpDeviceInformationModbusMapForNfc_Jun2020(int cpuCount) {
        super();
        this.cpuCount = cpuCount;
    }

    /**
     * Runs the tag initializers in a fixed order: device type and serial number (tag 0x11),
     * primary firmware type and version (0x43), config number (0x12), then compatibility (0x44).
     * Each call registers its own association, so removing one drops that tag entry together with
     * the parameters defined only inside it.
     */
    private void defineInputRegisters() {
        this.initTagDeviceTypeAndSerialNumber();
        this.initTagPrimaryFwTypeAndVersion();
        this.initTagConfigNumber();
        this.initTagMyToolCompatibility();
    }

    /**
     * A ClassCastException is thrown here if the description holds a handler that is not an
     * NfcValueHandler.
     */
    private NfcValueHandler getNfcValueHandler() {
        return (NfcValueHandler) getDeviceValueHandler();
    }

    /**
     * Defines the config number as one UINT_32 over input registers 9904 and 9905. It is mapped to
     * NFC tag 0x12 as 4 little-endian bytes.
     */
    private void initTagConfigNumber() {
        ParameterNfcTagAssociation parameterNfcTagAssociation = new ParameterNfcTagAssociation(TlvType.register("Config number", (byte) 0x12));

        ModbusAddress mb = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9904));
        ModbusAddress mb2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9905));


        ValueTypeIdentifier deviceBackupValueIdentifier = ValueTypeIdentifier.BACKUP_AUTO_INCREMENT;
        ValueDataType dataType = ValueDataType.UINT_32;
        ValuePresentationType configNumberPresentationType = ValuePresentationType.NUMERIC;
        ValueScale configNumberScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        // The upper bound needs the L suffix. As an int literal 0xFFFFFFFF is -1, while
        // 0xFFFFFFFFL is 4294967295, the largest unsigned 32-bit value, so the range spans every
        // UINT_32.
        ValueRange configNumberRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL));
        ValueUnit configNumberUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        BasicDeviceValueType configNumberDeviceType = BasicDeviceValueType.instatiateWithExplicitRange(deviceBackupValueIdentifier, dataType, configNumberPresentationType, configNumberScale, configNumberUnit, configNumberRange);

        // Marked as device information, like every value in this map except the compatibility
        // version.
        ValueIOSpecifier deviceBackupIdentValueIo = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue deviceBackupIdentValue = new DeviceValue(deviceBackupIdentValueIo, configNumberDeviceType);
        // Defaults to 1, unlike the serial number and firmware values, which default to 0.
        deviceBackupIdentValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0x1));

        // Two addresses are passed because a UINT_32 spans two 16-bit registers. The serial number
        // and both firmware values follow the same pattern with their own consecutive pairs.
        this.addParameterDefinition(deviceBackupIdentValue, mb, mb2);


        //Add To NFC Tag Interface
        parameterNfcTagAssociation.addParameterReference(deviceBackupIdentValue, 4, EndianMode.LE);
        //Register Rule on NFC Handler
        this.getNfcValueHandler().registerAssociation(parameterNfcTagAssociation);
    }

    /**
     * Init the NFC Tag, set link for Parameter connection, and register parameter
     */
    private void initTagDeviceTypeAndSerialNumber() {
        // One tag entry, 0x11, carries three parameters: device type at 9900 (2 bytes), revision
        // at 9901 (2 bytes) and serial number at 9902 and 9903 (4 bytes). The lengths passed sum
        // to 8, all little-endian.
        ParameterNfcTagAssociation parameterNfcTagAssociation = new ParameterNfcTagAssociation(TlvType.register("Devtype/Sernum", (byte) 0x11));

        //Define base types
        ModbusAddress mb = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9900));

        ValueTypeIdentifier valueIdentifier = ValueTypeIdentifier.DEVICE_TYPE_MAJOR;
        ValuePresentationType presentationType = ValuePresentationType.DEVICE_TYPE;
        ValueDataType dataType = ValueDataType.UINT_16;
        ValueScale majorScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit majorUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
        ValueRange majorRange = new ValueRange(rangeType, ValueRawData.instantiateUnsigned16(0x0), ValueRawData.instantiateUnsigned16(0xFFFF));
        // The range 0 to 0xFFFF (65535) covers every UINT_16 value, so the explicit range does not
        // narrow the data type.
        BasicDeviceValueType devTypeBasicValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueIdentifier, dataType, presentationType, majorScale, majorUnit, majorRange);

        ValueIOSpecifier valueIO = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue parameter = new DeviceValue(valueIO, devTypeBasicValueType);
        // The device type defaults to 1, while its revision below defaults to 0.
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0x1));

        //Add parameter to handler
        this.addParameterDefinition(parameter, mb);


        //Add To NFC Tag Interface
        parameterNfcTagAssociation.addParameterReference(parameter, 2, EndianMode.LE);


        //DEV TYPE REV
        ModbusAddress mb2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9901));

        ValueTypeIdentifier devTypeRevVValueIdentifier = ValueTypeIdentifier.DEVICE_TYPE_REVISION;
        // Reuses dataType, presentationType and rangeType from the device type, so the revision is
        // also a UINT_16 with the DEVICE_TYPE presentation. Its scale, unit and range are new
        // objects with the same settings.
        BasicDeviceValueType devTypeRevBasicValueType = BasicDeviceValueType.instatiateWithExplicitRange(devTypeRevVValueIdentifier, dataType, presentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(rangeType, ValueRawData.instantiateUnsigned16(0x0), ValueRawData.instantiateUnsigned16(0xFFFF)));

        ValueIOSpecifier revValueIO = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue revTypeParameter = new DeviceValue(revValueIO, devTypeRevBasicValueType);
        revTypeParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0x0));

        //Add parameter to handler
        this.addParameterDefinition(revTypeParameter, mb2);

        // Added after the device type reference, with the same 2-byte little-endian layout.
        parameterNfcTagAssociation.addParameterReference(revTypeParameter, 2, EndianMode.LE);

        //Serial number (2)
        ModbusAddress mb3 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9902));
        ModbusAddress mb4 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9903));


        ValueTypeIdentifier deviceSerialValueIdentifier = ValueTypeIdentifier.SERIAL_NUMBER;
        // A separate data type is needed because the serial number is 32-bit, while dataType above
        // must stay UINT_16 for the two earlier values.
        ValueDataType dataType2 = ValueDataType.UINT_32;
        ValuePresentationType serialNumberPresentationType = ValuePresentationType.DEVICE_SERIAL_NUMBER;
        ValueRange serialNumberRange = new ValueRange(rangeType, ValueRawData.instantiateUnsigned32(0x0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL));
        BasicDeviceValueType serialNumerBasicValueType = BasicDeviceValueType.instatiateWithExplicitRange(deviceSerialValueIdentifier, dataType2, serialNumberPresentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), serialNumberRange);

        ValueIOSpecifier serialNumberValueIO = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue sernnumberTypeParameter = new DeviceValue(serialNumberValueIO, serialNumerBasicValueType);
        sernnumberTypeParameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0));

        //Add parameter to handler
        this.addParameterDefinition(sernnumberTypeParameter, mb3, mb4);

        // The 4 bytes match the UINT_32 width. The association is registered only after all three
        // references are added, so it carries the full set when the handler receives it.
        parameterNfcTagAssociation.addParameterReference(sernnumberTypeParameter, 4, EndianMode.LE);

        //Register Rule on NFC Handler
        this.getNfcValueHandler().registerAssociation(parameterNfcTagAssociation);
    }


    /**
     * Uses the same single-register pattern as the device type: one UINT_16 memory state at input
     * register 9915, default 0, mapped as 2 little-endian bytes under NFC tag 0x54.
     */
    private void initTagFlashMemoryState() {
        ParameterNfcTagAssociation parameterNfcTagAssociation = new ParameterNfcTagAssociation(TlvType.register("Flash mem state", (byte) 0x54));
        ModbusAddress mb = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9915));

        ValueTypeIdentifier deviceBackupStateValueIdentifier = ValueTypeIdentifier.MEMORY_STATE;
        ValueDataType dataType2 = ValueDataType.UINT_16;
        ValuePresentationType serialNumberPresentationType = ValuePresentationType.NUMERIC;
        ValueScale stateScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueRange stateRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0x0), ValueRawData.instantiateUnsigned16(0xFFFF));
        ValueUnit stateUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        BasicDeviceValueType stateBasicValueType = BasicDeviceValueType.instatiateWithExplicitRange(deviceBackupStateValueIdentifier, dataType2, serialNumberPresentationType, stateScale, stateUnit, stateRange);

        ValueIOSpecifier deviceBackupStateValueIo = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue revTypeParameter = new DeviceValue(deviceBackupStateValueIo, stateBasicValueType);
        revTypeParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0x0));

        //Add parameter to handler
        this.addParameterDefinition(revTypeParameter, mb);


        //Add To NFC Tag Interface
        parameterNfcTagAssociation.addParameterReference(revTypeParameter, 2, EndianMode.LE);
        //Register Rule on NFC Handler
        this.getNfcValueHandler().registerAssociation(parameterNfcTagAssociation);
    }

    /**
     * Builds the compatibility value by a different route. Instead of calling
     * addParameterDefinition, it links a ModbusRegister for input register 9924 directly to the
     * value and adds the value to the base handler with addValue. It then maps the value as 2
     * little-endian bytes under tag 0x44.
     */
    private void initTagMyToolCompatibility() {
        ParameterNfcTagAssociation parameterNfcTagAssociation = new ParameterNfcTagAssociation(TlvType.register("MyTool compatibility", (byte) 0x44));

        //Input register linked to the value
        ModbusRegister modbusRegister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9924)));

        //Define a IO type
        ValueIOSpecifier valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MYTOOL_COMPATIBILITY_INFORMATION);

        //Define base types
        ValueTypeIdentifier valueIdentifier = ValueTypeIdentifier.MYTOOL_COMPATIBILITY_VERSION;
        // NUMERIC presentation and a MYTOOL_COMPATIBILITY_INFORMATION IO specifier, where the
        // other values use DEVICE_INFORMATION.
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        ValueDataType dataType = ValueDataType.UINT_16;
        ValueScale majorScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit majorUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
        ValueRange majorRange = new ValueRange(rangeType, ValueRawData.instantiateUnsigned16(0x0), ValueRawData.instantiateUnsigned16(0xFFFF));

        //Define device parameter
        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueIdentifier, dataType, presentationType, majorScale, majorUnit, majorRange);

        //Define Value Parameter
        DeviceValue parameter = new DeviceValue(valueSpecifier, valueType);
        parameter.addModbusRegisterLinkage(modbusRegister);

        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0x0));

        // Only this call places the value in the handler. The tag reference below points at the
        // same DeviceValue instance.
        this.getDeviceValueHandler().addValue(parameter);


        //Add To NFC Tag Interface
        parameterNfcTagAssociation.addParameterReference(parameter, 2, EndianMode.LE);
        //Register Rule on NFC Handler
        this.getNfcValueHandler().registerAssociation(parameterNfcTagAssociation);
    }

    /**
     * TagPrimaryFwTypeAndVersion
     */
    private void initTagPrimaryFwTypeAndVersion() {
        // Tag 0x43 holds two UINT_32 values, each 4 bytes: software id at 9917 and 9918, and
        // version at 9919 and 9920. Both use EndianMode.MODBUS_REG_ORIENTED_LE rather than the
        // plain LE used by every other tag in this map.
        ParameterNfcTagAssociation parameterNfcTagAssociation = new ParameterNfcTagAssociation(TlvType.register("Primary FW type/version info", (byte) 0x43));

        ModbusAddress mb = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9917));
        ModbusAddress mb2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9918));


        ValueTypeIdentifier primarySoftwareValueIdentifier = ValueTypeIdentifier.PRIMARY_SOFTWARE_ID;
        ValueDataType dataType = ValueDataType.UINT_32;
        ValuePresentationType primarySoftwarePresentationType = ValuePresentationType.NUMERIC;
        ValueScale swScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        // 0 to 0xFFFFFFFFL, that is 0 to 4294967295, so the range spans every UINT_32 software id.
        ValueRange swRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL));
        ValueUnit swUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        BasicDeviceValueType softwareIdBasicValueType = BasicDeviceValueType.instatiateWithExplicitRange(primarySoftwareValueIdentifier, dataType, primarySoftwarePresentationType, swScale, swUnit, swRange);

        ValueIOSpecifier softwaretypeValueIo = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue softwareTypeIdParameter = new DeviceValue(softwaretypeValueIo, softwareIdBasicValueType);
        softwareTypeIdParameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0));

        this.addParameterDefinition(softwareTypeIdParameter, mb, mb2);

        //Add To NFC Tag Interface
        parameterNfcTagAssociation.addParameterReference(softwareTypeIdParameter, 4, EndianMode.MODBUS_REG_ORIENTED_LE);



        ModbusAddress mb3 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9919));
        ModbusAddress mb4 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9920));


        ValueTypeIdentifier swversionValueIdentifier = ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION;
        ValuePresentationType swversionPrimarySoftwarePresentationType = ValuePresentationType.NUMERIC;
        // Shares dataType (UINT_32) with the software id, so the version gets the same 32-bit type
        // over two registers and the same 0 to 4294967295 range.
        BasicDeviceValueType softwareVersionBasicValueType = BasicDeviceValueType.instatiateWithExplicitRange(swversionValueIdentifier, dataType, swversionPrimarySoftwarePresentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));

        ValueIOSpecifier versionSerialNumberValueIo = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue swverionTypeParam = new DeviceValue(versionSerialNumberValueIo, softwareVersionBasicValueType);
        swverionTypeParam.setDefaultValue(ValueRawData.instantiateUnsigned32((long) 0x0));

        this.addParameterDefinition(swverionTypeParam, mb3, mb4);

        //Add To NFC Tag Interface
        parameterNfcTagAssociation.addParameterReference(swverionTypeParam, 4, EndianMode.MODBUS_REG_ORIENTED_LE);
        //Register Rule on NFC Handler

        this.getNfcValueHandler().registerAssociation(parameterNfcTagAssociation);
    }

    /**
     * Common input-register definitions run first, then the CPU-specific ones from defineCpuData.
     */
    @Override
    protected void defineRegisters() {
        //Common defs
        this.defineInputRegisters();

        //CPU defs
        this.defineCpuData();
    }


    private void defineCpuData() {
    }

    /**
     * This and the three overrides below have empty bodies. The map declares no measurement
     * visibility rules, option sets, parameter visibility rules or screen combinations.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    @Override
    protected void defineOptionSets() {
    }

    @Override
    protected void defineParameterVisibilityRules() {
    }

    @Override
    protected void defineScreenCombinations() {
    }
}
