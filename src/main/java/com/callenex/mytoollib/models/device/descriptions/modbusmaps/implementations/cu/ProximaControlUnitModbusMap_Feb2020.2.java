package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the Proxima control unit: declares cascade screens, communication parameters,
 * IPv4 visibility rules and controller and cascade measurement visibility.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription
{

	/**
	 * Builds one screen per cascade type, each tied to the same single cascade option and the same
	 * channel arguments (1, 1). Heating-only and cooling-only screens list 11 editable values;
	 * heat-and-cool and changeover add CCTRLR_CHANGEOVER_IN, giving 12.
	 */
	private void defineCascadeControllerScreenCombinations()
	{
		ValueOptionBasedScreenDefinition cascadeHeatingScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeHeatingScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeHeatingScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeHeatingScreenDefinition);
		
		
		
		ValueOptionBasedScreenDefinition cascadeCoolingScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeCoolingScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeCoolingScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeCoolingScreenDefinition);
		
		
		
		ValueOptionBasedScreenDefinition cascadeHeatAndCoolScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeHeatAndCoolScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeHeatAndCoolScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		// Only the two modes that switch between heating and cooling expose the changeover input;
		// it is absent from the heating and cooling screens above.
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeHeatAndCoolScreenDefinition);
		

		
		ValueOptionBasedScreenDefinition cascadeChangeoverScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeChangeoverScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeChangeoverScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeChangeoverScreenDefinition);
		
	}
	
	/**
	 * Declares the device name, the Ethernet and RS-485 parameter groups and the Bluetooth flag;
	 * all of them use the COMMUNICATIONS_CONF_PARAMETER specifier.
	 */
	private void defineCommunicationsParameters()
	{
		
		// The device name spans 16 consecutive holding registers starting at 9900
		List<ModbusAddress> deviceNameAddress = new ArrayList<>();
		// The list ends up holding addresses 9900 through 9915 in ascending order, one entry per
		// register, and is passed whole as the address set for the single device name value.
		for(int i = 0; i < 16; i++)
		{
			deviceNameAddress.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
		} 
		
		// The 32-character limit follows from the 16 registers read below: each Modbus holding
		// register carries 16 bits, so 16 registers × 2 bytes = 32 bytes. If the register count in
		// the loop changes, this range maximum has to change with it, or names longer than the
		// registers can hold will pass validation.
		BasicDeviceValueType deviceNameDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
		ValueIOSpecifier deviceNameDeviceAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);		
		
		
		DeviceValue deviceNameRegister = new DeviceValue(deviceNameDeviceAddressSpecifier, deviceNameDeviceValueType);
		// The default "Unnamed device" is 14 characters, well inside the 0–32 length range
		// declared for this value.
		deviceNameRegister.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
		// Its priority of -2 sits below the 1 and 2 given to the Ethernet and RS-485 groups, which
		// keeps the name apart from those groups in list ordering.
		deviceNameRegister.setListDisplayPriority(-2);
		addParameterDefinition(deviceNameRegister, deviceNameAddress);
			
		// The identifiers returned here become the members of the Ethernet group; the group only
		// references them by identifier.
		List<ValueTypeIdentifier> ethernetSettingsGroupValueTypes = defineEthernetSettings();
		ValueTypeIdentifier ethernetSettingsGroupValueType = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
		ValueIOSpecifier ethernetSettingsIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);		
		ParameterGroupDefinition ethernetGroupDefinition = new ParameterGroupDefinition(ethernetSettingsIOSpecifier, ethernetSettingsGroupValueType);
		// The two group priorities, 1 for Ethernet and 2 for RS-485, fix their order relative to
		// each other.
		ethernetGroupDefinition.setListDisplayPriority(1);
		ethernetGroupDefinition.addItems(ethernetSettingsGroupValueTypes);
		getDeviceValueHandler().addParameterGroup(ethernetGroupDefinition);
				
		List<ValueTypeIdentifier> rs485settingsGroupValueTypes = defineRs485Settings();
		ValueTypeIdentifier rs485settingsGroupValueType = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
		ValueIOSpecifier rs485settingsIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		ParameterGroupDefinition rs485settingsGroupDefinition = new ParameterGroupDefinition(rs485settingsIOSpecifier, rs485settingsGroupValueType);
		rs485settingsGroupDefinition.setListDisplayPriority(2);
		rs485settingsGroupDefinition.addItems(rs485settingsGroupValueTypes);
		getDeviceValueHandler().addParameterGroup(rs485settingsGroupDefinition);
		
		
		ModbusAddress bluetoothEnabledAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
		// Range 0–1 makes this an on/off flag stored in one holding register, register 20.
		BasicDeviceValueType bluetoothEnabledValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
		ValueIOSpecifier bluetoothEnabeledSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		DeviceValue bluetoothEnabledDeviceValue=  new DeviceValue(bluetoothEnabeledSpecifier, bluetoothEnabledValueType);
		bluetoothEnabledDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		// The value is hidden from display but is still registered with its default of 1 and its
		// address.
		bluetoothEnabledDeviceValue.setHidden(true);
		addParameterDefinition(bluetoothEnabledDeviceValue, bluetoothEnabledAddress);
		
		
		
	}
	
	/**
	 * Each manual IPv4 field gets its own visibility rule built from the shared DHCP comparison.
	 */
	private void defineCommunicationsRelatedVisibilityRules()
	{
		// Manual IPv4 settings are only shown while DHCP is disabled
		ParameterValueCompareVisibilitySubRule dhcpDisabledRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));
		
		// This builder takes the predefined identifier constant, while the four after it take
		// plain name strings; both forms are accepted by ParameterVisibilityRuleBuilder here.
		ParameterVisibilityRuleBuilder ipv4AddressManualVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
		ipv4AddressManualVisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4AddressManualVisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipvs4MaskVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
		ipvs4MaskVisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipvs4MaskVisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipv4GatewayVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
		ipv4GatewayVisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4GatewayVisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipv4DnsAddress1VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
		ipv4DnsAddress1VisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4DnsAddress1VisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipv4DnsAddress2VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
		ipv4DnsAddress2VisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4DnsAddress2VisibilityRuleBuilder.build());
		
		
	}
	
	/**
	 * Registers which measurements are visible for standard controllers and for the cascade
	 * controller, keyed on the selected controller or cascade type.
	 */
	private void defineControllerMeasurementRules()
	{
		
		IOMeasurementVisibilityDefinition controllerMeasurementVisibilityDefinition = new IOMeasurementVisibilityDefinition();
		
		// Controller measurements use channel arguments (1, 2), while every cascade definition in
		// this class uses (1, 1).
		controllerMeasurementVisibilityDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 2));
		
		
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
				
		// The same three measurements are shown for all four controller types added above;
		// per-type differences would need separate definitions like the cascade screens use.
		controllerMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
		controllerMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
		controllerMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

		getMeasurementHandler().addControllerMeasurementVisibility(controllerMeasurementVisibilityDefinition);
		
	
		IOMeasurementVisibilityDefinition cascadeMeasurementVisibilityDefinition = new IOMeasurementVisibilityDefinition();
		// These channel arguments match the four cascade screens in
		// defineCascadeControllerScreenCombinations; changing the cascade channel means updating
		// all five places together.
		cascadeMeasurementVisibilityDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		
		
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
				
		cascadeMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
		cascadeMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
		cascadeMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
		getMeasurementHandler().addCascadeMeasurementVisibility(cascadeMeasurementVisibilityDefinition);
		
	}
}
