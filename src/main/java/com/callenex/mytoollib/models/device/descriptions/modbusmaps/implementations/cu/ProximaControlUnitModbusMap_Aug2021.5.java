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
 * Modbus map for the control unit. Builds, among others, the option sets that
 * describe controller types, input selections, mode change settings, fan speed
 * defaults and reset behaviour.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

	/**
	 * Each field holds one option set built in defineControllerRelatedOptionSets and is null
	 * before that method runs.
	 */
	private ValueOptionSet controllerActiveModeSet;
	private ValueOptionSet controllerChangeoverInputSelectionSet;
	private ValueOptionSet controllerInputSelectionSet;
	private ValueOptionSet controllerModeChangeInputSelectionSet;
	private ValueOptionSet controllerModeChangeMethodSelectionSet;
	private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
	private ValueOptionSet controllerSetpointInputSelectionSet;
	private ValueOptionSet controllerTypeOptionSet;
	private ValueOptionSet defaultFanSpeedSet;
	private ValueOptionSet resetFanSpeedAndSetpointOptionSet;

	/**
	 * Fills the ten option-set fields and registers each one with the option-set registry of the
	 * device value handler. The handler must therefore be available when this runs, and every
	 * field stays null until then. Each set is fully populated before its registration call, so
	 * new options belong above that call.
	 */
	private void defineControllerRelatedOptionSets() {

		// Controller

		// Controller type

		this.controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
		// Every set in this map is SINT_16, and every raw value is built with instantiateSigned16.
		// A new option must use the same factory so its raw data matches the set's declared type.
		this.controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 is the only controller type that carries the channel-not-in-use modifier, so
		// choosing it is what marks the channel as unused. Keep that modifier on whichever value
		// means "not used".
		ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
		notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
		this.controllerTypeOptionSet.addOption(notUsedOption);

		// Display orders step by 10 (0, 10, 20, 30, 40) while raw values step by 1. This leaves
		// room to slot an option between two neighbours without renumbering. Raw values 0 to 4
		// must still match the device register.
		this.controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
		this.controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
		this.controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));

		// Changeover is added as an always disabled option
		this.controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
				.setValue(ValueRawData.instantiateSigned16(4))
				.setDisplayOrder(40)
				.addModifier(new AlwaysDisabledValueOptionModifier())
				.build());

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerTypeOptionSet);

		// Controller inputs selection

		this.controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
		this.controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);

		// From here on, each option's third argument, which plays the role of setDisplayOrder in
		// the builder form above, equals its raw value. The listing order therefore follows the
		// register value, e.g. INPUT_6 at raw 6 comes before ROOM_UNIT_1 at raw 7.
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), 
				ValueRawData.instantiateSigned16(0), 0));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), 
				ValueRawData.instantiateSigned16(1), 1));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), 
				ValueRawData.instantiateSigned16(2), 2));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), 
				ValueRawData.instantiateSigned16(3), 3));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), 
				ValueRawData.instantiateSigned16(4), 4));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), 
				ValueRawData.instantiateSigned16(5), 5));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), 
				ValueRawData.instantiateSigned16(6), 6));

		// Raw 7 and 8 select room units 1 and 2. The setpoint, mode change input and reset sets
		// use the same two values for them.
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), 
				ValueRawData.instantiateSigned16(7), 7));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), 
				ValueRawData.instantiateSigned16(8), 8));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerInputSelectionSet);

		// controller setpoint input selection
		this.controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
		this.controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);

		// Unlike the other input sets, raw 0 here selects the active mode rather than turning the
		// input off. The setpoint input has no off choice.
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), 
				ValueRawData.instantiateSigned16(0), 0));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), 
				ValueRawData.instantiateSigned16(1), 1));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), 
				ValueRawData.instantiateSigned16(2), 2));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), 
				ValueRawData.instantiateSigned16(3), 3));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), 
				ValueRawData.instantiateSigned16(4), 4));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), 
				ValueRawData.instantiateSigned16(5), 5));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), 
				ValueRawData.instantiateSigned16(6), 6));

		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), 
				ValueRawData.instantiateSigned16(7), 7));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), 
				ValueRawData.instantiateSigned16(8), 8));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerSetpointInputSelectionSet);

		// Mode change method selection
		this.controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
		this.controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);

		// Raw values run 0 to 3 with no gaps. A register value outside that range has no matching
		// option in this set.
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), 
				ValueRawData.instantiateSigned16(0), 0));
		
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), 
				ValueRawData.instantiateSigned16(1), 1));
		
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), 
				ValueRawData.instantiateSigned16(2), 2));
		
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), 
				ValueRawData.instantiateSigned16(3), 3));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerModeChangeMethodSelectionSet);

		// Mode change input selection
		this.controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
		this.controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);

		// Same nine values as the controller input set: 0 off, 1 to 6 inputs, 7 and 8 room units.
		this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));

		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerModeChangeInputSelectionSet);

		// controller room unit change input type selection
		this.controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
		this.controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

		// This set has no off option. Raw 0 is PIR detection, so a zero register value maps to a
		// real input type.
		this.controllerRoomUnitChangeInputTypeSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));

		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerRoomUnitChangeInputTypeSelectionSet);

		// controller changeover input type selection
		this.controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
		// The changeover input offers only off and inputs 1 to 6 (raw 0 to 6). Room units 1 and 2,
		// which take raw 7 and 8 in the other input sets, are not offered here.
		this.controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);

		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));

		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerChangeoverInputSelectionSet);

		this.controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
		this.controllerActiveModeSet.setDataType(ValueDataType.SINT_16);

		// Modes M1 to M3 are stored zero-based, so M1 is raw 0 and M3 is raw 2.
		this.controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));

		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.controllerActiveModeSet);

		this.defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
		this.defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 disables the default fan speed, 1 to 3 are fixed steps, and 4 and 5 are the
		// automatic variants. The room unit choices follow them.
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));

		// Room unit choices continue the numbering after the fan speed modes, at raw 6 to 9, not
		// at 7 and 8 as in the input selection sets. The same identifier pattern does not imply
		// the same raw value across sets.
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));

		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.defaultFanSpeedSet);

		// controller reset settings and fan speed input type selection
		this.resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
		this.resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);

		// Unlike the default fan speed set, the room units here sit at raw 7 and 8, matching the
		// input selection sets, with inputs 1 to 6 at raw 1 to 6.
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
		// Raw 9 is the only choice in this set that is neither disabled, a hardware input nor a
		// room unit. It sits after the room units, which keep the same raw 7 and 8 as in the input
		// selection sets.
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE"), ValueRawData.instantiateSigned16(9), 9));

		this.getDeviceValueHandler().getOptionSetRegistry().addOptionSet(this.resetFanSpeedAndSetpointOptionSet);

	}

	
}
