package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map of the per-controller configuration parameters. Each of the two controllers gets a
 * block of holding registers with a fixed layout of 34 slots.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    //  ----------- VALUE OPTION SETS ---------------------


    private ValueOptionSet disabledEnabledOptionSet;
    /**
     * These sets are read when defineControllerParameters builds each option-list type. They must
     * therefore be assigned before that call; assigning a new set afterwards does not reach value
     * types that are already created.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;

    //  ----------- MODBUS ADDRESS BLOCK DEFINITION -------------

    private void defineControllerParameters() {

        ModbusAddress modbusAddress;

        // The value is overwritten at the start of each controller pass, so the initial 0 is never
        // used for an address.
        int offset = 0;
        for (int controllerIndex = 1; controllerIndex <= 2; controllerIndex++) {
            // Controller blocks start at 2000 plus 100 per controller, so controller 1 uses
            // holding registers 2100..2133 and controller 2 uses 2200..2233; register 14 of
            // controller 2, for example, lands at 2214.
            offset = 2000 + controllerIndex *100;

            // The index runs from 0 to 33 inclusive, 34 slots per controller. Indices 27 and 28
            // are skipped below, so 32 parameters are defined per controller.
            for (int registerIndex = 0; registerIndex <= 33; registerIndex++) {

                // The address is created before the switch because the self-registering case 33
                // uses it as well.
                modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(offset + registerIndex));

                //defaults
                ValueTypeIdentifier paramName = new ValueTypeIdentifier("UNDEFINED");
                // Every range and default below is built with instantiateSigned16 so that it
                // matches this data type.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentType = ValuePresentationType.NUMERIC;

                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

                ValueRange valueRange = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16((int) -32768),
                        ValueRawData.instantiateSigned16((int) 32767)
                );

                ValueRawData defaultValue = ValueRawData.instantiateSigned16((int) 0);
                // The channel specifier ties each parameter to its controller index. Only register
                // 0 replaces it, switching to CONTROLLER_TYPE_SELECTION.
                ValueIOSpecifier paramSpecification = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerIndex);
                int displayPriority = 0;


                // Every index from 0 to 33 has a case, so the UNDEFINED name only survives if a
                // case is removed.
                switch (registerIndex) {

                    case 0: {
                        paramName = new ValueTypeIdentifier("CTRLR_TYPE");


                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 4)
                        );
                        // Register 0 is the only one whose specifier type differs from
                        // CONTROLLER_CONF_PARAMETER.
                        paramSpecification = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerIndex);

                        // The default depends on the controller: controller 1 gets 3 and
                        // controller 2 gets 0. Only channels 1 and 2 are given, matching the
                        // bounds of the outer loop, so widening that loop means adding entries to
                        // every builder of this kind.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 3))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);

                        displayPriority = 1;
                        break;
                    }
                    case 1: {
                        paramName = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        // The main temperature input defaults to 7 on controller 1 and to 0 on
                        // controller 2. The auxiliary input defaults to 0 on both controllers.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);

                        displayPriority = 2;
                        break;
                    }
                    case 2: {
                        paramName = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The input selectors in registers 2..7, 9 and 11 share the bounds 0..8,
                        // with the changeover input at 0..6. These bounds go into the value type
                        // only if the name reaches the default branch below.
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);

                        displayPriority = 3;
                        break;
                    }
                    case 3: {
                        paramName = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );

                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);


                        displayPriority = 4;
                        break;
                    }
                    case 4: {
                        paramName = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );

                        defaultValue = ValueRawData.instantiateSigned16((int) 0);

                        displayPriority = 5;
                        break;
                    }
                    case 5: {
                        paramName = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);
                        displayPriority = 6;
                        break;
                    }
                    case 6: {
                        paramName = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );

                        defaultValue = ValueRawData.instantiateSigned16((int) 0);

                        displayPriority = 7;
                        break;
                    }
                    case 7: {
                        paramName = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );

                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);

                        displayPriority = 8;
                        break;
                    }
                    case 8: {
                        paramName = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 3)
                        );

                        // The mode change method defaults to 3 on controller 1 and to 0 on
                        // controller 2, within 0..3.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 3))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);

                        displayPriority = 9;
                        break;
                    }
                    case 9: {
                        paramName = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 2))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);


                        displayPriority = 10;
                        break;
                    }
                    case 10: {
                        paramName = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 2)
                        );
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);


                        displayPriority = 11;
                        break;
                    }
                    case 11: {
                        paramName = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 8)
                        );

                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);

                        displayPriority = 12;
                        break;
                    }
                    case 12: {
                        paramName = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 2)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 2))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);


                        displayPriority = 13;
                        break;
                    }
                    case 13: {
                        paramName = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 6)
                        );
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);

                        displayPriority = 14;
                        break;
                    }
                    case 14: {
                        paramName = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 20),
                                ValueRawData.instantiateSigned16((int) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The range and the default are raw integers under SCALE_1_PER_10, so the
                        // default 220 must stay inside the raw bounds 20..320. The same holds for
                        // the other setpoints.
                        defaultValue = ValueRawData.instantiateSigned16((int) 220);

                        displayPriority = 15;
                        break;
                    }
                    case 15: {
                        paramName = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 20),
                                ValueRawData.instantiateSigned16((int) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16((int) 220);

                        displayPriority = 16;
                        break;
                    }
                    case 16: {
                        paramName = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 20),
                                ValueRawData.instantiateSigned16((int) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16((int) 220);


                        displayPriority = 17;
                        break;
                    }
                    case 17: {
                        paramName = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The dead-zone defaults differ per mode: 10, 30 and 80 raw, all within
                        // 0..300.
                        defaultValue = ValueRawData.instantiateSigned16((int) 10);

                        displayPriority = 18;
                        break;
                    }
                    case 18: {
                        paramName = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16((int) 30);

                        displayPriority = 19;
                        break;
                    }
                    case 19: {
                        paramName = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16((int) 80);

                        displayPriority = 20;
                        break;
                    }
                    case 20: {
                        paramName = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 160)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The raw default 15 lies in 0..160 under SCALE_1_PER_10, like the cooling
                        // range below.
                        defaultValue = ValueRawData.instantiateSigned16((int) 15);

                        displayPriority = 21;
                        break;
                    }
                    case 21: {
                        paramName = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 160)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16((int) 15);

                        displayPriority = 22;
                        break;
                    }
                    case 22: {
                        paramName = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 1200)
                        );
                        // Seconds with scale 1 per 1, so raw 160 is the stored value itself,
                        // within 0..1200.
                        defaultValue = ValueRawData.instantiateSigned16((int) 160);

                        displayPriority = 23;
                        break;
                    }
                    case 23: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 1)
                        );

                        defaultValue = ValueRawData.instantiateSigned16((int) 0);
                        // Priorities from here on are shifted by one against the register index to
                        // leave 24 free for CTRLR_ITIME_COOLING at register 33.
                        displayPriority = 25;
                        break;
                    }
                    case 24: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 1)
                        );
                        // The cooling, RH and CO2 options default to 1 on controller 1 and to 0 on
                        // controller 2. The heating option defaults to 0 on both.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 1))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);
                        displayPriority = 26;
                        break;
                    }
                    case 25: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 1)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 1))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);
                        displayPriority = 27;
                        break;
                    }
                    case 26: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((int) 0),
                                ValueRawData.instantiateSigned16((int) 1)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16((int) 1))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16((int) 0)).build(controllerIndex);
                        displayPriority = 28;
                        break;
                    }
                    // No parameter is registered for registers 27 and 28; continue here skips the
                    // rest of the loop body, so no definition is added at 2127, 2128, 2227 or
                    // 2228.
                    case 27:
                    case 28: {
                        // no parameter is defined at these registers
                        continue;
                    }
                    case 29: {
                        paramName = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Registers 29..32 set no range; the choices come from the option sets
                        // assigned in the switch below.
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);
                        displayPriority = 29;
                        break;
                    }
                    case 30: {
                        paramName = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);
                        displayPriority = 30;
                        break;
                    }

                    case 31: {
                        paramName = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);
                        displayPriority = 31;
                        break;
                    }
                    case 32: {
                        paramName = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16((int) 0);
                        displayPriority = 32;
                        break;
                    }

                    // This register does not reach the shared switch below: it builds its own
                    // value type and registers itself, then continues. Its range starts at 1, so
                    // the value 0 is carried as the off value rather than as a range member.
                    case 33: {
                        // defined here directly, since it also needs an off value and a specific default
                        BasicDeviceValueType parameterType = (BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CTRLR_ITIME_COOLING"),
                                dataType,
                                presentType,
                                valueScale,
                                new ValueUnit(ValueUnit.Type.SECOND),
                                new ValueRange(
                                        ValueRange.Type.NUMERIC,
                                        ValueRawData.instantiateSigned16((int) 1),
                                        ValueRawData.instantiateSigned16((int) 1200)
                                )
                        ));

                        DeviceValue deviceParameter = new DeviceValue(paramSpecification, parameterType);


                        // The off value 0 is below the explicit minimum of 1, and the plain
                        // default equals it. The separate specific default of 720 lies inside
                        // 1..1200.
                        deviceParameter.setOffValue(ValueRawData.instantiateSigned16((int) 0));
                        deviceParameter.setDefaultValue(ValueRawData.instantiateSigned16((int) 0));
                        deviceParameter.setSpecificDefaultValue(ValueRawData.instantiateSigned16((int) 720));
                        // Priority 24 lists this entry directly after CTRLR_INTEGRAL_TIME (23),
                        // even though its register is the last in the block. Registers 23..26
                        // therefore take priorities 25..28 rather than their index plus one.
                        deviceParameter.setListDisplayPriority(24);

                        this.addParameterDefinition(deviceParameter, modbusAddress);
                        // Without this continue the register would be registered a second time
                        // through the common path, as an UNDEFINED numeric value.
                        continue;
                    }

                }

                // Every branch of the switch below assigns this, including the default branch, so
                // it is always set before use.
                DeviceValueType valueType;
                // This switch keys on the identifier string from the first switch, so each name
                // here must match that text exactly. A renamed identifier that is not renamed here
                // falls through to the default branch and becomes a plain numeric value instead of
                // an option list.
                switch (paramName.getIDString()) {

                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX": {
                        // A name that is added here needs its option set assigned as in the other
                        // branches. The cast is valid because instantiate returns the type it is
                        // cast to in each branch.
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerInputSelectionSet);
                        break;
                    }
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        break;
                    }


                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    }

                    case "CTRLR_MXM3_IN":
                    case "CTRLR_M1M2_IN": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerModeChangeInputSelectionSet);
                        break;
                    }

                    case "CTRLR_MODECH_METHOD": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                        break;
                    }
                    case "CTRLR_SETPOINT_IN": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerSetpointInputSelectionSet);
                        break;
                    }
                    case "CTRLR_TYPE": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerTypeOptionSet);
                        break;
                    }
                    case "CTRLR_DEFAULT_FAN_SPEED": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(defaultFanSpeedSet);
                        break;
                    }
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(resetFanSpeedAndSetpointOptionSet);
                        break;
                    }
                    case "CTRLR_CHANGEOVER_IN": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerChangeoverInputSelectionSet);
                        break;
                    }
                    // Only this branch passes the scale, unit and range gathered in the first
                    // switch; the option-list branches above are built from the name and the data
                    // type alone.
                    default: {
                        valueType = (BasicDeviceValueType.instatiateWithExplicitRange(paramName,
                                dataType,
                                presentType,
                                valueScale,
                                valueUnit,
                                valueRange));
                    }
                }

                DeviceValue deviceParameter = new DeviceValue(paramSpecification, valueType);

                // The default chosen in the first switch, whether per controller or fixed, is
                // attached here. Registration comes last, after the priority is set.
                deviceParameter.setDefaultValue(defaultValue);
                deviceParameter.setListDisplayPriority(displayPriority);
                this.addParameterDefinition(deviceParameter, modbusAddress);

            }
        }
    }

}
