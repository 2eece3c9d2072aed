package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Modbus map description for the Proxima control unit, here defining which output measurements
 * each output type exposes.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {
	
	// Registers which output measurements are visible for each output type and channel range.
	private void defineOutputMeasurementRules(){
		
		// Each output type gets its own definition with one selection type. Voltage and 6-way
		// valve list identical measurements but are still kept as separate definitions.
		IOMeasurementVisibilityDefinition voltageDefinition = new IOMeasurementVisibilityDefinition();
		voltageDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
		voltageDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
		voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
		getMeasurementHandler().d(voltageDefinition);
		
		IOMeasurementVisibilityDefinition valveDefinition = new IOMeasurementVisibilityDefinition();
		valveDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
		valveDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
		valveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		valveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
		getMeasurementHandler().d(valveDefinition);
		
		// Fan outputs leave out the power measurement that every other type lists, and show fan
		// speed both as a step and as a percentage.
		IOMeasurementVisibilityDefinition fanDefinition = new IOMeasurementVisibilityDefinition();
		fanDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
		fanDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
		fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
		fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
		fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
		getMeasurementHandler().d(fanDefinition);
		
		// The three 24 VAC triac types (PWM, 3-point raise, 3-point lower) list the same two
		// measurements, including triac state. They use a narrower channel range, 1 to 4, than the
		// voltage, valve and fan types.
		IOMeasurementVisibilityDefinition pwmDefinition = new IOMeasurementVisibilityDefinition();
		pwmDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
		pwmDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
		pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
		getMeasurementHandler().d(pwmDefinition);
		
		IOMeasurementVisibilityDefinition raiseDefinition = new IOMeasurementVisibilityDefinition();
		raiseDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
		raiseDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
		raiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		raiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
		getMeasurementHandler().d(raiseDefinition);
		
		IOMeasurementVisibilityDefinition lowerDefinition = new IOMeasurementVisibilityDefinition();
		lowerDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
		lowerDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
		lowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		lowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
		getMeasurementHandler().d(lowerDefinition);
		
		// Current output is given only the channel range 5 to 6, so channels 1 to 4 never match
		// this type. It is also the only definition that shows the current measurement.
		IOMeasurementVisibilityDefinition currentDefinition = new IOMeasurementVisibilityDefinition();
		currentDefinition.addAllowedChannels(generateChannelSpecifiers(5,6));
		currentDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
		currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
		getMeasurementHandler().d(currentDefinition);
	}
	
}
