package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Modbus map description for the Proxima control unit. This part defines the option sets for
 * output configuration values, each mapping raw 16-bit values to named options.
 */
public class ProximaControlUnitModbusMap_Aug2021  extends ModbusMapDescription {

    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;


    // Creates the output-related option sets and registers each with the device value handler.
    private void defineOutputRelatedOptionSets() {

        // These options are locals used only to build and add entries. After the method returns,
        // they are reachable only through the sets held in the fields.
        ValueOption outputTypeNotUsed;
        ValueOption outputTypeVoltage;
        ValueOption outputType6WayValve;
        ValueOption outputTypeFan;
        ValueOption outputType24VacPwm;
        ValueOption outputType24Vac3PRaise;
        ValueOption outputType24Vac3PLower;
        ValueOption outputTypeCurrent;

        ValueOption outputCtrlInputBms;
        ValueOption outputCtrlInputController1;
        ValueOption outputCtrlInputController2;
        ValueOption outputCtrlInputCascadeController;
        ValueOption outputCtrlInputInput1;
        ValueOption outputCtrlInputInput2;
        ValueOption outputCtrlInputInput3;
        ValueOption outputCtrlInputInput4;
        ValueOption outputCtrlInputInput5;
        ValueOption outputCtrlInputInput6;
        ValueOption outputCtrlInputRoomUnit1;
        ValueOption outputCtrlInputRoomUnit2;

        ValueOption outputCtrlOutputHeating;
        ValueOption outputCtrlOutputThermostatHeating;
        ValueOption outputCtrlOutputCooling;
        ValueOption outputCtrlOutputThermostatCooling;
        ValueOption outputCtrlOutputHeatingAndCooling;
        ValueOption outputCtrlOutputChangeover;
        ValueOption outputCtrlOutputRh;
        ValueOption outputCtrlOutputCo2;
        ValueOption outputCtrlOutputMaxPwr;

        ValueOption outputRouOutputTemperature;
        ValueOption outputRouOutputRh;
        ValueOption outputRouOutputCo2;

        ValueOption outputForcingInputOff;
        ValueOption outputForcingInputInput1;
        ValueOption outputForcingInputInput2;
        ValueOption outputForcingInputInput3;
        ValueOption outputForcingInputInput4;
        ValueOption outputForcingInputInput5;
        ValueOption outputForcingInputInput6;
        ValueOption outputForcingInputRoomUnit1;
        ValueOption outputForcingInputRoomUnit2;

        ValueOption outputForcingTypeTypePir;
        ValueOption outputForcingTypeTypeMih;
        ValueOption outputForcingTypeTypeOccupancy;
        ValueOption outputForcingTypeTypeContact;

        ValueOption output3PRaiseLinkNotSet;
        ValueOption output3PRaiseLinkOutput1;
        ValueOption output3PRaiseLinkOutput2;
        ValueOption output3PRaiseLinkOutput3;
        ValueOption output3PRaiseLinkOutput4;

        ValueOption outputPowerScalingNotUsed;
        ValueOption outputPowerScalingController1;
        ValueOption outputPowerScalingController2;
        ValueOption outputPowerScalingAuto;

        ValueOption outputFanSpeedStep0;
        ValueOption outputFanSpeedStep1;
        ValueOption outputFanSpeedStep2;
        ValueOption outputFanSpeedStep3;
        ValueOption outputFanSpeedStep4ac;
        ValueOption outputFanSpeedECAuto;
        ValueOption outputFanSpeedRoomUnit1;
        ValueOption outputFanSpeedRoomUnit2;
        ValueOption outputFanSpeedRoomUnit1EcAuto;
        ValueOption outputFanSpeedRoomUnit2EcAuto;

        ValueOption outputJamPreventionOff;
        ValueOption outputJamPreventionInterval1Days;
        ValueOption outputJamPreventionInterval2Days;
        ValueOption outputJamPreventionInterval3Days;
        ValueOption outputJamPreventionInterval4Days;
        ValueOption outputJamPreventionInterval5Days;
        ValueOption outputJamPreventionInterval6Days;
        ValueOption outputJamPreventionInterval7Days;

        ValueOption maxFanSpeedOff;
        ValueOption maxFanSpeed1;
        ValueOption maxFanSpeed2;
        ValueOption maxFanSpeed3;

        // Within every set in this method, each raw value appears only once. Two options with the
        // same raw value would share one encoding.
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Each set here declares SINT_16 and builds its raw values with instantiateSigned16. If a
        // set's data type is changed, its raw values need the matching factory so the two stay in
        // step.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // In this set the third argument is ten times the raw value: voltage is raw 1 with 10, fan
        // is raw 3 with 30, and current is raw 7 with 70. Every other set here uses the same
        // number for both. Keeping this pattern, a new raw 8 would pair with 80.
        outputTypeNotUsed = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0), 0);
        // This is the only option in the method that gets a ChannelNotInUseValueOptionModifier.
        // The other off or unused options (forcing input off, 3P raise link not set, power scaling
        // not used, jam prevention off, max auto fan speed off) carry no modifier. Only this
        // output type option gets this modifier.
        outputTypeNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(outputTypeNotUsed);

        outputTypeVoltage = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"),
                ValueRawData.instantiateSigned16(1), 10);
        outputTypeOptionSet.addOption(outputTypeVoltage);

        outputType6WayValve = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"),
                ValueRawData.instantiateSigned16(2), 20);
        outputTypeOptionSet.addOption(outputType6WayValve);

        outputTypeFan = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_FAN"),
                ValueRawData.instantiateSigned16(3), 30);
        outputTypeOptionSet.addOption(outputTypeFan);

        outputType24VacPwm = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"),
                ValueRawData.instantiateSigned16(4), 40);
        outputTypeOptionSet.addOption(outputType24VacPwm);

        outputType24Vac3PRaise = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"),
                ValueRawData.instantiateSigned16(5), 50);
        outputTypeOptionSet.addOption(outputType24Vac3PRaise);

        outputType24Vac3PLower = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"),
                ValueRawData.instantiateSigned16(6), 60);
        outputTypeOptionSet.addOption(outputType24Vac3PLower);

        outputTypeCurrent = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"),
                ValueRawData.instantiateSigned16(7), 70);
        outputTypeOptionSet.addOption(outputTypeCurrent);

        // Each of the eleven sets is created, given its data type, filled with every option, and
        // only then registered. Each set is registered exactly once, right after its last
        // addOption.
        getDeviceValueHandler().getValueOptionSets().register(outputTypeOptionSet);

        // Here raw value and third argument are equal, from 0 (BMS) to 11 (room unit 2). Inputs 1
        // to 6 take raw 4 to 9, so input n is raw n + 3; for example, input 1 is raw 4.
        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        outputCtrlInputBms = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"),
                ValueRawData.instantiateSigned16(0), 0);
        outputControlInputTypeSet.addOption(outputCtrlInputBms);

        outputCtrlInputController1 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputControlInputTypeSet.addOption(outputCtrlInputController1);

        outputCtrlInputController2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputControlInputTypeSet.addOption(outputCtrlInputController2);

        outputCtrlInputCascadeController = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"),
                ValueRawData.instantiateSigned16(3), 3);
        outputControlInputTypeSet.addOption(outputCtrlInputCascadeController);

        outputCtrlInputInput1 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"),
                ValueRawData.instantiateSigned16(4), 4);
        outputControlInputTypeSet.addOption(outputCtrlInputInput1);

        outputCtrlInputInput2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"),
                ValueRawData.instantiateSigned16(5), 5);
        outputControlInputTypeSet.addOption(outputCtrlInputInput2);

        outputCtrlInputInput3 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"),
                ValueRawData.instantiateSigned16(6), 6);
        outputControlInputTypeSet.addOption(outputCtrlInputInput3);

        outputCtrlInputInput4 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"),
                ValueRawData.instantiateSigned16(7), 7);
        outputControlInputTypeSet.addOption(outputCtrlInputInput4);

        outputCtrlInputInput5 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"),
                ValueRawData.instantiateSigned16(8), 8);
        outputControlInputTypeSet.addOption(outputCtrlInputInput5);

        outputCtrlInputInput6 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"),
                ValueRawData.instantiateSigned16(9), 9);
        outputControlInputTypeSet.addOption(outputCtrlInputInput6);

        outputCtrlInputRoomUnit1 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(10), 10);
        outputControlInputTypeSet.addOption(outputCtrlInputRoomUnit1);

        outputCtrlInputRoomUnit2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(11), 11);
        outputControlInputTypeSet.addOption(outputCtrlInputRoomUnit2);

        getDeviceValueHandler().getValueOptionSets().register(outputControlInputTypeSet);


        // In this set the raw values do not follow list order. The third argument counts 0 to 8
        // down the list, while the raw values run 0, 7, 1, 8, 6, 2, 3, 4, 5. Each thermostat
        // option sits right after its plain counterpart in the list but uses a raw value above all
        // the others. When reordering, move each option's two numbers together, and do not
        // renumber the raw values to match the list.
        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        outputCtrlOutputHeating = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(0), 0);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputHeating);

        // Raw 7 paired with third argument 1. Because raw 6, 7 and 8 are already taken by the
        // thermostat and heating-and-cooling options, a new option in this set cannot take the
        // next number after max power (raw 5). It would have to start at raw 9.
        outputCtrlOutputThermostatHeating = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_HEATING"),
                ValueRawData.instantiateSigned16(7), 1);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputThermostatHeating);

        outputCtrlOutputCooling = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(1), 2);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputCooling);

        outputCtrlOutputThermostatCooling = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_COOLING"),
                ValueRawData.instantiateSigned16(8), 3);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputThermostatCooling);

        outputCtrlOutputHeatingAndCooling = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"),
                ValueRawData.instantiateSigned16(6), 4);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputHeatingAndCooling);

        outputCtrlOutputChangeover = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"),
                ValueRawData.instantiateSigned16(2), 5);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputChangeover);

        outputCtrlOutputRh = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"),
                ValueRawData.instantiateSigned16(3), 6);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputRh);

        outputCtrlOutputCo2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"),
                ValueRawData.instantiateSigned16(4), 7);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputCo2);

        outputCtrlOutputMaxPwr = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"),
                ValueRawData.instantiateSigned16(5), 8);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputMaxPwr);

        getDeviceValueHandler().getValueOptionSets().register(outputControllerOutputTypeSet);


        // Raw 0 to 2, with temperature at 0. Option identifiers here start with ROU_OUTPUT_,
        // without the OUTPUT_ prefix used in the set name.
        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        outputRouOutputTemperature = new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"),
                ValueRawData.instantiateSigned16(0), 0);
        outputRoomUnitOutputTypeSet.addOption(outputRouOutputTemperature);

        outputRouOutputRh = new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_RH"),
                ValueRawData.instantiateSigned16(1), 1);
        outputRoomUnitOutputTypeSet.addOption(outputRouOutputRh);

        outputRouOutputCo2 = new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_CO2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputRoomUnitOutputTypeSet.addOption(outputRouOutputCo2);

        getDeviceValueHandler().getValueOptionSets().register(outputRoomUnitOutputTypeSet);


        // Input n is raw n here, and room units 1 and 2 are 7 and 8. In the control input set the
        // same sources are 4 to 9 and 10 to 11. For example, input 1 is 1 here but 4 there, so a
        // raw value is not interchangeable between the two sets.
        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means no forcing input is selected. It carries no modifier, unlike
        // OUTPUT_TYPE_NOT_USED.
        outputForcingInputOff = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0), 0);
        outputForcingInputTypeSet.addOption(outputForcingInputOff);

        outputForcingInputInput1 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputForcingInputTypeSet.addOption(outputForcingInputInput1);

        outputForcingInputInput2 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputForcingInputTypeSet.addOption(outputForcingInputInput2);

        outputForcingInputInput3 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"),
                ValueRawData.instantiateSigned16(3), 3);
        outputForcingInputTypeSet.addOption(outputForcingInputInput3);

        outputForcingInputInput4 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"),
                ValueRawData.instantiateSigned16(4), 4);
        outputForcingInputTypeSet.addOption(outputForcingInputInput4);

        outputForcingInputInput5 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"),
                ValueRawData.instantiateSigned16(5), 5);
        outputForcingInputTypeSet.addOption(outputForcingInputInput5);

        outputForcingInputInput6 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"),
                ValueRawData.instantiateSigned16(6), 6);
        outputForcingInputTypeSet.addOption(outputForcingInputInput6);

        outputForcingInputRoomUnit1 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(7), 7);
        outputForcingInputTypeSet.addOption(outputForcingInputRoomUnit1);

        outputForcingInputRoomUnit2 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(8), 8);
        outputForcingInputTypeSet.addOption(outputForcingInputRoomUnit2);

        getDeviceValueHandler().getValueOptionSets().register(outputForcingInputTypeSet);


        // Raw 0 to 3, with no off option. Every raw value selects a detection type, and PIR
        // detection is at 0. In the forcing input set, by contrast, 0 means off.
        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        outputForcingTypeTypePir = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"),
                ValueRawData.instantiateSigned16(0), 0);
        outputForcingTypeSet.addOption(outputForcingTypeTypePir);

        outputForcingTypeTypeMih = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"),
                ValueRawData.instantiateSigned16(1), 1);
        outputForcingTypeSet.addOption(outputForcingTypeTypeMih);

        outputForcingTypeTypeOccupancy = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"),
                ValueRawData.instantiateSigned16(2), 2);
        outputForcingTypeSet.addOption(outputForcingTypeTypeOccupancy);

        outputForcingTypeTypeContact = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_CONTACT"),
                ValueRawData.instantiateSigned16(3), 3);
        outputForcingTypeSet.addOption(outputForcingTypeTypeContact);

        getDeviceValueHandler().getValueOptionSets().register(outputForcingTypeSet);



        // Raw 0 is the unlinked state, and raw 1 to 4 name outputs 1 to 4. This set has no entry
        // beyond output 4.
        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        output3PRaiseLinkNotSet = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"),
                ValueRawData.instantiateSigned16(0), 0);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkNotSet);

        output3PRaiseLinkOutput1 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"),
                ValueRawData.instantiateSigned16(1), 1);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput1);

        output3PRaiseLinkOutput2 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"),
                ValueRawData.instantiateSigned16(2), 2);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput2);

        output3PRaiseLinkOutput3 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"),
                ValueRawData.instantiateSigned16(3), 3);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput3);

        output3PRaiseLinkOutput4 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"),
                ValueRawData.instantiateSigned16(4), 4);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput4);

        getDeviceValueHandler().getValueOptionSets().register(output3PRaiseLinkOptionSet);


        // Raw 0 to 3. The controller numbers match their raw values (controller 1 is 1, controller
        // 2 is 2), as they do in the control input set. Auto is 3.
        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        outputPowerScalingNotUsed = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_NOT_USED"),
                ValueRawData.instantiateSigned16(0), 0);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingNotUsed);

        outputPowerScalingController1 = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingController1);

        outputPowerScalingController2 = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingController2);

        outputPowerScalingAuto = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_AUTO"),
                ValueRawData.instantiateSigned16(3), 3);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingAuto);

        getDeviceValueHandler().getValueOptionSets().register(outputPowerScalingModeOptionSet);


        // Raw 0 to 3 are fixed steps, and 4 and 5 are the automatic choices. Raw 6 and 7 select
        // room units 1 and 2, and 8 and 9 select their EC variants. Each EC variant sits two above
        // its plain room unit entry.
        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        outputFanSpeedStep0 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_0"),
                ValueRawData.instantiateSigned16(0), 0);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep0);

        outputFanSpeedStep1 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep1);

        outputFanSpeedStep2 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep2);

        outputFanSpeedStep3 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_3"),
                ValueRawData.instantiateSigned16(3), 3);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep3);

        // The identifier is FAN_SPEED_4STEP_AUTO, while the variable is named
        // outputFanSpeedStep4ac. The identifier string is what goes into the option.
        outputFanSpeedStep4ac = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"),
                ValueRawData.instantiateSigned16(4), 4);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep4ac);

        outputFanSpeedECAuto = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"),
                ValueRawData.instantiateSigned16(5), 5);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedECAuto);

        outputFanSpeedRoomUnit1 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(6), 6);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit1);

        outputFanSpeedRoomUnit2 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(7), 7);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit2);

        // The identifier string is FAN_SPEED_ROOM_UNIT_1_EC; it does not include the AUTO that
        // appears in the variable name.
        outputFanSpeedRoomUnit1EcAuto = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"),
                ValueRawData.instantiateSigned16(8), 8);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit1EcAuto);

        outputFanSpeedRoomUnit2EcAuto = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"),
                ValueRawData.instantiateSigned16(9), 9);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit2EcAuto);

        getDeviceValueHandler().getValueOptionSets().register(outputFanSpeedSelectionSet);


        // For raw 1 to 7 the raw value equals the day count: raw 3 is
        // JAM_PREVENTION_INTERVAL_3_DAYS. Raw 0 is off, so the valid range is 0 to 7.
        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        outputJamPreventionOff = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_OFF"),
                ValueRawData.instantiateSigned16(0), 0);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionOff);

        outputJamPreventionInterval1Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"),
                ValueRawData.instantiateSigned16(1), 1);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval1Days);

        outputJamPreventionInterval2Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"),
                ValueRawData.instantiateSigned16(2), 2);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval2Days);

        outputJamPreventionInterval3Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"),
                ValueRawData.instantiateSigned16(3), 3);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval3Days);

        outputJamPreventionInterval4Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"),
                ValueRawData.instantiateSigned16(4), 4);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval4Days);

        outputJamPreventionInterval5Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"),
                ValueRawData.instantiateSigned16(5), 5);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval5Days);

        outputJamPreventionInterval6Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"),
                ValueRawData.instantiateSigned16(6), 6);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval6Days);

        outputJamPreventionInterval7Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"),
                ValueRawData.instantiateSigned16(7), 7);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval7Days);

        getDeviceValueHandler().getValueOptionSets().register(outputJamPreventionIntervalSelectionSet);


        // This set is separate from the fan speed selection set. Raw 1 here is
        // MAX_AUTO_FAN_SPEED_1, not FAN_SPEED_STEP_1, even though both use the number 1. The valid
        // range is 0 (off) to 3.
        outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);

        maxFanSpeedOff = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"),
                ValueRawData.instantiateSigned16(0), 0);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeedOff);

        maxFanSpeed1 = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeed1);

        maxFanSpeed2 = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeed2);

        maxFanSpeed3 = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"),
                ValueRawData.instantiateSigned16(3), 3);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeed3);

        // This registration ends the method. All eleven set fields have now been assigned and
        // registered with the device value handler.
        getDeviceValueHandler().getValueOptionSets().register(outputMaxFanAutoSpeedSet);

    }

}
