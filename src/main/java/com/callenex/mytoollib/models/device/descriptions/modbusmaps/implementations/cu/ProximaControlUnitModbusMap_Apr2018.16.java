package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;

/**
 * Describes the control unit's Modbus map. Each overridden hook below only delegates to per-area
 * helpers, except the option-set hook, which also builds the shared option sets.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {
    private ValueOptionSet ethernetModeSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialConnModeSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet activeInactiveSet;

    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    @Override
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        // Disabled enabled setting
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The data type and the raw-data factory must agree. These first two sets are SINT_16 and
        // use instantiateSigned16, while every later set is UINT_16 and uses
        // instantiateUnsigned16.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // Each set gets its data type and all its options before it is passed to the value
        // handler.
        getDeviceValueHandler().A().b(disabledEnabledOptionSet);

        // Inactive active
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().A().b(activeInactiveSet);

        // Ethernet mode
        ethernetModeSet = new ValueOptionSet("ETHERNET_MODE_SET");
        // The register value is the raw data (0, 1, 2). The third ValueOption argument (10, 20,
        // 30) is a separate number and must not be mistaken for it.
        ethernetModeSet.setDataType(ValueDataType.UINT_16);
        ethernetModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ETHERNET_DISABLED"), ValueRawData.instantiateUnsigned16(0), 10));
        ethernetModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ETHERNET_MODBUS"), ValueRawData.instantiateUnsigned16(1), 20));
        ethernetModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ETHERNET_BACNET"), ValueRawData.instantiateUnsigned16(2), 30));
        getDeviceValueHandler().A().b(ethernetModeSet);

        // Is DHCP enabled
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().A().b(dhcpEnabledSet);

        // Speed
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // The register holds an index, not the baud rate, so BAUDRATE_19200 is written as 2. A
        // UINT_16 register tops out at 65535, so 115200 could not be stored directly anyway.
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().A().b(serialSpeedSet);

        // Parity
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // Parity codes start at 0 (PARITY_EVEN is 2), one below the third argument, as with the
        // speed and stop bit sets.
        serialParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().A().b(serialParitySet);

        // Stopbit
        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // STOPBITS_2 is stored as 1, not 2.
        serialStopBitSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().A().b(serialStopBitSet);

        // Set mode
        serialConnModeSet = new ValueOptionSet("SERIAL_CONN_MODE_SET");
        serialConnModeSet.setDataType(ValueDataType.UINT_16);
        serialConnModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MODE_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0));
        serialConnModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MODE_MBSLAVE"), ValueRawData.instantiateUnsigned16(1), 1));
        // MODE_BN keeps register value 2 even though its third argument is 11, so only the raw
        // data follows the 0, 1, 2 sequence.
        serialConnModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MODE_BN"), ValueRawData.instantiateUnsigned16(2), 11));
        getDeviceValueHandler().A().b(serialConnModeSet);

        // Set cascade influence
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // This set starts at 1 and has no option for register value 0, so a read of 0 matches none
        // of its options.
        cascadeInfluenceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().A().b(cascadeInfluenceSet);
    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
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

    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }
}
