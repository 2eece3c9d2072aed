/*
 * Describes a wireless gateway's Modbus register map: for each input or holding register it
 * defines the device value that register carries, with its type, scale, range and defaults.
 * defineOptionSets fills two option-set fields and also adds them to the value store.
 * defineRegisters then runs helper methods, and each helper creates DeviceValue definitions and
 * binds them to addresses through addParameterDefinition. The five average groups read both
 * option-set fields, so defineOptionSets must run before the registers are defined. The
 * average-group cutoff helpers add per-quantity visibility rules, pair low and high cutoffs as
 * min/max dependencies, and use the same identifier strings that the screen combinations use.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import app.nfc.DeviceValueHandler;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WbuAverageGroupTypeValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.WBUAverageGroupDefaultLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import bitfield.BitFieldFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's own state is only the two option-set fields. Every definition, rule and screen is
 * passed to an inherited handler or collection as soon as it is built.
 */
public class ProximaWirelessGatewayModbusMap_June2018 extends ModbusMapDescription {
    /**
     * Choice list for what an average group measures: raw 0 is the option carrying
     * ChannelNotInUseValueOptionModifier, 1 is temperature, 2 is RH and 3 is CO2. The type
     * selector of each of the five groups points at this same instance.
     */
    private ValueOptionSet averageGroupTypeSet;
    /**
     * Ten measurement sources an average group can draw on, with raw values 0 to 9. Each is tagged
     * with the group-type option it belongs to, and the sensor-mask values of all five groups
     * share this instance.
     */
    private ValueOptionSet measurementGroupSensorMaskSet;

    /**
     * Input registers (gateway status) are defined first, then holding registers. The two blocks
     * use the same numbers 10200..10215, but their ModbusType differs, so they are separate
     * addresses.
     */
    @Override
    protected void defineRegisters() {
        defineInputRegisters();
        // The average groups defined in here use averageGroupTypeSet and
        // measurementGroupSensorMaskSet, so both fields must already be set when this runs.
        defineHoldingRegisters();
    }

