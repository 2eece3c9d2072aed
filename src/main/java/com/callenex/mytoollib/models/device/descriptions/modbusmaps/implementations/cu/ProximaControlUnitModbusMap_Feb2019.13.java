package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description for this control unit. It sets which output settings can be edited for
 * each output type and channel, and which room unit measurements are visible.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

	/**
	 * Registers one ValueOptionBasedScreenDefinition per output type option. Each one pairs a
	 * channel set with that option and lists the values editable for it. Seven values and the six
	 * scaling limits appear on every screen. The seven are OUT_FORCING_INPUT,
	 * OUT_ROU_FORCING_TYPE, OUT_FORCE_INVERSION, OUT_FORCE_VALUE, OUT_ODENA, OUT_ODVALUE and
	 * OUT_SCALMODE_INPUT, and the scaling limits are OUT_SCALMIN/OUT_SCALMAX M1 to M3. A value
	 * added to only some screens is listed only for those output types.
	 */
	private void defineOutputScreenCombinations() {
		// This definition covers OUTPUT_TYPE_VOLTAGE on channels 1 to 6. The other output screens
		// are variations on this list.
		ValueOptionBasedScreenDefinition defaultDefinition = new ValueOptionBasedScreenDefinition();
		defaultDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
		defaultDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		defaultDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

		getScreenDefinitionHandler().addScreenDefinition(defaultDefinition);
		
		ValueOptionBasedScreenDefinition definition5 = new ValueOptionBasedScreenDefinition();
		definition5.addAllowedChannels(generateChannelSpecifiers(1, 6));
		definition5.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
		// The 6-way valve screen lists OUT_6WVALV_CTRLSRC instead of OUT_SOURCE_TYPE, OUT_CTRLTYPE
		// and OUT_ROU_OUT_TYPE. It also leaves out OUT_OFF_VALUE, both OUT_EFFINRANGE limits and
		// OUT_JAMPREV_INTERVAL.
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// Four valve voltages, indexed 0 to 3, take the place of the OUT_VOLTMIN/OUT_VOLTMAX pair.
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		getScreenDefinitionHandler().addScreenDefinition(definition5);
		
		ValueOptionBasedScreenDefinition definition6 = new ValueOptionBasedScreenDefinition();
		definition6.addAllowedChannels(generateChannelSpecifiers(1, 6));
		definition6.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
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
		// The fan screen adds OUT_FANSPEED, four voltage/power step pairs indexed 0 to 3, and
		// OUT_FANSTEP_DELAY. Unlike the voltage screen it has no OUT_JAMPREV_INTERVAL.
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		
		getScreenDefinitionHandler().addScreenDefinition(definition6);
		
		ValueOptionBasedScreenDefinition definition7 = new ValueOptionBasedScreenDefinition();
		// All three 24 VAC output types (PWM, 3-point raise, 3-point lower) are limited to
		// channels 1 to 4. The other voltage-side types cover 1 to 6.
		definition7.addAllowedChannels(generateChannelSpecifiers(1, 4));
		definition7.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		// OUT_INVERT24VAC is listed only on the three 24 VAC screens.
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// OUT_PWM_PERIOD is listed only for OUTPUT_TYPE_24VAC_PWM.
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
		definition7.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		getScreenDefinitionHandler().addScreenDefinition(definition7);

		ValueOptionBasedScreenDefinition definition8 = new ValueOptionBasedScreenDefinition();
		definition8.addAllowedChannels(generateChannelSpecifiers(1, 4));
		definition8.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		// OUT_3P_ACT_OP_TIME is listed only here, not on the 3-point lower screen.
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition8.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		getScreenDefinitionHandler().addScreenDefinition(definition8);

		ValueOptionBasedScreenDefinition definition9 = new ValueOptionBasedScreenDefinition();
		definition9.addAllowedChannels(generateChannelSpecifiers(1, 4));
		definition9.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		// The lower screen lists OUT_3P_RAISE_LINK where the raise screen lists
		// OUT_3P_ACT_OP_TIME. Apart from that swap, the two 3-point screens list the same values
		// in the same order.
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition9.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		getScreenDefinitionHandler().addScreenDefinition(definition9);

		ValueOptionBasedScreenDefinition definition10 = new ValueOptionBasedScreenDefinition();
		// Current output is the only output screen whose channels do not start at 1. It is limited
		// to channels 5 and 6. The 24 VAC types use 1 to 4, so a channel offers either the current
		// screen or the 24 VAC screens, never both.
		definition10.addAllowedChannels(generateChannelSpecifiers(5, 6));
		definition10.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// OUT_CURRMIN and OUT_CURRMAX take the place of OUT_VOLTMIN and OUT_VOLTMAX from the
		// voltage screen.
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		// Current outputs take OUT_COVLIMIT_CURR, while the voltage, valve and fan screens take
		// OUT_COVLIMIT_VOLT. None of the three 24 VAC screens lists either one.
		definition10.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
		getScreenDefinitionHandler().addScreenDefinition(definition10);
	}

	/**
	 * Room unit measurements are visible only on channels 1 and 2, and only when the selection
	 * type is OPTION_ENABLED. All seven measurements sit in one definition, so they share that
	 * single channel and option rule.
	 */
	private void defineRoomUnitMeasurementRules() {
		IOMeasurementVisibilityDefinition roomUnit1 = new IOMeasurementVisibilityDefinition();
		roomUnit1.addAllowedChannels(generateChannelSpecifiers(1, 2));
		roomUnit1.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
		roomUnit1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(roomUnit1);
	}
}
