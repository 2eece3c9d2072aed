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
 * Modbus map description that fills the hooks of ModbusMapDescription with this device's option
 * sets, visibility rules, registers and screen combinations, each grouped by area.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    //region OPTION SETS

    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet cascadeInfluenceSet;

    //endregion

    //region Measurements

    @Override
    protected void defineMeasurementVisibilityRules() {
        // Groups run in this fixed order: inputs, outputs, room unit, controller.
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    //endregion

    //region OPTION SETS

    @Override
    protected void defineOptionSets() {

        // The fields of this class are null until the assignments below, so these helpers run
        // while the common and communication sets are still unset. A helper that needs one of them
        // must be called after its assignment.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        //Common
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The common sets are signed 16-bit, and their raw values are built with
        // instantiateSigned16 to match. The communication and controller sets below are unsigned
        // and use instantiateUnsigned16. Keep the data type and the raw constructor paired when
        // adding options.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OPTION_DISABLED"),
                        ValueRawData.instantiateSigned16(0),
                        0
                )
        );
        disabledEnabledOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OPTION_ENABLED"),
                        ValueRawData.instantiateSigned16(1),
                        1
                )
        );

        // Each set gets all its options before it is passed on here.
        getDeviceValueHandler().A().b(disabledEnabledOptionSet);

        //Common
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STATUS_INACTIVE"),
                        ValueRawData.instantiateSigned16(0),
                        0
                )
        );
        activeInactiveSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STATUS_ACTIVE"),
                        ValueRawData.instantiateSigned16(1),
                        1
                )
        );

        getDeviceValueHandler().A().b(activeInactiveSet);

        //Communication
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // DHCP raw values and the third argument are equal, 0 and 1.
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),
                        ValueRawData.instantiateUnsigned16(0),
                        0
                )
        );
        dhcpEnabledSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),
                        ValueRawData.instantiateUnsigned16(1),
                        1
                )
        );

        getDeviceValueHandler().A().b(dhcpEnabledSet);

        //Communications specific
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // The raw register value is an index from 0 to 5, not the baud rate in the identifier. The
        // third argument runs one higher, from 1 to 6, so BAUDRATE_9600 is raw 0 and 1, and
        // BAUDRATE_115200 is raw 5 and 6. Keep both sequences in step when adding a speed.
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_9600"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_14400"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_19200"),
                        ValueRawData.instantiateUnsigned16(2),
                        3
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_38400"),
                        ValueRawData.instantiateUnsigned16(3),
                        4
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_57600"),
                        ValueRawData.instantiateUnsigned16(4),
                        5
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_115200"),
                        ValueRawData.instantiateUnsigned16(5),
                        6
                )
        );

        getDeviceValueHandler().A().b(serialSpeedSet);

        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        // Same offset as the speed set: raw 0 to 2 pairs with 1 to 3, so PARITY_EVEN is raw 2 and
        // 3.
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_NONE"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_ODD"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_EVEN"),
                        ValueRawData.instantiateUnsigned16(2),
                        3
                )
        );

        getDeviceValueHandler().A().b(serialParitySet);

        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        // Raw 0 and 1 pair with 1 and 2, so STOPBITS_2 is raw 1, not 2.
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STOPBITS_1"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialStopBitSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STOPBITS_2"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );

        getDeviceValueHandler().A().b(serialStopBitSet);
        //EOF Communications specific

        //Controller specific
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        // There is no raw 0 option here. Raw value and third argument are both 1 and 2, unlike the
        // serial sets.
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeInfluenceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CONTROLLER_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        1
                )
        );
        cascadeInfluenceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CONTROLLER_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        2
                )
        );

        getDeviceValueHandler().A().b(cascadeInfluenceSet);
        //EOF Controller specific

    }

    //endregion

    //region VISIBILITY RULES
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineRoomUnitRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }
    void defineRoomUnitRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder roomUnitExternalDisplayVisibilityRulesBuilder;

        roomUnitExternalDisplayVisibilityRulesBuilder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
        // The source parameter stays visible for every type value of 0 or more and is hidden only
        // while the type is negative.
        roomUnitExternalDisplayVisibilityRulesBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, -1);
        getDeviceValueCollection().c(roomUnitExternalDisplayVisibilityRulesBuilder.build());
    }
    //endregion

    //region Parameters

    @Override
    protected void defineRegisters() {
        // Parameter groups are defined first and input registers last.
        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    //endregion

    //region Screen combinations
    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }
    //endregion

}
