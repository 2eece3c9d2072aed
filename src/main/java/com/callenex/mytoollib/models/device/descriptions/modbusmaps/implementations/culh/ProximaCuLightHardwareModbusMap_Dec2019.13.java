package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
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

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Register map for this hardware. It holds the room unit option sets, the room unit settings
 * screen, the RS485 communication parameters and two status input registers. Option sets are kept
 * in fields and are also registered with the option set handler, so values and screens can refer
 * to them.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {
    // Option sets
    private ValueOptionSet rouTypeSelectionOptionSet; // disabled, enabled
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    /**
     * defineRs485Settings reads the serial speed, parity and stop bit sets for both the BMS port
     * and the room unit port, so these fields must be populated before that method runs.
     */
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;

    /**
     * Every set here uses SINT_16 so that negative raw values such as -1 can be stored. Each set
     * is registered with the handler only after all of its options have been added.
     */
    private void defineRoomUnitRelatedOptionSets(){
        rouTypeSelectionOptionSet =new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOption disabledOption = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(0),0);
        // Only the disabled option carries ChannelNotInUseValueOptionModifier. The enabled option
        // has no modifier.
        disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledOption);

        rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(1),1));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouTypeSelectionOptionSet);


        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0),0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1),1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2),2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3),3));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouContactModeSet);



        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        // The values here are only 0-3, or 7 for modbus provided values
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"), ValueRawData.instantiateSigned16(0),0));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        // Raw value 7 directly follows 3 with nothing in between, so raw values in this set cannot
        // be treated as positions in the option list.
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"), ValueRawData.instantiateSigned16(7),7));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouExternalDisplaySourceSet);

        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // A raw value of -1 needs the signed type set above. Raw value 2 is absent from this set,
        // so the values jump from 1 to 3.
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"), ValueRawData.instantiateSigned16(-1),-1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"), ValueRawData.instantiateSigned16(0),0));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"), ValueRawData.instantiateSigned16(1),1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"), ValueRawData.instantiateSigned16(3),3));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(rouExternalDisplayValueTypeSet);

    }


    /**
     * This screen applies to the channels from generateChannelSpecifiers(1,2) when OPTION_ENABLED
     * is selected. That string must match the identifier used in rouTypeSelectionOptionSet
     * exactly.
     */
    private void defineRoomUnitScreenCombinations(){
        // Room unit settings
        ValueOptionBasedScreenDefinition rouSettingsScreen = new ValueOptionBasedScreenDefinition();
        rouSettingsScreen.addAllowedChannels(generateChannelSpecifiers(1,2));
        rouSettingsScreen.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        // Editable values are referred to by identifier string only, so renaming a value type
        // needs the same rename here.
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));

        // Each hold time is split into separate second, minute and hour values, and all three
        // parts are listed together.
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));

        getScreenDefinitionHandler().addScreenDefinition(rouSettingsScreen);

    }


    /**
     * Returns the identifiers in register order: BMS address, speed, parity and stop bits, then
     * room unit speed, parity and stop bits. The room unit port has no address entry in this list.
     */
    private List<ValueTypeIdentifier> defineRs485Settings(){
        List<ValueTypeIdentifier> outList = new ArrayList<>();

        ModbusAddress rs485AddressRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x000C));
        ValueTypeIdentifier rs485AddressIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1 to 247 is the standard Modbus slave address range. The default of 1 lies inside it.
        BasicDeviceValueType rs485AddressTypeUnlimited = BasicDeviceValueType.instatiateWithExplicitRange(
                rs485AddressIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247))
        );
        ValueIOSpecifier modbusAddressParameter = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue rs485ModbusAddressValue = new DeviceValue(modbusAddressParameter, rs485AddressTypeUnlimited);
        rs485ModbusAddressValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // As with every parameter defined in this method, a changed value only takes effect after
        // a reboot.
        rs485ModbusAddressValue.setRequiresReboot();
        addParameterDefinition(rs485ModbusAddressValue,rs485AddressRegister);

        outList.add(rs485AddressIdentifier);

        ValueTypeIdentifier rs485SpeedIdentifier = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // Speed, parity and stop bits all default to raw value 0. Which setting 0 selects is
        // decided by the shared option sets.
        addOptionSetHoldingRegister(0x000D,rs485SpeedIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialSpeedSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rs485SpeedIdentifier);

        ValueTypeIdentifier rs485ParityIdentifier = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(0x000E,rs485ParityIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialParitySet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rs485ParityIdentifier);

        ValueTypeIdentifier rs485StopIdentifier = new ValueTypeIdentifier("BMS_RS485_STOP");
        addOptionSetHoldingRegister(0x000F,rs485StopIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialStopBitSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rs485StopIdentifier);

        // Own RS485 settings for the room unit.
        ValueTypeIdentifier rou485SpeedIdentifier = new ValueTypeIdentifier("ROU_RS485_SPEED");
        // The room unit block starts at 0x0011, while the BMS block ends at 0x000F. 0x0010 is not
        // defined here, so the two blocks are not contiguous.
        addOptionSetHoldingRegister(0x0011,rou485SpeedIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialSpeedSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rou485SpeedIdentifier);

        ValueTypeIdentifier rou485ParityIdentifier = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(0x0012,rou485ParityIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialParitySet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rou485ParityIdentifier);

        ValueTypeIdentifier rou485StopIdentifier = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(0x0013,rou485StopIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialStopBitSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rou485StopIdentifier);

        return outList;
    }

    /**
     * Both status words are read-only input registers, at 0x0000 for errors and at 0x0001 for
     * info. Each is declared as a bit field whose length range has a minimum and maximum of 16,
     * which fixes it at one full 16-bit register.
     */
    private void defineStatusRegisters(){
        ModbusAddress errorStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0000));
        BasicDeviceValueType errorStatusRegisterType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.ERROR_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16),ValueRawData.instantiateUnsigned16(16))
        );

        ValueIOSpecifier statusRegisterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
        addParameterDefinition(new DeviceValue(statusRegisterSpecifier, errorStatusRegisterType),errorStatusRegisterAddress);

        ModbusAddress infoStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0001));
        BasicDeviceValueType infoStatusRegisterType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.INFO_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16),ValueRawData.instantiateUnsigned16(16))
        );
        // Each status value gets its own specifier instance rather than reusing the error
        // register's specifier.
        ValueIOSpecifier infoRegisterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
        addParameterDefinition(new DeviceValue(infoRegisterSpecifier, infoStatusRegisterType),infoStatusRegisterAddress);
    }
}
