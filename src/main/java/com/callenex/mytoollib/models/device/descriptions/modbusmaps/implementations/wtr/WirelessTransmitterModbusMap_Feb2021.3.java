package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import com.callenex.mytoollib.models.device.capabilities.TransmitterActiveKnobFeature;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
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
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.WTRActiveKnobDefaultFunctionLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.FeatureBitParameterStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterAkSettingBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the wireless transmitter's active knob settings. It registers each parameter
 * against a holding register, sorts them into display groups and adds the visibility rules that
 * show or hide them.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

	/*Option sets*/
	private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
	/**
	 * The define methods pass these option sets to setOptionSet when they run. So the fields must
	 * be populated before those methods are called. Java hands over the reference held at that
	 * moment, so reassigning a field later does not update a value type that was already built.
	 */
	private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
	private ValueOptionSet activeKnobFunctionsOptionSet;
	private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;

	/**
	 * Registers the four percentage setpoint parameters at holding registers 106 to 109. It
	 * returns their identifiers in display order so the caller can put them in the percentage
	 * group.
	 */
	private List<ValueTypeIdentifier> defineActiveKnobPercentageSetpointSettings()
	{
		// The order of this list is the order of the group's items: step size, min, max, symbol.
		List<ValueTypeIdentifier>list = new ArrayList<>();

		/*Step size*/
		ModbusAddress stepSizeAddress =
				new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(106));
		ValueTypeIdentifier stepSizeValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
		// All four values share this specifier type, but each one gets its own specifier instance
		// below.
		ValueIOSpecifierType valueIOSpecifierType =
				ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
		ValueIOSpecifier stepSizeValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ValueDataType stepSizeValueDataType = ValueDataType.UINT_16;
		OptionListValueType stepSizeOptionListValueType =
				SingleOptionListDeviceValueType.instantiate(stepSizeValueIdentifier,
						stepSizeValueDataType);
		// Step size is an option list, not a number. The raw default below must match one of the
		// options in this set.
		stepSizeOptionListValueType.setOptionSet(activeKnobPercentageStepSizeOptionSet);
		DeviceValue stepSizeDeviceValue = new DeviceValue(stepSizeValueIOSpecifier,
				stepSizeOptionListValueType);
		ValueRawData stepSizeDefaultValue = ValueRawData.instantiateUnsigned16(100);
		stepSizeDeviceValue.setDefaultValue(stepSizeDefaultValue);
		// Priorities 14 to 17 order the four percentage values among themselves.
		stepSizeDeviceValue.setListDisplayPriority(14);
		this.addParameterDefinition(stepSizeDeviceValue,stepSizeAddress);
		list.add(stepSizeValueIdentifier);

		/*Min*/
		ModbusAddress minAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
				new ProtocolAddress(107));
		ValueTypeIdentifier minValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");
		ValuePresentationType minValuePresentationType = ValuePresentationType.NUMERIC;
		// SCALE_1_PER_100 means the register holds hundredths. For example, raw 2550 is shown as
		// 25.50 %.
		ValueScale minValueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit minValueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		// The range is in raw units: 0 to 10000 covers 0.00 % to 100.00 % after scaling. Min and
		// max use the same range.
		ValueRange minValueRange = new ValueRange(ValueRange.Type.NUMERIC,
				ValueRawData.instantiateUnsigned16(0),
				ValueRawData.instantiateUnsigned16(10000));
		BasicDeviceValueType minDeviceValueType =
				BasicDeviceValueType.instatiateWithExplicitRange(minValueIdentifier,
						ValueDataType.UINT_16, minValuePresentationType, minValueScale,
						minValueUnit,minValueRange);
		ValueIOSpecifier minValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue minValue = new DeviceValue(minValueIOSpecifier, minDeviceValueType);
		// Min defaults to the bottom of the range (0 = 0.00 %) and max to the top (10000 = 100.00
		// %). So the defaults span the whole range and min never starts above max.
		ValueRawData minDefaultValue = ValueRawData.instantiateUnsigned16(0);
		minValue.setDefaultValue(minDefaultValue);
		minValue.setListDisplayPriority(15);
		this.addParameterDefinition(minValue,minAddress);
		list.add(minValueIdentifier);

		/*Max*/
		ModbusAddress maxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
				new ProtocolAddress(108));
		ValueTypeIdentifier maxValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MAX");
		ValuePresentationType maxValuePresentationType = ValuePresentationType.NUMERIC;
		ValueScale maxValueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit maxValueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange maxValueRange = new ValueRange(ValueRange.Type.NUMERIC,
				ValueRawData.instantiateUnsigned16(0),
				ValueRawData.instantiateUnsigned16(10000));
		BasicDeviceValueType maxDeviceValueType =
				BasicDeviceValueType.instatiateWithExplicitRange(maxValueIdentifier,
						ValueDataType.UINT_16, maxValuePresentationType, maxValueScale,
						maxValueUnit,maxValueRange);
		ValueIOSpecifier maxValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue maxValue = new DeviceValue(maxValueIOSpecifier, maxDeviceValueType);
		ValueRawData maxDefaultValue = ValueRawData.instantiateUnsigned16(10000);
		maxValue.setDefaultValue(maxDefaultValue);
		maxValue.setListDisplayPriority(16);
		this.addParameterDefinition(maxValue,maxAddress);
		list.add(maxValueIdentifier);

		/*Symbol*/
		ModbusAddress symbolAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
				new ProtocolAddress(109));
		ValueTypeIdentifier symbolValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
		ValueIOSpecifier symbolValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ValueDataType symbolValueDataType = ValueDataType.UINT_16;
		OptionListValueType symbolOptionListValueType =
				SingleOptionListDeviceValueType.instantiate(symbolValueIdentifier,
						symbolValueDataType);
		symbolOptionListValueType.setOptionSet(activeKnobPercentageValueSymbolOptionSet);
		DeviceValue symbolDeviceValue = new DeviceValue(symbolValueIOSpecifier,
				symbolOptionListValueType);
		// Raw 1 is the default symbol option. It must exist in the symbol option set.
		ValueRawData symbolDefaultValue = ValueRawData.instantiateUnsigned16(1);
		symbolDeviceValue.setDefaultValue(symbolDefaultValue);
		symbolDeviceValue.setListDisplayPriority(17);
		this.addParameterDefinition(symbolDeviceValue,symbolAddress);
		list.add(symbolValueIdentifier);
		
		// The cross-links are set only after both min and max exist. They tie min's upper limit to
		// the max parameter and max's lower limit to the min parameter. If one side is changed,
		// keep both lines in step.
		minValue.setMaximumValueLinkage(maxValue);
		maxValue.setMinimumValueLinkage(minValue);
		
		return list;
	}
	
	/**
	 * Adds visibility rules for the active knob settings. Each rule targets a parameter by its
	 * identifier string. The string must match the one used when that parameter is defined, for
	 * example "ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN" in the percentage method. Each rule is
	 * built and added to the device value collection once its sub-rules are in place.
	 */
	private void defineActiveKnobSettingVisibilityRules()
	{
		/*General rules*/
		ParameterVisibilityRuleBuilder functionSelectionVisibilityRule =
				new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.
						WTR_ACTIVE_KNOB_FUNCTION_SELECTION.getIDString());
		// The function selection and default function parameters depend only on the hardware
		// having an active knob, not on any knob setting.
		functionSelectionVisibilityRule.addRule(
				new TransmitterHardwareFeatureBasedVisibilitySubRule(
						TransmitterHardwareFeature.ACTIVE_KNOB,
						TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
		this.getDeviceValueCollection().addVisibilityRule(functionSelectionVisibilityRule.build());
		ParameterVisibilityRuleBuilder defaultMenuSelectionVisibilityRule =
				new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.
						WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION.getIDString());
		defaultMenuSelectionVisibilityRule.addRule(
				new TransmitterHardwareFeatureBasedVisibilitySubRule(
						TransmitterHardwareFeature.ACTIVE_KNOB,
						TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
		this.getDeviceValueCollection().addVisibilityRule(defaultMenuSelectionVisibilityRule.build());

		/*Temperature*/
		ParameterVisibilityRuleBuilder minTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MIN");
		// From here on, each parameter is tied to the knob feature it configures being enabled.
		minTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minTemperatureVisibilityRule.build());
		ParameterVisibilityRuleBuilder maxTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MAX");
		maxTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxTemperatureVisibilityRule.build());
		ParameterVisibilityRuleBuilder stepSizeTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");
		stepSizeTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(stepSizeTemperatureVisibilityRule.build());

		/*Temperature deviation*/
		ParameterVisibilityRuleBuilder minTemperatureDeviationVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MIN");
		minTemperatureDeviationVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minTemperatureDeviationVisibilityRule.build());
		ParameterVisibilityRuleBuilder maxTemperatureDeviationVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MAX");
		maxTemperatureDeviationVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxTemperatureDeviationVisibilityRule.build());
		ParameterVisibilityRuleBuilder stepSizeTemperatureDeviationVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_STEP_SIZE");
		stepSizeTemperatureDeviationVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(
				stepSizeTemperatureDeviationVisibilityRule.build());

		/*Show decimals for temperature*/
		ParameterVisibilityRuleBuilder showDecimalsForTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");
		// The decimals setting has two sub-rules, one for the temperature setpoint and one for the
		// temperature deviation setpoint, because it applies to both.
		showDecimalsForTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		showDecimalsForTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(showDecimalsForTemperatureVisibilityRule.build());

		/*Fan speed*/
		ParameterVisibilityRuleBuilder fanSpeedAllowedModesVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");
		fanSpeedAllowedModesVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.FAN_SPEED,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(fanSpeedAllowedModesVisibilityRule.build());

		/*Extra time*/
		ParameterVisibilityRuleBuilder extraTimeMinutesAndHoursTimeVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");
		extraTimeMinutesAndHoursTimeVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(
				extraTimeMinutesAndHoursTimeVisibilityRule.build());
		ParameterVisibilityRuleBuilder extraTimeMaxHoursVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");
		extraTimeMaxHoursVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		// The max hours limit uses the toggle's FEATURE_BIT_OFF state, and the max minutes limit
		// below uses FEATURE_BIT_ON. They depend on opposite states of the same bit. Change both
		// together if the toggle's meaning changes.
		extraTimeMaxHoursVisibilityRule.addParameterFeatureBitValueCompareRule(
				"ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
				FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
		this.getDeviceValueCollection().addVisibilityRule(extraTimeMaxHoursVisibilityRule.build());
		ParameterVisibilityRuleBuilder extraTimeMaxMinutesVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");
		extraTimeMaxMinutesVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		extraTimeMaxMinutesVisibilityRule.addParameterFeatureBitValueCompareRule(
				"ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
				FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
		this.getDeviceValueCollection().addVisibilityRule(extraTimeMaxMinutesVisibilityRule.build());

		/*Percentage*/
		ParameterVisibilityRuleBuilder stepSizePercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
		// These four identifier strings must stay equal to the ones created in
		// defineActiveKnobPercentageSetpointSettings.
		stepSizePercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(stepSizePercentageVisibilityRule.build());
		ParameterVisibilityRuleBuilder minPercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");
		minPercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minPercentageVisibilityRule.build());
		ParameterVisibilityRuleBuilder maxPercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MAX");
		maxPercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxPercentageVisibilityRule.build());
		ParameterVisibilityRuleBuilder symbolPercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
		symbolPercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(symbolPercentageVisibilityRule.build());

		/*CO2*/
		ParameterVisibilityRuleBuilder co2SetpointVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT");
		co2SetpointVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(co2SetpointVisibilityRule.build());
		ParameterVisibilityRuleBuilder stepSizeCo2VisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");
		stepSizeCo2VisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(stepSizeCo2VisibilityRule.build());
		ParameterVisibilityRuleBuilder minCo2VisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MIN");
		minCo2VisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minCo2VisibilityRule.build());
		ParameterVisibilityRuleBuilder maxCo2VisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MAX");
		maxCo2VisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxCo2VisibilityRule.build());
	}
	
	/**
	 * Registers the function selection (register 100) and the default function (register 117). It
	 * then builds the five setting groups. The returned list holds the two top-level identifiers
	 * followed by the group identifiers, not the members of the groups.
	 */
	private List<ValueTypeIdentifier> defineActiveKnobSettings()
	{
		List<ValueTypeIdentifier> list = new ArrayList<>();

		/*Function selection*/
		ModbusAddress functionSelectionAddress =
				new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(100));
		ValueTypeIdentifier functionSelectionValueIdentifier =
				ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION;
		// A bit field 16 bits long, which fits the single 16-bit holding register at address 100.
		ValueRange functionSelectionValueRange = new ValueRange(
				ValueRange.Type.BIT_FIELD_LENGTH,ValueRawData.instantiateUnsigned16(0),
				ValueRawData.instantiateUnsigned16(16));
		OptionListValueType functionSelectionOptionListValueType =
				MultiOptionListDeviceValueType.instantiate(functionSelectionValueIdentifier,
						ValueDataType.BIT_FIELD,functionSelectionValueRange);
		functionSelectionOptionListValueType.setOptionSet(activeKnobFunctionsOptionSet);
		ValueIOSpecifierType valueIOSpecifierType =
				ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
		ValueIOSpecifier functionSelectionValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue functionSelectionDeviceValue =
				new DeviceValue(functionSelectionValueIOSpecifier,
						functionSelectionOptionListValueType);
		// The two default bytes form that register's value. 0x3F is binary 00111111, so six bits
		// are set in the second byte and none in the first.
		byte[] functionSelectionDefaultValue = new byte[2];
		functionSelectionDefaultValue[0]=0x00;
		functionSelectionDefaultValue[1]=0x3F;//All enabled by default
		functionSelectionDeviceValue.setDefaultValue(
				ValueRawData.instantiateBitField(functionSelectionDefaultValue));
		functionSelectionDeviceValue.setListDisplayPriority(1);
		// The logic rule gets the handler and this same value. It is attached before the value is
		// registered, so the rule is already present on the registered definition.
		functionSelectionDeviceValue.addLogicRule(
				new WTRActiveKnobDefaultFunctionLogicRule(
						this.getDeviceValueHandler(),functionSelectionDeviceValue));
		this.addParameterDefinition(functionSelectionDeviceValue,functionSelectionAddress);
		list.add(functionSelectionValueIdentifier);

		/*Default selection*/
		ModbusAddress defaultFunctionSelectionAddress =
				new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(117));
		ValueTypeIdentifier defaultFunctionSelectionValueIdentifier =
				ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION;
		OptionListValueType defaultFunctionSelectionOptionListValueType =
				SingleOptionListDeviceValueType.instantiate(
						defaultFunctionSelectionValueIdentifier,ValueDataType.UINT_16);
		defaultFunctionSelectionOptionListValueType.setOptionSet(
				activeKnobDefaultMenuSelectionOptionSet);
		ValueIOSpecifier defaultFunctionSelectionValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue defaultFunctionSelectionDeviceValue =
				new DeviceValue(defaultFunctionSelectionValueIOSpecifier,
						defaultFunctionSelectionOptionListValueType);
		// The default function defaults to raw 0. That value must be an option in the default menu
		// selection set.
		ValueRawData defaultFunctionSelectionDefaultValue =
				ValueRawData.instantiateUnsigned16(0);
		defaultFunctionSelectionDeviceValue.setDefaultValue(defaultFunctionSelectionDefaultValue);
		defaultFunctionSelectionDeviceValue.setListDisplayPriority(2);
		this.addParameterDefinition(defaultFunctionSelectionDeviceValue,
				defaultFunctionSelectionAddress);
		list.add(defaultFunctionSelectionValueIdentifier);

		/*Setting groups*/
		/*Temperature*/
		List<ValueTypeIdentifier> temperatureSubList = defineActiveKnobTemperatureSetpointSettings();
		// The sub-definition call runs first and returns the identifiers that become this group's
		// items.
		ValueTypeIdentifier temperatureGroupValueIdentifier =
				new ValueTypeIdentifier("AK_TEMP_SETTINGS_GROUP");
		ValueIOSpecifier temperatureGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition temperatureParameterGroupDefinition =
				new ParameterGroupDefinition(temperatureGroupValueIOSpecifier,
						temperatureGroupValueIdentifier);
		// Groups take display priorities 3 to 7, after function selection (1) and default function
		// (2), so the groups appear in the order they are built here.
		temperatureParameterGroupDefinition.setListDisplayPriority(3);
		temperatureParameterGroupDefinition.addItems(temperatureSubList);
		this.getDeviceValueHandler().addParameterGroupDefinition(temperatureParameterGroupDefinition);
		// Only the group identifier goes into the returned list. Its members are reached through
		// the group definition.
		list.add(temperatureGroupValueIdentifier);

		/*Fan speed*/
		List<ValueTypeIdentifier> fanSpeedSubList =
				defineActiveKnobFanSpeedSettings();
		ValueTypeIdentifier fanSpeedGroupValueIdentifier =
				new ValueTypeIdentifier("AK_FAN_SETTINGS_GROUP");
		ValueIOSpecifier fanSpeedGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition fanSpeedParameterGroupDefinition =
				new ParameterGroupDefinition(fanSpeedGroupValueIOSpecifier,
						fanSpeedGroupValueIdentifier);
		fanSpeedParameterGroupDefinition.setListDisplayPriority(4);
		fanSpeedParameterGroupDefinition.addItems(fanSpeedSubList);
		this.getDeviceValueHandler().addParameterGroupDefinition(fanSpeedParameterGroupDefinition);
		list.add(fanSpeedGroupValueIdentifier);

		/*Extra time*/
		List<ValueTypeIdentifier> extraTimeSubList = defineActiveKnobExtraTimeSettings();
		ValueTypeIdentifier extraTimeGroupValueIdentifier =
				new ValueTypeIdentifier("AK_EXTRA_TIME_SETTINGS_GROUP");
		ValueIOSpecifier extraTimeGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition extraTimeParameterGroupDefinition =
				new ParameterGroupDefinition(extraTimeGroupValueIOSpecifier,
						extraTimeGroupValueIdentifier);
		extraTimeParameterGroupDefinition.setListDisplayPriority(5);
		extraTimeParameterGroupDefinition.addItems(extraTimeSubList);
		this.getDeviceValueHandler().addParameterGroupDefinition(extraTimeParameterGroupDefinition);
		list.add(extraTimeGroupValueIdentifier);

		/*Percentage*/
		List<ValueTypeIdentifier> percentageSetpointSubList =
				defineActiveKnobPercentageSetpointSettings();
		// This call registers registers 106 to 109 and returns identifiers in the order step size,
		// min, max, symbol. The group keeps that order.
		ValueTypeIdentifier percentageSetpointGroupValueIdentifier =
				new ValueTypeIdentifier("AK_PERCENTAGE_SETTINGS_GROUP");
		ValueIOSpecifier percentageSetpointGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition percentageSetpointParameterGroupDefinition =
				new ParameterGroupDefinition(percentageSetpointGroupValueIOSpecifier,
						percentageSetpointGroupValueIdentifier);
		percentageSetpointParameterGroupDefinition.setListDisplayPriority(6);
		percentageSetpointParameterGroupDefinition.addItems(percentageSetpointSubList);
		this.getDeviceValueHandler().addParameterGroupDefinition(percentageSetpointParameterGroupDefinition);
		list.add(percentageSetpointGroupValueIdentifier);

		/*CO2*/
		List<ValueTypeIdentifier> co2SetpointSubList = defineActiveKnobCo2SetpointSettings();
		ValueTypeIdentifier co2SetpointGroupValueIdentifier =
				new ValueTypeIdentifier("AK_CO2_SETTINGS_GROUP");
		ValueIOSpecifier co2SetpointGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition co2SetpointParameterGroupDefinition =
				new ParameterGroupDefinition(co2SetpointGroupValueIOSpecifier,
						co2SetpointGroupValueIdentifier);
		// CO2 is the last group, priority 7. A new group added after it should take the next
		// number.
		co2SetpointParameterGroupDefinition.setListDisplayPriority(7);
		co2SetpointParameterGroupDefinition.addItems(co2SetpointSubList);
		this.getDeviceValueHandler().addParameterGroupDefinition(co2SetpointParameterGroupDefinition);
		list.add(co2SetpointGroupValueIdentifier);

		return list;
	}

}
