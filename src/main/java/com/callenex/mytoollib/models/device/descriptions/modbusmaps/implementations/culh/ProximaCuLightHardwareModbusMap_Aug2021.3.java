package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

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
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Defines the device name, the RS-485 settings group and the Bluetooth flag as communications
     * parameters.
     */
    private void defineCommunicationsParameters() {

        // Every parameter and group defined in this method uses the communications configuration
        // specifier type.
        ValueIOSpecifierType valueType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

        // region Address and name
        {
            List<ModbusAddress> deviceNameAddresses = new ArrayList<>();

            // the device name spans consecutive holding registers
            int startAddress = 9900;
            // The name therefore occupies registers 9900 to 9915 in that order. Changing this
            // count without the range below makes the length limit disagree with the register
            // span.
            int numberOfRegisters = 16;
            for (int ii = 0; ii < numberOfRegisters; ii++) {
                deviceNameAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress + ii)));
            }

            // Each holding register carries two bytes, so 16 registers allow at most 16 * 2 = 32
            // characters. This limit must change together with numberOfRegisters.
            ValueRange range = new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16 * 2));
            ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);

            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, scale, unit, range);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(valueType);
            DeviceValue val = new DeviceValue(specifier, type);
            // The 14-character default fits within the 32-character limit.
            val.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
            val.setListDisplayPriority(-2);
            addParameterDefinition(val, deviceNameAddresses);
        }
        // endregion

        // region RS-485

        List<ValueTypeIdentifier> rs485SettingsIdentifiers = defineRs485Settings();

        // region Group Definition
        {
            // The group lists the identifiers returned by defineRs485Settings. Those settings must
            // be defined before this group is built.
            ValueTypeIdentifier groupId = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(valueType);
            ParameterGroupDefinition def = new ParameterGroupDefinition(specifier, groupId);
            def.setListDisplayPriority(2);
            def.addItems(rs485SettingsIdentifiers);

            getDeviceValueHandler().addParameterGroup(def);
        }
        // endregion

        // endregion

        // region Bluetooth
        {
            // The Bluetooth flag is a single holding register at address 20, limited to 0 or 1. It
            // defaults to 1.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
            ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1));
            ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, scale, unit, range);

            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(valueType);
            DeviceValue val = new DeviceValue(specifier, type);
            val.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            // The flag stays mapped to its register but is kept out of the visible parameter list.
            val.setHidden(true);
            addParameterDefinition(val, address);
        }
        // endregion

    }

    /**
     * Adds visibility rules that hide the manual IPv4 address, mask, gateway and DNS fields unless
     * DHCP is off.
     */
    private void defineCommunicationsRelatedVisibilityRules() {

        // One sub-rule instance is shared by all five rules below. The manual IPv4 fields are
        // shown only while DHCP_ENABLED equals 0.
        ParameterValueCompareVisibilitySubRule subrule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));

        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
            rule.addRule(subrule);
            getDeviceValueCollection().addParameterVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_MASK");
            rule.addRule(subrule);
            getDeviceValueCollection().addParameterVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
            rule.addRule(subrule);
            getDeviceValueCollection().addParameterVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
            rule.addRule(subrule);
            getDeviceValueCollection().addParameterVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
            rule.addRule(subrule);
            getDeviceValueCollection().addParameterVisibilityRule(rule.build());
        }
    }

    /**
     * Registers which measurements are shown for the main controller and for the cascade
     * controller, based on the selected controller type.
     */
    private void defineControllerMeasurementRules() {

        {
            // The three main controller measurements are visible only when one of the four
            // controller types below is selected.
            IOMeasurementVisibilityDefinition mainCtrlrDef = new IOMeasurementVisibilityDefinition();
            mainCtrlrDef.addAllowedChannels(generateChannelSpecifiers(1, 2));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            mainCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
            mainCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
            mainCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addControllerMeasurementDefinition(mainCtrlrDef);
        }
        {
            // The cascade definition mirrors the main one with the cascade types and measurements.
            // It is registered with addCascadeMeasurementDefinition rather than the controller
            // method.
            IOMeasurementVisibilityDefinition cascCtrlrDef = new IOMeasurementVisibilityDefinition();
            cascCtrlrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            cascCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
            cascCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
            cascCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addCascadeMeasurementDefinition(cascCtrlrDef);
        }

    }

}
