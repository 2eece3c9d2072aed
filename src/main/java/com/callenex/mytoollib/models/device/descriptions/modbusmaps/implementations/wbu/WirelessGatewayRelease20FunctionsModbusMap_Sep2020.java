/*
 * Describes a Modbus register map for a wireless gateway. Each setting becomes a DeviceValue that
 * pairs a value type (data type, scale, unit, and a range or option set) with an IO specifier.
 * Defaults are attached, and the value is handed to addParameterDefinition together with its
 * address; some identifiers are also collected into ParameterGroupDefinitions registered on the
 * device value handler. defineOptionSets fills the four option-set fields that the register
 * definitions later read. defineRegisters then builds the wireless network settings and the global
 * COV group, followed by the BMS and radio communication groups.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Only defineOptionSets and defineRegisters add definitions; the screen-combination and
 * visibility-rule hooks are overridden with empty bodies.
 */
public class WirelessGatewayRelease20FunctionsModbusMap_Sep2020 extends ModbusMapDescription {

	/**
	 * Enabled/disabled choices for the global LED value; stays null until defineOptionSets assigns
	 * it, and defineWirelessNetworkSettings reads it.
	 */
	private ValueOptionSet globalLedDisableOptionSet;
	/**
	 * Beacon sending choices, read by defineRadioSettings, so defineOptionSets must have run
	 * before defineRegisters for the beacon type to get a non-null set.
	 */
	private ValueOptionSet beaconDisableOptionSet;
	/**
	 * Retain/clear choices for the offline data clear value that shares register 10905.
	 */
	private ValueOptionSet offlineWtrDataClearOptionSet;
	/**
	 * Language choices for the value at register 10906; its raw values start at 1, not 0.
	 */
	private ValueOptionSet networkLevelLanguageOptionSet;

	/**
	 * Defines the BMS slave ID value at holding register 35 and returns its identifier so
	 * defineCommunicationParameters can place it in the BMS group.
	 */
	private List<ValueTypeIdentifier> defineBmsCommunicationSettingsGroup(){

		List<ValueTypeIdentifier> groupItems = new ArrayList<>();

		ModbusAddress modbusAddress;

		/*1. MODBUS TCP SLAVE ID***************************************************************************************************************************************************/
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(35));
		// Address 35 was built on the line above; the identifier string is what the group
		// definition and any lookups use to refer to this value.
		ValueTypeIdentifier modbusTcpSlaveIdValueTypeIdentifier = new ValueTypeIdentifier("BMS_TCP_SLAVE_ID");

