/*
 * Describes the BMS communication settings of a Proxima CU as Modbus holding registers 21 to 27.
 * These are a UINT_32 BACnet device instance given registers 21 and 22, four UINT_16 BACnet
 * settings on 23 to 26, and an option-set communication mode on 27. The base class drives
 * construction through the overridden hooks: defineOptionSets builds the mode option set, and
 * defineRegisters registers the parameters and gathers their ids into one communications parameter
 * group. defineParameterVisibilityRules then ties the visibility of COV limit and BACnet
 * parameters to the value of BMS_COMM_MODE. The option set field is shared state, so
 * defineOptionSets must assign it before defineRegisters reads it.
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
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

// Modbus map for the Proxima CU BMS communication settings.
// Defines the holding registers of the BACnet related parameters and the BMS communication mode,
// and the visibility rules that show the parameters depending on the selected BMS communication mode.
public class ProximaCUBACNetModbusMap_Orig extends ModbusMapDescription
{

    // Value Options
    private ValueOptionSet bmsCommunicationModeSet;


    // COV limit parameters are shown only when the BMS communication mode is above 0
    private void defineBACnetParameterVisibilityRules()
    {
        // Input, output and ROU COV limit ids. Their endings VOLT, TEMP, RH, CO2, RESHI, RESLO and
        // CURR are the same strings that WtrMeasurementValueType uses as id postfixes.
        List<ValueTypeIdentifier> parameters = new ArrayList<>();
        parameters.add(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        parameters.add( new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        parameters.add( new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        parameters.add( new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        parameters.add( new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        parameters.add( new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        parameters.add( new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        parameters.add( new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        parameters.add( new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        parameters.add( new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        parameters.add( new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        // Each parameter gets its own ParameterVisibilityRule, built directly from a
        // ValueTypeIdentifier, with its own sub-rule instance carrying the same condition.
        for (ValueTypeIdentifier id : parameters)
        {
            ParameterVisibilityRule rule = new ParameterVisibilityRule(id);

            // The condition is BMS_COMM_MODE greater than raw unsigned 0. With the option set
            // defined below, this holds for mode 1 (RS_MB_ETH_MBBN) and mode 2 (RS_BN_ETH_MB) but
            // not for the default mode 0 (RS_MB_ETH_MB).
            ParameterValueCompareVisibilitySubRule subRule =
                    new ParameterValueCompareVisibilitySubRule(
                            new ValueTypeIdentifier("BMS_COMM_MODE"),
                            ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                            ValueRawData.instantiateUnsigned16(0));
            rule.addVisibilitySubRule(subRule);

            getDeviceValueCollection().addVisibilityRule(rule);
        }

        // Adds the rules for the BACnet settings themselves; these all compare BMS_COMM_MODE for
        // exact equality instead of greater than.
        bmsEnabledVisibilityRule();
    }

    private void bmsEnabledVisibilityRule()
    {
        // Each of the two sub-rules compares BMS_COMM_MODE with one exact raw value, 1 or 2. Both
        // objects are created once here and reused across several builders below, not copied per
        // rule.
        ParameterValueCompareVisibilitySubRule subRuleBacnetPlus =
                new ParameterValueCompareVisibilitySubRule(
                        new ValueTypeIdentifier("BMS_COMM_MODE"),
                        ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                        ValueRawData.instantiateUnsigned16(1));
        ParameterValueCompareVisibilitySubRule subRuleBmPlus =
                new ParameterValueCompareVisibilitySubRule(
                        new ValueTypeIdentifier("BMS_COMM_MODE"),
                        ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                        ValueRawData.instantiateUnsigned16(2));

        // Unlike the COV limit rules, these are built through ParameterVisibilityRuleBuilder from
        // a plain string id. Device instance, network number and MAC address each receive both the
        // mode 1 and the mode 2 conditions.
        ParameterVisibilityRuleBuilder ruleDeviceInstance = new ParameterVisibilityRuleBuilder("BN_DEVICE_INSTANCE");
        ruleDeviceInstance.addRule(subRuleBacnetPlus);
        ruleDeviceInstance.addRule(subRuleBmPlus);
        getDeviceValueCollection().addVisibilityRule(ruleDeviceInstance.build());

        ParameterVisibilityRuleBuilder ruleNetworkNumber = new ParameterVisibilityRuleBuilder("BN_NETWORK_NUMBER");
        ruleNetworkNumber.addRule(subRuleBacnetPlus);
        ruleNetworkNumber.addRule(subRuleBmPlus);
        getDeviceValueCollection().addVisibilityRule(ruleNetworkNumber.build());

        ParameterVisibilityRuleBuilder ruleMacAddress = new ParameterVisibilityRuleBuilder("BN_MAC_ADDRESS");
        ruleMacAddress.addRule(subRuleBacnetPlus);
        ruleMacAddress.addRule(subRuleBmPlus);
        getDeviceValueCollection().addVisibilityRule(ruleMacAddress.build());

        // Max masters and max infoframes receive only the mode 2 condition, so unlike the three
        // settings above they carry no condition for mode 1 (RS_MB_ETH_MBBN).
        ParameterVisibilityRuleBuilder ruleMaxMasters = new ParameterVisibilityRuleBuilder("BN_MAX_MASTERS");
        ruleMaxMasters.addRule(subRuleBmPlus);
        getDeviceValueCollection().addVisibilityRule(ruleMaxMasters.build());

        ParameterVisibilityRuleBuilder ruleMaxInfoframes = new ParameterVisibilityRuleBuilder("BN_MAX_INFOFRAMES");
        ruleMaxInfoframes.addRule(subRuleBmPlus);
        getDeviceValueCollection().addVisibilityRule(ruleMaxInfoframes.build());
    }


    private void defineBACnetParameters()
    {
        // The settings are defined and registered first; the ids returned, in definition order,
        // then become the members of the group.
        List<ValueTypeIdentifier> bmsSettingIds = defineBmsCommunicationSettingsGroup();

        // BMS Communication Settings Group
        //
        // BACnet communication protocol configuration setting group
        ValueTypeIdentifier bmsCommSettingsGroupId = new ValueTypeIdentifier("BMS_COMMUNICATION_SETTINGS_GROUP");
        ValueIOSpecifier bmsCommSettingsGroupIoSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition bmsCommSettingsGroupDef =
                new ParameterGroupDefinition(bmsCommSettingsGroupIoSpecifier, bmsCommSettingsGroupId);
        // This display priority belongs to the group itself, while the parameters inside set their
        // own value of 2.
        bmsCommSettingsGroupDef.setListDisplayPriority(3);
        bmsCommSettingsGroupDef.addItems(bmsSettingIds);
        // By the time the group is added, every listed id has already gone through
        // addParameterDefinition or addOptionSetHoldingRegister.
        getDeviceValueHandler().addParameterGroup(bmsCommSettingsGroupDef);
    }

    /**
     * Returns ids in this order: device instance, network number, MAC address, max masters, max
     * infoframes, mode. The five BACnet settings follow one recipe: data type, numeric
     * presentation, 1 per 1 scale, unitless unit, explicit range, communications configuration
     * specifier, default, priority 2 and reboot flag. The mode instead goes through
     * addOptionSetHoldingRegister.
     */
    private List<ValueTypeIdentifier> defineBmsCommunicationSettingsGroup()
    {
        List<ValueTypeIdentifier> parameterIds = new ArrayList<>();

        //
        // BACnet Device Instance Setting
        //
        ModbusAddress bacnetDeviceInstanceHandlersAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(21));
        // The device instance is the only setting given two holding registers, 21 and 22. This is
        // in line with its UINT_32 type, since a Modbus register holds 16 bits.
        ModbusAddress bacnetDeviceInstanceValuesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(22));

        ValueTypeIdentifier bacnetDeviceInstanceId = new ValueTypeIdentifier("BN_DEVICE_INSTANCE");
        ValueDataType bacnetDeviceInstanceType = ValueDataType.UINT_32;
        ValuePresentationType bacnetDeviceInstancePresentationType = ValuePresentationType.NUMERIC;
        // With a 1 per 1 scale, the range bounds and defaults below are the same numbers as the
        // raw register values.
        ValueScale bacnetDeviceInstanceScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit bacnetDeviceInstanceUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // 4194303 is 2^22 - 1, the reserved wildcard instance, so 4194302 is the largest usable
        // BACnet object instance number.
        ValueRange bacnetDeviceInstanceRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L),
                ValueRawData.instantiateUnsigned32(4194302L)
        );

        // The range bounds are unsigned 32-bit raw data to match the UINT_32 data type, while the
        // 16-bit settings below use unsigned 16-bit bounds.
        BasicDeviceValueType bacnetDeviceInstanceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                bacnetDeviceInstanceId,
                bacnetDeviceInstanceType,
                bacnetDeviceInstancePresentationType,
                bacnetDeviceInstanceScale,
                bacnetDeviceInstanceUnit,
                bacnetDeviceInstanceRange);

        ValueIOSpecifier bacnetDeviceInstanceValueSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bacnetDeviceInstanceParameterDefinition = new DeviceValue(bacnetDeviceInstanceValueSpecifier, bacnetDeviceInstanceValueType);
        // Default 10000 lies inside the 0 to 4194302 range.
        bacnetDeviceInstanceParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(10000L));
        bacnetDeviceInstanceParameterDefinition.setListDisplayPriority(2);
        // A change to this value is flagged as needing a device reboot; all six settings in this
        // group set this flag.
        bacnetDeviceInstanceParameterDefinition.setRequiresReboot();

        addParameterDefinition(bacnetDeviceInstanceParameterDefinition, bacnetDeviceInstanceHandlersAddress, bacnetDeviceInstanceValuesAddress);

        parameterIds.add(bacnetDeviceInstanceId);


        //
        // BACnet Network number setting
        //
        ModbusAddress bacnetNetworkNumberHandlerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(23));

        ValueTypeIdentifier bacnetNetworkNumberId = new ValueTypeIdentifier("BN_NETWORK_NUMBER");
        ValueDataType bacnetNetworkNumberType = ValueDataType.UINT_16;
        ValuePresentationType bacnetNetworkNumberPresentationType = ValuePresentationType.NUMERIC;
        ValueScale bacnetNetworkNumberScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit bacnetNetworkNumberUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Network number accepts 1 to 65534 with default 1, so 0 and 65535 fall outside the range
        // even though UINT_16 can hold them.
        ValueRange bacnetNetworkNumberRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(1),
                ValueRawData.instantiateUnsigned16(65534)
        );

        BasicDeviceValueType bacnetNetworkNumberValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                bacnetNetworkNumberId,
                bacnetNetworkNumberType,
                bacnetNetworkNumberPresentationType,
                bacnetNetworkNumberScale,
                bacnetNetworkNumberUnit,
                bacnetNetworkNumberRange);

        ValueIOSpecifier bacnetNetworkNumberValueSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bacnetNetworkNumberParameterDefinition =
                new DeviceValue(bacnetNetworkNumberValueSpecifier, bacnetNetworkNumberValueType);
        bacnetNetworkNumberParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bacnetNetworkNumberParameterDefinition.setListDisplayPriority(2);
        bacnetNetworkNumberParameterDefinition.setRequiresReboot();
        // Single-address call: each 16-bit setting passes only one holding register, here 23.
        addParameterDefinition(bacnetNetworkNumberParameterDefinition, bacnetNetworkNumberHandlerAddress);

        parameterIds.add(bacnetNetworkNumberId);


        //
        // BACnet Mac Address setting
        //
        ModbusAddress bacnetMacAddressHandlerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(24));
        ValueTypeIdentifier bacnetMacAddressId = new ValueTypeIdentifier("BN_MAC_ADDRESS");

        ValueDataType bacnetMacAddressType = ValueDataType.UINT_16;
        ValuePresentationType bacnetMacAddressPresentationType = ValuePresentationType.NUMERIC;
        ValueScale bacnetMacAddressScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit bacnetMacAddressUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // MAC address range is 0 to 127 with default 1, much narrower than the UINT_16 type
        // allows.
        ValueRange bacnetMacAddressRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(0),
                ValueRawData.instantiateUnsigned16(127)
        );

        BasicDeviceValueType bacnetMacAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                bacnetMacAddressId,
                bacnetMacAddressType,
                bacnetMacAddressPresentationType,
                bacnetMacAddressScale,
                bacnetMacAddressUnit,
                bacnetMacAddressRange);

        ValueIOSpecifier bacnetMacAddressValueSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bacnetMacAddressParameterDefinition = new DeviceValue(bacnetMacAddressValueSpecifier, bacnetMacAddressValueType);
        bacnetMacAddressParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bacnetMacAddressParameterDefinition.setListDisplayPriority(2);
        bacnetMacAddressParameterDefinition.setRequiresReboot();
        addParameterDefinition(bacnetMacAddressParameterDefinition, bacnetMacAddressHandlerAddress);

        parameterIds.add(bacnetMacAddressId);


        //
        // BACnet Max masters setting
        //
        ModbusAddress bacnetMaxMastersHandlerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(25));
        ValueTypeIdentifier bacnetMaxMastersId = new ValueTypeIdentifier("BN_MAX_MASTERS");

        ValueDataType bacnetMaxMastersType = ValueDataType.UINT_16;
        ValuePresentationType bacnetMaxMastersPresentationType = ValuePresentationType.NUMERIC;
        ValueScale bacnetMaxMastersScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit bacnetMaxMastersUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Max masters range is 1 to 127, and its default of 127 sits at the top of that range.
        ValueRange bacnetMaxMastersRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(1),
                ValueRawData.instantiateUnsigned16(127)
        );

        BasicDeviceValueType bacnetMaxMastersValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                bacnetMaxMastersId,
                bacnetMaxMastersType,
                bacnetMaxMastersPresentationType,
                bacnetMaxMastersScale,
                bacnetMaxMastersUnit,
                bacnetMaxMastersRange);

        ValueIOSpecifier bacnetMaxMastersValueSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bacnetMaxMastersParameterDefinition =
                new DeviceValue(bacnetMaxMastersValueSpecifier, bacnetMaxMastersValueType);
        bacnetMaxMastersParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(127));
        bacnetMaxMastersParameterDefinition.setListDisplayPriority(2);
        bacnetMaxMastersParameterDefinition.setRequiresReboot();
        addParameterDefinition(bacnetMaxMastersParameterDefinition, bacnetMaxMastersHandlerAddress);

        parameterIds.add(bacnetMaxMastersId);


        //
        // BACnet Max Infoframes setting
        //
        ModbusAddress bacnetInfoframesHandlerAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));
        ValueTypeIdentifier bacnetMaxInfoframesId = new ValueTypeIdentifier("BN_MAX_INFOFRAMES");

        ValueDataType bacnetInfoframesType = ValueDataType.UINT_16;
        ValuePresentationType bacnetInfoframesPresentationType = ValuePresentationType.NUMERIC;
        ValueScale bacnetInfoframesScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit bacnetInfoframesUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Max infoframes range is 1 to 255 with default 5.
        ValueRange bacnetInfoframesRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(1),
                ValueRawData.instantiateUnsigned16(255)
        );

        BasicDeviceValueType bacnetInfoframesValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                bacnetMaxInfoframesId,
                bacnetInfoframesType,
                bacnetInfoframesPresentationType,
                bacnetInfoframesScale,
                bacnetInfoframesUnit,
                bacnetInfoframesRange);

        ValueIOSpecifier bacnetInfoframesValueSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bacnetInfoframesParameterDefinition =
                new DeviceValue(bacnetInfoframesValueSpecifier, bacnetInfoframesValueType);
        bacnetInfoframesParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
        bacnetInfoframesParameterDefinition.setListDisplayPriority(2);
        bacnetInfoframesParameterDefinition.setRequiresReboot();
        addParameterDefinition(bacnetInfoframesParameterDefinition, bacnetInfoframesHandlerAddress);

        parameterIds.add(bacnetMaxInfoframesId);


        // BMS Communication mode setting (holding register 27)
        ValueTypeIdentifier bmsCommunicationModeId = new ValueTypeIdentifier("BMS_COMM_MODE");
        ValueIOSpecifier bmsCommunicationModeValueSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        // Register 27 is passed as a plain int, not a ModbusAddress. The helper reads
        // bmsCommunicationModeSet, so defineOptionSets must already have run. The default raw 0
        // selects RS_MB_ETH_MB, which meets none of the visibility conditions on this mode, so the
        // COV limits and BACnet settings start without a matching condition.
        DeviceValue bmsCommunicationModeParameterDefinition = addOptionSetHoldingRegister(
                27,
                bmsCommunicationModeId,
                bmsCommunicationModeValueSpecifier,
                bmsCommunicationModeSet,
                ValueRawData.instantiateUnsigned16(0));
        // The returned DeviceValue only receives the reboot flag; unlike the five settings above,
        // no list display priority is set for the mode.
        bmsCommunicationModeParameterDefinition.setRequiresReboot();

        parameterIds.add(bmsCommunicationModeId);


        // The list now holds six ids, in the order they were defined.
        return parameterIds;
    }


    // Defines holding registers
    private void defineHoldingRegisters()
    {
        // Only the BACnet parameters and the mode are defined as holding registers in this map.
        defineBACnetParameters();
    }


    @Override
    protected void defineOptionSets()
    {
        // The options carry raw unsigned 16-bit values 0, 1 and 2 to match the UINT_16 data type.
        // The visibility rules compare BMS_COMM_MODE against these same raw values.
        bmsCommunicationModeSet = new ValueOptionSet("BMS_COMMUNICATION_MODE_SET");
        bmsCommunicationModeSet.setDataType(ValueDataType.UINT_16);
        bmsCommunicationModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("RS_MB_ETH_MB"),
                        ValueRawData.instantiateUnsigned16(0), 1));
        bmsCommunicationModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("RS_MB_ETH_MBBN"),
                        ValueRawData.instantiateUnsigned16(1), 2));
        bmsCommunicationModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("RS_BN_ETH_MB"),
                        ValueRawData.instantiateUnsigned16(2), 3));

        // The set is added to the value store and also kept in the field, which
        // defineBmsCommunicationSettingsGroup reads directly.
        getDeviceValueHandler().getValueStore().addOptionSet(bmsCommunicationModeSet);
    }

    @Override
    protected void defineParameterVisibilityRules()
    {
        // Every condition added here reads BMS_COMM_MODE, the parameter defined on holding
        // register 27.
        defineBACnetParameterVisibilityRules();
    }

    /**
     * Left empty, so this map adds no measurement visibility rules.
     */
    @Override
    protected void defineMeasurementVisibilityRules()
    {
    }

    /**
     * Left empty, so this map defines no screen combinations.
     */
    @Override
    protected void defineScreenCombinations()
    {
    }

    @Override
    protected void defineRegisters()
    {
        // All register definitions come from defineBACnetParameters via defineHoldingRegisters.
        defineHoldingRegisters();
    }

}
