package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Describes the holding-register parameters of two room units and which room-unit measurements are
 * visible.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    /**
     * These option sets are read by defineRoomUnitParameters, so they must be assigned before it
     * runs. Otherwise the option lists are given null.
     */
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;

    /**
     * Makes the listed room-unit measurements visible on channels 1 and 2 for the OPTION_ENABLED
     * selection type.
     */
    private void defineRoomUnitMeasurementRules(){

        IOMeasurementVisibilityDefinition mappingDef = new IOMeasurementVisibilityDefinition();

        // Channels 1 and 2 match the two room units, j = 1 and 2, used in
        // defineRoomUnitParameters.
        mappingDef.addAllowedChannels(generateChannelSpecifiers(1,2));
        mappingDef.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));

        //Temperature
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        //Setpoint
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        //CO2
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));

        //Relative humidity
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        //Fan speed
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        //Operating mode
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        //PIR-State
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        // The definition is fully populated before it is registered with the measurement handler.
        getMeasurementHandler().addVisibilityDefinition(mappingDef);

    }

    /**
     * Adds one parameter definition per mapped register offset for each of the two room units.
     */
    private void defineRoomUnitParameters(){
        // j is the room unit number. It is used both as the channel in the IO specifier and to
        // pick the register block.
        for(int j=1; j <= 2; j++){
            // Only offsets 0 to 39 of each 100-register block are mapped. For example, unit 2 at
            // offset 5 is register 700 + 100 + 5 = 805. Registers 740 to 799 and 840 to 899 get no
            // definition.
            for(int i=0; i <= 39; i++){

                // Each room unit has its own block of 100 registers starting at 700
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(700 + (j-1)*100 + i));
                // All locals are re-created on every iteration, so an offset that sets no scale or
                // range always gets these defaults. Nothing carries over from the previous offset.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");

                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range covers the whole signed 16-bit space that SINT_16 can hold.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData valueDefaultValue = ValueRawData.instantiateSigned16(0);

                // By default every offset is a configuration parameter on channel j. Case 0
                // replaces this specifier.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, j);

                // By default the list order follows the register offset. Only offsets 37 and 39
                // override it.
                int displayPriority = i;

                switch (i){
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // This 0 to 1 range is unused for the same reason, since ROU_ENABLE
                        // becomes an option list backed by rouTypeSelectionOptionSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        // Only room unit 1 is enabled by default, and unit 2 starts disabled.
                        valueDefaultValue = ValueRawData.instantiateSigned16(j == 1? 1 : 0);
                        // Unlike every other offset, the enable register uses the type-selection
                        // specifier instead of a configuration parameter.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, j);
                        break;
                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // This is unscaled, so the centre setpoint is whole degrees from 18 to 26,
                        // defaulting to 21.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));
                        valueDefaultValue = ValueRawData.instantiateSigned16(21);
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // This is unscaled, with whole degrees from 1 to 16 and a default of 3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));
                        valueDefaultValue = ValueRawData.instantiateSigned16(3);
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        // With a 1/10 scale, raw 1 to 5 stands for 0.1 to 0.5 degrees, and the
                        // default of 5 is 0.5 degrees.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueScale.setManualIncrementStep(1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // This range is not passed on, because ROU_CONTACTMODE becomes an option
                        // list below and its choices come from rouContactModeSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500 to 1000 at 1/10 means -50.0 to 100.0 degrees, and the default
                        // is -50.0 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The same range as TEMPCMIN, with a default of raw 500, which is 50.0
                        // degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 0 to 10000 at 1/100 means 0.00 to 100.00 %RH, and the default of
                        // 6500 is 65.00 %RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(6500);
                        break;

                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The default of 8000 is 80.00 %RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(8000);
                        break;

                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(700);
                        break;

                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(1200);
                        break;

                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Raw 0 to 10000 at 1/100 means 0.00 to 100.00 %.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold-on time is split into seconds, minutes and hours across offsets
                        // 13 to 15. Seconds and minutes accept 0 to 59.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        // The hours register accepts 0 to 60.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        // The hours register accepts 0 to 60, like offset 15.
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        // Offsets 19 to 26 set no scale, so they keep the 1:1 scale from the
                        // defaults above.
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        // The hours register accepts 0 to 60.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    //These registers get no parameter definition
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 35:
                    case 36:
                    case 38:
                        // Inside the for loop, this continue skips the rest of the loop body. No
                        // DeviceValue is added for these offsets, which leaves 32 definitions per
                        // unit and 64 in all.
                        continue;

                    case 32:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1 to 500 at 1/10 means 0.1 to 50.0 degrees, and the default of 5 is
                        // 0.5 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 33:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1 to 5000 at 1/100 means 0.01 to 50.00 %RH, and the default of 500
                        // is 5.00 %RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 34:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // This is unscaled, so 1 to 1000 ppm, with a default of 50 ppm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(50);
                        break;

                    case 37:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        //Source and value type swap their list positions
                        displayPriority = 39;
                        break;

                    case 39:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // No range is set here, so -1 falls within the default full signed 16-bit
                        // range. The option set decides what the stored value means.
                        valueDefaultValue = ValueRawData.instantiateSigned16(-1);
                        // This mirrors the swap in case 37. The two must change together, because
                        // no other offset uses priority 37 or 39 while offset 38 is skipped.
                        displayPriority = 37;
                        break;
                }

                DeviceValueType valueType;

                //Selection parameters become option lists, the rest plain numeric values
                switch(valueTypeIdentifier.getIDString()){
                    case "ROU_ENABLE":
                        // Option-list types get only the identifier and data type, so the unit,
                        // scale and range set above are not used for these four offsets.
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouTypeSelectionOptionSet);
                        break;

                    case "ROU_CONTACTMODE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouContactModeSet);
                        break;

                    case "ROU_EXT_DISP_VALUE_SRC":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouExternalDisplaySourceSet);
                        break;

                    case "ROU_EXT_DISP_VALUE_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouExternalDisplayValueTypeSet);
                        break;


                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, dataType, valuePresentationType, valueScale, valueUnit, valueRange);

                }
                DeviceValue measurement = new DeviceValue(ioSpecifier, valueType);
                measurement.setDefaultValue(valueDefaultValue);
                measurement.setListDisplayPriority(displayPriority);
                // Each definition is bound to the register address computed for this unit and
                // offset.
                this.addParameterDefinition(measurement, address);
            }
        }
    }
}
