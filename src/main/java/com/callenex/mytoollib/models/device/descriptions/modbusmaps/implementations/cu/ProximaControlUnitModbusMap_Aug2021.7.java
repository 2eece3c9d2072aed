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

public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription
{
    private ValueOptionSet dhcpEnabledSet;

    /**
     * Each network parameter is registered as a holding-register parameter that needs a reboot to
     * take effect. The identifiers are returned in register order, starting from 0.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings()
    {
        List<ValueTypeIdentifier> ethernetValueTypes = new ArrayList<>();

        // This variable and typeIdentifier are reused by every block below. Each block overwrites
        // them before its addParameterDefinition call, so one block never sees another's value.
        DeviceValue defaultParameterValue;
        ValueTypeIdentifier typeIdentifier;

        {
            typeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            BasicDeviceValueType ipAddrType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier ipAddrSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(ipAddrSpecifier, ipAddrType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((192l << 24) | (168l << 16) | (1l << 8) | (1l << 0)));
            defaultParameterValue.setRequiresReboot();
            // A UINT_32 value takes two 16-bit holding registers. The IP address uses 0 and 1, and
            // each following parameter starts two registers higher, so the pairs must not overlap
            // when one is moved.
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            ValueTypeIdentifier typeIdentifierTemplate;
            typeIdentifierTemplate = new ValueTypeIdentifier("IPV4_MASK");
            BasicDeviceValueType ipMaskType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifierTemplate, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier ipMaskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(ipMaskSpecifier, ipMaskType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((255l << 24) | (255l << 16) | (255l << 8) | (0l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3))
            );
            ethernetValueTypes.add(typeIdentifierTemplate);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
            BasicDeviceValueType gwType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier gwSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(gwSpecifier, gwType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((192l << 24) | (168l << 16) | (1l << 8) | (1l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("IPV4_DNS1");
            BasicDeviceValueType dnsType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier dnsSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(dnsSpecifier, dnsType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((10l << 24) | (10l << 16) | (1l << 8) | (7l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("IPV4_DNS2");
            BasicDeviceValueType dnsType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier dnsSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(dnsSpecifier, dnsType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((10l << 24) | (10l << 16) | (1l << 8) | (6l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
            // DHCP_ENABLED is a 16-bit value and needs a single register. Register 10 is the first
            // one after the five two-register values at 0 to 9.
            defaultParameterValue = addOptionSetHoldingRegister(10, typeIdentifier,
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    dhcpEnabledSet,
                    ValueRawData.instantiateUnsigned16(0)
            );

            defaultParameterValue.setListDisplayPriority(-1);
            defaultParameterValue.setRequiresReboot();
            ethernetValueTypes.add(typeIdentifier);
        }

        return ethernetValueTypes;
    }


    /**
     * Each definition ties a set of input selection types to one measurement that is shown for
     * channels generateChannelSpecifiers(1, 6). A selection type may appear in several
     * definitions, and then all of their measurements are shown. A potentiometer input, for
     * example, shows the temperature, high-resistance and power measurements.
     */
    private void defineInputMeasurementRules()
    {
        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
            // A temperature transmitter is also listed in the temperature definition below, so it
            // shows both the voltage and the temperature measurement.
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
            // Each definition is registered as a separate object, so adding or removing one block
            // does not change the others.
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
            getMeasurementHandler().addVisibilityDefinition(visDef);
        }
    }
}
