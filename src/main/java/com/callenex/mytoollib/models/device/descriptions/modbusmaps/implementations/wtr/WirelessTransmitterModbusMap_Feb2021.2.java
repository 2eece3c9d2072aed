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
 * Modbus map description for the wireless transmitter. Its option set fields are assigned only in
 * defineActiveKnobOptionSets.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    /**
     * Each option set field stays null until defineActiveKnobOptionSets has run. Calling that
     * method again replaces the field with a newly built set.
     */
    private ValueOptionSet activeKnobFunctionsOptionSet;

    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;

    private ValueOptionSet activeKnobFanSpeedAllowedModesOptionSet;

    private ValueOptionSet activeKnobFanSpeedActiveModeOptionSet;
    private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
    private ValueOptionSet activeKnobCo2StepSizeOptionSet;
    private ValueOptionSet activeKnobExtraTimeHoursMinutesOptionSet;
    private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
    private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;



    // Builds the active knob option sets and registers each with the device value handler
    private void defineActiveKnobOptionSets() {
        //Menu screen types
        activeKnobFunctionsOptionSet = new ValueOptionSet("AK_SETTING_FUNCTION_MODES");
        // Every set in this method is UINT_16, so any raw value added must lie in 0..65535. The
        // third ValueOption argument is given apart from the raw value. It equals the raw value in
        // this set but not in the sets further down.
        activeKnobFunctionsOptionSet.setDataType(ValueDataType.UINT_16);
        // These raw codes (0..5) are not the codes used for the same functions in
        // AK_DEFAULT_MENU_SELECTION, which are shifted up by one. Do not copy a code from one set
        // to the other.
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP"), ValueRawData.instantiateUnsigned16(0), 0));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION"), ValueRawData.instantiateUnsigned16(1), 1));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED"), ValueRawData.instantiateUnsigned16(2), 2));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(3), 3));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP"), ValueRawData.instantiateUnsigned16(4),  4));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP"), ValueRawData.instantiateUnsigned16(5), 5));
        getDeviceValueHandler().A().b(activeKnobFunctionsOptionSet);



        //Default menu selection
        activeKnobDefaultMenuSelectionOptionSet = new ValueOptionSet("AK_DEFAULT_MENU_SELECTION");
        activeKnobDefaultMenuSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 means no default function. Every other option's code is its
        // AK_SETTING_FUNCTION_MODES code plus one. For example, AK_FUNCTION_FAN_SPEED is 2 in that
        // set but 3 here.
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0));
        // The option name, the identifier given to the modifier and the matching entry in
        // AK_SETTING_FUNCTION_MODES all use the same string. Rename them together.
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_SP")
                .setValue(ValueRawData.instantiateUnsigned16(1))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_DEVIATION")
                .setValue(ValueRawData.instantiateUnsigned16(2))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_FAN_SPEED")
                .setValue(ValueRawData.instantiateUnsigned16(3))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_EXTRA_TIME")
                .setValue(ValueRawData.instantiateUnsigned16(4))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_PERCENTAGE_SP")
                .setValue(ValueRawData.instantiateUnsigned16(5))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_CO2_SP")
                .setValue(ValueRawData.instantiateUnsigned16(6))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP")))
                .build());

        getDeviceValueHandler().A().b(activeKnobDefaultMenuSelectionOptionSet);


        activeKnobShowDecimalsForTemperatureOptionSet = new ValueOptionSet("AK_SETTING_SHOW_TEMPERATURE_DECIMALS");
        activeKnobShowDecimalsForTemperatureOptionSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 selects ENABLED and raw 1 selects DISABLED. That is the reverse of a 0-means-off
        // flag, so take care when mapping a boolean onto this set.
        activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_ENABLED"), ValueRawData.instantiateUnsigned16(0), 0));
        activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_DISABLED"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().A().b(activeKnobShowDecimalsForTemperatureOptionSet);



        //Fan speed menu
        activeKnobFanSpeedAllowedModesOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ALLOWED_MODES");
        activeKnobFanSpeedAllowedModesOptionSet.setDataType(ValueDataType.UINT_16);
        // Raw codes 1..6 are speeds, and OFF..AUTO jump to 10..15, so raw 7..9 are never used. The
        // third argument still runs without a gap from 1 to 12. For example, AUTO is raw 15 with
        // third argument 12, so the two must not be mixed up.
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_OFF"),  ValueRawData.instantiateUnsigned16(10), 7));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ON"),  ValueRawData.instantiateUnsigned16(11), 8));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ECO"),  ValueRawData.instantiateUnsigned16(12), 9));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_DAY"),  ValueRawData.instantiateUnsigned16(13), 10));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_NIGHT"),  ValueRawData.instantiateUnsigned16(14), 11));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_AUTO"),  ValueRawData.instantiateUnsigned16(15), 12));
        getDeviceValueHandler().A().b(activeKnobFanSpeedAllowedModesOptionSet);


        // This set repeats the allowed-modes set code for code, including the jump from 6 to 10. A
        // change to either set's codes or third arguments should be made in both.
        activeKnobFanSpeedActiveModeOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ACTIVE_MODE");
        activeKnobFanSpeedActiveModeOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_OFF"),  ValueRawData.instantiateUnsigned16(10), 7));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ON"),  ValueRawData.instantiateUnsigned16(11), 8));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ECO"),  ValueRawData.instantiateUnsigned16(12), 9));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_DAY"),  ValueRawData.instantiateUnsigned16(13), 10));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_NIGHT"),  ValueRawData.instantiateUnsigned16(14), 11));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_AUTO"),  ValueRawData.instantiateUnsigned16(15), 12));
        getDeviceValueHandler().A().b(activeKnobFanSpeedActiveModeOptionSet);


        //Extra time mode (minutes/ hours)

        activeKnobExtraTimeHoursMinutesOptionSet = new ValueOptionSet("AK_EXTRA_TIME_MINUTES_HOURS_MODE_SELECTION");
        activeKnobExtraTimeHoursMinutesOptionSet.setDataType(ValueDataType.UINT_16);
        // The raw values start at 0 but the third argument starts at 1. HOURS is raw 0 with third
        // argument 1, and MINUTES is raw 1 with third argument 2.
        activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_HOURS"), ValueRawData.instantiateUnsigned16(0), 1));
        activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_MINUTES"), ValueRawData.instantiateUnsigned16(1), 2));

        getDeviceValueHandler().A().b(activeKnobExtraTimeHoursMinutesOptionSet);



        //Percentage value sign selection
        activeKnobPercentageValueSymbolOptionSet = new ValueOptionSet("AK_PERCENTAGE_SYMBOL_SELECTION");
        activeKnobPercentageValueSymbolOptionSet.setDataType(ValueDataType.UINT_16);
        // These options are built with an icon and no third argument, unlike the ValueOption sets
        // above. Raw codes run 1..7, and 0 has no option.
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_LIGHTS").setValue(ValueRawData.instantiateUnsigned16(1)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_LIGHTS).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_TEMPERATURE").setValue(ValueRawData.instantiateUnsigned16(2)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_TEMPERATURE).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_COOLING").setValue(ValueRawData.instantiateUnsigned16(3)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_COOLING).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_FAN").setValue(ValueRawData.instantiateUnsigned16(4)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_FAN).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HEATING").setValue(ValueRawData.instantiateUnsigned16(5)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HEATING).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_BLINDS").setValue(ValueRawData.instantiateUnsigned16(6)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_BLINDS).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HUMIDITY").setValue(ValueRawData.instantiateUnsigned16(7)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HUMIDITY).build());
        getDeviceValueHandler().A().b(activeKnobPercentageValueSymbolOptionSet);



        //Percentage step size selection
        activeKnobPercentageStepSizeOptionSet = new ValueOptionSet("AK_PERCENTAGE_STEP_SIZE_OPTIONS");
        activeKnobPercentageStepSizeOptionSet.setDataType(ValueDataType.UINT_16);
        // The raw value is the step in hundredths of a percent. For example, 1 percent is stored
        // as 100, 5 percent as 500 and 10 percent as 1000. The third argument is just the position
        // 1..4.
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_1_PERCENT"), ValueRawData.instantiateUnsigned16(100), 1));
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_2_PERCENT"), ValueRawData.instantiateUnsigned16(200), 2));
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_5_PERCENT"), ValueRawData.instantiateUnsigned16(500), 3));
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_10_PERCENT"), ValueRawData.instantiateUnsigned16(1000), 4));
        getDeviceValueHandler().A().b(activeKnobPercentageStepSizeOptionSet);


        //Co2 step size selection
        activeKnobCo2StepSizeOptionSet = new ValueOptionSet("AK_CO2_STEP_SIZE_OPTIONS");
        activeKnobCo2StepSizeOptionSet.setDataType(ValueDataType.UINT_16);
        // Unlike the percentage step set, the raw value here is the step in ppm with no scaling,
        // for example 25 ppm is stored as 25. The third argument again runs 1..4.
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_5_PPM"), ValueRawData.instantiateUnsigned16(5), 1));
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_10_PPM"), ValueRawData.instantiateUnsigned16(10), 2));
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_25_PPM"), ValueRawData.instantiateUnsigned16(25), 3));
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_50_PPM"), ValueRawData.instantiateUnsigned16(50), 4));
        getDeviceValueHandler().A().b(activeKnobCo2StepSizeOptionSet);


    }


}
