package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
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
 * Modbus map for the Proxima control unit's room-unit configuration. Each of the two room units
 * gets its own block of holding registers, with one parameter per used offset.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    /**
     * Assigned only in defineRoomUnitRelatedOptionSets. Until that runs, it is null and ROU_ENABLE
     * would be given a null option set.
     */
    private ValueOptionSet rouTypeSelectionOptionSet;
    /**
     * Assigned only in defineRoomUnitRelatedOptionSets. Until that runs, it is null and
     * ROU_CONTACTMODE would be given a null option set.
     */
    private ValueOptionSet rouContactModeSet;
    /**
     * Registers the room-unit parameters for units 1 and 2. defineRoomUnitRelatedOptionSets must
     * run first, because two of these parameters take the option sets it creates.
     */
    private void defineRoomUnitParameters() {

        // The address is built anew for every offset and is never reused across iterations.
        ModbusAddress modbusAddress = null;

        int baseOffset = 0;

        ValueTypeIdentifier typeID = null;

        ValueUnit valueUnit = null;
        ValueScale valueScale = null;
        // Every parameter in this block is a signed 16-bit register, and no case changes this.
        ValueDataType dataType = ValueDataType.SINT_16;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        ValueRange valueRange = null;
        ValueRawData defaultValue = null;


        // Room units are numbered from 1, not 0. The number is used both as the channel in the IO
        // specifier and in the register base.
        for(int roomUnitNumberSeek=1; roomUnitNumberSeek<=2; roomUnitNumberSeek+=1) {

            // i is both the switch selector and the register offset from baseOffset, so a case
            // number is also that parameter's register offset.
            for (int i = 0; i <= 34; i++) {

                // These values are reset on each pass because most cases override only some of
                // them. For example, case 4 sets no scale, so without this reset it would inherit
                // the 1/10 scale from case 3.
                valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                // The default range is the full signed 16-bit span. It only stays in force if no
                // case narrows it.
                valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-32768),ValueRawData.instantiateSigned16(32767));
                defaultValue = ValueRawData.instantiateSigned16(0);

                // Unit 1 starts at register 700 and unit 2 at 800. For example, unit 2's
                // ROU_SPCENTER (offset 1) is at register 801, and ROU_COVLIMIT_CO2 (offset 34) at
                // 834.
                baseOffset = 600 + (100 * roomUnitNumberSeek);

                // This placeholder is replaced by every case from 0 to 34. It would only survive
                // if the loop bound grew beyond the listed cases.
                typeID = new ValueTypeIdentifier("UNDEFINED");
                DeviceValueType valueType = null;
                DeviceValue deviceValue = null;
                // This is reset on each pass because case 0 swaps in a different specifier type.
                // Without the reset, the swapped specifier would carry over to later offsets.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, roomUnitNumberSeek);


                switch (i) {
                    case 0:
                        typeID = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // Only the enable flag is tagged as a type selection. Every other offset
                        // is a configuration parameter of the same unit.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, roomUnitNumberSeek);

                        break;

                    case 1:
                        typeID = new ValueTypeIdentifier("ROU_SPCENTER");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The values are whole degrees at scale 1/1. The default of 21 is inside
                        // the range 18..26.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(18),ValueRawData.instantiateSigned16(26));
                        defaultValue = ValueRawData.instantiateSigned16(21);
                        break;

                    case 2:
                        typeID = new ValueTypeIdentifier("ROU_SPLIMIT");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(16));
                        defaultValue = ValueRawData.instantiateSigned16(2);
                        break;

                    case 3:
                        typeID = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5));
                        // The raw values 1..5 at 1/10 give 0.1..0.5 degrees, and the default of 5
                        // is 0.5 degrees.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueScale.setManualIncrementStep(1);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        typeID = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The range 0..3 matches the four options of rouContactModeSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5:
                        typeID = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The raw values -500..1000 at 1/10 give -50.0..100.0 degrees, and the
                        // default is -50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        typeID = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // At 1/10, the default of 500 is 50.0 degrees.
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 7:
                        typeID = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The raw values 0..10000 at 1/100 give 0.00..100.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8:
                        typeID = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 9:
                        typeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10:
                        typeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 11:
                        typeID = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        typeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Each hold time is split across three registers: seconds, minutes and hours.
                    // Seconds and minutes are capped at 59, hours at 60.
                    case 13:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 16:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 17:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 19:
                        typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        // The delay and hold-time cases from here to case 26 set no scale, so they
                        // keep the 1/1 scale from the reset at the top of the loop.
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 20:
                        typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Offsets 27-31 are not defined as parameters
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        // continue moves on to the next offset of the for loop. Registers 27..31
                        // therefore get no address and no parameter definition, so those register
                        // numbers stay unmapped for both units.
                        continue;

                    case 32:
                        typeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The raw values 1..500 at 1/10 give 0.1..50.0 degrees, and the default of
                        // 5 is 0.5 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(500));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 33:
                        typeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The raw values 1..5000 at 1/100 give 0.01..50.00 percent, and the
                        // default of 500 is 5.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 34:
                        typeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        break;

                    // Every i in 0..34 has its own case, so this branch is not reached with the
                    // current loop bound.
                    default:
                        break;
                }

                // The register is the unit base plus the case offset.
                modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseOffset + i));


                // The type is chosen by identifier string. Renaming ROU_ENABLE or ROU_CONTACTMODE
                // above would silently turn them into plain numeric values.
                if(typeID.getIDString().equals("ROU_ENABLE")) {
                    // The option-list types receive only the identifier and the data type. The
                    // unit, scale and range set in cases 0 and 4 are not passed here.
                    valueType = SingleOptionListDeviceValueType.instantiate(typeID,dataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouTypeSelectionOptionSet);
                } else if(typeID.getIDString().equals("ROU_CONTACTMODE")) {
                    valueType = SingleOptionListDeviceValueType.instantiate(typeID,dataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouContactModeSet);
                } else {
                    // Every other offset gets an explicit range, together with the scale and unit
                    // that were current on this pass.
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeID,dataType,presentationType,valueScale,valueUnit, valueRange);
                }



                deviceValue = new DeviceValue(ioSpecifier, valueType);
                // The default is the raw register value, not the scaled one. For example, 5 under
                // a 1/10 scale means 0.5.
                deviceValue.setDefaultValue(defaultValue);

                addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }

    /**
     * Builds and registers the two option sets used by ROU_ENABLE and ROU_CONTACTMODE. This must
     * run before defineRoomUnitParameters reads the fields.
     */
    private void defineRoomUnitRelatedOptionSets() {
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        // SINT_16 matches the register data type used for every room-unit parameter.
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 disables the unit. The channel-not-in-use modifier is attached only to this
        // option.
        ValueOption disabledOption = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),ValueRawData.instantiateSigned16(0),0);
        disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledOption);
        // Raw value 1 enables the unit. Together with the disabled option, this covers the 0..1
        // range set for ROU_ENABLE.
        rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),ValueRawData.instantiateSigned16(1),1));

        // The set is registered as well as stored in the field.
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(rouTypeSelectionOptionSet);

        // Options 0..3 match the 0..3 range set for ROU_CONTACTMODE.
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);

        // In each option here, the raw value and the third argument are equal.
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"),ValueRawData.instantiateSigned16(0),0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"),ValueRawData.instantiateSigned16(1),1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"),ValueRawData.instantiateSigned16(2),2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"),ValueRawData.instantiateSigned16(3),3));

        // This set is registered as well, just like the enable set.
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(rouContactModeSet);
    }
}
