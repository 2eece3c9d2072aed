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
 * Modbus map for the Proxima control unit. It defines which input measurements are shown for each
 * input type and the Ethernet communication parameters.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /**
     * Each rule links channels 1 to 6 and a set of selected input types to one visible
     * measurement. An input type may appear in several rules, so its measurements add up. For
     * example, INPUT_TYPE_POTENTIOMETER shows temperature, high resistance and power, and
     * INPUT_TYPE_TEMP_TRANSMITTER shows both voltage and temperature.
     */
    private void defineInputMeasurementRules(){

        // General Measurements
        // --------------------------------------------------------------------------------

        {
            IOMeasurementVisibilityDefinition inputConfigurationRule = new IOMeasurementVisibilityDefinition();
            // Every rule repeats the same channel range, so a change in channel count has to be
            // made in each block.
            inputConfigurationRule.addAllowedChannels(generateChannelSpecifiers(1,6));
            // The voltage measurement is visible for voltage control and for all three transmitter
            // types. Removing a type here hides the voltage reading for that type only.
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            inputConfigurationRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(inputConfigurationRule);
        }

        {
            IOMeasurementVisibilityDefinition tempSensorUsage = new IOMeasurementVisibilityDefinition();
            tempSensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            tempSensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(tempSensorUsage);
        }

        {
            IOMeasurementVisibilityDefinition humiditySensorUsage = new IOMeasurementVisibilityDefinition();
            humiditySensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            humiditySensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            humiditySensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(humiditySensorUsage);
        }

        {
            IOMeasurementVisibilityDefinition co2SensorUsage = new IOMeasurementVisibilityDefinition();
            co2SensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            co2SensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            co2SensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(co2SensorUsage);
        }

        // Digital Input
        // --------------------------------------------------------------------------------
        {
            IOMeasurementVisibilityDefinition digitalSensorUsage = new IOMeasurementVisibilityDefinition();
            digitalSensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            digitalSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
            digitalSensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(digitalSensorUsage);
        }
        {
            // This rule and the next both use the potentiometer type. Each rule makes one extra
            // measurement visible for that selection.
            IOMeasurementVisibilityDefinition potentiometerResistanceMeasurement = new IOMeasurementVisibilityDefinition();
            potentiometerResistanceMeasurement.addAllowedChannels(generateChannelSpecifiers(1,6));
            potentiometerResistanceMeasurement.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            potentiometerResistanceMeasurement.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(potentiometerResistanceMeasurement);
        }
        {
            IOMeasurementVisibilityDefinition potentiometerPowerMeasurement = new IOMeasurementVisibilityDefinition();
            potentiometerPowerMeasurement.addAllowedChannels(generateChannelSpecifiers(1,6));
            potentiometerPowerMeasurement.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            potentiometerPowerMeasurement.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(potentiometerPowerMeasurement);
        }
    }

    // Device Values
    // ================================================================================

    private ValueOptionSet dhcpEnabledSet;

    /**
     * Registers the IPv4 settings and the DHCP switch as communication parameters, and returns
     * their identifiers in definition order. Every value here is flagged as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings(){
        List<ValueTypeIdentifier> retval = new ArrayList<ValueTypeIdentifier>();
        // Each 32-bit IPv4 value spans two consecutive holding registers
        {
            // Register pairs advance by two per value: 0/1, 2/3, 4/5, 6/7 and 8/9. Register 10
            // follows for DHCP. Any new or moved value must keep these addresses from overlapping.
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
            // Only this value uses a predefined identifier. The others are built from their names.
            ValueTypeIdentifier measurement = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            // The range covers the whole unsigned 32-bit space, so any address is accepted. The
            // 1-per-1 scale keeps the raw register value as the shown address.
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0xC0A80101L));
            parameter.setRequiresReboot();
            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_MASK");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);

            // The default mask has 24 leading one bits, which is a /24 prefix.
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0xFFFFFF00L));
            parameter.setRequiresReboot();

            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_GATEWAY");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0xC0A80101L));
            parameter.setRequiresReboot();

            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_DNS1");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0A0A0107L));
            parameter.setRequiresReboot();
            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }



        {
            // This pair occupies registers 8 and 9, the last of the IPv4 block. DHCP_ENABLED
            // starts at 10 directly after it.
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_DNS2");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0A0A0106L));
            parameter.setRequiresReboot();
            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("DHCP_ENABLED");

            // Unlike the IPv4 values, which are two-register 32-bit pairs, DHCP is a single 16-bit
            // holding register with an option set. Its default raw value is 0.
            DeviceValue parameter = this.addOptionSetHoldingRegister(10,
                    measurement,
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    this.dhcpEnabledSet,
                    ValueRawData.instantiateUnsigned16(0)
            );
            parameter.setListDisplayPriority(-1);
            parameter.setRequiresReboot();
            retval.add(measurement);
        }

        // The list holds the identifiers in the same order as their register addresses.
        return retval;
    }

}
