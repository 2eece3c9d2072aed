/*
 * Describes a device's communication settings as a Modbus map. Each setting becomes a DeviceValue
 * with a data type, range and default, bound to one or more holding registers through the
 * inherited addParameterDefinition or addOptionSetHoldingRegister. The overridden hooks split the
 * work: defineOptionSets builds the enumerated choice sets and stores them in fields,
 * defineRegisters builds the parameters that use those sets, and defineParameterVisibilityRules
 * ties the static network fields to the DHCP selection. Ethernet and RS485 settings are also
 * gathered into named parameter groups from the identifier lists their builders return. The
 * option-set fields must be filled before defineRegisters runs, because the builders pass them on
 * unchanged.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * defineScreenCombinations and defineMeasurementVisibilityRules are overridden with empty bodies,
 * so this map contributes registers, option sets and parameter visibility rules only.
 */
public class WirelessGatewayCommunicationsModbusMap_Jun2018 extends ModbusMapDescription {
    /**
     * The option sets are written only in defineOptionSets and read by the Ethernet and RS485
     * builders, which hand them to addOptionSetHoldingRegister; until defineOptionSets has run
     * they are null.
     */
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialParitySet;

    /**
     * All configuration in this map lives in holding registers, and all of it is built by
     * defineCommunicationParameters.
     */
    private void defineHoldingRegisters(){
        defineCommunicationParameters();
    }
    /**
     * Builds the device name, the Ethernet group, the RS485 group and the Bluetooth flag, in that
     * order; each group is created only after its builder has added the member parameters, and it
     * receives the identifiers that builder returned.
     */
    private void defineCommunicationParameters(){
        //Device name string spans 16 consecutive holding registers:
        List<ModbusAddress> modbusAddressList = new ArrayList<>();
        // Covers registers 0x26ac through 0x26bb (0x26ac + 15); sixteen 16-bit registers give 32
        // bytes, the same number as the upper bound of the string-length range below.
        for(int i = 0; i < 16; i++){
            modbusAddressList.add(new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(i + 0x26ac)));
        }

        // STRING_LENGTH makes the range bound the text length from 0 to 32, so an empty name is
        // within range.
        BasicDeviceValueType nameValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                                                    ValueDataType.STRING,
                                                    ValuePresentationType.STRING,
                                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                                    new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        // Every parameter and group in this map uses the COMMUNICATIONS_CONF_PARAMETER specifier
        // type, but each one gets its own specifier instance.
        ValueIOSpecifier deviceNameParameterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue deviceNameDefinition = new DeviceValue(deviceNameParameterSpecifier,nameValueType);
        // The default "Unnamed device" is 14 characters long, well inside the 0..32 length range.
        deviceNameDefinition.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The name gets priority -2, the DHCP selection -1, and the Ethernet and RS485 groups 1
        // and 2; these are the only display priorities set in this map.
        deviceNameDefinition.setListDisplayPriority(-2);
        // This is the list overload: the single string value is bound to all 16 addresses at once
        // instead of to one register.
        addParameterDefinition(deviceNameDefinition, modbusAddressList);

        // Called before the group is built so that the returned identifiers name parameters that
        // already exist. The list order (address, mask, gateway, DNS 1, DNS 2, DHCP) is the order
        // passed to addItems.
        List<ValueTypeIdentifier> ethernetVisualValueIdentifiers = defineEthernetSettings();
        {   //Create group for ethernet:
            // The group has its own new identifier, which is not one of its members' identifiers;
            // the visibility rules later target the members, not the group.
            ValueTypeIdentifier ethernetGroupIdentifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
            ValueIOSpecifier groupSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            ParameterGroupDefinition ethernetSettingsGroup = new ParameterGroupDefinition(groupSpecifier, ethernetGroupIdentifier);
            ethernetSettingsGroup.setListDisplayPriority(1);
            ethernetSettingsGroup.addItems(ethernetVisualValueIdentifiers);
            // Groups are registered through the device value handler, whereas visibility rules go
            // to getDeviceValueCollection.
            getDeviceValueHandler().addParameterGroup(ethernetSettingsGroup);

        }

