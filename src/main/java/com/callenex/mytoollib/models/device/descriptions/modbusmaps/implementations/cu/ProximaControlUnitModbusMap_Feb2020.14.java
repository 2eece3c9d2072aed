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
 * Describes the room unit configuration registers for two room units. Each unit gets its own block
 * of holding registers, and each parameter is registered as a DeviceValue at its Modbus address.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;

    /**
     * Registers up to 40 parameters for each of the two room units; the 8 indices listed in the
     * skip cases are left out, so 32 values are registered per unit and 64 in total. Both units
     * use the same type identifiers. The channel number in the IO specifier is set to
     * roomUnitNumber, which tells them apart. The four option-set fields are read here as they
     * stand when this method runs.
     */
    private void defineRoomUnitParameters() {
        final int COUNT_ROU = 2;
        final int REGISTERS_PER_ROU = 100;
        for (int roomUnitNumber = 1; roomUnitNumber <= COUNT_ROU; roomUnitNumber++) {
            for (int parameterIdx = 0; parameterIdx <= 39; parameterIdx++) {

                switch (parameterIdx) {
                    // These indices are skipped entirely. No address or value is registered for
                    // them, which leaves gaps in each unit's block, for example 727..731 for unit
                    // 1.
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 35:
                    case 36:
                    case 38:
                        //no parameter is defined for these registers
                        break;
                    default:
                        // Each unit's block starts at 600 + roomUnitNumber * 100. Unit 1 uses
                        // registers 700..739 and unit 2 uses 800..839; for example, unit 2
                        // parameter 13 is register 813. Indices 0..39 must stay below
                        // REGISTERS_PER_ROU, or one unit's addresses would run into the next
                        // unit's block.
                        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(600 + roomUnitNumber * REGISTERS_PER_ROU + parameterIdx));
                        int defaultValue = 0;
                        // By default the list order follows the register order. Indices 37 and 39
                        // override this.
                        int listDisplayPriority = parameterIdx;
                        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        ValueTypeIdentifier typeID = new ValueTypeIdentifier("UNDEFINED");
                        DeviceValueType type = null;
                        ValueDataType datatype = ValueDataType.SINT_16;
                        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                        // This full signed 16-bit range applies only when a case leaves it
                        // unchanged. Every default must fit in a short, because it is stored with
                        // instantiateSigned16.
                        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, roomUnitNumber);
                        // Every index that reaches this switch has a case here. A newly added
                        // index without a case would keep the UNDEFINED type identifier and the
                        // full signed 16-bit range.
                        switch (parameterIdx) {
                            case 0:
                                typeID = new ValueTypeIdentifier("ROU_ENABLE");
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                                defaultValue = 0;
                                // Only the enable parameter uses the type-selection IO specifier.
                                // All the other parameters keep the configuration-parameter
                                // specifier on the same channel.
                                ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                        ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, roomUnitNumber);
                                break;
                            case 1:
                                typeID = new ValueTypeIdentifier("ROU_SPCENTER");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));
                                defaultValue = 21;
                                break;
                            case 2:
                                typeID = new ValueTypeIdentifier("ROU_SPLIMIT");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));
                                defaultValue = 2;
                                break;
                            case 3:
                                typeID = new ValueTypeIdentifier("ROU_SPSTEP");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                                // The raw value counts tenths of a degree. The raw range 1..5
                                // covers 0.1..0.5 degrees, and the default of 5 is 0.5 degrees.
                                // The manual increment step is set to 1 on this scale.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                scale.setManualIncrementStep(1);
                                defaultValue = 5;
                                break;
                            case 4:
                                typeID = new ValueTypeIdentifier("ROU_CONTACTMODE");
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                                defaultValue = 0;
                                break;
                            case 5:
                                typeID = new ValueTypeIdentifier("ROU_TEMPCMIN");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                                // With tenths of a degree, the raw range -500..1000 covers
                                // -50.0..100.0 degrees. The default of -500 is -50.0 degrees. The
                                // maximum parameter at index 6 uses the same range, and its
                                // default of 500 is 50.0 degrees.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                defaultValue = -500;
                                break;
                            case 6:
                                typeID = new ValueTypeIdentifier("ROU_TEMPCMAX");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                defaultValue = 500;
                                break;
                            case 7:
                                typeID = new ValueTypeIdentifier("ROU_RHBPMIN");
                                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                // With hundredths of a percent, the raw range 0..10000 covers
                                // 0.00..100.00 %RH. The defaults are 0 for the minimum and 10000
                                // (100.00 %) for the maximum.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 0;
                                break;
                            case 8:
                                typeID = new ValueTypeIdentifier("ROU_RHBPMAX");
                                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 10000;
                                break;
                            case 9:
                                typeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                                defaultValue = 0;
                                break;
                            case 10:
                                typeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                                defaultValue = 2000;
                                break;
                            case 11:
                                typeID = new ValueTypeIdentifier("ROU_CONTON_BP");
                                unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                // The contact on and off points both use hundredths of a percent,
                                // so the raw range 0..10000 covers 0.00..100.00 %.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 12:
                                typeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                                unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 13:
                                // Each hold or delay time is split across separate registers for
                                // seconds, minutes and hours. Seconds and minutes accept 0..59,
                                // and hours accept 0..60.
                                typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 14:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 15:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 16:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 17:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 18:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                break;
                            case 19:
                                typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 20:
                                typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 21:
                                typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 22:
                                typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 23:
                                typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                break;
                            case 24:
                                typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 25:
                                typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 26:
                                typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 32:
                                typeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                                // With tenths of a degree, the raw range 1..500 covers 0.1..50.0
                                // degrees, and the default of 5 is 0.5 degrees.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                defaultValue = 5;
                                break;
                            case 33:
                                typeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                                // With hundredths of a percent, the raw range 1..5000 covers
                                // 0.01..50.00 %RH, and the default of 500 is 5.00 %RH.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 500;
                                break;
                            case 34:
                                typeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                                // The CO2 limit is stored in whole ppm: raw 1..1000 means 1..1000
                                // ppm, and the default is 50 ppm.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                                defaultValue = 50;
                                break;
                            case 37:
                                typeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                                defaultValue = 0;
                                // Priorities 37 and 39 are swapped between the source and
                                // value-type parameters. As a result, the value type (register 39)
                                // is listed before the source (register 37).
                                listDisplayPriority = 39;
                                break;
                            case 39:
                                typeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                                // The default of -1 is stored as a signed 16-bit value, so it fits
                                // the SINT_16 data type.
                                defaultValue = -1;
                                listDisplayPriority = 37;
                                break;
                        }
                        // The type is chosen by the identifier string set above, so these case
                        // labels must match those strings exactly. The four option-list parameters
                        // are built from the type identifier and the data type only, and their
                        // choices come from the assigned option set. Every other parameter becomes
                        // a basic numeric type that uses the scale, unit and range set above.
                        switch (typeID.getIDString()) {
                            case "ROU_ENABLE":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouTypeSelectionOptionSet);
                                break;
                            case "ROU_CONTACTMODE":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouContactModeSet);
                                break;
                            case "ROU_EXT_DISP_VALUE_SRC":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouExternalDisplaySourceSet);
                                break;
                            case "ROU_EXT_DISP_VALUE_TYPE":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouExternalDisplayValueTypeSet);
                                break;
                            default:
                                type = BasicDeviceValueType.instatiateWithExplicitRange(typeID, datatype, presentationType, scale, unit, range);
                                break;
                        }
                        DeviceValue value = new DeviceValue(ioSpecifier, type);
                        // The default is stored as signed 16-bit raw data, matching the SINT_16
                        // data type used for every parameter in this block.
                        value.setDefaultValue(ValueRawData.instantiateSigned16(defaultValue));
                        value.setListDisplayPriority(listDisplayPriority);
                        // Every parameter is registered at its holding-register address, including
                        // the option-list ones. The value object is created fresh on each pass, so
                        // the two room units never share a DeviceValue.
                        this.addParameterDefinition(value, modbusAddress);
                }
            }
        }
    }
}
