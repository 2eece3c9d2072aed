package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map for this hardware. Each overridden hook only delegates to per-area define methods, so
 * a new area needs a call added in every hook it touches.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {
    /**
     * These sets stay null until defineOptionSets assigns them, so code that reads them must run
     * after that hook.
     */
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialSpeedSet;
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
        this.defineInputRelatedOptionSets();
        this.defineOutputRelatedOptionSets();
        this.defineControllerRelatedOptionSets();
        this.defineRoomUnitRelatedOptionSets();
        this.defineCascadeControllerRelatedOptionSets();
        this.defineMeasurementRelatedOptionSets();
        // The two-state sets below pair raw 0 and 1 with the same numbers as their third argument.
        // The set's data type matches the raw constructor used, signed here and unsigned from the
        // DHCP set on.
        this.disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        this.disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().A().b(this.disabledEnabledOptionSet);
        this.activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        this.activeInactiveSet.setDataType(ValueDataType.SINT_16);
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().A().b(this.activeInactiveSet);
        this.dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        this.dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        this.getDeviceValueHandler().A().b(this.dhcpEnabledSet);
        // In the serial sets the raw register value and the third argument are offset by one. For
        // example, BAUDRATE_9600 is raw 0 with 1 and BAUDRATE_115200 is raw 5 with 6. Keep the
        // offset when adding a speed, parity or stop bit option.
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
        // This set has no option for raw 0; it starts at 1, so a register read of 0 matches none
        // of its options.
        this.cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        this.cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        this.cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        this.cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        this.getDeviceValueHandler().A().b(this.cascadeInfluenceSet);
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

    /**
     * Builds a single rule: the external display value source parameter depends on the external
     * display value type.
     */
    void defineRoomUnitRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder parameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
        // The signed 16-bit comparison shows the source for any type value of 0 or more, and hides
        // it only for negative values such as -1.
        parameterVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, -1);
        this.getDeviceValueCollection().c(parameterVisibilityRuleBuilder.build());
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
