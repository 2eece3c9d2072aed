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
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map of input-side measurements. Every channel kind uses 100*n plus a fixed base. Inputs
 * use +0..+7 (100..307), room units +600..+620 (700..820), outputs +1000..+1005 (1100..1405) and
 * controllers +2000..+2006 (2100..2206), while the cascade controller is fixed at 2300..2302.
 * Every numeric value is a signed 16-bit register, so no raw bound may exceed 32767.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021  extends ModbusMapDescription {

    /**
     * Shared by every two-state option-list value that defineInputRegisters builds. It is read by
     * reference there, so it has to be filled before that method runs.
     */
    private ValueOptionSet activeInactiveSet;
    /**
     * Used only for the room-unit fan speed value. It has the same precondition as the set above.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Each addParameterDefinition call pairs one value description with one Modbus address. The
     * loops build new DeviceValue and type objects on every pass, so no value object is shared
     * between channels.
     */
    protected void defineInputRegisters() {
        // Status registers are defined before any per-channel block.
        defineStatusRegisters();
        // input channels: 1...3
        for (Integer channelNo = 1; channelNo <= 3; channelNo++) {
            // With a stride of 100 per channel, channel 1 uses 100..107 and channel 3 uses
            // 300..307. Raising the loop bound to 7 would put input 7 at 700, on top of room unit
            // 1.
            int offset = 100*(channelNo);
            // Each type identifier is reused for every channel, so the channel number in the
            // specifier is what separates channel 1 power from channel 2 power. At the 1-per-100
            // scale, raw 0..10000 reads as 0.00..100.00 %; for example, raw 4550 is 45.50 %.
            addParameterDefinition(
                    // power measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset)));
            
            // At the 1-per-1000 scale, raw 0..10000 is 0.000..10.000 V; raw 2500 reads as 2.500 V.
            addParameterDefinition(
                    // VOLTAGE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000 ),
                                    new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1)));
            
            // The 10-per-1 scale multiplies, so raw 0..30000 is 0..300000 ohm and raw 1200 is
            // 12000 ohm. The bound of 30000 is close to the signed 16-bit limit of 32767, so it
            // cannot grow much while the type stays SINT_16.
            addParameterDefinition(
                    // RESISTANCE HIGH measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_10_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(30000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2)));
            
            // The low-resistance value uses the 1-per-10 scale, so raw 0..20000 is 0.0..2000.0
            // ohm. Its resolution is 0.1 ohm, against 10 ohm for the high-resistance value.
            addParameterDefinition(
                    // RESISTANCE LOW measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 3)));
            
            // This uses the 1-per-10 scale with a negative lower bound: raw -500..1000 is
            // -50.0..100.0 degrees, and raw -125 reads as -12.5. The negative bound is why the
            // type must stay signed.
            addParameterDefinition(
                    // TEMPERATURE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                            ValueRawData.instantiateSigned16(1000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 4)));
            
            // This has the same scale and range as power: raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // RELATIVE HUMIDITY measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 5)));
            
            // The value is unscaled, so raw 0..5000 reads directly as 0..5000 ppm.
            addParameterDefinition(
                    // CO2 measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 6)));
            
            // Contact value
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            // The option set is taken from the field as it stands when this method runs. The same
            // set object is then shared by every input contact, triac state, 3-point raise/lower
            // and room-unit contact value, so activeInactiveSet must hold its options before
            // defineInputRegisters is called. Altering that one set alters all of those values.
            contactType.setOptionSet(activeInactiveSet);
            
            // Contact is an option-list value with no explicit scale or range. Its raw value is
            // read through the shared active/inactive set, and each channel gets its own type
            // instance.
            addParameterDefinition(
                    // Contact measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            contactType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 7)));
            
        }
        // output channels: 1...4
        for (Integer channelNo = 1; channelNo <= 4; channelNo++) {
            // Output channel n sits at 100*n + 1000, so channel 1 spans 1100..1105 and channel 4
            // spans 1400..1405. A channel 11 would reach 2100, the first controller register.
            int offset = 100*(channelNo);
            // The OUTPUT_MEASUREMENT specifier is what separates output channel 1 from input
            // channel 1, since both carry channel number 1. Raw 0..10000 at 1-per-100 is
            // 0.00..100.00 %.
            addParameterDefinition(
                    // POWER measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1000)));
            
            // Raw 0..10000 at 1-per-1000 is 0.000..10.000 V.
            addParameterDefinition(
                    // VOLTAGE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000 ),
                                    new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1001)));
            
            // The unit is milliampere with a 1-per-1000 scale, so raw 0..20000 is 0.000..20.000 mA
            // and raw 4000 reads as 4.000 mA.
            addParameterDefinition(
                    // CURRENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000 ),
                                    new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1002)));
            
            // A new option-list type is built for each output channel, and all of them point at
            // activeInactiveSet.
            OptionListValueType triacStateType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            triacStateType.setOptionSet(activeInactiveSet);
            
            // Triac state uses register +1003, between current at +1002 and fan speed step at
            // +1004.
            addParameterDefinition(
                    // TRIAC STATE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                           triacStateType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1003)));
            
            // Fan speed step is a plain unscaled number in 0..3, not an option list.
            addParameterDefinition(
                    // FANSPEED_STEP measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(3)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1004)));
            
            // Raw 0..10000 at 1-per-100 is 0.00..100.00 %.
            addParameterDefinition(
                    // FANSPEED_PERCENTAGE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1005)));
        }    
        
        // controller channel 1..2
        for (Integer channelNo = 1; channelNo <= 2; channelNo++) {
            // Controller n uses 100*n + 2000, giving 2100..2106 for controller 1 and 2200..2206
            // for controller 2. A third controller would land on 2300, which the cascade
            // controller below already uses.
            int offset = 100*(channelNo);
            // CONTROLLER ACTIVE MODE measurement 
            DeviceValue activeModeValue = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC, 
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                    ValueRawData.instantiateSigned16(2))));
            // Active mode is the only value in this method marked to be skipped by the value
            // validity check. Its declared range of 0..2 is still attached to the value.
            activeModeValue.setIgnoreInValueValidityCheck();
            // Unlike every other address in this method, this is a holding register. 100*n + 2028
            // gives 2128 for controller 1 and 2228 for controller 2, which lies past the
            // 2100..2106 and 2200..2206 input blocks of the same controllers. Changing the type to
            // INPUT_REGISTER would point at a different register.
            addParameterDefinition(
                    activeModeValue,
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(offset + 2000 + 28)));
            
            // The controller percentages at +2000..+2004 all use 1-per-100, so raw 0..10000 is
            // 0.00..100.00 %. For example, raw 7500 reads as 75.00 %.
            addParameterDefinition(
                    // CTRLR OUT HEATING measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2000)));
            
            addParameterDefinition(
                    // CTRLR OUT COOLING measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2001)));
            
            addParameterDefinition(
                    // CTRLR OUT RH measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2002)));
            
            addParameterDefinition(
                    // CTRLR OUT CO measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2003)));
            
            addParameterDefinition(
                    // CTRLR OUT MAX POWER measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2004)));
 
            // The 3-point raise value at +2005 and the lower value at +2006 are separate two-state
            // values, each with its own type instance sharing activeInactiveSet.
            OptionListValueType raiseType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            raiseType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    // CTRLR OUT 3P RAISE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                           raiseType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2005)));
            
            // This type instance is separate from raiseType; only the option set is shared between
            // them.
            OptionListValueType lowerType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            lowerType.setOptionSet(activeInactiveSet);
            
            addParameterDefinition(
                    // CTRLR OUT 3P LOWER measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                        lowerType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2006)));
            
        }
        
        // CASCADE controller 
        addParameterDefinition(
                // CCTRLR_CURRENT_SETPOINT
                new DeviceValue(
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                                ValueDataType.SINT_16,
                                ValuePresentationType.NUMERIC, 
                                new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),
                                        ValueRawData.instantiateSigned16(320)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2300)));
        
        // The cascade controller has a single instance at fixed addresses, using channel 1 of its
        // own specifier type. The setpoint above, at 2300, uses 1-per-10 scaling, so raw 20..320
        // is 2.0..32.0 degrees.
        addParameterDefinition(
                // CCTRLR_OUT_HEATING
                new DeviceValue(
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                                ValueDataType.SINT_16,
                                ValuePresentationType.NUMERIC, 
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2301)));
        
        // Raw 0..10000 at 1-per-100 is 0.00..100.00 %, the same as the heating output at 2301.
        addParameterDefinition(
                // CCTRLR_OUT_COOLING
                new DeviceValue(
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                                ValueDataType.SINT_16,
                                ValuePresentationType.NUMERIC, 
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2302)));
               
        // room units 1 & 2
        for (Integer channelNo = 1; channelNo <= 2; channelNo++) {
            // Room unit n uses 100*n + 600, so unit 1 spans 700..720 and unit 2 spans 800..820.
            // These blocks sit between the input blocks, which end at 307, and the output blocks,
            // which start at 1100.
            int offset = 100*(channelNo);
            // At 1-per-10, raw -500..500 is -50.0..50.0 degrees. The upper bound is lower than the
            // input-channel temperature's 100.0.
            addParameterDefinition(
                    //ROU_TEMPERATURE_MEASUREMENT
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                            ValueRawData.instantiateSigned16(500)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 600)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00.
            addParameterDefinition(
                    // RELATIVE HUMIDITY measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 601)));
            
            // The value is unscaled: raw 0..5000 is read directly as ppm.
            addParameterDefinition(
                    // CO2 measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 602)));
            
            // At 1-per-10, raw 20..420 is 2.0..42.0 degrees. Its upper bound differs from the
            // cascade setpoint's 32.0.
            addParameterDefinition(
                    // ROU_SETPOINT_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),
                                            ValueRawData.instantiateSigned16(420)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 603)));
            
            // Operating mode is a plain unscaled number in 0..4, not an option list.
            addParameterDefinition(
                    // ROU_OPMODE_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(4)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 604)));
            
            OptionListValueType fanSpeedType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            // Room-unit fan speed is the only option-list value here that does not use
            // activeInactiveSet. measuredRouFanSpeedSet is likewise read by reference, so it must
            // be populated before this method runs.
            fanSpeedType.setOptionSet(measuredRouFanSpeedSet);
            
            addParameterDefinition(
                    // FAN SPEED measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            fanSpeedType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 605)));
            
            // PIR state is a plain number in 0..1.
            addParameterDefinition(
                    // PIR state measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 606)));
            
            // MIH state is a plain number in 0..1.
            addParameterDefinition(
                    // MIH state measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 607)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // ROU_POWTEMP_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 608)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // ROU_POWRH_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 609)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // ROU_POWCO2_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 610)));
            
            // This variable has the same name as the input-channel contactType, but it is scoped
            // to this loop and carries a different identifier. Both are bound to
            // activeInactiveSet.
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            contactType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    // ROU CONTACT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            contactType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 611)));
            
            // This uses a predefined identifier constant rather than a new ValueTypeIdentifier. It
            // sits at +613 rather than straight after the contact at +611, and its range is 0..2.
            addParameterDefinition(
                    // ROU Feature read state  
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(2)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 613)));
            
            // The bit count at +616 has range 0..16, which is at most the 16 bits one register can
            // hold.
            addParameterDefinition(
                    // Number of ROU bits 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(16)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 616)));

            // With range type BIT_FIELD_LENGTH, the bounds 0..16 limit the field's length in bits,
            // not the register value, and they are given as unsigned 16-bit raw data. The field is
            // read from +617, directly after the bit count.
            addParameterDefinition(
                    // ROU FEATURE BITS measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_FEATURE_BITS,
                                    ValueDataType.BIT_FIELD,
                                    ValuePresentationType.OPTION_MULTIPLE, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(16)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 617)));        
            
            // Software feature bits at +620 use the same bit-field layout as the feature bits at
            // +617.
            addParameterDefinition(
                    // ROU SW FEATURE BITS measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_SW_FEATURE_BITS,
                                    ValueDataType.BIT_FIELD,
                                    ValuePresentationType.OPTION_MULTIPLE, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(16)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 620)));        
            
        }
        
    }
    
}
