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
 * Modbus map for the control unit. It defines two controllers' configuration parameters in holding
 * registers 2100–2126 and 2200–2226, the IPv4 visibility rules, and which controller and cascade
 * measurements are shown.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /**
     * Shared by the four CTRLR_MAXP_OPTS parameters, whose raw range is 0–1.
     */
    private ValueOptionSet disabledEnabledOptionSet;

    /**
     * Used only by CTRLR_TYPE, the parameter at offset 0 of each controller block.
     */
    private ValueOptionSet controllerTypeOptionSet;

    /**
     * Shared by the six main and auxiliary temperature, RH and CO2 input parameters.
     */
    private ValueOptionSet controllerInputSelectionSet;
    /**
     * Shared by CTRLR_M1M2_IN and CTRLR_MXM3_IN.
     */
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    /**
     * Shared by the two ROU_TYPE parameters, whose raw range is 0–2.
     */
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;



    /**
     * Ties the manual IPv4 address, mask, gateway and both DNS entries to the DHCP_ENABLED
     * parameter through one shared comparison.
     */
    private void defineCommunicationsRelatedVisibilityRules(){
        // One sub-rule instance is shared by all five IPv4 builders, so each field's visibility
        // rests on the same test, DHCP_ENABLED equal to raw 0. Changing the comparison here
        // changes all five fields.
        ParameterValueCompareVisibilitySubRule IPV4DHCPRule = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16((byte) 0)
        );

        ParameterVisibilityRuleBuilder IPV4AddressManualBuilder = new ParameterVisibilityRuleBuilder(
                ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        IPV4AddressManualBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addParameterVisibilityRule(IPV4AddressManualBuilder.build());


        ParameterVisibilityRuleBuilder IPV4MaskBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_MASK");
        IPV4MaskBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addParameterVisibilityRule(IPV4MaskBuilder.build());


        ParameterVisibilityRuleBuilder IPV4GatewayBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_GATEWAY");
        IPV4GatewayBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addParameterVisibilityRule(IPV4GatewayBuilder.build());


        ParameterVisibilityRuleBuilder IPV4DNS1AddressBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_DNS1");
        IPV4DNS1AddressBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addParameterVisibilityRule(IPV4DNS1AddressBuilder.build());


        ParameterVisibilityRuleBuilder IPV4DNS2AddressBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_DNS2");
        IPV4DNS2AddressBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addParameterVisibilityRule(IPV4DNS2AddressBuilder.build());
        
    }


    /**
     * Registers which measurements the controller and cascade views show, gated by the selected
     * type and by channel.
     */
    private void defineControllerMeasurementRules() {

        // add measurement view items
        {
            IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();

            // The controller view uses channel bounds (1, 2), the same bounds as the controller ID
            // loop in defineControllerParameters.
            visibilityDefinition.addAllowedChannels(
                    generateChannelSpecifiers(1, 2));

            // Measurements show only while the selection is one of these types. The identifiers
            // are plain strings, so a misspelling is not caught at compile time.
            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            visibilityDefinition.addVisibleMeasurement(
                    new ValueTypeIdentifier("CTRLR_ACTIVE_MODE")
            );

            visibilityDefinition.addVisibleMeasurement(
                    new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT")
            );

            visibilityDefinition.addVisibleMeasurement(
                    new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT")
            );

            getMeasurementHandler().addControllerMeasurementDefinition(
                    visibilityDefinition);
        }

        {
            IOMeasurementVisibilityDefinition visibilityDefinition1 = new IOMeasurementVisibilityDefinition();

            // The cascade view uses the narrower bounds (1, 1).
            visibilityDefinition1.addAllowedChannels(
                    generateChannelSpecifiers(1, 1));

            // Cascade selection types are listed apart from the controller types, and the cascade
            // measurements use the CCTRLR prefix rather than CTRLR.
            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));

            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));

            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));

            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            visibilityDefinition1.addVisibleMeasurement(
                    new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT")
            );

            visibilityDefinition1.addVisibleMeasurement(
                    new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT")
            );

            visibilityDefinition1.addVisibleMeasurement(
                    new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT")
            );


            // This goes through the cascade registration, not addControllerMeasurementDefinition,
            // so the two views stay separate.
            getMeasurementHandler().addCascadeMeasurementDefinition(
                    visibilityDefinition1);
        }

    }

    /**
     * Builds 27 configuration parameters for each of controllers 1 and 2 and registers each at its
     * own holding register.
     */
    private void defineControllerParameters() {

        for(int controllerID = 1; controllerID <= 2; ++controllerID) {

            // Every ID from 0 to 26 has a case below. Raising the bound without adding a case
            // registers a parameter named "UNDEFINED" that carries the fallback settings.
            for(int controllerParameterID = 0; controllerParameterID <= 26; ++controllerParameterID) {

                // Each controller owns a block of 100 holding registers starting at 2000 + 100 ×
                // controllerID, and the parameter ID is the offset inside that block. Controller 1
                // spans 2100–2126 and controller 2 spans 2200–2226. The blocks stay apart only
                // while parameter IDs stay below 100.
                int holdingRegisterOffset = 2000 + (controllerID * 100) + (controllerParameterID);

                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(holdingRegisterOffset));

                // Fallback settings for each parameter; a case overrides only what differs. The
                // fallback range is the full signed 16-bit span, -32768 to 32767.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                // All controller parameters, option lists included, use SINT_16 registers, so
                // every raw range bound and default below is built as a signed 16-bit value to
                // match.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                ValueRawData valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);

                // Every parameter is tagged as configuration for this controller's channel, except
                // CTRLR_TYPE, which case 0 retags as the controller type selection.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerID);

                switch (controllerParameterID) {
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");

                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        // CTRLR_TYPE is an option list, so the shown value comes from
                        // controllerTypeOptionSet; the raw default 0 is the stored register value.
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 4)
                        );

                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerID);

                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);

                        break;
                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);

                        break;

                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);


                        break;

                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 3)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 2)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 2)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 6)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 20),
                                ValueRawData.instantiateSigned16((short) 320)
                        );
                        // With the 1:10 scale the raw range 20–320 reads as 2.0–32.0 degrees, and
                        // the default 220 as 22.0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 220);
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 20),
                                ValueRawData.instantiateSigned16((short) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 220);

                        break;

                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 20),
                                ValueRawData.instantiateSigned16((short) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 220);
                        break;

                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 300)
                        );
                        // Raw 0–300 reads as 0.0–30.0 degrees at 1:10. The default of 10 gives 1.0
                        // degree; the M2 and M3 dead zones default to 40 and 80, that is 4.0 and
                        // 8.0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 10);
                        break;
                    case 18:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 40);
                        break;

                    case 19:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 80);
                        break;


                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 160)
                        );
                        // Raw 0–160 reads as 0.0–16.0 degrees, and the default of 160 sits at the
                        // top of that range, 16.0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 160);
                        break;
                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 160)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 160);
                        break;

                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        // The scale stays 1:1, so the raw value is seconds directly: 0–1200 s,
                        // with a default of 720 s, twelve minutes.
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1200)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 720);
                        break;

                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 24:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                }

                // Every branch below assigns this, default included, which satisfies definite
                // assignment; a new case must assign it too.
                DeviceValueType deviceValueType;

                // This switch keys on the identifier string chosen in the first switch, so every
                // name here must match it exactly. A name that matches no case falls to default
                // and becomes a BasicDeviceValueType built from the scale, unit and range.
                // Option-list branches receive only the identifier and data type, so any scale,
                // unit or range set above for those parameters is not passed to them.
                switch (valueTypeIdentifier.getIDString()) {
                    case "CTRLR_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerTypeOptionSet);
                        break;


                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeInputSelectionSet);
                    }
                    break;

                    case "CTRLR_MODECH_METHOD": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                    }
                    break;

                    case "CTRLR_SETPOINT_IN": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerSetpointInputSelectionSet);
                    }
                    break;

                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerInputSelectionSet);
                    }
                    break;

                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                    }
                    break;

                    case "CTRLR_CHANGEOVER_IN": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerChangeoverInputSelectionSet);
                    }
                    break;

                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(disabledEnabledOptionSet);
                    }
                    break;

                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                valueTypeIdentifier,
                                valueDataType,
                                valuePresentationType,
                                valueScale,
                                valueUnit,
                                valueRange
                        );

                        break;

                }

                DeviceValue deviceValue = new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType
                );

                // Every default is a signed 16-bit raw value, matching the SINT_16 data type
                // shared by all parameters.
                deviceValue.setDefaultValue(valueDefaultValue);

                addParameterDefinition(deviceValue, address);
            }
        }

    }

}
