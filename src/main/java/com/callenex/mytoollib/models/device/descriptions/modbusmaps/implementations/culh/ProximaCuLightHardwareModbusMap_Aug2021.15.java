package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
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
 * Modbus map of the device. Room unit configuration parameters are added here as holding
 * registers, one parameter definition per address.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {
    /**
     * Option sets attached to the option-list parameters. They are read when
     * defineRoomUnitParameters runs, so they must be assigned before it. The same set object is
     * given to both room units.
     */
    private ValueOptionSet rouContactModeSet, rouDefaultOpModeSet, rouExternalDisplaySourceSet, rouExternalDisplayValueTypeSet,
		rouOpModeSourceSet, rouSetpointCenterOptionSet, rouSetpointLimitOptionSet, rouTypeSelectionOptionSet;

    /**
     * Registers the configuration parameters of room units 1 and 2 as two identical blocks. The
     * blocks differ only in register address and channel index.
     */
    private void defineRoomUnitParameters() {

        // All RoomUnit parameters defined in block with base address 600.

        // Define two exactly same parameter blocks for RoomUnit1 and RoomUnit2 on higher layer of channel/unit addresses.

        for ( int i = 1; i <= 2; i++ ) {   // TelraDex with index i = 1,2

            // Offsets 0 to 39 are visited for each unit. Six are skipped below, which leaves 34
            // parameters per unit and 68 in all.
            for (int counter = 0; counter <= 39; counter++ ) {
	            // Each room unit owns a block of 100 registers: unit 1 uses 700 to 739 and unit 2
	            // uses 800 to 839. Offsets must stay below 100 or they run into the next unit's
	            // block.
	            ModbusAddress paramModbusAddress =
			            new ModbusAddress(ModbusType.HOLDING_REGISTER,
			                              new ProtocolAddress(600 + 100 * i + counter));

                // These are the fallbacks for any field a case leaves unchanged. Every object is
                // created anew on each pass, so a case that alters one, as offset 3 alters its
                // scale, affects only that offset.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The fallback range spans the whole signed 16-bit span: -1 * (1 << 15) = -32768
                // up to (1 << 15) - 1 = 32767.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1 * (1 << 15)), ValueRawData.instantiateSigned16((1 << 15) - 1));
                ValueRawData defaultValueRawData = ValueRawData.instantiateSigned16(0);
                // The channel index i keeps the two units' otherwise identical parameters apart.
                // Offset 0 replaces the specifier type but keeps the same index.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, i);  // index of RoomUnit (i = 1,2)
                // Priorities do not depend on i, so both units list their parameters in the same
                // order. The cases below give the order 0 to 3, then offsets 35, 36 and 4, then 5
                // to 26 as priorities 7 to 28, then 32 to 34 as 34 to 36, 39 as 37 and 37 as 39.
                // Priorities 29 to 33 and 38 are never given out.
                int listDisplayPriority = counter;  // position of the parameter in the list, may differ from the address offset

                switch ( counter ) {
                    case 0: {   // RoomUnit type selection
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValueRawData = ValueRawData.instantiateSigned16((i == 1) ? 1 : 0);
											  // default value is 1 in RoomUnit 1, 0 in RoomUnit 2
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, i);
                        break;
                    }

                    case 1: {   // RoomUnit setpoint center
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        // Offsets 1 and 2 switch to unsigned 16-bit, and their defaults are built
                        // unsigned to match. No range is set for them, since the option type built
                        // for them below takes no range.
                        valueDataType = ValueDataType.UINT_16;
                        defaultValueRawData = ValueRawData.instantiateUnsigned16(21);
                        break;
                    }

                    case 2: {   // RoomUnit setpoint limit
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        valueDataType = ValueDataType.UINT_16;
                        defaultValueRawData = ValueRawData.instantiateUnsigned16(3);
                        break;
                    }

                    case 3: {   // RoomUnit setpoint adjust step
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        // At 1/10 scale the raw range 1 to 5 is 0.1 to 0.5 degrees, and the
                        // default 5 reads as 0.5.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueScale.setManualIncrementStep(1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(5);
                        break;
                    }

                    case 4: {   // RoomUnit contact configuration
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 6;
                        break;
                    }

                    case 5: {   // RoomUnit minimum allowed temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN" );
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // At 1/10 scale the raw range -500 to 1000 is -50.0 to 100.0 degrees. The
                        // default here is -50.0, and in offset 6 it is 50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValueRawData = ValueRawData.instantiateSigned16(-500);
                        listDisplayPriority = 7;
                        break;
                    }

                    case 6: {   // RoomUnit maximum allowed temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValueRawData = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 8;
                        break;
                    }

                    case 7: {   // RoomUnit minimum allowed humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // At 1/100 scale the raw range 0 to 10000 is 0.00 to 100.00 percent. The
                        // defaults 6500 here and 8000 in offset 8 read as 65.00 and 80.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(6500);
                        listDisplayPriority = 9;
                        break;
                    }

                    case 8: {   // RoomUnit maximum allowed humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(8000);
                        listDisplayPriority = 10;
                        break;
                    }

                    case 9: {   // RoomUnit minimum allowed CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(700);
                        listDisplayPriority = 11;
                        break;
                    }

                    case 10: {  // RoomUnit maximum allowed CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(1200);
                        listDisplayPriority = 12;
                        break;
                    }

                    case 11: {  // RoomUnit control Push Button Tap ON
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Same 1/100 scaling as the humidity limits: raw 10000 is 100.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 13;
                        break;
                    }

                    case 12: {  // RoomUnit control Push Button Tap OFF
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 14;
                        break;
                    }

                    // A duration is split across three registers. For example, 1 h 30 min 15 s is
                    // written as 15, 30 and 1 at offsets 13, 14 and 15. Seconds and minutes stop
                    // at 59, while hours go up to 60.
                    case 13: {  // RoomUnit hold duration ON - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 15;
                        break;
                    }

                    case 14: {  // RoomUnit hold duration ON - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 16;
                        break;
                    }

                    case 15: {  // RoomUnit hold duration ON - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 17;
                        break;
                    }

                    case 16: {  // RoomUnit hold duration OFF - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 18;
                        break;
                    }

                    case 17: {  // RoomUnit hold duration OFF - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 19;
                        break;
                    }

                    case 18: {  // RoomUnit hold duration OFF - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 20;
                        break;
                    }

                    // From here to offset 26 no scale is set, so the 1:1 fallback applies, the
                    // same scale that offsets 13 to 18 set explicitly.
                    case 19: {  // RoomUnit PIR Tap ON Delay - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        // The PIR ON delay has only seconds and minutes registers, so its longest
                        // value is 59 min 59 s.
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 21;
                        break;
                    }

                    case 20: {  // RoomUnit PIR Tap ON Delay - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 22;
                        break;
                    }

                    case 21: {  // RoomUnit PIR Tap ON Hold Duration - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 23;
                        break;
                    }

                    case 22: {  // RoomUnit PIR Tap ON Hold Duration - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 24;
                        break;
                    }

                    case 23: {  // RoomUnit PIR Tap ON Hold Duration - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 25;
                        break;
                    }

                    case 24: {  // RoomUnit MIH Tap ON Hold Duration - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 26;
                        break;
                    }

                    case 25: {  // RoomUnit MIH Tap ON Hold Duration - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 27;
                        break;
                    }

                    case 26: {  // RoomUnit MIH Tap ON Hold Duration - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 28;
                        break;
                    }
										
										case 27: // fall-through
										case 28: // fall-through
										case 29: // fall-through
										case 30: // fall-through
										case 31:	// fall-through
										// The continue belongs to the for loop, not the switch, so
										// nothing is built or registered for these offsets. For
										// room unit 1, registers 727 to 731 and 738 get no
										// parameter definition.
										case 38: {// skip addresses 27-31 and 38
											continue;//No need to execute the code below for the skipped modbus addresses
										}
										
										case 32: {// temperature limit
											valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                    	valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
	                    // At 1/10 scale the raw range 1 to 500 is 0.1 to 50.0 degrees, and the
	                    // default 5 reads as 0.5.
	                    valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
	                    valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
	                    defaultValueRawData = ValueRawData.instantiateSigned16(5);
	                    listDisplayPriority = 34;
	        						break;
	        					}
	        					
	        					case 33: {// humidity limit
											valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                    	valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
	                    // At 1/100 scale the raw range 1 to 5000 is 0.01 to 50.00 percent, and the
	                    // default 500 reads as 5.00.
	                    valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
	                    valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
	                    defaultValueRawData = ValueRawData.instantiateSigned16(500);
	                    listDisplayPriority = 35;
	        						break;
	        					}
	        					
	        					case 34: {// CO2 limit
											valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
											valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
	                    // The scale is 1:1, so the raw range 1 to 1000 is 1 to 1000 ppm, with a
	                    // default of 50.
	                    valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
	                    valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
	                    defaultValueRawData = ValueRawData.instantiateSigned16(50);
	                    listDisplayPriority = 36;
	        						break;
	        					}

	        					case 35: {// default operation mode
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
	        						defaultValueRawData = ValueRawData.instantiateSigned16(0);
	        						listDisplayPriority = 4;
	        						break;
	        					}
	        					case 36: {// operation mode source
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_OP_MODE_SOURCE");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
	        						defaultValueRawData = ValueRawData.instantiateSigned16(0);
	        						listDisplayPriority = 5;
	        						break;
	        					}
	        					case 37: {// external display value source
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						// No range is set, so the full signed fallback range stays.
	        						// Offsets 37 and 39 become option-list types below, which take
	        						// only the identifier and data type.
	        						defaultValueRawData = ValueRawData.instantiateSigned16(0);
	        						listDisplayPriority = 39;
	        						break;
	        					}
	        					case 39: {// external display value type
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						// The value -1 fits only because this offset keeps the signed
	        						// 16-bit fallback data type.
	        						defaultValueRawData = ValueRawData.instantiateSigned16(-1);
	        						listDisplayPriority = 37;
	        						break;
	        					}
                }

                // Always assigned before use, since every branch of the switch below sets it,
                // including the default.
                DeviceValueType deviceValueType;
                // This switch keys on the identifier string set by the switch above, so the two
                // must stay in step. An identifier that matches no case here falls to the default
                // branch and becomes a plain numeric type.
                switch ( valueTypeIdentifier.getIDString() ) {
                    case "ROU_ENABLE": {    // RoomUnit Type Selection
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouTypeSelectionOptionSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }

                    case "ROU_SPCENTER": {  // RoomUnit Setpoint Center
                        SingleOptionWithAdjustableStepsDeviceValueType adjustableStepType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        adjustableStepType.setOptionSet(rouSetpointCenterOptionSet);
                        deviceValueType = adjustableStepType;
                        break;
                    }

                    case "ROU_SPLIMIT": {   // RoomUnit Setpoint Limit
                        SingleOptionWithAdjustableStepsDeviceValueType adjustableStepType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        adjustableStepType.setOptionSet(rouSetpointLimitOptionSet);
                        deviceValueType = adjustableStepType;
                        break;
                    }

                    case "ROU_CONTACTMODE": {   // RoomUnit Contact Mode
                        SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        singleOptionListValueType.setOptionSet(rouContactModeSet);
                        deviceValueType = singleOptionListValueType;
                        break;
                    }

                    case "ROU_OP_MODE_SOURCE": {// RoomUnit Operation Mode Source
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouOpModeSourceSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }
                    
                    case "ROU_DEFAULT_OP_MODE": {// RoomUnit Default Operation Mode
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouDefaultOpModeSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }

                    case "ROU_EXT_DISP_VALUE_SRC": {// RoomUnit External Display Value Source
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouExternalDisplaySourceSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }

                    case "ROU_EXT_DISP_VALUE_TYPE": {// RoomUnit External Display Value Type
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouExternalDisplayValueTypeSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }

                    // Only this branch passes presentation type, scale, unit and range into the
                    // value type. The option-list branches above are built from the identifier and
                    // data type alone.
                    default: {
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                valueTypeIdentifier, valueDataType, valuePresentationType, valueScale, valueUnit, valueRange);
                        break;
                    }
                }

                // A separate DeviceValue is made for every unit and offset, carrying its own
                // default and display priority. It is then registered under its holding-register
                // address.
                DeviceValue deviceValue = new DeviceValue(ioSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValueRawData);
                deviceValue.setListDisplayPriority(listDisplayPriority);

                addParameterDefinition(deviceValue, paramModbusAddress);
            }
        }

    }


}
