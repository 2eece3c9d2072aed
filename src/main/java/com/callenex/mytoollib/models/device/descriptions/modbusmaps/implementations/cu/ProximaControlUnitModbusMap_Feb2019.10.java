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
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Modbus map description for the control unit that registers six output channels' configuration
 * parameters as holding registers, with a value type, scaling, range and default for each.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * Shared by the three on/off flags OUT_FORCE_INVERSION, OUT_INVERT24VAC and OUT_ODENA on every
     * channel, so one instance backs eighteen parameters.
     */
    private ValueOptionSet disabledEnabledOptionSet;

    /**
     * Option sets attached to the list-type output parameters. defineOutputParameters reads these
     * fields when it runs, so they must be assigned before it is called. Otherwise the value types
     * are built with whatever the fields hold at that moment.
     */
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;




    /**
     * Registers 6 x 46 = 276 output parameter definitions, channel by channel and offset by
     * offset. Each definition pairs one DeviceValue with one holding register address. The same
     * option-set instances are reused across all six channels.
     */
    private void defineOutputParameters(){
        // Output channels 1..6, each with 46 holding registers starting at 1000 + 100 * channel
        for (int i=1; i<=6; i++){
            // Offsets 0..45 use less than half of each 100-register block, so channel blocks never
            // overlap. Raising this bound past 99 would collide with the next channel's addresses.
            // Raising it past 45 adds registers that no case names, so they keep the placeholder
            // values below.
            for (int j=0; j<=45; j++){
                // For example, channel 1 offset 0 is register 1100, channel 3 offset 24 is 1324,
                // and channel 6 offset 45 is 1645.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 +(100 * i) +j));

                // These locals are recreated on every iteration, so a scale, unit or range set by
                // one case never carries over to the next offset. Any offset without a case keeps
                // the identifier "UNDEFINED", the full signed 16-bit range, no scaling and default
                // 0.
                ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED");
                // Every parameter in this map is a signed 16-bit register, so all raw bounds and
                // defaults must stay within -32768..32767. The largest bound used is 20000.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit.Type unitType = ValueUnit.Type.UNITLESS;
                ValueUnit unit = new ValueUnit(unitType);
                ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
                ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                ValueRawData defaultData = ValueRawData.instantiateSigned16(0);
                // The channel number i travels with the value through its IO specifier, because
                // the identifier strings are identical on all six channels.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, i);
                // The case label is the register offset within the channel block, not the position
                // in the list. Case 16 sits between 10 and 11 and still maps to offset 16. Every
                // offset 0..45 has exactly one case, so no register keeps the "UNDEFINED"
                // identifier.
                switch (j){
                    case 0:
                        valueID = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(unitType);
                        // Offset 0 is the only parameter tagged as the output type selection
                        // rather than a plain output configuration parameter.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, i);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        valueID = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        valueID = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        valueID = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        valueID = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // The default of 720 s falls inside the 0..1200 s range.
                        defaultData = ValueRawData.instantiateSigned16(720);
                        break;
                    case 5:
                        valueID = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 6:
                        valueID = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7:
                        valueID = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        valueID = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        valueID = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        valueID = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // At 1 per 100 a raw step of 1 is 0.01 %, so the range 0..10000 spans
                        // 0.00..100.00 %. The other percentage registers with this scale follow
                        // the same pattern.
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The default of 10000 is 100.00 %. With OUT_EFFINRANGE_MIN defaulting to
                        // 0, a fresh channel covers the full 0..100 % span.
                        defaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 11:
                        valueID = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        valueID = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        valueID = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        valueID = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 17:
                        valueID = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        // Three scaling modes each get their own min/max pair. Offsets 18..20 are
                        // the minimums for M1..M3 and offsets 21..23 are the matching maximums.
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        valueID = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // At 1 per 1000, raw 10000 is 10.000 V. OUT_VOLTMIN defaults to 0 and
                        // OUT_VOLTMAX to 10000, so the default span is 0..10 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        valueID = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        valueID = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // Raw 20000 at 1 per 1000 is 20.000 mA, and the default span is 0..20 mA.
                        // The raw values stay below the signed 16-bit limit of 32767. A wider
                        // current range would not fit this register type at this scale.
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27:
                        valueID = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(20000);
                        break;
                    case 28:
                        valueID = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        // The default of 4 falls inside the 0..7 range. The range only reaches the
                        // value type if this ID is not handled as an option list below, and it is.
                        defaultData = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29:
                        // Offsets 29..32 hold four step voltages and offsets 33..36 hold the
                        // matching four step powers. The step voltages are in volts at 1 per 1000,
                        // and the step powers are in percent at 1 per 100.
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30:
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31:
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32:
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        // Assigning the scale after the default has the same effect as the other
                        // cases, because nothing is read until both switches finish.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36:
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37:
                        valueID = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38:
                        valueID = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39:
                        valueID = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(unitType);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 40:
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // This range starts at 1 rather than 0. At 1 per 1000 it spans
                        // 0.001..5.000 V, and the default of 100 is 0.100 V.
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        defaultData = ValueRawData.instantiateSigned16(100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 41:
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // This range also starts at 1. It spans 0.001..10.000 mA, and the default
                        // of 500 is 0.500 mA.
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 42:
                        // Offsets 42..45 hold four voltages in volts at 1 per 1000, each from
                        // 0..10.000 V with default 0.
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 43:
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 44:
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 45:
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultData = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                }

                DeviceValueType deviceValueType;
                SingleOptionListDeviceValueType singleOptionListDeviceValueType;

                // This switch selects the value type by matching the identifier strings assigned
                // above. Renaming an ID in the first switch without renaming it here silently
                // turns that parameter into a plain numeric value.
                switch (valueID.getIDString()){
                    // The three on/off flags share one enabled/disabled option set.
                    case "OUT_FORCE_INVERSION":
                    case "OUT_INVERT24VAC":
                    case "OUT_ODENA":
                        // Option-list types are built only from the identifier and the data type.
                        // The unit, scale, range and presentation prepared in the first switch are
                        // not passed here for these IDs.
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputForcingInputTypeSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputForcingTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_6WVALV_CTRLSRC":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(output6WayValveControlSourceSet);
                        break;
                    case "OUT_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    // Every parameter not listed above becomes a numeric value that carries its
                    // own scale, unit and explicit range.
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueID, dataType, presentationType, scale, unit, range);
                        break;
                }

                DeviceValue deviceValue = new DeviceValue(ioSpecifier, deviceValueType);
                // Every parameter gets a default, including option-list ones. For those, the
                // default is a raw option index, such as 4 for OUT_FANSPEED.
                deviceValue.setDefaultValue(defaultData);

                // Definitions are added in channel-major order with ascending offset. The
                // addresses are unique because channels are spaced 100 apart and offsets stop at
                // 45.
                this.addParameterDefinition(deviceValue, address);

            }
        }

    }

}
