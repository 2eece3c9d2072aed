package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map for the Proxima control unit. It fills in the option sets, visibility rules,
 * registers and screen combinations through the base class's define hooks.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {

    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;

    @Override
    protected void defineMeasurementVisibilityRules() {
        this.defineInputMeasurementRules();
        this.defineOutputMeasurementRules();
        this.defineRoomUnitMeasurementRules();
        this.defineControllerMeasurementRules();
    }

    @Override
    protected void defineOptionSets() {
        // Each constant below is used as both the raw register value and the option value, so for
        // these sets the two always match.
        final int ACTIVE_OPTION = 1;
        final int INACTIVE_OPTION = 0;
        final int DISABLED_OPTION = 0;
        final int ENABLED_OPTION = 1;
        final int DHCP_DISABLED_OPTION = 0;
        final int DHCP_ENABLED_OPTION = 1;

        this.defineInputRelatedOptionSets();
        this.defineOutputRelatedOptionSets();
        this.defineControllerRelatedOptionSets();
        this.defineRoomUnitRelatedOptionSets();
        this.defineCascadeControllerRelatedOptionSets();
        this.defineMeasurementRelatedOptionSets();

        this.disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The two generic 0/1 sets are read as signed 16-bit, while the DHCP and serial sets
        // further down use unsigned 16-bit. An option's raw data must be built with the same
        // signedness as its set's data type.
        this.disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(DISABLED_OPTION), DISABLED_OPTION));
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(ENABLED_OPTION), ENABLED_OPTION));
        this.getDeviceValueHandler().A().b(this.disabledEnabledOptionSet);

        this.activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        this.activeInactiveSet.setDataType(ValueDataType.SINT_16);
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"),
                ValueRawData.instantiateSigned16(INACTIVE_OPTION), INACTIVE_OPTION));
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"),
                ValueRawData.instantiateSigned16(ACTIVE_OPTION), ACTIVE_OPTION));
        this.getDeviceValueHandler().A().b(this.activeInactiveSet);

        this.dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // DHCP has its own 0/1 set rather than reusing the disabled/enabled set, because it needs
        // unsigned raw data.
        this.dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),
                ValueRawData.instantiateUnsigned16(DHCP_DISABLED_OPTION), DHCP_DISABLED_OPTION));
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),
                ValueRawData.instantiateUnsigned16(DHCP_ENABLED_OPTION), DHCP_ENABLED_OPTION));
        this.getDeviceValueHandler().A().b(this.dhcpEnabledSet);

        // In the serial speed, parity and stop-bit sets, the option value is one higher than the
        // raw register value. For example, raw 2 gives BAUDRATE_19200 with option value 3, and raw
        // 0 gives PARITY_NONE with option value 1. Keep this offset when adding entries.
        this.serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        this.serialSpeedSet.setDataType(ValueDataType.UINT_16);
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        this.getDeviceValueHandler().A().b(this.serialSpeedSet);

        this.serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        this.serialParitySet.setDataType(ValueDataType.UINT_16);
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        this.getDeviceValueHandler().A().b(this.serialParitySet);

        this.serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        this.serialStopBitSet.setDataType(ValueDataType.UINT_16);
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        this.getDeviceValueHandler().A().b(this.serialStopBitSet);

        // Unlike the serial sets, here the raw value equals the option value and both start at 1.
        // A raw 0 has no matching option. The set is kept only in a local variable, so it is not
        // held as a field after this method.
        ValueOptionSet cascadeControllerInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeControllerInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeControllerInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeControllerInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        this.getDeviceValueHandler().A().b(cascadeControllerInfluenceSet);

    }

    @Override
    protected void defineParameterVisibilityRules() {
        this.defineControllerRelatedVisibilityRules();
        this.defineOutputRelatedVisibilityRules();
        this.defineRoomUnitRelatedVisibilityRules();
        this.defineCommunicationsRelatedVisibilityRules();
    }

    @Override
    protected void defineRegisters() {
        this.defineCommunicationsParameters();
        this.defineControllerParameters();
        this.defineCascadeControllerParameters();
        this.defineInputParameters();
        this.defineOutputParameters();
        this.defineRoomUnitParameters();
        this.defineInputRegisters();
    }

    void defineRoomUnitRelatedVisibilityRules() {
        // ROU_EXT_DISP_VALUE_SRC is shown only while ROU_EXT_DISP_VALUE_TYPE, read as a signed
        // 16-bit value, is greater than -1. A value of 0 or more shows it, and -1 hides it.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
            builder.addParameterValueCompareRuleSigned16(
                    "ROU_EXT_DISP_VALUE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, -1);
            this.getDeviceValueCollection().c(builder.build());
    }

    @Override
    protected void defineScreenCombinations() {
        this.defineInputScreenCombinations();
        this.defineOutputScreenCombinations();
        this.defineControllerScreenCombinations();
        this.defineCascadeControllerScreenCombinations();
        this.defineRoomUnitScreenCombinations();
    }
}
