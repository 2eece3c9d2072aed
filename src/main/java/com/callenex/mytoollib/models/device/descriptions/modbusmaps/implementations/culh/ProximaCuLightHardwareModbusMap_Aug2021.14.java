package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description whose output screens depend on the selected output type. Each type gets
 * its own screen definition, limited to the output channels where that type can be chosen. It also
 * defines which room unit measurements are shown.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {
	
	/**
	 * Registers six screen definitions, one for each output type option. A value type left out of
	 * a definition's list is not added as editable for that output type. Adding a value to one
	 * type does not add it to the others.
	 */
	private void defineOutputScreenCombinations() {
		ValueOptionBasedScreenDefinition definition1 = new ValueOptionBasedScreenDefinition();
		
		// Voltage, 6-way valve and fan screens are allowed on channels
		// generateChannelSpecifiers(1, 4). The three 24 VAC screens use only (1, 2), so they
		// cannot be chosen on the higher channels.
		definition1.addAllowedChannels(generateChannelSpecifiers(1, 4));
		// The voltage screen has 23 editable values. It is the only screen with OUT_VOLTMIN and
		// OUT_VOLTMAX.
		definition1.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		// The scaling values come as sets of three (_M1 to _M3 for both min and max). Every screen
		// lists all six, so a new index has to be added to every screen.
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		this.getScreenDefinitionHandler().registerScreenDefinition(definition1);
		
		ValueOptionBasedScreenDefinition definition2 = new ValueOptionBasedScreenDefinition();
		
		definition2.addAllowedChannels(generateChannelSpecifiers(1, 4));
		// The 6-way valve screen has 19 editable values. It leaves out OUT_CTRLTYPE,
		// OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, the OUT_EFFINRANGE pair and OUT_JAMPREV_INTERVAL, which
		// the other screens carry.
		definition2.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// The four 6-way voltage points, indexes 0 to 3, are listed only on this screen.
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		this.getScreenDefinitionHandler().registerScreenDefinition(definition2);
		
		ValueOptionBasedScreenDefinition definition3 = new ValueOptionBasedScreenDefinition();
		
		definition3.addAllowedChannels(generateChannelSpecifiers(1, 4));
		// The fan screen is the largest, with 34 editable values.
		definition3.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// The step voltages and step powers both run from index 0 to 3, so the two sets stay the
		// same length.
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));
		this.getScreenDefinitionHandler().registerScreenDefinition(definition3);
		
		ValueOptionBasedScreenDefinition definition4 = new ValueOptionBasedScreenDefinition();
		
		definition4.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// The PWM screen has 22 editable values. Unlike the voltage, valve and fan screens, it
		// does not list OUT_COVLIMIT_VOLT.
		definition4.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		// OUT_INVERT24VAC appears only on the three 24 VAC screens.
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// OUT_PWM_PERIOD is listed only on the PWM screen.
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		this.getScreenDefinitionHandler().registerScreenDefinition(definition4);
		
		ValueOptionBasedScreenDefinition definition5 = new ValueOptionBasedScreenDefinition();
		
		definition5.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// The raise and lower screens each have 22 values and share the same list. They differ
		// only at the third entry: raise has OUT_3P_ACT_OP_TIME and lower has OUT_3P_RAISE_LINK.
		definition5.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		this.getScreenDefinitionHandler().registerScreenDefinition(definition5);
		
		ValueOptionBasedScreenDefinition definition6 = new ValueOptionBasedScreenDefinition();
		
		definition6.addAllowedChannels(generateChannelSpecifiers(1, 2));
		definition6.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		// The lower output edits a link to a raise output, not its own actuator operating time.
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		this.getScreenDefinitionHandler().registerScreenDefinition(definition6);
	}
	
	/**
	 * Registers one measurement visibility rule for room units. It applies to channels
	 * generateChannelSpecifiers(1, 2) when their selection is OPTION_ENABLED.
	 */
	private void defineRoomUnitMeasurementRules() {
		IOMeasurementVisibilityDefinition definition1 = new IOMeasurementVisibilityDefinition();
		
		definition1.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// OPTION_ENABLED is the only selection type added, so no other selection shows these
		// measurements through this definition.
		definition1.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
		// All seven room unit measurements are added together, and none are split out per channel.
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
		
		this.getMeasurementHandler().registerMeasurementDefinition(definition1);
	}
	
}
