package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

// Defines the status registers of the control unit: error status, info
// status and the DHCP IPv4 address, subnet mask, gateway and DNS settings,
// each registered as a parameter with its value type and I/O specifier.
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription
{
   /**
    * Registers the read-only status block as input registers 0 through 11. The first two are
    * single-register bit fields, and the five IPv4 values after them each take two consecutive
    * registers. The blocks must not overlap, so a value added after DNS2 would start at 12.
    */
   private void defineStatusRegisters ()
   {
      // define the error status register
      {
         // create the modbus address
         ModbusAddress modbusAddress = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(0)
         );

         // create the value type
         BasicDeviceValueType errorStatusValueType = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.ERROR_STATUS_REGISTER,
               ValueDataType.BIT_FIELD,
               ValuePresentationType.OPTION_MULTIPLE,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.BIT_FIELD_LENGTH,
                     ValueRawData.instantiateUnsigned16(16),
                     ValueRawData.instantiateUnsigned16(16)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, errorStatusValueType);
         // The range fixes the bit field length at 16 for both minimum and maximum, so the whole
         // 16-bit register at address 0 is one field with no shorter width allowed. Unlike the
         // IPv4 entries, no default value is set here.
         addParameterDefinition(parameterDefinition, modbusAddress);
      }

      // define the info status register
      {
         // create the modbus address
         ModbusAddress modbusAddress = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(1)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.INFO_STATUS_REGISTER,
               ValueDataType.BIT_FIELD,
               ValuePresentationType.OPTION_MULTIPLE,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.BIT_FIELD_LENGTH,
                     ValueRawData.instantiateUnsigned16(16),
                     ValueRawData.instantiateUnsigned16(16)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameter = new DeviceValue(ioSpecifier, value);
         // This register has the same 16-bit layout as the error status and sits at address 1,
         // directly after it. The IPv4 block starts at 2, so this entry must stay one register
         // wide.
         addParameterDefinition(parameter, modbusAddress);
      }

      // define the IPv4 DHCP address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(2)
         );

         // A 32-bit value needs two 16-bit registers, so the second word is always the register
         // right after the first, here 2 then 3.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(3)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The range runs from 0 to 4294967295, which is 2^32 - 1, so it covers every unsigned
         // 32-bit value. The default of 0 is the range minimum, so it is always a valid value, and
         // as an IPv4 address it reads 0.0.0.0.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The two words are passed in register order, 2 before 3. Swapping the arguments changes
         // which register fills which word of the 32-bit value.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP subnet mask
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(4)
         );

         // The mask takes registers 4 and 5, directly after the address pair 2 and 3.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(5)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 sits at the bottom of the full unsigned 32-bit range, as it does for
         // the DHCP address.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // Keep the lower register, 4, as the first word, matching the other IPv4 pairs.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP gateway address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(6)
         );

         // The gateway takes registers 6 and 7, the third two-register pair after the status
         // words.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(7)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 lies inside the 0 to 4294967295 range set above.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The first word is register 6 and the second is register 7, in the same order as the
         // other pairs.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP DNS1 address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(8)
         );

         // DNS1 takes registers 8 and 9.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(9)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 lies within the full unsigned 32-bit range.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The words go in register order, 8 before 9.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP DNS2 address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(10)
         );

         // DNS2 takes registers 10 and 11, the last pair, which makes 11 the highest input
         // register used in this map.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(11)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 is the range minimum, the same as for the other DHCP values.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The words go in register order, 10 before 11, matching every other 32-bit pair.
         addParameterDefinition(parameterDefinition, modbusAddressWord1, modbusAddressWord2);
      }
   }
}
