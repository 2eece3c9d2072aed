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
 * Modbus map for this control unit. It registers the room-unit screen rule and the RS485 settings
 * as holding registers 12 to 19.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {
    /**
     * defineRs485Settings reads these sets when it runs, so they must be assigned before it is
     * called. Each set is shared by the BMS_ and ROU_ registers of the same kind, so changing one
     * set changes both.
     */
    private ValueOptionSet serialSpeedSet, serialParitySet, serialStopBitSet, serialConnModeSet;

    /**
     * Adds one screen definition that ties the ROU_ values below to channels 1 and 2 and to
     * OPTION_ENABLED. A ROU_ value left out of this list is not made editable by this definition.
     */
    private void defineRoomUnitScreenCombinations()
    {
        // Room unit settings editable on channels 1 and 2 when the option is enabled
        {
            ValueOptionBasedScreenDefinition definition = new ValueOptionBasedScreenDefinition();
            definition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            definition.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
            // Each time value is split into separate _S, _M and _H identifiers. ROU_PIRCONTON_DLY
            // has only _S and _M.
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
            // Register the definition only after all channels, options and values are added.
            getScreenDefinitionHandler().addScreenDefinition(definition);
        }
    }

    /**
     * @return List of value-type identifiers of the RS485 settings defined here.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {
        // Filled in definition order, so the caller receives seven identifiers in register order
        // 12 to 19.
        List<ValueTypeIdentifier> rs485Settings = new ArrayList<>();

        // RS485 address
        {
            // Registers 12 to 16 hold the BMS_ settings and 17 to 19 the ROU_ settings. There is
            // no ROU_ connection-mode register, so keep the numbers unique when adding one.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
            // 1 to 247 is the Modbus unicast slave-address range. 0 (broadcast) and 248 and above
            // are rejected.
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(typeId,
                    ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
                            ValueRawData.instantiateUnsigned16(247)));
            ValueIOSpecifier specifier = ValueIOSpecifier
                    .instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            DeviceValue rs485AddrParameter = new DeviceValue(specifier, type);
            // The default must stay inside the 1 to 247 range set above.
            rs485AddrParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            // Every setting in this method is flagged this way, because each one changes the
            // serial link.
            rs485AddrParameter.setRequiresReboot();
            addParameterDefinition(rs485AddrParameter, address);
            rs485Settings.add(typeId);
        }  

        // RS485 speed
        {

            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_SPEED");
            // Same pattern as the address above, built by the helper. The register number is given
            // as a plain int here.
            DeviceValue serialSpeedParam = addOptionSetHoldingRegister(13,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            serialSpeedParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 parity
        {

            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_PARITY");
            DeviceValue serialParityParam = addOptionSetHoldingRegister(14,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            serialParityParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 stop bits
        {

            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_STOP");
            DeviceValue serialStopbitsParam = addOptionSetHoldingRegister(15,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            serialStopbitsParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 connection mode
        {

            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_MODE");
            DeviceValue serialConnModeParam = addOptionSetHoldingRegister(16,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialConnModeSet, ValueRawData.instantiateUnsigned16(1));
            serialConnModeParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

            // RS485 speed
        {

            // Second speed register for the ROU_ settings. Its option list is the same
            // serialSpeedSet used by register 13.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("ROU_RS485_SPEED");
            DeviceValue serialSpeedParam = addOptionSetHoldingRegister(17,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            serialSpeedParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 parity
        {

            ValueTypeIdentifier typeId = new ValueTypeIdentifier("ROU_RS485_PARITY");
            DeviceValue serialParityParam = addOptionSetHoldingRegister(18,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            serialParityParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 stop bits
        {

            ValueTypeIdentifier typeId = new ValueTypeIdentifier("ROU_RS485_STOP");
            DeviceValue serialStopbitsParam = addOptionSetHoldingRegister(19,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            serialStopbitsParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // A new list is built on each call. Calling this method twice would register the same
        // parameters again.
        return rs485Settings;
    }
}
