package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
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

// Modbus register map of the wireless transmitter.
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

	/**
	 * Option set for the DISPLAY_MODE register (28).
	 */
	private ValueOptionSet displayModeSet;

	/**
	 * Option set for DISPLAY_STATIC_VALUE_SELECTION (register 29).
	 */
	private ValueOptionSet displayStaticValuesOptionSet;
	/**
	 * Option set for DISPLAY_TRAFFIC_LIGHT_VALUE (register 32).
	 */
	private ValueOptionSet displayTrafficLightValueOptionSet;
	/**
	 * Option set for DISPLAY_BUTTON_FUNCTION (register 35).
	 */
	private ValueOptionSet displayButtonFunctionOptionSet;

	/**
	 * Option set for the bit field DISPLAY_SCROLLING_VALUES_SELECTION (register 30), where each
	 * set bit is one selected option.
	 */
	private ValueOptionSet displayScrollingValuesOptionSet;

	/**
	 * Registers the display settings as UI settings parameters on holding registers 27 to 32 and
	 * 35 to 37. Registers 33 and 34 are not mapped here. Each block is scoped so its local names
	 * can be reused. Each option-set field is read when this method runs, so it must hold the
	 * intended set by then.
	 */
	private void defineUiSettings() {

		{
			// Display Brightness
			ModbusAddress displayBrightnessAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
					new ProtocolAddress(27));

			// Allowed brightness is 1 to 10 with no scaling, so the raw register value is the
			// level shown.
			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_BRIGHTNESS"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.UNITLESS),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
							ValueRawData.instantiateUnsigned16(10)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue displayBrightnessValue = new DeviceValue(ioSpecifier, type);
			// The default of 5 lies inside the 1 to 10 range.
			displayBrightnessValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
			// The off value 0 lies below the allowed minimum of 1, so it cannot be confused with a
			// valid brightness level.
			displayBrightnessValue.setOffValue(ValueRawData.instantiateUnsigned16(0));

			addParameterDefinition(displayBrightnessValue, displayBrightnessAddress);
		}

		{
			// DISPLAY_MODE
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_MODE");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
			// This overload takes the default directly, which is raw 0 for every model.
			addOptionSetHoldingRegister(28, valueTypeIdentifier, ioSpecifier,
					displayModeSet, ValueRawData.instantiateUnsigned16(0));
		}

		{
			// DISPLAY_STATIC_VALUE_SELECTION
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_STATIC_VALUE_SELECTION");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
			// This overload is given no default. The default comes from the model-specific
			// definition built below, so that definition must stay in this block.
			DeviceValue displayStaticValueSelectionValue = addOptionSetHoldingRegister(29, valueTypeIdentifier,
					ioSpecifier, displayStaticValuesOptionSet);

			// Default Values
			DefaultValueDefinitionBuilder valueDefinitionBuilder = new DefaultValueDefinitionBuilder();
			// The definition is tied to the parameter through its unique identifier, so the
			// parameter has to exist before this call.
			valueDefinitionBuilder.setUniqueIdentifier(displayStaticValueSelectionValue.getUniqueIdentifier());

			// Raw 1 is the normal default. Each model listed below gets raw 3 instead.
			valueDefinitionBuilder.setNormalDefaultValue(ValueRawData.instantiateUnsigned16(1));

			// Every model given a specific value here has CO2 in its name. A new CO2 model variant
			// needs its own line to get 3.
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2_RH,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2_RH,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			// The default definition is registered separately from the parameter definition that
			// addOptionSetHoldingRegister made.
			addDefaultValueDefinition(valueDefinitionBuilder.build());
		}

		{

			// DISPLAY_SCROLLING_VALUES_SELECTION
			ModbusAddress displayScrollingValuesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
					new ProtocolAddress(30));

			// A bit-field length range of 0 to 16 matches the 16 bits of one holding register.
			OptionListValueType type = MultiOptionListDeviceValueType.instantiate(
					new ValueTypeIdentifier("DISPLAY_SCROLLING_VALUES_SELECTION"), ValueDataType.BIT_FIELD,
					new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(16)));

			// The option set is attached to the type before the DeviceValue is built from it.
			type.setOptionSet(displayScrollingValuesOptionSet);

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			// The parameter is registered before its defaults are defined. The builder below reads
			// this value's unique identifier.
			addParameterDefinition(value, displayScrollingValuesAddress);

			DefaultValueDefinitionBuilder valueDefinitionBuilder = new DefaultValueDefinitionBuilder();
			valueDefinitionBuilder.setUniqueIdentifier(value.getUniqueIdentifier());

			// Two bytes form the 16-bit register contents for the normal default. The RH variants
			// have no entry below, so they fall to this value.
			byte[] defaultValue = new byte[] { 0, 2 };
			valueDefinitionBuilder.setNormalDefaultValue(ValueRawData.instantiateBitField(defaultValue));

			// Across the entries below, models with CO2 and no PIR get {0, 1}. Models with PIR, or
			// without CO2, get {0, 0}, which sets no bit at all.
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			// A CO2 model without PIR gets {0, 1}.
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			// This model has both CO2 and PIR, so it gets {0, 0}, not the {0, 1} used for CO2
			// models without PIR.
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			// The default definition is registered only after every model entry is set, because
			// build() takes the builder state at this point.
			addDefaultValueDefinition(valueDefinitionBuilder.build());

		}

		{
			// The autoscroll time is 1 to 30 seconds, taken as a plain count with a 1:1 scale.
			ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));

			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_AUTOSCROLL_TIME"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
							ValueRawData.instantiateUnsigned16(30)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			// The default of 10 seconds lies inside the 1 to 30 range. This register has no
			// model-specific defaults.
			value.setDefaultValue(ValueRawData.instantiateUnsigned16(10));

			addParameterDefinition(value, address);
		}

		{
			// DISPLAY_TRAFFIC_LIGHT_VALUE
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_TRAFFIC_LIGHT_VALUE");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			// The value stays registered with default raw 0 even though it is hidden below, so the
			// register is still part of the map.
			DeviceValue displayTrafficLightValueSelection = addOptionSetHoldingRegister(32, valueTypeIdentifier,
					ioSpecifier, displayTrafficLightValueOptionSet, ValueRawData.instantiateUnsigned16(0));

			// Hidden from the UI. The register definition and its default are kept.
			displayTrafficLightValueSelection.setHidden(true);

		}

		{
			// DISPLAY_BUTTON_FUNCTION
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			// Like the traffic-light value, this is registered with default raw 0 and then hidden.
			DeviceValue displayButtonFunctionSelection = addOptionSetHoldingRegister(35, valueTypeIdentifier,
					ioSpecifier, displayButtonFunctionOptionSet, ValueRawData.instantiateUnsigned16(0));

			displayButtonFunctionSelection.setHidden(true);
		}

		{
			// The extra time increment in seconds allows the full unsigned 16-bit span, 0 to
			// 65535.
			ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(36));

			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_INCREMENT"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(65535)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			// 1800 seconds is 30 minutes.
			value.setDefaultValue(ValueRawData.instantiateUnsigned16(1800));
			// With several visibility rules on this value, every rule must match for it to be
			// shown.
			value.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

			addParameterDefinition(value, address);
		}

		{
			// The extra time limit in seconds also uses the full unsigned 16-bit span, 0 to 65535.
			ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(37));

			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_LIMIT"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(65535)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			// 18000 seconds is 5 hours. That is ten times the 1800-second increment default and
			// still below the 65535 maximum.
			value.setDefaultValue(ValueRawData.instantiateUnsigned16(18000));
			// Same visibility handling as the increment, so all rules attached to this value must
			// match.
			value.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

			addParameterDefinition(value, address);
		}

	}

}
