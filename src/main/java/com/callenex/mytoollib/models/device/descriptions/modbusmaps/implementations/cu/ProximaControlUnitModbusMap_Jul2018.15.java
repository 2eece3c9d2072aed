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

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Modbus map for the Proxima control unit. It describes the RS485 port settings and the room-unit
 * settings screen.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /**
     * Each set is shared by the BMS and ROU port definitions, so changing a set changes the
     * choices offered on both ports.
     */
    private ValueOptionSet
            serialParitySet,
            serialSpeedSet,
            serialStopBitSet;

    /**
     * Describes one screen of room-unit values that become editable for the allowed channels when
     * OPTION_ENABLED applies.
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

        // Hold times are stored as separate seconds, minutes and hours values, so all three parts
        // must stay listed together.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        // The PIR contact-on delay has only seconds and minutes parts, unlike the hold times.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        // The screen is handed to the handler only after every editable value has been added.
        getScreenDefinitionHandler().addScreenDefinition(screen);
    }

    /**
     * Defines the serial settings for two RS485 ports as holding registers: the BMS port uses 12
     * to 15 and the ROU port uses 17 to 19. Every value is marked as needing a reboot. The
     * returned list holds their identifiers in register order.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {

        List<ValueTypeIdentifier> affectedValues = new ArrayList<>();
        ModbusAddress address;
        ValueTypeIdentifier valueTypeIdentifier;
        BasicDeviceValueType basicDeviceValuetype;
        ValueIOSpecifier valueSpecifier;
        DeviceValue dv;

        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // Modbus slave addresses run from 1 to 247, with 0 reserved for broadcast, so the range
        // stops a device from being given an address it cannot answer on. The default of 1 is
        // inside this range.
        basicDeviceValuetype = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(247)
                )
        );
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        dv = new DeviceValue(valueSpecifier, basicDeviceValuetype);
        dv.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A new port setting only takes effect after the device restarts, so the user must be told
        // to reboot.
        dv.setRequiresReboot();
        addParameterDefinition(dv, address);
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The helper both creates the value and registers it at holding register 13. The returned
        // value is kept only so that the reboot flag can be set on it.
        dv = addOptionSetHoldingRegister(
                13,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialSpeedSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_PARITY");
        dv = addOptionSetHoldingRegister(
                14,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialParitySet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_STOP");
        dv = addOptionSetHoldingRegister(
                15,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialStopBitSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        // These ROU entries mirror the BMS speed, parity and stop-bit entries and use the same
        // option sets, but sit at registers 17 to 19.
        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RS485_SPEED");
        dv = addOptionSetHoldingRegister(
                17,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialSpeedSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RS485_PARITY");
        dv = addOptionSetHoldingRegister(
                18,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialParitySet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RS485_STOP");
        dv = addOptionSetHoldingRegister(
                19,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialStopBitSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        return affectedValues;
    }
}
