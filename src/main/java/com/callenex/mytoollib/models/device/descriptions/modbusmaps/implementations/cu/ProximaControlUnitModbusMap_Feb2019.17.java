package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;

/**
 * Modbus map for this control unit; each overridden hook of ModbusMapDescription only calls
 * grouped define... helpers in a fixed order.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {


    /**
     * These shared option sets are assigned in defineOptionSets, so they stay null until that hook
     * has run.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet cascadeInfluenceSet;

    @Override
    //Defines the visibility rules bound to measurements
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }



    @Override
    //Defines the option sets and registers them with the device value handler
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        // The helper calls above run before the shared sets below are created, so while they run
        // these fields have not yet been set by this method.
        defineCascadeControllerRelatedOptionSets();

        //MEASUREMENT OPTION SETS
        defineMeasurementRelatedOptionSets();

        //Disabled/Enabled Set
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The data type is signed here, so the raw values must also be built with
        // instantiateSigned16; the DHCP and serial sets use unsigned types with
        // instantiateUnsigned16.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        // The raw register value and the third argument are the same here (0 and 1), unlike the
        // serial sets below.
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier( "OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // Registration comes after all options are added, so the registered set already holds both
        // entries.
        getDeviceValueHandler().getOptionSetRegistry().register(disabledEnabledOptionSet);
        //Inactive/Active Status Set
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier( "STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getOptionSetRegistry().register(activeInactiveSet);

        //DHCP enable/disable status Set
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier( "DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getOptionSetRegistry().register(dhcpEnabledSet);

        //Communication Port Speed Set
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // The raw register values run from 0 to 5 while the third argument runs from 1 to 6; for
        // example, raw 2 is BAUDRATE_19200 with 3, so each raw value is one below its third
        // argument.
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getOptionSetRegistry().register(serialSpeedSet);

        //Communication Port Parity Set
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // As with the speed set, raw values 0 to 2 are paired with third arguments 1 to 3.
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getOptionSetRegistry().register(serialParitySet);

        //Communication Port Stop Bit Set
        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 and 1 are paired with third arguments 1 and 2, keeping the same off-by-one pairing
        // as the other serial sets.
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getOptionSetRegistry().register(serialStopBitSet);

        //Cascade Controller Influence Set
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // This set has no option for raw value 0; raw 1 and 2 are paired with third arguments 1
        // and 2.
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().getOptionSetRegistry().register(cascadeInfluenceSet);
    }

    //Defines the parameter visibility rules
    @Override
    protected void defineParameterVisibilityRules(){
        //Defines the parameter dependency related visibility rules
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    //Defines the registers by means of the respective define...Parameters() methods
    @Override
    protected void defineRegisters() {
        //System parameter register definition
        defineCommunicationsParameters();

        //Controller parameter register definition
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();

        //RoomUnit parameter register definition
        defineRoomUnitParameters();
        // Runs last, after all the parameter definitions above.
        defineInputRegisters();
    }

    //Defines the screen combinations
    @Override
    protected void defineScreenCombinations(){
        //Input related screen definitions
        defineInputScreenCombinations();
        //Output related screen definitions
        defineOutputScreenCombinations();
        //Controller related screen definitions
        defineControllerScreenCombinations();
        //Cascade controller related screen definitions
        defineCascadeControllerScreenCombinations();
        //Roomunit related screen definition
        defineRoomUnitScreenCombinations();
    }
}
