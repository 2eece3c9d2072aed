package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the Proxima CU light hardware. It defines cascade controller screens,
 * communications parameters and their visibility rules, and which controller measurements are
 * shown for each controller type.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    /**
     * Registers one screen definition per cascade type option. All four share the same editable
     * values except CCTRLR_CHANGEOVER_IN, which is listed only for CASCADE_TYPE_HEAT_AND_COOL and
     * CASCADE_TYPE_CHANGEOVER. Both the heating and cooling ranges are listed even for the
     * heating-only and cooling-only types.
     */
    private void defineCascadeControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition onOffHeating = new ValueOptionBasedScreenDefinition();
        onOffHeating.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffHeating.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addScreenDefinition(onOffHeating);

        ValueOptionBasedScreenDefinition onOffCooling = new ValueOptionBasedScreenDefinition();
        onOffCooling.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffCooling.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addScreenDefinition(onOffCooling);


        ValueOptionBasedScreenDefinition onOffHeatingCooling = new ValueOptionBasedScreenDefinition();
        onOffHeatingCooling.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffHeatingCooling.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addScreenDefinition(onOffHeatingCooling);


        ValueOptionBasedScreenDefinition onOffChangeover = new ValueOptionBasedScreenDefinition();
        onOffChangeover.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffChangeover.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addScreenDefinition(onOffChangeover);
    }

    /**
     * Defines the device name, the RS-485 settings group and the Bluetooth enable flag, all as
     * communications configuration parameters.
     */
    private void defineCommunicationsParameters() {
        // The device name string spans 16 holding registers starting at 9900
        List<ModbusAddress> ipAddresUInt16sList = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            ipAddresUInt16sList.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
        }

        // The string length range tops out at 32, which fits the 16 registers above: 16 registers
        // of 16 bits each hold 32 bytes.
        BasicDeviceValueType readableNameType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ValueIOSpecifier readableNameSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue readableNameDeviceValue = new DeviceValue(readableNameSpecifier, readableNameType);
        // The default must stay within the 0 to 32 length range set above. This one is 14
        // characters.
        readableNameDeviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The priorities -2 here and 2 for the RS-485 group set where these entries fall relative
        // to each other in the communications parameter list.
        readableNameDeviceValue.setListDisplayPriority(-2);
        addParameterDefinition(readableNameDeviceValue, ipAddresUInt16sList);


        // The identifiers returned here become the items of the RS-485 group, so a setting left
        // out of that list will not appear under the group heading.
        List<ValueTypeIdentifier> rs485SettingTypes = defineRs485Settings();
        ValueTypeIdentifier rs485SettingsHeading = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ValueIOSpecifier rs485settingsGroupSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(rs485settingsGroupSpecifier, rs485SettingsHeading);
        rs485SettingsGroup.setListDisplayPriority(2);
        rs485SettingsGroup.addItems(rs485SettingTypes);
        getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);

        BasicDeviceValueType readableNameType2 = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier readableNameSpecifier2 = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue readableNameDeviceValue2 = new DeviceValue(readableNameSpecifier2, readableNameType2);
        readableNameDeviceValue2.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // Hidden from display, but still mapped to holding register 20 with a default of 1, inside
        // its 0 to 1 range.
        readableNameDeviceValue2.setHidden(true);
        addParameterDefinition(readableNameDeviceValue2, new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20)));
    }

    private void defineCommunicationsRelatedVisibilityRules() {
        // Manual IPv4 settings are shown only while DHCP is disabled
        ParameterValueCompareVisibilitySubRule dhcpEnabled = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));

        // The manual address is named by a shared identifier constant, while the mask, gateway and
        // DNS entries are named by string. Each name has to match the parameter identifier it
        // controls.
        ParameterVisibilityRuleBuilder builder1 = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        builder1.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder1.build());

        ParameterVisibilityRuleBuilder builder2 = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        builder2.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder2.build());

        ParameterVisibilityRuleBuilder builder3 = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        builder3.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder3.build());

        ParameterVisibilityRuleBuilder builder4 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        builder4.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder4.build());

        ParameterVisibilityRuleBuilder builder5 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        builder5.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder5.build());
    }

    /**
     * Links measurement visibility to the controller type or cascade type selected on a channel.
     */
    private void defineControllerMeasurementRules() {
        IOMeasurementVisibilityDefinition regularController = new IOMeasurementVisibilityDefinition();
        // Regular controllers get the channel arguments (1, 2), while every cascade definition in
        // this class uses (1, 1).
        regularController.addAllowedChannels(generateChannelSpecifiers(1, 2));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        regularController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        regularController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        regularController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));
        getMeasurementHandler().addControllerVisibilityDefinition(regularController);

        // Keep these four selection types in step with the options used in
        // defineCascadeControllerScreenCombinations, so that every cascade type with an editable
        // screen also has measurement visibility.
        IOMeasurementVisibilityDefinition cascadeController = new IOMeasurementVisibilityDefinition();
        cascadeController.addAllowedChannels(generateChannelSpecifiers(1, 1));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
        // Cascade definitions are registered through a separate call from the one used for regular
        // controllers.
        getMeasurementHandler().addCascadeVisibilityDefinition(cascadeController);
    }
}
