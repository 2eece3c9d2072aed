package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;

/**
 * Modbus map for the Proxima control unit. The base class calls the overridden define* hooks, and
 * each hook only delegates to grouped helpers.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet dhcpEnabledSet;

    private ValueOptionSet cascadeInfluenceSet;


    @Override
    protected void defineMeasurementVisibilityRules() {

        defineInputMeasurementRules();

        defineOutputMeasurementRules();

        defineRoomUnitMeasurementRules();

        defineControllerMeasurementRules();

    } // End defineMeasurementVisibilityRules()

    @Override
    protected void defineOptionSets() {

        // These helpers run before the shared sets below are built. Any use of those fields inside
        // them sees the value from before this method.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        // The enable and active sets are SINT_16, so their raw values use the signed factory. The
        // other sets are UINT_16 and use the unsigned one. Keep the factory matched to the
        // declared type.
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // Each set is handed over only after all its options are added.
        getDeviceValueHandler().A().b(disabledEnabledOptionSet);



        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().A().b(activeInactiveSet);



        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().A().b(dhcpEnabledSet);



        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // In the serial sets the raw register value is zero-based while the third argument starts
        // at 1. For example, BAUDRATE_9600 is raw 0 paired with 1, and BAUDRATE_115200 is raw 5
        // paired with 6.
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().A().b(serialSpeedSet);



        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // Same offset as the speed set: PARITY_EVEN is raw 2 paired with 3.
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().A().b(serialParitySet);



        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // STOPBITS_2 is raw 1 paired with 2.
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().A().b(serialStopBitSet);



        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // Raw values start at 1 here, so a raw 0 matches no option in this set.
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().A().b(cascadeInfluenceSet);

    } // End defineOptionSets()

    @Override
    protected void defineParameterVisibilityRules() {

        defineControllerRelatedVisibilityRules();

        defineOutputRelatedVisibilityRules();

        defineCommunicationsRelatedVisibilityRules();

    } // End defineParameterVisibilityRules()

    @Override
    protected void defineRegisters() {

        defineCommunicationsParameters();

        defineControllerParameters();

        defineCascadeControllerParameters();

        defineInputParameters();

        defineOutputParameters();

        defineRoomUnitParameters();

        // Input registers are defined after all parameter groups.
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