        // Follows the Ethernet pattern: defineRs485Settings adds bus address, speed, parity and
        // stop bit, and their identifiers become the members of RS_485_SETTINGS_GROUP.
        List<ValueTypeIdentifier> RS485ValueIdentifiers = defineRs485Settings();
        {   //Create group for RS485:
            ValueTypeIdentifier rs485SettingsGroupIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
            ValueIOSpecifier rs485GroupSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(rs485GroupSpecifier, rs485SettingsGroupIdentifier);
            rs485SettingsGroup.setListDisplayPriority(2);
            rs485SettingsGroup.addItems(RS485ValueIdentifiers);
            getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);
        }

        //Bluetooth settings:
        {
            //Enabled
            ModbusAddress bluetoothEnabledAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0014));
            // The 0..1 numeric range makes the flag a two-state number without an option set; it
            // sits alone in holding register 0x0014 and is added to no group.
            BasicDeviceValueType enabledType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(1))
                    );
            ValueIOSpecifier bluetoothEnabledSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue bluetoothEnabledDelegate = new DeviceValue(bluetoothEnabledSpecifier,enabledType);
            // The default of 1 is the top of the 0..1 range.
            bluetoothEnabledDelegate.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            bluetoothEnabledDelegate.setHidden(true);//Make sure users can't change bluetooth setting.
            // Unlike the Ethernet and RS485 parameters, this flag is not marked as requiring a
            // reboot.
            addParameterDefinition(bluetoothEnabledDelegate, bluetoothEnabledAddress);
        }



    }

    /**
     * Adds six Ethernet parameters and returns their identifiers in creation order for the
     * caller's group. Each address-like value is a UINT_32 split over two consecutive holding
     * registers, passed as two addresses: 0x0000/0x0001 for the address, then pairs up to
     * 0x0008/0x0009 for DNS 2. DHCP follows in the single register 0x000A.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings(){
        List<ValueTypeIdentifier> createdIdentifiers = new ArrayList<>();
        //IPv4:
        {
            ModbusAddress ipv4Matlab = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0000));
            ModbusAddress ipv4MatlabOffset = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0001));
            // Only the address uses a predefined identifier constant; the mask, gateway and DNS
            // identifiers are built from strings that the visibility rules must spell identically.
            ValueTypeIdentifier ethernetIPv4Identifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            // The range admits every 32-bit value, and IP_ADDRESS presentation only affects
            // display. The L suffix on the upper bound matters: as an int literal, 0xffffffff
            // would be -1.
            BasicDeviceValueType ipv4addressValueType = BasicDeviceValueType.instatiateWithExplicitRange(ethernetIPv4Identifier,
                    ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000),ValueRawData.instantiateUnsigned32(0xffffffffL)));
            ValueIOSpecifier ethernetIPv4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue newIPAddressDelegate = new DeviceValue(ethernetIPv4Specifier, ipv4addressValueType);

            //Set default IPv4 to this to enforce sanity:
            newIPAddressDelegate.setDefaultValue(ValueRawData.instantiateUnsigned32(0xC0A80101L));
            // Every Ethernet and RS485 parameter is marked this way; the device name and the
            // Bluetooth flag are not.
            newIPAddressDelegate.setRequiresReboot();
            //Add to the library set
            addParameterDefinition(newIPAddressDelegate, ipv4Matlab, ipv4MatlabOffset);
            createdIdentifiers.add(ethernetIPv4Identifier);
        }
        //Subnet:
        {
            ModbusAddress ipv4SubnetMatlab = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0002));
            ModbusAddress ipv4SubnetMatlabOffset = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0003));
            // defineCommunicationsRelatedVisibilityRules names this parameter by the same string,
            // so both places must change together.
            ValueTypeIdentifier ethernetIPv4Identifier = new ValueTypeIdentifier("IPV4_MASK");
            BasicDeviceValueType ipv4addressValueType = BasicDeviceValueType.instatiateWithExplicitRange(ethernetIPv4Identifier,
                    ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000),ValueRawData.instantiateUnsigned32(0xffffffffL)));
            ValueIOSpecifier ethernetIPv4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue subnetAddressDelegate = new DeviceValue(ethernetIPv4Specifier, ipv4addressValueType);
            subnetAddressDelegate.setDefaultValue(ValueRawData.instantiateUnsigned32(0xffffff00L));
            subnetAddressDelegate.setRequiresReboot();
            //Add to the library set
            addParameterDefinition(subnetAddressDelegate, ipv4SubnetMatlab, ipv4SubnetMatlabOffset);
            createdIdentifiers.add(ethernetIPv4Identifier);
        }
        //Gateway:
        {
            // The local names repeat the subnet block's, but these registers are 0x0004/0x0005 and
            // hold the gateway.
            ModbusAddress ipv4SubnetMatlab = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0004));
            ModbusAddress ipv4SubnetMatlabOffset = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0005));
            ValueTypeIdentifier ethernetIPv4Identifier = new ValueTypeIdentifier("IPV4_GATEWAY");
            BasicDeviceValueType ipv4addressValueType = BasicDeviceValueType.instatiateWithExplicitRange(ethernetIPv4Identifier,
                    ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000),ValueRawData.instantiateUnsigned32(0xffffffffL)));
            ValueIOSpecifier ethernetIPv4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue gatewayAddressDelegate = new DeviceValue(ethernetIPv4Specifier, ipv4addressValueType);
            gatewayAddressDelegate.setDefaultValue(ValueRawData.instantiateUnsigned32(0xc0a80101L));
            gatewayAddressDelegate.setRequiresReboot();
            //Add to the library set
            addParameterDefinition(gatewayAddressDelegate, ipv4SubnetMatlab, ipv4SubnetMatlabOffset);
            createdIdentifiers.add(ethernetIPv4Identifier);
        }

        //DNS 1:
        {
            // DNS 1 uses registers 0x0006/0x0007, and DNS 2 below uses 0x0008/0x0009; the two have
            // different default values.
            ModbusAddress ipv4SubnetMatlab = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0006));
            ModbusAddress ipv4SubnetMatlabOffset = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0007));
            ValueTypeIdentifier ethernetIPv4Identifier = new ValueTypeIdentifier("IPV4_DNS1");
            BasicDeviceValueType ipv4addressValueType = BasicDeviceValueType.instatiateWithExplicitRange(ethernetIPv4Identifier,
                    ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000),ValueRawData.instantiateUnsigned32(0xffffffffL)));
            ValueIOSpecifier ethernetIPv4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue dnsAddressDelegate = new DeviceValue(ethernetIPv4Specifier, ipv4addressValueType);
            dnsAddressDelegate.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0a0a0107L));
            dnsAddressDelegate.setRequiresReboot();
            //Add to the library set
            addParameterDefinition(dnsAddressDelegate, ipv4SubnetMatlab, ipv4SubnetMatlabOffset);
            createdIdentifiers.add(ethernetIPv4Identifier);
        }

        //DNS 2:
        {
            ModbusAddress ipv4SubnetMatlab = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0008));
            ModbusAddress ipv4SubnetMatlabOffset = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x0009));
            ValueTypeIdentifier ethernetIPv4Identifier = new ValueTypeIdentifier("IPV4_DNS2");
            BasicDeviceValueType ipv4addressValueType = BasicDeviceValueType.instatiateWithExplicitRange(ethernetIPv4Identifier,
                    ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000),ValueRawData.instantiateUnsigned32(0xffffffffL)));
            ValueIOSpecifier ethernetIPv4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue dnsAddressDelegate = new DeviceValue(ethernetIPv4Specifier, ipv4addressValueType);
            dnsAddressDelegate.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0a0a0106L));
            dnsAddressDelegate.setRequiresReboot();
            //Add to the library set
            addParameterDefinition(dnsAddressDelegate, ipv4SubnetMatlab, ipv4SubnetMatlabOffset);
            createdIdentifiers.add(ethernetIPv4Identifier);
        }
        //DHCP:
        ValueTypeIdentifier ethernetDHCPIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
        ValueIOSpecifier ethernetDHCPSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        // No addParameterDefinition call follows here. The helper receives register 0x000A, the
        // identifier, the specifier, dhcpEnabledSet and a default, and returns the DeviceValue
        // that is adjusted below. The raw default 0 equals DHCP_DISABLED_SELECTION, and it is also
        // the value the visibility rules test for, so with defaults the static fields meet their
        // rule.
        DeviceValue newDHCPDelegate = addOptionSetHoldingRegister(0x000A,ethernetDHCPIdentifier,ethernetDHCPSpecifier,dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        newDHCPDelegate.setListDisplayPriority(-1);
        newDHCPDelegate.setRequiresReboot();
        // Added last, so DHCP is the final member of the Ethernet group.
        createdIdentifiers.add(ethernetDHCPIdentifier);

        // The list always holds six identifiers.
        return createdIdentifiers;
    }

    /**
     * Adds four RS485 parameters at the single holding registers 0x000C to 0x000F and returns
     * their identifiers in register order.
     */
    private List<ValueTypeIdentifier> defineRs485Settings(){
        List<ValueTypeIdentifier> createdIdentifiers = new ArrayList<>();
        //BMS_address
        {
            ModbusAddress ethernetIPv4Matlab = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(0x000C));
            ValueTypeIdentifier bmsAddressIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
            // 0x0001..0x00F7 is 1..247, the span of Modbus unicast device addresses; 0 is outside
            // the range, so the default of 1 is the lowest accepted address.
            BasicDeviceValueType bmsAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(bmsAddressIdentifier,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0x0001),ValueRawData.instantiateUnsigned16(0x00F7)));
            ValueIOSpecifier bmsAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

            DeviceValue bmsAddressDelegate = new DeviceValue(bmsAddressSpecifier, bmsAddressValueType);

            //Default bus address:
            bmsAddressDelegate.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            bmsAddressDelegate.setRequiresReboot();
            //Add to the library set
            addParameterDefinition(bmsAddressDelegate, ethernetIPv4Matlab);
            createdIdentifiers.add(bmsAddressIdentifier);
        }

        //BMS SPEED:
        ValueTypeIdentifier ethernetDHCPIdentifier = new ValueTypeIdentifier("BMS_RS485_SPEED");
        ValueIOSpecifier ethernetDHCPSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        // The raw default 0 is the value of BAUDRATE_9600 in serialSpeedSet.
        DeviceValue newSpeedDelegate = addOptionSetHoldingRegister(0x000D,ethernetDHCPIdentifier,ethernetDHCPSpecifier,serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
        newSpeedDelegate.setRequiresReboot();
        createdIdentifiers.add(ethernetDHCPIdentifier);

        //BMS Parity:
        ValueTypeIdentifier bmsParitySelectionIdentifier = new ValueTypeIdentifier("BMS_RS485_PARITY");
        ValueIOSpecifier bmsParitySelectionSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        // The raw default 0 is the value of PARITY_NONE in serialParitySet.
        DeviceValue newParityDelegate = addOptionSetHoldingRegister(0x000E,bmsParitySelectionIdentifier,bmsParitySelectionSpecifier,serialParitySet, ValueRawData.instantiateUnsigned16(0));
        newParityDelegate.setRequiresReboot();
        createdIdentifiers.add(bmsParitySelectionIdentifier);

        //BMS Stop-bit:
        ValueTypeIdentifier bmsStopBitSelectionIdentifier = new ValueTypeIdentifier("BMS_RS485_STOP");
        ValueIOSpecifier bmsStopBitSelectionSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        // The raw default 0 is the value of STOPBITS_1 in serialStopBitSet.
        DeviceValue newStopBitDelegate = addOptionSetHoldingRegister(0x000F,bmsStopBitSelectionIdentifier,bmsStopBitSelectionSpecifier,serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
        newStopBitDelegate.setRequiresReboot();
        createdIdentifiers.add(bmsStopBitSelectionIdentifier);

        return createdIdentifiers;
    }
    /**
     * Adds no input-register values, because defineStatusRegisters defines none.
     */
    private void defineInputRegisters(){
        defineStatusRegisters();
    }

    private void defineStatusRegisters(){

    }




    @Override
    protected void defineScreenCombinations(){

    }
    /**
     * Builds the four option sets, storing each one in its field and registering it in the value
     * store. Each option pairs an identifier with a UINT_16 raw value and a trailing integer. Raw
     * values start at 0 in every set; the trailing integer starts at 0 for DHCP and at 1 for the
     * serial sets.
     */
    @Override
    protected void defineOptionSets(){
        {
            dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
            dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
            dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),ValueRawData.instantiateUnsigned16(0),0));
            dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),ValueRawData.instantiateUnsigned16(1),1));

            // The set is kept both in the field, for the Ethernet builder, and in the value store.
            getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);
        }
        {
            //Baud rate:
            serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
            serialSpeedSet.setDataType(ValueDataType.UINT_16);
            // The six speeds take the consecutive raw codes 0..5; for example, raw 3 is
            // BAUDRATE_38400. No option has a raw value outside 0..5.
            serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0),1));
            serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"),ValueRawData.instantiateUnsigned16(1),2));
            serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"),ValueRawData.instantiateUnsigned16(2),3));
            serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"),ValueRawData.instantiateUnsigned16(3),4));
            serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"),ValueRawData.instantiateUnsigned16(4),5));
            serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"),ValueRawData.instantiateUnsigned16(5),6));

            getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);
        }
        {
            //Serial Parity:

            serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
            serialParitySet.setDataType(ValueDataType.UINT_16);
            // Raw 0, 1 and 2 are none, odd and even parity; the stop-bit set below uses raw 0 and
            // 1 for one and two stop bits.
            serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"),ValueRawData.instantiateUnsigned16(0),1));
            serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"),ValueRawData.instantiateUnsigned16(1),2));
            serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"),ValueRawData.instantiateUnsigned16(2),3));

            getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);
        }
        {
            //Serial Stop Bit:
            serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
            serialStopBitSet.setDataType(ValueDataType.UINT_16);
            serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0),1));
            serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1),2));

            getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);
        }
    }


    /**
     * Only the communication rules are defined here.
     */
    @Override
    protected void defineParameterVisibilityRules(){

        defineCommunicationsRelatedVisibilityRules();

    }
    @Override
    protected void defineMeasurementVisibilityRules(){

    }
    /**
     * Holding registers are defined before input registers; the option-set fields that the
     * holding-register builders read must already be set.
     */
    @Override
    protected void defineRegisters(){

        defineHoldingRegisters();
        defineInputRegisters();

    }


    /**
     * Adds five rules, one for each static network field, each tying that field's visibility to
     * DHCP_ENABLED equalling raw 0, the DHCP_DISABLED_SELECTION value. Each builder targets its
     * parameter by the identifier text used in defineEthernetSettings, and build() produces the
     * rule stored in the device value collection. The DHCP parameter itself gets no rule here.
     */
    private void defineCommunicationsRelatedVisibilityRules() {
        //Static IPv4:
        {
            // The address rule uses the IPV4_ADDRESS_MANUAL constant while the other four pass
            // strings, which matches how each identifier was created.
            ParameterVisibilityRuleBuilder ipv4AddressVisibilityRule = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
            // The comparison target is a new identifier carrying the DHCP_ENABLED string, not the
            // instance created in defineEthernetSettings.
            ParameterValueCompareVisibilitySubRule dhcpDisabledSubRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                    ValueRawData.instantiateUnsigned16(0));
            ipv4AddressVisibilityRule.addRule(dhcpDisabledSubRule);
            getDeviceValueCollection().addVisibilityRule(ipv4AddressVisibilityRule.build());
        }

        //Static SUBNET:
        {
            // This string must equal the mask identifier text given in defineEthernetSettings.
            ParameterVisibilityRuleBuilder ipv4AddressVisibilityRule = new ParameterVisibilityRuleBuilder("IPV4_MASK");
            ParameterValueCompareVisibilitySubRule dhcpDisabledSubRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                    ValueRawData.instantiateUnsigned16(0));
            ipv4AddressVisibilityRule.addRule(dhcpDisabledSubRule);
            getDeviceValueCollection().addVisibilityRule(ipv4AddressVisibilityRule.build());
        }

        //Static Gateway:
        {
            ParameterVisibilityRuleBuilder ipv4AddressVisibilityRule = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
            ParameterValueCompareVisibilitySubRule dhcpDisabledSubRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                    ValueRawData.instantiateUnsigned16(0));
            ipv4AddressVisibilityRule.addRule(dhcpDisabledSubRule);
            getDeviceValueCollection().addVisibilityRule(ipv4AddressVisibilityRule.build());
        }



        //Static DNS 1:
        {
            // DNS 1 and DNS 2 get separate rules with the same DHCP condition as the address, mask
            // and gateway.
            ParameterVisibilityRuleBuilder ipv4AddressVisibilityRule = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
            ParameterValueCompareVisibilitySubRule dhcpDisabledSubRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                    ValueRawData.instantiateUnsigned16(0));
            ipv4AddressVisibilityRule.addRule(dhcpDisabledSubRule);
            getDeviceValueCollection().addVisibilityRule(ipv4AddressVisibilityRule.build());
        }



        //Static DNS 2:
        {
            ParameterVisibilityRuleBuilder ipv4AddressVisibilityRule = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
            ParameterValueCompareVisibilitySubRule dhcpDisabledSubRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                    ValueRawData.instantiateUnsigned16(0));
            ipv4AddressVisibilityRule.addRule(dhcpDisabledSubRule);
            getDeviceValueCollection().addVisibilityRule(ipv4AddressVisibilityRule.build());
        }
    }



}
