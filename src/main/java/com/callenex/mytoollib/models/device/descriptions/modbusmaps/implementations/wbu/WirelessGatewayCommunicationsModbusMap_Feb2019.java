/*
 * Describes the Modbus register map of a gateway's communication settings for the surrounding
 * device-description framework. It builds four option sets, defines configurable holding-register
 * parameters and read-only input-register status values, and attaches visibility rules that show
 * the manual IPv4 fields only while DHCP is off. The option-set fields are filled in
 * defineOptionSets and read later by defineEthernetSettings and defineRs485Settings, so option
 * sets must exist before registers are defined. defineRegisters handles holding registers first
 * (device name, Ethernet group, RS-485 group, Bluetooth flag) and input registers second (status
 * bit fields and the live IPv4 values). The visibility rules find the parameters built in the
 * register methods by matching their identifiers.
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
 * Each override fills one part of the description that the base class collects. The two empty
 * overrides mean this map adds no measurement visibility rules and no screen combinations.
 */
public class WirelessGatewayCommunicationsModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * These option sets are shared between definition steps. defineOptionSets creates them and
     * registers them with the value store, and they are then passed by reference to
     * addOptionSetHoldingRegister. Each one stays null until defineOptionSets has run, so every
     * register that uses one depends on that call order.
     */
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;


    /**
     * Only the communication-related rules exist. They refer to parameters by identifier, so they
     * act on IPV4_ADDRESS_MANUAL and on the IPV4_MASK, IPV4_GATEWAY, IPV4_DNS1 and IPV4_DNS2
     * values created in defineEthernetSettings.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineCommunicationsRelatedVisibilityRules();
    }

    /**
     * Left empty. Every value this map defines is either a configuration parameter or a status
     * register, and the only rules come from defineParameterVisibilityRules.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {}


    /**
     * Each set maps a 16-bit raw register value to a named selection and is added to the value
     * store right after it is built. As a result, the store holds all four sets before any
     * register definition refers to them.
     */
    @Override
    protected void defineOptionSets() {

        //DHCP_ENABLED
        this.dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        this.dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 means DHCP off and raw 1 means on. dhcpDisabledRule compares against raw 0, so
        // changing these raw values would also require changing that rule.
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));

        getDeviceValueHandler().getValueStore().addOptionSet(this.dhcpEnabledSet);

        //BAUD_RATE
        this.serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // The register holds an index, not the baud rate itself: raw 3, for example, selects
        // BAUDRATE_38400. Raw values run from 0 to 5, while the third argument runs from 1 to 6,
        // one higher than the raw value in each option.
        this.serialSpeedSet.setDataType(ValueDataType.UINT_16);
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));

        getDeviceValueHandler().getValueStore().addOptionSet(this.serialSpeedSet);

        //SERIAL_PAIRITY
        this.serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        // Uses the same index scheme as the speed set: raw 0, 1 and 2 select no, odd and even
        // parity, and the third argument is again the raw value plus one.
        this.serialParitySet.setDataType(ValueDataType.UINT_16);
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(this.serialParitySet);


            //STOP_BIT
        this.serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        // Raw 0 selects one stop bit and raw 1 selects two. The RS-485 stop-bit parameter defaults
        // to raw 0.
        this.serialStopBitSet.setDataType(ValueDataType.UINT_16);
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(this.serialStopBitSet);

    }

    @Override
    protected void defineScreenCombinations() {

    }

    /**
     * defineHoldingRegisters reads the option-set fields, so whatever calls this method must
     * already have run defineOptionSets. defineInputRegisters uses none of those fields.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
        defineInputRegisters();
    }

// ********************************************* Private fuggvenyek ****************************************************

    private void defineCommunicationParameters() {

        // Sixteen consecutive holding registers, 9900 to 9915, carry the device name. Modbus
        // registers are 16 bits wide, so together they hold 32 bytes, which matches the upper
        // bound of 32 in the name's STRING_LENGTH range below.
        List<ModbusAddress> specifierAddr = new ArrayList<>();
        for(int i=0;i<16;i++ ) {
            specifierAddr.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900+i)));
        }


        //DEVICE_NAME
        BasicDeviceValueType deviceNameType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));

        DeviceValue deviceName = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), deviceNameType);
        // The default is 14 characters long, well inside the 0 to 32 length range, so it passes
        // the range check.
        deviceName.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // A priority of -2 is the lowest value set in this map. It is below DHCP_ENABLED at -1 and
        // the two groups at 1 and 2.
        deviceName.setListDisplayPriority(-2);

        // Unlike the Ethernet and RS-485 parameters, the device name is not marked as requiring a
        // reboot and is not put in any group.
        addParameterDefinition(deviceName, specifierAddr);

        //*** ETHERNET RELATED PARAMETERS
        List<ValueTypeIdentifier> ethernetSettingsElements = defineEthernetSettings();

        // defineEthernetSettings registers each parameter itself and returns only their
        // identifiers, in definition order. This group takes those identifiers as its items, so a
        // parameter added there joins the group automatically.
        ValueTypeIdentifier ethernertSettingCollectionID = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
        ParameterGroupDefinition ethernertSettingCollection = new ParameterGroupDefinition(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), ethernertSettingCollectionID);

        // Priority 1 places this group between the device name at -2 and the RS-485 group at 2 in
        // relative order.
        ethernertSettingCollection.setListDisplayPriority(1);
        ethernertSettingCollection.addItems(ethernetSettingsElements);

        getDeviceValueHandler().addParameterGroup(ethernertSettingCollection);

        //*** RS485 RELATED PARAMETERS
        List<ValueTypeIdentifier> rs485SettingsElements = defineRs485Settings();

        // Built the same way as the Ethernet group. defineRs485Settings needs serialSpeedSet,
        // serialParitySet and serialStopBitSet to be non-null by this point.
        ValueTypeIdentifier rs485SettingCollectionID = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ParameterGroupDefinition rs485SettingCollection = new ParameterGroupDefinition(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), rs485SettingCollectionID);

        rs485SettingCollection.setListDisplayPriority(2);
        rs485SettingCollection.addItems(rs485SettingsElements);

        getDeviceValueHandler().addParameterGroup(rs485SettingCollection);

        //BLUETOOTH_ENABLED
        ModbusAddress bluetoothAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        // Holding register 20 holds a 0/1 flag that defaults to 1 and is hidden. It belongs to no
        // group and, unlike the network settings, is not marked as requiring a reboot.
        BasicDeviceValueType bluetoothEnabledType = BasicDeviceValueType.
                instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));

        DeviceValue bluetoothEnabled = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), bluetoothEnabledType);
        bluetoothEnabled.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bluetoothEnabled.setHidden(true);

        addParameterDefinition(bluetoothEnabled, bluetoothAddr);
    }

    private void defineCommunicationsRelatedVisibilityRules() {
        ParameterValueCompareVisibilitySubRule dhcpDisabledRule = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0)); //DHCP = 0, ha nincs bekapcsolva

        //IPV4 ADDRESS - ha DHCP_ENABLED = 0; azaz a lathatosagi szabaly teljesul, a parameter lathato leszin
        ParameterVisibilityRuleBuilder ipv4addressRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        // One sub-rule instance is shared by all five builders here. It holds when DHCP_ENABLED
        // reads raw 0, and each manual IPv4 field is visible only while it holds. The default DHCP
        // value of 0 therefore makes the manual fields visible at first.
        ipv4addressRuleBuilder.addRule(dhcpDisabledRule);
        getDeviceValueCollection().addVisibilityRule(ipv4addressRuleBuilder.build());

        //IPV4 MASK
        ParameterVisibilityRuleBuilder ipv4MaskRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        // The remaining builders take the identifier as a plain string. For the rule to reach its
        // parameter, that string must equal the one passed to new ValueTypeIdentifier in
        // defineEthernetSettings.
        ipv4MaskRuleBuilder.addRule(dhcpDisabledRule);
        getDeviceValueCollection().addVisibilityRule(ipv4MaskRuleBuilder.build());

        //IPV4 GATEWAY
        ParameterVisibilityRuleBuilder ipv4GwRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        ipv4GwRuleBuilder.addRule(dhcpDisabledRule);
        getDeviceValueCollection().addVisibilityRule(ipv4GwRuleBuilder.build());

        //IPV4 DNS1
        ParameterVisibilityRuleBuilder ipv4DNS1RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        ipv4DNS1RuleBuilder.addRule(dhcpDisabledRule);
        getDeviceValueCollection().addVisibilityRule(ipv4DNS1RuleBuilder.build());

        //IPV4 DNS2
        ParameterVisibilityRuleBuilder ipv4DNS2RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        // When DHCP is set to raw 1, all five manual fields are hidden together because they share
        // dhcpDisabledRule.
        ipv4DNS2RuleBuilder.addRule(dhcpDisabledRule);
        getDeviceValueCollection().addVisibilityRule(ipv4DNS2RuleBuilder.build());
    }

    /**
     * Defines the six Ethernet parameters on holding registers 0 to 10 and returns their
     * identifiers in definition order for the group. Five 32-bit IPv4 values sit on register pairs
     * 0-1, 2-3, 4-5, 6-7 and 8-9, and the DHCP option sits on register 10. Every one of them is
     * marked as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings() {
        List<ValueTypeIdentifier> ethernetSettings = new ArrayList<>();

        //IPV4_ADDRESS
        ModbusAddress ip1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
        // A 32-bit value spans two 16-bit holding registers, so each IPv4 parameter is given a
        // pair of addresses, here 0 and 1. Which register carries the high half is not decided in
        // this method.
        ModbusAddress ip2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));

        ValueTypeIdentifier ipaddressTypeId = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;

        // The range 0 to 4294967295 is the full unsigned 32-bit span, 2^32 - 1, so any dotted
        // address is accepted. The same range is repeated for every IPv4 value in this file.
        BasicDeviceValueType ipAddrType = BasicDeviceValueType.instatiateWithExplicitRange(ipaddressTypeId,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));

        ValueIOSpecifier ipSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue ipaddress = new DeviceValue(ipSpecifier, ipAddrType);
        // Packs the dotted address with the first octet in the top byte: 192*16777216 + 168*65536
        // + 1*256 + 1 = 3232235777, which is 192.168.1.1. The casts to long are needed because
        // 192*16777216 = 3221225472 is above the int maximum of 2147483647 and would overflow in
        // int arithmetic.
        ipaddress.setDefaultValue(ValueRawData.instantiateUnsigned32((long)192 * 16777216l + (long)168 * 65536l + (long)1 * 256l + (long)1));
        ipaddress.setRequiresReboot();

        addParameterDefinition(ipaddress, ip1, ip2);

        ethernetSettings.add(ipaddressTypeId);

        //IPV4_MASK
        ModbusAddress mask1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
        ModbusAddress mask2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));

        ValueTypeIdentifier maskTypeId = new ValueTypeIdentifier("IPV4_MASK");

        BasicDeviceValueType maskType = BasicDeviceValueType.instatiateWithExplicitRange(maskTypeId,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));

        ValueIOSpecifier maskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue maskValue = new DeviceValue(maskSpecifier, maskType);
        // Uses the same packing: 255*16777216 + 255*65536 + 255*256 + 0 = 4294967040, which is
        // 255.255.255.0. The result is outside the int range, so long arithmetic is required here
        // too.
        maskValue.setDefaultValue(ValueRawData.instantiateUnsigned32((long) 255 * 16777216L + (long) 255 * 65536L + (long) 255 * 256l + 0l));
        maskValue.setRequiresReboot();

        addParameterDefinition(maskValue, mask1, mask2);

        ethernetSettings.add(maskTypeId);

        //IPV4_GATEWAY
        ModbusAddress gw1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
        ModbusAddress gw2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));

        ValueTypeIdentifier gwTypeId = new ValueTypeIdentifier("IPV4_GATEWAY");

        BasicDeviceValueType gwType = BasicDeviceValueType.instatiateWithExplicitRange(gwTypeId,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));

        ValueIOSpecifier gwSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue gwValue = new DeviceValue(gwSpecifier, gwType);
        gwValue.setDefaultValue(ValueRawData.instantiateUnsigned32((long)192 * 16777216l + (long)168 * 65536l + (long)1 * 256l + (long)1));
        gwValue.setRequiresReboot();

        addParameterDefinition(gwValue, gw1, gw2);

        ethernetSettings.add(gwTypeId);

        //IPV4_DNS1
        ModbusAddress dns1_1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
        ModbusAddress dns1_2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));

        ValueTypeIdentifier dns1TypeId = new ValueTypeIdentifier("IPV4_DNS1");

        BasicDeviceValueType dns1Type = BasicDeviceValueType.instatiateWithExplicitRange(dns1TypeId,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));

        ValueIOSpecifier dns1Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dns1Value = new DeviceValue(dns1Specifier, dns1Type);
        // 10*16777216 + 10*65536 + 1*256 + 7 = 168427783, which is 10.10.1.7. This sum fits in an
        // int, but the l suffixes keep it in long arithmetic like the other defaults.
        dns1Value.setDefaultValue(ValueRawData.instantiateUnsigned32(10l * 16777216l + 10l * 65536l + 1l*256l+7l));
        dns1Value.setRequiresReboot();

        addParameterDefinition(dns1Value, dns1_1, dns1_2);

        ethernetSettings.add(dns1TypeId);

        //IPV4_DNS2
        ModbusAddress dns2_1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
        ModbusAddress dns2_2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));

        ValueTypeIdentifier dns2TypeId = new ValueTypeIdentifier("IPV4_DNS2");

        BasicDeviceValueType dns2Type = BasicDeviceValueType.instatiateWithExplicitRange(dns2TypeId,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));

        ValueIOSpecifier dns2Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dns2Value = new DeviceValue(dns2Specifier, dns2Type);
        // Differs from DNS1 only in the last octet: 168427782, which is 10.10.1.6.
        dns2Value.setDefaultValue(ValueRawData.instantiateUnsigned32(10l * 16777216l + 10l * 65536l + 1l*256l+6l));
        dns2Value.setRequiresReboot();

        addParameterDefinition(dns2Value, dns2_1, dns2_2);

        ethernetSettings.add(dns2TypeId);

        //DHCP_ENABLED
        ValueTypeIdentifier dhcpEnabledTypeId = new ValueTypeIdentifier("DHCP_ENABLED");

        // Unlike the IPv4 values, the DHCP flag is created by the inherited
        // addOptionSetHoldingRegister. That method takes register 10, the identifier, a specifier,
        // dhcpEnabledSet and the default raw 0, and returns the DeviceValue so it can be adjusted
        // afterwards. dhcpEnabledSet must already be set, or a null set is passed.
        DeviceValue dhcpEnabled = addOptionSetHoldingRegister(10, dhcpEnabledTypeId,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER) , this.dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        // Only DHCP_ENABLED gets a display priority within the Ethernet group. The IPv4 items set
        // none here.
        dhcpEnabled.setListDisplayPriority(-1);
        dhcpEnabled.setRequiresReboot();

        ethernetSettings.add(dhcpEnabledTypeId);

        return ethernetSettings;
    }

    private void defineHoldingRegisters() {
        defineCommunicationParameters();
    }

    /**
     * Only status values are defined on input registers. In Modbus, the input-register table is
     * read-only, so none of these can be written back.
     */
    private void defineInputRegisters() {
        defineStatusRegisters();
    }

    /**
     * Defines four RS-485 parameters on holding registers 12 to 15 and returns their identifiers
     * in order for the group. Holding register 11 is not assigned anywhere in this map.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {

        List<ValueTypeIdentifier> rs485Settings = new ArrayList<>();

        //BMS_RS485_ADDRESS
        ModbusAddress bms_rs485_address_Addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier rs485addrTypeId = new ValueTypeIdentifier("BMS_RS485_ADDRESS");

        // The range 1 to 247 matches the unicast slave addresses allowed by Modbus, and the
        // default of 1 is the lowest of them.
        BasicDeviceValueType bms_rs485_address_type =  BasicDeviceValueType.instatiateWithExplicitRange(
                rs485addrTypeId, ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));

        DeviceValue rs485address = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), bms_rs485_address_type);
        rs485address.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        rs485address.setRequiresReboot();

        addParameterDefinition(rs485address, bms_rs485_address_Addr);

        rs485Settings.add(rs485addrTypeId);

        //SERIAL_RS485_BAUDRATE
        ValueTypeIdentifier rs485speedTypeId = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The default raw 0 selects BAUDRATE_9600 from serialSpeedSet. In the same way, raw 0
        // gives PARITY_NONE and STOPBITS_1 for the next two registers.
        DeviceValue baudrate = addOptionSetHoldingRegister(13, rs485speedTypeId,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), this.serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
        baudrate.setRequiresReboot();

        rs485Settings.add(rs485speedTypeId);

        //SERIAL_RS485_PARITY
        ValueTypeIdentifier rs485parityTypeId = new ValueTypeIdentifier("BMS_RS485_PARITY");
        DeviceValue parity = addOptionSetHoldingRegister(14, rs485parityTypeId,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), this.serialParitySet, ValueRawData.instantiateUnsigned16(0));

        parity.setRequiresReboot();

        rs485Settings.add(rs485parityTypeId);

        //SERIAL_RS485_STOPBIT
        ValueTypeIdentifier rs485stopBitTypeId = new ValueTypeIdentifier("BMS_RS485_STOP");
        // Register 15 closes the RS-485 block. Any setting added to rs485Settings also joins the
        // RS-485 group, since the returned list feeds addItems.
        DeviceValue stopbits = addOptionSetHoldingRegister(15, rs485stopBitTypeId,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), this.serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
        stopbits.setRequiresReboot();

        rs485Settings.add(rs485stopBitTypeId);

        return rs485Settings;
    }

    /**
     * Defines the read-only values on input registers 0 to 11: two 16-bit bit fields at 0 and 1,
     * followed by five 32-bit IPv4 values on pairs 2-3 through 10-11. Input and holding registers
     * are separate Modbus tables, so these addresses do not clash with holding registers 0 to 11
     * used by the settings.
     */
    private void defineStatusRegisters() {
        //ERROR_REGISTER
        ModbusAddress errorStatusAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));

        // A BIT_FIELD_LENGTH range of 16 to 16 fixes the field at exactly 16 bits, one full
        // register, presented as OPTION_MULTIPLE.
        BasicDeviceValueType errorStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER,
                ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16))
        );

        // The STATUS_REGISTER specifier keeps these values apart from the
        // COMMUNICATIONS_CONF_PARAMETER values. Neither bit field gets a default, unlike the IPv4
        // status values below.
        DeviceValue errorStatus = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), errorStatusType);

        addParameterDefinition(errorStatus, errorStatusAddr);

        //INFORMATION_REGISTER
        ModbusAddress infoStatusAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));

        BasicDeviceValueType infoStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER,
                ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));

        DeviceValue infoStatus = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), infoStatusType);

        addParameterDefinition(infoStatus, infoStatusAddr);

        //IPV4 ADDRESS - STATUS
        ModbusAddress ip1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2));
        ModbusAddress ip2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(3));

        // Uses the STATUS_DHCP identifiers rather than the manual ones. The visibility rules name
        // only the manual identifiers, so these status values are not affected by the DHCP
        // setting.
        BasicDeviceValueType ipStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L))
        );

        DeviceValue ipAddrStatus = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), ipStatusType);
        ipAddrStatus.setDefaultValue(ValueRawData.instantiateUnsigned32(0l));

        addParameterDefinition(ipAddrStatus, ip1, ip2);

        //IPV4 MASK
        ModbusAddress mask1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(4));
        ModbusAddress mask2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(5));

        BasicDeviceValueType mskStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L))
        );

        DeviceValue maskStatus = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), mskStatusType);
        maskStatus.setDefaultValue(ValueRawData.instantiateUnsigned32((long)0));
        addParameterDefinition(maskStatus, mask1, mask2);

        //IPV4 Gateway
        ModbusAddress gw1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(6));
        ModbusAddress gw2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(7));

        BasicDeviceValueType gwStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L))
        );

        DeviceValue gwStatus = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), gwStatusType);
        gwStatus.setDefaultValue(ValueRawData.instantiateUnsigned32((long)0));
        addParameterDefinition(gwStatus, gw1, gw2);

        //IPV4 1st DNS server
        ModbusAddress dns1_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(8));
        ModbusAddress dns1_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9));

        BasicDeviceValueType dns1StatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L))
        );

        DeviceValue dns1Status = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), dns1StatusType);
        dns1Status.setDefaultValue(ValueRawData.instantiateUnsigned32((long)0));
        addParameterDefinition(dns1Status, dns1_1, dns1_2);

        //IPV4 2nd DNS server
        ModbusAddress dns2_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10));
        ModbusAddress dns2_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(11));

        // The last input pair, 10 and 11, mirrors holding registers 8 and 9 used by the IPV4_DNS2
        // setting.
        BasicDeviceValueType dns2StatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L))
        );

        DeviceValue dns2Status = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), dns2StatusType);
        dns2Status.setDefaultValue(ValueRawData.instantiateUnsigned32((long)0));
        addParameterDefinition(dns2Status, dns2_1, dns2_2);
    }
}
