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
 * Modbus map for this control unit. The method below defines the configuration parameters of its
 * six outputs, each as a signed 16-bit holding register tied to its output channel.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription
{
    /**
     * These option sets are shared by all six output channels. setOptionSet receives each field's
     * reference when the definitions are built, so every set must be assigned before
     * defineOutputParameters runs. A set that is still null at that point is what those value
     * types receive.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;


    /**
     * Registers one parameter definition for each mapped register of each output. Each definition
     * pairs a DeviceValue with its holding-register address.
     */
    private void defineOutputParameters()
    {
        // This starts equal to the offset and is set to -1 for offsets that get no definition.
        // Only its sign is tested later.
        int specialHandlingOutput;

        // There are six outputs, numbered 1 to 6, and each owns a block of 100 holding registers
        // starting at 1100, 1200 and so on up to 1600. Only offsets 0 to 51 of each block are
        // mapped. For example, output 3 at offset 10 lands at register 1310.
        for (int i = 1, outputConfParametersBaseAddr = 1100; i <= 6; ++i, outputConfParametersBaseAddr += 100)
        {
            for (int j = 0; j <= 51; ++j)
            {
                specialHandlingOutput = j;

                int address = outputConfParametersBaseAddr + j;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(address));

                // These are the defaults for every offset, and each case below overrides only what
                // differs. They are declared inside the inner loop, so an override made for one
                // offset never carries into the next offset or into another output.
                ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                // Every parameter is one signed 16-bit register, and no case changes the data
                // type. All ranges and defaults below must therefore fit in -32768 to 32767.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit span applies unless a case narrows it.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC,
                                                       ValueRawData.instantiateSigned16(-32768),
                                                       ValueRawData.instantiateSigned16(32767)
                                                      );
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Channel i ties the value to its output. Only offset 0 replaces this with the
                // type-selection specifier.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, i);
                ValueRawData offValue = null;

                // Every offset the loop visits needs its own case here. An offset without one is
                // not skipped: it is still defined, as an UNDEFINED unitless value with the full
                // signed 16-bit range.
                switch (j)
                {
                    case 0:
                        typeIdentifier = new ValueTypeIdentifier("OUT_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // OUT_TYPE is the only parameter given the OUTPUT_TYPE_SELECTION
                        // specifier. All other offsets keep OUTPUT_CONF_PARAMETER.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, i);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        typeIdentifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        typeIdentifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        typeIdentifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // The default of 720 lies inside the 0 to 1200 range.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    case 5:
                        specialHandlingOutput = -1;
                        break;
                    case 6:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // A raw range of 0 to 10000 with a 1-per-100 scale covers 0.00 to 100.00
                        // percent. For example, raw 2550 corresponds to 25.50.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        typeIdentifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        typeIdentifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        typeIdentifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        // Together with OUT_EFFINRANGE_MIN, the defaults 0 and 10000 span the
                        // whole raw range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 17:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        typeIdentifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With a 1-per-1000 scale on volts, raw 10000 corresponds to 10.000 and
                        // raw 0 to 0.000.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        // Together with OUT_VOLTMIN, the defaults 0 and 10000 span the whole raw
                        // range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        typeIdentifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27:
                        // Together with OUT_CURRMIN, the defaults 0 and 20000 span the whole raw
                        // range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;
                    case 28:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38:
                        typeIdentifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39:
                        typeIdentifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 40:
                        typeIdentifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The range starts at 1, so zero cannot be set. The default of raw 100
                        // corresponds to 0.100 under the 1-per-1000 scale.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 41:
                        typeIdentifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // The range starts at 1, so zero cannot be set. The default of raw 500
                        // corresponds to 0.500 under the 1-per-1000 scale.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 42:
                        // The defaults for the four points rise as raw 0, 5000, 5000 and 10000,
                        // all within the same 0 to 10000 range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 43:
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 44:
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 45:
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 46:
                    case 47:
                        specialHandlingOutput = -1;
                        break;
                    case 48:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The range of 1 to 10 excludes 0. The value 0 is carried as the off value
                        // set below instead.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        break;
                    case 49:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 50:
                        typeIdentifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 51:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The range of 1 to 300 excludes 0. The value 0 is carried as the off
                        // value set below instead.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(300));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // This is never reached for offsets 0 to 51, because each of them has a case.
                    default:
                        break;
                }

                // Offsets 5, 46 and 47 set the marker to -1 in the first switch, so no parameter
                // is defined at registers base+5, base+46 and base+47 of any output. Every other
                // offset from 0 to 51 yields exactly one definition. That gives 49 per output and
                // 294 across the six outputs.
                if (specialHandlingOutput > -1)
                {
                    DeviceValueType deviceValueType;
                    SingleOptionListDeviceValueType singleOptionListDeviceValueType;
                    // This dispatch matches the identifier strings assigned in the first switch,
                    // so renaming an identifier there must be mirrored here. An unmatched name
                    // falls through to the basic numeric type. Option-list types are built from
                    // the identifier and data type only, so the unit, scale and range chosen in
                    // the first switch take effect only in the default branch.
                    switch (typeIdentifier.getIDString())
                    {
                        case "OUT_FORCE_INVERSION":
                        case "OUT_ODENA":
                        case "OUT_INVERT24VAC":
                            // It's an on/off disabled/enabled value
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(this.disabledEnabledOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(this.outputTypeOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_SOURCE_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputControlInputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_CTRLTYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputControllerOutputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_3P_RAISE_LINK":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(output3PRaiseLinkOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_ROU_OUT_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputRoomUnitOutputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_FANSPEED":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputFanSpeedSelectionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_SCALMODE_INPUT":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputPowerScalingModeOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_FORCING_INPUT":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputForcingInputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_ROU_FORCING_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputForcingTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_JAMPREV_INTERVAL":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputJamPreventionIntervalSelectionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputMaxFanAutoSpeedSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        // Only this branch carries the scale, unit and explicit range from the
                        // first switch. Any identifier not listed above becomes a plain numeric
                        // value bounded by those settings.
                        default:
                            deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier,
                                                                                               valueDataType,
                                                                                               valuePresentationType,
                                                                                               valueScale,
                                                                                               valueUnit,
                                                                                               valueRange);
                    }

                    DeviceValue outputParameterValue = new DeviceValue(ioSpecifier, deviceValueType);
                    // Only offsets 48 and 51 set an off value. Their ranges start at 1, so raw 0
                    // lies outside the normal range and is carried as the off value instead. Their
                    // default of 0 equals that off value.
                    if (offValue != null)
                    {
                        outputParameterValue.setOffValue(offValue);
                    }
                    // Every defined parameter gets a default, including option-list values, where
                    // it is the raw register value.
                    outputParameterValue.setDefaultValue(defaultValue);

                    // The address is base plus offset, computed before the switch. Skipped offsets
                    // use up their address without a definition, so later offsets keep fixed
                    // positions.
                    this.addParameterDefinition(outputParameterValue, modbusAddress);
                }
            }
        }
    }
}
