/*
 * Describes one device's configuration map: each parameter gets a value type with range and
 * default, is bound to one or more Modbus holding registers or virtual NFC-write addresses, and is
 * listed in an NFC TLV tag association that is registered with the device value handler. The
 * overridden hooks near the end of the class split the work. defineOptionSets fills the option-set
 * fields, and defineRegisters then builds the transmit, communication, payload and device-list
 * parameters that read those fields. defineOptionSets must therefore finish before
 * defineRegisters; otherwise the option-list value types receive null sets. The visibility and
 * screen hooks add rules keyed by the same identifier strings the parameters use. Payload settings
 * repeat for four message groups of eight slots each, the device list for sixteen entries, and
 * their register addresses are computed from the group, slot or entry number.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb;

import app.nfc.config.EndianMode;
import app.nfc.config.TlvType;

import app.nfc.NfcValueHandler;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ParameterNfcTagAssociation;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionModifierEnforceMode;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.FreelySelectableValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.MlbPayloadActiveRegisterDataTypeValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.BitMaskedSingleOptionDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.MlbDeviceNameFromTextRecordLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * The class keeps only the option-set fields below; every other definition is handed straight to
 * inherited calls such as addParameterDefinition, getDeviceValueHandler, getDeviceValueCollection
 * and getScreenDefinitionHandler. The private helpers are reached only through the overridden
 * hooks at the end of the class.
 */
public class MlbModbusMap_Jun2020 extends ModbusMapDescription {

    /**
     * Option sets are built once in defineOptionSets and kept in fields so one set object can be
     * attached to many value types. disabledEnabledOptionSet, for example, serves the device
     * enable parameter, and payloadDataTypeSet is shared by slots 1 to 7 of all four payload
     * message groups.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet payloadDataTypeSet;
    /**
     * Holds the same four data-type options as payloadDataTypeSet, but the two 32-bit options
     * carry AlwaysDisabledValueOptionModifier. Only slot 8 of each message group uses this set.
     */
    private ValueOptionSet payloadDataTypeSet16BitOnly;
    private ValueOptionSet rs485SerialSpeedSet;
    /**
     * Shared by the inversion field of all 32 payload slots. Its options 2 and 3 depend on the
     * active register data type through modifiers.
     */
    private ValueOptionSet payloadDataInversionOptionSet;
    private ValueOptionSet rs485DataBitsSet;
    private ValueOptionSet rs485ParitySet;
    private ValueOptionSet rs485StopBitSet;
    /**
     * The register type chosen from this set (0 to 3) is the value the bit-count and bit-inversion
     * visibility rules compare against.
     */
    private ValueOptionSet payloadRegisterModbusTypeSet;
    private ValueOptionSet lorawanActivationModeSet;
    private ValueOptionSet lorawanDataRateSet;
    private ValueOptionSet lorawanFixedDataRateSet;
    /**
     * Attached to the MLM_TRANSIT_MODE parameter of each of the four transmit channels.
     */
    private ValueOptionSet transmitModeSet;

