package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map of the Proxima control unit, May 2019 version.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription
{
    /**
     * The option sets below are only read when controller parameters are built. Because they have
     * no initializer, they must be assigned before defineControllerParameters runs, or
     * setOptionSet receives Java's default null.
     */
    private ValueOptionSet disabledEnabledOptionSet;

    private ValueOptionSet controllerInputSelectionSet;

    private ValueOptionSet controllerChangeoverInputSelectionSet;

    private ValueOptionSet controllerSetpointInputSelectionSet;

    private ValueOptionSet controllerModeChangeInputSelectionSet;

    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;

    private ValueOptionSet controllerModeChangeMethodSelectionSet;

    private ValueOptionSet controllerTypeOptionSet;





    /**
     * Hides the manual network settings unless DHCP is off. Each of the five values gets its own
     * rule, and every rule holds the same DHCPDisabledRule condition.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {
        //
        // Define rules for the DHCP-dependent configuration values (Essentially: manual IP-related config values are visible in case DHCP is disabled)
        //
        ParameterValueCompareVisibilitySubRule DHCPDisabledRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                                                                                                             ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                                                                                                             ValueRawData.instantiateUnsigned16(0));


        // The one DHCPDisabledRule instance is shared by all five builders. Changing its
        // identifier, compare type or compare value changes the visibility of all five fields
        // together.
        ParameterVisibilityRuleBuilder Builder_IPV4MANUAL = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        Builder_IPV4MANUAL.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(Builder_IPV4MANUAL.build());


        ParameterVisibilityRuleBuilder Builder_IPV4MASK = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        Builder_IPV4MASK.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(Builder_IPV4MASK.build());

        ParameterVisibilityRuleBuilder Builder_IPV4GATEWAY = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        Builder_IPV4GATEWAY.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(Builder_IPV4GATEWAY.build());

        ParameterVisibilityRuleBuilder Builder_IPV4DNS1 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        Builder_IPV4DNS1.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(Builder_IPV4DNS1.build());

        ParameterVisibilityRuleBuilder Builder_IPV4DNS2 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        Builder_IPV4DNS2.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(Builder_IPV4DNS2.build());
    }

    /**
     * Registers which measurements the measurement handler shows for a plain controller and for a
     * cascade controller. It also registers which selection types allow each one.
     */
    private void defineControllerMeasurementRules()
    {
        IOMeasurementVisibilityDefinition definition_CONTROLLER = new IOMeasurementVisibilityDefinition();

        // The plain controller definition takes channel specifiers built from (1,2). The cascade
        // definition below takes (1,1).
        definition_CONTROLLER.addAllowedChannels(generateChannelSpecifiers(1,2));

        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

        definition_CONTROLLER.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        definition_CONTROLLER.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        definition_CONTROLLER.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

        // The plain and cascade definitions go to separate handler methods, so swapping the two
        // calls would attach each measurement set to the wrong kind of controller.
        getMeasurementHandler().addControllerVisibilityDefinition(definition_CONTROLLER);




        IOMeasurementVisibilityDefinition definition_CONTROLLER_CASCADE = new IOMeasurementVisibilityDefinition();

        definition_CONTROLLER_CASCADE.addAllowedChannels(generateChannelSpecifiers(1,1));

        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

        definition_CONTROLLER_CASCADE.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        definition_CONTROLLER_CASCADE.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        definition_CONTROLLER_CASCADE.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));


        getMeasurementHandler().addCascadeControllerVisibilityDefinition(definition_CONTROLLER_CASCADE);

    }


    /**
     * Builds the 27 per-channel controller configuration registers for channels 1 and 2 and adds
     * each one as a parameter definition at its holding register address.
     */
    private void defineControllerParameters()
    {
        // Channel n's block starts at 2000 + n*100, so channel 1 uses 2100-2126 and channel 2 uses
        // 2200-2226.
        final int controllerRangeStartAdress = 2000;
        // Must equal the number of case labels in the index switch (0..26). A larger value adds
        // registers that keep the "UNDEFINED" identifier, while a value above 100 would make
        // channel 1's addresses run into channel 2's block.
        final int maxIterations = 27;

        for (int channel = 1; channel <= 2; ++channel)
        {
            for (int i = 0; i <= maxIterations - 1; ++i)
            {
                // For example, channel 2 with i = 14 gives 2000 + 200 + 14 = 2214, which is
                // channel 2's CTRLR_SP_M1 register.
                ModbusAddress addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(controllerRangeStartAdress + channel*100 + i));

                // These locals are defaults for every index. Each case overrides only what
                // differs, and anything a case leaves alone keeps the value set here.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                // Every register in this block is signed 16-bit, so ranges and defaults are all
                // built with instantiateSigned16 to match.
                ValueDataType valueDataType = ValueDataType.SINT_16; // Define datatype as SINT16
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit span is the fallback range for any index whose case does
                // not set its own.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // The default specifier marks a channel configuration parameter. Only index 0
                // replaces it.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, channel);

                // The case number is the offset inside the channel's block, so reordering cases
                // moves a value to a different register address.
                switch(i)
                {
                    case 0: // Controller type selection
                        identifier = new ValueTypeIdentifier("CTRLR_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        // The controller type register is tagged as the channel's type selection
                        // rather than a plain configuration parameter.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, channel);
                        break;

                    case 1: // Controller input for the main temperature sensor
                        identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 2: // Controller input for the auxiliary temperature sensor
                        identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 3: // Controller input for the main relative humidity sensor
                        identifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 4: // Controller input for the auxiliary relative humidity sensor
                        identifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5: // Controller input for the main CO2 sensor
                        identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 6: // Controller input for the auxiliary CO2 sensor
                        identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 7: // Controller input for the setpoint
                        identifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8: // Controller control mode change method
                        identifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 9: // Controller control mode change input
                        identifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10: // Controller control mode change room unit type
                        identifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 11: // Controller control mode change input selection for M3
                        identifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12: // Controller control mode change room unit type for M3
                        identifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13: // Controller changeover input
                        identifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14: // Controller setpoint for control mode 1; °C/10
                        identifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 20-320 to 2-32
                        // Raw 220 reads as 22.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;

                    case 15: // Controller setpoint for control mode 2; °C/10
                        identifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 20-320 to 2-32
                        // Raw 220 reads as 22.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;

                    case 16:
                        identifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 20-320 to 2-32
                        // Raw 220 reads as 22.0 °C after the 1/10 scale, the same as modes 1 and
                        // 2.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;

                    case 17:
                        identifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-300 to 0-30
                        // Raw 10 reads as 1.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(10);
                        break;

                    case 18:
                        identifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-300 to 0-30
                        // Raw 40 reads as 4.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(40);
                        break;

                    case 19:
                        identifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-300 to 0-30
                        // Raw 80 reads as 8.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(80);
                        break;

                    case 20:
                        identifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-160 to 0-16
                        // Raw 160 reads as 16.0 °C, the top of the allowed range.
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;

                    case 21:
                        identifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-160 to 0-16
                        // Raw 160 reads as 16.0 °C, the top of the allowed range.
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;

                    case 22:
                        identifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // With the 1:1 scale, raw 720 means 720 seconds, within the 0-1200 second
                        // range.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;

                    case 23:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                }


                // Define the type of the current value
                DeviceValueType type;
                // This switch matches on the identifier strings set in the index switch above, so
                // both spellings must stay identical. A string that matches no case here falls to
                // the default branch and becomes a plain numeric value with no option list.
                switch(identifier.getIDString())
                {

                    // Option-list types are built from the identifier and data type only. Scale,
                    // unit and range chosen above take effect only in the default branch.
                    case "CTRLR_MAXP_OPTS_CO2":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType disabledEnabledOptionsType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = disabledEnabledOptionsType;
                        disabledEnabledOptionsType.setOptionSet(disabledEnabledOptionSet);

                        break;

                    case "CTRLR_TYPE":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerTypeOptionsType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerTypeOptionsType;
                        controllerTypeOptionsType.setOptionSet(controllerTypeOptionSet);

                        break;

                    // All six sensor input selections share controllerInputSelectionSet. The main
                    // and auxiliary inputs therefore offer the same choices.
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerInputSelectionType;
                        controllerInputSelectionType.setOptionSet(controllerInputSelectionSet);

                        break;

                    case "CTRLR_MODECH_METHOD":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerModeChangeMethodSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerModeChangeMethodSelectionType;
                        controllerModeChangeMethodSelectionType.setOptionSet(controllerModeChangeMethodSelectionSet);

                        break;

                    case "CTRLR_SETPOINT_IN":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerSetpointInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerSetpointInputSelectionType;
                        controllerSetpointInputSelectionType.setOptionSet(controllerSetpointInputSelectionSet);

                        break;

                    // The M3 and M1/M2 mode change inputs share one option set, and so do the two
                    // room unit type registers below.
                    case "CTRLR_MXM3_IN":
                    case "CTRLR_M1M2_IN":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerModeChangeInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerModeChangeInputSelectionType;
                        controllerModeChangeInputSelectionType.setOptionSet(controllerModeChangeInputSelectionSet);

                        break;

                    case "CTRLR_MXM3_ROU_TYPE":
                    case "CTRLR_M1M2_ROU_TYPE":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerRoomUnitChangeInputTypeSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerRoomUnitChangeInputTypeSelectionType;
                        controllerRoomUnitChangeInputTypeSelectionType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

                        break;

                    case "CTRLR_CHANGEOVER_IN":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerChangeoverInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerChangeoverInputSelectionType;
                        controllerChangeoverInputSelectionType.setOptionSet(controllerChangeoverInputSelectionSet);

                        break;

                    // Reached by the setpoints, dead zones, heating and cooling ranges and the
                    // integral time, and by any index left as "UNDEFINED". It is the only branch
                    // that uses the scale, unit and range chosen above.
                    default:
                        // Assign a BasicDeviceValueType device value type
                        type = BasicDeviceValueType.instatiateWithExplicitRange(identifier, valueDataType, presentationType, scale, unit, valueRange);
                        break;
                }

                // Create the final parameter definition
                DeviceValue param = new DeviceValue(specifier, type);

                // The default is set on the DeviceValue, not on its type. Option-list parameters
                // that share an option set still keep their own defaults.
                param.setDefaultValue(defaultValue);

                // Link the parameter to the Modbus register address where it is located
                addParameterDefinition(param, addr);
            }
        }
    }
}
