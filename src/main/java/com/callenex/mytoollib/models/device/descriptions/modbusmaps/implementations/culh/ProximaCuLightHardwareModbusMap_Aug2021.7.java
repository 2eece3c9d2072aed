package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Describes which controller values can be edited for each controller type and which input
 * measurements are tied to each input type on this hardware. All identifiers are plain strings, so
 * the compiler does not check their spelling against the value and option names they refer to.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

	/**
	 * Builds one screen definition per controller type option: heating, cooling, heating and
	 * cooling, and changeover. The four value lists are the same except that the
	 * heating-and-cooling and changeover groups also add CTRLR_CHANGEOVER_IN. That gives 30 values
	 * for heating and for cooling, and 31 for the other two. A value added to or removed from one
	 * group usually has to be changed in all four, or the screens will differ by controller type.
	 */
	private void defineControllerScreenCombinations() {
		// Heating
		ValueOptionBasedScreenDefinition heatingGroup = new ValueOptionBasedScreenDefinition();
		// All four controller groups pass the same arguments here, while the input rules below use
		// generateChannelSpecifiers(1, 3). Keep these calls alike so the groups differ only by
		// their allowed option and the changeover input.
		heatingGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// Each group names exactly one controller type option, and this group applies only while
		// that option is selected.
		heatingGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		// Every group lists both the heating and the cooling range and integral time, including
		// the heating-only and cooling-only groups.
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addScreenDefinition(heatingGroup);


		// Cooling
		ValueOptionBasedScreenDefinition coolingGroup = new ValueOptionBasedScreenDefinition();
		coolingGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		coolingGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addScreenDefinition(coolingGroup);


		// Heating and cooling
		ValueOptionBasedScreenDefinition heatingCoolingGroup = new ValueOptionBasedScreenDefinition();
		heatingCoolingGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		heatingCoolingGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		// Only the heating-and-cooling and changeover groups expose the changeover input.
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addScreenDefinition(heatingCoolingGroup);


		// Changeover
		ValueOptionBasedScreenDefinition changeoverGroup = new ValueOptionBasedScreenDefinition();
		changeoverGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		changeoverGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addScreenDefinition(changeoverGroup);
	}

	/**
	 * Builds the measurement visibility rules for the input channels. An input type listed in
	 * several rules is tied to each of their measurements. Temperature transmitter gives voltage
	 * and temperature, RH transmitter gives voltage and RH, and CO2 transmitter gives voltage and
	 * CO2. Potentiometer gives temperature, high resistance and power. To change what a type
	 * shows, check every rule that lists it, not just the one named after its quantity.
	 */
	private void defineInputMeasurementRules() {
		IOMeasurementVisibilityDefinition voltageRule = new IOMeasurementVisibilityDefinition();
		voltageRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// Voltage control and all three transmitter types are tied to INPUT_VOLTAGE_MEASUREMENT.
		// Each transmitter is also listed in the rule for its own quantity further down.
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		voltageRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(voltageRule);

		IOMeasurementVisibilityDefinition temperatureRule = new IOMeasurementVisibilityDefinition();
		temperatureRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		// NTC10K and PT1000 appear only in this rule, so temperature is their only measurement
		// here.
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		temperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(temperatureRule);

		IOMeasurementVisibilityDefinition rhRule = new IOMeasurementVisibilityDefinition();
		rhRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// RH transmitter is listed here and in the voltage rule above.
		rhRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		rhRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(rhRule);

		IOMeasurementVisibilityDefinition co2Rule = new IOMeasurementVisibilityDefinition();
		co2Rule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// CO2 transmitter is listed here and in the voltage rule above.
		co2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		co2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(co2Rule);

		IOMeasurementVisibilityDefinition contactRule = new IOMeasurementVisibilityDefinition();
		contactRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// Resistance trigger appears only in this rule and is tied only to the contact
		// measurement.
		contactRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
		contactRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(contactRule);

		IOMeasurementVisibilityDefinition resHiRule = new IOMeasurementVisibilityDefinition();
		resHiRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// Potentiometer is listed in three rules: the temperature rule above, this one, and the
		// next one, which shows INPUT_POWER_MEASUREMENT.
		resHiRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		resHiRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(resHiRule);

		IOMeasurementVisibilityDefinition potRule = new IOMeasurementVisibilityDefinition();
		potRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		potRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		potRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
		getMeasurementHandler().addMeasurementDefinition(potRule);
	}

}
