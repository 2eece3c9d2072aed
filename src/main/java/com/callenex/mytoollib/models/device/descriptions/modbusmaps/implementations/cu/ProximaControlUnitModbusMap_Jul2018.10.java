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
 * This map describes the per-output configuration registers of the control unit. The option-set
 * fields supply the choices for the list-type parameters.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /**
     * Each option-set field is handed to the matching parameter on all six channels, so one set
     * instance is shared by six values. The fields must hold their sets before
     * defineOutputParameters runs.
     */
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    /**
     * This set is used for offset 3, whose raw range is 0..4.
     */
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    /**
     * This set is shared by three parameters on each of the six channels, so eighteen values use
     * the same set instance.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    /**
     * Despite its minute unit, the fan speed at offset 28 becomes a list parameter that uses this
     * set. Only its default of raw 4 carries over from the first switch.
     */
    private ValueOptionSet outputFanSpeedSelectionSet;
    /**
     * This set is used for offset 39, whose raw range is 0..7 with a default of 0.
     */
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    /**
     * This set is used for offset 2. Offset 2 becomes a list parameter, so the percentage unit set
     * in the first switch is not passed to its type.
     */
    private ValueOptionSet outputControllerOutputTypeSet;

    // Defines the 42 configuration parameters of each of the six outputs
    // as holding registers at 1000 + 100 * channel + parameter index.
    private void defineOutputParameters(){

        // Create the addresses and identifiers here
        for(int outputChannel = 1; outputChannel <= 6; outputChannel++){
            // The upper bound must equal the last case label of the first switch. A larger bound
            // would add entries still named UNDEFINED, with the full signed 16-bit range. A
            // smaller bound would leave the top parameters of every output undefined.
            for(int parameterIndex = 0; parameterIndex <= 41; parameterIndex++){

                // Each output owns a block of 100 holding registers, and the parameter index is
                // the offset inside it. For example, channel 1 index 0 is 1100, channel 3 index 10
                // is 1310 and channel 6 index 41 is 1641. Offsets 42..99 of each block are left
                // unmapped.
                ModbusAddress address =
                        new ModbusAddress(
                                ModbusType.HOLDING_REGISTER,
                                new ProtocolAddress(1000 + 100 * outputChannel + parameterIndex));
                // These defaults are overwritten for every index 0..41, so they only survive for
                // an index without a case. The default range -32768..32767 is the whole SINT_16
                // span. The data type and presentation are never changed per case, so every
                // parameter stays a signed 16-bit numeric register.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),
                        ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter is tied to its own output channel through this specifier. The
                // same identifier string is reused on all six channels, and the channel is what
                // tells them apart.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.OUTPUT_CONF_PARAMETER,
                        outputChannel);



                // This switch sets the per-parameter identifier, unit, range, scale and default by
                // register offset. Nothing is built until both switches have finished, so the
                // order of assignments inside a case does not matter.
                switch(parameterIndex){

                    case 0:
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only offset 0 replaces the configuration-parameter specifier, so each
                        // channel gets exactly one value with the type-selection specifier.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.OUTPUT_TYPE_SELECTION,
                                outputChannel);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 1:
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 2:
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 3:
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 4:
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The unscaled seconds allow 0..1200 s, which is up to 20 minutes.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        // The default of 720 s equals 12 minutes and lies inside 0..1200.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;

                    case 5:
                        identifier = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 6:
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 7:
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;

                    case 8:
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 9:
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10:
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // With 1/100 scaling a raw step of 1 stands for 0.01 %, so raw 10000 reads
                        // as 100.00 %. Range limits and defaults stay in raw units.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 11:
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13:
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 16:
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The maximum defaults to raw 10000, which is 100.00 %. Together with the
                        // minimum's default of 0, the range starts at 0..100 %.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 17:
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // With 1/1000 scaling and volts, raw 10000 reads as 10.000 V and raw 1 as
                        // 0.001 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default of raw 10000 is 10.000 V, so the voltage span starts as
                        // 0..10 V together with the minimum's 0.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 26:
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        // Raw 20000 at 1/1000 reads as 20.000 mA. Every raw limit here must stay
                        // within the SINT_16 maximum of 32767, or it cannot be stored in the
                        // register.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 27:
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default of raw 20000 is 20.000 mA, so the current span starts as
                        // 0..20 mA.
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;

                    case 28:
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7));
                        // The default raw 4 has to stay within 0..7. This is a list parameter, so
                        // the unit and range above are not handed to its value type.
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;

                    case 29:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 30:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 31:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 32:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 33:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // Setting the default before the scale is harmless, because both are read
                        // only after the switch.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 34:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 35:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 36:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 37:
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The delay is unscaled seconds, 0..3600, so up to one hour.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3600));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 38:
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The period is unscaled seconds, 0..1200, with a default of 0.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 39:
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 40:
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1 rather than 0, which keeps this limit from being
                        // set to zero. At 1/1000 scaling the range 1..5000 reads as 0.001..5.000
                        // V.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5000));
                        // Raw 100 at 1/1000 scaling is a default of 0.100 V.
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 41:
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // The lower bound of 1 again keeps this limit nonzero. At 1/1000 scaling,
                        // 1..10000 reads as 0.001..10.000 mA.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(10000));
                        // Raw 500 at 1/1000 scaling is a default of 0.500 mA.
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                }

                DeviceValueType valueType;
                // This switch must use exactly the identifier strings set by the first switch. An
                // identifier that is misspelt, or new and not listed here, falls silently into the
                // default branch and becomes a plain numeric value instead of an option list.
                switch(identifier.getIDString()){

                    case "OUT_TYPE":
                        // For option-list types only the identifier and the 16-bit data type are
                        // passed in. The range, unit, scale and presentation chosen in the first
                        // switch are not handed to these types; only the default value below still
                        // applies. Changing those fields for a list parameter therefore has no
                        // effect on its value type.
                        SingleOptionListDeviceValueType singleOptionTypeForOutputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        // The field is read when this line runs, and this method never assigns any
                        // option-set field. outputTypeOptionSet and the other sets must already
                        // hold their final sets before defineOutputParameters is called, or the
                        // list types receive whatever the fields hold at that moment.
                        singleOptionTypeForOutputType.setOptionSet(outputTypeOptionSet);
                        valueType = singleOptionTypeForOutputType;
                        break;

                    case "OUT_SOURCE_TYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForControlInputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForControlInputType.setOptionSet(outputControlInputTypeSet);
                        valueType = singleOptionTypeForControlInputType;
                        break;

                    case "OUT_3P_RAISE_LINK":
                        SingleOptionListDeviceValueType singleOptionTypeFor3PRaiseLink =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeFor3PRaiseLink.setOptionSet(output3PRaiseLinkOptionSet);
                        valueType = singleOptionTypeFor3PRaiseLink;
                        break;

                    case "OUT_6WVALV_CTRLSRC":
                        SingleOptionListDeviceValueType singleOptionTypeFor6WayValveControlSource =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeFor6WayValveControlSource.setOptionSet(output6WayValveControlSourceSet);
                        valueType = singleOptionTypeFor6WayValveControlSource;
                        break;

                    case "OUT_ROU_OUT_TYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForRoomUnitOutputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForRoomUnitOutputType.setOptionSet(outputRoomUnitOutputTypeSet);
                        valueType = singleOptionTypeForRoomUnitOutputType;
                        break;

                    case "OUT_FORCING_INPUT":
                        SingleOptionListDeviceValueType singleOptionTypeForForcingInputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForForcingInputType.setOptionSet(outputForcingInputTypeSet);
                        valueType = singleOptionTypeForForcingInputType;
                        break;

                    case "OUT_ROU_FORCING_TYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForForcingType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForForcingType.setOptionSet(outputForcingTypeSet);
                        valueType = singleOptionTypeForForcingType;
                        break;

                    // Three on/off parameters share one disabled/enabled set: indexes 9, 12 and
                    // 13. Each has raw range 0..1 and default 0.
                    case "OUT_FORCE_INVERSION":
                    case "OUT_INVERT24VAC":
                    case "OUT_ODENA":
                        SingleOptionListDeviceValueType singleOptionTypeForDisabledEnabled =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForDisabledEnabled.setOptionSet(disabledEnabledOptionSet);
                        valueType = singleOptionTypeForDisabledEnabled;
                        break;

                    case "OUT_SCALMODE_INPUT":
                        SingleOptionListDeviceValueType singleOptionTypeForPowerScalingMode =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForPowerScalingMode.setOptionSet(outputPowerScalingModeOptionSet);
                        valueType = singleOptionTypeForPowerScalingMode;
                        break;

                    case "OUT_FANSPEED":
                        SingleOptionListDeviceValueType singleOptionTypeForFanSpeed =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForFanSpeed.setOptionSet(outputFanSpeedSelectionSet);
                        valueType = singleOptionTypeForFanSpeed;
                        break;

                    case "OUT_JAMPREV_INTERVAL":
                        SingleOptionListDeviceValueType singleOptionTypeForJamPreventionInterval =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForJamPreventionInterval.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        valueType = singleOptionTypeForJamPreventionInterval;
                        break;

                    case "OUT_CTRLTYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForControllerOutputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForControllerOutputType.setOptionSet(outputControllerOutputTypeSet);
                        valueType = singleOptionTypeForControllerOutputType;
                        break;


                    // Every parameter not listed above gets a basic type carrying the scale, unit
                    // and explicit range chosen in the first switch. This includes the "UNDEFINED"
                    // fallback.
                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                identifier, dataType, presentationType, scale, unit, range);
                        break;
                }

                // A new DeviceValue is created for each channel and offset, giving 6 × 42 = 252
                // definitions. Each one pairs with its own register address.
                DeviceValue value = new DeviceValue(ioSpecifier, valueType);
                // The default is set on the value, not on the type, so it also applies to
                // option-list parameters.
                value.setDefaultValue(defaultValue);
                this.addParameterDefinition(value, address);

            }
        }
    }
}
