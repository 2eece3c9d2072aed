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
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the Proxima control unit: the Ethernet parameters sit in holding registers 0x00
 * to 0x0a, and the input measurement rules pick which measurements show for each input type on
 * channels 1 to 6.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    private ValueOptionSet dhcpEnabledSet;

    /**
     * Registers the five IPv4 parameters and the DHCP switch with addParameterDefinition and
     * returns their identifiers in the order they were defined. Each IPv4 value takes a pair of
     * holding registers, so the addresses run 0x00 to 0x09 with no gaps and DHCP comes next at
     * 0x0a. A new parameter must start at 0x0b or later, or it will overlap an existing register.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings() {
        List<ValueTypeIdentifier> tmpModel = new ArrayList<>();

        {
            //First we define a value as usual. No difference here...
            // Note that for the two adress parts we have to use a two register value.

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000000));
            // The getter register always directly follows its presentation register. Together the
            // pair holds the two halves of the 32-bit value, so moving one address means moving
            // the other too.
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000001));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            // UINT_32 is the reason the value needs two 16-bit holding registers. The raw value is
            // passed straight through at SCALE_1_PER_1 with no unit.
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            // The range 0 to 0xFFFFFFFF is the full unsigned 32-bit span, so any IPv4 value passes
            // the range check. The literal must be a long, because as an int it would be negative.
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));

            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The default is built as an unsigned 32-bit raw value, matching the UINT_32 data type
            // declared above.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0xC0A80101L);

            tmpDeviceValue.setDefaultValue(tmpResetData);

            // Every parameter this method defines is flagged as needing a reboot. A parameter
            // added to this group should normally get the same flag.
            tmpDeviceValue.setRequiresReboot();
            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            // Only the identifier goes into the returned list. The full definition stays with the
            // map through addParameterDefinition.
            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000002));
            // Mask pair: presentation at 0x02, getter at 0x03.
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000003));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_MASK");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The mask uses the same UINT_32 type and full range as the address, so the range does
            // not check that it is a valid netmask.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0xFFFFFF00L);

            tmpDeviceValue.setDefaultValue(tmpResetData);

            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000004));
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000005));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The gateway default has the same raw value as the IPV4_ADDRESS_MANUAL default.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0xc0a80101L);

            tmpDeviceValue.setDefaultValue(tmpResetData);
            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000006));
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000007));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS1");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The two DNS defaults differ only in the lowest byte: 0x07 here and 0x06 for
            // IPV4_DNS2.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0x0a0a0107L);

            tmpDeviceValue.setDefaultValue(tmpResetData);
            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000008));
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000009));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS2");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0x0a0a0106L);

            tmpDeviceValue.setDefaultValue(tmpResetData);
            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }

        {

            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
            // DHCP is a single 16-bit register at 0x0a, right after the last IPv4 pair. Its
            // default is raw 0, and its choices come from dhcpEnabledSet.
            DeviceValue tmpValue = addOptionSetHoldingRegister(0x0000000a, tmpValueTypeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));

            // The display priority is set to -1 here; no other parameter in this method changes
            // its priority.
            tmpValue.setListDisplayPriority(-1);
            tmpValue.setRequiresReboot();

            tmpModel.add(tmpValueTypeIdentifier);
        }

        // The list has six identifiers, in register order from the manual address to DHCP_ENABLED.
        return tmpModel;
    }

    /**
     * Each rule ties one or more input selection types to one measurement that becomes visible on
     * those channels. A selection type can appear in several rules, and it then shows every
     * matching measurement. The temperature transmitter shows both voltage and temperature. The
     * potentiometer shows temperature, resistance and power.
     */
    private void defineInputMeasurementRules() {
        {
            //Voltage-controlled, temperature, humidity and CO2 transmitters -> Voltage
            IOMeasurementVisibilityDefinition tmpDef = new IOMeasurementVisibilityDefinition();
            // Every rule uses the same channel span, generateChannelSpecifiers(1, 6). If the
            // channel count changes, all seven rules must change with it.
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
            // The temperature, humidity and CO2 transmitters are listed under voltage as well as
            // under their own measurement, so each of them shows two measurements.
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
            // A new IOMeasurementVisibilityDefinition is created after each registration. This
            // keeps later rules from sharing an object with a rule that is already registered.
            getMeasurementHandler().addVisibilityDefinition(tmpDef);

            //Temperature transmitter, NTC10K, PT1000, potentiometer -> Temperature
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
            // The potentiometer is listed under temperature here and also has its own resistance
            // and power rules below.
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tmpDef);



            //Humidity transmitter -> Percentage
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tmpDef);

            //CO2 transmitter -> CO2
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tmpDef);

            //Resistance trigger -> Contact
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tmpDef);

            //Potentiometer -> Resistance
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            // Potentiometer input shows INPUT_RES_HI_MEASUREMENT, the only resistance measurement
            // these rules make visible.
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tmpDef);

            //Potentiometer -> Power
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tmpDef);

        }



    }


}
