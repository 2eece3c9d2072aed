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
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Modbus map for the Proxima control unit. It holds the IPv4 visibility rules tied to DHCP, the
 * visibility of controller and cascade measurements, and the holding-register parameters for two
 * controllers.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription
{
    /**
     * The option sets below are read when defineControllerParameters runs. They must be assigned
     * before that call, or null is handed to setOptionSet.
     */
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet disabledEnabledOptionSet;

    /**
     * The manual IPv4 address, mask, gateway and both DNS entries are shown only while
     * DHCP_ENABLED reads 0.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {
        // This one sub-rule instance is shared by all five builders. Changing it changes the
        // condition for every manual network field at once.
        ParameterValueCompareVisibilitySubRule dhcpIsEquals0 = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));

        // The manual address is keyed by the ValueTypeIdentifier constant, while the others use
        // plain strings. Both must name the same identifiers the device value collection uses.
        ParameterVisibilityRuleBuilder manualAdressIp4 = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        manualAdressIp4.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addParameterVisibilityRule(manualAdressIp4.build());

        ParameterVisibilityRuleBuilder mask = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        mask.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addParameterVisibilityRule(mask.build());

        ParameterVisibilityRuleBuilder gateway = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        gateway.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addParameterVisibilityRule(gateway.build());

        ParameterVisibilityRuleBuilder dns1 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        dns1.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addParameterVisibilityRule(dns1.build());

        ParameterVisibilityRuleBuilder dns2 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        dns2.addRule(dhcpIsEquals0);
        getDeviceValueCollection().addParameterVisibilityRule(dns2.build());
    }

    /**
     * Decides which live measurements appear for the controllers and for the cascade, depending on
     * which type option is selected.
     */
    private void defineControllerMeasurementRules()
    {
        //Normal controllers
        IOMeasurementVisibilityDefinition controllerAllTypesVisibilityDefinition = new IOMeasurementVisibilityDefinition();

        // The bounds 1 and 2 match the two controllers looped over in defineControllerParameters.
        // Keep them in step if the controller count changes.
        controllerAllTypesVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,2));
        // Any of these four controller types makes the measurements below visible. A selected type
        // not listed here shows none of them.
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        controllerAllTypesVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

        controllerAllTypesVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        controllerAllTypesVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        controllerAllTypesVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

        getMeasurementHandler().addControllerMeasurementVisibilityDefinition(controllerAllTypesVisibilityDefinition);

        //Cascades
        IOMeasurementVisibilityDefinition cascadeVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // The cascade accepts channel 1 only, unlike the two controller channels above.
        cascadeVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,1));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        cascadeVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

        cascadeVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        cascadeVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        cascadeVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

        getMeasurementHandler().addCascadeMeasurementVisibilityDefinition(cascadeVisibilityDefinition);
    }

    /**
     * Registers 27 parameters, ids 0 to 26, for each of controllers 1 and 2, which gives 54
     * holding registers in all.
     */
    private void defineControllerParameters()
    {
        for (int controllerId = 1; controllerId <= 2; controllerId++)
        {
            // The parameter id must stay below 100. At 100 or more the address would run into the
            // next controller's block, and the ids not handled in the first switch would register
            // as UNDEFINED.
            for (int parameterId = 0; parameterId <= 26; parameterId++)
            {
                // Each controller gets its own block of 100 addresses. Controller 1 uses 2100 to
                // 2126 and controller 2 uses 2200 to 2226. For example, controller 2 with
                // parameter 14 gives 2000 + 200 + 14 = 2214.
                int address = 2000 + (controllerId * 100) + parameterId;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(address));

                // These defaults apply to any id the switch does not handle: signed 16-bit,
                // numeric, 1:1 scale, unitless, full int16 range, default 0. Each case overrides
                // only what differs.
                ValueTypeIdentifier valueType = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentation = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // This covers the whole signed 16-bit span, so a parameter that keeps it, such as
                // CTRLR_TEMP_IN_MAIN, gets no narrower bound here.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));

                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter is tagged as a configuration parameter of its controller
                // channel. Only case 0 replaces this tag.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerId);

                switch(parameterId)
                {
                    case 0:
                        valueType = new ValueTypeIdentifier("CTRLR_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        // The type selection gets its own specifier kind. This is the one
                        // parameter whose specifier differs from CONTROLLER_CONF_PARAMETER.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerId);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        valueType = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        valueType = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        valueType = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        valueType = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 5:
                        valueType = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 6:
                        valueType = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7:
                        valueType = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        valueType = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        // CTRLR_MODECH_METHOD becomes an option list in the second switch, and
                        // that type receives neither this scale nor the range.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        valueType = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        valueType = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        valueType = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        valueType = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        valueType = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        valueType = new ValueTypeIdentifier("CTRLR_SP_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The values are stored in tenths of a degree. The range 20 to 320 means
                        // 2.0 to 32.0 degrees, and the default 220 means 22.0 degrees. The same
                        // holds for the M2 and M3 setpoints.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;
                    case 15:
                        valueType = new ValueTypeIdentifier("CTRLR_SP_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;
                    case 16:
                        valueType = new ValueTypeIdentifier("CTRLR_SP_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;
                    case 17:
                        valueType = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The range 0 to 300 in tenths means 0.0 to 30.0 degrees. The defaults
                        // differ by mode: 10, 40 and 80, which are 1.0, 4.0 and 8.0 degrees for
                        // M1, M2 and M3.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(10);
                        break;
                    case 18:
                        valueType = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(40);
                        break;
                    case 19:
                        valueType = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(80);
                        break;
                    case 20:
                        // The identifier is spelled CTRLT_ here, unlike the CTRLR_ prefix on the
                        // rest. Lookups elsewhere must use this exact string.
                        valueType = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The range 0 to 160 in tenths means 0.0 to 16.0 degrees. The default sits
                        // at the maximum, 16.0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;
                    case 21:
                        valueType = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;
                    case 22:
                        valueType = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // This one has a 1:1 scale, so the values are whole seconds, from 0 to
                        // 1200. The default 720 s is 12 minutes.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    case 23:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 26:
                        valueType = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                }

                DeviceValueType deviceValueType;
                // The identifier string picks the value type. A name changed in the first switch
                // must be changed here as well. Otherwise it falls to the default branch and
                // becomes a plain numeric value.
                switch(valueType.getIDString())
                {
                    case "CTRLR_TYPE":
                        // Option-list types are built only from the identifier and the data type.
                        // The presentation, scale, unit and range set above reach only the
                        // parameters in the default branch.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerTypeOptionSet);
                        break;

                    // All six measurement-source selections share one option set.
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerInputSelectionSet);
                        break;

                    case "CTRLR_MODECH_METHOD":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                        break;

                    // Both mode-change inputs share one option set, and both room-unit types share
                    // the next one.
                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerModeChangeInputSelectionSet);
                        break;

                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        break;

                    case "CTRLR_CHANGEOVER_IN":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerChangeoverInputSelectionSet);
                        break;

                    case "CTRLR_SETPOINT_IN":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(controllerSetpointInputSelectionSet);
                        break;

                    // The four MAXP options share the disabled/enabled set, which matches their 0
                    // to 1 range above.
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueType, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;

                    // Only the setpoints, dead zones, heating and cooling ranges and the integral
                    // time reach this branch, since every other id above is an option list.
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueType, dataType, presentation, scale, unit, range);
                }

                // The default value is set on the DeviceValue, not on its type, so the option-list
                // parameters also get their default of 0.
                DeviceValue deviceValue = new DeviceValue(specifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);
                // Each parameter is registered with its address computed above, so every
                // (controller, parameter) pair maps to a distinct register.
                this.addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }
}
