/*
 * Describes one device's BMS communication settings as a Modbus map: it registers option sets,
 * defines holding registers 21 to 35 as communication configuration parameters, and attaches
 * visibility rules keyed on the BMS_COMM_MODE parameter. The base class calls the overridden
 * hooks. defineOptionSets fills the five option-set fields, and
 * defineBmsCommunicationSettingsGroup later passes those fields to addOptionSetHoldingRegister, so
 * option sets must be defined before registers or null sets are handed on. The visibility rules
 * name parameters only by identifier strings, so they stay tied to the register definitions only
 * while those strings match exactly.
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
 * Every hook works by side effect on the value collection and value handler inherited from
 * ModbusMapDescription; no method here returns data to a caller except the group builder, which
 * returns its identifier list.
 */
public class ProximaCUBACNetModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * These five sets are assigned only in defineOptionSets and read only in
     * defineBmsCommunicationSettingsGroup; until the former runs they are null.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet bmsCommunicationModeSet;
    private ValueOptionSet mstpBaudRateSet;
    private ValueOptionSet mstpParityBitSet;
    private ValueOptionSet mstpStopBitsSet;

    /**
     * Registers one rule per COV limit parameter, each showing that parameter only while
     * BMS_COMM_MODE is above 0, then adds the per-setting rules from bmsEnabledVisibilityRule.
     */
    private void defineBACnetParameterVisibilityRules() {
        List<ValueTypeIdentifier> covLimits = new ArrayList<>();

        // Eleven identifiers in three prefixes (IN, OUT, ROU) all get the same treatment, so
        // adding another limit only needs another entry here.
        covLimits.add(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        covLimits.add(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        covLimits.add(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        covLimits.add(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        covLimits.add(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        covLimits.add(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));

        covLimits.add(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        covLimits.add(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));

        covLimits.add(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        covLimits.add(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        covLimits.add(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        for(ValueTypeIdentifier limitType : covLimits) {
            ParameterVisibilityRule limitRule = new ParameterVisibilityRule(limitType);
            // A fresh sub-rule is built on each pass, so no two limit rules share a sub-rule
            // instance. GREATER_THAN 0 hides the limits for raw mode 0 (RS_MB_ETH_MB) and shows
            // them for raw modes 1 and 2.
            ParameterValueCompareVisibilitySubRule subRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"),
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0));
            limitRule.addVisibilitySubRule(subRule);
            getDeviceValueCollection().addVisibilityRule(limitRule);
        }
        // Runs after the loop, so the COV limit rules are added to the collection before the
        // per-setting BACnet rules.
        bmsEnabledVisibilityRule();
    }

    /**
     * The only register source is the BACnet settings group; every register it defines is a
     * holding register.
     */
    private void defineHoldingRegisters() {
        defineBACnetParameters();
    }

    private void defineBACnetParameters() {
        List<ValueTypeIdentifier> items;

        // The group builder both registers each parameter with its Modbus address and returns the
        // identifiers in definition order; that order becomes the group's item order.
        items = defineBmsCommunicationSettingsGroup();

        // The group uses the same COMMUNICATIONS_CONF_PARAMETER specifier as every value inside
        // it.
        ParameterGroupDefinition group = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("BMS_COMMUNICATION_SETTINGS_GROUP"));

        group.setListDisplayPriority(3);
        group.addItems(items);
        // The group is registered only after all its items have been defined by
        // addParameterDefinition.
        getDeviceValueHandler().addParameterGroup(group);
    }

    /**
     * Defines each setting in register order 21 to 35 and returns their identifiers. Two patterns
     * repeat: explicit-range numeric values built as BasicDeviceValueType plus DeviceValue and
     * placed with addParameterDefinition, and option-set values placed through
     * addOptionSetHoldingRegister, which takes a plain register number. Every value is marked
     * setRequiresReboot.
     */
    private List<ValueTypeIdentifier> defineBmsCommunicationSettingsGroup() {
        List<ValueTypeIdentifier> items = new ArrayList<>();

        // These locals are reused for every parameter. start and end are reassigned before each
        // use, and end is only read by the two-register overload.
        ModbusAddress start;
        ModbusAddress end;
        ValueTypeIdentifier typeMark;
        BasicDeviceValueType type;
        DeviceValue value;

        // A UINT_32 value spans two 16-bit holding registers, so start 21 and end 22 are both
        // given to addParameterDefinition.
        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(21));
        end = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(22));

        typeMark = new ValueTypeIdentifier("BN_DEVICE_INSTANCE");
        // The range tops out at 0x3FFFFE, which is 4194302, below the reserved wildcard instance
        // 0x3FFFFF. The default of 10000 lies inside it.
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_32, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0x3FFFFE)));

        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        // The default is given as an unsigned 32-bit raw value, matching the UINT_32 data type
        // above.
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(10000));
        value.setListDisplayPriority(2);
        // Every parameter in this group is flagged setRequiresReboot, so any change here is
        // treated as taking effect only after a restart.
        value.setRequiresReboot();

        addParameterDefinition(value, start, end);
        items.add(typeMark);

        // From here on the single-address overload of addParameterDefinition is used, and end
        // keeps its old value of 22 without being read.
        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(23));

        typeMark = new ValueTypeIdentifier("BN_NETWORK_NUMBER");
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(65534)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        value.setListDisplayPriority(2);
        value.setRequiresReboot();
        addParameterDefinition(value, start);
        items.add(typeMark);

        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(24));

        typeMark = new ValueTypeIdentifier("BN_MAC_ADDRESS");
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(127)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        value.setListDisplayPriority(2);
        value.setRequiresReboot();
        addParameterDefinition(value, start);
        items.add(typeMark);

        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(25));

        typeMark = new ValueTypeIdentifier("BN_MAX_MASTERS");
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(127)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        // The default of 127 equals the top of the 1 to 127 range.
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(127));
        value.setListDisplayPriority(2);
        value.setRequiresReboot();
        addParameterDefinition(value, start);
        items.add(typeMark);

        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));

        typeMark = new ValueTypeIdentifier("BN_MAX_INFOFRAMES");
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(255)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        // The default of 20 lies inside the 1 to 255 range.
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(20));
        value.setListDisplayPriority(2);
        value.setRequiresReboot();
        addParameterDefinition(value, start);
        items.add(typeMark);

        typeMark = new ValueTypeIdentifier("BMS_COMM_MODE");
        // Register 27 drives every visibility rule in this map. The default raw 0 selects
        // RS_MB_ETH_MB, which hides the COV limits and BACnet settings and shows BMS_TCP_SLAVE_ID.
        // No display priority is set here, unlike its neighbours.
        value = addOptionSetHoldingRegister(27, typeMark, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                bmsCommunicationModeSet, ValueRawData.instantiateUnsigned16(0));
        value.setRequiresReboot();
        items.add(typeMark);

        typeMark = new ValueTypeIdentifier("BN_FD_ENA");
        // The default uses instantiateSigned16 because disabledEnabledOptionSet is declared
        // SINT_16; the other option-set defaults use unsigned values to match their UINT_16 sets.
        value = addOptionSetHoldingRegister(28, typeMark, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                disabledEnabledOptionSet, ValueRawData.instantiateSigned16(0));
        value.setListDisplayPriority(4);
        value.setRequiresReboot();
        items.add(typeMark);

        // The BBMD address again spans two registers, so end is reassigned to 30 here.
        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(29));
        end = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));

        typeMark = new ValueTypeIdentifier("BN_FD_BBMD_IPV4_ADDR");
        // IP_ADDRESS presentation shows the same 32-bit number in address form. The L suffix makes
        // 0xFFFFFFFF the long 4294967295 rather than the int -1, so the range covers every IPv4
        // address.
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
        value.setListDisplayPriority(4);
        value.setRequiresReboot();
        addParameterDefinition(value, start, end);
        items.add(typeMark);

        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));

        typeMark = new ValueTypeIdentifier("BN_FD_PORT");
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        // 0xBAC0 is 47808, the standard BACnet/IP UDP port, inside the full 0 to 65535 range.
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(0xBAC0));
        value.setListDisplayPriority(4);
        value.setRequiresReboot();
        addParameterDefinition(value, start);
        items.add(typeMark);

        typeMark = new ValueTypeIdentifier("BN_MSTP_BAUD_RATE");
        value = addOptionSetHoldingRegister(32, typeMark, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                mstpBaudRateSet, ValueRawData.instantiateUnsigned16(2));
        value.setListDisplayPriority(3);
        value.setRequiresReboot();
        items.add(typeMark);

        typeMark = new ValueTypeIdentifier("BN_MSTP_PARITY");
        value = addOptionSetHoldingRegister(33, typeMark, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                mstpParityBitSet, ValueRawData.instantiateUnsigned16(0));
        value.setListDisplayPriority(3);
        value.setRequiresReboot();
        items.add(typeMark);

        typeMark = new ValueTypeIdentifier("BN_MSTP_STOP");
        value = addOptionSetHoldingRegister(34, typeMark, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                mstpStopBitsSet, ValueRawData.instantiateUnsigned16(0));
        value.setListDisplayPriority(3);
        value.setRequiresReboot();
        items.add(typeMark);

        start = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(35));

        typeMark = new ValueTypeIdentifier("BMS_TCP_SLAVE_ID");
        type = BasicDeviceValueType.instatiateWithExplicitRange(typeMark,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFF)));
        value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
        value.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        value.setRequiresReboot();
        addParameterDefinition(value, start);

        // Its identifier is added last, so it is also the last item of the group.
        items.add(typeMark);
        return items;
    }

    /**
     * Adds one rule per BACnet setting, made with ParameterVisibilityRuleBuilder and built from
     * the equality sub-rules below. The identifier strings must match those in
     * defineBmsCommunicationSettingsGroup for a rule to apply.
     */
    private void bmsEnabledVisibilityRule() {
        ParameterValueCompareVisibilitySubRule greaterThanZeroRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, ValueRawData.instantiateUnsigned16(0));
        // Each of these sub-rule instances is attached to several builders, so the rules share
        // objects rather than each owning its own.
        ParameterValueCompareVisibilitySubRule equalsOneRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(1));
        ParameterValueCompareVisibilitySubRule equalsTwoRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2));
        ParameterVisibilityRuleBuilder builder;

        // The device instance, network number and MAC address rules each get both the mode 1 and
        // mode 2 comparisons, since these settings belong to both BACnet modes. How the two are
        // combined is decided by the builder's build.
        builder = new ParameterVisibilityRuleBuilder("BN_DEVICE_INSTANCE");
        builder.addRule(equalsOneRule);
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_NETWORK_NUMBER");
        builder.addRule(equalsOneRule);
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_MAC_ADDRESS");
        builder.addRule(equalsOneRule);
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // MS/TP settings only apply when BACnet runs on the RS line
        builder = new ParameterVisibilityRuleBuilder("BN_MAX_MASTERS");
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_MAX_INFOFRAMES");
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // The foreign-device settings use equalsOneRule only, since only mode 1 runs BACnet on
        // Ethernet.
        builder = new ParameterVisibilityRuleBuilder("BN_FD_ENA");
        builder.addRule(equalsOneRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_FD_BBMD_IPV4_ADDR");
        builder.addRule(equalsOneRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_FD_PORT");
        builder.addRule(equalsOneRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // The baud, parity and stop-bit rules use equalsTwoRule like the other MS/TP settings
        // above, so they show only when raw mode 2 (RS_BN_ETH_MB) is selected.
        builder = new ParameterVisibilityRuleBuilder("BN_MSTP_BAUD_RATE");
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_MSTP_PARITY");
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("BN_MSTP_STOP");
        builder.addRule(equalsTwoRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Builds each option set, fills it, and registers it with the value store before storing it in
     * its field. Option order follows the raw values 0, 1, 2 and so on. The third ValueOption
     * argument runs one above the raw value in every set.
     */
    @Override
    protected void defineOptionSets() {
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // SINT_16 here is why BN_FD_ENA's default must be a signed 16-bit raw value.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        // Raw 0, 1 and 2 map to RS_MB_ETH_MB, RS_MB_ETH_MBBN and RS_BN_ETH_MB. The visibility
        // rules compare against these raw values, so renumbering them changes which parameters
        // show.
        bmsCommunicationModeSet = new ValueOptionSet("BMS_COMMUNICATION_MODE_SET");
        bmsCommunicationModeSet.setDataType(ValueDataType.UINT_16);
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_MB_ETH_MB"),
                ValueRawData.instantiateUnsigned16(0), 1));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_MB_ETH_MBBN"),
                ValueRawData.instantiateUnsigned16(1), 2));
        bmsCommunicationModeSet.addOption(new ValueOption(new ValueOptionIdentifier("RS_BN_ETH_MB"),
                ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(bmsCommunicationModeSet);

        // Six speeds map to raw 0 through 5. The register default of raw 2 relies on SPD_38400
        // staying at position 2.
        mstpBaudRateSet = new ValueOptionSet("BACNET_MSTP_BAUD_RATE_SET");
        mstpBaudRateSet.setDataType(ValueDataType.UINT_16);
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_9600"),
                ValueRawData.instantiateUnsigned16(0), 1));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_19200"),
                ValueRawData.instantiateUnsigned16(1), 2));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_38400"),
                ValueRawData.instantiateUnsigned16(2), 3));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_57600"),
                ValueRawData.instantiateUnsigned16(3), 4));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_76800"),
                ValueRawData.instantiateUnsigned16(4), 5));
        mstpBaudRateSet.addOption(new ValueOption(new ValueOptionIdentifier("SPD_115200"),
                ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpBaudRateSet);

        // Raw 0, 1 and 2 map to NONE, ODD and EVEN. The register default of raw 0 selects NONE.
        mstpParityBitSet = new ValueOptionSet("BACNET_MSTP_PARITY_BIT_SET");
        mstpParityBitSet.setDataType(ValueDataType.UINT_16);
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("NONE"),
                ValueRawData.instantiateUnsigned16(0), 1));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("ODD"),
                ValueRawData.instantiateUnsigned16(1), 2));
        mstpParityBitSet.addOption(new ValueOption(new ValueOptionIdentifier("EVEN"),
                ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpParityBitSet);

        // Two choices only: raw 0 for one stop bit and raw 1 for two.
        mstpStopBitsSet = new ValueOptionSet("BACNET_MSTP_STOP_BITS_SET");
        mstpStopBitsSet.setDataType(ValueDataType.UINT_16);
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"),
                ValueRawData.instantiateUnsigned16(0), 1));
        mstpStopBitsSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"),
                ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(mstpStopBitsSet);
    }

    /**
     * Shows BMS_TCP_SLAVE_ID only for raw mode 0. That is the one mode where the COV limit and
     * BACnet rules above hide their parameters.
     */
    private void defineTcpSlaveIdVisibilityRule() {
        ParameterVisibilityRuleBuilder builder;

        builder = new ParameterVisibilityRuleBuilder("BMS_TCP_SLAVE_ID");
        builder.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("BMS_COMM_MODE"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0)));
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Adds nothing, so this map registers no screen combinations.
     */
    @Override
    protected void defineScreenCombinations() {
    }

    /**
     * Adds nothing, so no measurement visibility rules come from this map.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * The BACnet rules are added before the TCP slave ID rule. All of them read BMS_COMM_MODE,
     * which defineRegisters places at holding register 27.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineBACnetParameterVisibilityRules();
        defineTcpSlaveIdVisibilityRule();
    }

    /**
     * All registers come from defineHoldingRegisters. It reads the option-set fields, so
     * defineOptionSets must already have run.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
    }
}
