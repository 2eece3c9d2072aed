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
 * Modbus map for the Proxima control unit. The base class calls the overridden hooks below to
 * define option sets, registers, visibility rules and screen combinations.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    // Definition of some used Option Sets
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet cascadeInfluenceSet;

    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Each shared set below keeps its data type and raw-value factory matched: SINT_16 sets use
     * instantiateSigned16 and UINT_16 sets use instantiateUnsigned16. Changing one without the
     * other gives the set a type its raw values do not carry.
     */
    @Override
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");

        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        // In these on/off sets the raw register value and the third argument are equal: 0 for off
        // and 1 for on.
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().A().b(disabledEnabledOptionSet);

        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().A().b(activeInactiveSet);

        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "DHCP_DISABLED_SELECTION"),
            ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "DHCP_ENABLED_SELECTION"),
            ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().A().b(dhcpEnabledSet);

        // The serial sets use 0-based raw register values, but the third argument is the raw value
        // plus one. For example, BAUDRATE_9600 is raw 0 with 1, and BAUDRATE_115200 is raw 5 with
        // 6. New entries must keep both sequences in step.
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_9600"),
            ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_14400"), 
            ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_19200"), 
            ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_38400"), 
            ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_57600"), 
            ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_115200"), 
            ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().A().b(serialSpeedSet);

        // Parity follows the same offset: NONE is raw 0 with 1, and EVEN is raw 2 with 3.
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier(
            "PARITY_NONE"),
            ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier(
                "PARITY_ODD"),
                ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier(
                "PARITY_EVEN"),
                ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().A().b(serialParitySet);

        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "STOPBITS_1"),
            ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "STOPBITS_2"),
            ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().A().b(serialStopBitSet);

        // This set has no raw 0 entry. Raw values start at 1 and equal the third argument, so a
        // register reading of 0 matches none of its options.
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier(
                "CONTROLLER_1"),
                ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier(
                "CONTROLLER_2"),
                ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().A().b(cascadeInfluenceSet);
    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineRoomUnitRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    @Override
    protected void defineRegisters() {
        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    /**
     * The rule built for ROU_EXT_DISP_VALUE_SRC depends on ROU_EXT_DISP_VALUE_TYPE.
     */
    void defineRoomUnitRelatedVisibilityRules() {
        String externalDisplayValueSrc = "ROU_EXT_DISP_VALUE_SRC";
        ParameterVisibilityRuleBuilder visibilityRuleBuilder = new ParameterVisibilityRuleBuilder(externalDisplayValueSrc);

        // The comparison is signed 16-bit. It passes for 0 and above, and fails for -1 or lower.
        // Read as unsigned, -1 would be 65535 and would pass, so the signed variant is required.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE",
            ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
            -1);

        getDeviceValueCollection().c(visibilityRuleBuilder.build());
    }

    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }
}