    /**
     * Defines two holding registers, 50000 and 50001, each with its own NFC tag and a one-byte
     * little-endian reference. Register 50000 is a toggle limited to 0..1 with default 0. Register
     * 50001 holds the next ID, limited to 0x02..0xF7 (2..247), and defaults to 2, the bottom of
     * that range.
     */
    private void defineAutomaticAddressingSettings() {

        // Slave ID
        ParameterNfcTagAssociation associationSlaveId =
                new ParameterNfcTagAssociation(TlvType.register("Automatic Slave ID toggle", (byte) 36));
        // Register 50000 lies below the payload blocks, which start at 50000 + 1*100 = 50100
        // because message groups are numbered from 1.
        ModbusAddress automaticSlaveIdAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50000));
        BasicDeviceValueType slaveIdValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.MLM_AUTOMATIC_SLAVE_ID_TOGGLE,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(1))
        );
        ValueIOSpecifier slaveIdIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_AUTOMATIC_ADDRESSING_PARAMETER);
        DeviceValue automaticSlaveIdParameter = new DeviceValue(slaveIdIoSpecifier, slaveIdValueType);
        // Default 0 is the lower end of the 0..1 toggle range.
        automaticSlaveIdParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(automaticSlaveIdParameter, automaticSlaveIdAddress);
        associationSlaveId.addParameterReference(automaticSlaveIdParameter, 1, EndianMode.LE);
        getNfcValueHandler().registerAssociation(associationSlaveId);

        // Next ID
        ParameterNfcTagAssociation associationNextId =
                new ParameterNfcTagAssociation(TlvType.register("Automatic Slave ID next address", (byte) 0xB3));
        ModbusAddress automaticAddressingNextSlaveIdAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50001));
        BasicDeviceValueType nextSlaveIdValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.MLM_AUTOMATIC_SLAVE_ID_NEXT_ID,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0x02),
                        ValueRawData.instantiateUnsigned16(0xf7))
        );
        ValueIOSpecifier nextSlaveIdIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_AUTOMATIC_ADDRESSING_PARAMETER);
        DeviceValue automaticNextIdParameter = new DeviceValue(nextSlaveIdIoSpecifier, nextSlaveIdValueType);
        // Default 0x02 equals the range minimum, so a fresh configuration starts the next address
        // at 2.
        automaticNextIdParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0x02));
        addParameterDefinition(automaticNextIdParameter, automaticAddressingNextSlaveIdAddress);
        associationNextId.addParameterReference(automaticNextIdParameter, 1, EndianMode.LE);
        getNfcValueHandler().registerAssociation(associationNextId);

    }

    /**
     * The call order fixes the order in which these definitions and their NFC associations are
     * registered: LoRaWAN, RS485, Modbus timing, the device name text area, then automatic
     * addressing.
     */
    private void defineCommunicationSettings() {
        defineLoraWanSettings();
        defineRs485Settings();
        defineModbusSettings();
        defineNfcCommunicationSettings();
        defineAutomaticAddressingSettings();
    }

    /**
     * Splits the sixteen device-list entries over the four tags 0x4D to 0x50, four entries per
     * tag. Range.between is inclusive at both ends, so 0..3 means entries 0, 1, 2 and 3. Entry 15
     * is the last and spans registers 57075 to 57079.
     */
    private void defineDeviceListSettingRegisters() {
        defineDeviceListTag((byte) 0x4D, Range.between(0, 3));
        defineDeviceListTag((byte) 0x4E, Range.between(4, 7));
        defineDeviceListTag((byte) 0x4F, Range.between(8, 11));
        defineDeviceListTag((byte) 0x50, Range.between(12, 15));
    }

    /**
     * Builds one tag association covering every entry in registerRange. For each entry it defines
     * four parameters that share channel specifier i, so entries are told apart by channel number
     * while the value type identifiers repeat. The reference sizes per entry add up to 1 + 1 + 2 +
     * 4 = 8 bytes, so a tag of four entries lists 32 bytes.
     */
    private void defineDeviceListTag(byte tag, Range<Integer> registerRange) {

        ParameterNfcTagAssociation association =
                new ParameterNfcTagAssociation(TlvType.register("Modbus device list", tag));

        // Runs from the range minimum to its maximum inclusive. Every pass adds to the same
        // association, which is registered only once, after the loop.
        for(int i = registerRange.getMinimum(); i <= registerRange.getMaximum(); ++i) {
            // Each device list entry takes five consecutive registers: slave ID, pool type, device
            // type, firmware low, firmware high. Example for i = 4: 57020, 57021, 57022, 57023 and
            // 57024.
            ModbusAddress slaveIdAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(57000 + i * 5));
            // Slave ID is limited to 0..0xF7 (0..247) with default 0, and takes a one-byte tag
            // reference.
            BasicDeviceValueType slaveIdValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    ValueTypeIdentifier.MLM_DEVICELIST_SLAVE_ID,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0),
                            ValueRawData.instantiateUnsigned16(0xf7))
            );

            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER, i);
            DeviceValue refParameter = new DeviceValue(ioSpecifier, slaveIdValueType);
            refParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(refParameter, slaveIdAddress);
            association.addParameterReference(refParameter, 1, EndianMode.LE);

            // The pool type sits in the second register of the entry, limited to 0..0xFF, so its
            // one-byte reference covers the whole range.
            ModbusAddress devicePoolTypeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(57001 + i * 5));
            BasicDeviceValueType devicePoolTypeValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    ValueTypeIdentifier.MLM_DEVICELIST_DEVICE_POOL_TYPE,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0),
                            ValueRawData.instantiateUnsigned16(0xff))
            );
            DeviceValue deviceRefParameter = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER, i),
                    devicePoolTypeValueType);
            deviceRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(deviceRefParameter, devicePoolTypeAddress);
            association.addParameterReference(deviceRefParameter, 1, EndianMode.LE);

            ModbusAddress typeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(57002 + i * 5));
            // Device type allows the full 16-bit range 0..0xFFFF, so its tag reference uses two
            // bytes, unlike slave ID and pool type, which use one byte each.
            BasicDeviceValueType typeValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    ValueTypeIdentifier.MLM_DEVICELIST_DEVICE_TYPE,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0),
                            ValueRawData.instantiateUnsigned16(0xffff))
            );
            DeviceValue typeRefParameter = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER, i),
                    typeValueType);
            typeRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(typeRefParameter, typeAddress);
            association.addParameterReference(typeRefParameter, 2, EndianMode.LE);

            // Firmware version is a single UINT_32 spread over two registers. For entry 0 these
            // are low 57003 and high 57004.
            ModbusAddress fwAddressLo = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(57003 + i * 5));
            ModbusAddress fwAddressHi = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(57004 + i * 5));
            BasicDeviceValueType fwValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    ValueTypeIdentifier.MLM_DEVICELIST_DEVICE_FW_VERSION,
                    ValueDataType.UINT_32,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned32(0),
                            ValueRawData.instantiateUnsigned32(0xffffffffL))
            );
            DeviceValue fwRefParameter = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_DEVICELIST_PARAMETER, i),
                    fwValueType);
            fwRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
            // The low address is passed before the high one. The tag reference for the 32-bit
            // value uses 4 bytes, little-endian.
            addParameterDefinition(fwRefParameter, fwAddressLo, fwAddressHi);
            association.addParameterReference(fwRefParameter, 4, EndianMode.LE);

        }

        // Registering after the loop means the association already holds all four entries of the
        // range.
        getNfcValueHandler().registerAssociation(association);
    }

    /**
     * Runs the four register groups in a fixed order: transmit settings, communication settings,
     * payload settings, then the device list. Each one reads option-set fields filled by
     * defineOptionSets.
     */
    private void defineHoldingRegisters(){
        defineTransmitSettings();
        defineCommunicationSettings();
        definePayloadSettingRegisters();
        defineDeviceListSettingRegisters();
    }

    /**
     * Builds three option sets. Activation mode has ABP = 0 and OTAA = 1. Data rate mode has fixed
     * = 0 and adaptive = 1. Fixed data rate covers bands 0 to 7, each with a value equal to its
     * band number and a display order one higher. Each set is added to the value store only after
     * all its options are in place.
     */
    private void defineLoraWanOptionSets() {

        lorawanActivationModeSet = new ValueOptionSet("LORAWAN_ACTIVATION_MODE_SET");
        lorawanActivationModeSet.setDataType(ValueDataType.UINT_16);
        // Activation mode option values are built as signed 16-bit raw data. The parameter default
        // in initTagLoraWanActivationMode and the compare values in
        // defineLoraWanParameterVisibilityRules are signed as well.
        lorawanActivationModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_ABP"),
                ValueRawData.instantiateSigned16(0),
                1));
        lorawanActivationModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_OTAA"),
                ValueRawData.instantiateSigned16(1),
                2));
        getDeviceValueHandler().getValueStore().addOptionSet(lorawanActivationModeSet);

        // The values here are unsigned, matching the UINT_16 data rate mode parameter and its
        // unsigned visibility compare.
        lorawanDataRateSet = new ValueOptionSet("LORAWAN_DATA_RATE_SET");
        lorawanDataRateSet.setDataType(ValueDataType.UINT_16);
        lorawanDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_DATA_RATE_FIXED"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        lorawanDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_DATA_RATE_ADAPTIVE"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        getDeviceValueHandler().getValueStore().addOptionSet(lorawanDataRateSet);

        lorawanFixedDataRateSet = new ValueOptionSet("LORAWAN_FIXED_DATA_RATE_SET");
        lorawanFixedDataRateSet.setDataType(ValueDataType.UINT_16);
        lorawanFixedDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_FIXED_DATA_RATE_BAND0"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        lorawanFixedDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_FIXED_DATA_RATE_BAND1"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        lorawanFixedDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_FIXED_DATA_RATE_BAND2"),
                ValueRawData.instantiateUnsigned16(2),
                3));
        lorawanFixedDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_FIXED_DATA_RATE_BAND3"),
                ValueRawData.instantiateUnsigned16(3),
                4));
        lorawanFixedDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_FIXED_DATA_RATE_BAND4"),
                ValueRawData.instantiateUnsigned16(4),
                5));
        lorawanFixedDataRateSet.addOption(new ValueOption(
                new ValueOptionIdentifier("LORAWAN_FIXED_DATA_RATE_BAND5"),
                ValueRawData.instantiateUnsigned16(5),
                6));
        // Bands 6 and 7 are built with the builder so they can carry
        // AlwaysDisabledValueOptionModifier. Their display orders 7 and 8 continue the sequence of
        // bands 0 to 5.
        lorawanFixedDataRateSet.addOption(
                new ValueOptionBuilder("LORAWAN_FIXED_DATA_RATE_BAND6")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .setDisplayOrder(7)
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build());
        lorawanFixedDataRateSet.addOption(
                new ValueOptionBuilder("LORAWAN_FIXED_DATA_RATE_BAND7")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .setDisplayOrder(8)
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build());

        getDeviceValueHandler().getValueStore().addOptionSet(lorawanFixedDataRateSet);
    }

    /**
     * Each rule is keyed by the identifier string of the parameter it controls and compares
     * another parameter, also named by string. The ABP address checks activation mode 0
     * (LORAWAN_ABP), the join EUI checks activation mode 1 (LORAWAN_OTAA), and the fixed data rate
     * checks data rate mode 0 (LORAWAN_DATA_RATE_FIXED). The strings match those passed to
     * ValueTypeIdentifier in the initTag LoRaWAN methods, so renaming one side requires renaming
     * the other.
     */
    private void defineLoraWanParameterVisibilityRules() {
        ParameterVisibilityRuleBuilder showAbpIdBuilder = new ParameterVisibilityRuleBuilder("ELVACO_LORAWAN_ABP_DEVICE_ADDRESS");
        // Activation mode is a SINT_16 parameter, so the signed compare is used here. The data
        // rate mode below is UINT_16 and uses the unsigned compare.
        showAbpIdBuilder.addParameterValueCompareRuleSigned16("ELVACO_LORAWAN_ACTIVATION_MODE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(showAbpIdBuilder.build());

        ParameterVisibilityRuleBuilder showOtaaEuiBuilder = new ParameterVisibilityRuleBuilder("ELVACO_LORAWAN_JOIN_EUI");
        showOtaaEuiBuilder.addParameterValueCompareRuleSigned16("ELVACO_LORAWAN_ACTIVATION_MODE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        getDeviceValueCollection().addVisibilityRule(showOtaaEuiBuilder.build());

        ParameterVisibilityRuleBuilder showFixedDataRate = new ParameterVisibilityRuleBuilder("ELVACO_LORAWAN_FIXED_DATA_RATE");
        // With the data rate mode default of 1 (adaptive) set in
        // initTagLoraWanAdaptiveDataRateMode, this EQUALS 0 compare does not hold until fixed mode
        // is chosen.
        showFixedDataRate.addParameterValueCompareRuleUnsigned16("ELVACO_LORAWAN_DATA_RATE_MODE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(showFixedDataRate.build());
    }

    /**
     * Device enable is defined first, then activation mode, join EUI, ABP address, data rate mode
     * and fixed data rate. Their list display priorities (1, 4, 5, 6, 2, 3) do not follow this
     * call order.
     */
    private void defineLoraWanSettings() {
        initTagDeviceEnable();
        initTagLoraWanActivationMode();
        initTagLorawanJoinEui();
        initTagLorawanAbpDeviceAddress();
        initTagLoraWanAdaptiveDataRateMode();
        initTagLoraWanFixedDataRateMode();
    }

    /**
     * Collects the identifiers returned by the timeout and poll delay definitions into
     * GENERIC_MB_SETTINGS_GROUP. The group uses the same MLM_MODBUS_SETTINGS specifier type as the
     * RS485 group; the two groups differ by identifier and priority.
     */
    private void defineModbusSettings() {
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();
        parameterList.addAll(initTagModbusTimeout());
        parameterList.addAll(initTagModbusPollDelay());

        ValueTypeIdentifier tagModbusSettingsId = new ValueTypeIdentifier(
                "GENERIC_MB_SETTINGS_GROUP"
        );
        ValueIOSpecifier genericMbSettings = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        ParameterGroupDefinition modbusParameterGroup = new ParameterGroupDefinition(genericMbSettings, tagModbusSettingsId);
        // Priority 2 here against 1 for the RS485 group set in defineRs485Settings.
        modbusParameterGroup.setListDisplayPriority(2);
        modbusParameterGroup.addItems(parameterList);
        getDeviceValueHandler().addParameterGroup(modbusParameterGroup);
    }

    /**
     * Maps the device name string onto 16 consecutive holding registers, 9900 to 9915. At two
     * bytes per register that is 32 bytes, matching both the 0..0x20 string length range and the
     * 32-byte big-endian tag reference.
     */
    private void defineNfcCommunicationSettings() {
        ParameterNfcTagAssociation nfcAssociation = new ParameterNfcTagAssociation(TlvType.register("User text area 1", (byte) 0xC2), true);

        List<ModbusAddress> communicationConfParameterAddresses = new ArrayList<>();

        // 0x10 passes give 16 addresses, added in ascending order starting at 9900. The list is
        // handed to addParameterDefinition in that order.
        for(int i = 0; i < 0x10; ++i) {
            ModbusAddress conf = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i));
            communicationConfParameterAddresses.add(conf);
        }

        BasicDeviceValueType deviceNameValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(0x20))
        );
        ValueIOSpecifier nfcIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue nameRefParameter = new DeviceValue(nfcIoSpecifier, deviceNameValueType);
        nameRefParameter.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // -2 is the smallest list display priority set anywhere in this class.
        nameRefParameter.setListDisplayPriority(-2);
        // The logic rule is constructed with the device value handler and with this same parameter
        // object.
        nameRefParameter.addLogicRule(new MlbDeviceNameFromTextRecordLogicRule(getDeviceValueHandler(), nameRefParameter));
        addParameterDefinition(nameRefParameter, communicationConfParameterAddresses);
        // This is the one string parameter in the map, and it uses a big-endian 32-byte reference.
        // Most numeric references here are little-endian.
        nfcAssociation.addParameterReference(nameRefParameter, 32, EndianMode.BE);
        getNfcValueHandler().registerAssociation(nfcAssociation);
    }

    /**
     * Adds a visibility rule for one payload slot's bit-count parameter, with sub-rules comparing
     * that slot's register type to 0x02 and to 0x03, which in payloadRegisterModbusTypeSet are
     * discrete input and coil. Both identifiers come from MlbValueTypeIdentifierHelper with the
     * same (msgGroup, index) used when the parameters were defined. For example, group 2 slot 5
     * links the bit count at 50221 to the register type at 50237.
     */
    private void definePayloadBitCountVisibilityRule(int msgGroup, final int index) {
        ValueTypeIdentifier registerTypeIdentifier = MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(msgGroup, index);
        ValueTypeIdentifier bitCountIdentifier = MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(msgGroup, index);
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder(bitCountIdentifier);
        // The compare is by the register type's identifier string, taken from getIDString rather
        // than written out, so it follows whatever the helper produces.
        builder.addParameterValueCompareRuleUnsigned16(registerTypeIdentifier.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0x02);
        builder.addParameterValueCompareRuleUnsigned16(registerTypeIdentifier.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0x03);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Adds a visibility rule for one slot's bit-inversion parameter, with sub-rules comparing that
     * slot's register type to 0x00 (input register) and to 0x01 (holding register). These are the
     * two register types not covered by the bit-count rule.
     */
    private void definePayloadBitInversionVisibilityRule(int msgGroup, final int index) {
        ValueTypeIdentifier registerTypeIdentifier = MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(msgGroup, index);
        ValueTypeIdentifier bitInversionIdentifier = MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(msgGroup, index);
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder(bitInversionIdentifier);
        // Values 0x00 and 0x01 are the MLM_REGISTER_MODBUS_TYPE_INPUT_REGISTER and
        // MLM_REGISTER_MODBUS_TYPE_HOLDING_REGISTER options.
        builder.addParameterValueCompareRuleUnsigned16(registerTypeIdentifier.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0x00);
        builder.addParameterValueCompareRuleUnsigned16(registerTypeIdentifier.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0x01);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Builds four sets used by payload slots. Data type has U16 = 0, S16 = 1, U32 = 2 and S32 = 3,
     * plus a 16-bit-only variant of it. Data inversion has none = 0, 16BIT = 1, 16BIT_AND_32BIT =
     * 2 and 32BIT = 3. Register Modbus type has input = 0, holding = 1, discrete input = 2 and
     * coil = 3.
     */
    private void definePayloadOptionSets() {
        payloadDataTypeSet = new ValueOptionSet("MLM_PAYLOAD_DATA_TYPE_SET");
        payloadDataTypeSet.setDataType(ValueDataType.UINT_16);
        payloadDataTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_TYPE_U16"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        payloadDataTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_TYPE_S16"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        payloadDataTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_TYPE_U32"),
                ValueRawData.instantiateUnsigned16(2),
                3));
        payloadDataTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_TYPE_S32"),
                ValueRawData.instantiateUnsigned16(3),
                4));
        getDeviceValueHandler().getValueStore().addOptionSet(payloadDataTypeSet);

        // This set keeps the same identifiers and values as payloadDataTypeSet, so a stored value
        // of 0 to 3 names the same option in either set.
        payloadDataTypeSet16BitOnly = new ValueOptionSet("MLM_PAYLOAD_DATA_TYPE_SET_16_BIT_ONLY");
        payloadDataTypeSet16BitOnly.setDataType(ValueDataType.UINT_16);
        payloadDataTypeSet16BitOnly.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_TYPE_U16"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        payloadDataTypeSet16BitOnly.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_TYPE_S16"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        // Values 0x02 and 0x03 equal those in payloadDataTypeSet. Unlike the LoRaWAN band options,
        // these builders set no display order.
        payloadDataTypeSet16BitOnly.addOption(
                new ValueOptionBuilder("MLM_DATA_TYPE_U32")
                        .setValue(ValueRawData.instantiateUnsigned16(0x02))
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build());
        payloadDataTypeSet16BitOnly.addOption(
                new ValueOptionBuilder("MLM_DATA_TYPE_S32")
                        .setValue(ValueRawData.instantiateUnsigned16(0x03))
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build());
        getDeviceValueHandler().getValueStore().addOptionSet(payloadDataTypeSet16BitOnly);

        // Options 0 and 1 carry no modifiers; only options 2 and 3 depend on the slot's data type.
        payloadDataInversionOptionSet = new ValueOptionSet("MLM_PAYLOAD_DATA_INVERSION_SET");
        payloadDataInversionOptionSet.setDataType(ValueDataType.UINT_16);
        payloadDataInversionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_INVERSION_NONE"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        payloadDataInversionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_DATA_INVERSION_16BIT"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        // Options 2 and 3 each carry two modifiers, one requiring the active register data type
        // S32 and one requiring U32. AT_LEAST_ONE_MUST_BE_FULFILLED means either data type
        // satisfies them.
        payloadDataInversionOptionSet.addOption(
                new ValueOptionBuilder("MLM_DATA_INVERSION_16BIT_AND_32BIT")
                        .setValue(ValueRawData.instantiateUnsigned16(2))
                        .addModifier(new MlbPayloadActiveRegisterDataTypeValueOptionModifier(
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.RuleType.EQUALS,
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.DataType.S32))
                        .addModifier(new MlbPayloadActiveRegisterDataTypeValueOptionModifier(
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.RuleType.EQUALS,
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.DataType.U32))
                        .setModifierEnforceMode(ValueOptionModifierEnforceMode.AT_LEAST_ONE_MUST_BE_FULFILLED)
                        .build());
        payloadDataInversionOptionSet.addOption(
                new ValueOptionBuilder("MLM_DATA_INVERSION_32BIT")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new MlbPayloadActiveRegisterDataTypeValueOptionModifier(
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.RuleType.EQUALS,
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.DataType.S32))
                        .addModifier(new MlbPayloadActiveRegisterDataTypeValueOptionModifier(
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.RuleType.EQUALS,
                                MlbPayloadActiveRegisterDataTypeValueOptionModifier.DataType.U32))
                        .setModifierEnforceMode(ValueOptionModifierEnforceMode.AT_LEAST_ONE_MUST_BE_FULFILLED)
                        .build());
        getDeviceValueHandler().getValueStore().addOptionSet(payloadDataInversionOptionSet);

        // Option values 0 to 3 are what the bit-count and bit-inversion visibility rules test: 0
        // and 1 show inversion, 2 and 3 show bit count.
        payloadRegisterModbusTypeSet = new ValueOptionSet("MLM_REGISTER_MODBUS_TYPE_SET");
        payloadRegisterModbusTypeSet.setDataType(ValueDataType.UINT_16);
        payloadRegisterModbusTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_REGISTER_MODBUS_TYPE_INPUT_REGISTER"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        payloadRegisterModbusTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_REGISTER_MODBUS_TYPE_HOLDING_REGISTER"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        payloadRegisterModbusTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_REGISTER_MODBUS_TYPE_DISCRETE_INPUT"),
                ValueRawData.instantiateUnsigned16(2),
                3));
        payloadRegisterModbusTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MLM_REGISTER_MODBUS_TYPE_COIL"),
                ValueRawData.instantiateUnsigned16(3),
                4));
        getDeviceValueHandler().getValueStore().addOptionSet(payloadRegisterModbusTypeSet);
    }

    /**
     * Defines part 1 of one message group's payload settings under a single tag. It covers the
     * group number register at 50000 + msgGroup*100, then, for slots 1 to 8, data type and
     * inversion sharing one register, the COV limit and the bit count. For msgGroup 1 this gives
     * group number 50100, data type and inversion 50101..50108, COV limit 50109..50116, and bit
     * count 50117..50124.
     */
    private void definePayloadSettingPart1(final byte registerForNfc, int msgGroup) {

        ParameterNfcTagAssociation association =
                new ParameterNfcTagAssociation(TlvType.register("Lorawan message " + msgGroup + " payload settings, part 1", registerForNfc));

        // The base steps by 100 per group, so group 4 starts at 50400. Each group's part 1 and
        // part 2 registers end at base + 48, below the next group's base.
        int ioAddressBase = msgGroup * 100;

        ModbusAddress activeMsgGroupAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50000 + ioAddressBase));
        BasicDeviceValueType activeMsgGroupValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.MLM_PAYLOAD_MSG_GROUP_NUMBER,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0x01),
                        ValueRawData.instantiateUnsigned16(0x04))
        );
        ValueIOSpecifier activeMsgGroupIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, msgGroup);
        DeviceValue activeMsgGroupParameter = new DeviceValue(activeMsgGroupIoSpecifier, activeMsgGroupValueType);
        // The default equals msgGroup itself, for example 3 for the third group, which is inside
        // the 1..4 range.
        activeMsgGroupParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(msgGroup));
        addParameterDefinition(activeMsgGroupParameter, activeMsgGroupAddress);
        association.addParameterReference(activeMsgGroupParameter, 1, EndianMode.LE);

        // Data type
        for(int index = 1; index <= 8; ++index) {
            // The data type takes the 0x0F-masked field of the slot register, selected by mask
            // bytes {0x00, 0x0F} with a third argument of 0.
            ModbusAddress addressByDataTypeAndInversion = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50000 + ioAddressBase + index));
            OptionListValueType byDataTypeAndInversionValueType = BitMaskedSingleOptionDeviceValueType.instantiate(
                    MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(msgGroup, index),
                    new byte[]{0x00, 0x0F},
                    0);
            // Slot 8 (0x08) gets payloadDataTypeSet16BitOnly, and slots 1 to 7 get the full set.
            byDataTypeAndInversionValueType.setOptionSet( 0x08 == index ? payloadDataTypeSet16BitOnly : payloadDataTypeSet);
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, byDataTypeAndInversionValueType);
            // Flagged as sharing its register with another independent value: the inversion
            // defined in the next loop at the same address.
            value.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
            // Default 1 is MLM_DATA_TYPE_S16 in both data-type sets.
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            value.setListDisplayPriority(40);
            addParameterDefinition(value, addressByDataTypeAndInversion);
            association.addParameterReference(value, 1, EndianMode.LE);
        }

        // Data inversion
        for(int index = 1; index <= 8; ++index) {
            // This is the same address as the data type loop above, for example 50101 for group 1
            // slot 1.
            ModbusAddress addressByDataTypeAndInversion = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50000 + ioAddressBase + index));
            OptionListValueType byDataTypeAndInversionValueType = BitMaskedSingleOptionDeviceValueType.instantiate(
                    MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(msgGroup, index),
                    new byte[]{0x00, (byte)0xF0},
                    0x04);
            // The 0xF0 mask picks the other four bits of the byte whose 0x0F bits hold the data
            // type, and 0x04 is passed where the data type passes 0.
            byDataTypeAndInversionValueType.setOptionSet(payloadDataInversionOptionSet);
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, byDataTypeAndInversionValueType);
            value.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
            // Default 0 is MLM_DATA_INVERSION_NONE, the only inversion option besides 16BIT
            // without modifiers.
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            value.setListDisplayPriority(50);
            addParameterDefinition(value, addressByDataTypeAndInversion);
            // Unlike every other reference in this class, this one uses
            // addPolymorphicParameterReference and passes the slot index along with size 1.
            association.addPolymorphicParameterReference(value, index, 1, EndianMode.LE);
        }

        // Cov limit
        for(int index = 1; index <= 8; ++index) {
            // 0x08 + index places the COV limits after the eight data-type registers: slot 1 at
            // base + 9, slot 8 at base + 16. The range is the full 0..0xFFFF, with a two-byte
            // reference.
            ModbusAddress addressByDataTypeAndInversion = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50000 + ioAddressBase + 0x08 + index));
            BasicDeviceValueType covLimitValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    MlbValueTypeIdentifierHelper.createPayloadCovLimitIdentifier(msgGroup, index),
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0x0000),
                            ValueRawData.instantiateUnsigned16(0xFFFF))
            );
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, covLimitValueType);
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(0x00));
            value.setListDisplayPriority(70);
            addParameterDefinition(value, addressByDataTypeAndInversion);
            association.addParameterReference(value, 2, EndianMode.LE);
        }

        // Bit count
        for(int index = 1; index <= 8; ++index) {
            // 0x10 + index places the bit counts at base + 17 through base + 24. The 0..0x0F range
            // allows up to 15, and the value fits its one-byte reference.
            ModbusAddress addressByBitCount = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50000 + ioAddressBase + 0x10 + index));
            BasicDeviceValueType bitCountValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(msgGroup, index),
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0x00),
                            ValueRawData.instantiateUnsigned16(0x0F))
            );
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, bitCountValueType);
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            value.setListDisplayPriority(4);
            addParameterDefinition(value, addressByBitCount);
            association.addParameterReference(value, 1, EndianMode.LE);
        }

        // A single association carries all of part 1 for this group; part 2 goes under the second
        // tag.
        getNfcValueHandler().registerAssociation(association);
    }

    /**
     * Defines part 2 under a second tag: slave ID, register type and register address for slots 1
     * to 8, starting at 50025 + msgGroup*100. For msgGroup 1 these are slave ID 50125..50132,
     * register type 50133..50140 and register address 50141..50148, directly after part 1's last
     * register, 50124. The reference sizes add up to 8*1 + 8*1 + 8*2 = 32 bytes.
     */
    private void definePayloadSettingPart2(final byte registerForNfc, int msgGroup) {

        ParameterNfcTagAssociation association =
                new ParameterNfcTagAssociation(TlvType.register("Lorawan message " + msgGroup + " payload settings, part 2", registerForNfc));

        int ioAddressBase = msgGroup * 100;

        // Slave ID
        for(int index = 1; index <= 8; ++index) {
            // index - 1 makes slot 1 land on the base itself, so group 2 slot 1 is 50225 and slot
            // 8 is 50232.
            ModbusAddress slaveIdAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50025 + ioAddressBase + index - 1));
            BasicDeviceValueType slaveIdValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    MlbValueTypeIdentifierHelper.createPayloadSlaveIdIdentifier(msgGroup, index),
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0x01),
                            ValueRawData.instantiateUnsigned16(0xf7))
            );
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, slaveIdValueType);
            // The range is 1..0xF7, while the off value and the plain default are both 0.
            value.setOffValue(ValueRawData.instantiateUnsigned16(0));
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // The specific default 1 is the bottom of the 1..0xF7 range.
            value.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(1));
            value.setListDisplayPriority(10);
            addParameterDefinition(value, slaveIdAddress);
            association.addParameterReference(value, 1, EndianMode.LE);
        }

        // Register type
        for(int index = 1; index <= 8; ++index) {
            // Sits 0x08 above the slave ID address of the same slot, for example 50133 for group 1
            // slot 1.
            ModbusAddress modbusTypeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50025 + 0x08 + ioAddressBase + index - 1));
            OptionListValueType byRegisterModbusTypeValueType = SingleOptionListDeviceValueType.instantiate(
                    MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(msgGroup, index),
                    ValueDataType.UINT_16);
            // The value chosen here, 0 to 3, drives the slot's bit-count and inversion visibility
            // rules.
            byRegisterModbusTypeValueType.setOptionSet(payloadRegisterModbusTypeSet);
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, byRegisterModbusTypeValueType);
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            value.setListDisplayPriority(20);
            addParameterDefinition(value, modbusTypeAddress);
            association.addParameterReference(value, 1, EndianMode.LE);
        }

        // Register address
        for(int index = 1; index <= 8; ++index) {
            // Sits 0x10 above the slave ID address of the same slot. It allows the full 16-bit
            // range and uses a two-byte reference.
            ModbusAddress registerAddressAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50025 + 0x10 + ioAddressBase + index - 1));
            BasicDeviceValueType byRegisterAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(msgGroup, index),
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(0x0000),
                            ValueRawData.instantiateUnsigned16(0xFFFF))
            );
            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(
                    ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER,
                    msgGroup,
                    index);
            DeviceValue value = new DeviceValue(ioSpecifier, byRegisterAddressValueType);
            value.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            value.setListDisplayPriority(30);
            addParameterDefinition(value, registerAddressAddress);
            association.addParameterReference(value, 2, EndianMode.LE);
        }

        getNfcValueHandler().registerAssociation(association);
    }


    /**
     * Message groups 1 to 4 each get a part-1 and a part-2 tag from the mapping methods; group 3,
     * for example, uses 0x41 and 0x47. A group outside 1..4 would make the mappers throw, so these
     * loop bounds match their switch cases.
     */
    private void definePayloadSettingRegisters() {

        for(int i = 1; i <= 4; ++i) {
            // Both tags are looked up before either part is defined, so an unmapped group throws
            // before any of its parameters are added.
            final byte payloadConfigTagPart1 = mapChannelToPayloadPart1TagAddress(i);
            final byte payloadConfigTagPart2 = mapChannelToPayloadPart2TagAddress(i);

            definePayloadSettingPart1(payloadConfigTagPart1, i);
            definePayloadSettingPart2(payloadConfigTagPart2, i);
        }
    }

    /**
     * Runs 4 groups × 8 slots = 32 calls of each helper, 64 rules in all. The bounds match
     * definePayloadSettingRegisters and the slot loops, so each rule targets a parameter that was
     * defined.
     */
    private void definePayloadVisibilityRules() {

        for(int j = 1; j <= 4; ++j)
            for(int i = 1; i <= 8; ++i) {
                definePayloadBitCountVisibilityRule(j, i);
                definePayloadBitInversionVisibilityRule(j, i);
            }

    }

    /**
     * Builds the serial line sets: baud rate 9600 to 115200, data bits 7 or 8, parity none = 0,
     * even = 1, odd = 2, and stop bits 1 or 2. Unlike the other sets, the option values for baud
     * rate, data bits and stop bits are the setting itself rather than an index.
     */
    private void defineRs485OptionSets() {
        rs485SerialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // The baud rate set is UINT_32, and its largest value, 115200, would not fit in 16 bits
        // (maximum 65535). The other three sets are UINT_16.
        rs485SerialSpeedSet.setDataType(ValueDataType.UINT_32);
        rs485SerialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_9600"),
                ValueRawData.instantiateUnsigned32(9600),
                1));
        rs485SerialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_14400"),
                ValueRawData.instantiateUnsigned32(14400),
                2));
        rs485SerialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_19200"),
                ValueRawData.instantiateUnsigned32(19200),
                3));
        rs485SerialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_38400"),
                ValueRawData.instantiateUnsigned32(38400),
                4));
        rs485SerialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_57600"),
                ValueRawData.instantiateUnsigned32(57600),
                5));
        rs485SerialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_115200"),
                ValueRawData.instantiateUnsigned32(115200),
                6));
        getDeviceValueHandler().getValueStore().addOptionSet(rs485SerialSpeedSet);

        rs485DataBitsSet = new ValueOptionSet("SERIAL_CONN_DATA_BITS_SET");
        rs485DataBitsSet.setDataType(ValueDataType.UINT_16);
        // DATABITS_7 goes through the builder to carry AlwaysDisabledValueOptionModifier, which
        // leaves DATABITS_8 as the only option without a modifier. That option matches the default
        // 8 in initTagRs485DataBits.
        rs485DataBitsSet.addOption(
                new ValueOptionBuilder("DATABITS_7")
                        .setValue(ValueRawData.instantiateUnsigned16(0x07))
                        .setDisplayOrder(1)
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build()
        );
        rs485DataBitsSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DATABITS_8"),
                ValueRawData.instantiateUnsigned16(0x08),
                2));
        getDeviceValueHandler().getValueStore().addOptionSet(rs485DataBitsSet);

        rs485ParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        rs485ParitySet.setDataType(ValueDataType.UINT_16);
        rs485ParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_NONE"),
                ValueRawData.instantiateUnsigned16(0),
                1));
        rs485ParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_EVEN"),
                ValueRawData.instantiateUnsigned16(1),
                2));
        rs485ParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_ODD"),
                ValueRawData.instantiateUnsigned16(2),
                3));
        getDeviceValueHandler().getValueStore().addOptionSet(rs485ParitySet);

        // Stop bit values are 1 and 2, not 0-based, and the parameter default 1 in
        // initTagRs485StopBits is STOPBITS_1.
        rs485StopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        rs485StopBitSet.setDataType(ValueDataType.UINT_16);
        rs485StopBitSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STOPBITS_1"),
                ValueRawData.instantiateUnsigned16(1),
                1));
        rs485StopBitSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STOPBITS_2"),
                ValueRawData.instantiateUnsigned16(2),
                2));
        getDeviceValueHandler().getValueStore().addOptionSet(rs485StopBitSet);
    }

    /**
     * Each initTag method defines one parameter, registers its tag, and returns a one-element list
     * holding its identifier. The four identifiers are gathered here into RS485_SETTINGS_GROUP.
     */
    private void defineRs485Settings() {
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();

        parameterList.addAll(initTagRs485BaudRate());
        parameterList.addAll(initTagRs485DataBits());
        parameterList.addAll(initTagRs485Parity());
        parameterList.addAll(initTagRs485StopBits());

        ValueTypeIdentifier tagRs485GroupId = new ValueTypeIdentifier(
                "RS485_SETTINGS_GROUP"
        );
        ValueIOSpecifier rs485GroupIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        ParameterGroupDefinition rs485parameterGroup = new ParameterGroupDefinition(rs485GroupIoSpecifier, tagRs485GroupId);
        // Priority 1 here against 2 for the Modbus timing group in defineModbusSettings.
        rs485parameterGroup.setListDisplayPriority(1);
        rs485parameterGroup.addItems(parameterList);
        getDeviceValueHandler().addParameterGroup(rs485parameterGroup);
    }

    /**
     * Builds the transmit mode set with disabled = 0, time interval = 1, COV = 2 and both = 3.
     * Display orders are one higher than the values. Disabled carries
     * ChannelNotInUseValueOptionModifier and COV carries FreelySelectableValueOptionModifier; the
     * other two options carry none.
     */
    private void defineTransmitOptionSets(){
        transmitModeSet = new ValueOptionSet("MLM_TRANSMIT_MODE_SETTINGS_SET");
        transmitModeSet.setDataType(ValueDataType.UINT_16);
        ValueOption modeDisabled = new ValueOption(
                new ValueOptionIdentifier("MLM_TRANSMIT_MODE_DISABLED"),
                ValueRawData.instantiateUnsigned16(0),
                1);
        modeDisabled.addModifier(new ChannelNotInUseValueOptionModifier());
        
       // modeCov is created before the time-interval option but added after it, so options enter
       // the set in display order 1 to 4.
       ValueOption modeCov = new ValueOption(
                new ValueOptionIdentifier("MLM_TRANSMIT_MODE_COV"),
                ValueRawData.instantiateUnsigned16(2),
                3);
       modeCov.addModifier(new FreelySelectableValueOptionModifier());
       transmitModeSet.addOption(modeDisabled);
       transmitModeSet.addOption(new ValueOption(
               new ValueOptionIdentifier("MLM_TRANSMIT_MODE_TIME_INTERVAL"),
               ValueRawData.instantiateUnsigned16(1),
               2));
       transmitModeSet.addOption(modeCov);
       transmitModeSet.addOption(new ValueOption(
               new ValueOptionIdentifier("MLM_TRANSMIT_MODE_TIME_INTERVAL_AND_COV"),
               ValueRawData.instantiateUnsigned16(3),
               4));
       getDeviceValueHandler().getValueStore().addOptionSet(transmitModeSet);
    }
 
    
    /**
     * Lets channels 1 to 4 edit MLM_TRANSIT_INTERVAL when the selected option is TIME_INTERVAL or
     * TIME_INTERVAL_AND_COV. That is the same pair of mode values, 1 and 3, that
     * defineTransmitSettingVisibilityRules checks.
     */
    private void defineTransmitSettingScreenCombinations() {
        ValueOptionBasedScreenDefinition transmitWithIntervalScreenDefinition = new ValueOptionBasedScreenDefinition();
        transmitWithIntervalScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        transmitWithIntervalScreenDefinition.addAllowedOption(new ValueOptionIdentifier("MLM_TRANSMIT_MODE_TIME_INTERVAL"));
        transmitWithIntervalScreenDefinition.addAllowedOption(new ValueOptionIdentifier("MLM_TRANSMIT_MODE_TIME_INTERVAL_AND_COV"));
        transmitWithIntervalScreenDefinition.addEditableValue(new ValueTypeIdentifier("MLM_TRANSIT_INTERVAL"));
        getScreenDefinitionHandler().addCombination(transmitWithIntervalScreenDefinition);
    }
    
    /**
     * Shows MLM_TRANSIT_INTERVAL through two sub-rules comparing MLM_TRANSIT_MODE with 0x01 (time
     * interval) and with 0x03 (time interval and COV). Disabled and COV-only, values 0 and 2, are
     * not listed.
     */
    private void defineTransmitSettingVisibilityRules() {     
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("MLM_TRANSIT_INTERVAL");
        builder.addParameterValueCompareRuleUnsigned16("MLM_TRANSIT_MODE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0x01);
        builder.addParameterValueCompareRuleUnsigned16("MLM_TRANSIT_MODE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0x03);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }
 
    /**
     * Transmit settings consist of a single tag, so this only forwards to initTagTransmitSettings.
     */
    private void defineTransmitSettings(){
        initTagTransmitSettings();
    }

    // The device value handler also takes the NFC tag associations
    private NfcValueHandler getNfcValueHandler() {
        // The cast throws ClassCastException if the handler from the base class is not an
        // NfcValueHandler. Every tag registration in this class goes through this method.
        return (NfcValueHandler) getDeviceValueHandler();
    }

    /**
     * Puts the transmit settings for channels 1 to 4 under tag 0xF1. Each channel has a mode
     * register at 55000 + (i-1)*2 and an interval register one above it; for channel 3 these are
     * mode 55004 and interval 55005.
     */
    private void initTagTransmitSettings(){
        TlvType tagTransmitSetting
                = TlvType.register("Transmit group settings", (byte)0xF1);
        ParameterNfcTagAssociation parameterTagAssociation
                = new ParameterNfcTagAssociation(tagTransmitSetting);

        for(int i = 1; i <= 4; i++){

            // The first loop adds all four intervals to the association and the second adds all
            // four modes, so swapping the loops changes the order in which references are added.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(55001+(i-1)*2));
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier(
                            "MLM_TRANSIT_INTERVAL"),
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.MINUTE),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned16(3),
                            ValueRawData.instantiateUnsigned16(65535))
            );

            DeviceValue transmitSettingParam
                    = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER,i),
                    valueType);
            // The default interval is 10 minutes for channel 1 and 60 for channels 2 to 4, within
            // the 3..65535-minute range.
            transmitSettingParam.setDefaultValue(ValueRawData.instantiateUnsigned16(i==1?10:60));
            addParameterDefinition(transmitSettingParam, address);

            // The interval uses a two-byte little-endian reference, which covers its 16-bit range.
            parameterTagAssociation.addParameterReference(transmitSettingParam,2, EndianMode.LE);

        }

        for(int i = 1; i <= 4; i++) {

            // The mode registers are the even addresses 55000, 55002, 55004 and 55006, one below
            // each channel's interval.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(55000+(i-1)*2));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(
                            "MLM_TRANSIT_MODE"),
                    ValueDataType.UINT_16
            );
            valueType.setOptionSet(transmitModeSet);
            
            DeviceValue transmitModeParam = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION, i),
                    valueType);
            // The default mode is 1 (TIME_INTERVAL) for channel 1 and 0 (DISABLED) for the other
            // channels.
            transmitModeParam.setDefaultValue(ValueRawData.instantiateUnsigned16(i==1?1:0));
            addParameterDefinition(transmitModeParam, address);
            parameterTagAssociation.addParameterReference(
                    transmitModeParam,1, EndianMode.LE);
                    
        }

        // Registered once, after both loops, so the tag holds all eight references.
        getNfcValueHandler().registerAssociation(parameterTagAssociation);
    }

    /**
     * Fills every option-set field. The call order here only decides the order in which sets reach
     * the value store, but the whole method must finish before defineRegisters reads the fields.
     */
    @Override
    protected void defineOptionSets() {
        defineTransmitOptionSets();
        defineLoraWanOptionSets();

        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // SINT_16 with signed values 0 and 1 and display orders 0 and 1, unlike the other sets,
        // whose display orders start at 1. It is consumed by the device enable parameter.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(0),
                0));
        disabledEnabledOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(1),
                1));

        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);
       
        // The RS485 and payload sets come last, after the enabled/disabled set.
        defineRs485OptionSets();
        definePayloadOptionSets();
    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineTransmitSettingVisibilityRules();
        defineLoraWanParameterVisibilityRules();
        definePayloadVisibilityRules();
    }

    /**
     * This map defines no measurement visibility rules, so the method is empty.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * Delegates to defineHoldingRegisters, which also defines the LoRaWAN parameters mapped to
     * VIRTUAL_NFC_WRITE addresses.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
    }

    @Override
    protected void defineScreenCombinations() {
        defineTransmitSettingScreenCombinations();
    }


    /**
     * Maps message group 1 to 4 to its part-1 tag byte: 0xF2, 0x40, 0x41 and 0x42.
     */
    private byte mapChannelToPayloadPart1TagAddress(int channel) {

        switch (channel) {
            case 1:
                return (byte)0xF2;
            case 2:
                return (byte)0x40;
            case 3:
                return (byte)0x41;
            case 4:
                return (byte)0x42;
            default:
                // Any other channel, including 0 or 5, throws before a tag is registered.
                throw new RuntimeException("Invalid channel for payload configure!");
        }

    }

    /**
     * Maps message group 1 to 4 to its part-2 tag byte, 0x45 to 0x48; any other value throws the
     * same RuntimeException as the part-1 mapper.
     */
    private byte mapChannelToPayloadPart2TagAddress(int channel) {

        switch (channel) {
            case 1:
                return (byte)0x45;
            case 2:
                return (byte)0x46;
            case 3:
                return (byte)0x47;
            case 4:
                return (byte)0x48;
            default:
                throw new RuntimeException("Invalid channel for payload configure!");
        }

    }

    private List<ValueTypeIdentifier> initTagRs485BaudRate() {
        List<ValueTypeIdentifier> values = new ArrayList<>();

        // Defines the baud rate as UINT_32 across holding registers 2 and 3, with the low address
        // passed first and a 4-byte little-endian tag reference.
        ParameterNfcTagAssociation baudRateAssociation = new ParameterNfcTagAssociation(TlvType.register("RS584 baud rate", (byte) 0x1B));
        ModbusAddress baudRateAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
        ModbusAddress baudRateAddressHi = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
        ValueTypeIdentifier baudRateParameter = new ValueTypeIdentifier("COMM_RS485_BAUD_RATE");
        OptionListValueType baudRateValueType = SingleOptionListDeviceValueType.instantiate(baudRateParameter, ValueDataType.UINT_32);
        baudRateValueType.setOptionSet(rs485SerialSpeedSet);
        ValueIOSpecifier baudRateIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        DeviceValue baudRateRefParameter = new DeviceValue(baudRateIoSpecifier, baudRateValueType);
        // Default 9600 is BAUDRATE_9600, the first option in rs485SerialSpeedSet.
        baudRateRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned32(9600));
        addParameterDefinition(baudRateRefParameter, baudRateAddress, baudRateAddressHi);
        baudRateAssociation.addParameterReference(baudRateRefParameter, 4, EndianMode.LE);
        values.add(baudRateParameter);
        getNfcValueHandler().registerAssociation(baudRateAssociation);

        return values;
    }

    /**
     * Data bits sit in register 4 behind tag 0x1C, default 8 (DATABITS_8), with a one-byte
     * reference.
     */
    private List<ValueTypeIdentifier> initTagRs485DataBits() {
        List<ValueTypeIdentifier> values = new ArrayList<>();

        ParameterNfcTagAssociation dataBitsAssociation = new ParameterNfcTagAssociation(TlvType.register("RS584 data bits", (byte) 0x1C));
        ModbusAddress dataBitsAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
        ValueTypeIdentifier dataBitsParameter = new ValueTypeIdentifier("COMM_RS485_DATA_BITS");
        OptionListValueType dataBitsValueType = SingleOptionListDeviceValueType.instantiate(dataBitsParameter, ValueDataType.UINT_16);
        dataBitsValueType.setOptionSet(rs485DataBitsSet);
        ValueIOSpecifier dataBitsIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        DeviceValue dataBitsRefParameter = new DeviceValue(dataBitsIoSpecifier, dataBitsValueType);
        dataBitsRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(8));
        addParameterDefinition(dataBitsRefParameter, dataBitsAddress);
        dataBitsAssociation.addParameterReference(dataBitsRefParameter, 1, EndianMode.LE);
        values.add(dataBitsParameter);
        getNfcValueHandler().registerAssociation(dataBitsAssociation);

        return values;
    }

    /**
     * Parity sits in register 5 behind tag 0x23, default 0 (PARITY_NONE), with a one-byte
     * reference.
     */
    private List<ValueTypeIdentifier> initTagRs485Parity() {
        List<ValueTypeIdentifier> values = new ArrayList<>();

        ParameterNfcTagAssociation parityAssociation = new ParameterNfcTagAssociation(TlvType.register("RS584 parity", (byte) 0x23));
        ModbusAddress parityAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
        ValueTypeIdentifier parityParameter = new ValueTypeIdentifier("COMM_RS485_PARITY");
        OptionListValueType parityValueType = SingleOptionListDeviceValueType.instantiate(parityParameter, ValueDataType.UINT_16);
        parityValueType.setOptionSet(rs485ParitySet);
        ValueIOSpecifier parityIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        DeviceValue parityRefParameter = new DeviceValue(parityIoSpecifier, parityValueType);
        parityRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(parityRefParameter, parityAddress);
        parityAssociation.addParameterReference(parityRefParameter, 1, EndianMode.LE);
        values.add(parityParameter);
        getNfcValueHandler().registerAssociation(parityAssociation);

        return values;
    }

    /**
     * Stop bits sit in register 6 behind tag 0x1D, default 1 (STOPBITS_1), with a one-byte
     * reference.
     */
    private List<ValueTypeIdentifier> initTagRs485StopBits() {
        List<ValueTypeIdentifier> values = new ArrayList<>();

        ParameterNfcTagAssociation stopBitsAssociation = new ParameterNfcTagAssociation(TlvType.register("RS584 stop bits", (byte) 0x1D));
        ModbusAddress stopBitsAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
        ValueTypeIdentifier stopBitsParameter = new ValueTypeIdentifier("COMM_RS485_STOP_BITS");
        OptionListValueType stopBitsValueType = SingleOptionListDeviceValueType.instantiate(stopBitsParameter, ValueDataType.UINT_16);
        stopBitsValueType.setOptionSet(rs485StopBitSet);
        ValueIOSpecifier stopBitsIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        DeviceValue stopBitsRefParameter = new DeviceValue(stopBitsIoSpecifier, stopBitsValueType);
        stopBitsRefParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        addParameterDefinition(stopBitsRefParameter, stopBitsAddress);
        stopBitsAssociation.addParameterReference(stopBitsRefParameter, 1, EndianMode.LE);
        values.add(stopBitsParameter);
        getNfcValueHandler().registerAssociation(stopBitsAssociation);

        return values;
    }

    /**
     * The Modbus timeout sits in register 7 behind tag 0xB4, in milliseconds, limited to
     * 50..10000.
     */
    private List<ValueTypeIdentifier> initTagModbusTimeout() {
        List<ValueTypeIdentifier> values = new ArrayList<>();
        
        ParameterNfcTagAssociation parameterTagAssociation = new ParameterNfcTagAssociation(TlvType.register("Modbus timeout", (byte) 0xB4));
        ModbusAddress modbusTimeoutAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
        ValueTypeIdentifier modbusTimeoutParameter = new ValueTypeIdentifier("COMM_MODBUS_TIMEOUT");
        BasicDeviceValueType genericModbusTimeoutValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                modbusTimeoutParameter,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.MILLISECOND),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(50),
                        ValueRawData.instantiateUnsigned16(10000))
        );
        ValueIOSpecifier genericMbSettings = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        DeviceValue parameterTemplate1 = new DeviceValue(genericMbSettings, genericModbusTimeoutValueType);
        // Default 500 ms lies inside the 50..10000 range and is sent with a two-byte little-endian
        // reference.
        parameterTemplate1.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        addParameterDefinition(parameterTemplate1, modbusTimeoutAddress);
        parameterTagAssociation.addParameterReference(parameterTemplate1, 2, EndianMode.LE);
        values.add(modbusTimeoutParameter);
        getNfcValueHandler().registerAssociation(parameterTagAssociation);
        
        return values;
    }

    /**
     * The poll delay sits in register 8 behind tag 0xF0, in milliseconds, limited to 10..10000.
     */
    private List<ValueTypeIdentifier> initTagModbusPollDelay() {
        List<ValueTypeIdentifier> values = new ArrayList<>();

        ParameterNfcTagAssociation parameterTagAssociation = new ParameterNfcTagAssociation(TlvType.register("Modbus poll delay", (byte) 0xF0));
        ModbusAddress modbusPollDelayAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
        ValueTypeIdentifier modbusPollDelayParameter = new ValueTypeIdentifier("COMM_DELAY_BETWEEN_POLLS");
        BasicDeviceValueType devicePollDelayValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                modbusPollDelayParameter,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.MILLISECOND),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(10),
                        ValueRawData.instantiateUnsigned16(10000))
        );
        ValueIOSpecifier devicePollDelaySpecifier =  ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_MODBUS_SETTINGS);
        DeviceValue modbusPollDelayParam = new DeviceValue(devicePollDelaySpecifier, devicePollDelayValueType);
        // Default 10 ms equals the range minimum.
        modbusPollDelayParam.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        addParameterDefinition(modbusPollDelayParam, modbusPollDelayAddress);
        parameterTagAssociation.addParameterReference(modbusPollDelayParam, 2, EndianMode.LE);
        values.add(modbusPollDelayParameter);

        getNfcValueHandler().registerAssociation(parameterTagAssociation);

        return values;
    }

    /**
     * Device enable uses the enabled/disabled set, default 0 (OPTION_DISABLED), and list priority
     * 1.
     */
    private void initTagDeviceEnable() {

        // Device Enable
        ParameterNfcTagAssociation associationDeviceEnable =
                new ParameterNfcTagAssociation(TlvType.register("Device enable", (byte) 0x01));
        // The VIRTUAL_NFC_WRITE address number 0x01 equals the tag byte. The same pairing holds
        // for activation mode (0x18), data rate mode (0x0E) and fixed data rate (0x0D).
        ModbusAddress deviceEnableAddress = new ModbusAddress(ModbusType.VIRTUAL_NFC_WRITE, new ProtocolAddress(0x01));
        ValueTypeIdentifier deviceEnableParameter = new ValueTypeIdentifier("ELVACO_DEVICE_ENABLE");
        OptionListValueType defaultOffOnValueType = SingleOptionListDeviceValueType.instantiate(deviceEnableParameter, ValueDataType.SINT_16);
        defaultOffOnValueType.setOptionSet(disabledEnabledOptionSet);
        ValueIOSpecifier defaultOffOnIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        DeviceValue deviceEnableSpecifierRef = new DeviceValue(defaultOffOnIoSpecifier, defaultOffOnValueType);
        deviceEnableSpecifierRef.setDefaultValue(ValueRawData.instantiateSigned16(0));
        deviceEnableSpecifierRef.setListDisplayPriority(1);
        addParameterDefinition(deviceEnableSpecifierRef, deviceEnableAddress);
        associationDeviceEnable.addParameterReference(deviceEnableSpecifierRef, 1, EndianMode.LE);
        getNfcValueHandler().registerAssociation(associationDeviceEnable);

    }

    /**
     * Defines activation mode as SINT_16 on the LoRaWAN activation set, at VIRTUAL_NFC_WRITE
     * address 0x18 with list priority 4.
     */
    private void initTagLoraWanActivationMode() {

        ParameterNfcTagAssociation associationTxInterval =
                new ParameterNfcTagAssociation(TlvType.register("Activation mode", (byte) 0x18));
        ModbusAddress lorawanActivationModeAddress = new ModbusAddress(ModbusType.VIRTUAL_NFC_WRITE, new ProtocolAddress(0x18));
        ValueTypeIdentifier deviceEnableParameter = new ValueTypeIdentifier("ELVACO_LORAWAN_ACTIVATION_MODE");
        OptionListValueType defaultOffOnValueType = SingleOptionListDeviceValueType.instantiate(deviceEnableParameter, ValueDataType.SINT_16);
        defaultOffOnValueType.setOptionSet(lorawanActivationModeSet);
        ValueIOSpecifier defaultOffOnIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        DeviceValue lorawanActivationModeRef = new DeviceValue(defaultOffOnIoSpecifier, defaultOffOnValueType);
        // Default 1 is LORAWAN_OTAA, which satisfies the join EUI visibility rule and not the ABP
        // address rule.
        lorawanActivationModeRef.setDefaultValue(ValueRawData.instantiateSigned16(1));
        lorawanActivationModeRef.setListDisplayPriority(4);
        addParameterDefinition(lorawanActivationModeRef, lorawanActivationModeAddress);
        associationTxInterval.addParameterReference(lorawanActivationModeRef, 1, EndianMode.LE);

        getNfcValueHandler().registerAssociation(associationTxInterval);
    }

    /**
     * Defines data rate mode as UINT_16 on the fixed/adaptive set, at VIRTUAL_NFC_WRITE address
     * 0x0E with list priority 2.
     */
    private void initTagLoraWanAdaptiveDataRateMode() {

        ParameterNfcTagAssociation associationTxInterval =
                new ParameterNfcTagAssociation(TlvType.register("Data rate mode", (byte) 0x0E));
        ModbusAddress lorawanDataRateModeAddress = new ModbusAddress(ModbusType.VIRTUAL_NFC_WRITE, new ProtocolAddress(0x0E));
        ValueTypeIdentifier deviceEnableParameter = new ValueTypeIdentifier("ELVACO_LORAWAN_DATA_RATE_MODE");
        OptionListValueType defaultOffOnValueType = SingleOptionListDeviceValueType.instantiate(deviceEnableParameter, ValueDataType.UINT_16);
        defaultOffOnValueType.setOptionSet(lorawanDataRateSet);
        ValueIOSpecifier defaultOffOnIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        DeviceValue lorawanDataRateModeRef = new DeviceValue(defaultOffOnIoSpecifier, defaultOffOnValueType);
        // Default 1 is LORAWAN_DATA_RATE_ADAPTIVE, so the fixed data rate rule (mode equals 0)
        // does not hold initially.
        lorawanDataRateModeRef.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        lorawanDataRateModeRef.setListDisplayPriority(2);
        addParameterDefinition(lorawanDataRateModeRef, lorawanDataRateModeAddress);
        associationTxInterval.addParameterReference(lorawanDataRateModeRef, 1, EndianMode.LE);

        getNfcValueHandler().registerAssociation(associationTxInterval);
    }

    /**
     * Defines the fixed data rate on the band set, at VIRTUAL_NFC_WRITE address 0x0D with list
     * priority 3, default 0 (LORAWAN_FIXED_DATA_RATE_BAND0).
     */
    private void initTagLoraWanFixedDataRateMode() {

        ParameterNfcTagAssociation associationTxInterval =
                new ParameterNfcTagAssociation(TlvType.register("Fixed data rate", (byte) 0x0D));
        ModbusAddress lorawanFixedDataRateAddress = new ModbusAddress(ModbusType.VIRTUAL_NFC_WRITE, new ProtocolAddress(0x0D));
        ValueTypeIdentifier deviceEnableParameter = new ValueTypeIdentifier("ELVACO_LORAWAN_FIXED_DATA_RATE");
        OptionListValueType defaultOffOnValueType = SingleOptionListDeviceValueType.instantiate(deviceEnableParameter, ValueDataType.UINT_16);
        defaultOffOnValueType.setOptionSet(lorawanFixedDataRateSet);
        ValueIOSpecifier defaultOffOnIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        DeviceValue lorawanFixedDataRateRef = new DeviceValue(defaultOffOnIoSpecifier, defaultOffOnValueType);
        lorawanFixedDataRateRef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        lorawanFixedDataRateRef.setListDisplayPriority(3);
        addParameterDefinition(lorawanFixedDataRateRef, lorawanFixedDataRateAddress);
        associationTxInterval.addParameterReference(lorawanFixedDataRateRef, 1, EndianMode.LE);

        getNfcValueHandler().registerAssociation(associationTxInterval);
    }

    /**
     * The join EUI is an 8-byte array over four holding registers, 50011 to 50014, two bytes per
     * register. Its ARRAY_LENGTH range is 0..8, and the default is a fresh 8-byte array.
     */
    private void initTagLorawanJoinEui() {

        ParameterNfcTagAssociation associationDeviceEUI =
                new ParameterNfcTagAssociation(TlvType.register("Join EUI", (byte) 0x1A));
        ModbusAddress joinEuiAddress0 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50011));
        ModbusAddress joinEuiAddress1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50012));
        ModbusAddress joinEuiAddress2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50013));
        ModbusAddress joinEuiAddress3 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50014));
        BasicDeviceValueType valueTypeJoinEui = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("ELVACO_LORAWAN_JOIN_EUI"),
                ValueDataType.BYTE_ARRAY,
                ValuePresentationType.HEX_BYTES,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.ARRAY_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(0x08))
        );
        ValueIOSpecifier genericSpecifierJoinEui = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        DeviceValue joinEui = new DeviceValue(genericSpecifierJoinEui, valueTypeJoinEui);
        joinEui.setDefaultValue(ValueRawData.instantiateByteArray(new byte[8]));
        joinEui.setListDisplayPriority(5);
        // The four addresses are passed in ascending order.
        addParameterDefinition(joinEui, joinEuiAddress0, joinEuiAddress1, joinEuiAddress2, joinEuiAddress3);
        // The 8-byte reference is big-endian, unlike the 4-byte ABP address below, which is
        // little-endian.
        associationDeviceEUI.addParameterReference(joinEui, 8, EndianMode.BE);
        getNfcValueHandler().registerAssociation(associationDeviceEUI);
    }

    /**
     * The ABP device address is a 4-byte array over holding registers 50015 and 50016, with an
     * ARRAY_LENGTH range of 0..4 and list priority 6.
     */
    private void initTagLorawanAbpDeviceAddress() {

        ParameterNfcTagAssociation associationTxInterval =
                new ParameterNfcTagAssociation(TlvType.register("ABP device address", (byte) 0x1E));
        ModbusAddress abpDeviceAddressAddress0 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50015));
        ModbusAddress abpDeviceAddressAddress1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50016));
        BasicDeviceValueType valueTypeAbpDeviceAddresses = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("ELVACO_LORAWAN_ABP_DEVICE_ADDRESS"),
                ValueDataType.BYTE_ARRAY,
                ValuePresentationType.HEX_BYTES,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.ARRAY_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(0x04))
        );
        ValueIOSpecifier genericSpecifierAbpDeviceAddress = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS);
        DeviceValue abpDeviceAddress = new DeviceValue(genericSpecifierAbpDeviceAddress, valueTypeAbpDeviceAddresses);
        abpDeviceAddress.setDefaultValue(ValueRawData.instantiateByteArray(new byte[4]));
        abpDeviceAddress.setListDisplayPriority(6);
        addParameterDefinition(abpDeviceAddress, abpDeviceAddressAddress0, abpDeviceAddressAddress1);
        // The 4-byte reference is little-endian, while the join EUI above uses big-endian.
        associationTxInterval.addParameterReference(abpDeviceAddress, 4, EndianMode.LE);
        getNfcValueHandler().registerAssociation(associationTxInterval);
    }

}
