/*
 * Declares the BMS and BACnet communication settings of a device as twelve configuration
 * parameters in holding registers 21 to 34, with their option sets and visibility rules.
 * defineOptionSets builds five option sets and keeps them in fields.
 * defineBmsCommunicationSettingsGroup later binds those fields to the enumerated parameters, so
 * the sets must exist before registers are defined; ModbusMapDescription decides the order in
 * which these overridden hooks run. defineRegisters creates each parameter with its range, default
 * and reboot flag, collects the identifiers and wraps them in one parameter group.
 * defineParameterVisibilityRules makes the visibility of those and other parameters depend on the
 * raw value of BMS_COMM_MODE in register 27.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.bacnet;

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
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * The option-set fields are the only state this class keeps. Everything else is passed to the
 * value store, value collection and value handler reached through the inherited getters.
 */
public class ProximaCUBACNetModbusMap_May2019 extends ModbusMapDescription {

    /**
     * defineOptionSets assigns these fields and defineBmsCommunicationSettingsGroup reads them.
     * Each is null until defineOptionSets has run, so defining registers depends on the option
     * sets being defined first.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet bmsCommunicationModeSet;
    private ValueOptionSet mstpBaudRateSet;
    private ValueOptionSet mstpParityBitSet;
    private ValueOptionSet mstpStopBitsSet;

    @Override
    protected void defineMeasurementVisibilityRules() {
        // No measurements defined
    }

    /**
     * Registers come only from the one BACnet settings group, and this map defines no other
     * register type.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
    }

    private void defineHoldingRegisters() {
        defineBACnetParameters();
    }

    @Override
    protected void defineScreenCombinations() {
    }

    /**
     * Each set is stored both in a field and in the value store. An option pairs an identifier
     * with its raw register value and a third number. That number equals the raw value in
     * DISABLED_ENABLED_SET and is one higher in the four UINT_16 sets: for example, SPD_9600 has
     * raw 0 with 1, and SPD_115200 has raw 5 with 6.
     */
    @Override
    protected void defineOptionSets() {

        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // This set is SINT_16, unlike the four others, so the BN_FD_ENA default is built with
        // instantiateSigned16 to match it.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        bmsCommunicationModeSet = new ValueOptionSet("BMS_COMMUNICATION_MODE_SET");
        // The raw values 0, 1 and 2 are what the GREATER_THAN and EQUALS sub-rules compare
        // against. Renumbering them changes which parameters are shown in each mode.
        bmsCommunicationModeSet.setDataType(ValueDataType.UINT_16);
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_MB_ETH_MB"), ValueRawData.instantiateUnsigned16(0), 1));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_MB_ETH_MBBN"), ValueRawData.instantiateUnsigned16(1), 2));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_BN_ETH_MB"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(bmsCommunicationModeSet);

        mstpBaudRateSet = new ValueOptionSet("BACNET_MSTP_BAUD_RATE_SET");
        mstpBaudRateSet.setDataType(ValueDataType.UINT_16);
        // The raw value is an index, not the speed itself. The BN_MSTP_BAUD_RATE default of raw 2
        // selects SPD_38400.
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_19200"), ValueRawData.instantiateUnsigned16(1), 2));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_38400"), ValueRawData.instantiateUnsigned16(2), 3));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_57600"), ValueRawData.instantiateUnsigned16(3), 4));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_76800"), ValueRawData.instantiateUnsigned16(4), 5));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpBaudRateSet);

        mstpParityBitSet = new ValueOptionSet("BACNET_MSTP_PARITY_BIT_SET");
        mstpParityBitSet.setDataType(ValueDataType.UINT_16);
        // The BN_MSTP_PARITY default of raw 0 selects NONE.
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpParityBitSet);

        mstpStopBitsSet = new ValueOptionSet("BACNET_MSTP_STOP_BITS_SET");
        mstpStopBitsSet.setDataType(ValueDataType.UINT_16);
        // The BN_MSTP_STOP default of raw 0 selects STOPBITS_1.
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpStopBitsSet);
    }

    /**
     * Only parameter visibility rules are defined, and every rule compares against BMS_COMM_MODE.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineBACnetParameterVisibilityRules();
    }

    private void defineBACnetParameterVisibilityRules() {
        // Eleven parameter identifiers share one visibility condition and each gets its own rule.
        // The identifiers are used exactly as written here.
        List<ValueTypeIdentifier> alarmValueIdentifiers = new ArrayList<>();

        alarmValueIdentifiers.add(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));

        alarmValueIdentifiers.add(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));

        alarmValueIdentifiers.add(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        alarmValueIdentifiers.add(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        // A fresh sub-rule is built on each pass and each rule holds exactly one. The parameter
        // therefore depends only on BMS_COMM_MODE being above raw 0, which means raw 1 or 2. Under
        // the default raw 0 the condition does not hold.
        for (ValueTypeIdentifier valueIdentifier : alarmValueIdentifiers) {
            ParameterVisibilityRule rule = new ParameterVisibilityRule(valueIdentifier);

            ParameterValueCompareVisibilitySubRule bmsModeVisibilitySubRule = new ParameterValueCompareVisibilitySubRule(
                    new ValueTypeIdentifier("BMS_COMM_MODE"),
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                    ValueRawData.instantiateUnsigned16(0)
            );

            rule.addVisibilitySubRule(bmsModeVisibilitySubRule);

            // These rules go straight into the device value collection, whereas
            // bmsEnabledVisibilityRule goes through ParameterVisibilityRuleBuilder.
            getDeviceValueCollection().addVisibilityRule(rule);
        }
        // Called last, so both kinds of rule are registered within the single
        // defineParameterVisibilityRules hook.
        bmsEnabledVisibilityRule();
    }

    /**
     * Registers one rule for each of the eleven BN_ parameters. Each rule is built from the
     * parameter's identifier string and one or two of the sub-rules created below. BMS_COMM_MODE
     * gets no rule in this class.
     */
    private void bmsEnabledVisibilityRule() {
        // Raw 0 is RS_MB_ETH_MB, so this holds for every other mode.
        ParameterValueCompareVisibilitySubRule bmsModeAboveZero = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                ValueRawData.instantiateUnsigned16(0)
        );

        // Matches raw 1, which is RS_MB_ETH_MBBN in bmsCommunicationModeSet. This one object is
        // reused by six builders.
        ParameterValueCompareVisibilitySubRule RSIF = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(1)
        );

        // Matches raw 2, which is RS_BN_ETH_MB. Under the default mode of raw 0 neither this nor
        // RSIF matches, so no BN_ rule below has a matching sub-rule until the mode is changed.
        ParameterValueCompareVisibilitySubRule RS485 = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(2)
        );

        // Device instance, network number and MAC address get both RSIF and RS485. Max masters,
        // info frames and the MS/TP serial settings get RS485 only. The foreign-device settings
        // get RSIF only, since only mode 1 runs BACnet on Ethernet. How a builder's sub-rules
        // combine is decided by ParameterVisibilityRuleBuilder.
        ParameterVisibilityRuleBuilder visibilityRuleBuilder1 = new ParameterVisibilityRuleBuilder("BN_DEVICE_INSTANCE");
        visibilityRuleBuilder1.addRule(RSIF);
        visibilityRuleBuilder1.addRule(RS485);
        // build() is called once per builder, and its result is added to the collection right
        // away.
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder1.build());

        // The string handed to each builder names the parameter by the identifier created in
        // defineBmsCommunicationSettingsGroup. Here that is BN_NETWORK_NUMBER in register 23, so
        // the two spellings must stay identical.
        ParameterVisibilityRuleBuilder visibilityRuleBuilder2 = new ParameterVisibilityRuleBuilder("BN_NETWORK_NUMBER");
        visibilityRuleBuilder2.addRule(RSIF);
        visibilityRuleBuilder2.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder2.build());

        ParameterVisibilityRuleBuilder visibilityRuleBuilder3 = new ParameterVisibilityRuleBuilder("BN_MAC_ADDRESS");
        visibilityRuleBuilder3.addRule(RSIF);
        visibilityRuleBuilder3.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder3.build());

        // BN_MAX_MASTERS depends only on raw 2.
        ParameterVisibilityRuleBuilder visibilityRuleBuilder4 = new ParameterVisibilityRuleBuilder("BN_MAX_MASTERS");
        visibilityRuleBuilder4.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder4.build());

        ParameterVisibilityRuleBuilder visibilityRuleBuilder5 = new ParameterVisibilityRuleBuilder("BN_MAX_INFOFRAMES");
        visibilityRuleBuilder5.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder5.build());

        // The three foreign-device parameters in registers 28 to 31 (BN_FD_ENA,
        // BN_FD_BBMD_IPV4_ADDR and BN_FD_PORT) each get the single RSIF sub-rule.
        ParameterVisibilityRuleBuilder visibilityRuleBuilder6 = new ParameterVisibilityRuleBuilder("BN_FD_ENA");
        visibilityRuleBuilder6.addRule(RSIF);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder6.build());

        ParameterVisibilityRuleBuilder visibilityRuleBuilder7 = new ParameterVisibilityRuleBuilder("BN_FD_BBMD_IPV4_ADDR");
        visibilityRuleBuilder7.addRule(RSIF);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder7.build());

        ParameterVisibilityRuleBuilder visibilityRuleBuilder8 = new ParameterVisibilityRuleBuilder("BN_FD_PORT");
        visibilityRuleBuilder8.addRule(RSIF);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder8.build());

        // Registers 32 to 34 each hold an index into their option set, not the baud rate, parity
        // or stop-bit count itself.
        ParameterVisibilityRuleBuilder visibilityRuleBuilder9 = new ParameterVisibilityRuleBuilder("BN_MSTP_BAUD_RATE");
        visibilityRuleBuilder9.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder9.build());

        ParameterVisibilityRuleBuilder visibilityRuleBuilder10 = new ParameterVisibilityRuleBuilder("BN_MSTP_PARITY");
        visibilityRuleBuilder10.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder10.build());

        ParameterVisibilityRuleBuilder visibilityRuleBuilder11 = new ParameterVisibilityRuleBuilder("BN_MSTP_STOP");
        visibilityRuleBuilder11.addRule(RS485);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder11.build());
    }

    /**
     * Builds every parameter first and then groups the returned identifiers. The group receives
     * only identifiers, because the parameters themselves are registered inside
     * defineBmsCommunicationSettingsGroup.
     */
    private void defineBACnetParameters() {
        List<ValueTypeIdentifier> bnCommunicationSettings = defineBmsCommunicationSettingsGroup();

        ValueTypeIdentifier parameterGroupIdentifier = new ValueTypeIdentifier("BMS_COMMUNICATION_SETTINGS_GROUP");

        // The group uses the same COMMUNICATIONS_CONF_PARAMETER specifier type as every parameter
        // it lists.
        ValueIOSpecifier groupingIOIdentifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition bnCommunicationSettingsGroup = new ParameterGroupDefinition(groupingIOIdentifier, parameterGroupIdentifier);

        // The group has list priority 3. The parameters inside carry their own priorities of 2, 3
        // or 4, and BMS_COMM_MODE gets none in this class.
        bnCommunicationSettingsGroup.setListDisplayPriority(3);
        // Items are added in the order of the returned list, which follows register order from 21
        // to 34.
        bnCommunicationSettingsGroup.addItems(bnCommunicationSettings);

        getDeviceValueHandler().addParameterGroup(bnCommunicationSettingsGroup);
    }

    /**
     * Defines the twelve parameters in register order and returns their identifiers in that order.
     * Numeric values are built as a BasicDeviceValueType with an explicit range and wrapped in a
     * DeviceValue. Each then gets a default, a display priority and the reboot flag, and is
     * registered with addParameterDefinition using one address, or two for UINT_32. Enumerated
     * values go through addOptionSetHoldingRegister, which takes a register number, an option set
     * and a default raw value and returns the DeviceValue for further settings. Every parameter
     * here is marked as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineBmsCommunicationSettingsGroup() {
        List<ValueTypeIdentifier> parameterGroup = new ArrayList<>();
        // 32-bit values span two consecutive holding registers
        ModbusAddress holdReg21Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(21));
        ModbusAddress holdReg22Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(22));
        ValueTypeIdentifier bnInstanceIdentifier = new ValueTypeIdentifier("BN_DEVICE_INSTANCE");
        // The upper bound 4194302 is the largest BACnet device instance number, since 2^22 - 1 is
        // the reserved wildcard instance. Because this exceeds 16 bits, the value takes registers
        // 21 and 22.
        BasicDeviceValueType bnInstanceType = BasicDeviceValueType.instatiateWithExplicitRange(bnInstanceIdentifier, ValueDataType.UINT_32, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4194302)));
        ValueIOSpecifier bnInstanceIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnInstance = new DeviceValue(bnInstanceIoSpecifier, bnInstanceType);
        // The default of 10000 lies inside 0 to 4194302. It is built with instantiateUnsigned32 to
        // match the UINT_32 data type.
        bnInstance.setDefaultValue(ValueRawData.instantiateUnsigned32(10000));
        bnInstance.setListDisplayPriority(2);
        bnInstance.setRequiresReboot();
        // The two addresses are passed as 21 then 22. Which register carries which half of the
        // value is decided by addParameterDefinition.
        addParameterDefinition(bnInstance, holdReg21Address, holdReg22Address);
        parameterGroup.add(bnInstanceIdentifier);
        ModbusAddress holdReg23Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(23));
        ValueTypeIdentifier bnNetworkNumberIdentifier = new ValueTypeIdentifier("BN_NETWORK_NUMBER");
        // The range 1 to 65534 leaves out 0 and 65535, the two ends of the unsigned 16-bit range.
        // The default of 1 is the lowest allowed value.
        BasicDeviceValueType bnNetworkNumberType = BasicDeviceValueType.instatiateWithExplicitRange(bnNetworkNumberIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(65534)));
        ValueIOSpecifier bnNetworkNumberIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnNetworkNumber = new DeviceValue(bnNetworkNumberIoSpecifier, bnNetworkNumberType);
        bnNetworkNumber.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bnNetworkNumber.setListDisplayPriority(2);
        bnNetworkNumber.setRequiresReboot();
        addParameterDefinition(bnNetworkNumber, holdReg23Address);
        parameterGroup.add(bnNetworkNumberIdentifier);
        ModbusAddress holdReg24Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(24));
        ValueTypeIdentifier bnMacAddressIdentifier = new ValueTypeIdentifier("BN_MAC_ADDRESS");
        // Range 0 to 127 with default 1. Unlike the network number, 0 is allowed here.
        BasicDeviceValueType bnMacAddressType = BasicDeviceValueType.instatiateWithExplicitRange(bnMacAddressIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(127)));
        ValueIOSpecifier bnMacAddressIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnMacAddress = new DeviceValue(bnMacAddressIoSpecifier, bnMacAddressType);
        bnMacAddress.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bnMacAddress.setListDisplayPriority(2);
        bnMacAddress.setRequiresReboot();
        addParameterDefinition(bnMacAddress, holdReg24Address);
        parameterGroup.add(bnMacAddressIdentifier);
        ModbusAddress holdReg25Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(25));
        ValueTypeIdentifier bnMaxMastersIdentifier = new ValueTypeIdentifier("BN_MAX_MASTERS");
        // Range 1 to 127, and the default of 127 sits at the top of that range.
        BasicDeviceValueType bnMaxMastersType = BasicDeviceValueType.instatiateWithExplicitRange(bnMaxMastersIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(127)));
        ValueIOSpecifier bnMaxMastersIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnMaxMasters = new DeviceValue(bnMaxMastersIoSpecifier, bnMaxMastersType);
        bnMaxMasters.setDefaultValue(ValueRawData.instantiateUnsigned16(127));
        bnMaxMasters.setListDisplayPriority(2);
        bnMaxMasters.setRequiresReboot();
        addParameterDefinition(bnMaxMasters, holdReg25Address);
        parameterGroup.add(bnMaxMastersIdentifier);
        ModbusAddress holdReg26Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));
        ValueTypeIdentifier bnMaxInfFramesIdentifier = new ValueTypeIdentifier("BN_MAX_INFOFRAMES");
        // Range 1 to 255 with default 20.
        BasicDeviceValueType bnMaxInfFramesType = BasicDeviceValueType.instatiateWithExplicitRange(bnMaxInfFramesIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(255)));
        ValueIOSpecifier bnMaxInfFramesIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnMaxInfFrames = new DeviceValue(bnMaxInfFramesIoSpecifier, bnMaxInfFramesType);
        bnMaxInfFrames.setDefaultValue(ValueRawData.instantiateUnsigned16(20));
        bnMaxInfFrames.setListDisplayPriority(2);
        bnMaxInfFrames.setRequiresReboot();
        addParameterDefinition(bnMaxInfFrames, holdReg26Address);
        parameterGroup.add(bnMaxInfFramesIdentifier);
        ValueTypeIdentifier bmsCommModeIdentifier = new ValueTypeIdentifier("BMS_COMM_MODE");
        // BMS_COMM_MODE in register 27 is the selector that every visibility rule in this class
        // compares against. Its default of raw 0 (RS_MB_ETH_MB) leaves every BN_ parameter with no
        // matching sub-rule. setRequiresReboot is chained on the returned value, and no display
        // priority is set.
        addOptionSetHoldingRegister(27,
                bmsCommModeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                bmsCommunicationModeSet,
                ValueRawData.instantiateUnsigned16(0))
                .setRequiresReboot();
        parameterGroup.add(bmsCommModeIdentifier);
        ValueTypeIdentifier bnFdEnaIdentifier = new ValueTypeIdentifier("BN_FD_ENA");
        // The default is built as a signed 16-bit value to match the SINT_16
        // disabledEnabledOptionSet. Raw 0 is OPTION_DISABLED.
        DeviceValue bnFdEna = addOptionSetHoldingRegister(28,
                bnFdEnaIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                disabledEnabledOptionSet,
                ValueRawData.instantiateSigned16(0));
        // Priority 4 is shared by the three foreign-device parameters in registers 28 to 31.
        bnFdEna.setListDisplayPriority(4);
        bnFdEna.setRequiresReboot();
        parameterGroup.add(bnFdEnaIdentifier);
        ModbusAddress holdReg29Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(29));
        ModbusAddress holdReg30Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));
        ValueTypeIdentifier bnFdBbmdIdentifier = new ValueTypeIdentifier("BN_FD_BBMD_IPV4_ADDR");
        // Stored as UINT_32 across registers 29 and 30 and presented as an IP address. The range 0
        // to 4294967295 (2^32 - 1) covers every 32-bit value, so the range itself rejects no
        // value, and the default of 0 is allowed.
        BasicDeviceValueType bnFdBbmdType = BasicDeviceValueType.instatiateWithExplicitRange(bnFdBbmdIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
        ValueIOSpecifier bnFdBbmdIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnFdBbmd = new DeviceValue(bnFdBbmdIoSpecifier, bnFdBbmdType);
        bnFdBbmd.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
        bnFdBbmd.setListDisplayPriority(4);
        bnFdBbmd.setRequiresReboot();
        addParameterDefinition(bnFdBbmd, holdReg29Address, holdReg30Address);
        parameterGroup.add(bnFdBbmdIdentifier);
        ModbusAddress holdReg31Address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));
        ValueTypeIdentifier bnFdPortIdentifier = new ValueTypeIdentifier("BN_FD_PORT");
        // Uses the full 16-bit range of 0 to 65535. The default of 47808 is the well-known
        // BACnet/IP UDP port.
        BasicDeviceValueType bnFdPortType = BasicDeviceValueType.instatiateWithExplicitRange(bnFdPortIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)));
        ValueIOSpecifier bnFdPortIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bnFdPort = new DeviceValue(bnFdPortIoSpecifier, bnFdPortType);
        bnFdPort.setDefaultValue(ValueRawData.instantiateUnsigned16(47808));
        bnFdPort.setListDisplayPriority(4);
        bnFdPort.setRequiresReboot();
        addParameterDefinition(bnFdPort, holdReg31Address);
        parameterGroup.add(bnFdPortIdentifier);
        ValueTypeIdentifier bnMstpBaudRateIdentifier = new ValueTypeIdentifier("BN_MSTP_BAUD_RATE");
        // The default of raw 2 selects SPD_38400 in mstpBaudRateSet.
        DeviceValue bnMstpBaudRate = addOptionSetHoldingRegister(32,
                bnMstpBaudRateIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                mstpBaudRateSet,
                ValueRawData.instantiateUnsigned16(2));
        // Priority 3 is shared by the three MS/TP serial settings in registers 32 to 34.
        bnMstpBaudRate.setListDisplayPriority(3);
        bnMstpBaudRate.setRequiresReboot();
        parameterGroup.add(bnMstpBaudRateIdentifier);
        ValueTypeIdentifier bnMstpParITyIdentifier = new ValueTypeIdentifier("BN_MSTP_PARITY");
        // The default of raw 0 selects NONE in mstpParityBitSet.
        DeviceValue bnMstpParity = addOptionSetHoldingRegister(33,
                bnMstpParITyIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                mstpParityBitSet,
                ValueRawData.instantiateUnsigned16(0));
        bnMstpParity.setListDisplayPriority(3);
        bnMstpParity.setRequiresReboot();
        parameterGroup.add(bnMstpParITyIdentifier);
        ValueTypeIdentifier bnMstpStopIdentifier = new ValueTypeIdentifier("BN_MSTP_STOP");
        // The default of raw 0 selects STOPBITS_1. This is the last register, 34, in the block.
        DeviceValue bnMstpStop = addOptionSetHoldingRegister(34,
                bnMstpStopIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                mstpStopBitsSet,
                ValueRawData.instantiateUnsigned16(0));
        bnMstpStop.setListDisplayPriority(3);
        bnMstpStop.setRequiresReboot();
        parameterGroup.add(bnMstpStopIdentifier);
        // The list holds twelve identifiers, one per parameter, and their order becomes the
        // group's item order.
        return parameterGroup;
    }
}
