package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueDefaults.DefaultValueDefinitionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Modbus map for the wireless transmitter display settings. Every parameter here is a holding
 * register: 27 to 32, then 35 to 37. Registers 33 and 34 are not defined in this map. Each address
 * is used once, so reusing an address would put two parameters on the same register.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription
{

    /**
     * These option sets are passed by reference when defineUiSettings registers the option-set
     * parameters. They must hold their sets before that call, because assigning a field afterwards
     * does not change what was already passed.
     */
    private ValueOptionSet displayScrollingValuesOptionSet;
    private ValueOptionSet displayModeSet;
    private ValueOptionSet displayStaticValuesOptionSet;
    private ValueOptionSet displayTrafficLightValueOptionSet;
    private ValueOptionSet displayButtonFunctionOptionSet;

    // Defines the display-related user interface parameters: their Modbus addresses,
    // value types, option sets and model-specific default values.
    private void defineUiSettings() {
        {
            //Display brightness
            ModbusAddress displayBrightnessAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(27));
            // Brightness is a plain unsigned 16-bit number from 1 to 10 with a 1:1 scale, so the
            // register value is the brightness level itself.
            DeviceValue displayBrightness = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_BRIGHTNESS"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(10))));
            // The default of 5 sits inside the 1 to 10 range. A default outside the range would
            // conflict with the range definition.
            displayBrightness.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
            // The off value 0 lies below the valid range of 1 to 10, so it cannot be confused with
            // any brightness setting.
            displayBrightness.setOffValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(displayBrightness, displayBrightnessAddress);

            //display mode
            addOptionSetHoldingRegister(28, new ValueTypeIdentifier("DISPLAY_MODE"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER), displayModeSet, ValueRawData.instantiateUnsigned16(0));
        }

        {
            //Static display values
            DeviceValue staticDisplayValues = addOptionSetHoldingRegister(
                    29,
                    new ValueTypeIdentifier("DISPLAY_STATIC_VALUE_SELECTION"),
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayStaticValuesOptionSet
            );

            // The listed models get 3 instead of the normal default of 1, and every one of them
            // has CO2 in its name. The WTR24 and WTR24B families spell one variant CO2_RH where
            // the others use RH_CO2. These are the WtrModel constants as they stand, so use the
            // exact constant when adding a model.
            DefaultValueDefinitionBuilder defaultsBuilder = new DefaultValueDefinitionBuilder()
                    .setUniqueIdentifier(staticDisplayValues.getUniqueIdentifier())
                    .setNormalDefaultValue(ValueRawData.instantiateUnsigned16(1))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3));

            // This default is registered apart from the parameter and keyed by its unique
            // identifier. It therefore needs the DeviceValue returned by
            // addOptionSetHoldingRegister above, which is why that call takes no default argument.
            addDefaultValueDefinition(defaultsBuilder.build());


            //display values selection
            ModbusAddress displayScrollingValuesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));
            // A bit field of up to 16 bits fits the single holding register at address 30. The
            // range here is a bit-length range, not a numeric minimum and maximum.
            OptionListValueType displayScrollingSelectionType = MultiOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("DISPLAY_SCROLLING_VALUES_SELECTION"),
                    ValueDataType.BIT_FIELD,
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16))
            );
            // The option set is attached to the type before the DeviceValue is built from it. The
            // bit field's selectable options come from displayScrollingValuesOptionSet.
            displayScrollingSelectionType.setOptionSet(displayScrollingValuesOptionSet);

            DeviceValue displayScrollingValues = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayScrollingSelectionType
            );
            // The parameter is added before its default definition below, which reads this value's
            // unique identifier.
            addParameterDefinition(displayScrollingValues, displayScrollingValuesAddress);

            // Each bit-field default is two bytes, one 16-bit register, matching the 16-bit length
            // range above. The normal default is {0, 2}. Models with CO2 but no PIR get {0, 1},
            // models with both CO2 and PIR get {0, 0}, and the other listed models get {0, 0}. No
            // RH model is listed in this table, unlike the static-value table.
            addDefaultValueDefinition(new DefaultValueDefinitionBuilder()
                    .setUniqueIdentifier(displayScrollingValues.getUniqueIdentifier())
                    .setNormalDefaultValue(ValueRawData.instantiateBitField(new byte[]{0, 2}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .build());

        }

        {
            //auto-scroll time
            ModbusAddress autoscrollTimeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));
            // Auto-scroll time is in seconds with a 1:1 scale, ranging from 1 to 30 seconds. The
            // minimum of 1 keeps a zero interval out of the range.
            DeviceValue autoscrollTime = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_AUTOSCROLL_TIME"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(30)))
            );
            // The default of 10 seconds is within the 1 to 30 range.
            autoscrollTime.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
            addParameterDefinition(autoscrollTime, autoscrollTimeAddress);
        }


        {
            //traffic light
            DeviceValue trafficLight = addOptionSetHoldingRegister(32, new ValueTypeIdentifier("DISPLAY_TRAFFIC_LIGHT_VALUE"),
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayTrafficLightValueOptionSet,
                    ValueRawData.instantiateUnsigned16(0));
            // The traffic light value is defined with default 0 but hidden, so it stays in the map
            // without being shown among the settings.
            trafficLight.setHidden(true);
        }


        {
            //button function
            DeviceValue buttonFunction = addOptionSetHoldingRegister(
                    35,
                    new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"),
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayButtonFunctionOptionSet,
                    ValueRawData.instantiateUnsigned16(0)
            );
            // The button function is hidden in the same way as the traffic light value, with
            // default 0.
            buttonFunction.setHidden(true);
        }


        {
            //extra time increment
            ModbusAddress extraTimeIncrement = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(36));
            // The range covers the whole unsigned 16-bit span, 0 to 65535 seconds, which is about
            // 18.2 hours. A value of 0 is allowed.
            DeviceValue extraTimeIncrementValue = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_INCREMENT"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)))
            );
            // 1800 s is 30 minutes.
            extraTimeIncrementValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1800));
            // Any visibility rules attached to this parameter are combined with ALL_MUST_MATCH
            // rather than letting one rule decide on its own.
            extraTimeIncrementValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
            addParameterDefinition(extraTimeIncrementValue, extraTimeIncrement);
        }

        {
            //extra time limit
            ModbusAddress extraTimeLimit = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(37));
            // The extra time limit uses the same full unsigned 16-bit seconds range as the
            // increment.
            DeviceValue extraTimeLimitValue = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_LIMIT"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)))
            );
            // 18000 s is 5 hours, ten times the 1800 s default increment. It stays within the
            // 65535 s maximum.
            extraTimeLimitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(18000));
            // This uses the same visibility rule handling as the extra time increment.
            extraTimeLimitValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
            addParameterDefinition(extraTimeLimitValue, extraTimeLimit);
        }
    }
}
