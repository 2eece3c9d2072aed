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
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for this hardware. Each helper binds device values to register addresses through
 * addParameterDefinition or addOptionSetHoldingRegister.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {
    // region Private Fields
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;

    // endregion
    // region Private Helpers
    // region RS-485 Settings
    private List<ValueTypeIdentifier> defineRs485Settings() {
        // Collects identifiers of the RS-485 parameters in the order they are defined: BMS port
        // first (HR12 to HR15), then router port (HR17 to HR19).
        List<ValueTypeIdentifier> communicationParameters = new ArrayList<>();

        // Self HR12 - BMS Modbus Address
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier modbusAddress = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1..247 is the Modbus unicast slave address range. 0 is broadcast and 248..255 are
        // reserved, so neither can be stored here. The default below is 1, the low end of this
        // range.
        BasicDeviceValueType addressType = BasicDeviceValueType.instatiateWithExplicitRange(modbusAddress,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(247)));
		ValueIOSpecifierType ValueSpecifier = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		ValueIOSpecifier addrSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier);
		DeviceValue modbusAddressParameter = new DeviceValue(addrSpecifier, addressType);
        modbusAddressParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A new address takes effect only after restart, so until then the device keeps answering
        // at the old address.
        modbusAddressParameter.setRequiresReboot();
        // Binds the value to holding register 12. The identifier must also be appended to the list
        // so callers see it among the communication parameters.
        addParameterDefinition(modbusAddressParameter, address);
        communicationParameters.add(modbusAddress);

        // BMS HR13 - SPEED
        ValueTypeIdentifier bmsSpeedId = new ValueTypeIdentifier("BMS_RS485_SPEED");
		ValueIOSpecifierType ValueSpecifier2 = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		// Each option register defaults to raw 0 and needs a reboot, the same as the address
		// register.
		addOptionSetHoldingRegister(13, bmsSpeedId, ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier2), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(bmsSpeedId);

        // BMS HR14 - PARITY
        ValueTypeIdentifier bmsParityID = new ValueTypeIdentifier("BMS_RS485_PARITY");
		ValueIOSpecifierType ValueSpecifier3 = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		addOptionSetHoldingRegister(14, bmsParityID, ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier3), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(bmsParityID);

        // BMS HR15 - STOP BIT
        ValueTypeIdentifier bmsStopBitId = new ValueTypeIdentifier("BMS_RS485_STOP");
		ValueIOSpecifierType ValueSpecifier4 = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		addOptionSetHoldingRegister(15, bmsStopBitId, ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier4), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(bmsStopBitId);

        // ROUTER HR17 - SPEED
        ValueTypeIdentifier rouSpeedID = new ValueTypeIdentifier("ROU_RS485_SPEED");
		ValueIOSpecifierType ValueSpecifier5 = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		// The router port reuses the BMS port's option sets, so both ports offer identical speed,
		// parity and stop-bit choices. Changing one set changes both ports.
		addOptionSetHoldingRegister(17, rouSpeedID, ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier5), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot(); 
        communicationParameters.add(rouSpeedID);

        // ROUTER HR18 - PARITY
        ValueTypeIdentifier rouParityID = new ValueTypeIdentifier("ROU_RS485_PARITY");
		ValueIOSpecifierType ValueSpecifier6 = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		addOptionSetHoldingRegister(18, rouParityID, ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier6), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(rouParityID);

        // ROUTER HR19 - STOP BIT
        ValueTypeIdentifier rouStopBitID = new ValueTypeIdentifier("ROU_RS485_STOP");
		ValueIOSpecifierType ValueSpecifier7 = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		addOptionSetHoldingRegister(19, rouStopBitID, ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier7), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(rouStopBitID);

        // Holds only identifiers. The definitions themselves were registered on this map as a side
        // effect of the add calls above.
        return communicationParameters;
    }
    // endregion

    private void defineStatusRegisters() {
        // Status Registers
        ModbusAddress errorAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));
        // Minimum and maximum are both 16, which fixes the bit field at exactly one 16-bit input
        // register. One option is shown per bit.
        BasicDeviceValueType errorValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(16),
                        ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifierType ValueSpecifier8 = ValueIOSpecifierType.STATUS_REGISTER;
		ValueIOSpecifier errorSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier8);
		DeviceValue errorStatus = new DeviceValue(errorSpecifier, errorValueType);
        addParameterDefinition(errorStatus, errorAddress);

        // Input register 1 is defined with the INFO_STATUS_REGISTER identifier, using the same
        // 16-bit layout as register 0.
        ModbusAddress warnAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));
        BasicDeviceValueType warnValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(16),
                        ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifierType ValueSpecifier9 = ValueIOSpecifierType.STATUS_REGISTER;
		ValueIOSpecifier warnSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier9);
		DeviceValue warnStatus = new DeviceValue(warnSpecifier, warnValueType);
       addParameterDefinition(warnStatus, warnAddress);
    }
    // endregion
}
