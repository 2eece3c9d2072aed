package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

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
 * Modbus map for the control unit's output configuration. For each of six outputs it defines a
 * block of holding-register parameters with range, scale, unit and default.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    /**
     * The option-list registers in defineOutputParameters are given whichever set one of these
     * fields holds when that method runs. The fields have to be populated before it is called.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;

    /**
     * Registers the 6 x 40 output configuration parameters in one pass. It needs the option-set
     * fields to be assigned beforehand.
     */
    private void defineOutputParameters() {

        //i is the channel number of a output
        for (int i = 1; i <= 6; i++) {

            //definitions for output i start at address 1000 + i * 100
            //each next output has 100 more (addressOffset = i*100)

            int addressOffset = 100 * i;
            // Each output channel gets 40 holding registers at offsets 0 to 39. For output i they
            // run from 1000 + 100*i to 1039 + 100*i, so each 100-address block has 60 addresses
            // that are never registered. Every offset from 0 to 39 has a case below. If the upper
            // bound is raised without adding cases, the extra registers are registered under the
            // "UNDEFINED" ID with the full signed 16-bit range.
            for (int j = 0; j <= 39; j++) {

                //initialize with default values, these are overridden when necessary
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + addressOffset + j));
                // The defaults below are declared inside the loop, so each register starts fresh.
                // A case only has to override what differs, and nothing set for one offset carries
                // over to the next. A case that sets no scale keeps 1:1.
                ValueTypeIdentifier valueId = new ValueTypeIdentifier("UNDEFINED");
                // The data type is never overridden, so every raw value here is a signed 16-bit
                // integer. Any range limit or default must stay within -32768..32767. The largest
                // used is 20 * 1000 = 20000.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit.Type defaultUnitType = ValueUnit.Type.UNITLESS;
                ValueUnit valueUnit = new ValueUnit(defaultUnitType);
                ValueRange.Type valueRangeType = ValueRange.Type.NUMERIC;
                // The full Short range is used only as a fallback. Every case from 0 to 39
                // replaces it with its own limits.
                ValueRange valueRange = new ValueRange(
                        valueRangeType,
                        ValueRawData.instantiateSigned16(Short.MIN_VALUE),
                        ValueRawData.instantiateSigned16(Short.MAX_VALUE)
                );
                ValueRawData defaultRawValue = ValueRawData.instantiateSigned16(0);

                ValueIOSpecifierType valueSpecifierType = ValueIOSpecifierType.OUTPUT_CONF_PARAMETER;
                // The channel number i is stored in the specifier, which keeps the six sets of
                // identical IDs apart per output.
                ValueIOSpecifier valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(valueSpecifierType, i);

                switch (j) {
                    case 0:
                        valueId = new ValueTypeIdentifier("OUT_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueSpecifierType = ValueIOSpecifierType.OUTPUT_TYPE_SELECTION;
                        // The specifier has to be rebuilt here. It was already built from the
                        // earlier specifier type, so changing valueSpecifierType alone would leave
                        // it as OUTPUT_CONF_PARAMETER. Offset 0 is the only register whose
                        // specifier type differs.
                        valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(valueSpecifierType, i);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // This keeps the OUTPUT_CONF_PARAMETER specifier from the defaults. The 0..9
                    // range is not used, because this ID is routed to an option list below.
                    case 1:
                        valueId = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        valueId = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6)
                        );
                        // This is an option-list register below, so the percentage unit and the
                        // 0..6 range set in this case do not reach its value type.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        valueId = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4: // 3P actuator operating time 0 .. 20 min, default value 720 s = 12 min
                        valueId = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 60)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(12 * 60);
                        break;
                    case 5: // Six way valve control source
                        valueId = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 6: // Room unit output type
                        valueId = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7: // Forcing input
                        valueId = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8: // Room unit output forcing type
                        valueId = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9: // Forcing inversion
                        valueId = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10: // Forcing value
                        valueId = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        // With the 1/100 scale, the raw range 0..10000 reads as 0.00..100.00 %.
                        // For example, a raw value of 2550 is 25.50 %.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11: // Off value
                        valueId = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12: // Inverted 24 VAC
                        valueId = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        valueId = new ValueTypeIdentifier("OUT_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);

                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14: // 0...100 %
                        valueId = new ValueTypeIdentifier("OUT_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15: // Effect inside range minimum
                        valueId = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        valueId = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The maximum defaults to raw 10000, which is 100.00 % at the 1/100 scale.
                        // The minimum in offset 15 defaults to 0, so the default span is the full
                        // 0..100 %.
                        defaultRawValue = ValueRawData.instantiateSigned16(100 * 100);
                        break;
                    case 17:
                        valueId = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        valueId = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        valueId = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        valueId = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        valueId = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        valueId = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        valueId = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24: // Voltage Min
                        valueId = new ValueTypeIdentifier("OUT_VOLTMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        // With the 1/1000 scale, the raw range 0..10000 reads as 0.000..10.000 V.
                        // For example, a raw value of 2500 is 2.500 V.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25: // Voltage Max
                        valueId = new ValueTypeIdentifier("OUT_VOLTMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Raw 10000 at the 1/1000 scale is 10.000 V, which is the top of the
                        // range. With offset 24 defaulting to 0 V, the default span is 0..10 V.
                        defaultRawValue = ValueRawData.instantiateSigned16(10 * 1000);
                        break;
                    case 26: // Current Min
                        valueId = new ValueTypeIdentifier("OUT_CURRMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 1000)
                        );
                        // The raw range 0..20000 at the 1/1000 scale reads as 0.000..20.000 in the
                        // milliampere unit. For example, a raw value of 4000 is 4.000.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27: // Current Max
                        valueId = new ValueTypeIdentifier("OUT_CURRMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Raw 20000 at the 1/1000 scale is 20.000, the top of the current range.
                        // Together with offset 26 defaulting to 0, the default span is 0..20.
                        defaultRawValue = ValueRawData.instantiateSigned16(20 * 1000);
                        break;
                    case 28: // Fan speed
                        valueId = new ValueTypeIdentifier("OUT_FANSPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7)
                        );
                        // The default of 4 lies inside the 0..7 range given here. The range is not
                        // passed to the option-list type chosen below.
                        defaultRawValue = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29: // Step Voltage 0
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        // The four step voltages share the 0..10.000 V range and 1/1000 scale of
                        // offsets 24 and 25. A raw value of 5000 reads as 5.000 V.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30: // Step Voltage 1
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31: // Step Voltage 2
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32: // Step Voltage 3
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33: // Step power 0
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        // The scale is set after the default here, unlike most cases. This order
                        // has no effect because both are only read after the switch.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34: // Step power 1
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35: // Step power 2
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36: // Step power 3
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37:
                        valueId = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60 * 60)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38: // PWM period 0 .. 20 min
                        valueId = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 60)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39: // Jam prevention interval
                        valueId = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                }

                DeviceValueType valueType;

                // This second switch decides the value type by matching the ID strings set in the
                // switch above. The strings must match exactly. If an ID is renamed in only one
                // switch, that register silently falls through to the basic numeric type.
                // Option-list types get only the ID and the data type, so the unit, scale, range
                // and presentation chosen above are not passed on for these entries.
                switch (valueId.getIDString()) {
                    case "OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    case "OUT_6WVALV_CTRLSRC":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(output6WayValveControlSourceSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingInputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingTypeSet);
                        break;
                    // Offsets 9, 12 and 13 all share the same disabled/enabled option set, so a
                    // change to that set affects all three on every output.
                    case "OUT_FORCE_INVERSION":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_INVERT24VAC":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_ODENA":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    // Offset 17 is the only scaling entry that is an option list. Offsets 18 to 23
                    // go to the default branch as scaled percentages.
                    case "OUT_SCALMODE_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    // All offsets without an option list end up here. This is the only path where
                    // the unit, scale, presentation and range from the first switch are used.
                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                valueId,
                                valueDataType,
                                valuePresentationType,
                                valueScale,
                                valueUnit,
                                valueRange
                        );
                }

                // The specifier carries the channel and specifier type, and the value type carries
                // the ID and its limits. Together they identify one output's parameter.
                DeviceValue deviceValue = new DeviceValue(valueSpecifier, valueType);

                // The default is a raw register value, so it is given before scaling. For example,
                // 10000 here means 100.00 % or 10.000 V, depending on the scale of the entry.
                deviceValue.setDefaultValue(defaultRawValue);
                // Each definition is paired with its holding-register address, which is computed
                // from the channel and the offset.
                addParameterDefinition(deviceValue, address);
            }
        }
    }

}
