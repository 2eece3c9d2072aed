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
 * Modbus map for the Proxima control unit. It registers six output channels, each with 40
 * configuration holding registers. All channels share the option-set fields below.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * defineOutputParameters only reads these option sets. Each must be assigned before that
     * method runs, or the option-list parameters receive whatever the field holds at that moment.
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
     * Builds 6 × 40 = 240 parameter definitions. Every pass creates fresh identifier, unit, range
     * and scale objects; only the option sets are shared.
     */
    private void defineOutputParameters(){
        // Channels are numbered from 1. The same number goes into both the specifier and the
        // address, so a specifier's channel always matches the hundreds digit of its address.
        for(int channelNumber = 1; channelNumber <= 6; channelNumber++){
            // There are 40 parameters per channel, index 0–39. Each index needs a case below, or
            // it keeps the fallback values set just after this line.
            for(int parameterIndex = 0; parameterIndex <= 39; parameterIndex++) {
                // Address = 1000 + channel × 100 + index. Channel 1 covers 1100–1139 and channel 6
                // covers 1600–1639, so 40–99 of each hundred stay unmapped. An index bound above
                // 99 would make channels collide: channel 1 index 100 and channel 2 index 0 both
                // give 1200.
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + (channelNumber * 100) + parameterIndex));
                // These are fallback values for every parameter, and each case overrides only what
                // differs. dataType and presentationType are never overridden, so every register
                // is signed 16-bit numeric. Scale resets to 1:1 on each pass, so a case without
                // its own scale keeps the raw number: raw 90 in OUT_FANSTEP_DELAY is 90 s.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // This is the full signed 16-bit span. Every bound and default given to
                // instantiateSigned16 here must stay within -32768..32767; the largest one used
                // below is 20000.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultRaw = ValueRawData.instantiateSigned16(0);
                // Ordinary parameters use OUTPUT_CONF_PARAMETER; only index 0 replaces it.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, channelNumber);

                // The identifier strings set in this switch are matched verbatim by the second
                // switch. Renaming one here without renaming its case label there turns an option
                // list into a plain numeric value.
                switch (parameterIndex) {
                    case 0: {
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only this register is tagged as the channel's output type selection
                        // rather than a configuration parameter.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION,channelNumber);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 1: {
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(9));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 2: {
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(6));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 3: {
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 4: {
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
                        // The default of 720 s lies within 0–1200 s: 12 minutes out of at most 20.
                        defaultRaw = ValueRawData.instantiateSigned16(720);
                        break;
                    }
                    case 5: {
                        identifier = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 6: {
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 7: {
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8: {
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 9: {
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 10: {
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // With 1/100 scale, raw 0–10000 maps to 0.00–100.00 %, so raw 2550 reads
                        // as 25.50 %. The other percentage values with this scale and range read
                        // the same way.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 11: {
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12: {
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 13:{
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14: {
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 15: {
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 16: {
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // This pairs with OUT_EFFINRANGE_MIN. The minimum defaults to raw 0 and
                        // the maximum to raw 10000, the full 0.00–100.00 % span.
                        defaultRaw = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 17: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 18: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 24: {
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With 1/1000 scale, raw 0–10000 maps to 0.000–10.000 V, so raw 2500 reads
                        // as 2.500 V. OUT_VOLTMIN defaults to raw 0 and OUT_VOLTMAX to raw 10000.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 25: {
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 26: {
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        // Raw 0–20000 with 1/1000 scale reads as 0.000–20.000, so raw 4000 reads
                        // as 4.000. OUT_CURRMAX defaults to the top of this range.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 27: {
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(20000);
                        break;
                    }
                    case 28: {
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(7));
                        // This register becomes an option list, so the default raw 4 has to fall
                        // within the 0–7 range given here.
                        defaultRaw = ValueRawData.instantiateSigned16(4);
                        break;
                    }
                    case 29: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        // The four step voltages share the 1/1000 scale, so raw 10000 is 10.000 V.
                        // Each defaults to raw 0.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 30: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 31: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 32: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 33: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        // Scale is assigned after the default here. The order inside a case does
                        // not matter, because every value is read only after the switch ends.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 34: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 35: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 36: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 37: {
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Range is 0–3600 s, at most one hour. Scale stays 1:1, so the raw number
                        // is the delay in seconds.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 38: {
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Range is 0–1200 s with 1:1 scale. The default of 0 lies at the lower
                        // bound.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 39: {
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // This branch is not reached while the index stays within 0–39. An index
                    // without a case would be registered as "UNDEFINED" with the full signed
                    // 16-bit range and the general configuration specifier.
                    default: break;
                }

                DeviceValueType defineValueType;

                // Parameters with a fixed set of choices become option lists; all others are plain numeric values.
                switch (identifier.getIDString()){
                    // For option-list registers only identifier and dataType are passed on, so the
                    // unit, range and scale chosen in the first switch do not reach these types.
                    // The default value is still applied further down.
                    case "OUT_ODENA":
                    case "OUT_INVERT24VAC":
                    case "OUT_FORCE_INVERSION":{
                        // One option set instance is shared by all six channels and by all three
                        // on/off registers, so changing its contents changes every one of them.
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(disabledEnabledOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputTypeOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_SOURCE_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputControlInputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_CTRLTYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputControllerOutputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_3P_RAISE_LINK":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(output3PRaiseLinkOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_6WVALV_CTRLSRC":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(output6WayValveControlSourceSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_ROU_OUT_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputRoomUnitOutputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_FORCING_INPUT":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputForcingInputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_ROU_FORCING_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputForcingTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }

                    case "OUT_SCALMODE_INPUT":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputPowerScalingModeOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_FANSPEED":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputFanSpeedSelectionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_JAMPREV_INTERVAL":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    default:{
                        // Only on this path do the unit, scale and range from the first switch
                        // take effect.
                        defineValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                        break;
                    }
                }

                DeviceValue definedValue = new DeviceValue(specifier, defineValueType);
                // The default is applied to option-list values as well. It is a raw register
                // value, so OUT_FANSPEED starts at raw 4 and OUT_3P_ACT_OP_TIME at raw 720.
                definedValue.setDefaultValue(defaultRaw);
                // Every definition is registered under its own address. The loop produces 240
                // distinct addresses with no repeats.
                this.addParameterDefinition(definedValue,modbusAddress);
            }
        }
    }
}
