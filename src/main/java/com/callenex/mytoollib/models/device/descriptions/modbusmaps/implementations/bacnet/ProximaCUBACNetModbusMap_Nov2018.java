/*
 * Describes a device's communication settings as a Modbus map: five option sets, twelve
 * holding-register parameters at protocol addresses 21 to 34, one parameter group, and visibility
 * rules keyed on the raw BMS_COMM_MODE value. defineOptionSets fills the five option-set fields
 * that defineBmsCommunicationSettingsGroup later passes to addOptionSetHoldingRegister, so it has
 * to run before defineRegisters. defineRegisters builds each DeviceValue, binds it to one or two
 * holding registers and gathers the identifiers into BMS_COMMUNICATION_SETTINGS_GROUP.
 * defineParameterVisibilityRules then attaches compare sub-rules on BMS_COMM_MODE, so which
 * settings are shown follows the selected mode.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.bacnet;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Every parameter here is a COMMUNICATIONS_CONF_PARAMETER flagged setRequiresReboot; only the
 * option sets are kept as state between the define hooks.
 */
public class ProximaCUBACNetModbusMap_Nov2018 extends ModbusMapDescription {

    /**
     * Defining option sets data types and values
     */
    private ValueOptionSet disabledEnabledOptionSet;
    /**
     * These four, like the one above, stay null until defineOptionSets runs;
     * defineBmsCommunicationSettingsGroup reads them, so calling it earlier would hand null sets
     * to addOptionSetHoldingRegister.
     */
    private ValueOptionSet bmsCommunicationModeSet;
    private ValueOptionSet mstpBaudRateSet;
    private ValueOptionSet mstpParityBitSet;
    private ValueOptionSet mstpStopBitsSet;