    @Override
    protected void defineOptionSets() {
        // UINT_16 matches the single holding register that each group's type selector occupies.
        averageGroupTypeSet = new ValueOptionSet("AVERAGE_CALCULATION_GROUP_TYPE");
        averageGroupTypeSet.setDataType(ValueDataType.UINT_16);
        ValueOption calculationDisabledOption = new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_DISABLED"),
                ValueRawData.instantiateUnsigned16(0), 0);
        // Option 0 is the only option in either set that gets ChannelNotInUseValueOptionModifier.
        // It is also the default of every group's type selector.
        calculationDisabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        averageGroupTypeSet.addOption(calculationDisabledOption);
        // For every option here the third constructor argument repeats the raw value, 1 for
        // temperature up to 3 for CO2.
        averageGroupTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"),
                ValueRawData.instantiateUnsigned16(1), 1));
        averageGroupTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"),
                ValueRawData.instantiateUnsigned16(2), 2));
        averageGroupTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"),
                ValueRawData.instantiateUnsigned16(3), 3));

        // The set goes into the handler's value store and also stays in the field, which
        // defineAverageGroupParameters passes to each group's type selector.
        getDeviceValueHandler().getValueStore().addOptionSet(averageGroupTypeSet);

        // Source options get raw values 0..9 in the order they are added. Internal temperature
        // maps to TEMPERATURE, internal RH to RH, specific channel 1 to CO2, externals 1 to 3 to
        // TEMPERATURE, and the rest to NOT_CURRENTLY_USED.
        measurementGroupSensorMaskSet = new ValueOptionSet("AVERAGE_CALCULATION_SENSOR_MASK");
        measurementGroupSensorMaskSet.setDataType(ValueDataType.UINT_16);

        // The builder variable is reused for each option. build() runs before each reassignment,
        // so each option comes from its own builder.
        ValueOptionBuilder builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_INTERNAL_TEMP")
                .setValue(ValueRawData.instantiateUnsigned16(0))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")
                ));
        // Internal temperature is raw 0, the first source in the set.
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_INTERNAL_RH")
                .setValue(ValueRawData.instantiateUnsigned16(1))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("AVERAGE_CALCULATION_RH")
                ));
        // Internal RH, raw 1, is the only source tied to the RH group type.
        measurementGroupSensorMaskSet.addOption(builder.build());

        //Device Specific Channel 1
        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_1")
                .setValue(ValueRawData.instantiateUnsigned16(2))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2")
                ));
        // Device-specific channel 1, raw 2, is the only source tied to the CO2 group type.
        measurementGroupSensorMaskSet.addOption(builder.build());

        //Device Specific Channel 2
        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_2")
                .setValue(ValueRawData.instantiateUnsigned16(3))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("NOT_CURRENTLY_USED")
                ));
        // NOT_CURRENTLY_USED names no option in averageGroupTypeSet, so this source is tied to
        // none of the three group types defined there. The same holds for specific channels 3 and
        // 4 and external 4.
        measurementGroupSensorMaskSet.addOption(builder.build());

        //Device Specific Channel 3
        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_3")
                .setValue(ValueRawData.instantiateUnsigned16(4))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("NOT_CURRENTLY_USED")
                ));
        measurementGroupSensorMaskSet.addOption(builder.build());

        //Device Specific Channel 4
        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_4")
                .setValue(ValueRawData.instantiateUnsigned16(5))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("NOT_CURRENTLY_USED")
                ));
        measurementGroupSensorMaskSet.addOption(builder.build());

        //External 1
        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_1")
                .setValue(ValueRawData.instantiateUnsigned16(6))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")
                ));
        // With externals 1 to 3 all on TEMPERATURE, four sources are associated with the
        // temperature type: internal temperature and externals 1, 2 and 3. RH and CO2 each get
        // one.
        measurementGroupSensorMaskSet.addOption(builder.build());

        //External 2
        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_2")
                .setValue(ValueRawData.instantiateUnsigned16(7))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")
                ));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_3")
                .setValue(ValueRawData.instantiateUnsigned16(8))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")
                ));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder  = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_4")
                .setValue(ValueRawData.instantiateUnsigned16(9))
                .addModifier(new WbuAverageGroupTypeValueOptionModifier(
                        new ValueOptionIdentifier("NOT_CURRENTLY_USED")
                ));
        measurementGroupSensorMaskSet.addOption(builder.build());

        // Added to the value store only after all ten options are in the set.
        getDeviceValueHandler().getValueStore().addOptionSet(measurementGroupSensorMaskSet);
    }

    /**
     * Adds nothing. The only visibility rules this map adds are the per-quantity cutoff rules
     * created in defineAverageGroupCutoffValue.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * Delegates to defineAvgGroupVisibilityRules, which adds option-based screen combinations for
     * the temperature, RH and CO2 group types.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineAvgGroupVisibilityRules();
    }

    /**
     * Left empty. The average-group screen combinations are added from
     * defineParameterVisibilityRules.
     */
    @Override
    protected void defineScreenCombinations() {

    }

    public ProximaWirelessGatewayModbusMap_June2018(){
        super();
    }

    /**
     * Read-only status block in input registers 10200..10223, in three parts: installed, online
     * and battery-alarm transmitters. Each part is a count register followed by a seven-register
     * bit field: installed uses 10200 then 10201..10207, online 10208 then 10209..10215, and
     * battery alarm 10216 then 10217..10223. Every value here uses the GATEWAY_STATUS generic
     * specifier.
     */
    private void defineGatewayStatusRegisters(){
        List<ModbusAddress> addresses;
        ModbusAddress currentAddress;
        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        //Information about installed & mapped sensors
        //////////////////////////////////////////////////////////////////////////////////////////////////////////

        currentAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10200));

        // Counts range from 0 to 100, the same as the number of transmitter slots
        // defineTransmitterList creates (indexes 0..99).
        BasicDeviceValueType installedTransmittersNoType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

        // The count and its bit field share GATEWAY_STATUS as specifier type and differ only in
        // value type identifier.
        ValueIOSpecifier installedTransmittersNoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedTransmittersNoDef = new DeviceValue(installedTransmittersNoSpecifier, installedTransmittersNoType);
        // The count defaults to 0 even though the installed bit field defaults to 100 set flags.
        // The code does not derive either value from the other.
        installedTransmittersNoDef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(installedTransmittersNoDef, currentAddress);

        addresses = new ArrayList<>();
        // Exclusive bound: 10201..10207, seven 16-bit registers, 112 bits. That covers the 100
        // flags the range allows and matches BitFieldFactory.createForRegisters(7) at 203.
        for(int i = 10201; i < 10208; i++){
            addresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(i)));
        }

        ///////////////////////////////
        BasicDeviceValueType installedTransmittersBitmapType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD,
                ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        // BIT_FIELD_LENGTH with both min and max at 100 fixes the length at exactly 100 flags.
        ValueIOSpecifier installedTransmittersBitmapSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedTransmittersBitmapDef = new DeviceValue(installedTransmittersBitmapSpecifier, installedTransmittersBitmapType);
        // The default field is sized for seven registers (112 bits) and then bits 0..99 are set.
        // The installed default therefore marks all 100 positions, and bits 100..111 stay as
        // BitFieldFactory created them.
        ValueRawData installedDeviceValues = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));

        for(int i = 0; i < 100; i++) {
            installedDeviceValues.setBitFlag(i, true);
        }
        installedTransmittersBitmapDef.setDefaultValue(installedDeviceValues);
        // The list form binds one value to all seven registers, so the 112 bits are read as one
        // field.
        addParameterDefinition(installedTransmittersBitmapDef, addresses);

        // The online count comes right after the installed bit field ends at 10207.
        currentAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10208));


        BasicDeviceValueType onlineTransmittersNoType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

        ValueIOSpecifier onlineTransmittersNoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineTransmittersNoDef = new DeviceValue(onlineTransmittersNoSpecifier, onlineTransmittersNoType);
        onlineTransmittersNoDef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Same range and default as the installed count: 0..100, default 0.
        addParameterDefinition(onlineTransmittersNoDef, currentAddress);

        addresses = new ArrayList<>();
        // Same seven-register width as the installed field, starting right after the online count:
        // 10209..10215.
        for(int i = 10209; i < 10216; i++){
            addresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(i)));
        }

        ///////////////////////////////
        BasicDeviceValueType onlineTransmittersBitmapType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD,
                ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier onlineTransmittersBitmapSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineTransmittersBitmapDef = new DeviceValue(onlineTransmittersBitmapSpecifier, onlineTransmittersBitmapType);
        // Unlike the installed field, the online and battery-alarm defaults set no flags here, so
        // they stay as BitFieldFactory created them.
        onlineTransmittersBitmapDef.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
        addParameterDefinition(onlineTransmittersBitmapDef, addresses);

        // The battery-alarm count follows the online field, which ends at 10215.
        currentAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10216));

        BasicDeviceValueType batteryAlarmNoType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

        ValueIOSpecifier batteryAlarmNoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue batteryAlarmNoDef = new DeviceValue(batteryAlarmNoSpecifier, batteryAlarmNoType);
        batteryAlarmNoDef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(batteryAlarmNoDef, currentAddress);

        addresses = new ArrayList<>();
        // 10217..10223 ends the input status block. This map defines no input register beyond it.
        for(int i = 10217; i < 10224; i++){
            addresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(i)));
        }

        BasicDeviceValueType batteryAlarmBitmapType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD,
                ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier batteryAlarmBitmapSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue batteryAlarmBitmapDef = new DeviceValue(batteryAlarmBitmapSpecifier, batteryAlarmBitmapType);
        batteryAlarmBitmapDef.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
        // Completes the last of the three count/bit-field pairs in the status block.
        addParameterDefinition(batteryAlarmBitmapDef, addresses);
    }

    /**
     * The gateway status registers are the only input registers this map defines.
     */
    private void defineInputRegisters() {
        defineGatewayStatusRegisters();
    }

    /**
     * Each helper uses its own address block: network info 10100..10109, transmitter list
     * 11000..11299, network settings 10900..10903, alarm limits 12000..12005, average groups
     * 12100..12510 and status overwrite 10200..10215. None of these ranges overlap.
     */
    private void defineHoldingRegisters() {
        defineNetworkInfo();
        defineTransmitterList();
        defineWirelessNetworkSettings();
        defineAlarmSettingsParameters();
        defineAverageGroupParameters();
        defineInputRegisterOverwriteRegisters();
    }

    /**
     * Holding-register copy of the installed and online parts of the input status block. It uses
     * the same numbers 10200..10215 but _WRITE identifiers. The battery-alarm count and bit field
     * get no holding-register copy here.
     */
    private void defineInputRegisterOverwriteRegisters(){
        List<ModbusAddress> addresses;
        ModbusAddress currentAddress;
        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        //Information about installed & mapped sensors
        //////////////////////////////////////////////////////////////////////////////////////////////////////////

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10200));

        BasicDeviceValueType installedTransmittersNoType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_WRITE,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

        ValueIOSpecifier installedTransmittersNoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedTransmittersNoDef = new DeviceValue(installedTransmittersNoSpecifier, installedTransmittersNoType);
        installedTransmittersNoDef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // setHidden(true) is applied to all four definitions in this method, while their
        // input-register counterparts are left unhidden.
        installedTransmittersNoDef.setHidden(true);
        addParameterDefinition(installedTransmittersNoDef, currentAddress);

        addresses = new ArrayList<>();
        // Same exclusive bound as on the input side: seven holding registers, 10201..10207.
        for(int i = 10201; i < 10208; i++){
            addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }

        ///////////////////////////////
        BasicDeviceValueType installedTransmittersBitmapType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD_WRITE,
                ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier installedTransmittersBitmapSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedTransmittersBitmapDef = new DeviceValue(installedTransmittersBitmapSpecifier, installedTransmittersBitmapType);
        // Same default as the input-side installed field: 112 bits with bits 0..99 set.
        ValueRawData installedDeviceValues = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));

        for(int i = 0; i < 100; i++) {
            installedDeviceValues.setBitFlag(i, true);
        }
        installedTransmittersBitmapDef.setDefaultValue(installedDeviceValues);
        installedTransmittersBitmapDef.setHidden(true);
        addParameterDefinition(installedTransmittersBitmapDef, addresses);



        // Holding-register online count at 10208, matching its input-side position.
        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10208));

        BasicDeviceValueType onlineTransmittersNoType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_WRITE,
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

        ValueIOSpecifier onlineTransmittersNoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineTransmittersNoDef = new DeviceValue(onlineTransmittersNoSpecifier, onlineTransmittersNoType);
        onlineTransmittersNoDef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        onlineTransmittersNoDef.setHidden(true);
        addParameterDefinition(onlineTransmittersNoDef, currentAddress);

        addresses = new ArrayList<>();
        for(int i = 10209; i < 10216; i++){
            addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }

        ///////////////////////////////
        BasicDeviceValueType onlineTransmittersBitmapType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD_WRITE,
                ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier onlineTransmittersBitmapSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineTransmittersBitmapDef = new DeviceValue(onlineTransmittersBitmapSpecifier, onlineTransmittersBitmapType);
        // Like the input-side online field, this default leaves every flag as BitFieldFactory
        // created it.
        onlineTransmittersBitmapDef.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
        onlineTransmittersBitmapDef.setHidden(true);
        addParameterDefinition(onlineTransmittersBitmapDef, addresses);

    }

    /**
     * Network identity at 10100..10109. The network ID is 4 bytes over two registers (2 x 16
     * bits), and the encryption key is 16 bytes over eight registers (8 x 2 bytes).
     */
    private void defineNetworkInfo(){
        ModbusAddress currentAddress;

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10100));
        ModbusAddress modbusAddress2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10101));

        // ARRAY_LENGTH 0..4 allows a network ID of up to four bytes. HEX_BYTES presents it as hex.
        BasicDeviceValueType networkIdType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                ValueDataType.BYTE_ARRAY,
                ValuePresentationType.HEX_BYTES,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.ARRAY_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(4)));

        ValueIOSpecifier probeNoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        DeviceValue networkIdDef = new DeviceValue(probeNoSpecifier, networkIdType);
        // The default is four zero bytes, which fills the whole two-register span.
        networkIdDef.setDefaultValue(ValueRawData.instantiateByteArray(new byte[4]));
        // The two addresses are passed to addParameterDefinition as separate arguments; the key
        // below passes a list instead.
        addParameterDefinition(networkIdDef, currentAddress, modbusAddress2);

        List<ModbusAddress> addresses = new ArrayList<>();
        // This loop's bound is inclusive, unlike the others: 10102..10109 is eight registers.
        for(int i = 10102; i <= 10109; i++){
            addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }

        ///////////////////////////////

        BasicDeviceValueType encryptionKeyType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY,
                ValueDataType.BYTE_ARRAY,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.ARRAY_LENGTH,
                        ValueRawData.instantiateUnsigned16(16),
                        ValueRawData.instantiateUnsigned16(16)));

        // The key's array length is fixed at exactly 16, and no default value is set for it.
        ValueIOSpecifier encryptionKeySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        // The key uses the same WIRELESS_NETWORK_INFORMATION specifier type as the network ID. The
        // two are told apart by their value type identifiers.
        DeviceValue encryptionKeyDef = new DeviceValue(encryptionKeySpecifier, encryptionKeyType);
        addParameterDefinition(encryptionKeyDef, addresses);
    }

    /**
     * One hidden MAC entry for each of 100 transmitter slots, each three registers wide. Slot n
     * uses 11000+3n..11002+3n, so slot 0 is 11000..11002 and slot 99 is 11297..11299.
     */
    private void defineTransmitterList(){
        List<ModbusAddress> addresses;

        for(int index = 0; index < 100; index++) {
            // startReg is the slot's offset in registers, three per slot. For example, index 4
            // gives 12, so that slot starts at 11012.
            int startReg = index * 3;
            addresses = new ArrayList<>();
            // Three 16-bit registers give the 48 bits UINT_48 needs. The range max 281474976710655
            // is 2^48 - 1, the largest 48-bit value.
            for (int i = startReg + 11000; i < startReg + 11003; i++) {
                addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
            }

            BasicDeviceValueType probeNoType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC,
                    ValueDataType.UINT_48,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateUnsigned48(0),
                            ValueRawData.instantiateUnsigned48(281474976710655l)));

            // All 100 entries share the GATEWAY_TRANSMITTER_MAC type. The device-index specifier
            // carrying n is what tells them apart.
            ValueIOSpecifier probeNoSpecifier = ValueIOSpecifier.instantiateDeviceIndexSpecifier(index);
            DeviceValue macAddressDef = new DeviceValue(probeNoSpecifier, probeNoType);
            // Each slot defaults to 0 and is hidden, like the status copies.
            macAddressDef.setDefaultValue(ValueRawData.instantiateUnsigned48(0));
            macAddressDef.setHidden(true);
            addParameterDefinition(macAddressDef, addresses);
        }
    }

    /**
     * Gateway-wide timing and battery settings at 10900..10903. All are UINT_16 with the
     * WIRELESS_NETWORK_SETTINGS specifier, and all except the battery limit reach the unsigned
     * 16-bit maximum of 65535.
     */
    private void defineWirelessNetworkSettings() {
        ModbusAddress currentAddress;

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10900));

        // Offline alarm delay in seconds, range 180..65535. The default of 7200 s is two hours.
        BasicDeviceValueType transmitterOfflineAlarmType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("TRANSMITTER_OFFLINE_ALARM"),
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(180), ValueRawData.instantiateUnsigned16(65535)));

        ValueIOSpecifier transmitterOfflineAlarmSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue probeOfflineAlarmDef = new DeviceValue(transmitterOfflineAlarmSpecifier, transmitterOfflineAlarmType);
        probeOfflineAlarmDef.setDefaultValue(ValueRawData.instantiateUnsigned16(7200));
        // The same 7200 is also set as the specific default. Of the four settings here, only this
        // one gets a specific default.
        probeOfflineAlarmDef.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(7200));
        addParameterDefinition(probeOfflineAlarmDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10901));

        // Battery alarm limit in percent, range 1..99, default 11.
        BasicDeviceValueType batteryCapacityAlarmLimitType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("BATTERY_ALARM_LIMIT"),
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(99)));

        ValueIOSpecifier batteryAlarmLimitSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue batteryAlarmLimitDef = new DeviceValue(batteryAlarmLimitSpecifier, batteryCapacityAlarmLimitType);
        batteryAlarmLimitDef.setDefaultValue(ValueRawData.instantiateUnsigned16(11));
        addParameterDefinition(batteryAlarmLimitDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10902));

        // Poll interval in seconds, range 60..65535, default 900 s (15 minutes).
        BasicDeviceValueType gatewayPollIntervalType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GATEWAY_POLL_INTERVAL"),
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(60), ValueRawData.instantiateUnsigned16(65535)));

        ValueIOSpecifier gatewayIntervalSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue gatewayIntervalDef = new DeviceValue(gatewayIntervalSpecifier, gatewayPollIntervalType);
        gatewayIntervalDef.setDefaultValue(ValueRawData.instantiateUnsigned16(900));
        addParameterDefinition(gatewayIntervalDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10903));
        // Activity interval in seconds, same 60..65535 range, default 120 s (two minutes).
        BasicDeviceValueType transmitterActiveIntervalType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("TRANSMITTER_ACTIVITY_INTERVAL"),
                ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(60), ValueRawData.instantiateUnsigned16(65535)));

        ValueIOSpecifier transmitterActiveIntervalSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue transmitterActiveIntervalDef = new DeviceValue(transmitterActiveIntervalSpecifier, transmitterActiveIntervalType);
        transmitterActiveIntervalDef.setDefaultValue(ValueRawData.instantiateUnsigned16(120));
        addParameterDefinition(transmitterActiveIntervalDef, currentAddress);
    }

    /**
     * Six gateway-wide alarm limits at 12000..12005: low then high for temperature, RH and CO2.
     * Each is SINT_16 with the ALARM_SETTINGS_CONF_PARAMETER specifier. Every low limit uses
     * -32768, the smallest 16-bit signed value, as both off value and default, and every high
     * limit uses 32767, the largest. setSpecificDefaultValue supplies a separate limit inside the
     * declared range.
     */
    private void defineAlarmSettingsParameters(){
        ModbusAddress currentAddress;

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12000));

        // At 1/10 scale, the raw range -1000..1000 means -100.0..100.0 degrees.
        BasicDeviceValueType temperatureAlarmLowType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GENERAL_TEMPERATURE_ALARM_LOW"),
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000)));

        ValueIOSpecifier temperatureAlarmLowSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue temperatureAlarmLowDef = new DeviceValue(temperatureAlarmLowSpecifier, temperatureAlarmLowType);
        temperatureAlarmLowDef.setOffValue(ValueRawData.instantiateSigned16(-32768));
        temperatureAlarmLowDef.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        // A specific default of raw 100 reads as 10.0 degrees at 1/10 scale.
        temperatureAlarmLowDef.setSpecificDefaultValue(ValueRawData.instantiateSigned16(100));
        addParameterDefinition(temperatureAlarmLowDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12001));
        BasicDeviceValueType temperatureAlarmHighType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GENERAL_TEMPERATURE_ALARM_HIGH"),
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000)));

        ValueIOSpecifier temperatureAlarmHighSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue temperatureAlarmHighDef = new DeviceValue(temperatureAlarmHighSpecifier, temperatureAlarmHighType);
        // The high side uses 32767, the opposite extreme from the low limit's off value.
        temperatureAlarmHighDef.setOffValue(ValueRawData.instantiateSigned16(32767));
        temperatureAlarmHighDef.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        // A specific default of raw 400 reads as 40.0 degrees.
        temperatureAlarmHighDef.setSpecificDefaultValue(ValueRawData.instantiateSigned16(400));
        addParameterDefinition(temperatureAlarmHighDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12002));
        // At 1/100 scale, raw 0..10000 is 0.00..100.00 % RH. SINT_16 is still used, which allows
        // the -32768 off value.
        BasicDeviceValueType humidityAlarmLowType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GENERAL_RH_ALARM_LOW"),
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));

        ValueIOSpecifier humidityAlarmLowSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue humidityAlarmLowDef = new DeviceValue(humidityAlarmLowSpecifier, humidityAlarmLowType);
        humidityAlarmLowDef.setOffValue(ValueRawData.instantiateSigned16(-32768));
        humidityAlarmLowDef.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        // A specific default of raw 2000 is 20.00 % RH.
        humidityAlarmLowDef.setSpecificDefaultValue(ValueRawData.instantiateSigned16(2000));
        addParameterDefinition(humidityAlarmLowDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12003));
        BasicDeviceValueType humidityAlarmHighType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GENERAL_RH_ALARM_HIGH"),
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));

        ValueIOSpecifier humidityAlarmHighSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue humidityAlarmHighDef = new DeviceValue(humidityAlarmHighSpecifier, humidityAlarmHighType);
        humidityAlarmHighDef.setOffValue(ValueRawData.instantiateSigned16(32767));
        humidityAlarmHighDef.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        // A specific default of raw 7500 is 75.00 % RH.
        humidityAlarmHighDef.setSpecificDefaultValue(ValueRawData.instantiateSigned16(7500));
        addParameterDefinition(humidityAlarmHighDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12004));
        // CO2 is unscaled, in ppm, range 0..10000.
        BasicDeviceValueType co2AlarmLowType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GENERAL_CO2_ALARM_LOW"),
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));

        ValueIOSpecifier co2AlarmLowSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue co2AlarmLowDef = new DeviceValue(co2AlarmLowSpecifier, co2AlarmLowType);
        co2AlarmLowDef.setOffValue(ValueRawData.instantiateSigned16(-32768));
        co2AlarmLowDef.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        // The low CO2 specific default is 200 ppm, and the high one below is 1000 ppm.
        co2AlarmLowDef.setSpecificDefaultValue(ValueRawData.instantiateSigned16(200));
        addParameterDefinition(co2AlarmLowDef, currentAddress);

        currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12005));
        BasicDeviceValueType co2AlarmHighType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("GENERAL_CO2_ALARM_HIGH"),
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));

        ValueIOSpecifier co2AlarmHighSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue co2AlarmHighDef = new DeviceValue(co2AlarmHighSpecifier, co2AlarmHighType);
        co2AlarmHighDef.setOffValue(ValueRawData.instantiateSigned16(32767));
        co2AlarmHighDef.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        co2AlarmHighDef.setSpecificDefaultValue(ValueRawData.instantiateSigned16(1000));
        addParameterDefinition(co2AlarmHighDef, currentAddress);
    }

    /**
     * Five average groups, i = 1..5, each starting at 12000 + 100i. Within a group, the type
     * selector is at +0, the sensor mask at +1, the selected transmitters at +2..+8, the high
     * cutoffs at +9 and the low cutoffs at +10. Group 1 spans 12100..12110 and group 5 spans
     * 12500..12510. Every value in a group carries a channel specifier with number i.
     */
    private void defineAverageGroupParameters() {
        List<ModbusAddress> addresses;
        ModbusAddress currentAddress;
        //each of the five groups uses its own block of 100 registers

        for(int i = 1; i <= 5; i++) {
            int startReg = i * 100;

            // The block offset keeps group blocks clear of the alarm limits at 12000..12005. The
            // first block starts at 12100.
            currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12000 + startReg));

            // Single-choice selector backed by averageGroupTypeSet, so its raw value is one of
            // 0..3.
            OptionListValueType calculationGroupTypeType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY"),
                    ValueDataType.UINT_16);
            calculationGroupTypeType.setOptionSet(averageGroupTypeSet);

            ValueIOSpecifier calculationGroupTypeSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_TYPE_SELECTION, i);
            DeviceValue calculationGroupTypeDef = new DeviceValue(calculationGroupTypeSpecifier, calculationGroupTypeType);
            // Default 0 selects the option carrying ChannelNotInUseValueOptionModifier.
            calculationGroupTypeDef.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            DeviceValueHandler dvh = getDeviceValueHandler();
            // WBUAverageGroupDefaultLogicRule receives both the handler and this selector
            // definition. It is the only logic rule this map attaches.
            calculationGroupTypeDef.addLogicRule(new WBUAverageGroupDefaultLogicRule(dvh, calculationGroupTypeDef));

            addParameterDefinition(calculationGroupTypeDef, currentAddress);

            ////////////////////////////////////

            currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12001 + startReg));

            // Multi-choice mask over measurementGroupSensorMaskSet, stored as a bit field in one
            // register. Its BIT_FIELD_LENGTH range is 0..12.
            OptionListValueType sensorMaskType = MultiOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"),
                    ValueDataType.BIT_FIELD,
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                            ValueRawData.instantiateUnsigned16(0),
                            ValueRawData.instantiateUnsigned16(12)));
            sensorMaskType.setOptionSet(measurementGroupSensorMaskSet);

            ValueIOSpecifier sensorMaskSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i);
            DeviceValue sensorMaskDef = new DeviceValue(sensorMaskSpecifier, sensorMaskType);
            // Defaults to a one-register bit field with no flags set here.
            sensorMaskDef.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(1)));

            addParameterDefinition(sensorMaskDef, currentAddress);

            //////////////////////////////////

            addresses = new ArrayList<>();
            // Seven registers at +2..+8 of the block (12102..12108 for group 1) give 112 bits for
            // a field whose length range is 0..100.
            for (int j = (startReg + 12002); j < (startReg + 12009); j++) {
                addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(j)));
            }

            // TRANSMITTER_SELECTION_LIST is the one presentation type in this map that differs
            // from NUMERIC and HEX_BYTES.
            BasicDeviceValueType selectedTransmittersType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"),
                    ValueDataType.BIT_FIELD, ValuePresentationType.TRANSMITTER_SELECTION_LIST,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                            ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));

            ValueIOSpecifier selectedTransmittersSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i);
            DeviceValue selectedTransmittersDef = new DeviceValue(selectedTransmittersSpecifier, selectedTransmittersType);
            // Default selects no transmitters: the seven-register field is created and no flags
            // are set.
            selectedTransmittersDef.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
            addParameterDefinition(selectedTransmittersDef, addresses);

            //////////////////////////////////////

            currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12009 + startReg));
            // Both cutoff calls return identifiers in the same fixed order of twelve quantities.
            // The pairing loop below relies on that order.
            List<ValueTypeIdentifier> averageHighLimitIdentifiers = defineAverageGroupCutoffs("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF", currentAddress, i, WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType.HIGH);

            currentAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12010 + startReg));
            // Low cutoffs sit one register above the high cutoffs, for example 12110 for group 1.
            List<ValueTypeIdentifier> averageLowLimitIdentifiers = defineAverageGroupCutoffs("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF", currentAddress, i, WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType.LOW);

            // With the current helper both lists hold twelve entries. The check throws before any
            // pairing if the counts differ.
            if(averageHighLimitIdentifiers.size() != averageLowLimitIdentifiers.size()){
                throw new RuntimeException("Both identifier lists should have the same size!");
            }
            // Index j joins the low and high cutoff of the same quantity; j = 0 pairs the two
            // TEMPERATURE cutoffs. The low identifier is passed first and the high second, both
            // under group i's channel specifier.
            for(int j = 0; j < averageHighLimitIdentifiers.size(); j++){
                defineMinMaxDependency(
                        averageLowLimitIdentifiers.get(j),
                        averageHighLimitIdentifiers.get(j),
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i)
                );
            }
        }
    }

    /**
     * Defines all values belonging to the given average group type
     * @param label the label used in the identifiers of the average types
     * @param currentAddress the current start address of the modbus registers
     * @param i index of the current group
     * @param cutoffType whether the high or the low cutoffs are defined
     * @return the identifiers of the defined cutoff values
     */
    private List<ValueTypeIdentifier> defineAverageGroupCutoffs(String label, ModbusAddress currentAddress, int i,
                                              WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType cutoffType) {
        // All twelve cutoff values are bound to the same currentAddress. Which ones are visible
        // depends on the rule each gets, matched against the group's measured quantity. The order
        // of the adds below fixes the pairing order the caller uses.
        List<ValueTypeIdentifier> deviceIds = new ArrayList<>();

        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.TEMPERATURE, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.HUMIDITY, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.CO2, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.VOLTAGE, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.CURRENT_0_20_MA, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.RESISTANCE_LOW, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.RESISTANCE_HIGH, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.TIME, currentAddress, i, cutoffType));
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.INDOOR_TEMPERATURE, currentAddress, i, cutoffType));
        // OUTDOOR_TEMPERATURE is added last, so it is index 11 in both the high and the low list.
        deviceIds.add(defineAverageGroupCutoffValue(label, WtrMeasurementValueType.OUTDOOR_TEMPERATURE, currentAddress, i, cutoffType));


        return deviceIds;
    }

    private ValueTypeIdentifier defineAverageGroupCutoffValue(String prefixLabel, WtrMeasurementValueType valueType, ModbusAddress modbusAddress,
                                                int channelNumber, WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType cutoffType){
        // The identifier is the prefix plus an underscore plus the quantity's postfix, for example
        // MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF followed by _ and the CO2 postfix.
        // defineAvgGroupVisibilityRules rebuilds these strings, so both places must build them the
        // same way.
        ValueTypeIdentifier identifier = new ValueTypeIdentifier(prefixLabel + "_" + valueType.getIdStringPostfix());
        // The measurement value type is attached to the identifier as a translation argument.
        identifier.addTranslationArgument(valueType);
        // WirelessMeasurementDeviceValueBuilder builds the value from the identifier, the group's
        // channel specifier, the quantity and the cutoff direction. This method then registers it
        // and adds its visibility rule.
        DeviceValue averageGroupLimit = WirelessMeasurementDeviceValueBuilder.buildWBUAverageGroupValue(
                identifier,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, channelNumber),
                valueType, cutoffType);
        // Every call from one defineAverageGroupCutoffs run passes the same address, so twelve
        // definitions land on one register.
        addParameterDefinition(averageGroupLimit, modbusAddress);

        //visibility rules
        ParameterVisibilityRuleBuilder ruleBuilder = new ParameterVisibilityRuleBuilder(identifier);
        // The value is visible only when MEASUREMENT_GROUP_MEASURED_QUANTITY equals this
        // quantity's device integer, compared as an unsigned 16-bit raw value. Of the twelve
        // values sharing a register, only those whose device integer matches the selected quantity
        // pass.
        ruleBuilder.addRule(new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(valueType.getDeviceIntegerValue())));
        // The rule goes into the device value collection, unlike the screen definitions, which go
        // to the screen definition handler.
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        // The caller uses the returned identifier for the min/max pairing.
        return identifier;
    }

    /**
     * Three option-based screen definitions, one each for the temperature, RH and CO2 group types.
     * Each is limited to channels 1..5 and one allowed option. Each makes the sensor mask, the
     * selected transmitters and that quantity's high and low cutoffs editable. Raw option 0 gets
     * no definition.
     */
    private void defineAvgGroupVisibilityRules() {
        ValueOptionBasedScreenDefinition avgGroupTempDefinition = new ValueOptionBasedScreenDefinition();
        avgGroupTempDefinition.addAllowedChannels(generateChannelSpecifiers(1, 5));
        avgGroupTempDefinition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"));
        avgGroupTempDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
        avgGroupTempDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
        // These strings must match those built in defineAverageGroupCutoffValue: the label, an
        // underscore and the same postfix.
        avgGroupTempDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" + WtrMeasurementValueType.TEMPERATURE.getIdStringPostfix()));
        avgGroupTempDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" + WtrMeasurementValueType.TEMPERATURE.getIdStringPostfix()));
        // Each definition is added to the screen definition handler as its own combination.
        getScreenDefinitionHandler().addCombination(avgGroupTempDefinition);

        ValueOptionBasedScreenDefinition avgGroupRhDefinition = new ValueOptionBasedScreenDefinition();
        avgGroupRhDefinition.addAllowedChannels(generateChannelSpecifiers(1, 5));
        // Same layout as the temperature screen, with the humidity cutoffs.
        avgGroupRhDefinition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"));
        avgGroupRhDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
        avgGroupRhDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
        avgGroupRhDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" + WtrMeasurementValueType.HUMIDITY.getIdStringPostfix()));
        avgGroupRhDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" + WtrMeasurementValueType.HUMIDITY.getIdStringPostfix()));
        getScreenDefinitionHandler().addCombination(avgGroupRhDefinition);

        ValueOptionBasedScreenDefinition avgGroupCo2Definition = new ValueOptionBasedScreenDefinition();
        avgGroupCo2Definition.addAllowedChannels(generateChannelSpecifiers(1, 5));
        // CO2 screen. The other nine cutoff quantities appear in none of the three definitions.
        avgGroupCo2Definition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"));
        avgGroupCo2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
        avgGroupCo2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
        avgGroupCo2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" + WtrMeasurementValueType.CO2.getIdStringPostfix()));
        avgGroupCo2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" + WtrMeasurementValueType.CO2.getIdStringPostfix()));
        getScreenDefinitionHandler().addCombination(avgGroupCo2Definition);
    }
}
