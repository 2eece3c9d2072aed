package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;

/**
 * The mapping between the Modbus registers of Proxima control units under the Modbus map of
 * May 2019 and the physical quantities (unit quantities) of these parameters is
 * described/defined here.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    /**
     * This Value Option Set can be used to indicate that a parameter or setting is either enabled
     * or disabled. The Options in this set have the following values (represented as a signed
     * 16-bit integer):
     *      - 0 (Disabled)
     *      - 1 (Enabled)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet disabledEnabledOptionSet;
    /**
     * This Value Option Set can be used to indicate whether or not a configured step, value or
     * other entity is either active or inactive. The Options in this set have the following
     * values (represented as a signed 16-bit integer):
     *      - 0 (Inactive)
     *      - 1 (Active)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet activeInactiveSet;
    /**
     * This Value Option Set can be used to indicate whether or not the DHCP capability of a
     * network interface is enabled or not. The Options in this set have the following
     * values (represented as an unsigned 16-bit integer):
     *      - 0 (Disabled)
     *      - 1 (Enabled)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet dhcpEnabledSet;
    /**
     * This Value Option Set can be used to capture the baud-rate used for communication via a
     * serial interface and the related terminology used in dropdowns. The Options in this set have
     * the following values (represented as a unsigned 16-bit integer):
     *      - 0 (9600)
     *      - 1 (14400)
     *      - 2 (19200)
     *      - 3 (38400)
     *      - 4 (57600)
     *      - 5 (115200)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet serialSpeedSet;
    /**
     * This Value Option Set can be used to capture the parity-setting used for communication via a
     * serial interface and the related terminology used in dropdowns. The Options in this set have
     * the following values (represented as a unsigned 16-bit integer):
     *      - 0 (None)
     *      - 1 (Odd)
     *      - 2 (Even)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet serialParitySet;
    /**
     * This Value Option Set can be used to capture the stop-bits used for communication via a
     * serial interface and the related terminology used in dropdowns. The Options in this set have
     * the following values (represented as a unsigned 16-bit integer):
     *      - 0 (1)
     *      - 1 (2)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet serialStopBitSet;
    /**
     * This Value Option Set can be used to capture and select the cascade controller that can be
     * used to influence another cascade controller within the control unit. The Options in this
     * set have the following values (represented as an unsigned 16-bit integer):
     *      - 1 (Controller 1)
     *      - 2 (Controller 2)
     * <p>
     * Defined in {@link #defineOptionSets}
     */
    private ValueOptionSet cascadeInfluenceSet;

    /**
     * Defines the Option Sets, defined within this class, that can be used in relation to the
     * Parameters of the targeted Proxima control unit type under the Modbus map of May 2019.
     *
     * @see #disabledEnabledOptionSet
     * @see #activeInactiveSet
     * @see #dhcpEnabledSet
     * @see #serialSpeedSet
     * @see #serialParitySet
     * @see #serialStopBitSet
     * @see #cascadeInfluenceSet
     */
    @Override
    protected void defineOptionSets() {
        // The helper methods run before any field in this method is assigned, so while they run
        // disabledEnabledOptionSet and the other fields below are still null. A helper must not
        // read them unless this call order changes.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        // DISABLED_ENABLED_SET
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // This set is SINT_16, and both of its options are built with instantiateSigned16. When
        // adding an option, use the raw-data factory whose signedness matches the set's data type.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);

        // Each option pairs an identifier with a raw register value and a second number. In this
        // set the two numbers are equal: raw 0 pairs with 0, and raw 1 with 1.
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
        // The set is registered only after both of its options have been added. Every set below
        // follows the same order: create, set the type, add the options, then register.
        getDeviceValueHandler().getOptionSets().register(disabledEnabledOptionSet);

        // INACTIVE_ACTIVE_SET
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        // This set has the same shape as DISABLED_ENABLED_SET: a signed 16-bit type, with raw 0
        // and 1 paired with 0 and 1. Only the identifiers differ.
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
        getDeviceValueHandler().getOptionSets().register(activeInactiveSet);

        // DHCP_ENABLED_SET
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // This set holds the same values, 0 and 1, as the two sets above, but it is typed UINT_16
        // and built with instantiateUnsigned16 instead of the signed variants.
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
        getDeviceValueHandler().getOptionSets().register(dhcpEnabledSet);

        //SERIAL_CONN_SPEED_SET
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // The register holds an index, not the baud rate itself. For 57600 baud the raw value is
        // 4, and for 115200 it is 5.
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // In the serial sets the second number is always one above the raw value. Raw 0 (9600)
        // pairs with 1, and raw 5 (115200) pairs with 6. This differs from the enabled/disabled
        // sets, where the two numbers are equal.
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
        getDeviceValueHandler().getOptionSets().register(serialSpeedSet);

        //SERIAL_CONN_PARITY_SET
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // The offset matches the speed set. PARITY_NONE is raw 0 with 1, PARITY_ODD is raw 1 with
        // 2, and PARITY_EVEN is raw 2 with 3.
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
        getDeviceValueHandler().getOptionSets().register(serialParitySet);

        //SERIAL_CONN_STOPBIT_SET
        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // The same offset applies to stop bits. STOPBITS_1 is raw 0 with 1, and STOPBITS_2 is raw
        // 1 with 2. The raw value is an index, not the number of stop bits.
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
        getDeviceValueHandler().getOptionSets().register(serialStopBitSet);

        //CASCADE_INFLUENCE_SET
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // No option in this set carries raw 0. Raw values start at 1 and equal their second
        // number, so CONTROLLER_1 is 1 and CONTROLLER_2 is 2.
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
        // This is the last set registered. Every field declared on this class has been assigned by
        // the time this method returns.
        getDeviceValueHandler().getOptionSets().register(cascadeInfluenceSet);
    }

    /**
     * Defines the Visibility Rules, defined within this class, that determine when certain
     * Measurements, of the targeted Proxima control unit type under the Modbus map of May 2019,
     * are (not) visible.
     *
     * @see #defineInputMeasurementRules
     * @see #defineOutputMeasurementRules
     * @see #defineControllerMeasurementRules
     * @see #defineRoomUnitMeasurementRules
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Defines the Visibility Rules, defined within this class, that determine when certain
     * Parameters, of the targeted Proxima control unit type under the Modbus map of May 2019,
     * are (not) visible.
     *
     * @see #defineControllerRelatedVisibilityRules
     * @see #defineOutputRelatedVisibilityRules
     * @see #defineCommunicationsRelatedVisibilityRules
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    /**
     * Defines the individual registers, defined within this class, of the targeted Proxima control
     * unit type under the Modbus map of May 2019.
     *
     * @see #defineCommunicationsParameters
     * @see #defineControllerParameters
     * @see #defineCascadeControllerParameters
     * @see #defineInputParameters
     * @see #defineOutputParameters
     * @see #defineRoomUnitParameters
     * @see #defineInputRegisters
     */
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
     * Defines the Screen Combinations, defined within this class, that determine when certain
     * Screens, of the targeted Proxima control unit type under the Modbus map of May 2019, are
     * visible.
     *
     * @see #defineInputScreenCombinations
     * @see #defineControllerScreenCombinations
     * @see #defineCascadeControllerScreenCombinations
     * @see #defineOutputScreenCombinations
     * @see #defineRoomUnitScreenCombinations
     */
    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }
}