    @Override
    protected void defineOptionSets() {

        /** DISABLED ENABLED OPTIONSET **/
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // SINT_16 differs from the UINT_16 of the other four sets; the signed raw values below and
        // the signed default given for BN_FD_ENA keep that type consistent.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);

        // In this set the raw value and the third ValueOption argument are equal (0 and 0, 1 and
        // 1); in the other four sets the third argument is one more than the raw value.
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // Each set is added to the value store only after all its options are added, an order
        // every set below follows too.
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        /** BMS COMMUNICATION MODE **/
        bmsCommunicationModeSet = new ValueOptionSet("BMS_COMMUNICATION_MODE_SET");
        bmsCommunicationModeSet.setDataType(ValueDataType.UINT_16);
        // Raw values 0, 1 and 2 are the only BMS_COMM_MODE values defined; the visibility rules
        // compare against exactly these, as greater than 0, equal to 1 and equal to 2.
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_MB_ETH_MB"), ValueRawData.instantiateUnsigned16(0), 1));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_MB_ETH_MBBN"), ValueRawData.instantiateUnsigned16(1), 2));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_BN_ETH_MB"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(bmsCommunicationModeSet);

        /** BMS COMMUNICATION BAUD RATE **/
        mstpBaudRateSet = new ValueOptionSet("BACNET_MSTP_BAUD_RATE_SET");
        mstpBaudRateSet.setDataType(ValueDataType.UINT_16);
        // Six options with raw values 0 to 5; the default raw 0 given at register 32 selects the
        // SPD_9600 option.
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_19200"), ValueRawData.instantiateUnsigned16(1), 2));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_38400"), ValueRawData.instantiateUnsigned16(2), 3));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_57600"), ValueRawData.instantiateUnsigned16(3), 4));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_76800"), ValueRawData.instantiateUnsigned16(4), 5));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpBaudRateSet);

        /** BMS COMMUNICATION PARITY BIT **/
        mstpParityBitSet = new ValueOptionSet("BACNET_MSTP_PARITY_BIT_SET");
        mstpParityBitSet.setDataType(ValueDataType.UINT_16);
        // The default raw 0 given at register 33 selects the NONE option.
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("NONE"),ValueRawData.instantiateUnsigned16(0), 1));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpParityBitSet);

        /** BMS COMMUNICATION STOP BITS **/
        mstpStopBitsSet = new ValueOptionSet("BACNET_MSTP_STOP_BITS_SET");
        mstpStopBitsSet.setDataType(ValueDataType.UINT_16);
        // Two options, raw 0 and 1; the default raw 0 given at register 34 selects STOPBITS_1.
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpStopBitsSet);
    }

    /**
     * The rules built here name parameters by identifier, so they must match the identifiers
     * created in defineBmsCommunicationSettingsGroup.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineBACnetParameterVisibilityRules();
    }

    /**
     * No measurement visibility rules; this map declares only holding-register parameters.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * No screen combinations are defined for this map.
     */
    @Override
    protected void defineScreenCombinations() {
    }

    //Register definitions
    @Override
    protected void defineRegisters() {
        // Only holding registers are mapped here, all at protocol addresses 21 through 34.
        defineHoldingRegisters();
    }

    //*** PARAMETER REGISTER DEFINITIONS ***///
    private void defineHoldingRegisters() {
        defineBACnetParameters();
    }

    //Parameter definitions
    private void defineBACnetParameters() {
        // Defining the parameters first returns their identifiers in definition order, which is
        // the order handed to the group.
        List<ValueTypeIdentifier> bacnetParameters = defineBmsCommunicationSettingsGroup();

        //Group
        ValueTypeIdentifier groupIdentifier = new ValueTypeIdentifier("BMS_COMMUNICATION_SETTINGS_GROUP");
        // The group uses the same IO specifier type as every parameter it holds.
        ValueIOSpecifier groupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition groupDefinition = new ParameterGroupDefinition(groupIOSpecifier, groupIdentifier);
        // The group gets priority 3; its parameters use 2, 3 or 4.
        groupDefinition.setListDisplayPriority(3);
        groupDefinition.addItems(bacnetParameters);
        getDeviceValueHandler().addParameterGroup(groupDefinition);
    }

    /******************************************************************************
     * BMS COMMUNICATION SETTINGS PARAMETERS
     *****************************************************************************/
    private List<ValueTypeIdentifier> defineBmsCommunicationSettingsGroup(){

        // Collects each identifier right after its definition, so the list ends in register order
        // from 21 to 34.
        List<ValueTypeIdentifier> parameters = new ArrayList<>();

        // A UINT_32 needs two 16-bit holding registers, so BN_DEVICE_INSTANCE takes 21 and 22,
        // passed to addParameterDefinition in that order.
        ModbusAddress deviceInstanceAddress1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(21));
        ModbusAddress deviceInstanceAddress2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(22));
        ValueTypeIdentifier deviceInstanceIdentifier = new ValueTypeIdentifier("BN_DEVICE_INSTANCE");
        // The upper bound 4194302 lies below 2^22 - 1, the reserved wildcard instance. The default
        // 10000 lies inside the range.
        BasicDeviceValueType deviceInstanceType = BasicDeviceValueType.instatiateWithExplicitRange(
                deviceInstanceIdentifier, ValueDataType.UINT_32, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4194302)));
        ValueIOSpecifier deviceInstanceIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        // The DeviceValue pairs the IO specifier with the value type; default, priority and reboot
        // flag are set on it before registration.
        DeviceValue deviceInstanceValue = new DeviceValue(deviceInstanceIOSpecifier, deviceInstanceType);
        deviceInstanceValue.setDefaultValue(ValueRawData.instantiateUnsigned32(10000));
        deviceInstanceValue.setListDisplayPriority(2);
        deviceInstanceValue.setRequiresReboot();
        // The varargs take both addresses; the single-register values below pass one.
        addParameterDefinition(deviceInstanceValue, deviceInstanceAddress1, deviceInstanceAddress2);

        parameters.add(deviceInstanceIdentifier);

        // The range 1 to 65534 leaves out both UINT_16 extremes, 0 and 65535; the default 1 sits
        // on the lower bound.
        ModbusAddress networkNumberAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(23));
        ValueTypeIdentifier networkNumberIdentifier = new ValueTypeIdentifier("BN_NETWORK_NUMBER");
        BasicDeviceValueType networkNumberType = BasicDeviceValueType.instatiateWithExplicitRange(
                networkNumberIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(65534)));
        ValueIOSpecifier networkNumberIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue networkNumberValue = new DeviceValue(networkNumberIOSpecifier, networkNumberType);
        networkNumberValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        networkNumberValue.setListDisplayPriority(2);
        networkNumberValue.setRequiresReboot();
        addParameterDefinition(networkNumberValue, networkNumberAddress);

        parameters.add(networkNumberIdentifier);

        // Range 0 to 127 with default 1; unlike BN_NETWORK_NUMBER, raw 0 is accepted here.
        ModbusAddress macAddressAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(24));
        ValueTypeIdentifier macAddressIdentifier = new ValueTypeIdentifier("BN_MAC_ADDRESS");
        BasicDeviceValueType macAddressType = BasicDeviceValueType.instatiateWithExplicitRange(
                macAddressIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(127)));
        ValueIOSpecifier macAddressIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue macAddressValue = new DeviceValue(macAddressIOSpecifier, macAddressType);
        macAddressValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        macAddressValue.setListDisplayPriority(2);
        macAddressValue.setRequiresReboot();
        addParameterDefinition(macAddressValue, macAddressAddress);

        parameters.add(macAddressIdentifier);

        // Range 1 to 127 with the default at the upper bound, 127, so 0 is rejected.
        ModbusAddress maxMastersAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(25));
        ValueTypeIdentifier maxMastersIdentifier = new ValueTypeIdentifier("BN_MAX_MASTERS");
        BasicDeviceValueType maxMastersType = BasicDeviceValueType.instatiateWithExplicitRange(
                maxMastersIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(127)));
        ValueIOSpecifier maxMastersIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue maxMastersValue = new DeviceValue(maxMastersIOSpecifier, maxMastersType);
        maxMastersValue.setDefaultValue(ValueRawData.instantiateUnsigned16(127));
        maxMastersValue.setListDisplayPriority(2);
        maxMastersValue.setRequiresReboot();
        addParameterDefinition(maxMastersValue, maxMastersAddress);

        parameters.add(maxMastersIdentifier);

        // Range 1 to 255, default 5.
        ModbusAddress maxInfoframesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));
        ValueTypeIdentifier maxInfoframesIdentifier = new ValueTypeIdentifier("BN_MAX_INFOFRAMES");
        BasicDeviceValueType maxInfoframesType = BasicDeviceValueType.instatiateWithExplicitRange(
                maxInfoframesIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(255)));
        ValueIOSpecifier maxInfoframesIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue maxInfoframesValue = new DeviceValue(maxInfoframesIOSpecifier, maxInfoframesType);
        maxInfoframesValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
        maxInfoframesValue.setListDisplayPriority(2);
        maxInfoframesValue.setRequiresReboot();
        addParameterDefinition(maxInfoframesValue, maxInfoframesAddress);

        parameters.add(maxInfoframesIdentifier);

        // BMS_COMM_MODE at register 27 defaults to raw 0; it gets no setListDisplayPriority call,
        // unlike the other eleven.
        ValueTypeIdentifier bmsCommunicationModeIdentifier = new ValueTypeIdentifier("BMS_COMM_MODE");
        ValueIOSpecifier bmsCommunicationModeIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        // addOptionSetHoldingRegister takes the bare number 27 rather than a ModbusAddress and
        // returns the DeviceValue, so the reboot flag is set on that returned object.
        DeviceValue bmsCommunicationModeValue = addOptionSetHoldingRegister(27, bmsCommunicationModeIdentifier, bmsCommunicationModeIOSpecifier,
                bmsCommunicationModeSet, ValueRawData.instantiateUnsigned16(0));
        bmsCommunicationModeValue.setRequiresReboot();

        parameters.add(bmsCommunicationModeIdentifier);

        // The default is built with instantiateSigned16 to match the SINT_16 type of
        // disabledEnabledOptionSet; an unsigned default would not match the set's data type.
        ValueTypeIdentifier fdEnaIdentifier = new ValueTypeIdentifier("BN_FD_ENA");
        ValueIOSpecifier fdEnaIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue fdEnaValue = addOptionSetHoldingRegister(28, fdEnaIdentifier, fdEnaIOSpecifier, disabledEnabledOptionSet,
                ValueRawData.instantiateSigned16(0));
        // Priority 4 is shared by the three BN_FD_ parameters.
        fdEnaValue.setListDisplayPriority(4);
        fdEnaValue.setRequiresReboot();

        parameters.add(fdEnaIdentifier);

        // A second 32-bit value, again split over two consecutive registers, 29 and 30.
        ModbusAddress fdBbmdIpAddressAddress1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(29));
        ModbusAddress fdBbmdIpAddressAddress2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));
        ValueTypeIdentifier fdBbmdIpAddressIdentifier = new ValueTypeIdentifier("BN_FD_BBMD_IPV4_ADDR");
        // The range covers every UINT_32 value, 0 to 4294967295; that bound needs the L suffix
        // because it exceeds Integer.MAX_VALUE, 2147483647. The type is numeric, only its
        // presentation is IP_ADDRESS.
        BasicDeviceValueType fdBbmdIpAddressType = BasicDeviceValueType.instatiateWithExplicitRange(
                fdBbmdIpAddressIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L)));
        ValueIOSpecifier fdBbmdIpAddressIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue fdBbmdIpAddressValue = new DeviceValue(fdBbmdIpAddressIOSpecifier, fdBbmdIpAddressType);
        fdBbmdIpAddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        fdBbmdIpAddressValue.setListDisplayPriority(4);
        fdBbmdIpAddressValue.setRequiresReboot();
        addParameterDefinition(fdBbmdIpAddressValue, fdBbmdIpAddressAddress1, fdBbmdIpAddressAddress2);

        parameters.add(fdBbmdIpAddressIdentifier);

        // The range spans all of UINT_16, 0 to 65535; the default 47808 is the standard BACnet/IP
        // UDP port.
        ModbusAddress fdPortAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));
        ValueTypeIdentifier fdPortIdentifier = new ValueTypeIdentifier("BN_FD_PORT");
        BasicDeviceValueType fdPortType = BasicDeviceValueType.instatiateWithExplicitRange(
                fdPortIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)));
        ValueIOSpecifier fdPortIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue fdPortValue = new DeviceValue(fdPortIOSpecifier, fdPortType);
        fdPortValue.setDefaultValue(ValueRawData.instantiateUnsigned16(47808));
        fdPortValue.setListDisplayPriority(4);
        fdPortValue.setRequiresReboot();
        addParameterDefinition(fdPortValue, fdPortAddress);

        parameters.add(fdPortIdentifier);

        // The three BN_MSTP_ parameters at registers 32, 33 and 34 share priority 3 and a raw
        // default of 0.
        ValueTypeIdentifier mstpBaudRateIdentifier = new ValueTypeIdentifier("BN_MSTP_BAUD_RATE");
        ValueIOSpecifier mstpBaudRateIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue mstpBaudRateValue = addOptionSetHoldingRegister(32, mstpBaudRateIdentifier, mstpBaudRateIOSpecifier,
                mstpBaudRateSet, ValueRawData.instantiateUnsigned16(0));
        mstpBaudRateValue.setListDisplayPriority(3);
        mstpBaudRateValue.setRequiresReboot();

        parameters.add(mstpBaudRateIdentifier);

        ValueTypeIdentifier mstpParityIdentifier = new ValueTypeIdentifier("BN_MSTP_PARITY");
        ValueIOSpecifier mstpParityIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue mstpParityValue = addOptionSetHoldingRegister(33, mstpParityIdentifier, mstpParityIOSpecifier,
                mstpParityBitSet, ValueRawData.instantiateUnsigned16(0));
        mstpParityValue.setListDisplayPriority(3);
        mstpParityValue.setRequiresReboot();

        parameters.add(mstpParityIdentifier);

        ValueTypeIdentifier mstpStopIdentifier = new ValueTypeIdentifier("BN_MSTP_STOP");
        ValueIOSpecifier mstpStopIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue mstpStopValue = addOptionSetHoldingRegister(34, mstpStopIdentifier, mstpStopIOSpecifier,
                mstpStopBitsSet, ValueRawData.instantiateUnsigned16(0));
        mstpStopValue.setListDisplayPriority(3);
        mstpStopValue.setRequiresReboot();

        parameters.add(mstpStopIdentifier);

        // Returns twelve identifiers; the caller adds them all to one group.
        return parameters;
    }

    /******************************************************************************
     * PARAMETER VISIBILITY RULES DEFINITION
     *****************************************************************************/
    private void defineBACnetParameterVisibilityRules() {

        // These eleven identifiers differ from the twelve defined in
        // defineBmsCommunicationSettingsGroup; each rule is keyed by identifier alone.
        List<ValueTypeIdentifier> coolingParameters = new ArrayList<>();

        coolingParameters.add(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        coolingParameters.add(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        coolingParameters.add(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        coolingParameters.add(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        coolingParameters.add(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        coolingParameters.add(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        coolingParameters.add(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        coolingParameters.add(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        coolingParameters.add(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        coolingParameters.add(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        coolingParameters.add(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        // Each identifier gets its own rule with one fresh GREATER_THAN 0 sub-rule, e.g. raw mode
        // 0 fails the compare while raw 1 or 2 passes it.
        for (ValueTypeIdentifier id: coolingParameters) {
            ParameterVisibilityRule rule = new ParameterVisibilityRule(id);
            rule.addVisibilitySubRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0)));
            getDeviceValueCollection().addVisibilityRule(rule);
        }

        // Runs after the loop, adding the per-parameter rules for the twelve settings defined in
        // this class.
        bmsEnabledVisibilityRule();
    }

    /**
     * Sorts the settings into three sets by mode: raw 1 or 2, raw 2 only, raw 1 only. With raw
     * mode 0, neither EQUALS compare holds for any of them. BMS_COMM_MODE itself gets no rule
     * here.
     */
    private void bmsEnabledVisibilityRule() {
        ParameterValueCompareVisibilitySubRule bmsCommModeRule ;
        // Raw mode greater than 0, which covers modes 1 and 2.
        bmsCommModeRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0));

        ParameterValueCompareVisibilitySubRule bmsCommModeRule1;
        ParameterValueCompareVisibilitySubRule.RuleType ruleType2;
        // ruleType2 is assigned inside the argument list so that bmsCommModeRule2 below reuses the
        // same EQUALS type.
        bmsCommModeRule1 = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ruleType2 = ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(1));

        ParameterVisibilityRuleBuilder ruleBuilder;
        // The builder takes plain strings, which must spell the identifiers from
        // defineBmsCommunicationSettingsGroup exactly; renaming one means updating both places.
        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_DEVICE_INSTANCE");
        ruleBuilder.addRule(bmsCommModeRule1);
        // Built after the first builder exists, then passed to several builders as the same
        // instance, like bmsCommModeRule1.
        ParameterValueCompareVisibilitySubRule bmsCommModeRule2 = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ruleType2, ValueRawData.instantiateUnsigned16(2));
        ruleBuilder.addRule(bmsCommModeRule2);
        // Each parameter gets a new builder, so sub-rules added for one parameter are not carried
        // into the next build.
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        // BN_NETWORK_NUMBER and BN_MAC_ADDRESS get the same pair of sub-rules as
        // BN_DEVICE_INSTANCE: equals 1 and equals 2.
        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_NETWORK_NUMBER");
        ruleBuilder.addRule(bmsCommModeRule1);
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MAC_ADDRESS");
        ruleBuilder.addRule(bmsCommModeRule1);
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        // Only the equals-2 sub-rule, the same as the three BN_MSTP_ parameters below; with raw
        // mode 1 these compares fail.
        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MAX_MASTERS");
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MAX_INFOFRAMES");
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        // With raw mode 2 the lone equals-1 compare fails, so the three BN_FD_ parameters do not
        // meet their condition while the network number and MAC address still do.
        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_FD_ENA");
        // The BN_FD_ group uses the equals-1 sub-rule, since only mode 1 runs BACnet on Ethernet.
        ruleBuilder.addRule(bmsCommModeRule1);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_FD_BBMD_IPV4_ADDR");
        ruleBuilder.addRule(bmsCommModeRule1);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_FD_PORT");
        ruleBuilder.addRule(bmsCommModeRule1);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        // The three BN_MSTP_ parameters, registers 32 to 34, each get only the equals-2 sub-rule.
        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MSTP_BAUD_RATE");
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MSTP_PARITY");
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MSTP_STOP");
        ruleBuilder.addRule(bmsCommModeRule2);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
    }
}