		// Stored as UINT_16, but the explicit range caps it at 0 to 255, so a raw 256 falls
		// outside the range.
		BasicDeviceValueType modbusTcpSlaveIdValueType = BasicDeviceValueType.instatiateWithExplicitRange(modbusTcpSlaveIdValueTypeIdentifier,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(255)));

		// Marked as a communications configuration parameter, like both groups built in
		// defineCommunicationParameters.
		ValueIOSpecifier modbusTcpSlaveIdIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		DeviceValue modbusTcpSlaveIdDeviceValue = new DeviceValue(modbusTcpSlaveIdIOSpecifier, modbusTcpSlaveIdValueType);

		// Default raw value 1 lies inside the 0 to 255 range.
		modbusTcpSlaveIdDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		// Flags the value as needing a device reboot for a change to apply.
		modbusTcpSlaveIdDeviceValue.setRequiresReboot();

		addParameterDefinition(modbusTcpSlaveIdDeviceValue, modbusAddress);

		// Only the identifier is returned; the DeviceValue itself was already passed to
		// addParameterDefinition above.
		groupItems.add(modbusTcpSlaveIdValueTypeIdentifier);

		return groupItems;
	}

	/**
	 * Builds two groups in order: BMS settings with display priority 3, then radio settings with
	 * priority 4. Each group gets an identifier, a COMMUNICATIONS_CONF_PARAMETER specifier and the
	 * identifiers returned by its define method, and is added to the device value handler.
	 */
	private void defineCommunicationParameters(){

		/*1. BMS SETTINGS***************************************************************************************************************************************************/
		List<ValueTypeIdentifier> bmsGroupItems = defineBmsCommunicationSettingsGroup();

		ValueTypeIdentifier bmsCommunicationSettingsGroupValueTypeIdentifier = new ValueTypeIdentifier("BMS_COMMUNICATION_SETTINGS_GROUP");
		ValueIOSpecifier bmsCommunicationSettingsGroupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

		ParameterGroupDefinition bmsCommunicationSettingsDefinition = new ParameterGroupDefinition(bmsCommunicationSettingsGroupIOSpecifier, bmsCommunicationSettingsGroupValueTypeIdentifier);

		// Priority 3 here and 4 for the radio group order these two groups relative to each other
		// and to the COV group (priority 10).
		bmsCommunicationSettingsDefinition.setListDisplayPriority(3);
		// The item list is produced before the group exists, so the parameter definitions are
		// registered before their group.
		bmsCommunicationSettingsDefinition.addItems(bmsGroupItems);
		this.getDeviceValueHandler().addParameterGroup(bmsCommunicationSettingsDefinition);

		/*2. WBU RADIO SETTINGS***************************************************************************************************************************************************/
		List<ValueTypeIdentifier> wbuRadioSettingsGroupItems = defineRadioSettings();

		ValueTypeIdentifier wbuRadioSettingsGroupValueTypeIdentifier = new ValueTypeIdentifier("WBU_RADIO_SETTINGS_GROUP");
		ValueIOSpecifier wbuRadioSettingsGroupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

		ParameterGroupDefinition wbuRadioSettingsDefinition = new ParameterGroupDefinition(wbuRadioSettingsGroupIOSpecifier, wbuRadioSettingsGroupValueTypeIdentifier);

		// The radio group holds the beacon identifier returned by defineRadioSettings.
		wbuRadioSettingsDefinition.setListDisplayPriority(4);
		wbuRadioSettingsDefinition.addItems(wbuRadioSettingsGroupItems);
		this.getDeviceValueHandler().addParameterGroup(wbuRadioSettingsDefinition);

	}

	/**
	 * Defines three global change-of-value limits at consecutive holding registers 10940, 10941
	 * and 10942 (temperature, RH, CO2). Each limit has an off value 0, an explicit range starting
	 * at 1, and matching default and specific default values. The identifiers are returned for the
	 * COV group.
	 */
	private List<ValueTypeIdentifier> defineGlobalCovSettings(){

		List<ValueTypeIdentifier> groupItems = new ArrayList<>();

		ModbusAddress modbusAddress;

		/*1. TEMPERATURE SETTING***************************************************************************************************************************************************/
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10940));
		// Register 10940, the first of the three consecutive COV registers.
		ValueTypeIdentifier temperatureCovSettingIdentifier = new ValueTypeIdentifier("GLOBAL_COV_LIMIT_TEMPERATURE");

		// SCALE_1_PER_10 with raw range 1 to 500; the raw default 5 and the off value 0 are given
		// in the same raw units.
		BasicDeviceValueType temperatureCovSetting = BasicDeviceValueType.instatiateWithExplicitRange(temperatureCovSettingIdentifier,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
				new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(500)));

		ValueIOSpecifier temperatureCovSettingIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue temperatureCovSettingDeviceValue = new DeviceValue(temperatureCovSettingIOSpecifier, temperatureCovSetting);

		// Off value 0 sits just below the range minimum of 1, so it stays distinct from every
		// in-range setting.
		temperatureCovSettingDeviceValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
		temperatureCovSettingDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
		// Specific default is set to the same raw 5 as the plain default.
		temperatureCovSettingDeviceValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(5));


		addParameterDefinition(temperatureCovSettingDeviceValue, modbusAddress);

		groupItems.add(temperatureCovSettingIdentifier);

		/*2. RH SETTING***************************************************************************************************************************************************/
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10941));
		// Register 10941 holds the relative humidity limit.
		ValueTypeIdentifier rhCovSettingIdentifier = new ValueTypeIdentifier("GLOBAL_COV_LIMIT_RH");

		// SCALE_1_PER_100 with raw range 1 to 5000, ten times the temperature maximum, matching
		// its finer scale.
		BasicDeviceValueType rhCovSetting = BasicDeviceValueType.instatiateWithExplicitRange(rhCovSettingIdentifier,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),
				new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(5000)));

		ValueIOSpecifier rhCovSettingIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue rhCovSettingDeviceValue = new DeviceValue(rhCovSettingIOSpecifier, rhCovSetting);

		rhCovSettingDeviceValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
		// Raw default 500, within 1 to 5000; the specific default below repeats it.
		rhCovSettingDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
		rhCovSettingDeviceValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(500));

		addParameterDefinition(rhCovSettingDeviceValue, modbusAddress);

		groupItems.add(rhCovSettingIdentifier);

		/*3. CO2 SETTING***************************************************************************************************************************************************/
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10942));
		// Register 10942 holds the CO2 limit.
		ValueTypeIdentifier co2CovSettingIdentifier = new ValueTypeIdentifier("GLOBAL_COV_LIMIT_CO2");

		// SCALE_1_PER_1 in parts per million, so raw 1 to 5000 are used as given; default 500 lies
		// in that range.
		BasicDeviceValueType co2CovSetting = BasicDeviceValueType.instatiateWithExplicitRange(co2CovSettingIdentifier,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(5000)));

		ValueIOSpecifier co2CovSettingIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue co2CovSettingDeviceValue = new DeviceValue(co2CovSettingIOSpecifier, co2CovSetting);

		// As for the other two limits, raw 0 is the off value, outside the explicit range.
		co2CovSettingDeviceValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
		co2CovSettingDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
		co2CovSettingDeviceValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(500));

		addParameterDefinition(co2CovSettingDeviceValue, modbusAddress);

		groupItems.add(co2CovSettingIdentifier);

		return groupItems;
	}

	/**
	 * Defines only the wireless network settings, which also add the global COV group;
	 * defineRegisters calls this before defineCommunicationParameters.
	 */
	private void defineHoldingRegisters(){

		this.defineWirelessNetworkSettings();
	}

	/**
	 * Defines the beacon disabling value at holding register 10905, the register also used by the
	 * LED and offline clear values, and returns its identifier for the radio settings group.
	 */
	private List<ValueTypeIdentifier> defineRadioSettings(){

		List<ValueTypeIdentifier> groupItems = new ArrayList<>();

		/*WBU RADIO SETTINGS MODBUS ADDRESS***************************************************************************************************************************************************/

		ModbusAddress wbuRadioSettingMessageValueModbusAddress = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress(10905));

		/*WBU RADIO SETTINGS VALUES***************************************************************************************************************************************************/

		/*1. BEACON Message DISABLING*******************************************************************************************************************************************************/
		ValueTypeIdentifier beaconMessageDisablingValueTypeIdentifier = new ValueTypeIdentifier("WBU_BEACON_MESSAGE_DISABLE");
		// The UInt8 argument is 0 here, versus 2 for the LED value and 3 for offline clear, which
		// tells apart the three values sharing register 10905.
		OptionListValueType beaconMessageDisablingValueType = FeatureOnOffBitDeviceValueType.instantiate(beaconMessageDisablingValueTypeIdentifier, UInt8.clamped(0));
		// Reads the field set in defineOptionSets; raw 0 maps to sending enabled and raw 1 to
		// sending disabled.
		beaconMessageDisablingValueType.setOptionSet(beaconDisableOptionSet);

		// Unlike the LED and offline clear values on the same register, this one uses
		// COMMUNICATIONS_CONF_PARAMETER rather than WIRELESS_NETWORK_SETTINGS.
		ValueIOSpecifier beaconMessageDisablingValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		DeviceValue beaconMessageDisablingDeviceValue = new DeviceValue(beaconMessageDisablingValueIOSpecifier, beaconMessageDisablingValueType);

		// Default raw 1 matches the WBU_BEACON_SENDING_DISABLED option.
		beaconMessageDisablingDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		// Marks the value as one of several independent values sharing one register, as the LED
		// and offline clear values also are.
		beaconMessageDisablingDeviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
		// ALL_MUST_MATCH applies to this value's visibility rules; the rule hooks in this class
		// are left empty.
		beaconMessageDisablingDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

		this.addParameterDefinition(beaconMessageDisablingDeviceValue, wbuRadioSettingMessageValueModbusAddress);
		groupItems.add(beaconMessageDisablingValueTypeIdentifier);


		return groupItems;
	}

	/**
	 * Defines the LED disable and offline clear values on register 10905 and the language value on
	 * 10906. It then builds the global COV group at display priority 10 from
	 * defineGlobalCovSettings. The three single values are not placed in any group here.
	 */
	private void defineWirelessNetworkSettings(){

		/*WIRELESS GATEWAY SETTINGS MODBUS ADDRESS***************************************************************************************************************************************************/

		ModbusAddress globalLedSettingModbusAddress = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress(10905));
		// A separate ModbusAddress object, but the same register 10905 as the LED address above.
		ModbusAddress offlineWaterMeterDataClearSettingModbusAddress = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress(10905));

		// The language value has register 10906 to itself, so it is not marked as sharing a
		// register.
		ModbusAddress wtrNetworkLanguageSettingModbusAddress = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress(10906));

		/*WIRELESS GATEWAY SETTINGS VALUES***************************************************************************************************************************************************/

		/*1. WBU GLOBAL LED DISABLING*******************************************************************************************************************************************************/
		ValueTypeIdentifier ledDisablingValueTypeIdentifier = new ValueTypeIdentifier("WBU_GLOBAL_LED_DISABLE");
		// UInt8 argument 2 keeps this value apart from the beacon (0) and offline clear (3) values
		// on register 10905.
		OptionListValueType ledDisablingValueType = FeatureOnOffBitDeviceValueType.instantiate(ledDisablingValueTypeIdentifier, UInt8.clamped(2));
		ledDisablingValueType.setOptionSet(this.globalLedDisableOptionSet);

		ValueIOSpecifier ledDisablingValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue ledDisablingDeviceValue = new DeviceValue(ledDisablingValueIOSpecifier, ledDisablingValueType);

		// Default raw 0 matches the WBU_GLOBAL_LED_ENABLED option.
		ledDisablingDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		ledDisablingDeviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
		ledDisablingDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

		this.addParameterDefinition(ledDisablingDeviceValue, globalLedSettingModbusAddress);

		/*WBU Offline AsetusData Clear Setting*******************************************************************************************************************************************************/
		ValueTypeIdentifier offlineWtrDataClearValueTypeIdentifier = new ValueTypeIdentifier("WBU_OFFLINE_WTR_DATA_CLEAR_SETTING");
		// UInt8 argument 3, the third distinct argument among the values sharing register 10905.
		OptionListValueType offlineWtrDataClearValueType = FeatureOnOffBitDeviceValueType.instantiate(offlineWtrDataClearValueTypeIdentifier, UInt8.clamped(3));
		offlineWtrDataClearValueType.setOptionSet(this.offlineWtrDataClearOptionSet);

		ValueIOSpecifier offlineWtrDataClearValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue offlineWtrDataClearDeviceValue = new DeviceValue(offlineWtrDataClearValueIOSpecifier, offlineWtrDataClearValueType);

		// Default raw 0 matches OFFLINE_WTR_DATA_RETAIN.
		offlineWtrDataClearDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		offlineWtrDataClearDeviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
		offlineWtrDataClearDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

		this.addParameterDefinition(offlineWtrDataClearDeviceValue, offlineWaterMeterDataClearSettingModbusAddress);

		/*WBU Network level WTR Language*******************************************************************************************************************************************************/
		ValueTypeIdentifier wtrNetworkLanguageSettingValueTypeIdentifier = new ValueTypeIdentifier("WBU_NETWORK_LEVEL_WTR_LANGUAGE_SETTING");
		// A single option list stored as UINT_16, unlike the on/off types above.
		OptionListValueType wtrNetworkLanguageSettingValueType = SingleOptionListDeviceValueType.instantiate(wtrNetworkLanguageSettingValueTypeIdentifier, ValueDataType.UINT_16);
		wtrNetworkLanguageSettingValueType.setOptionSet(this.networkLevelLanguageOptionSet);

		ValueIOSpecifier wtrNetworkLanguageSettingValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue wtrNetworkLanguageSettingDeviceValue = new DeviceValue(wtrNetworkLanguageSettingValueIOSpecifier, wtrNetworkLanguageSettingValueType);
		// Default raw 1 matches the Finnish option; raw 0 has no option in this set.
		wtrNetworkLanguageSettingDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));

		this.addParameterDefinition(wtrNetworkLanguageSettingDeviceValue, wtrNetworkLanguageSettingModbusAddress);

		// Registers the three COV limit definitions at 10940–10942 and returns their identifiers
		// in temperature, RH, CO2 order.
		List<ValueTypeIdentifier> globalCovSettingIdensity = this.defineGlobalCovSettings();

		ValueTypeIdentifier globalCovSettingGroupValueTypeIdentifier = new ValueTypeIdentifier("WBU_GLOBAL_COV_SETTINGS_GROUP");
		ValueIOSpecifier globalCovSettingGroupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);

		ParameterGroupDefinition globavCovSettingGroup = new ParameterGroupDefinition(globalCovSettingGroupIOSpecifier, globalCovSettingGroupValueTypeIdentifier);

		// Priority 10, compared with 3 and 4 for the communication groups.
		globavCovSettingGroup.setListDisplayPriority(10);
		globavCovSettingGroup.addItems(globalCovSettingIdensity);

		this.getDeviceValueHandler().addParameterGroup(globavCovSettingGroup);
	}

	/**
	 * Builds four UINT_16 option sets and adds each to the value store, keeping a reference in a
	 * field so the register definitions can attach it. In each add call the raw value is the
	 * second argument to ValueOption.
	 */
	@SuppressWarnings("WeakerAccess")
    @Override
    protected void defineOptionSets() {

		this.globalLedDisableOptionSet = new ValueOptionSet("WBU_GLOBAL_LED_DISABLE_OPTIONS");
        this.globalLedDisableOptionSet.setDataType(ValueDataType.UINT_16);

        // Raw 0 is enabled and raw 1 disabled, so the LED value's default 0 means enabled.
        this.globalLedDisableOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WBU_GLOBAL_LED_ENABLED"), ValueRawData.instantiateUnsigned16(0), 1));
        this.globalLedDisableOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WBU_GLOBAL_LED_DISABLED"), ValueRawData.instantiateUnsigned16(1), 2));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.globalLedDisableOptionSet);

        // Same layout as the LED set: raw 0 enabled, raw 1 disabled.
        this.beaconDisableOptionSet = new ValueOptionSet("WBU_BEACON_DISABLE_OPTIONS");
		this.beaconDisableOptionSet.setDataType(ValueDataType.UINT_16);

		this.beaconDisableOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WBU_BEACON_SENDING_ENABLED"), ValueRawData.instantiateUnsigned16(0), 1));
		this.beaconDisableOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WBU_BEACON_SENDING_DISABLED"), ValueRawData.instantiateUnsigned16(1), 2));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.beaconDisableOptionSet);

		this.offlineWtrDataClearOptionSet = new ValueOptionSet("WBU_OFFLINE_WTR_DATA_CLEAR_OPTIONS");
		this.offlineWtrDataClearOptionSet.setDataType(ValueDataType.UINT_16);

		// Raw 0 retains and raw 1 clears; the third ValueOption argument here is 0 and 1 rather
		// than the 1 and 2 used by the other sets.
		this.offlineWtrDataClearOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OFFLINE_WTR_DATA_RETAIN"), ValueRawData.instantiateUnsigned16(0), 0));
		this.offlineWtrDataClearOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OFFLINE_WTR_DATA_CLEAR"), ValueRawData.instantiateUnsigned16(1), 1));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.offlineWtrDataClearOptionSet);

		this.networkLevelLanguageOptionSet = new ValueOptionSet("WBU_NETWORK_LEVEL_WTR_LANGUAGE_SETTING_OPTIONS");
		this.networkLevelLanguageOptionSet.setDataType(ValueDataType.UINT_16);

		// Raw values are 1 and 2, so the language value's default 1 selects the first option.
		this.networkLevelLanguageOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_NETWORK_LANGUAGE_SETTING_FINNISH"), ValueRawData.instantiateUnsigned16(1), 1));
		this.networkLevelLanguageOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_NETWORK_LANGUAGE_SETTING_ENGLISH"), ValueRawData.instantiateUnsigned16(2), 2));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.networkLevelLanguageOptionSet);
    }

    /**
     * The holding-register definitions, including the COV group, are created before the
     * communication groups; both read the option-set fields.
     */
    @Override
    protected void defineRegisters() {

        this.defineHoldingRegisters();
        this.defineCommunicationParameters();
    }

    /**
     * No screen combinations are defined.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    protected void defineScreenCombinations() {

    }

	/**
	 * No parameter visibility rules are added, although three values set a multiple-rule handling
	 * type.
	 */
	@SuppressWarnings("WeakerAccess")
	@Override
    protected void defineParameterVisibilityRules() {
    	
    }

    /**
     * No measurement visibility rules are defined.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    protected void defineMeasurementVisibilityRules() {

    }
}
