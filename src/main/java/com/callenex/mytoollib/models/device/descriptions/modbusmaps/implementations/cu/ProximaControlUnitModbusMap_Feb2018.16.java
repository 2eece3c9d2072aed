package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;

/**
 * ModbusMapDescription for the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription{

    /**
     * These fields keep each option set instance after defineOptionSets returns.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet ethernetModeSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialConnModeSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet activeInactiveSet;

    /**
     * Builds each option set for this map and passes it to A().b() only after all of its options
     * have been added.
     */
    @Override
    protected void defineOptionSets(){
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();


        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The signed type here is matched by instantiateSigned16 in the options below; changing
        // one without the other leaves the set's data type and its options' raw data out of step.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().A().b(disabledEnabledOptionSet);

        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"),ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"),ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().A().b(activeInactiveSet);

        ethernetModeSet = new ValueOptionSet("ETHERNET_MODE_SET");
        // From this set on the type is UINT_16 and options use instantiateUnsigned16; keep the two
        // in step.
        ethernetModeSet.setDataType(ValueDataType.UINT_16);
        // The third ValueOption argument differs from the raw register value in this set (raw 1
        // pairs with 20), so the two numbers are not interchangeable when an option is added or
        // reordered.
        ethernetModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ETHERNET_DISABLED"),ValueRawData.instantiateUnsigned16(0), 10));
        ethernetModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ETHERNET_MODBUS"),ValueRawData.instantiateUnsigned16(1), 20));
        ethernetModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ETHERNET_BACNET"),ValueRawData.instantiateUnsigned16(2), 30));
        this.getDeviceValueHandler().A().b(ethernetModeSet);

        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),ValueRawData.instantiateUnsigned16(1), 1));
        this.getDeviceValueHandler().A().b(dhcpEnabledSet);

        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // Raw values start at 0 while the third argument starts at 1, e.g. BAUDRATE_19200 is raw 2
        // paired with 3; a new speed needs both numbers set.
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        this.getDeviceValueHandler().A().b(serialSpeedSet);

        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        this.getDeviceValueHandler().A().b(serialParitySet);

        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        this.getDeviceValueHandler().A().b(serialStopBitSet);

        serialConnModeSet = new ValueOptionSet("SERIAL_CONN_MODE_SET");
        serialConnModeSet.setDataType(ValueDataType.UINT_16);
        serialConnModeSet.addOption(new ValueOption(new ValueOptionIdentifier("MODE_DISABLED"),ValueRawData.instantiateUnsigned16(0), 0));
        serialConnModeSet.addOption(new ValueOption(new ValueOptionIdentifier("MODE_MBSLAVE"),ValueRawData.instantiateUnsigned16(1), 1));
        // The third argument jumps to 11 for raw 2 instead of continuing the 0, 1 pattern of the
        // options above.
        serialConnModeSet.addOption(new ValueOption(new ValueOptionIdentifier("MODE_BN"),ValueRawData.instantiateUnsigned16(2), 11));
        this.getDeviceValueHandler().A().b(serialConnModeSet);

        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // No option here has raw value 0, so a register reading 0 matches no entry in this set.
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"),ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"),ValueRawData.instantiateUnsigned16(2), 2));
        this.getDeviceValueHandler().A().b(cascadeInfluenceSet);
    }

    /**
     * Registers are defined group by group through the helpers below.
     */
    @Override
    protected void defineRegisters(){

        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    /**
     * Visibility rules for parameters cover controller, output and communications groups only.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    /**
     * Measurement visibility rules are defined per group: inputs, outputs, room unit, then
     * controller.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Screen combinations are defined per group, with the cascade controller getting its own
     * group.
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
