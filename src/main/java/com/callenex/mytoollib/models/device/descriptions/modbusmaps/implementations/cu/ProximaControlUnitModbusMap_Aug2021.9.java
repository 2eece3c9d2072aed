package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Describes the option sets and option-based screen definitions of this control unit's Modbus map.
 * Every option set built here uses SINT_16 raw data, and every raw value is made with
 * instantiateSigned16 to match.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

	/**
	 * Available input types (raw values)<br>
	 * Type #0 = not in use<br>
	 * Type #1 = voltage controller<br>
	 * Type #2 = temperature transmitter<br>
	 * Type #3 = RH transmitter<br>
	 * Type #4 = CO2 transmitter<br>
	 * Type #5 = NTC 10k<br>
	 * Type #6 = PT1000<br>
	 * Type #7 = resistance trigger<br>
	 * Type #8 = potentiometer
	 */
	private ValueOptionSet inputTypeOptionSet;
	/**
	 * The available input fast mode options
	 * raw value 0 = off, raw value 1 = on
	 */
	private ValueOptionSet inputFastModeOptionSet;
	/**
	 * The available options for the measured ROU fan speed value.
	 */
	private ValueOptionSet measuredRouFanSpeedSet;

	/**
	 * Definition of the input type selection and of the input fast mode options.
	 * Only the input type option set is registered at the device value handler.
	 */
	private void defineInputRelatedOptionSets() {
		this.inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
		// The data type must stay SINT_16 while the raw values below use instantiateSigned16.
		// Changing one without the other leaves the set and its options disagreeing on width.
		this.inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

		{
			// this option modifies the visibility of all fields belonging to an input channel
			// the input channel shall be hidden, if the input type is 'not in use'.
			ValueOption notInUse = new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"),
					ValueRawData.instantiateSigned16(0),
					Integer.valueOf(0));
			// Only the raw value 0 option carries a modifier, so this is the one input type that
			// changes channel visibility through the option itself. No screen definition below
			// lists INPUT_TYPE_NOT_USED.
			notInUse.addModifier(new ChannelNotInUseValueOptionModifier());
			this.inputTypeOptionSet.addOption(notInUse);
		}
		{
			// Each input type option pairs raw value n with the integer n * 10. For example, raw 1
			// gives 10 here, and raw 8 gives 80 for the potentiometer.
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"),
					ValueRawData.instantiateSigned16(1),
					Integer.valueOf(10)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"),
					ValueRawData.instantiateSigned16(2),
					Integer.valueOf(20)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"),
					ValueRawData.instantiateSigned16(3),
					Integer.valueOf(30)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"),
					ValueRawData.instantiateSigned16(4),
					Integer.valueOf(40)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_NTC10K"),
					ValueRawData.instantiateSigned16(5),
					Integer.valueOf(50)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_PT1000"),
					ValueRawData.instantiateSigned16(6),
					Integer.valueOf(60)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"),
					ValueRawData.instantiateSigned16(7),
					Integer.valueOf(70)));
		}
		{
			// Raw 8 is the highest input type, so raw values 0 to 8 fill the set without gaps. All
			// of them fit well inside the signed 16-bit range.
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"),
					ValueRawData.instantiateSigned16(8),
					Integer.valueOf(80)));
		}

		// Registered only after all nine options are added. The fast mode set built below is kept
		// in its field and is not passed to the registry in this method.
		getDeviceValueHandler().getOptionSetRegistry().register(this.inputTypeOptionSet);
		
		// input fast mode set
		this.inputFastModeOptionSet = new ValueOptionSet("INPUT_FAST_MODE_SET");
		// Same SINT_16 data type as the input type set, so the option raw values are again built
		// with instantiateSigned16.
		this.inputFastModeOptionSet.setDataType(ValueDataType.SINT_16);
		
		{
			// Here the second integer is raw value + 1, not raw * 10. Raw 0 (off) gives 1 and raw
			// 1 (on) gives 2.
			this.inputFastModeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_FASTMODE_OFF"),
					ValueRawData.instantiateSigned16(0),
					Integer.valueOf(1)));
		}
		{
			this.inputFastModeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_FASTMODE_ON"),
					ValueRawData.instantiateSigned16(1),
					Integer.valueOf(2)));
		}
	}
	
	/**
	 * defining the input screen combinations, one per input type, each for the channels 1 to 6
	 */
	private void defineInputScreenCombinations() {
		// add feature definition for voltage input
		{
			// Each definition below is keyed on exactly one input type option identifier. The
			// string must stay identical to the one used in defineInputRelatedOptionSets, or the
			// two no longer refer to the same option.
			ValueOptionBasedScreenDefinition inputVoltageCtrl =
				new ValueOptionBasedScreenDefinition();
			// All eight definitions use the same channel range, 1 to 6. Changing the channel count
			// means changing every generateChannelSpecifiers(1, 6) call in this method.
			inputVoltageCtrl.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			// so instead of adding the entire set of options that shall only be visible
			// for the input type 'voltage controller', we only add one identifier here,
			// which enables the input type 'voltage controller'
			inputVoltageCtrl.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
			
			// add the editable values
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			// IN_ODENA and IN_ODVALUE head every list in this method. IN_FASTMODE ends every list.
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			// Among the eight input types, only the voltage controller lists a voltage COV limit
			// without a type-specific second COV limit.
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputVoltageCtrl);
		}
		// add feature definition for temperature transmitter
		{
			ValueOptionBasedScreenDefinition inputTempTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputTempTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputTempTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
			
			// add the editable values
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			// The temperature transmitter keeps the millivolt range and adds a temperature range
			// and offset. It also lists both the voltage and the temperature COV limit.
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCOFFS"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputTempTransmitter);
		}
		// add feature definition for humidity transmitter
		{
			ValueOptionBasedScreenDefinition inputRHTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputRHTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputRHTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
			
			// add the editable values
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			// Same layout as the temperature transmitter, with the RH range and offset and
			// IN_COVLIMIT_RH in place of the temperature entries.
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_RHBPMIN"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_RHBPMAX"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_RHBPOFFSET"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RH"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputRHTransmitter);
		}
		// add feature definition for co2 transmitter
		{
			ValueOptionBasedScreenDefinition inputCO2Transmitter =
				new ValueOptionBasedScreenDefinition();
			inputCO2Transmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputCO2Transmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
			
			// add the editable values
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			// Same layout again, with the CO2 range and offset and IN_COVLIMIT_CO2.
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CO2PPMMIN"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CO2PPMMAX"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputCO2Transmitter);
		}
		// add feature definition for NTC 10K transmitter
		{
			ValueOptionBasedScreenDefinition inputNTC10KTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputNTC10KTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputNTC10KTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
			
			// add the editable values
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			// The NTC 10k list has no millivolt range and no voltage COV limit. It starts its
			// type-specific part with the temperature range directly.
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCOFFS"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			// NTC 10k pairs the temperature COV limit with IN_COVLIMIT_RESHI. The PT1000 list
			// below uses IN_COVLIMIT_RESLO instead, and this is the only difference between the
			// two lists.
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputNTC10KTransmitter);
		}
		// add feature definition for PT1000 transmitter
		{
			ValueOptionBasedScreenDefinition inputPT1000Transmitter =
				new ValueOptionBasedScreenDefinition();
			inputPT1000Transmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputPT1000Transmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
			
			// add the editable values
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCOFFS"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			// RESLO here, where NTC 10k uses RESHI. Keep this in mind when editing the two blocks
			// side by side.
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputPT1000Transmitter);
		}
		// add feature definition for resistance trigger transmitter
		{
			ValueOptionBasedScreenDefinition inputResistanceTriggerTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputResistanceTriggerTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputResistanceTriggerTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
			
			// add the editable values
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			// The resistance trigger uses the DAOHM on/off thresholds in place of IN_CONTON_BP and
			// IN_CONTOFF_BP. It has no range or offset entries before the hold times.
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_DAOHM"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			// The resistance trigger's only COV limit is RESHI.
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputResistanceTriggerTransmitter);
		}
		// add feature definition for potentiometer
		{
			ValueOptionBasedScreenDefinition inputPotentiometer =
				new ValueOptionBasedScreenDefinition();
			inputPotentiometer.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputPotentiometer.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
			
			// add the editable values
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			// The potentiometer list has no contact thresholds and no hold times. It has a RESHI
			// range and offset in addition to the TEMPC minimum and maximum.
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_RESHIMIN"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_RESHIMAX"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_RESHIOFFSET"));
			// IN_FASTMODE appears in every input type's list. Its values come from the raw values
			// 0 and 1 of the fast mode set.
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().add(inputPotentiometer);
		}
	}
	
	/**
	 * Defining the option sets that are related to measured values,
	 * i.e. the measured ROU fan speed.
	 */
	private void defineMeasurementRelatedOptionSets() {
		// Measured fan speed set with SINT_16 raw values 0 to 4.
		this.measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
		this.measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

		// The second integer is raw value * 10, as in the input type set. For example,
		// ROU_FANSPEED_2 is raw 2 and gives 20.
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_0"),
				ValueRawData.instantiateSigned16(0),
				Integer.valueOf(0)));
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_1"),
				ValueRawData.instantiateSigned16(1),
				Integer.valueOf(10)));
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_2"),
				ValueRawData.instantiateSigned16(2),
				Integer.valueOf(20)));
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_3"),
				ValueRawData.instantiateSigned16(3),
				Integer.valueOf(30)));
		// AUTO follows the numbered speeds as raw 4, which gives 40. Adding another numbered speed
		// means choosing between moving AUTO and breaking the consecutive numbering.
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),
				ValueRawData.instantiateSigned16(4),
				Integer.valueOf(40)));
		
		// Registered after all five options are added, in the same way as the input type set.
		getDeviceValueHandler().getOptionSetRegistry().register(this.measuredRouFanSpeedSet);
	}
}
