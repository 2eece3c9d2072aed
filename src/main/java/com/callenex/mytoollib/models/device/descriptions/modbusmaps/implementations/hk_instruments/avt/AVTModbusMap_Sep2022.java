/*
 * Builds a device's Modbus register map as data: option sets of raw UINT_16 choices, typed
 * parameter values bound to holding or input register addresses, parameter groups, and visibility
 * rules, all passed to the inherited device value handler and collection. The defineOptionSets
 * hook fills eight option-set fields, and the register definitions later attach those same objects
 * to option-list value types, so the option sets must exist before registers are defined. Holding
 * registers 0–4, 200–222 and 9900–9915 carry settings, while input registers 9802, 9804 and 9806
 * carry 0..1 hardware feature values. Visibility rules link settings to each other only by
 * identifier strings, chiefly HKI_MODBUS, AVT_PID_IN_USE and the two unit selectors, compared
 * against raw option values.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.hk_instruments.avt;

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
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Register map whose hooks only declare definitions; reading and writing the device happen outside
 * this class, through the handler and collection the base class provides.
 */
public class AVTModbusMap_Sep2022 extends ModbusMapDescription {

    /**
     * Each of these eight fields is assigned once, in defineOptionSets or one of its two helpers,
     * and read by the register definitions through setOptionSet. No code in this class checks them
     * for null, so defining registers before the option sets would hand null sets to the
     * option-list types.
     */
    private ValueOptionSet velocityUnitOptionSet;
    private ValueOptionSet temperatureUnitOptionSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet relayDirectionOptionSet;
    private ValueOptionSet pidControllerInUseOptionSet;
    private ValueOptionSet vpidOutScaleOptionSet;
    private ValueOptionSet tOutScaleOptionSet;

    /**
     * Defines the communication registers, then the holding registers, then the input registers.
     * The visibility rules that tie these together are registered separately in
     * defineParameterVisibilityRules and look values up by identifier string, so each identifier
     * they name must be defined somewhere in these three calls.
     */
    @Override
    protected void defineRegisters() {
        defineCommunicationsParameters();
        defineHoldingRegisters();
        defineInputRegisters();
    }

