package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Describes the Modbus map of a control unit.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription{

	/**
	 * Defines which measurements are visible for each output type, by channel range.
	 */
	private void defineOutputMeasurementRules(){
		{
			//Voltage output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Each block pairs one selection type with a channel range and a measurement list, so
			// a type that differs in either needs its own block.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
                              "OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
                              "OUTPUT_VOLTAGE_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
		{
			//6Way output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Same channels and measurements as the voltage block; only the selection type
			// differs.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					  "OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					  "OUTPUT_VOLTAGE_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
		{
			//Fan output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
			// Unlike the voltage and 6-way blocks, fan output shows no power measurement; it shows
			// voltage plus fan speed both as a step and as a percentage.
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
							"OUTPUT_VOLTAGE_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_FANSPEED_STEP_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
		{
			//24VAC PWM output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// The three 24VAC types use the narrower 1 to 4 range and show triac state instead of
			// output voltage.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_TRIACSTATE_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
		{
			//24VAC 3P "RAISE" output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Raise and lower get identical channels and measurements, so a change to one usually
			// belongs in the other too.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_TRIACSTATE_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
		{
			//24VAC 3P "LOWER" output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_TRIACSTATE_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
		{
			//Current output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Current output is limited to channels 5 and 6, so it never overlaps the 1 to 4 range
			// of the 24VAC types; only the voltage, 6-way and fan types cover the full 1 to 6
			// range.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(5,6));
			visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_CURRENT_MEASUREMENT"));
			getMeasurementHandler().addVisibilityDefinition(visibilityDefinition);
		}
	}
}
