package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Modbus map description whose controller settings are ValueOptionSets of signed 16-bit codes,
 * each code paired with an identifier and an ordering value.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerActiveModeSet;

    /**
     * Creates the eight controller option sets and registers each one with the device value
     * handler's registry. Every set gets its data type and all of its options before it is
     * registered. The fields are assigned only here, so they stay null until this method runs.
     */
    private void defineControllerRelatedOptionSets(){

        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // Every set here is SINT_16 and every raw value is made with instantiateSigned16, so the
        // set type and the option values agree. Changing one of them means changing the other as
        // well.
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // The not-used option is built into a local variable so ChannelNotInUseValueOptionModifier
        // can be attached before it is added, because the plain constructor takes no modifier. Raw
        // code 0 with third argument 0 keeps it first in the set.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"),
                        ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);//NOT USED
        // In this set the third argument steps by 10 (0, 10, 20, 30, then setDisplayOrder(40)
        // below) while raw codes step by 1 (0 to 4). The gaps leave room to place a new option
        // between two others without renumbering the rest.
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"),
                        ValueRawData.instantiateSigned16(1), 10));//HEATING
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"),
                        ValueRawData.instantiateSigned16(2), 20));//COOLING
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"),
                        ValueRawData.instantiateSigned16(3), 30));//HEAT/COOL
        // Changeover uses the builder because it also needs a modifier. Raw code 4 stays in the
        // set but carries AlwaysDisabledValueOptionModifier. Its display order of 40 continues the
        // 0, 10, 20, 30 steps of the options above.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4))//CHANGEOVER
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build());

        // Registered only after all five options, including the two with modifiers, have been
        // added.
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerTypeOptionSet);

        // The input, setpoint input and mode change input sets share one code layout. Code 0 is
        // the non-input choice, 1 to 6 are inputs 1 to 6, and 7 and 8 are room units 1 and 2. Here
        // the third argument equals the raw code, so the options follow code order.
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0), 0));//OFF
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//input 1
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//input 2
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//input 3
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//input 4
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//input 5
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//input 6
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7), 7));//room unit 1
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8), 8));//room unit 2
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerInputSelectionSet);

        // Unlike the other input sets, code 0 here selects the active mode value rather than OFF.
        // Codes 1 to 8 keep the shared layout.
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"),
                        ValueRawData.instantiateSigned16(0), 0));//Active mode value
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//input 1
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//input 2
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//input 3
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//input 4
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//input 5
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//input 6
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7), 7));//room unit 1
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8), 8));//room unit 2
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerSetpointInputSelectionSet);

        // Codes 0 to 3. Code 0 keeps mode changes to the BMS, codes 1 and 2 follow the setting of
        // room unit 1 or 2, and code 3 uses separate mode switching bits.
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"),
                        ValueRawData.instantiateSigned16(0), 0));//BMS only
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"),
                        ValueRawData.instantiateSigned16(1), 1));//Room unit 1 setting
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"),
                        ValueRawData.instantiateSigned16(2), 2));//Room unit 2 setting
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"),
                        ValueRawData.instantiateSigned16(3), 3));//Separate mode switching bits
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerModeChangeMethodSelectionSet);

        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0), 0));//OFF
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//input 1
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//input 2
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//input 3
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//input 4
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//input 5
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//input 6
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7), 7));//room unit 1
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8), 8));//room unit 2
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerModeChangeInputSelectionSet);

        // This set has no OFF choice: codes 0 to 2 are PIR detection, the multi input handler
        // button and the occupancy switch.
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"),
                        ValueRawData.instantiateSigned16(0), 0));//PIR detection
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"),
                        ValueRawData.instantiateSigned16(1), 1));//Multi input handler - button
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"),
                        ValueRawData.instantiateSigned16(2), 2));//Occupancy detection switch
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

        // Changeover stops at input 6. Codes 7 and 8, which are room units 1 and 2 in the other
        // input sets, have no option here.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0), 0));//OFF
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//INPUT 1
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//INPUT 2
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//INPUT 3
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//INPUT 4
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//INPUT 5
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//INPUT 6
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerChangeoverInputSelectionSet);

        // Active modes are zero-based: raw 0 is M1, raw 1 is M2, raw 2 is M3.
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"),
                        ValueRawData.instantiateSigned16(0), 0));//M1
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"),
                        ValueRawData.instantiateSigned16(1), 1));//M2
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"),
                        ValueRawData.instantiateSigned16(2), 2));//M3
        getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(controllerActiveModeSet);

    }


}