    @Override
    protected void defineOptionSets() {
        // Raw 0 selects metres per second and raw 1 feet per minute. The measurement and relay
        // visibility rules compare AVT_VELOCITY_UNIT with exactly these raw numbers, so
        // renumbering the options here means changing every such EQUALS 0 or EQUALS 1 rule as
        // well.
        velocityUnitOptionSet = new ValueOptionSet("AVT_VELOCITY_UNIT_SET");
        velocityUnitOptionSet.setDataType(ValueDataType.UINT_16);

        // The third ValueOption argument runs 1, 2, … alongside raw values 0, 1, …; every option
        // set in this class follows that pairing.
        velocityUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_VELOCITY_UNIT_M_S"), ValueRawData.instantiateUnsigned16(0), 1));
        velocityUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_VELOCITY_UNIT_FT_MIN"), ValueRawData.instantiateUnsigned16(1), 2));

        // Each set is placed in the value store only after all its options have been added, and
        // the field keeps a reference to that same object for the register definitions to use.
        getDeviceValueHandler().getValueStore().addOptionSet(velocityUnitOptionSet);


        // Raw 0 selects Celsius and raw 1 Fahrenheit; the four temperature range rules pick which
        // pair of range registers is shown by comparing AVT_TEMPERATURE_UNIT with these numbers.
        temperatureUnitOptionSet = new ValueOptionSet("AVT_TEMPERATURE_UNIT_SET");
        temperatureUnitOptionSet.setDataType(ValueDataType.UINT_16);

        temperatureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_TEMPERATURE_UNIT_CELSIUS"), ValueRawData.instantiateUnsigned16(0), 1));
        temperatureUnitOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_TEMPERATURE_UNIT_FAHRENHEIT"), ValueRawData.instantiateUnsigned16(1), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(temperatureUnitOptionSet);


        // Three speed options with raw values 0, 1 and 2. The AVT_RS485_SPEED register at holding
        // address 0 defaults to raw 1, which is the BAUDRATE_19200 option in this set.
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);

        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(2), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);


        // Three parity options with raw values 0, 1 and 2; AVT_RS485_PARITY at holding address 2
        // defaults to raw 0, the PARITY_NONE option.
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);

        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(2), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        // These helpers fill the remaining four option-set fields, so they have to stay inside
        // defineOptionSets for those fields to be ready along with the others.
        defineRelayOptionSets();
        defineMeasurementOptionSets();
    }


    /**
     * Only one relay set is defined. No visibility rule in this class compares the
     * AVT_RELAY_DIRECTION value; the relay setpoint and hysteresis rules switch on the velocity
     * unit instead.
     */
    private void defineRelayOptionSets() {
        relayDirectionOptionSet = new ValueOptionSet("AVT_RELAY_DIRECTION_SELECTION");
        relayDirectionOptionSet.setDataType(ValueDataType.UINT_16);

        // Raw 0 is the rise option and raw 1 the fall option; the AVT_RELAY_DIRECTION register at
        // holding address 218 defaults to raw 0.
        relayDirectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_RELAY_DIRECTION_RISE"), ValueRawData.instantiateUnsigned16(0), 1));
        relayDirectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_RELAY_DIRECTION_FALL"), ValueRawData.instantiateUnsigned16(1), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(relayDirectionOptionSet);
    }

    /**
     * Fills three fields: the PID in-use yes/no set and two four-option output-scale sets whose
     * raw 3 entry is the CUSTOM choice that the custom min and max visibility rules test for.
     */
    private void defineMeasurementOptionSets() {

        //Pid controller in use.
        pidControllerInUseOptionSet = new ValueOptionSet("AVT_PID_IN_USE");
        pidControllerInUseOptionSet.setDataType(ValueDataType.UINT_16);

        // Raw 0 means no and raw 1 yes. Rules show the velocity range maxima when AVT_PID_IN_USE
        // equals 0, and the setpoints and P, I, D factors when it equals 1, so each value of this
        // selector reveals a different set of settings.
        pidControllerInUseOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_PID_IN_USE_NO"), ValueRawData.instantiateUnsigned16(0), 1));
        pidControllerInUseOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_PID_IN_USE_YES"), ValueRawData.instantiateUnsigned16(1), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(pidControllerInUseOptionSet);


        //PID V output scale
        vpidOutScaleOptionSet = new ValueOptionSet("AVT_V_VPID_OUT_SCALE");
        vpidOutScaleOptionSet.setDataType(ValueDataType.UINT_16);

        // Raw values 0..3 in order; raw 3, the CUSTOM entry, is the value the
        // AVT_V_VPID_OUT_SCALE_CUSTOM_MIN and _MAX rules compare with EQUALS 3. The register at
        // holding address 208 defaults to raw 1, the 0_10 option.
        vpidOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_V_VPID_OUT_SCALE_0_5"), ValueRawData.instantiateUnsigned16(0), 1));
        vpidOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_V_VPID_OUT_SCALE_0_10"), ValueRawData.instantiateUnsigned16(1), 2));
        vpidOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_V_VPID_OUT_SCALE_2_10"), ValueRawData.instantiateUnsigned16(2), 3));
        vpidOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_V_VPID_OUT_SCALE_CUSTOM"), ValueRawData.instantiateUnsigned16(3), 4));


        getDeviceValueHandler().getValueStore().addOptionSet(vpidOutScaleOptionSet);

        //T_OUT SCALE.
        tOutScaleOptionSet = new ValueOptionSet("AVT_T_OUT_SCALE");
        tOutScaleOptionSet.setDataType(ValueDataType.UINT_16);


        // Same raw layout as the VPID scale set: raw 3 is CUSTOM and is what the
        // AVT_T_OUT_SCALE_MIN and _MAX rules require, and the register at holding address 215
        // defaults to raw 1, the 0_10 option.
        tOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_T_OUT_SCALE_0_5"), ValueRawData.instantiateUnsigned16(0), 1));
        tOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_T_OUT_SCALE_0_10"), ValueRawData.instantiateUnsigned16(1), 2));
        tOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_T_OUT_SCALE_2_10"), ValueRawData.instantiateUnsigned16(2), 3));
        tOutScaleOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AVT_T_OUT_SCALE_CUSTOM"), ValueRawData.instantiateUnsigned16(3), 4));


        getDeviceValueHandler().getValueStore().addOptionSet(tOutScaleOptionSet);
    }

    /**
     * Defines the two unit selectors at holding addresses 3 and 4 as measurement-settings
     * parameters, then builds the RS485 group of communication-configuration parameters from
     * identifiers returned by defineRs485Settings. The unit selectors have no visibility rule of
     * their own, but many other rules depend on their values.
     */
    private void defineCommunicationsParameters() {
        //Units of the measured quantities.
        ModbusAddress velocityUnit = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));

        ValueTypeIdentifier velocityUnitIdentidier = new ValueTypeIdentifier("AVT_VELOCITY_UNIT");
        // The option-list type is created from the identifier and data type first, and the option
        // set is attached afterwards. The string "AVT_VELOCITY_UNIT" is also written out literally
        // in the visibility rules, so renaming it here without changing them leaves those rules
        // pointing at no value.
        OptionListValueType optionValueType = SingleOptionListDeviceValueType.instantiate(velocityUnitIdentidier, ValueDataType.UINT_16);
        optionValueType.setOptionSet(this.velocityUnitOptionSet);

        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue velocityUnitValue = new DeviceValue(ioSpecifier, optionValueType);
        // Default raw 0 is the metres-per-second option, so with defaults left in place the m/s
        // variants of velocity settings are the ones that can be shown.
        velocityUnitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(velocityUnitValue,velocityUnit);

        //Temperature:
        ModbusAddress temperatureUnit = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(4));

        ValueTypeIdentifier temperatureUnitIdentifier = new ValueTypeIdentifier("AVT_TEMPERATURE_UNIT");
        OptionListValueType temperatureUnitOptionListType = SingleOptionListDeviceValueType.instantiate(temperatureUnitIdentifier,ValueDataType.UINT_16);
        temperatureUnitOptionListType.setOptionSet(this.temperatureUnitOptionSet);

        ValueIOSpecifier temperatureUnitIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue temperatureUnitValue = new DeviceValue(temperatureUnitIOSpecifier, temperatureUnitOptionListType);
        // Default raw 0 is Celsius, which makes the Celsius range registers 211 and 213 the
        // visible pair until the unit is changed.
        temperatureUnitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(temperatureUnitValue, temperatureUnit);

        // defineRs485Settings registers each setting itself; the list it returns holds only
        // identifiers, in the order speed, address, parity, and the group built below just refers
        // to them.
        List<ValueTypeIdentifier> childIdentifiers = defineRs485Settings();
        ValueTypeIdentifier groupIdentifier = new ValueTypeIdentifier("AVT_RS485_SETTINGS_GROUP");

        // The group uses the same COMMUNICATIONS_CONF_PARAMETER specifier type as the three
        // settings it contains.
        ValueIOSpecifier groupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition rs485SettingsGroupDefinition = new ParameterGroupDefinition(groupIOSpecifier,groupIdentifier);
        // Priority 2 places the group after the device name value, which is given priority 1 and
        // uses the same specifier type.
        rs485SettingsGroupDefinition.setListDisplayPriority(2);
        rs485SettingsGroupDefinition.addItems(childIdentifiers);

        getDeviceValueHandler().addParameterGroup(rs485SettingsGroupDefinition);
    }



    /**
     * Registers the three serial settings at holding addresses 0, 1 and 2, each marked as needing
     * a reboot, and returns their identifiers in register order for the RS485 group.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {
        List<ValueTypeIdentifier> outputList = new ArrayList<>();


        //RS485 Serial Speed.

        ValueTypeIdentifier rs485SpeedIdentifier = new ValueTypeIdentifier("AVT_RS485_SPEED");

        // parameterAddress is a plain register number handed to the inherited
        // addOptionSetHoldingRegister; it is reused for parity as 2, while address 1 is built
        // directly as a ModbusAddress because that setting is numeric, not an option list.
        int parameterAddress = 0;
        ValueIOSpecifier rs485SpeedIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        // The inherited helper returns the DeviceValue it creates, which is kept only to set the
        // reboot flag. Default raw 1 is the BAUDRATE_19200 option of serialSpeedSet.
        DeviceValue rs485SpeedDeviceValue = addOptionSetHoldingRegister(parameterAddress, rs485SpeedIdentifier, rs485SpeedIOSpecifier, this.serialSpeedSet, ValueRawData.instantiateUnsigned16(1));
        rs485SpeedDeviceValue.setRequiresReboot();

        outputList.add(rs485SpeedIdentifier);

        //RS485 Address:

        ModbusAddress rs485AddressModbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
        ValueTypeIdentifier rs485AddressIdentifier = new ValueTypeIdentifier("AVT_RS485_ADDRESS");

        ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;

        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueDataType dataType = ValueDataType.UINT_16;

        // Raw range 1..247 matches the unicast slave address range of the Modbus standard; the
        // default of 1 below is the lowest allowed address.
        ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247));

        // The basic type combines the range with a 1-per-1 scale and no unit, so the register
        // number shown is the raw register content.
        BasicDeviceValueType rs485AddresDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(rs485AddressIdentifier, dataType, presentationType, scale, unit, range);

        ValueIOSpecifier rs485AddressIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue rs485AddressDeviceValue = new DeviceValue(rs485AddressIOSpecifier, rs485AddresDeviceValueType);
        rs485AddressDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // ALL_MUST_MATCH is set here, yet the only rule registered for AVT_RS485_ADDRESS has a
        // single condition, HKI_MODBUS equal to 1.
        rs485AddressDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        // All three serial settings call setRequiresReboot, speed and parity through the
        // DeviceValue returned by the helper.
        rs485AddressDeviceValue.setRequiresReboot();
        addParameterDefinition(rs485AddressDeviceValue, rs485AddressModbusAddress);

        outputList.add(rs485AddressIdentifier);

        //parity
        parameterAddress = 2;
        ValueTypeIdentifier parityIdentifier = new ValueTypeIdentifier("AVT_RS485_PARITY");
        ValueIOSpecifier parityIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        // Parity follows the same helper path as speed, at holding address 2, with default raw 0,
        // the PARITY_NONE option.
        DeviceValue parityDeviceValue = addOptionSetHoldingRegister(parameterAddress, parityIdentifier, parityIOSpecifier, this.serialParitySet, ValueRawData.instantiateUnsigned16(0));
        parityDeviceValue.setRequiresReboot();

        outputList.add(parityIdentifier);

        return outputList;
    }


    /**
     * Each RS485 setting is visible only when the HKI_MODBUS input value equals 1, the opposite of
     * the HKI_MODBUS equal to 0 condition used by most measurement and relay rules. For example,
     * with input register 9806 reading 1 the speed, address and parity are shown while
     * AVT_PID_IN_USE is hidden.
     */
    private void defineCommunicationSettingsVisibilityRules() {
        //If communication type == RS485.
        ParameterVisibilityRuleBuilder speedVisibility = new ParameterVisibilityRuleBuilder("AVT_RS485_SPEED");
        // HKI_MODBUS.getIDString() is used instead of a literal so the rule names the same
        // identifier that defineInputRegisters gives the input register at 9806.
        speedVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        this.getDeviceValueCollection().addVisibilityRule(speedVisibility.build());

        ParameterVisibilityRuleBuilder addressVisibility = new ParameterVisibilityRuleBuilder("AVT_RS485_ADDRESS");
        addressVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        this.getDeviceValueCollection().addVisibilityRule(addressVisibility.build());

        ParameterVisibilityRuleBuilder parityVisibility = new ParameterVisibilityRuleBuilder("AVT_RS485_PARITY");
        parityVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        this.getDeviceValueCollection().addVisibilityRule(parityVisibility.build());
    }

    /**
     * Maps the device name string onto 16 consecutive holding registers, 9900 through 9915. Modbus
     * registers are 16 bits wide, so 16 registers hold 32 bytes, matching the STRING_LENGTH upper
     * bound of 32 set below.
     */
    private void defineDeviceNameSettings() {
        List<ModbusAddress> addresses = new ArrayList<>();
        // i runs 0..15, producing addresses 9900..9915 in ascending order.
        for (int i = 0; i < 16; i++) {
            addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(9900+i)));
        }

        // This range bounds string length, 0 to 32, not a numeric value; the 14-character default
        // "Unnamed device" fits within it.
        ValueRange range = new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(32));

        // Uses the predefined DEVICE_NAME_STRING identifier with STRING data and presentation
        // types instead of a class-specific identifier.
        BasicDeviceValueType baseType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,ValueDataType.STRING,ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.UNITLESS),range);

        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue nameValue = new DeviceValue(specifier, baseType);
        nameValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // Priority 1 puts the name ahead of the RS485 group, which has priority 2 and the same
        // specifier type.
        nameValue.setListDisplayPriority(1);

        // This call passes the whole list of 16 addresses, unlike the other definitions in this
        // class, which each bind one address.
        addParameterDefinition(nameValue, addresses);
    }

    /**
     * Defines holding registers 200..217 and the device name, then registers 218..222 for the
     * relays and wraps their identifiers in AVT_RELAY_SETTINGS_GROUP as a measurement-settings
     * group.
     */
    private void defineHoldingRegisters() {
        defineMeasurementSettings();
        defineDeviceNameSettings();
        List<ValueTypeIdentifier> relayIdentifiers = defineRelaySettings();

        ValueTypeIdentifier groupIdentifier = new ValueTypeIdentifier("AVT_RELAY_SETTINGS_GROUP");

        ValueIOSpecifier groupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        // Although the variable is named rs485SettingsGroupDefinition, it holds the relay group.
        // Its priority 19 falls between the measurement settings, numbered 1..18, and the relay
        // settings, numbered 20..24.
        ParameterGroupDefinition rs485SettingsGroupDefinition = new ParameterGroupDefinition(groupIOSpecifier,groupIdentifier);
        rs485SettingsGroupDefinition.setListDisplayPriority(19);
        rs485SettingsGroupDefinition.addItems(relayIdentifiers);

        getDeviceValueHandler().addParameterGroup(rs485SettingsGroupDefinition);
    }


    /**
     * Defines three read-only feature values at input registers 9802, 9804 and 9806, each UINT_16
     * with range 0..1 and the HKI_HARDWARE_FEATURES specifier. None of them gets a default,
     * priority or visibility rule; the other settings' visibility rules read HKI_RELAY and
     * HKI_MODBUS from here.
     */
    private void defineInputRegisters() {

        ModbusAddress jstkAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9802));
        ValueDataType dataType = ValueDataType.UINT_16;

        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;

        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);

        // This range object is used only by the HKI_DISPLAY value; the other two build their own
        // identical 0..1 ranges inline.
        ValueRange jstkRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1));

        ValueTypeIdentifier displayIdentifier = ValueTypeIdentifier.HKI_DISPLAY;

        BasicDeviceValueType jstkType = BasicDeviceValueType.instatiateWithExplicitRange(displayIdentifier, dataType, presentationType,scale,unit,jstkRange);
        ValueIOSpecifier jstkSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);

        // The DeviceValue is created inline with no default value, so whatever the device reports
        // at register 9802 is the only value it gets.
        addParameterDefinition(new DeviceValue(jstkSpecifier, jstkType), jstkAddress);


        ModbusAddress relay1Address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9804));

        // The relay rules test HKI_RELAY with GREATER_THAN 0; with this 0..1 range that is true
        // only when the register reads 1.
        BasicDeviceValueType relay1ValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_RELAY, dataType, presentationType,new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.UNITLESS),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier relay1Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);

        addParameterDefinition(new DeviceValue(relay1Specifier, relay1ValueType), relay1Address);

        ModbusAddress modbusComAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9806));

        // HKI_MODBUS splits the visible settings: rules for the serial settings require 1, while
        // most measurement and relay rules require 0.
        BasicDeviceValueType modbusComValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.HKI_MODBUS, dataType, presentationType,new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.UNITLESS),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier modbusComSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.HKI_HARDWARE_FEATURES);

        addParameterDefinition(new DeviceValue(modbusComSpecifier, modbusComValueType), modbusComAddress);

    }
    /**
     * Defines holding registers 200 through 217 in order, with display priorities 1 through 18, so
     * each priority equals the address minus 199. The last step links the temperature minimum and
     * maximum values, which needs both values of each pair to already exist.
     */
    private void defineMeasurementSettings() {
        //Whether the PID controller is in use.
        ModbusAddress pidInUseAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(200));

        ValueTypeIdentifier pidInUseIdentifier = new ValueTypeIdentifier("AVT_PID_IN_USE");
        ValueIOSpecifier pidInUseSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        // A single-option-list type over UINT_16; the option set attached next gives it its raw 0
        // and 1 choices.
        OptionListValueType pidInUseOptionSetBasedType = SingleOptionListDeviceValueType.instantiate(pidInUseIdentifier, ValueDataType.UINT_16);
        pidInUseOptionSetBasedType.setOptionSet(this.pidControllerInUseOptionSet);

        DeviceValue pidInUseValue = new DeviceValue(pidInUseSpecifier,pidInUseOptionSetBasedType);
        // Default raw 0 is the AVT_PID_IN_USE_NO option, so by default the velocity range maxima
        // are the PID-related settings that can be shown, not the setpoints or P, I, D factors.
        pidInUseValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        pidInUseValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        pidInUseValue.setListDisplayPriority(1);
        addParameterDefinition(pidInUseValue,pidInUseAddress);

        ModbusAddress velocityRangeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(201));

        ValueTypeIdentifier velocityRangeIdentifier = new ValueTypeIdentifier("AVT_VELOCITY_RANGE_MAX_M_S");
        // Raw range 1..20 with a 1-per-1 scale and metres-per-second unit; the default of 10 set
        // below lies in the middle of that range.
        BasicDeviceValueType velocityRangeValueType = BasicDeviceValueType.instatiateWithExplicitRange(velocityRangeIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.METERS_PER_SECOND),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(20)));
        ValueIOSpecifier velocityRangeIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue velocityRangeDeviceValue = new DeviceValue(velocityRangeIOSpecifier,velocityRangeValueType);
        velocityRangeDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        velocityRangeDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        velocityRangeDeviceValue.setListDisplayPriority(2);
        // The reset type is set only on the two velocity range maxima, the values whose visibility
        // depends on both AVT_PID_IN_USE and AVT_VELOCITY_UNIT and which are hidden whenever PID
        // is in use.
        velocityRangeDeviceValue.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);

        addParameterDefinition(velocityRangeDeviceValue, velocityRangeAddress);

        ModbusAddress velocityMaxFtAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(202));

        ValueTypeIdentifier velocityRangeMaxFtIdentifier = new ValueTypeIdentifier("AVT_VELOCITY_RANGE_MAX_FT_MIN");
        // This is the only value here with a SCALE_100_PER_1 scale; its raw range is 2..40 and the
        // default below, 2, is its lower bound.
        BasicDeviceValueType velocityRangeMaxFtValueType = BasicDeviceValueType.instatiateWithExplicitRange(velocityRangeMaxFtIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_100_PER_1),new ValueUnit(ValueUnit.Type.FEETS_PER_MINUTE),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(2),ValueRawData.instantiateUnsigned16(40)));
        ValueIOSpecifier velocityRangeMaxFtIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue velocityRangeFtMinDeviceValue = new DeviceValue(velocityRangeMaxFtIOSpecifier, velocityRangeMaxFtValueType);
        velocityRangeFtMinDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(2));
        velocityRangeFtMinDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        velocityRangeFtMinDeviceValue.setListDisplayPriority(3);
        velocityRangeFtMinDeviceValue.setValueResetType(DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED);

        addParameterDefinition(velocityRangeFtMinDeviceValue, velocityMaxFtAddress);


        //PID velocity setpoint
        ModbusAddress pidVelocitySetpointAddressM_S = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(203));

        ValueTypeIdentifier pidVelocitySetpointM_S_Identifier = new ValueTypeIdentifier("AVT_PID_VELOCITY_SET_POINT_M_S");
        // Raw range 1..2000 under a SCALE_1_PER_100 scale, unlike the 1-per-1 range maximum at
        // register 201; the default of 1 is the lowest raw value allowed.
        BasicDeviceValueType pidVelocitySetpointM_S_ValueType = BasicDeviceValueType.instatiateWithExplicitRange(pidVelocitySetpointM_S_Identifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),new ValueUnit(ValueUnit.Type.METERS_PER_SECOND),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(2000)));
        ValueIOSpecifier pidVelocitySetpointM_S_IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue pidVelocitySetpointM_S_DeviceValue = new DeviceValue(pidVelocitySetpointM_S_IOSpecifier,pidVelocitySetpointM_S_ValueType);

        pidVelocitySetpointM_S_DeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        pidVelocitySetpointM_S_DeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        pidVelocitySetpointM_S_DeviceValue.setListDisplayPriority(4);

        addParameterDefinition(pidVelocitySetpointM_S_DeviceValue, pidVelocitySetpointAddressM_S);


        ModbusAddress pidVelocitySetpointAddressFT_MIN = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(204));

        ValueTypeIdentifier pidVelocitySetpointFT_MIN_Identifier = new ValueTypeIdentifier("AVT_PID_VELOCITY_SET_POINT_FT_MIN");
        // The feet-per-minute setpoint keeps a 1-per-1 scale with raw range 2..4000, and its
        // default of 2 is the lower bound.
        BasicDeviceValueType pidVelocitySetpointFT_MIN_ValueType = BasicDeviceValueType.instatiateWithExplicitRange(pidVelocitySetpointFT_MIN_Identifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.FEETS_PER_MINUTE),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(2),ValueRawData.instantiateUnsigned16(4000)));
        ValueIOSpecifier pidVelocitySetpointFT_MIN_IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue pidVelocitySetpointFT_MIN_DeviceValue = new DeviceValue(pidVelocitySetpointFT_MIN_IOSpecifier,pidVelocitySetpointFT_MIN_ValueType);
        pidVelocitySetpointFT_MIN_DeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(2));
        pidVelocitySetpointFT_MIN_DeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        pidVelocitySetpointFT_MIN_DeviceValue.setListDisplayPriority(5);

        addParameterDefinition(pidVelocitySetpointFT_MIN_DeviceValue, pidVelocitySetpointAddressFT_MIN);

        //P_FACTOR
        ModbusAddress pidPFactorAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(205));

        ValueTypeIdentifier pidPFactorIdentifier = new ValueTypeIdentifier("AVT_PID_P_FACTOR");
        BasicDeviceValueType pidPFactorValueType = BasicDeviceValueType.instatiateWithExplicitRange(pidPFactorIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),new ValueUnit(ValueUnit.Type.UNITLESS),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(9999)));
        ValueIOSpecifier pidPFactorIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue pidPFactorDeviceValue = new DeviceValue(pidPFactorIOSpecifier,pidPFactorValueType);

        pidPFactorDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // The three factors are the only values in this method set to ANY_MATCH, and each has just
        // one visibility rule registered, AVT_PID_IN_USE equal to 1.
        pidPFactorDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);
        pidPFactorDeviceValue.setListDisplayPriority(6);

        addParameterDefinition(pidPFactorDeviceValue, pidPFactorAddress);

        //I_FACTOR
        ModbusAddress pidIFactorAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(206));

        ValueTypeIdentifier pidIFactorIdentifier = new ValueTypeIdentifier("AVT_PID_I_FACTOR");
        BasicDeviceValueType pidIFactorValueType = BasicDeviceValueType.instatiateWithExplicitRange(pidIFactorIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),new ValueUnit(ValueUnit.Type.UNITLESS),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(9999)));
        ValueIOSpecifier pidIFactorIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue pidIFactorDeviceValue = new DeviceValue(pidIFactorIOSpecifier, pidIFactorValueType);

        pidIFactorDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        pidIFactorDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);
        pidIFactorDeviceValue.setListDisplayPriority(7);

        addParameterDefinition(pidIFactorDeviceValue, pidIFactorAddress);

        //D_FACTOR
        ModbusAddress pidDFactorAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(207));

        ValueTypeIdentifier pidDFactorIdentifier = new ValueTypeIdentifier("AVT_PID_D_FACTOR");
        BasicDeviceValueType pidDFactorValueType = BasicDeviceValueType.instatiateWithExplicitRange(pidDFactorIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),new ValueUnit(ValueUnit.Type.UNITLESS),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(9999)));
        ValueIOSpecifier pidDFactorIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue pidDFactorDeviceValue = new DeviceValue(pidDFactorIOSpecifier, pidDFactorValueType);

        pidDFactorDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        pidDFactorDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);
        pidDFactorDeviceValue.setListDisplayPriority(8);

        addParameterDefinition(pidDFactorDeviceValue, pidDFactorAddress);

        //V VPID out scale.
        ModbusAddress vpidOutScaleAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(208));
        ValueTypeIdentifier vpidOutScaleIdentifier = new ValueTypeIdentifier("AVT_V_VPID_OUT_SCALE");

        ValueIOSpecifier vpidOutScaleSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        OptionListValueType vpidOutScaleBaseType = SingleOptionListDeviceValueType.instantiate(vpidOutScaleIdentifier, ValueDataType.UINT_16);
        vpidOutScaleBaseType.setOptionSet(this.vpidOutScaleOptionSet);


        DeviceValue vpidOutScaleValue = new DeviceValue(vpidOutScaleSpecifier, vpidOutScaleBaseType);
        // Default raw 1 is the AVT_V_VPID_OUT_SCALE_0_10 option, so the custom min and max below
        // stay hidden until raw 3 is chosen.
        vpidOutScaleValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        vpidOutScaleValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        vpidOutScaleValue.setListDisplayPriority(9);

        addParameterDefinition(vpidOutScaleValue, vpidOutScaleAddress);


        //V VPID OUT SCALE CUSTOM MIN
        ModbusAddress vpidCustomMinAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(209));

        ValueTypeIdentifier vpidCustomMinIdentifier = new ValueTypeIdentifier("AVT_V_VPID_OUT_SCALE_CUSTOM_MIN");
        // Custom minimum and maximum share the raw range 0..10 with the HKI_VOLT unit; the minimum
        // defaults to 0 and the maximum to 10. Unlike the temperature ranges, these two values are
        // not linked to each other.
        BasicDeviceValueType vpidCustomMinType = BasicDeviceValueType.instatiateWithExplicitRange(vpidCustomMinIdentifier,ValueDataType.UINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.HKI_VOLT),new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier vpidCustomMinSPecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        DeviceValue vpidCustomMinDeviceValue = new DeviceValue(vpidCustomMinSPecifier, vpidCustomMinType);
        vpidCustomMinDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        vpidCustomMinDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        vpidCustomMinDeviceValue.setListDisplayPriority(10);

        addParameterDefinition(vpidCustomMinDeviceValue, vpidCustomMinAddress);


        //V VPID OUT SCALE CUSTOM MAX
        ModbusAddress vpidCustomMaxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(210));

        ValueTypeIdentifier vpidCustomMaxIdentifier = new ValueTypeIdentifier("AVT_V_VPID_OUT_SCALE_CUSTOM_MAX");
        BasicDeviceValueType vpidCustomMaxType = BasicDeviceValueType.instatiateWithExplicitRange(vpidCustomMaxIdentifier,ValueDataType.UINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.HKI_VOLT),new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier vpidCustomMaxSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue vpidCustomMaxDeviceValue = new DeviceValue(vpidCustomMaxSpecifier,vpidCustomMaxType);
        vpidCustomMaxDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        vpidCustomMaxDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        vpidCustomMaxDeviceValue.setListDisplayPriority(11);

        addParameterDefinition(vpidCustomMaxDeviceValue,vpidCustomMaxAddress);

        //Temperature range celcius min
        ModbusAddress tempCelMinAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(211));

        ValueTypeIdentifier tempCelMinIdentifier = new ValueTypeIdentifier("AVT_TEMPERATURE_RANGE_CELSIUS_MIN");
        // Temperature ranges are SINT_16 and use instantiateSigned16, which lets the lower bounds
        // go negative: -25..40 for the Celsius minimum here.
        BasicDeviceValueType tempCelMinType = BasicDeviceValueType.instatiateWithExplicitRange(tempCelMinIdentifier,ValueDataType.SINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-25), ValueRawData.instantiateSigned16(40)));
        ValueIOSpecifier tempCelMinSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue tempCelMinDeviceValue = new DeviceValue(tempCelMinSpecifier, tempCelMinType);
        // The Celsius minimum defaults to 0, inside its -25..40 range.
        tempCelMinDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
        tempCelMinDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tempCelMinDeviceValue.setListDisplayPriority(12);

        addParameterDefinition(tempCelMinDeviceValue, tempCelMinAddress);

        //Temperature range fahrenheit min
        ModbusAddress tempFahrMinAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(212));

        ValueTypeIdentifier tempFahrMinIdentifier = new ValueTypeIdentifier("AVT_TEMPERATURE_RANGE_FAHRENHEIT_MIN");
        // Fahrenheit minimum range is -13..104.
        BasicDeviceValueType tempFahrMinType = BasicDeviceValueType.instatiateWithExplicitRange(tempFahrMinIdentifier,ValueDataType.SINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.TEMPERATURE_FAHRENHEIT),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-13), ValueRawData.instantiateSigned16(104)));
        ValueIOSpecifier tempFahrMinSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue tempFahrMinDeviceValue = new DeviceValue(tempFahrMinSpecifier, tempFahrMinType);
        // Default -13 is the lower bound of the Fahrenheit minimum range.
        tempFahrMinDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-13));
        tempFahrMinDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tempFahrMinDeviceValue.setListDisplayPriority(13);

        addParameterDefinition(tempFahrMinDeviceValue, tempFahrMinAddress);

        //Temperature range celcius max
        ModbusAddress tempCelMaxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(213));

        ValueTypeIdentifier tempCelMaxIdentifier = new ValueTypeIdentifier("AVT_TEMPERATURE_RANGE_CELSIUS_MAX");
        // Celsius maximum range is -15..50, overlapping the minimum's -25..40; the link set at the
        // end of this method ties the pair together.
        BasicDeviceValueType tempCelMaxType = BasicDeviceValueType.instatiateWithExplicitRange(tempCelMaxIdentifier,ValueDataType.SINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-15), ValueRawData.instantiateSigned16(50)));
        ValueIOSpecifier tempCelMaxSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue tempCelMaxDeviceValue = new DeviceValue(tempCelMaxSpecifier, tempCelMaxType);
        // Default 50 is the top of the Celsius maximum range.
        tempCelMaxDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(50));
        tempCelMaxDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tempCelMaxDeviceValue.setListDisplayPriority(14);

        addParameterDefinition(tempCelMaxDeviceValue, tempCelMaxAddress);

        //Temperature range fahrenheit max
        ModbusAddress tempFahrMaxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(214));

        ValueTypeIdentifier tempFahrMaxIdentifier = new ValueTypeIdentifier("AVT_TEMPERATURE_RANGE_FAHRENHEIT_MAX");
        // Fahrenheit maximum range is 5..122.
        BasicDeviceValueType tempFahrMaxType = BasicDeviceValueType.instatiateWithExplicitRange(tempFahrMaxIdentifier,ValueDataType.SINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.TEMPERATURE_FAHRENHEIT),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(5), ValueRawData.instantiateSigned16(122)));
        ValueIOSpecifier tempFahrMaxSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue tempFahrMaxDeviceValue = new DeviceValue(tempFahrMaxSpecifier, tempFahrMaxType);
        // Default 122 is the top of the Fahrenheit maximum range.
        tempFahrMaxDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(122));
        tempFahrMaxDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tempFahrMaxDeviceValue.setListDisplayPriority(15);

        addParameterDefinition(tempFahrMaxDeviceValue, tempFahrMaxAddress);

        //T_OUT scale
        ModbusAddress tOutScaleAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(215));

        ValueTypeIdentifier tOutScaleIdentifier = new ValueTypeIdentifier("AVT_T_OUT_SCALE");
        ValueIOSpecifier tOutScaleIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        OptionListValueType tOutScaleOptionListValueType = SingleOptionListDeviceValueType.instantiate(tOutScaleIdentifier, ValueDataType.UINT_16);
        tOutScaleOptionListValueType.setOptionSet(this.tOutScaleOptionSet);

        DeviceValue tOutScaleDeviceValue = new DeviceValue(tOutScaleIOSpecifier,tOutScaleOptionListValueType);
        // Default raw 1 is the AVT_T_OUT_SCALE_0_10 option; the T_OUT min and max are shown only
        // once this register holds raw 3.
        tOutScaleDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        tOutScaleDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tOutScaleDeviceValue.setListDisplayPriority(16);

        addParameterDefinition(tOutScaleDeviceValue,tOutScaleAddress);

        //T_OUT_SCALE_MIN
        ModbusAddress tOutScaleMinAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(216));

        ValueTypeIdentifier tOutScaleMinIdentifier = new ValueTypeIdentifier("AVT_T_OUT_SCALE_MIN");
        // T_OUT custom bounds mirror the VPID ones: 0..10 HKI_VOLT, minimum default 0 and maximum
        // default 10 below, with no linkage between them.
        BasicDeviceValueType tOutScaleMinType = BasicDeviceValueType.instatiateWithExplicitRange(tOutScaleMinIdentifier,ValueDataType.UINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.HKI_VOLT),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier tOutScaleMinSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue tOutScaleMinDeviceValue = new DeviceValue(tOutScaleMinSpecifier,tOutScaleMinType);
        tOutScaleMinDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        tOutScaleMinDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tOutScaleMinDeviceValue.setListDisplayPriority(17);

        addParameterDefinition(tOutScaleMinDeviceValue,tOutScaleMinAddress);

        //T OUT SCALE MAX
        ModbusAddress tOutScaleMaxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(217));

        ValueTypeIdentifier tOutScaleMaxIdentifier = new ValueTypeIdentifier("AVT_T_OUT_SCALE_MAX");
        BasicDeviceValueType tOutScaleMaxType = BasicDeviceValueType.instatiateWithExplicitRange(tOutScaleMaxIdentifier,ValueDataType.UINT_16,ValuePresentationType.NUMERIC,new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.HKI_VOLT),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier tOutScaleMaxSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue tOutScaleMaxDeviceValue = new DeviceValue(tOutScaleMaxSpecifier,tOutScaleMaxType);
        tOutScaleMaxDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        tOutScaleMaxDeviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        tOutScaleMaxDeviceValue.setListDisplayPriority(18);

        addParameterDefinition(tOutScaleMaxDeviceValue,tOutScaleMaxAddress);

        // Each temperature pair is linked in both directions: the maximum names the minimum as its
        // minimum linkage and the minimum names the maximum. These calls come after all four
        // values are created, because each call needs both values of its pair.
        tempCelMaxDeviceValue.setMinimumValueLinkage(tempCelMinDeviceValue);
        tempCelMinDeviceValue.setMaximumValueLinkage(tempCelMaxDeviceValue);

        tempFahrMaxDeviceValue.setMinimumValueLinkage(tempFahrMinDeviceValue);
        tempFahrMinDeviceValue.setMaximumValueLinkage(tempFahrMaxDeviceValue);
    }

    /**
     * Registers visibility rules for the settings from defineMeasurementSettings, naming targets
     * and conditions by identifier string. Conditions combine HKI_MODBUS, AVT_PID_IN_USE, the unit
     * selectors and the two output-scale selectors; how several conditions combine is set on each
     * DeviceValue by its MultipleVisibilityRuleHandlingType.
     */
    private void defineMeasurementSettingsVisibilityRules() {


        // Despite its name, this builder targets AVT_PID_IN_USE, which is shown only when
        // HKI_MODBUS equals 0.
        ParameterVisibilityRuleBuilder velocityRangeVisibility = new ParameterVisibilityRuleBuilder("AVT_PID_IN_USE");
        velocityRangeVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        this.getDeviceValueCollection().addVisibilityRule(velocityRangeVisibility.build());

        // Two conditions are added; with ALL_MUST_MATCH on that value, it shows only when PID is
        // off and the unit is m/s. For example, PID 0 with unit 1 hides this and shows
        // AVT_VELOCITY_RANGE_MAX_FT_MIN instead.
        ParameterVisibilityRuleBuilder maxRangeMSVisibility = new ParameterVisibilityRuleBuilder("AVT_VELOCITY_RANGE_MAX_M_S");
        maxRangeMSVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);

        //if velocity unit == m/s
        maxRangeMSVisibility.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        this.getDeviceValueCollection().addVisibilityRule(maxRangeMSVisibility.build());


        ParameterVisibilityRuleBuilder maxRangeFTVisibility = new ParameterVisibilityRuleBuilder("AVT_VELOCITY_RANGE_MAX_FT_MIN");
        maxRangeFTVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);

        //And velcoity unit ==ft/min
        maxRangeFTVisibility.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        this.getDeviceValueCollection().addVisibilityRule(maxRangeFTVisibility.build());



        // Setpoints use the opposite PID condition from the range maxima, so for a given unit
        // exactly one of the two applies. With unit 0, PID 0 shows the m/s range maximum and PID 1
        // shows the m/s setpoint.
        ParameterVisibilityRuleBuilder velocitySetPointMSVisibility = new ParameterVisibilityRuleBuilder("AVT_PID_VELOCITY_SET_POINT_M_S");
        velocitySetPointMSVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);

        velocitySetPointMSVisibility.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        this.getDeviceValueCollection().addVisibilityRule(velocitySetPointMSVisibility.build());

        ParameterVisibilityRuleBuilder velocitySetPointFTVisibility = new ParameterVisibilityRuleBuilder("AVT_PID_VELOCITY_SET_POINT_FT_MIN");
        velocitySetPointFTVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);

        velocitySetPointFTVisibility.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        this.getDeviceValueCollection().addVisibilityRule(velocitySetPointFTVisibility.build());

        // Each factor rule has only the AVT_PID_IN_USE equal to 1 condition; the unit plays no
        // part because the factors carry no unit.
        ParameterVisibilityRuleBuilder pFactorVisibility = new ParameterVisibilityRuleBuilder("AVT_PID_P_FACTOR");
        pFactorVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);

        this.getDeviceValueCollection().addVisibilityRule(pFactorVisibility.build());

        ParameterVisibilityRuleBuilder iFactorVisibility = new ParameterVisibilityRuleBuilder("AVT_PID_I_FACTOR");
        iFactorVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);

        this.getDeviceValueCollection().addVisibilityRule(iFactorVisibility.build());

        ParameterVisibilityRuleBuilder dFactorVisibility = new ParameterVisibilityRuleBuilder("AVT_PID_D_FACTOR");
        dFactorVisibility.addParameterValueCompareRuleUnsigned16("AVT_PID_IN_USE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);

        this.getDeviceValueCollection().addVisibilityRule(dFactorVisibility.build());



        // The VPID scale selector depends only on HKI_MODBUS equal to 0.
        ParameterVisibilityRuleBuilder vpidOutScaleVisibility = new ParameterVisibilityRuleBuilder("AVT_V_VPID_OUT_SCALE");
        vpidOutScaleVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(vpidOutScaleVisibility.build());

        // The VPID custom minimum and maximum each have one condition, the scale selector equal to
        // raw 3; unlike the T_OUT custom bounds below, they do not also test HKI_MODBUS.
        ParameterVisibilityRuleBuilder vpidMinVisibility = new ParameterVisibilityRuleBuilder("AVT_V_VPID_OUT_SCALE_CUSTOM_MIN");
        vpidMinVisibility.addParameterValueCompareRuleUnsigned16("AVT_V_VPID_OUT_SCALE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().addVisibilityRule(vpidMinVisibility.build());

        ParameterVisibilityRuleBuilder vpidMaxVisibility = new ParameterVisibilityRuleBuilder("AVT_V_VPID_OUT_SCALE_CUSTOM_MAX");
        vpidMaxVisibility.addParameterValueCompareRuleUnsigned16("AVT_V_VPID_OUT_SCALE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        this.getDeviceValueCollection().addVisibilityRule(vpidMaxVisibility.build());


        // Each temperature range value needs HKI_MODBUS equal to 0 and the matching unit: Celsius
        // values test AVT_TEMPERATURE_UNIT equal to 0, Fahrenheit values equal to 1. With
        // HKI_MODBUS 0 and unit 1, registers 212 and 214 are shown and 211 and 213 hidden.
        ParameterVisibilityRuleBuilder tempcelMinVisibility = new ParameterVisibilityRuleBuilder("AVT_TEMPERATURE_RANGE_CELSIUS_MIN");
        tempcelMinVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        tempcelMinVisibility.addParameterValueCompareRuleUnsigned16("AVT_TEMPERATURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(tempcelMinVisibility.build());

        ParameterVisibilityRuleBuilder tempFahrMinVisibility = new ParameterVisibilityRuleBuilder("AVT_TEMPERATURE_RANGE_FAHRENHEIT_MIN");
        tempFahrMinVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        tempFahrMinVisibility.addParameterValueCompareRuleUnsigned16("AVT_TEMPERATURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        this.getDeviceValueCollection().addVisibilityRule(tempFahrMinVisibility.build());

        ParameterVisibilityRuleBuilder tempcelMaxVisibility = new ParameterVisibilityRuleBuilder("AVT_TEMPERATURE_RANGE_CELSIUS_MAX");
        tempcelMaxVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        tempcelMaxVisibility.addParameterValueCompareRuleUnsigned16("AVT_TEMPERATURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(tempcelMaxVisibility.build());

        ParameterVisibilityRuleBuilder tempFahrMaxVisibility = new ParameterVisibilityRuleBuilder("AVT_TEMPERATURE_RANGE_FAHRENHEIT_MAX");
        tempFahrMaxVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        tempFahrMaxVisibility.addParameterValueCompareRuleUnsigned16("AVT_TEMPERATURE_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        this.getDeviceValueCollection().addVisibilityRule(tempFahrMaxVisibility.build());

        // The T_OUT scale selector depends only on HKI_MODBUS equal to 0, like the VPID selector.
        ParameterVisibilityRuleBuilder tOutScaleVisibility = new ParameterVisibilityRuleBuilder("AVT_T_OUT_SCALE");
        tOutScaleVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(tOutScaleVisibility.build());


        // The T_OUT custom bounds need both HKI_MODBUS equal to 0 and AVT_T_OUT_SCALE equal to raw
        // 3, the CUSTOM option.
        ParameterVisibilityRuleBuilder tOutScaleMinVisibility = new ParameterVisibilityRuleBuilder("AVT_T_OUT_SCALE_MIN");
        tOutScaleMinVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        tOutScaleMinVisibility.addParameterValueCompareRuleUnsigned16("AVT_T_OUT_SCALE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().addVisibilityRule(tOutScaleMinVisibility.build());

        ParameterVisibilityRuleBuilder tOutScaleMaxVisibilty = new ParameterVisibilityRuleBuilder("AVT_T_OUT_SCALE_MAX");
        tOutScaleMaxVisibilty.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        tOutScaleMaxVisibilty.addParameterValueCompareRuleUnsigned16("AVT_T_OUT_SCALE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().addVisibilityRule(tOutScaleMaxVisibilty.build());
    }


    /**
     * Every relay rule requires HKI_MODBUS equal to 0 and HKI_RELAY greater than 0; setpoints and
     * hysteresis also require the matching velocity unit. With HKI_MODBUS 0, HKI_RELAY 1 and unit
     * 1, the direction, AVT_RELAY_SET_POINT_FT_MIN and AVT_RELAY_HYSTERESIS_FT_MIN are shown.
     */
    private void defineRelaySettingsVisibilityRules() {
        ParameterVisibilityRuleBuilder relayDirectionVisibilityRule = new ParameterVisibilityRuleBuilder("AVT_RELAY_DIRECTION");
        relayDirectionVisibilityRule.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        relayDirectionVisibilityRule.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        this.getDeviceValueCollection().addVisibilityRule(relayDirectionVisibilityRule.build());

        // The m/s setpoint adds AVT_VELOCITY_UNIT equal to 0 as a third condition, which the
        // value's ALL_MUST_MATCH setting requires together with the first two.
        ParameterVisibilityRuleBuilder relayMSVisibilityRule = new ParameterVisibilityRuleBuilder("AVT_RELAY_SET_POINT_M_S");
        relayMSVisibilityRule.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        relayMSVisibilityRule.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        relayMSVisibilityRule.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT",ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        this.getDeviceValueCollection().addVisibilityRule(relayMSVisibilityRule.build());

        ParameterVisibilityRuleBuilder relayMinVisibilityRule = new ParameterVisibilityRuleBuilder("AVT_RELAY_SET_POINT_FT_MIN");
        relayMinVisibilityRule.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        relayMinVisibilityRule.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        relayMinVisibilityRule.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        this.getDeviceValueCollection().addVisibilityRule(relayMinVisibilityRule.build());


        // Hysteresis rules copy the setpoint rules, split by the same unit values 0 and 1.
        ParameterVisibilityRuleBuilder relayMsHistVisibility = new ParameterVisibilityRuleBuilder("AVT_RELAY_HYSTERESIS_M_S");
        relayMsHistVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        relayMsHistVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        relayMsHistVisibility.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        this.getDeviceValueCollection().addVisibilityRule(relayMsHistVisibility.build());

        ParameterVisibilityRuleBuilder relayMinHistVisibility = new ParameterVisibilityRuleBuilder("AVT_RELAY_HYSTERESIS_FT_MIN");
        relayMinHistVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_MODBUS.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        relayMinHistVisibility.addParameterValueCompareRuleUnsigned16(ValueTypeIdentifier.HKI_RELAY.getIDString(), ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        relayMinHistVisibility.addParameterValueCompareRuleUnsigned16("AVT_VELOCITY_UNIT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        this.getDeviceValueCollection().addVisibilityRule(relayMinHistVisibility.build());
    }

    /**
     * Defines holding registers 218 through 222 with display priorities 20 through 24, so each
     * priority equals the address minus 198. It returns their identifiers in register order for
     * AVT_RELAY_SETTINGS_GROUP.
     */
    private List<ValueTypeIdentifier> defineRelaySettings() {
        List<ValueTypeIdentifier> outputValues = new ArrayList<>();


        //Relay direction

        ModbusAddress relayDirection = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(218));
        ValueTypeIdentifier relayDirectionIdentifier = new ValueTypeIdentifier("AVT_RELAY_DIRECTION");

        // The direction is an option list over relayDirectionOptionSet, defaulting to raw 0, the
        // rise option.
        OptionListValueType relayDirectionBaseType = SingleOptionListDeviceValueType.instantiate(relayDirectionIdentifier,ValueDataType.UINT_16);
        relayDirectionBaseType.setOptionSet(this.relayDirectionOptionSet);

        ValueIOSpecifier relayDirectionSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue relayDirectionValue = new DeviceValue(relayDirectionSpecifier, relayDirectionBaseType);
        relayDirectionValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        relayDirectionValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        relayDirectionValue.setListDisplayPriority(20);


        addParameterDefinition(relayDirectionValue, relayDirection);
        outputValues.add(relayDirectionIdentifier);

        ModbusAddress relayRisingMsAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(219));
        ValueTypeIdentifier relayRisingMsIdentifier = new ValueTypeIdentifier("AVT_RELAY_SET_POINT_M_S");

        // Raw range 1..2000 under SCALE_1_PER_100, matching the PID m/s setpoint layout at
        // register 203.
        BasicDeviceValueType relayRisingMSType = BasicDeviceValueType.instatiateWithExplicitRange(relayRisingMsIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),new ValueUnit(ValueUnit.Type.METERS_PER_SECOND),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(2000)));
        ValueIOSpecifier relayRisingMSDirectionSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        DeviceValue relayRisingMsValue = new DeviceValue(relayRisingMSDirectionSpecifier,relayRisingMSType);
        // Default raw 500 lies inside the 1..2000 range.
        relayRisingMsValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        relayRisingMsValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        relayRisingMsValue.setListDisplayPriority(21);


        addParameterDefinition(relayRisingMsValue, relayRisingMsAddress);
        outputValues.add(relayRisingMsIdentifier);

        ModbusAddress relayFalling_ft_minAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(220));
        ValueTypeIdentifier relayFalling_FT_MIN_Identifier = new ValueTypeIdentifier("AVT_RELAY_SET_POINT_FT_MIN");

        // The feet-per-minute setpoint uses a 1-per-1 scale with raw range 2..4000 and defaults to
        // 2, the lower bound.
        BasicDeviceValueType relayFalling_FT_MIN_Type = BasicDeviceValueType.instatiateWithExplicitRange(relayFalling_FT_MIN_Identifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.FEETS_PER_MINUTE),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(2),ValueRawData.instantiateUnsigned16(4000)));
        ValueIOSpecifier fallingFT_MIN_IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        DeviceValue relayFalling_FT_MIN_Value = new DeviceValue(fallingFT_MIN_IOSpecifier,relayFalling_FT_MIN_Type);
        relayFalling_FT_MIN_Value.setDefaultValue(ValueRawData.instantiateUnsigned16(2));
        relayFalling_FT_MIN_Value.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        relayFalling_FT_MIN_Value.setListDisplayPriority(22);


        addParameterDefinition(relayFalling_FT_MIN_Value, relayFalling_ft_minAddress);
        outputValues.add(relayFalling_FT_MIN_Identifier);

        ModbusAddress relayMsHistAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(221));
        ValueTypeIdentifier relayMsHistIdentifier = new ValueTypeIdentifier("AVT_RELAY_HYSTERESIS_M_S");
        // M/s hysteresis reuses the 1..2000 raw range and SCALE_1_PER_100 of the m/s setpoint.
        BasicDeviceValueType relayMsHistType = BasicDeviceValueType.instatiateWithExplicitRange(relayMsHistIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),new ValueUnit(ValueUnit.Type.METERS_PER_SECOND),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(2000)));
        ValueIOSpecifier relayMSHistSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        DeviceValue relayMsHistValue = new DeviceValue(relayMSHistSpecifier, relayMsHistType);
        // Default raw 50 is one tenth of the m/s setpoint default of 500.
        relayMsHistValue.setDefaultValue(ValueRawData.instantiateUnsigned16(50));
        relayMsHistValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        relayMsHistValue.setListDisplayPriority(23);


        addParameterDefinition(relayMsHistValue, relayMsHistAddress);
        outputValues.add(relayMsHistIdentifier);

        //Relay hysteresis, FT_MIN.
        ModbusAddress relayMinHistAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(222));
        ValueTypeIdentifier relayMinHistIdentifier = new ValueTypeIdentifier("AVT_RELAY_HYSTERESIS_FT_MIN");

        // Feet-per-minute hysteresis reuses the setpoint's 2..4000 range and 1-per-1 scale.
        BasicDeviceValueType relayMinHistType = BasicDeviceValueType.instatiateWithExplicitRange(relayMinHistIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.FEETS_PER_MINUTE),new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(2),ValueRawData.instantiateUnsigned16(4000)));
        ValueIOSpecifier relayMinHistSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue relayMinHistValue = new DeviceValue(relayMinHistSpecifier, relayMinHistType);
        // Default 2 is the lower bound of the 2..4000 range.
        relayMinHistValue.setDefaultValue(ValueRawData.instantiateUnsigned16(2));
        relayMinHistValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        relayMinHistValue.setListDisplayPriority(24);


        addParameterDefinition(relayMinHistValue, relayMinHistAddress);
        outputValues.add(relayMinHistIdentifier);
        return outputValues;
    }

    /**
     * Registers the measurement, relay and communication rules in that order. All three helpers
     * refer to values by identifier strings, so they depend on every identifier they name having
     * been defined by the register hooks.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineMeasurementSettingsVisibilityRules();
        defineRelaySettingsVisibilityRules();
        defineCommunicationSettingsVisibilityRules();
    }

    /**
     * Left with an empty body, so no measurement visibility rules are added for this map.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * Left with an empty body, so this map adds no screen combinations.
     */
    @Override
    protected void defineScreenCombinations() {

    }



}
