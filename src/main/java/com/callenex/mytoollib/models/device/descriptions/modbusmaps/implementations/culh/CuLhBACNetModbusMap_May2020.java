/*
 * Describes a device's BACnet communication settings on top of ModbusMapDescription.
 * defineOptionSets builds five option sets, registers them in the value store and keeps them in
 * fields. defineRegisters then maps nine configuration parameters onto holding registers 21–27 and
 * 32–34 and gathers their identifiers into one parameter group. The visibility methods tie the
 * display of those parameters, and of eleven COV-limit parameters, to the raw value of
 * BMS_COMM_MODE. Every parameter is a communications configuration parameter flagged as needing a
 * reboot, and the option-set fields must be assigned before register definition reads them.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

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
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class CuLhBACNetModbusMap_May2020 extends ModbusMapDescription {
    /**
     * These fields stay null until defineOptionSets runs; defineBmsCommunicationSettingsGroup
     * passes four of them to addOptionSetHoldingRegister, so that method depends on this order.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet bmsCommunicationModeSet;
    private ValueOptionSet mstpBaudRateSet;
    private ValueOptionSet mstpParityBitSet;
    private ValueOptionSet mstpStopBitsSet;


    @Override
    protected void defineOptionSets() {
        //Disabled/Enabled
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // This set is declared SINT_16 while the others are UINT_16, so its raw values are built
        // with instantiateSigned16 to match the declared type.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // Each set is added to the value store only after all of its options have been added.
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        //BMS communication
        bmsCommunicationModeSet = new ValueOptionSet("BMS_COMMUNICATION_MODE_SET");
        bmsCommunicationModeSet.setDataType(ValueDataType.UINT_16);
        // The raw register values are 0 and 2, not 0 and 1; the visibility rules below compare
        // BMS_COMM_MODE against these raw values, so changing them here changes which parameters
        // are shown.
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CU_LH_RS_MB"), ValueRawData.instantiateUnsigned16(0), 1));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CU_LH_RS_BN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(bmsCommunicationModeSet);

        //BACnet MS/TP baud rate
        mstpBaudRateSet = new ValueOptionSet("BACNET_MSTP_BAUD_RATE_SET");
        mstpBaudRateSet.setDataType(ValueDataType.UINT_16);
        // The raw values, which are the register contents, run 0 to 5, while the last argument
        // runs one above each raw value, from 1 to 6.
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_9600"),   ValueRawData.instantiateUnsigned16(0), 1));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_19200"),  ValueRawData.instantiateUnsigned16(1), 2));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_38400"),  ValueRawData.instantiateUnsigned16(2), 3));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_57600"),  ValueRawData.instantiateUnsigned16(3), 4));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_76800"),  ValueRawData.instantiateUnsigned16(4), 5));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpBaudRateSet);

        //BACnet MS/TP parity bits
        mstpParityBitSet = new ValueOptionSet("BACNET_MSTP_PARITY_BIT_SET");
        mstpParityBitSet.setDataType(ValueDataType.UINT_16);
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("ODD"),  ValueRawData.instantiateUnsigned16(1), 2));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpParityBitSet);

        //BACnet MS/TP stop bits
        mstpStopBitsSet = new ValueOptionSet("BACNET_MSTP_STOP_BITS_SET");
        mstpStopBitsSet.setDataType(ValueDataType.UINT_16);
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"),  ValueRawData.instantiateUnsigned16(0), 1));
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"),  ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpStopBitsSet);
    }

    @Override
    protected void defineScreenCombinations() { }

    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
    }

    private void defineHoldingRegisters() {
        defineBACnetParameters();
    }

    private void defineBACnetParameters() {

        //BACnet general properties
        List<ValueTypeIdentifier>  bmsCommSettingsGroupList = defineBmsCommunicationSettingsGroup();
        // The group and all nine parameters it holds share the COMMUNICATIONS_CONF_PARAMETER
        // specifier type.
        ValueTypeIdentifier comSettingsGroupTypeIdentifier = new ValueTypeIdentifier("BMS_COMMUNICATION_SETTINGS_GROUP");
        ValueIOSpecifier comSettingsGroupSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition comSettingsGroupDefinition = new ParameterGroupDefinition(comSettingsGroupSpecifier, comSettingsGroupTypeIdentifier);
        comSettingsGroupDefinition.setListDisplayPriority(3);
        comSettingsGroupDefinition.addItems(bmsCommSettingsGroupList);
        // The group is registered last, after the helper has already added each member parameter
        // through addParameterDefinition.
        getDeviceValueHandler().addParameterGroup(comSettingsGroupDefinition);
    }

    /**
     * Defines each BACnet parameter, registers it with addParameterDefinition or
     * addOptionSetHoldingRegister, and returns the nine type identifiers in definition order for
     * the group built by the caller.
     */
    private List<ValueTypeIdentifier> defineBmsCommunicationSettingsGroup() {
        List<ValueTypeIdentifier> itemList = new ArrayList<>();
        //Create address (32-bit value over two registers)
        ModbusAddress address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(21));
        ModbusAddress address2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(22));

        //Create type
        ValueTypeIdentifier type = new ValueTypeIdentifier("BN_DEVICE_INSTANCE");
        ValueDataType dataType = ValueDataType.UINT_32;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // 4194302 is the largest usable instance, below 2^22 - 1, the reserved wildcard instance. It
        // fits the UINT_32 data type with room to spare.
        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4194302L));
        BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(type, dataType, presentationType, scale, unit, range);
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue deviceValue = new DeviceValue(specifier, deviceValueType);
        // The default of 10000 lies inside the 0..4194302 range set above.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned32(10000L));
        deviceValue.setListDisplayPriority(2);
        deviceValue.setRequiresReboot();

        //Create and add parameter
        addParameterDefinition(deviceValue, address1, address2);
        itemList.add(type);


        //Create address
        address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(23));

        //Create type
        type = new ValueTypeIdentifier("BN_NETWORK_NUMBER");
        // dataType is switched to UINT_16 here, and the MAC address, max masters and max info
        // frames definitions below reuse it, as they reuse the NUMERIC presentationType set for
        // the device instance.
        dataType = ValueDataType.UINT_16;
        // The network number range is 1..65534 and its default of 1 sits at the lower bound.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(type, dataType, presentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(65534)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        deviceValue = new DeviceValue(specifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValue.setListDisplayPriority(2);
        deviceValue.setRequiresReboot();

        //Create and add parameter
        addParameterDefinition(deviceValue, address1);
        itemList.add(type);

        //Create address
        address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(24));

        //Create type
        type = new ValueTypeIdentifier("BN_MAC_ADDRESS");
        // The MAC address allows 0..127 with a default of 1.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(type, dataType, presentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(127)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        deviceValue = new DeviceValue(specifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValue.setListDisplayPriority(2);
        deviceValue.setRequiresReboot();

        //Create and add parameter
        addParameterDefinition(deviceValue, address1);
        itemList.add(type);

        //Create address
        address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(25));

        //Create type
        type = new ValueTypeIdentifier("BN_MAX_MASTERS");
        // The max masters default of 127 equals the upper bound of its 1..127 range.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(type, dataType, presentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(127)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        deviceValue = new DeviceValue(specifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(127));
        deviceValue.setListDisplayPriority(2);
        deviceValue.setRequiresReboot();

        //Create and add parameter
        addParameterDefinition(deviceValue, address1);
        itemList.add(type);

        //Create address
        address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));

        //Create type
        type = new ValueTypeIdentifier("BN_MAX_INFOFRAMES");
        // Max info frames allows 1..255 and defaults to 20.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(type, dataType, presentationType, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(255)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        deviceValue = new DeviceValue(specifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(20));
        deviceValue.setListDisplayPriority(2);
        deviceValue.setRequiresReboot();

        //Create and add parameter
        addParameterDefinition(deviceValue, address1);
        itemList.add(type);

        //BACnet MS/TP parameters
        type = new ValueTypeIdentifier("BMS_COMM_MODE");
        // addOptionSetHoldingRegister returns the created DeviceValue, so the reboot flag is set
        // on it directly. The default raw value 2 selects CU_LH_RS_BN, which passes both
        // BMS_COMM_MODE rules below, so the BACnet parameters are visible by default.
        addOptionSetHoldingRegister(27, type, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), bmsCommunicationModeSet,  ValueRawData.instantiateUnsigned16(2)).setRequiresReboot();
        itemList.add(type);

        type = new ValueTypeIdentifier("BN_MSTP_BAUD_RATE");
        // The default raw value 2 selects SPD_38400 in mstpBaudRateSet.
        deviceValue = addOptionSetHoldingRegister(32, type, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), mstpBaudRateSet,  ValueRawData.instantiateUnsigned16(2));
        // The three MS/TP option parameters get list priority 3, while the numeric parameters
        // above get 2.
        deviceValue.setListDisplayPriority(3);
        deviceValue.setRequiresReboot();
        itemList.add(type);

        type = new ValueTypeIdentifier("BN_MSTP_PARITY");
        // The default raw value 0 selects NONE in mstpParityBitSet.
        deviceValue = addOptionSetHoldingRegister(33, type, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), mstpParityBitSet,  ValueRawData.instantiateUnsigned16(0));
        deviceValue.setListDisplayPriority(3);
        deviceValue.setRequiresReboot();
        itemList.add(type);

        type = new ValueTypeIdentifier("BN_MSTP_STOP");
        // The default raw value 0 selects STOPBITS_1 in mstpStopBitsSet.
        deviceValue = addOptionSetHoldingRegister(34, type, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), mstpStopBitsSet,  ValueRawData.instantiateUnsigned16(0));
        deviceValue.setListDisplayPriority(3);
        deviceValue.setRequiresReboot();
        itemList.add(type);


        // The list holds the nine identifiers in the order their parameters were defined.
        return itemList;
    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineBACnetParameterVisibilityRules();
    }

    private void defineBACnetParameterVisibilityRules() {
        //COV limits are visible only when a BMS communication mode above the first is selected
        List<ValueTypeIdentifier> types = new ArrayList<>();
        // These identifiers are not defined in this map; the rules only refer to them by name.
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        types.add(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        types.add(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        types.add(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        types.add(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        types.add(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        for (ValueTypeIdentifier t : types) {
            ParameterVisibilityRule rule = new ParameterVisibilityRule(t);
            // Each COV-limit parameter gets its own rule with a single comparison. Of the two raw
            // values in bmsCommunicationModeSet, 0 and 2, only 2 is greater than 0, so these
            // become visible when the CU_LH_RS_BN option is selected.
            rule.addVisibilitySubRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0)));
            getDeviceValueCollection().addVisibilityRule(rule);
        }

        // BMS_COMM_MODE itself receives no rule here or in the method called next.
        bmsEnabledVisibilityRule();
    }

    private void bmsEnabledVisibilityRule() {
        ParameterValueCompareVisibilitySubRule rule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0));
        // This EQUALS 2 comparison is the sub-rule that all eight builders below receive. For
        // example, a BMS_COMM_MODE raw value of 0 (CU_LH_RS_MB) fails it, while 2 passes.
        rule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2));

        // The same sub-rule instance is added to eight builders, one for each BACnet parameter
        // except BMS_COMM_MODE.
        ParameterVisibilityRuleBuilder ruleBuilder = new ParameterVisibilityRuleBuilder("BN_DEVICE_INSTANCE");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_NETWORK_NUMBER");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MAC_ADDRESS");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MAX_MASTERS");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MAX_INFOFRAMES");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MSTP_BAUD_RATE");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MSTP_PARITY");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("BN_MSTP_STOP");
        ruleBuilder.addRule(rule);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
    }

    /**
     * No measurement visibility rules are defined for this map.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }


}
