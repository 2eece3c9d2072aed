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
 * Modbus map for the Proxima control unit's per-channel input configuration. Each of six input
 * channels exposes the same 35 holding registers.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {
    /**
     * Registers a DeviceValue with type, scale, unit, range, default and display priority for
     * every channel and parameter pair.
     */
    private void defineInputParameters() {
        DeviceValue deviceValue;
        DeviceValueType valueType;

        // Channels run 1 to 6 and parameters 0 to 34. That gives 6 × 35 = 210 definitions. For
        // example, channel 3, parameter 16 sits at register 316, and the highest address used is
        // 634.
        for(int addressChannelIndex = 1; addressChannelIndex <= 6; addressChannelIndex++) {
            for (int addressParameterIndex = 0; addressParameterIndex <= 34; addressParameterIndex++) {

                // Each input channel occupies a block of 100 holding registers
                ModbusAddress modbusAddress =
                        new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addressChannelIndex * 100 + addressParameterIndex));

                // These defaults are rebuilt on every pass, so a case only has to set what
                // differs. Nothing set by one parameter carries over to the next. Every index in 0
                // to 34 has a case, so UNDEFINED remains only if the loop bound is raised past 34.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range is the full signed 16-bit span, matching the SINT_16 default
                // data type.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                ValueRawData valueDefaultData = ValueRawData.instantiateSigned16(0);

                // Every register is a configuration parameter of its channel, except parameter 0,
                // which overrides this with INPUT_TYPE_SELECTION.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, addressChannelIndex);

                // Parameters 1 and 2 override this with -1, and parameters 32 to 34 with 0. All
                // others keep 1.
                int listDisplayPriority = 1;

                switch (addressParameterIndex) {
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TYPE");
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, addressChannelIndex);

                        // The option list defines what raw 1 selects.
                        valueDefaultData = ValueRawData.instantiateSigned16(1);
                        break;
                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODENA");
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = -1;
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODVALUE");

                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // A raw value of 10000 at the one-per-hundred scale is 100.00 %.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);

                        listDisplayPriority = -1;
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The one-per-thousand scale makes each raw count 1 mV, so 0 to 10000
                        // covers 0 to 10.000 V. The maximum defaults to 10 V.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        valueDefaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The one-per-ten scale gives -50.0 to 100.0 degrees. The minimum defaults
                        // to -50.0 and the maximum to 50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(500);
                        break;
                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset spans ±100.0 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Humidity limits span 0.00 to 100.00 %, and the maximum defaults to
                        // 100.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset spans ±50.00 %.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // CO2 values are stored unscaled, so raw counts are ppm directly. The
                        // maximum defaults to 2000 ppm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(2000);
                        break;
                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The offset is limited to ±200 ppm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // A default of 9000 raw is 90.00 %. The off point in case 15 defaults to
                        // 10.00 %.
                        valueDefaultData = ValueRawData.instantiateSigned16(9000);
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(1000);
                        break;
                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // 0x7530 is 30000 raw, and with the ten-per-one scale that gives 0 to
                        // 300000 ohm. The top of that range does not fit SINT_16, hence the
                        // unsigned encoding.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // A default of 100 raw is 1000 ohm.
                        valueDefaultData = ValueRawData.instantiateUnsigned16(100);
                        // The data type must agree with the unsigned raw values built for the
                        // range and default above. Cases 16, 17, 30, 32 and 33 all switch both
                        // together.
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // A default of 50 raw is 500 ohm.
                        valueDefaultData = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 18:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold-on time is split over three registers for seconds, minutes and
                        // hours. Seconds and minutes allow 0 to 59, and hours allow 0 to 60. Cases
                        // 21 to 23 repeat the same layout for hold-off.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        // This range defaults to the full 0.00 to 100.00 %.
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1 raw, so this limit can never be zero. Here that
                        // means 0.001 to 5.000 V with a default of 0.100 V.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        valueDefaultData = ValueRawData.instantiateSigned16(100);
                        break;
                    case 27:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The limit spans 0.1 to 50.0 degrees and defaults to 0.5.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(5);
                        break;
                    case 28:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The limit spans 0.01 to 50.00 % and defaults to 5.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(500);
                        break;
                    case 29:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The limit spans 1 to 1000 ppm and defaults to 50.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(50);
                        break;
                    case 30:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // 0x3A98 is 15000 raw, so the limit spans 10 to 150000 ohm. The default of
                        // 50 raw is 500 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(0x3A98));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 31:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unlike IN_COVLIMIT_RESHI, this limit stays SINT_16 and uses the
                        // one-per-ten scale. That gives 0.1 to 100.0 ohm, and the default of 100
                        // raw is 10.0 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(100);
                        break;
                    case 32:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Minimum and maximum both span 0 to 300000 ohm. The maximum defaults to
                        // 1000 raw, which is 10000 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateUnsigned16(0);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 0;
                        break;
                    case 33:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateUnsigned16(1000);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 0;
                        break;
                    case 34:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // The offset can be negative, so it stays SINT_16 even with the
                        // ten-per-one scale used by the other IN_RESHI values. The range of ±10000
                        // raw is ±100000 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 0;
                        break;

                    default:

                        break;
                }

                // The option-list type is chosen by matching the identifier string, so renaming
                // IN_TYPE or IN_ODENA in the switch silently turns that register into a plain
                // numeric value. For these two, the scale, unit and range set above are not used.
                if(valueTypeIdentifier.getIDString().equals("IN_TYPE")) {
                    valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(inputTypeOptionSet);
                } else if(valueTypeIdentifier.getIDString().equals("IN_ODENA")) {
                    valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                } else {
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale, valueUnit, valueRange);
                }



                // The I/O specifier carries the channel number, which keeps the six channels'
                // otherwise identical definitions apart.
                deviceValue = new DeviceValue(valueIOSpecifier, valueType);
                deviceValue.setDefaultValue(valueDefaultData);
                deviceValue.setListDisplayPriority(listDisplayPriority);
                // Each definition is registered together with its holding-register address, once
                // per channel and parameter.
                this.addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }

    /**
     * This field and inputTypeOptionSet are read while building IN_ODENA and IN_TYPE. They must be
     * assigned before defineInputParameters runs, because this method never assigns them.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;

}
