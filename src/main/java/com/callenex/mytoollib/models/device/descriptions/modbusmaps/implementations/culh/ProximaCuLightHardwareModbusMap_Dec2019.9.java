package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * This is a Modbus map that lists the per-output configuration holding registers for a device with
 * four outputs. Each register is described by identifier, value type, unit, scale, range and
 * default.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {
    /**
     * This is the number of output channels described. The per-channel defaults below address
     * channels 1 to 4 only.
     */
    private static final int NUMBER_OF_OUTPUTS = 4;


    /**
     * The option sets are read when defineOutputParameters runs, and whatever reference each field
     * holds at that moment is attached to the value types. They must be assigned before this
     * method is called.
     */
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;

    /**
     * Builds one parameter definition for each used register of each output and registers it at
     * its holding register address. Which value type is built depends on the parameter identifier.
     */
    private void defineOutputParameters() {
        for(int outputNr = 1; outputNr <= NUMBER_OF_OUTPUTS; outputNr++) {
            // Parameters run from 0 to 51, which is 52 registers per output. Numbers 5, 46 and 47
            // are skipped, so each output gets 49 parameters and four outputs get 196. The switch
            // below has no default branch. If this bound is raised without a new case, the extra
            // register is still added under the identifier "UNDEFINED" with the full signed 16-bit
            // range.
            for (int parameterNr = 0; parameterNr <= 51; parameterNr++) {
                // Each output owns a block of 100 holding registers from 1000 + outputNr * 100.
                // Output 1 parameter 0 is 1100, output 2 parameter 10 is 1210, and output 4
                // parameter 51 is 1451. The blocks stay apart only while parameterNr stays below
                // 100.
                int registerLogicalAddress = 1000 + outputNr * 100 + parameterNr;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerLogicalAddress));

                DeviceValueType valueType;

                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                // No case changes the data type, so every register is a signed 16-bit value. Every
                // range used here fits within it, with 20000 as the largest bound.
                ValueDataType dataType = ValueDataType.SINT_16; //Default

                ValuePresentationType presentationType = ValuePresentationType.NUMERIC; //Default

                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); //Default
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);           //Default
                // All of these locals are declared inside the loop body, so each register starts
                // from the same defaults. If they were moved out of the loop, a scale, unit or off
                // value set for one parameter would carry over into the next.
                ValueRawData offValue = null;
                // This full signed 16-bit range is kept only if no case replaces it. Every case
                // that reaches the end of the loop body sets its own range.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),       //Default
                        ValueRawData.instantiateSigned16(32767));       //Default
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);    //Default
                // Every parameter uses this OUTPUT_CONF_PARAMETER specifier for its own output
                // number, except parameter 0, which replaces it.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, outputNr);

                switch (parameterNr) {
                    case(0):{
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only the output type register is marked as the type selection for its
                        // channel. All other registers of the output stay configuration
                        // parameters.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, outputNr);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5));
                        // Defaults differ per output. Outputs 3 and 4 get 1 and 3, and outputs 1
                        // and 2 fall back to the generic 4. All of these lie inside the 0..5 range
                        // set just above.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(4))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(3))
                                .build(outputNr);
                        break;
                    }
                    case (1): {
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        break;
                    }

                    case (2): {
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6));
                        // Output 1 gets the generic 0, and outputs 2, 3 and 4 get 1, 5 and 6. Each
                        // is within the 0..6 range.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(5))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(6))
                                .build(outputNr);
                        break;
                    }

                    case (3): {
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (4): {
                        // The default of 720 s lies inside the 0..1200 s range.
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    }

                    // Inside the switch, continue applies to the enclosing for loop. This register
                    // gets no parameter and addParameterDefinition is skipped for it.
                    case(5): {
                        //No parameter defined at this register
                        continue;
                    }

                    case (6): {
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (7): {
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (8): {
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (9): {     //OUT_FORCE_INVERSION
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (10): {     //OUT_FORCE_VALUE
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // Percentages are stored in hundredths. The raw range 0..10000 reads as
                        // 0.00..100.00 %, and a raw 2550 reads as 25.50 %.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (11): {     //OUT_OFF_VALUE
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (12): {     //OUT_INVERT24VAC
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (13): {     //OUT_ODENA
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (14): {     //OUT_ODVALUE
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (15): {     //OUT_EFFINRANGE_MIN
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (16): {     //OUT_EFFINRANGE_MAX
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The minimum defaults to 0 and the maximum to 10000, so by default the
                        // full 0.00..100.00 % span is used.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }

                    case (17): {     //OUT_SCALMODE_INPUT
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (18): {     //OUT_SCALMIN_M1
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (19): {     //OUT_SCALMIN_M2
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (20): {     //OUT_SCALMIN_M3
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (21): {     //OUT_SCALMAX_M1
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (22): {     //OUT_SCALMAX_M2
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (23): {     //OUT_SCALMAX_M3
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (24): {     //OUT_VOLTMIN
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // Voltages are stored in thousandths. The raw range 0..10000 reads as
                        // 0.000..10.000 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (25): {     //OUT_VOLTMAX
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Paired with the minimum of 0, this makes the default span the full
                        // 0.000..10.000 V.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }

                    case (26): {     //OUT_CURRMIN
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        // With 1/1000 scale, the raw range 0..20000 reads as 0.000..20.000 in the
                        // milliampere unit.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (27): {     //OUT_CURRMAX
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Paired with the minimum of 0, this makes the default span the full raw
                        // 0..20000.
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;
                    }

                    case (28): {     //OUT_FANSPEED
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,

                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;
                    }

                    case (29): {     //OUT_STEPVOLT_0
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,

                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (30): {     //OUT_STEPVOLT_1
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Only output 4 has nonzero step voltage defaults. Across parameters
                        // 29..32 they rise as 0, 3000, 5000 and 10000, which read as 0, 3.000,
                        // 5.000 and 10.000 V at 1/1000 scale.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(3000))
                                .build(outputNr);
                        break;
                    }

                    case (31): {     //OUT_STEPVOLT_2
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(5000))
                                .build(outputNr);
                        break;
                    }

                    case (32): {     //OUT_STEPVOLT_3
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
                                .build(outputNr);
                        break;
                    }

                    case (33): {     //OUT_STEPPWR_0
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (34): {     //OUT_STEPPWR_1
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // These pair with the output 4 step voltages. Parameters 33..36 default to
                        // 0, 3300, 6600 and 10000, which read as 0, 33.00, 66.00 and 100.00 % at
                        // 1/100 scale.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(3300))
                                .build(outputNr);
                        break;
                    }

                    case (35): {     //OUT_STEPPWR_2
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(6600))
                                .build(outputNr);
                        break;
                    }

                    case (36): {     //OUT_STEPPWR_3
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
                                .build(outputNr);
                        break;
                    }

                    case (37): {     //OUT_FANSTEP_DELAY
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3600));
                        // Only output 4 gets a 30 s step delay by default. Other outputs default
                        // to 0.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(30))
                                .build(outputNr);
                        break;
                    }

                    case (38): {     //OUT_PWM_PERIOD
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        // Outputs 1, 2 and 4 default to 90 s and output 3 to 0. The range is
                        // 0..1200.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(90))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(90))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(90))
                                .build(outputNr);
                        break;
                    }

                    case (39): {     //OUT_JAMPREV_INTERVAL
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    // The range starts at 1, so 0 is not accepted. A raw 1..5000 reads as
                    // 0.001..5.000 V, and the default 100 reads as 0.100 V.
                    case (40): {     //OUT_COVLIMIT_VOLT
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5000));
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    // The range starts at 1. A raw 1..10000 reads as 0.001..10.000 at 1/1000
                    // scale, and the default 500 reads as 0.500.
                    case (41): {     //OUT_COVLIMIT_CURR
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    // Defaults across parameters 42..45 are 0, 5000, 5000 and 10000, which read as
                    // 0, 5.000, 5.000 and 10.000 V.
                    case (42): {     //OUT_6WVOLT_0
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (43): {     //OUT_6WVOLT_1
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (44): {     //OUT_6WVOLT_2
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (45): {     //OUT_6WVOLT_3
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (46):
                    case (47): {
                        //No parameters defined at these registers
                        continue;
                    }

                    // The default of 0 lies below the 1..10 range and equals the off value set
                    // below. A new output therefore starts with this parameter at its off value
                    // and not at a value inside the range.
                    case (48): {     //OUT_FAN_BOOST_TIME
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(10));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        break;
                    }

                    case (49): {     //OUT_FAN_BOOST_VOLTAGE
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }
                    case (50): {     //OUT_MAX_FAN_STEP_IN_AUTO_MODE
                        identifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // As with parameter 48, the default of 0 lies outside the 1..300 range and
                    // matches the off value.
                    case (51): {     //OUT_FAN_TURN_OFF_DELAY
                        identifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(300));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                }

                // The value type is picked by identifier string, so every name here must match the
                // string set in the first switch exactly. A mismatch falls through to the numeric
                // default type. For the option-list identifiers only identifier and dataType are
                // passed on, so the unit, scale and range chosen above do not reach those value
                // types.
                switch (identifier.getIDString()) {
                    case "OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingTypeSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingInputTypeSet);
                        break;
                    // These three parameters share one option set, and each has the range 0..1.
                    case "OUT_INVERT24VAC":
                    case "OUT_FORCE_INVERSION":
                    case "OUT_ODENA":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputMaxFanAutoSpeedSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    default:
                        // Every identifier not listed above becomes a plain numeric value carrying
                        // the scale, unit and range set in the first switch.
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier,
                                dataType,
                                presentationType,
                                scale,
                                unit,
                                range);
                }

                DeviceValue parameter = new DeviceValue(ioSpecifier, valueType);
                // Only parameters 48 and 51 assign an off value, so every other parameter leaves
                // the off value unset.
                if (offValue != null) {
                    parameter.setOffValue(offValue);
                }
                parameter.setDefaultValue(defaultValue);

                // Each definition is stored together with the holding register address computed
                // for this output and parameter.
                addParameterDefinition(parameter, modbusAddress);
            }
        }

    }

}
