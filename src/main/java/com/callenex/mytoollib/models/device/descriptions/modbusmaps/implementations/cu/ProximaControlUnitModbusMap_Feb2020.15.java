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
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the control unit's Modbus registers: option sets and an edit screen for room unit channels,
 * plus the RS485 settings held in holding registers.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {


    // GENERAL
    /* Optionsets */

    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    /**
     * These three sets must be assigned before defineRs485Settings runs, because each is passed by
     * reference to two register definitions there.
     */
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;

    /**
     * Each set is given its data type and options first and only then registered with the option
     * set handler.
     */
    private void defineRoomUnitRelatedOptionSets() {
        // Channel Enable/Disable
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        // Only the disabled entry, raw 0, carries the channel-not-in-use modifier, so picking it
        // flags the channel as unused; the enabled entry, raw 1, has none.
        ValueOption disabledEntry = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0);
        disabledEntry.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledEntry);
        rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouTypeSelectionOptionSet);

        // Contact Mode
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouContactModeSet);

        // External Display
        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"), ValueRawData.instantiateSigned16(7), 7));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouExternalDisplaySourceSet);

        // External Display (type of value)
        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw codes here are not contiguous: -1, 0, 1, then 3. There is no entry for 2, so a
        // register holding 2 matches no option.
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"), ValueRawData.instantiateSigned16(-1), -1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouExternalDisplayValueTypeSet);
    }

    /**
     * Builds one screen definition: the listed values become editable for the allowed channels
     * while OPTION_ENABLED is the selected option.
     */
    private void defineRoomUnitScreenCombinations()
    {
        // Room Units
        ValueOptionBasedScreenDefinition rouOptionBasedCombID = new ValueOptionBasedScreenDefinition();
        rouOptionBasedCombID.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // This string must match the identifier given to the enabled entry of
        // ROU_DISABLED_ENABLED_SET. Values are matched by name, so a typo is not caught at compile
        // time.
        rouOptionBasedCombID.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        // These identifiers are matched by name as well. Each must be spelled exactly as where its
        // value type is defined, or that value is left off the screen.
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));
        getScreenDefinitionHandler().addScreenDefinition(rouOptionBasedCombID);


    }

    // COMMUNICATION CONFIGURATION
    private List<ValueTypeIdentifier> defineRs485Settings()
    {
        List<ValueTypeIdentifier> rs485ValueIDs = new ArrayList<>();

        // RS485 Slave Address
        ModbusAddress rs485AddressAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier rs485AddressIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1 to 247 is the Modbus slave address range. Address 0 is broadcast and 248 to 255 are
        // reserved, so neither may be configured.
        BasicDeviceValueType rs485AddressType = BasicDeviceValueType.instatiateWithExplicitRange(rs485AddressIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));
        ValueIOSpecifier rs485AddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue rs485AddressParameter = new DeviceValue(rs485AddressSpecifier, rs485AddressType);
        // The default of 1 must stay inside the range above.
        rs485AddressParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // The new address is flagged as needing a reboot, so a write is not expected to change the
        // live address.
        rs485AddressParameter.setRequiresReboot();
        addParameterDefinition(rs485AddressParameter, rs485AddressAddress);
        rs485ValueIDs.add(rs485AddressIdentifier);

        // RS485 Speed Setting
        ValueTypeIdentifier bmsSpeedType = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The default raw 0 must be a code that serialSpeedSet contains. setRequiresReboot is
        // chained onto the value that addOptionSetHoldingRegister returns.
        addOptionSetHoldingRegister(13, bmsSpeedType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER) , serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(bmsSpeedType);

        // RS485 Parity Setting
        ValueTypeIdentifier bmsParityType = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(14, bmsParityType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(bmsParityType);

        // RS485 Stop Bit setting
        ValueTypeIdentifier bmsStopbitType = new ValueTypeIdentifier("BMS_RS485_STOP");
        addOptionSetHoldingRegister(15, bmsStopbitType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(bmsStopbitType);

        // RS485 Speed Setting Room Unit
        ValueTypeIdentifier rouSpeedType = new ValueTypeIdentifier("ROU_RS485_SPEED");
        // The room unit port reuses the BMS option sets, so both ports offer the same speed,
        // parity and stop bit choices and use the same raw codes.
        addOptionSetHoldingRegister(17, rouSpeedType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER) , serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(rouSpeedType);

        // RS485 Parity Setting Room Unit
        ValueTypeIdentifier rouParityType = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(18, rouParityType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(rouParityType);

        // RS485 Stop Bit setting Room Unit
        ValueTypeIdentifier rouStopbitType = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(19, rouStopbitType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(rouStopbitType);

        // The order follows the register order above: address, then BMS speed, parity and stop
        // bits, then room unit speed, parity and stop bits.
        return rs485ValueIDs;
    }
}
