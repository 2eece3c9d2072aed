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
 * Modbus map for this control unit. It covers IPv4 field visibility tied to DHCP, measurement
 * visibility per controller type, and the configuration parameters of controllers 1 and 2 held in
 * holding registers.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    /**
     * Each PARAM_CTRIDX value is both a register offset inside a controller's block and a case
     * label in defineControllerParameters. The values must stay unique and fill 0 to 26 without
     * gaps, because the loop there walks every offset in that range.
     */
    private static final int PARAM_CTRIDX_TYPE = 0;


    private static final int PARAM_CTRIDX_TEMPERATURE_IN_MAIN = 1;
    private static final int PARAM_CTRIDX_TEMPERATURE_IN_AUX = 2;
    private static final int PARAM_CTRIDX_RH_IN_MAIN = 3;
    private static final int PARAM_CTRIDX_RH_IN_AUX = 4;
    private static final int PARAM_CTRIDX_CO2_IN_MAIN = 5;
    private static final int PARAM_CTRIDX_CO2_IN_AUX = 6;
    private static final int PARAM_CTRIDX_SETPOINT_IN = 7;

    private static final int PARAM_CTRIDX_ROOMUNIT_CHANGE_METHOD = 8;
    private static final int PARAM_CTRIDX_ROOMUNIT_CHANGE_IN = 9;
    private static final int PARAM_CTRIDX_ROOMUNIT_CHANGE_ROUTYPE = 10;
    private static final int PARAM_CTRIDX_ROOMUNIT_3_CHANGE_IN = 11;
    private static final int PARAM_CTRIDX_ROOMUNIT_3_CHANGE_ROUTYPE = 12;

    private static final int PARAM_CTRIDX_CHANGEOVER_IN = 13;

    private static final int PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT = 14;
    private static final int PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_ECO = 15;
    private static final int PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_COMFORT = 16;

    private static final int PARAM_CTRIDX_DB_TEMP_RU = 17;
    private static final int PARAM_CTRIDX_DB_TEMP_RU_ECO = 18;
    private static final int PARAM_CTRIDX_DB_TEMP_RU_COMFORT = 19;

    private static final int PARAM_CTRIDX_OUTPUT_RANGE_HEATING = 20;
    private static final int PARAM_CTRIDX_OUTPUT_RANGE_COOLING = 21;
    private static final int PARAM_CTRIDX_INTEGRAL_TIME = 22;

    private static final int PARAM_CTRIDX_MAXP_OPTS_HEATING = 23;
    private static final int PARAM_CTRIDX_MAXP_OPTS_COOLING = 24;
    private static final int PARAM_CTRIDX_MAXP_OPTS_RH = 25;
    private static final int PARAM_CTRIDX_MAXP_OPTS_CO2 = 26;



    // Value configuration elements shared between both controllers
    private ValueOptionSet controllerTypeOptionSet;

    /**
     * The option sets are read by defineControllerParameters and handed to every matching
     * parameter of both controllers. They must therefore be populated before that method runs.
     */
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;

    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;

    /**
     * Options for the four CTRLR_MAXP_OPTS parameters, whose raw range is 0 to 1.
     */
    private ValueOptionSet disabledEnabledOptionSet;

    /**
     * Makes the manual IPv4 fields visible only while DHCP_ENABLED reads 0. One sub-rule instance
     * is added to all five builders, and each builder is committed to the device value collection
     * as its own rule.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {
        // This structure is likely to be reused... So instantiate a sub rule to be reused.
        ParameterValueCompareVisibilitySubRule parameterRangeCompareVisibilitySubRuleDHCP = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0));

        // IPv4 Manual IP
        ParameterVisibilityRuleBuilder IPV4_ManualRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        IPV4_ManualRuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addParameterVisibilityRule(IPV4_ManualRuleBuilder.build());


        ParameterVisibilityRuleBuilder IPV4_MaskRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        IPV4_MaskRuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addParameterVisibilityRule(IPV4_MaskRuleBuilder.build());


        ParameterVisibilityRuleBuilder IPV4_GatewayRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        IPV4_GatewayRuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addParameterVisibilityRule(IPV4_GatewayRuleBuilder.build());


        ParameterVisibilityRuleBuilder IPV4_DNS1RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        IPV4_DNS1RuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addParameterVisibilityRule(IPV4_DNS1RuleBuilder.build());


        ParameterVisibilityRuleBuilder IPV4_DNS2RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        IPV4_DNS2RuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addParameterVisibilityRule(IPV4_DNS2RuleBuilder.build());
    }

    /**
     * Registers two measurement visibility definitions: one for the four plain controller types on
     * either channel, and one for the four cascade types on channel 1 only.
     */
    private void defineControllerMeasurementRules() {

        {
            // If only the main controller is active, add the following measurements:
            // Heating out, cooling out, active mode report(?)

            IOMeasurementVisibilityDefinition mainController = new IOMeasurementVisibilityDefinition();

            mainController.addAllowedChannels(generateChannelSpecifiers(1, 2));  // Both controller instances

            // Must define as allowed, if the main controller:
            // ... is not a cascade type, this has to be assigned to allowed types.
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            mainController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));

            mainController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
            mainController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

            // Registered as a controller definition; the cascade block below registers through
            // addCascadeMeasurementDefinition instead.
            getMeasurementHandler().addControllerMeasurementDefinition(mainController);
        }


        {
            // If combined with cascade, add the following measurements:
            // Heating out, cooling out, (active mode must be visible from the previous definition) and cascade setpoint

            // Define when to add cascade
            IOMeasurementVisibilityDefinition cascadeController = new IOMeasurementVisibilityDefinition();

            cascadeController.addAllowedChannels(generateChannelSpecifiers(1, 1));  // Cascade can ONLY be in instance 1

            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            // The cascade current setpoint is listed only in this definition, not in the plain
            // controller one above.
            cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));

            cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
            cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addCascadeMeasurementDefinition(cascadeController);
        }
    }

    /**
     * Defines 27 parameters for each of controllers 1 and 2, 54 in all. Each one gets a holding
     * register, a specifier carrying the controller number, and either an option-list or a basic
     * numeric value type.
     */
    private void defineControllerParameters() {
        // Each controller has the same parameters and value types
        // Because of that, the parameter definition can iterate through both at the same time, using
        // an index to generate both identifiers and modbus addressing...
        for (int cidx = 1; cidx <= 2; cidx++) {
            // Offsets 0 to 26 are exactly the PARAM_CTRIDX constants, and each has a case below. A
            // new parameter needs a constant, a case and a higher bound here. The register is 2000
            // + 100 * controller + offset: controller 1 offset 14 is 2114, and controller 2 offset
            // 26 is 2226. Each controller uses 27 registers of its 100-register block.
            for (int idx = 0; idx <= 26; idx++) {

                // Controller n has its registers from 2000 + n * 100 onwards
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(2000 + (100 * cidx) + (idx))
                );


                // Every offset in the loop range has a case below, so this placeholder is always
                // replaced. A parameter without a case would keep this identifier and fall through
                // to the basic type in the second switch.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");

                // This is never reassigned, so every parameter, option lists included, is a signed
                // 16-bit register value. All raw limits and defaults below must fit -32768 to
                // 32767.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Full signed 16-bit range. A case that sets no range keeps it.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);

                // Every parameter starts with this configuration-parameter specifier. Only
                // CTRLR_TYPE swaps in a type-selection specifier, and it keeps the same controller
                // number.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, cidx);  // The IO specifier holds the controller number information
                {
                    // These locals are declared inside the loop, so each offset starts from the
                    // values above and nothing carries over between offsets. A case overrides only
                    // what it sets; the rest keeps those starting values.
                    switch (idx) {
                        case PARAM_CTRIDX_TYPE:
                            identifier = new ValueTypeIdentifier("CTRLR_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));

                            specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, cidx);

                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_TEMPERATURE_IN_MAIN:
                            identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_TEMPERATURE_IN_AUX:
                            identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_RH_IN_MAIN:
                            identifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_RH_IN_AUX:
                            identifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_CO2_IN_MAIN:
                            identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_CO2_IN_AUX:
                            identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_SETPOINT_IN:
                            identifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        // The case order differs from the offsets; the constant, not the position,
                        // picks the register. Raw values are tenths of a degree: 20 to 320 is 2.0
                        // to 32.0 degrees, and the default 220 is 22.0 degrees. M1, M2 and M3
                        // share these limits.
                        case PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT:
                            identifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(220);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_ECO:
                            identifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(220);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_COMFORT:
                            identifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(220);
                            break;

                        case PARAM_CTRIDX_ROOMUNIT_CHANGE_METHOD:
                            identifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_CHANGE_IN:
                            identifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_ROOMUNIT_CHANGE_ROUTYPE:
                            identifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_3_CHANGE_IN:
                            identifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_ROOMUNIT_3_CHANGE_ROUTYPE:
                            identifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_CHANGEOVER_IN:
                            identifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;


                        // Dead zones are also in tenths of a degree, ranging from 0.0 to 30.0. The
                        // defaults are 1.0, 4.0 and 8.0 degrees for M1, M2 and M3.
                        case PARAM_CTRIDX_DB_TEMP_RU:
                            identifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(10);
                            break;
                        case PARAM_CTRIDX_DB_TEMP_RU_ECO:
                            identifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(40);
                            break;
                        case PARAM_CTRIDX_DB_TEMP_RU_COMFORT:
                            identifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(80);
                            break;

                        // Tenths of a degree: 0 to 160 is 0.0 to 16.0 degrees, and the default
                        // sits at the top of the range. Cooling below uses the same limits.
                        case PARAM_CTRIDX_OUTPUT_RANGE_HEATING:
                            identifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(160);
                            break;

                        case PARAM_CTRIDX_OUTPUT_RANGE_COOLING:
                            identifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(160);
                            break;

                        // The scale stays 1 per 1, so the raw value is seconds. The default of 720
                        // s is 12 minutes, and the maximum of 1200 s is 20 minutes.
                        case PARAM_CTRIDX_INTEGRAL_TIME:
                            identifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                            unit = new ValueUnit(ValueUnit.Type.SECOND);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                            defaultValue = ValueRawData.instantiateSigned16(720);
                            break;

                        // Raw 0 or 1, presented through disabledEnabledOptionSet; the three cases
                        // below are the same.
                        case PARAM_CTRIDX_MAXP_OPTS_HEATING:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_MAXP_OPTS_COOLING:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_MAXP_OPTS_RH:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_MAXP_OPTS_CO2:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                    }


                    DeviceValueType valueType;


                    // Dispatch is on the identifier string set by the first switch, so each name
                    // here must match it exactly. A name that matches no case becomes a basic
                    // numeric value without any warning. Only the default branch uses presentation
                    // type, scale, unit and range. Option-list types are built from identifier and
                    // data type alone, so changing those fields above affects only identifiers
                    // that reach the default branch.
                    switch (identifier.getIDString()) {
                        case "CTRLR_TYPE":
                            // Special case for this identifier:
                            // Uses an option set to define available options.
                            SingleOptionListDeviceValueType cuTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = cuTypeValueType;


                            cuTypeValueType.setOptionSet(controllerTypeOptionSet);
                            break;


                        // All six measurement-input selectors share one option set; the setpoint
                        // input below has its own.
                        case "CTRLR_TEMP_IN_MAIN":
                        case "CTRLR_TEMP_IN_AUX":
                        case "CTRLR_RH_IN_MAIN":
                        case "CTRLR_RH_IN_AUX":
                        case "CTRLR_CO2_IN_MAIN":
                        case "CTRLR_CO2_IN_AUX":

                            SingleOptionListDeviceValueType inputTypeSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = inputTypeSelector;


                            inputTypeSelector.setOptionSet(controllerInputSelectionSet);
                            break;


                        case "CTRLR_SETPOINT_IN":
                            SingleOptionListDeviceValueType setpointInputTypeSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = setpointInputTypeSelector;


                            setpointInputTypeSelector.setOptionSet(controllerSetpointInputSelectionSet);
                            break;


                        // Both room unit type parameters share one option set, as do the two
                        // mode-change input selectors further down.
                        case "CTRLR_M1M2_ROU_TYPE":
                        case "CTRLR_MXM3_ROU_TYPE":
                            SingleOptionListDeviceValueType rouTypeSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = rouTypeSelector;


                            rouTypeSelector.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                            break;


                        case "CTRLR_MODECH_METHOD":
                            SingleOptionListDeviceValueType changeMethodSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = changeMethodSelector;


                            changeMethodSelector.setOptionSet(controllerModeChangeMethodSelectionSet);
                            break;



                        case "CTRLR_M1M2_IN":
                        case "CTRLR_MXM3_IN":
                            SingleOptionListDeviceValueType mChangeInputSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = mChangeInputSelector;


                            mChangeInputSelector.setOptionSet(controllerModeChangeInputSelectionSet);
                            break;


                        case "CTRLR_CHANGEOVER_IN":
                            SingleOptionListDeviceValueType changeoverInputTypeSelectionSet = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = changeoverInputTypeSelectionSet;


                            changeoverInputTypeSelectionSet.setOptionSet(controllerChangeoverInputSelectionSet);
                            break;


                        case "CTRLR_MAXP_OPTS_HEATING":
                        case "CTRLR_MAXP_OPTS_COOLING":
                        case "CTRLR_MAXP_OPTS_RH":
                        case "CTRLR_MAXP_OPTS_CO2":
                            SingleOptionListDeviceValueType enabledDisabledConfSelectionSet = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = enabledDisabledConfSelectionSet;


                            enabledDisabledConfSelectionSet.setOptionSet(disabledEnabledOptionSet);
                            break;

                        default:
                            // Plain numeric parameters land here: setpoints, dead zones, output
                            // ranges and integral time. Each uses the scale, unit and range set in
                            // the first switch.
                            valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                    }


                    // A new value is built for every controller and offset. The specifier carries
                    // the controller number, which tells apart the two controllers' parameters
                    // that share an identifier.
                    DeviceValue parameter = new DeviceValue(specifier, valueType);
                    parameter.setDefaultValue(defaultValue);

                    // Pairs the parameter with its register; for example, controller 2 offset 0
                    // maps to 2200.
                    addParameterDefinition(parameter, modbusAddress);
                }
            }
        }
    }

}
