package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;

import app.measurement.channel.ExternalChannel;
import app.measurement.channel.XmtrSpecificChannel;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterMeasurementTypeBasedVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

// Defines the Modbus input, holding and measurement-related parameters of the wireless transmitter.
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription  {


  private ValueOptionSet
      networkBasedCo2MeasurementEnergySavingOptionSet;

  /**
   * Builds the input-register part of the map: one available-value-type bit field per external
   * channel, the battery level, then the supported value type and hardware feature registers.
   */
  private void defineInputRegisters () {
    int bitFieldDataLength = 16;

    // Input registers are assigned from 28 upward in channel order, so channel 0 maps to 28 and
    // channel 1 to 29. Adding channels to ExternalChannel moves the last ones into higher
    // registers.
    for (int i = 0; i < ExternalChannel.values().size(); ++i) {

      ModbusType
          modbusType = ModbusType.INPUT_REGISTER;

      ModbusAddress
          modbusAddress
          = new ModbusAddress(
          modbusType,
          new ProtocolAddress(i + 28)
          );

      // Every channel shares this one identifier. Only the channel index in the specifier below
      // tells the definitions apart.
      ValueTypeIdentifier
          valueTypeIdentifier
          = ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES;

      // The range is a bit count (0 to 16), not a numeric limit. Its upper bound is the width of
      // one 16-bit register.
      BasicDeviceValueType
          deviceValueType
          = BasicDeviceValueType.instatiateWithExplicitRange (
          valueTypeIdentifier,
          ValueDataType.BIT_FIELD,
          ValuePresentationType.OPTION_MULTIPLE,
          new ValueScale(ValueScale.Type.SCALE_1_PER_1),
          new ValueUnit(ValueUnit.Type.UNITLESS),
          new ValueRange(
              ValueRange.Type.BIT_FIELD_LENGTH,
              ValueRawData.instantiateUnsigned16(0),
              ValueRawData.instantiateUnsigned16(bitFieldDataLength)
          )
      );


      // Passing the loop index ties definition i to channel i. It must stay in step with the i +
      // 28 address.
      ValueIOSpecifier
          cpsIoSpecifier
          = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_VALUE_TYPES, i);

      DeviceValue
          deviceValue
          = new DeviceValue (
          cpsIoSpecifier,
          deviceValueType
      );

      addParameterDefinition(deviceValue, modbusAddress);

    }


    // battery


    ModbusType
        modbusType = ModbusType.INPUT_REGISTER;

    // The battery level sits at input register 23, below the external channel block that starts at
    // 28.
    ModbusAddress
        batteryLevelModbusAddress
        = new ModbusAddress(
        modbusType,
        new ProtocolAddress(23)
    );

    ValueTypeIdentifier
        valueTypeIdentifier
        = new ValueTypeIdentifier("BATTERY_LEVEL");

    // The raw value is unscaled, so a raw 80 reads as 80 %. The allowed raw range is 0 to 0xFF
    // (255).
    BasicDeviceValueType
        deviceValueType
        = BasicDeviceValueType.instatiateWithExplicitRange(
        valueTypeIdentifier,
        ValueDataType.UINT_16,
        ValuePresentationType.NUMERIC,
        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
        new ValueUnit(ValueUnit.Type.PERCENTAGE),
        new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateUnsigned16(0),
            ValueRawData.instantiateUnsigned16(0xFF)
        )
    );

    ValueIOSpecifier
        valueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
        ValueIOSpecifierType.DEVICE_INFORMATION
    );

    DeviceValue
        deviceValue
        = new DeviceValue(
        valueIOSpecifier,
        deviceValueType
    );

    addParameterDefinition(
        deviceValue,
        batteryLevelModbusAddress
    );


    // These run after the external channel and battery definitions, so their definitions are added
    // last.
    defineSupportedValueTypeInputRegisters();

    defineHwFeatureInputRegisters();

  }


  /**
   * Defines one correction offset for a single measurement value type on one channel. The
   * identifier is the prefix, an underscore and the type's postfix, for example
   * "CORRECTION_OFFSET_EXT_1_" followed by the postfix. The value is placed in the holding
   * register at baseAddress.
   */
  private void defineMeasurementCorrectionValue (
      String valueIdPrefix,
      WtrMeasurementValueType wtrMeasurementValueType,
      ProtocolAddress baseAddress,
      WtrMeasurementSpecifier baseTransmitterChannelSpecifier
  )
  {


    ModbusType holdingModbusType = ModbusType.HOLDING_REGISTER;

    ModbusAddress
        valueModbusAddress
        = new ModbusAddress(
        holdingModbusType,
        baseAddress
    );


    ValueTypeIdentifier valueTypeIdentifier
        = new ValueTypeIdentifier(
            valueIdPrefix + "_" +
                wtrMeasurementValueType.getIdStringPostfix()
    );

    // The value type is also attached as a translation argument.
    valueTypeIdentifier.addTranslationArgument(wtrMeasurementValueType);


    DeviceValue measurementCorrectionValue
        = WirelessMeasurementDeviceValueBuilder
            .buildMeasurementCorrectionValue (
            valueTypeIdentifier,
            ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER
            ),
            wtrMeasurementValueType
    );

    addParameterDefinition (
        measurementCorrectionValue,
        valueModbusAddress
    );

    // The rule is keyed on both the channel specifier and the value type. Every value type of one
    // channel is defined at the same register, so this rule is what decides which of those
    // definitions is shown for the channel's measurement type.
    ParameterVisibilityRuleBuilder visibilityRuleBuilder
        = new ParameterVisibilityRuleBuilder(valueTypeIdentifier);


    visibilityRuleBuilder.addRule(
        new TransmitterMeasurementTypeBasedVisibilitySubRule(
            baseTransmitterChannelSpecifier,
            wtrMeasurementValueType
        )
    );

    getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

  }


  /**
   * Defines a correction value for each of the 32 listed measurement value types, all at the same
   * baseAddress. The list and its order match defineMeasurementCovLimits, so a new value type
   * normally needs adding in both places.
   */
  private void defineMeasurementCorrectionValues (
      String valueIdPrefix,
      ProtocolAddress baseAddress,
      WtrMeasurementSpecifier baseTransmitterChannelSpecifier
  ) {

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.TEMPERATURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.HUMIDITY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.CO2,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.VOLTAGE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.CURRENT_0_20_MA,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.RESISTANCE_LOW,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.RESISTANCE_HIGH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.TIME,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.INDOOR_TEMPERATURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.BINARY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH_0_1_METER,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH_0_1_METER,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_HOUR,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_DAY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_WEEK,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_MONTH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PRESSURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PRESSURE_KILO,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.SPEED_MPS,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.SPEED_KMPH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PIR_MOVEMENT_DETECTION,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PASSIVE_KNOB_READING,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

  }


  /**
   * The identifier string has to equal the one built for the humidity correction in
   * defineMeasurementCorrections. If either is renamed alone, this rule no longer applies to that
   * value.
   */
  private void defineMeasurementCorrectionVisibilityRules() {

    ParameterVisibilityRuleBuilder visibilityRuleBuilder;

    String valueIdString = "CORRECTION_OFFSET_RH";

    visibilityRuleBuilder
        = new ParameterVisibilityRuleBuilder (
        valueIdString
    );

    // The humidity correction is shown only when the transmitter reports the RH hardware feature.
    visibilityRuleBuilder.addRule(
        new TransmitterHardwareFeatureBasedVisibilitySubRule(
            TransmitterHardwareFeature.RH,
            TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
        )
    );

    getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

  }


  /**
   * Holding register layout for corrections: 62 is internal temperature and 63 is humidity.
   * Registers 64 to 67 are transmitter-specific channels 0 to 3, and 68 to 71 are external
   * channels 0 to 3.
   */
  private void defineMeasurementCorrections () {


    // internal

    ModbusType holdingModbusType = ModbusType.HOLDING_REGISTER;


    ModbusAddress internalModbusAddress
        = new ModbusAddress(
        holdingModbusType,
        new ProtocolAddress(62)
    );


    ValueTypeIdentifier valueTypeIdentifier
        = new ValueTypeIdentifier("CORRECTION_OFFSET_TEMP");

    // The value is signed and scaled 1 per 10, so the raw range -500 to 500 is -50.0 to 50.0
    // degrees. A raw -15 reads as -1.5.
    BasicDeviceValueType internalDeviceValueType
        = BasicDeviceValueType.instatiateWithExplicitRange(
        valueTypeIdentifier,
        ValueDataType.SINT_16,
        ValuePresentationType.NUMERIC,
        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
        new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateSigned16(-500),
            ValueRawData.instantiateSigned16(500)
        )
    );

    // The same specifier type is reused for the humidity correction below.
    ValueIOSpecifierType
        valueIOSpecifierType
        = ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER;

    ValueIOSpecifier
        internalValueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
        valueIOSpecifierType
    );

    DeviceValue internalDeviceValue
        = new DeviceValue(
        internalValueIOSpecifier,
        internalDeviceValueType
    );

    // A raw 0 means no offset.
    internalDeviceValue.setDefaultValue(
        ValueRawData.instantiateSigned16(
            0
        )
    );

    addParameterDefinition(
        internalDeviceValue,
        internalModbusAddress
    );




    ModbusAddress relativeHumidityModbusAddress
        = new ModbusAddress(
        holdingModbusType,
        new ProtocolAddress(63)
    );

    // This reassigns the variable to a new identifier. The temperature value type keeps the
    // instance it was built with.
    valueTypeIdentifier = new ValueTypeIdentifier(
        "CORRECTION_OFFSET_RH"
    );

    // The value is scaled 1 per 100, so the raw range -2500 to 2500 is -25.00 to 25.00 %RH. A raw
    // 150 reads as 1.50.
    BasicDeviceValueType relativeHumidityDeviceValueType
        = BasicDeviceValueType.instatiateWithExplicitRange(
        valueTypeIdentifier,
        ValueDataType.SINT_16,
        ValuePresentationType.NUMERIC,
        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
        new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
        new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateSigned16(-2500),
            ValueRawData.instantiateSigned16(2500)
        )
    );

    ValueIOSpecifier
        relativeHumidityValueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
        valueIOSpecifierType
    );


    DeviceValue relativeHumidityDeviceValue
        = new DeviceValue(
        relativeHumidityValueIOSpecifier,
        relativeHumidityDeviceValueType
    );

    relativeHumidityDeviceValue.setDefaultValue(
        ValueRawData.instantiateSigned16(0)
    );

    addParameterDefinition(
        relativeHumidityDeviceValue,
        relativeHumidityModbusAddress
    );
    int baseRegisterAddress;

    ProtocolAddress baseProtocolAddress;



    // The prefix suffixes are 1-based while the channels are 0-based. "_1" pairs with CHANNEL_0 at
    // register 64, through "_4" with CHANNEL_3 at register 67.
    baseRegisterAddress = 64;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_1",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_0
       )
    );

    baseRegisterAddress = 65;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_2",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_1)
    );

    baseRegisterAddress = 66;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_3",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_2)
    );

    baseRegisterAddress = 67;


    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_4",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_3)
    );





    // The external channels continue right after the transmitter-specific block. "_1" pairs with
    // ExternalChannel.CHANNEL_0 at register 68, through "_4" with CHANNEL_3 at register 71.
    baseRegisterAddress = 68;


    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_1",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_0
        )
    );

    baseRegisterAddress = 69;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_2",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_1
        )
    );

    baseRegisterAddress = 70;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_3",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_2
        )
    );

    baseRegisterAddress = 71;


    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_4",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_3
        )
    );


  }


  /**
   * Defines a change-of-value limit for each of the same 32 value types, all at baseAddress. It
   * returns their identifiers in call order, so the list always has one entry per call below.
   */
  private List<ValueTypeIdentifier> defineMeasurementCovLimits (
      String valueIdPrefix,
      ProtocolAddress baseAddress,
      WtrMeasurementSpecifier baseTransmitterChannelSpecifier
  ) {

    List<ValueTypeIdentifier>

        wtrParameterList = new ArrayList<>();


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.TEMPERATURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.HUMIDITY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.CO2,
            baseAddress,
            baseTransmitterChannelSpecifier
    )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.VOLTAGE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.CURRENT_0_20_MA,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.RESISTANCE_LOW,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.RESISTANCE_HIGH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.TIME,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.INDOOR_TEMPERATURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.BINARY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH_0_1_METER,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType
                .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType
                .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType
                .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH_0_1_METER,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType
                .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType
                .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_HOUR,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_DAY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_WEEK,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_MONTH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PRESSURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PRESSURE_KILO,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.SPEED_MPS,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.SPEED_KMPH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PIR_MOVEMENT_DETECTION,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PASSIVE_KNOB_READING,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    // The caller receives the identifiers in this order. Reordering the calls changes the order of
    // the list.
    return wtrParameterList;

  }


  /**
   * Measurement settings are built from separate base values: 0 for the external input settings,
   * 100 for PIR, and 1000 for change-of-value. The network-based CO2 energy-saving flag sits
   * between them at holding register 89.
   */
  private void defineMeasurementSettings () {

    int baseModbusAddressAsInt = 0;

    defineExtInputMeasurementSettings(baseModbusAddressAsInt);

    baseModbusAddressAsInt = 100;

    definePirMeasurementSettings(baseModbusAddressAsInt);

    ModbusType holdingModbusType
        = ModbusType.HOLDING_REGISTER;

    ModbusAddress modbusAddress
        = new ModbusAddress(
            holdingModbusType,
            new ProtocolAddress(
                89
            )
    );

    ValueTypeIdentifier
        valueTypeIdentifier
        = new ValueTypeIdentifier (
            "WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING"
    );

    // This value is built as an on/off feature bit type, with the 5 passed through unchanged, and
    // is used as an option list.
    OptionListValueType
        optionListValueType
        = FeatureOnOffBitDeviceValueType.instantiate (
            valueTypeIdentifier,
            UInt8.valueOf(5)
    );

    // The option set comes from the class field, so the field has to hold its set before this
    // method runs.
    optionListValueType.setOptionSet(
        networkBasedCo2MeasurementEnergySavingOptionSet
    );

    ValueIOSpecifier
        valueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
            ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER
    );

    DeviceValue
        deviceValue
        = new DeviceValue (
            valueIOSpecifier,
            optionListValueType
    );

    deviceValue.setDefaultValue(
        ValueRawData.instantiateUnsigned16(0)
    );

    // Register 89 is declared as shared by several independent values, and this is only one of
    // them.
    deviceValue.setPolymorphic(
        DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER
    );

    // When more than one visibility rule is attached, this value is shown only if every rule
    // matches.
    deviceValue.setMultipleVisibilityRuleHandlingType(
        MultipleVisibilityRuleHandlingType
            .ALL_MUST_MATCH
    );

    deviceValue.setListDisplayPriority (
        200
    );

    addParameterDefinition(
        deviceValue,
        modbusAddress
    );


    // The change-of-value settings are defined last, after the register 89 value.
    baseModbusAddressAsInt = 1000;

    defineCovMeasurementSettings(baseModbusAddressAsInt);



  }


}
