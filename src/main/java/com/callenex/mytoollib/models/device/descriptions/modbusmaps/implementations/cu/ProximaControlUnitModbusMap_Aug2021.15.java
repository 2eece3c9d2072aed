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
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionWithAdjustableStepsDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map of the control unit. It defines the configuration parameters of two room-unit
 * channels as holding registers, each with a value type, default and list position.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Option sets for the option-list parameters. They must be assigned before
     * defineRoomUnitParameters runs, because each set is read when its value type is built; a
     * field still unassigned at that point gives that type a null set.
     */
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouSetpointLimitOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouOpModeSourceSet;
    private ValueOptionSet rouDefaultOpModeSet;
    
    /**
     * Option sets for the two external-display parameters (registers 37 and 39 of each channel).
     */
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    
    /**
     * Builds one parameter definition per used register for room-unit channels 1 and 2, then adds
     * each through addParameterDefinition together with its Modbus address.
     */
    private void defineRoomUnitParameters() {

        // Channel number n is used twice: in the register base (n * 100) and in the channel
        // specifier, so both always refer to the same room unit.
        for (int n = 1; n <= 2; n++) {
            // Forty register slots per channel. Slots 27 to 31 and 38 are skipped below and
            // produce no definition.
            for (int i = 0; i <= 39; i++) {

                // Address is 600 + n * 100 + i: channel 1 uses registers 700 to 739 and channel 2
                // uses 800 to 839. Changing the offset or the i range moves every parameter of
                // both channels.
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(600 + n * 100 + i));
                // Per-register defaults are declared again on every iteration, so no setting from
                // one register carries over to the next. Each case below overrides only what
                // differs from these values.
                ValueTypeIdentifier valueTypeID = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataStorageType = ValueDataType.SINT_16;
                ValuePresentationType displayValuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range is the full signed 16-bit span, -32768 to 32767. It applies
                // only to basic types whose case sets no range of its own.
                ValueRange numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultRawValue = ValueRawData.instantiateSigned16(0);
                // Most registers are channel configuration parameters. Register 0 replaces this
                // with a type-selection specifier.
                ValueIOSpecifier valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, n);
                // Position in the parameter list; differs from the register order for some parameters
                int listDisplayPriority = i;

                // Every index from 0 to 39 has a case here, so the "UNDEFINED" ID never reaches a
                // definition. A new index added to the loop needs a case, or it would be defined
                // as UNDEFINED.
                switch (i) {
                    
                    // Registers 37 and 39 swap places in the list: 39 is shown at position 37 and
                    // 37 at position 39. Position 38 stays empty because register 38 is skipped.
                    case 39:
                        valueTypeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Storage remains SINT_16, so the -1 default is held as a negative value.
                        defaultRawValue = ValueRawData.instantiateSigned16(-1);
                        listDisplayPriority = 37;
                        break;
                        
                    case 37:
                        valueTypeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 39;
                        break;
                        
                    case 0:
                        valueTypeID = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        // Only this register uses the type-selection specifier; all other
                        // registers of the channel use ROOMUNIT_CONF_PARAMETER.
                        valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, n);
                        break;

                    // Registers 35 and 36 are listed at positions 4 and 5, ahead of register 4
                    // (moved to 6). Registers 5 to 26 are shifted down by two in the same way, to
                    // positions 7 to 28, so no two parameters share a position.
                    case 35:
                        valueTypeID = new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 4;
                        break;

                    case 36:
                        valueTypeID = new ValueTypeIdentifier("ROU_OP_MODE_SOURCE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 5;
                        break;

                    // Setpoint center and limit are stored as unsigned 16-bit values. Their
                    // choices come from option sets, so the range, unit and scale defaults above
                    // are not used for them.
                    case 1:
                        valueTypeID = new ValueTypeIdentifier("ROU_SPCENTER");
                        dataStorageType = ValueDataType.UINT_16;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(21);
                        break;
                        
                    case 2:
                        valueTypeID = new ValueTypeIdentifier("ROU_SPLIMIT");
                        dataStorageType = ValueDataType.UINT_16;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(2);
                        break;


                    // Raw 1 to 5 at a 1/10 scale is shown as 0.1 to 0.5 degrees; the default of 5
                    // is shown as 0.5.
                    case 3:
                        valueTypeID = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        displayScale.setManualIncrementStep(1);
                        defaultRawValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        valueTypeID = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 6;
                        break;

                    // Raw -500 to 1000 at a 1/10 scale covers -50.0 to 100.0 degrees. The minimum
                    // defaults to -50.0 and the maximum (next case) to 50.0.
                    case 5:
                        valueTypeID = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultRawValue = ValueRawData.instantiateSigned16(-500);
                        listDisplayPriority = 7;
                        break;

                    case 6:
                        valueTypeID = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultRawValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 8;
                        break;

                    // Raw 0 to 10000 at a 1/100 scale covers 0.00 to 100.00 %RH. The minimum
                    // defaults to 0.00 and the maximum to 100.00.
                    case 7:
                        valueTypeID = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 9;
                        break;

                    case 8:
                        valueTypeID = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 10;
                        break;

                    // CO2 limits use a 1:1 scale, so the raw value is the ppm value: 0 to 5000,
                    // with defaults of 0 and 2000.
                    case 9:
                        valueTypeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 11;
                        break;

                    case 10:
                        valueTypeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(2000);
                        listDisplayPriority = 12;
                        break;

                    // Raw 0 to 10000 at a 1/100 scale covers 0.00 to 100.00 %.
                    case 11:
                        valueTypeID = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 13;
                        break;

                    case 12:
                        valueTypeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 14;
                        break;

                    // Each hold time is split across three registers for seconds, minutes and
                    // hours. Seconds and minutes allow 0 to 59, hours allow 0 to 60.
                    case 13:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 15;
                        break;

                    case 14:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 16;
                        break;

                    case 15:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 17;
                        break;

                    case 16:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 18;
                        break;

                    case 17:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 19;
                        break;

                    case 18:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 20;
                        break;

                    // No scale is set for these time registers; they keep the 1:1 scale from the
                    // per-iteration defaults.
                    case 19:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 21;
                        break;

                    case 20:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 22;
                        break;

                    case 21:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 23;
                        break;

                    case 22:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 24;
                        break;

                    case 23:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 25;
                        break;

                    case 24:
                        valueTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 26;
                        break;

                    case 25:
                        valueTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 27;
                        break;

                    case 26:
                        valueTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 28;
                        break;

                    // A continue inside the switch skips to the next i of the inner loop, so these
                    // registers get no type and are never added to the map.
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        continue; // Not used

                    // Raw 1 to 500 at a 1/10 scale covers 0.1 to 50.0 degrees; the default of 5 is
                    // shown as 0.5.
                    case 32:
                        valueTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultRawValue = ValueRawData.instantiateSigned16(5);
                        listDisplayPriority = 34;
                        break;

                    // Raw 1 to 5000 at a 1/100 scale covers 0.01 to 50.00 %RH; the default of 500
                    // is shown as 5.00.
                    case 33:
                        valueTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 35;
                        break;

                    // Limit of 1 to 1000 ppm at a 1:1 scale, default 50. Positions 29 to 33 stay
                    // unused after registers 32 to 34 are placed at 34 to 36.
                    case 34:
                        valueTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(50);
                        listDisplayPriority = 36;
                        break;


                    // Register 38 is skipped like 27 to 31, which leaves list position 38 empty.
                    case 38:
                        continue; // Not used
                }

                // The value type is chosen by ID string, so these case labels must match the IDs
                // assigned above exactly. An ID with no match here becomes a basic numeric type.
                DeviceValueType valueType;
                switch (valueTypeID.getIDString()) {
                    // Option-list types are built only from ID and storage type; their allowed
                    // values come from the option set.
                    case "ROU_ENABLE":
                        SingleOptionListDeviceValueType e = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        e.setOptionSet(rouTypeSelectionOptionSet);
                        valueType = e;
                        break;

                    case "ROU_DEFAULT_OP_MODE":
                        SingleOptionListDeviceValueType dom = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        dom.setOptionSet(rouDefaultOpModeSet);
                        valueType = dom;
                        break;

                    case "ROU_OP_MODE_SOURCE":
                        SingleOptionListDeviceValueType oms = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        oms.setOptionSet(rouOpModeSourceSet);
                        valueType = oms;
                        break;

                    case "ROU_EXT_DISP_VALUE_TYPE":
                        SingleOptionListDeviceValueType edvt = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        edvt.setOptionSet(rouExternalDisplayValueTypeSet);
                        valueType = edvt;
                        break;

                    case "ROU_EXT_DISP_VALUE_SRC":
                        SingleOptionListDeviceValueType edvs = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        edvs.setOptionSet(rouExternalDisplaySourceSet);
                        valueType = edvs;
                        break;
                        
                    // The braces give each case its own scope, so both setpoint cases can declare
                    // a variable named s.
                    case "ROU_SPCENTER": {
                        SingleOptionWithAdjustableStepsDeviceValueType s = SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        s.setOptionSet(rouSetpointCenterOptionSet);
                        valueType = s;
                        break;
                    }

                    case "ROU_SPLIMIT": {
                        SingleOptionWithAdjustableStepsDeviceValueType s = SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        s.setOptionSet(rouSetpointLimitOptionSet);
                        valueType = s;
                        break;
                    }

                    case "ROU_CONTACTMODE":
                        SingleOptionListDeviceValueType r = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        r.setOptionSet(rouContactModeSet);
                        valueType = r;
                        break;

                    // Every register without an option set becomes a basic type. It carries the
                    // presentation, scale, unit and range worked out in the first switch.
                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataStorageType, displayValuePresentationType, displayScale, valueUnit, numericValueRange);
                }

                // The specifier and value type are combined here. Default and list position are
                // then set on the value before it is added with its address.
                DeviceValue value = new DeviceValue(valueSpecifier, valueType);
                value.setDefaultValue(defaultRawValue);
                value.setListDisplayPriority(listDisplayPriority);

                addParameterDefinition(value, modbusAddress);

            }
        }

    }

}
