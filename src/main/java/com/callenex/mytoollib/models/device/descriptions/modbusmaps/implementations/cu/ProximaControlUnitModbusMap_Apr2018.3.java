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
 * ModbusMapDescription implementation for the Proxima control units.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * defineControllerParameters reads these option sets when it builds each parameter, so every
     * set used there must hold its value before that method runs.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;

    /**
     * Registers the visibility rules for the network settings. Each target value gets its own
     * builder and rule, and every rule holds the same DHCP comparison.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {

        // Manual IP settings are shown only while DHCP is disabled
        ParameterValueCompareVisibilitySubRule dhcpEnabledRule = new ParameterValueCompareVisibilitySubRule
            (
                new ValueTypeIdentifier("DHCP_ENABLED"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0)
            );

        // The one sub-rule object is added to all five builders, so changing its comparison value
        // changes the visibility of address, mask, gateway and both DNS fields together.
        ParameterVisibilityRuleBuilder ipv4AddressRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        ipv4AddressRuleBuilder.addRule(dhcpEnabledRule);
        // A rule counts only once it has been built and added to the value collection. A builder
        // that is filled but never added has no effect.
        getDeviceValueCollection().addParameterVisibilityRule(ipv4AddressRuleBuilder.build());

        ParameterVisibilityRuleBuilder maskRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        maskRuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(maskRuleBuilder.build());

        ParameterVisibilityRuleBuilder gatewayRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        gatewayRuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(gatewayRuleBuilder.build());

        ParameterVisibilityRuleBuilder dns1RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        dns1RuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(dns1RuleBuilder.build());

        ParameterVisibilityRuleBuilder dns2RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        dns2RuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addParameterVisibilityRule(dns2RuleBuilder.build());

    }

    /**
     * Sets which measurements are shown for the controller outputs and for the cascade controller.
     * The channel lists here have to match the channels for which parameters are defined.
     */
    private void defineControllerMeasurementRules()
    {

        // Visibility definitions for controller outputs
        {
            // Channels 1..2 match the controller loop in defineControllerParameters. If more
            // controllers are added there, this range has to grow as well.
            IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();

            // Add all controllers
            visibilityDefinition.addAllowedChannels
                (
                    generateChannelSpecifiers(1, 2)
                );

            // The option identifiers are given by name, so they must be spelled exactly as in the
            // option set they refer to.
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            // Add to list of visible values
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

            // Controller definitions go to the controller list and the cascade definition goes to
            // a separate list. Swapping the two add calls would attach the measurements to the
            // wrong function.
            getMeasurementHandler().addControllerVisibilityDefinition(visibilityDefinition);
        }

        // Visibility definitions for controller cascade
        {
            // The cascade covers only channel 1, unlike the controller block above, which covers
            // channels 1 and 2.
            IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();

            // Allowed channels
            visibilityDefinition.addAllowedChannels
                (
                    generateChannelSpecifiers(1, 1)
                );

            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            // Add to list of visible values
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addCascadeVisibilityDefinition(visibilityDefinition);
        }

    }

    /**
     * Builds the parameter table for controllers 1 and 2. Parameter n of controller c sits at
     * holding register 2000 + c*100 + n, so controller 1 uses 2100..2126 and controller 2 uses
     * 2200..2226. Each parameter is one signed 16-bit register, which is why consecutive offsets
     * never overlap.
     */
    private void defineControllerParameters()
    {

        // Loop for controllers
        for(int channelIterator = 1; channelIterator<=2; channelIterator++)
        {
            // Loop for parameters
            for(int parameterIterator = 0; parameterIterator<=26; parameterIterator++)
            {

                // Registers start at 2000, 100 registers per controller
                int calculatedAddress = 2000 + channelIterator*100 + parameterIterator;

                // Definition variables, initialized with default values
                ModbusAddress mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(calculatedAddress));
                ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED");
                // All controller parameters are signed 16-bit. Both the default range and the
                // option-list types take this data type, so changing it here affects every
                // parameter.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // This is the fallback for any numeric case that sets no range of its own: the
                // full signed 16-bit span, -32768..32767.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768),ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter uses the configuration specifier for its channel unless its case
                // replaces it. Only CTRLR_TYPE does, which lets it be found as the controller type
                // selection.
                ValueIOSpecifier ioSpecifierUsed = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, channelIterator);


                // The case number is the register offset, so moving a block to another case moves
                // that parameter to another register. Cases 0..26 match the loop bound exactly, so
                // the default branch is never reached and every parameter gets a real id instead
                // of UNDEFINED.
                switch(parameterIterator)
                {
                    case 0:

                        valueID = new ValueTypeIdentifier("CTRLR_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(4));
                        // This specifier marks the register that selects the controller type. The
                        // raw range 0..4 is the span of the controller type options.
                        ioSpecifierUsed = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, channelIterator);
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        // Every case ends in a break. Without one, the next case would overwrite
                        // the id, range and default, and two registers would end up describing the
                        // same parameter.
                        break;
                    case 1:

                        valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 2:

                        valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 3:

                        valueID = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 4:

                        valueID = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 5:

                        valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 6:

                        valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 7:

                        valueID = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 8:

                        valueID = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(3));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 9:

                        valueID = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 10:

                        valueID = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 11:

                        valueID = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 12:

                        valueID = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 13:

                        valueID = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 14:

                        valueID = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Values are stored in tenths of a degree through SCALE_1_PER_10. The raw
                        // range 20..320 shows as 2.0..32.0 degrees, and the default 220 shows as
                        // 22.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        break;
                    case 15:

                        valueID = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        break;
                    case 16:

                        valueID = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        break;
                    case 17:

                        valueID = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The dead zones share the 0..300 raw range (0.0..30.0 degrees) but have
                        // different defaults: 10, 40 and 80 raw, that is 1.0, 4.0 and 8.0 degrees
                        // for M1, M2 and M3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(10);

                        break;
                    case 18:

                        valueID = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(40);

                        break;
                    case 19:

                        valueID = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(80);

                        break;
                    case 20:

                        valueID = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 0..160 is 0.0..16.0 degrees, and the default of 160 puts this value
                        // at the top of its range. The cooling entry uses the same numbers.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);

                        break;
                    case 21:

                        valueID = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);

                        break;
                    case 22:

                        valueID = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // No scale is set, so the raw value is whole seconds: 0..1200 s, with a
                        // default of 720 s, which is 12 minutes.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(720);

                        break;
                    case 23:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 24:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 25:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 26:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    default:

                        break;
                }

                // Apply special options where applicable
                DeviceValueType deviceValueType;
                // Keys on the id strings set in the switch above, and they must match exactly. A
                // misspelled or new id that has no case here falls to the default and becomes a
                // plain numeric value, not an option list.
                switch(valueID.getIDString())
                {
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":

                        // Option-list values are built from the id and data type only. The option
                        // set, not the range, scale or unit from the first switch, decides what
                        // can be chosen, so editing those fields for an option-list id changes
                        // nothing.
                        SingleOptionListDeviceValueType inputTypeDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        inputTypeDeviceValueType.setOptionSet(controllerInputSelectionSet);
                        deviceValueType = inputTypeDeviceValueType;

                        break;
                    case "CTRLR_TYPE":

                        SingleOptionListDeviceValueType controllerTypeDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        controllerTypeDeviceValueType.setOptionSet(controllerTypeOptionSet);
                        deviceValueType = controllerTypeDeviceValueType;

                        break;
                    case "CTRLR_SETPOINT_IN":

                        SingleOptionListDeviceValueType setpointInputDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        setpointInputDeviceValueType.setOptionSet(controllerSetpointInputSelectionSet);
                        deviceValueType = setpointInputDeviceValueType;

                        break;
                    case "CTRLR_MODECH_METHOD":

                        SingleOptionListDeviceValueType modeChangeMethodDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        modeChangeMethodDeviceValueType.setOptionSet(controllerModeChangeMethodSelectionSet);
                        deviceValueType = modeChangeMethodDeviceValueType;

                        break;
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":

                        SingleOptionListDeviceValueType roomUnitTypeDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        roomUnitTypeDeviceValueType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        deviceValueType = roomUnitTypeDeviceValueType;

                        break;
                    case "CTRLR_MXM3_IN":
                    case "CTRLR_M1M2_IN":

                        SingleOptionListDeviceValueType modeChangeInputDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        modeChangeInputDeviceValueType.setOptionSet(controllerModeChangeInputSelectionSet);
                        deviceValueType = modeChangeInputDeviceValueType;

                        break;
                    case "CTRLR_CHANGEOVER_IN":

                        SingleOptionListDeviceValueType changeoverInputDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        changeoverInputDeviceValueType.setOptionSet(controllerChangeoverInputSelectionSet);
                        deviceValueType = changeoverInputDeviceValueType;

                        break;
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2":

                        SingleOptionListDeviceValueType maxLimitStopDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        maxLimitStopDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                        deviceValueType = maxLimitStopDeviceValueType;

                        break;
                    default:

                        // Only this branch uses presentation, scale, unit and range, so these
                        // numeric settings take effect only for ids that are not listed as option
                        // lists above.
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange
                            (
                                valueID,
                                valueDataType,
                                valuePresentationType,
                                valueScale,
                                valueUnit,
                                valueRange
                            );

                        break;
                }

                // Assemble
                DeviceValue controllerParameterValue = new DeviceValue(ioSpecifierUsed, deviceValueType);
                // The default is a raw register value in the same units as the range, so a
                // setpoint default is written as 220, not 22.0.
                controllerParameterValue.setDefaultValue(defaultValue);
                // The register address comes from the loop counters, not from the value, so each
                // definition is tied to one controller and one offset.
                addParameterDefinition(controllerParameterValue, mbAddr);

            }
        }

    }

}
