package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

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
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for this control unit. It defines the screen combinations for the room unit and the
 * RS485 parameters, which are all holding registers.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    /**
     * Builds one screen that applies to the channels from generateChannelSpecifiers(1, 2) when
     * OPTION_ENABLED is selected. Each hold-on and hold-off time is split into separate second,
     * minute and hour values, so all parts of one time must be listed together or that time can
     * only be partly edited.
     */
    private void defineRoomUnitScreenCombinations() {

        ValueOptionBasedScreenDefinition screen = new ValueOptionBasedScreenDefinition();

        screen.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screen.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        getScreenDefinitionHandler().addScreenDefinition(screen);

    }

    /**
     * These option sets must be assigned before defineRs485Settings runs. Each set is shared by
     * the BMS port register and the matching room unit port register, so a change to a set applies
     * to both ports.
     */
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialConnModeSet;

    // Registers the RS485 settings (holding registers 12-19) and returns their identifiers.
    private List<ValueTypeIdentifier> defineRs485Settings() {
        // Identifiers are added in register order: 12-16 for the BMS port, then 17-19 for the room
        // unit port.
        List<ValueTypeIdentifier> createdIdentifiers = new ArrayList<>();


        ModbusAddress rs485AddressHolding12 = new ModbusAddress(
                                                    ModbusType.HOLDING_REGISTER,
                                                    new ProtocolAddress(12));

        ValueTypeIdentifier address = new ValueTypeIdentifier("BMS_RS485_ADDRESS");

        // 1..247 is the valid Modbus slave address range. Address 0 is broadcast and 248-255 are
        // reserved.
        BasicDeviceValueType rs485addressValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(address,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(1),
                                ValueRawData.instantiateUnsigned16(247)));

        DeviceValue rs485address = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                rs485addressValueType);

        // The default must stay inside the 1..247 range above.
        rs485address.setDefaultValue(ValueRawData.instantiateUnsigned16(1));

        // Every RS485 setting in this method is flagged as needing a reboot. A new value is
        // written to the register, but the port keeps its old settings until the device restarts.
        rs485address.setRequiresReboot();
        addParameterDefinition(rs485address, rs485AddressHolding12);
        createdIdentifiers.add(address);

        ValueTypeIdentifier speed = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // addOptionSetHoldingRegister returns the created definition, which lets the reboot flag
        // be chained. The default is a raw register value, not an index into the list of option
        // names.
        addOptionSetHoldingRegister(
                                13,
                                speed,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialSpeedSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(speed);

        ValueTypeIdentifier parity = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(
                                14,
                                parity,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialParitySet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(parity);

        ValueTypeIdentifier stopBit = new ValueTypeIdentifier("BMS_RS485_STOP");

        addOptionSetHoldingRegister(
                                15,
                                stopBit,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialStopBitSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(stopBit);

        ValueTypeIdentifier connMode = new ValueTypeIdentifier("BMS_RS485_MODE");

        // This is the only RS485 setting whose default is 1 instead of 0.
        addOptionSetHoldingRegister(
                                16,
                                connMode,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialConnModeSet,
                                ValueRawData.instantiateUnsigned16(1)).setRequiresReboot();
        createdIdentifiers.add(connMode);

        // The room unit port has speed, parity and stop bit registers, but no mode register. It
        // reuses the option sets of the BMS port.
        ValueTypeIdentifier roomUnitSpeed = new ValueTypeIdentifier("ROU_RS485_SPEED");

        addOptionSetHoldingRegister(
                                17,
                                roomUnitSpeed,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialSpeedSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(roomUnitSpeed);

        ValueTypeIdentifier roomUnitParity = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(
                                18,
                                roomUnitParity,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialParitySet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(roomUnitParity);

        ValueTypeIdentifier roomUnitStop = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(
                                19,
                                roomUnitStop,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialStopBitSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(roomUnitStop);

        // Callers get the identifiers in register order, so they can handle all RS485 settings as
        // one group.
        return createdIdentifiers;

    }


}
