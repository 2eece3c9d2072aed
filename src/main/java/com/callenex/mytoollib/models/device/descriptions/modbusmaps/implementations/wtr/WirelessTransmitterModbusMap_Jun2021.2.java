package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIcon;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrActiveKnobDefaultFunctionValueOptionModifier;

/**
 * Defines the option sets for the active knob of a wireless transmitter and
 * registers them with the device value handler.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {

	/** Active knob option sets */
	private ValueOptionSet activeKnobCo2StepSizeOptionSet;
	/**
	 * The fields are assigned only in defineActiveKnobOptionSets(), so they are null until that
	 * method has run.
	 */
	private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
	private ValueOptionSet activeKnobExtraTimeHoursMinutesOptionSet;
	private ValueOptionSet activeKnobFanSpeedActiveModeOptionSet;
	private ValueOptionSet activeKnobFanSpeedAllowedModesOptionSet;
	private ValueOptionSet activeKnobFunctionsOptionSet;
	private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
	private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
	private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;

	/**
	 * Builds the nine active knob option sets and registers each one with the registry of
	 * getDeviceValueHandler() right after its options are added. The handler must already be
	 * available when this runs, since every set calls it.
	 */
	private void defineActiveKnobOptionSets() {
		// Here the raw value and the third argument are equal for every option, from 0 to 5. The
		// default menu selection set below renumbers these same functions.
		activeKnobFunctionsOptionSet = new ValueOptionSet("AK_SETTING_FUNCTION_MODES");
		// Every option set here is UINT_16, and all raw values are made with
		// instantiateUnsigned16, so each must stay within 0 to 65535. The largest used is 1000.
		activeKnobFunctionsOptionSet.setDataType(ValueDataType.UINT_16);
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP"), ValueRawData.instantiateUnsigned16(0), 0));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION"), ValueRawData.instantiateUnsigned16(1), 1));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED"), ValueRawData.instantiateUnsigned16(2), 2));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(3), 3));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP"), ValueRawData.instantiateUnsigned16(4), 4));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP"), ValueRawData.instantiateUnsigned16(5), 5));
		// Registration comes only after the last option is added, so each set goes to the registry
		// fully populated. The other sets follow the same order.
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobFunctionsOptionSet);

		// Define AK_DEFAULT_MENU_SELECTION options
		activeKnobDefaultMenuSelectionOptionSet = new ValueOptionSet("AK_DEFAULT_MENU_SELECTION");
		activeKnobDefaultMenuSelectionOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw 0 means disabled here, so every function below sits one higher than its raw value in
		// AK_SETTING_FUNCTION_MODES. For example, AK_FUNCTION_CO2_SP is 5 there but 6 here. A
		// change to either numbering must be mirrored in the other set.
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0));
		// Each modifier gets a ValueOptionIdentifier with the same string as the matching option
		// in AK_SETTING_FUNCTION_MODES. Renaming an identifier there means renaming it in both
		// places on the line.
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_SP").setValue(ValueRawData.instantiateUnsigned16(1)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_DEVIATION").setValue(ValueRawData.instantiateUnsigned16(2)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_FAN_SPEED").setValue(ValueRawData.instantiateUnsigned16(3)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_EXTRA_TIME").setValue(ValueRawData.instantiateUnsigned16(4)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_PERCENTAGE_SP").setValue(ValueRawData.instantiateUnsigned16(5)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_CO2_SP").setValue(ValueRawData.instantiateUnsigned16(6)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP"))).build());
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobDefaultMenuSelectionOptionSet);

		// Define AK_SHOW_TEMPERATURE_DECIMALS options
		activeKnobShowDecimalsForTemperatureOptionSet = new ValueOptionSet("AK_SETTING_SHOW_TEMPERATURE_DECIMALS");
		activeKnobShowDecimalsForTemperatureOptionSet.setDataType(ValueDataType.UINT_16);
		// The numbering is inverted: raw 0 is ENABLED and raw 1 is DISABLED. Code that reads this
		// value as a plain boolean would get the opposite meaning.
		activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_ENABLED"), ValueRawData.instantiateUnsigned16(0), 0));
		activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_DISABLED"), ValueRawData.instantiateUnsigned16(1), 1));
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);

		// Define AK_FAN_SPEED_ALLOWED_MODES options
		activeKnobFanSpeedAllowedModesOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ALLOWED_MODES");
		activeKnobFanSpeedAllowedModesOptionSet.setDataType(ValueDataType.UINT_16);
		// The list starts at raw 1. No option is defined for raw 0.
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
		// From OFF onward the raw value jumps to 10 while the third argument carries on from 7, so
		// raw value and third argument differ by 3 for the rest of the list. For example, AUTO is
		// raw 15 but 12 as the third argument. Raw values 7 to 9 have no option.
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_OFF"), ValueRawData.instantiateUnsigned16(10), 7));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ON"), ValueRawData.instantiateUnsigned16(11), 8));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ECO"), ValueRawData.instantiateUnsigned16(12), 9));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_DAY"), ValueRawData.instantiateUnsigned16(13), 10));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_NIGHT"), ValueRawData.instantiateUnsigned16(14), 11));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_AUTO"), ValueRawData.instantiateUnsigned16(15), 12));
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobFanSpeedAllowedModesOptionSet);

		// Define AK_FAN_SPEED_ACTIVE_MODE options
		activeKnobFanSpeedActiveModeOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ACTIVE_MODE");
		activeKnobFanSpeedActiveModeOptionSet.setDataType(ValueDataType.UINT_16);
		// This mirrors the allowed-modes list value for value, including the jump to raw 10 at
		// OFF, but it uses its own identifiers. A mode added to one list needs the same raw value
		// and position in the other.
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_OFF"), ValueRawData.instantiateUnsigned16(10), 7));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ON"), ValueRawData.instantiateUnsigned16(11), 8));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ECO"), ValueRawData.instantiateUnsigned16(12), 9));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_DAY"), ValueRawData.instantiateUnsigned16(13), 10));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_NIGHT"), ValueRawData.instantiateUnsigned16(14), 11));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_AUTO"), ValueRawData.instantiateUnsigned16(15), 12));
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobFanSpeedActiveModeOptionSet);

		// Define AK_EXTRA_TIME_HOURS_MINUTES option set.
		activeKnobExtraTimeHoursMinutesOptionSet = new ValueOptionSet("AK_EXTRA_TIME_MINUTES_HOURS_MODE_SELECTION");
		activeKnobExtraTimeHoursMinutesOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw values start at 0, but the third argument starts at 1, so the two are offset by one.
		activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_HOURS"), ValueRawData.instantiateUnsigned16(0), 1));
		activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_MINUTES"), ValueRawData.instantiateUnsigned16(1), 2));
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);

		// Define AK_PERCENTAGE_SYMBOL_SELECTION option set.
		activeKnobPercentageValueSymbolOptionSet = new ValueOptionSet("AK_PERCENTAGE_SYMBOL_SELECTION");
		activeKnobPercentageValueSymbolOptionSet.setDataType(ValueDataType.UINT_16);
		// These options are built with an icon each and have no third argument as the ValueOption
		// constructor calls do. Raw values run from 1 to 7, with no option for 0.
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_LIGHTS").setValue(ValueRawData.instantiateUnsigned16(1)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_LIGHTS).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_TEMPERATURE").setValue(ValueRawData.instantiateUnsigned16(2)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_TEMPERATURE).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_COOLING").setValue(ValueRawData.instantiateUnsigned16(3)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_COOLING).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_FAN").setValue(ValueRawData.instantiateUnsigned16(4)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_FAN).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HEATING").setValue(ValueRawData.instantiateUnsigned16(5)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HEATING).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_BLINDS").setValue(ValueRawData.instantiateUnsigned16(6)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_BLINDS).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HUMIDITY").setValue(ValueRawData.instantiateUnsigned16(7)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HUMIDITY).build());
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobPercentageValueSymbolOptionSet);

		// Define AK_PERCENTAGE_STEP_SIZE_OPTIONS option set.
		activeKnobPercentageStepSizeOptionSet = new ValueOptionSet("AK_PERCENTAGE_STEP_SIZE_OPTIONS");
		activeKnobPercentageStepSizeOptionSet.setDataType(ValueDataType.UINT_16);
		// The identifiers pair each percent step with 100 times its number, so 1 % is raw 100 and
		// 10 % is raw 1000. New steps must keep that factor to fit the same scale.
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_1_PERCENT"), ValueRawData.instantiateUnsigned16(100), 1));
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_2_PERCENT"), ValueRawData.instantiateUnsigned16(200), 2));
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_5_PERCENT"), ValueRawData.instantiateUnsigned16(500), 3));
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_10_PERCENT"), ValueRawData.instantiateUnsigned16(1000), 4));
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobPercentageStepSizeOptionSet);

		// Define AK_CO2_STEP_SIZE_OPTIONS option set.
		activeKnobCo2StepSizeOptionSet = new ValueOptionSet("AK_CO2_STEP_SIZE_OPTIONS");
		activeKnobCo2StepSizeOptionSet.setDataType(ValueDataType.UINT_16);
		// Unlike the percentage steps, these raw values are the ppm numbers themselves and are not
		// scaled. For example, 25 ppm is raw 25.
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_5_PPM"), ValueRawData.instantiateUnsigned16(5), 1));
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_10_PPM"), ValueRawData.instantiateUnsigned16(10), 2));
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_25_PPM"), ValueRawData.instantiateUnsigned16(25), 3));
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_50_PPM"), ValueRawData.instantiateUnsigned16(50), 4));
		getDeviceValueHandler().getValueOptionSetRegistry().registerValueOptionSet(activeKnobCo2StepSizeOptionSet);
	}

}
