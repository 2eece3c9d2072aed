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
 * Modbus map description for the control unit. Its output parameters are laid out as six channels
 * of 52 holding registers each. The option-set fields are read when the output parameters are
 * defined, so they must be assigned before that happens. The same field object is handed to the
 * matching parameter on every channel.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {
    /**
     * This set is given to three two-state parameters, OUT_FORCE_INVERSION, OUT_INVERT24VAC and
     * OUT_ODENA, on all six channels. Each of them has the range 0 to 1.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;

    // Defines the output parameters of the control unit's Modbus map: for each output channel,
    // the register address, value type, range, scale, unit and default, and registers each
    // definition with the map.
    private void defineOutputParameters(){

        // Channel numbers run from 1 to 6 inclusive. The same number feeds both the address and
        // the channel specifier, so the first channel starts at address 1100, not 1000.
        for(int outputChannel = 1; outputChannel <=6; outputChannel++)
        {
            // Offsets run from 0 to 51 inclusive. Addresses from 52 to 99 within each channel's
            // block of 100 are not assigned here.
            for(int parameterIndex = 0; parameterIndex <=51; parameterIndex++)
            {
                // The address is 1000 + 100 × channel + index. Channel 3, index 10 gives 1310;
                // channel 1 covers 1100 to 1151 and channel 6 covers 1600 to 1651. The stride of
                // 100 keeps channels apart only while the index stays below 100: index 100 on
                // channel 1 would give 1200, the same as index 0 on channel 2.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + (100 *outputChannel) + parameterIndex ));

                // Every non-skipped case replaces this identifier. The later switch and the
                // registration rely on it being set to a real parameter name.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                // The scale stays 1:1 unless a case replaces it. The seconds-based parameters at
                // indices 4, 37, 38 and 51 therefore keep raw register counts as their value.
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Every case that registers a value overrides this range. The full signed 16-bit
                // span is only the fallback for a case that leaves it unset.
                ValueRange rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) -32768), ValueRawData.instantiateSigned16((short) 32767));

                // Every ValueRawData here is built from a (short) cast, so raw limits and defaults
                // must lie within -32768 to 32767 to match SINT_16. A literal such as 40000 would
                // wrap to -25536 without any error at compile time. The largest value in this
                // table is 20000.
                ValueRawData defaultValue = ValueRawData.instantiateSigned16((short) 0);
                // A null here means the value gets no off value. Only indices 48 and 51 set one,
                // and setOffValue is called only when it is non-null.
                ValueRawData offValue = null;


                // Every parameter is tagged as an output configuration parameter of its channel,
                // except index 0, which replaces this specifier.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, outputChannel);

                // Each case sets the identifier, unit, range and default for one register offset.
                // Any field a case leaves out keeps the fallback assigned above.
                switch(parameterIndex)
                {
                    case 0 :
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The output type register alone uses the type-selection specifier. All
                        // other indices keep the configuration-parameter specifier set above the
                        // switch.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, outputChannel);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 5));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 1 :
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 9));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 2 :
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 6));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 3 :
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 4));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 4 :
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1200));
                        // The default of 720 lies within the range 0 to 1200.
                        defaultValue = ValueRawData.instantiateSigned16((short) 720);

                        break;

                    // Unused registers: no parameter is defined for them
                    case 5 :
                        // This continue applies to the enclosing for loop, not the switch, so
                        // nothing after the switch runs for this index and no definition is
                        // registered for its address. Turning it into break would register a value
                        // with the "UNDEFINED" identifier and the full signed 16-bit range at that
                        // address.
                        continue;

                    case 6 :
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 2));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 7 :
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 8));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 8 :
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 9 :
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 10 :
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 11 :
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 12 :
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 13 :
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 14 :
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 15 :
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 16 :
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The upper bound of the effective range defaults to the top of its raw
                        // range, 10000, while the lower bound at index 15 defaults to 0. On a
                        // fresh map the range spans the full 0 to 10000.
                        defaultValue = ValueRawData.instantiateSigned16((short) 10000);
                        break;

                    case 17 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 18 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 19 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 20 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 21 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 22 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 23 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 24 :
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 25 :
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default is at the top of the raw range, 10000, paired with a minimum
                        // that defaults to 0.
                        defaultValue = ValueRawData.instantiateSigned16((short) 10000);
                        break;

                    case 26 :
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 27 :
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default is at the top of the raw range, 20000, paired with a minimum
                        // that defaults to 0.
                        defaultValue = ValueRawData.instantiateSigned16((short) 20000);
                        break;

                    case 28 :
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 9));
                        defaultValue = ValueRawData.instantiateSigned16((short) 4);
                        break;

                    case 29 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 30 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 31 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 32 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 33 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 34 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 35 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 36 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 37 :
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3600));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 38 :
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1200));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 39 :
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 7));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 40 :
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1 rather than 0, and the default of 100 lies inside
                        // it. The scale is 1/1000, as for the voltage parameters.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 5000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 41 :
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // The lower bound is 1 rather than 0. The default of 500 lies within 1 to
                        // 10000.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 42 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 43 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        // The four points at indices 42 to 45 default to 0, 5000, 5000 and 10000
                        // raw, in rising order across the 0 to 10000 range.
                        defaultValue = ValueRawData.instantiateSigned16((short) 5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 44 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 45 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 10000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    // Unused registers: no parameter is defined for them
                    case 46 :
                    case 47 :
                        continue;

                    case 48 :
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The range starts at 1, but the default and the off value are both 0.
                        // Zero is held as the off value rather than as a point in the 1 to 10
                        // range.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 10));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        offValue = ValueRawData.instantiateSigned16((short) 0);
                        // This sets the same 1:1 scale that is already the fallback.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        break;

                    case 49 :
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 50 :
                        identifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 51 :
                        identifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // As with the boost time, the range starts at 1 while the default and the
                        // off value are 0.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 300));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        offValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                }

                // This is always assigned by one of the branches below, since the default branch
                // catches every identifier without an option set.
                DeviceValueType valueType = null;

                // This switch matches on the identifier string chosen in the switch above, so both
                // switches must use the same spelling. If an identifier is renamed in only one of
                // them, that parameter falls through to the default branch and becomes a plain
                // numeric value with no option set.
                switch(identifier.getIDString())
                {
                    case "OUT_TYPE" :
                        SingleOptionListDeviceValueType outTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outTypeValueType;
                        outTypeValueType.setOptionSet(outputTypeOptionSet);
                        break;

                    case "OUT_SOURCE_TYPE" :
                        SingleOptionListDeviceValueType outSourceTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outSourceTypeValueType;
                        outSourceTypeValueType.setOptionSet(outputControlInputTypeSet);
                        break;

                    case "OUT_CTRLTYPE" :
                        SingleOptionListDeviceValueType outCtrlTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outCtrlTypeValueType;
                        outCtrlTypeValueType.setOptionSet(outputControllerOutputTypeSet);
                        break;

                    case "OUT_3P_RAISE_LINK" :
                        SingleOptionListDeviceValueType out3PRaiseLinkValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = out3PRaiseLinkValueType;
                        out3PRaiseLinkValueType.setOptionSet(output3PRaiseLinkOptionSet);
                        break;

                    case "OUT_ROU_OUT_TYPE" :
                        SingleOptionListDeviceValueType outRoomOutTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outRoomOutTypeValueType;
                        outRoomOutTypeValueType.setOptionSet(outputRoomUnitOutputTypeSet);
                        break;

                    case "OUT_FORCING_INPUT" :
                        SingleOptionListDeviceValueType outForcingInputTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outForcingInputTypeValueType;
                        outForcingInputTypeValueType.setOptionSet(outputForcingInputTypeSet);
                        break;

                    case "OUT_ROU_FORCING_TYPE" :
                        SingleOptionListDeviceValueType outRoomForcingTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outRoomForcingTypeValueType;
                        outRoomForcingTypeValueType.setOptionSet(outputForcingTypeSet);
                        break;

                    // These three identifiers share one branch and one option set. A new on/off
                    // parameter can be added here as another case label.
                    case "OUT_FORCE_INVERSION" :
                    case "OUT_INVERT24VAC" :
                    case "OUT_ODENA" :
                        SingleOptionListDeviceValueType enabledOptionValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = enabledOptionValueType;
                        enabledOptionValueType.setOptionSet(disabledEnabledOptionSet);

                        break;

                    case "OUT_SCALMODE_INPUT" :
                        SingleOptionListDeviceValueType scaleModeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = scaleModeValueType;
                        scaleModeValueType.setOptionSet(outputPowerScalingModeOptionSet);
                        break;

                    case "OUT_FANSPEED" :
                        SingleOptionListDeviceValueType fANSpeedValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = fANSpeedValueType;
                        fANSpeedValueType.setOptionSet(outputFanSpeedSelectionSet);
                        break;

                    case "OUT_JAMPREV_INTERVAL" :
                        SingleOptionListDeviceValueType jampreventValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = jampreventValueType;
                        jampreventValueType.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;

                    case "OUT_MAX_FAN_STEP_IN_AUTO_MODE" :
                        SingleOptionListDeviceValueType maxAutoFanSpeedValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = maxAutoFanSpeedValueType;
                        maxAutoFanSpeedValueType.setOptionSet(outputMaxFanAutoSpeedSet);
                        break;

                    default:
                        // Only this branch passes presentation type, scale, unit and range. The
                        // option-list types above are built from the identifier and data type plus
                        // an option set, so for them the unit and range chosen in the first switch
                        // are not handed to the value type.
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, rangeSpecifier);
                        break;

                }

                // The specifier decides whether this value is a type selection or a configuration
                // parameter for its channel. The value type carries identifier, data type and
                // either an option set or an explicit range.
                DeviceValue value = new DeviceValue(specifier, valueType);
                // Guarded because offValue stays null for every index except 48 and 51.
                if(offValue != null){
                    value.setOffValue(offValue);
                }
                // A default is set for every registered value, including the option-list ones,
                // taken from the case that matched this index.
                value.setDefaultValue(defaultValue);


                // Each channel and index pair reaches this call at most once, and the address
                // formula gives each pair a distinct address. Every registered definition
                // therefore has its own register.
                addParameterDefinition(value, address);

            }
        }

    }
}
