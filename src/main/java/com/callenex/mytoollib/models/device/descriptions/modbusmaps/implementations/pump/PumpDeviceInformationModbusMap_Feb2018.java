/*
 * Declares the Modbus register layout for pump device information. It turns each readable field
 * into a DeviceValue (identifier, data type, presentation, scale, unit, range) and binds it to one
 * or more input registers through addParameterDefinition. The device-wide fields fill registers
 * 9900 to 9920. Then one block of seven values per CPU is laid out from 64000, with a stride of
 * 125 registers. defineRegisters runs the two builders in that order, and the CPU count given to
 * the constructor decides how many CPU blocks are added. The other definition hooks are left
 * empty.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.pump;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Definition for general device info
 */
public class PumpDeviceInformationModbusMap_Feb2018 extends ModbusMapDescription {
	private ValueOptionSet dhcpEnabledSet;
	private ValueOptionSet serialParitySet;
	private ValueOptionSet serialSpeedSet;
	private ValueOptionSet serialStopBitSet;
	
	/**
	 * How many CPU blocks defineCpuData adds. It is set once in the constructor and read only by
	 * that loop, so zero or a negative count adds no per-CPU definitions at all.
	 */
	private int cpuCount;
	
	/**
	 * Only stores the CPU count. No definitions are built here; they are added when
	 * defineRegisters runs.
	 */
	public PumpDeviceInformationModbusMap_Feb2018(int cpuCount){
		this.cpuCount = cpuCount;
	}
	
	/**
	 * This map adds no measurement visibility rules, parameter visibility rules, option sets or
	 * screen combinations. This override and the next three have empty bodies, so these hooks
	 * contribute nothing for this device.
	 */
	@Override
	protected void defineMeasurementVisibilityRules() {		
	}

	@Override
	protected void defineParameterVisibilityRules() {				
	}
	
	@Override
	protected void defineOptionSets() {	
	}
	
	@Override
	protected void defineScreenCombinations() {
	}
	
	/**
	 * For each CPU index from 0 to cpuCount - 1, adds module type, serial number and three slot
	 * counts. Each is tagged with a CPU-index specifier, so the same identifier can appear once
	 * per CPU without the entries being merged.
	 */
	private void defineCpuData(){
		for(int i=0; i < cpuCount; i++){
			// each CPU block spans 125 registers
			int offset=i*125; 
			//local  module ID.
			ModbusAddress moduleIdAddressH = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64000+offset));		
			// The 32-bit module type spans two consecutive registers. The lower-numbered one (the
			// H variable) is passed first in the addParameterDefinition call.
			ModbusAddress moduleIdAddressL = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64001+offset));
		
			ValueTypeIdentifier identifier = ValueTypeIdentifier.MODULE_TYPE;
			// UINT_32 is kept for the serial number that follows as well. It is switched to
			// UINT_16 in the firmware-slot block and then left unchanged for both install-slot
			// counts, so reordering these blocks would change their data types.
			ValueDataType datatype = ValueDataType.UINT_32;
			ValuePresentationType presentation = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// The L suffix makes the multiplication long: 2147483647 * 2 + 1 = 4294967295, the
			// largest unsigned 32-bit value. In int arithmetic the same expression would wrap to
			// -1.
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(Integer.MAX_VALUE*2L+1));
	
			BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
			// The CPU index i is what separates this entry from the matching entry of every other
			// CPU.
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateCpuIndexSpecifier(i);
			addParameterDefinition(new DeviceValue(ioSpecifier, valueType), moduleIdAddressH, moduleIdAddressL);
		
			//local  serial number.
			ModbusAddress serialNoAddressH = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64002+offset));		
			ModbusAddress serialNoAddressL = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64003+offset));
		
			// SERIAL_NUMBER is also used for the device-wide serial at 9902. The two are told
			// apart by the CPU-index specifier here versus the DEVICE_INFORMATION specifier there,
			// and this one keeps NUMERIC presentation.
			identifier = ValueTypeIdentifier.SERIAL_NUMBER;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(Integer.MAX_VALUE*2L+1));
	
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
			ioSpecifier = ValueIOSpecifier.instantiateCpuIndexSpecifier(i);
			addParameterDefinition(new DeviceValue(ioSpecifier, valueType), serialNoAddressH, serialNoAddressL);
		
			//local  number of firmware storage slots.
			ModbusAddress flashStorageSlotsAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64004+offset));		
			identifier = ValueTypeIdentifier.NUM_FW_STORAGE_SLOTS;
			// From here on, each CPU value is a single 16-bit register, with a range from 0 to
			// 0xFFFF.
			datatype = ValueDataType.UINT_16;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));
	
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
			ioSpecifier = ValueIOSpecifier.instantiateCpuIndexSpecifier(i);
			addParameterDefinition(new DeviceValue(ioSpecifier, valueType), flashStorageSlotsAddress);
			
			//local  number of install slots.
			ModbusAddress installSlotsAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64005+offset));		
			// datatype is not reassigned here; this value relies on the UINT_16 set in the
			// firmware-slot block above.
			identifier = ValueTypeIdentifier.NUM_LOCAL_INSTALL_SLOTS;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));
	
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
			ioSpecifier = ValueIOSpecifier.instantiateCpuIndexSpecifier(i);
			addParameterDefinition(new DeviceValue(ioSpecifier, valueType), installSlotsAddress);
			
			//remote  number of install slots.
			ModbusAddress remoteInstallSlotsAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(64006+offset));		
			// The last mapped register of each CPU block, 64006 + offset. Presentation is still
			// the NUMERIC set at the top of the loop body.
			identifier = ValueTypeIdentifier.NUM_REMOTE_INSTALL_SLOTS;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));
	
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
			ioSpecifier = ValueIOSpecifier.instantiateCpuIndexSpecifier(i);
			addParameterDefinition(new DeviceValue(ioSpecifier, valueType), remoteInstallSlotsAddress);
		}
	}
	
	
	private void defineInputRegisters(){
	
		// Device-wide values all use the generic DEVICE_INFORMATION specifier, and unlike the CPU
		// values each one gets a default value.
		ModbusAddress deviceTypeAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9900));
		
		ValueTypeIdentifier identifier = ValueTypeIdentifier.DEVICE_TYPE_MAJOR;
		ValueDataType datatype = ValueDataType.UINT_16;
		ValuePresentationType presentation = ValuePresentationType.DEVICE_TYPE;
		ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));

		BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		DeviceValue definedData = new DeviceValue(ioSpecifier, valueType);
		// The major device type defaults to 1, while the revision below defaults to 0. Both use
		// DEVICE_TYPE presentation instead of NUMERIC.
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		addParameterDefinition(definedData, deviceTypeAddress);
		
		
		// Single register directly after the major type; together the two registers 9900 and 9901
		// give the device type.
		ModbusAddress deviceVersionAddress  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9901));
		identifier = ValueTypeIdentifier.DEVICE_TYPE_REVISION;
		datatype = ValueDataType.UINT_16;
		presentation = ValuePresentationType.DEVICE_TYPE;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		addParameterDefinition(definedData, deviceVersionAddress);
		
		// Serial number
		ModbusAddress serialNoAddressH = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9902));		
		ModbusAddress serialNoAddressL = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9903));
		
		identifier = ValueTypeIdentifier.SERIAL_NUMBER;
		datatype = ValueDataType.UINT_32;
		// The device-wide serial uses DEVICE_SERIAL_NUMBER presentation, whereas the per-CPU
		// serial numbers use NUMERIC.
		presentation = ValuePresentationType.DEVICE_SERIAL_NUMBER;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(Integer.MAX_VALUE*2L+1));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
		// Registers 9902 and 9903 are passed in that order to form the 32-bit value.
		addParameterDefinition(definedData, serialNoAddressH, serialNoAddressL);
		
		//Backup auto increment
		ModbusAddress backupEnabledAddressH  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9904));
		ModbusAddress backupEnabledAddressL  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9905));
		
		identifier = ValueTypeIdentifier.BACKUP_AUTO_INCREMENT;
		datatype = ValueDataType.UINT_32;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		// This literal is the same upper bound as Integer.MAX_VALUE*2L+1 used elsewhere, the full
		// unsigned 32-bit range.
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		// Unlike the other 32-bit fields here, which default to 0, this one defaults to 1.
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned32(1));
		addParameterDefinition(definedData, backupEnabledAddressH, backupEnabledAddressL);
		
		//MAC ethernet
		ModbusAddress macAddrAddress1  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9909));
		ModbusAddress macAddrAddress2  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9910));
		ModbusAddress macAddrAddress3  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9911));
		identifier = ValueTypeIdentifier.MAC_ADDRESS_ETHERNET;
		datatype = ValueDataType.UINT_48;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		// 281474976710655 is 2^48 - 1, the largest value three registers can hold.
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0), ValueRawData.instantiateUnsigned48(281474976710655L));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);	
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned48(0));
		addParameterDefinition(definedData, macAddrAddress1, macAddrAddress2, macAddrAddress3);
		
		//MAC BT
		macAddrAddress1  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9912));
		macAddrAddress2  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9913));
		macAddrAddress3  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9914));
		identifier = ValueTypeIdentifier.MAC_ADDRESS_BLUETOOTH;
		datatype = ValueDataType.UINT_48;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0), ValueRawData.instantiateUnsigned48(281474976710655L));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);	
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned48(0));
		addParameterDefinition(definedData, macAddrAddress1, macAddrAddress2, macAddrAddress3);
		
		//memory state
		ModbusAddress memoryStateAddress  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9915));
		
		identifier = ValueTypeIdentifier.MEMORY_STATE;
		datatype = ValueDataType.UINT_16;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		addParameterDefinition(definedData, memoryStateAddress);
		
		//Config compability number
		ModbusAddress configCompabilityNumberAddress  = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9916));
		
		identifier = ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER;
		datatype = ValueDataType.UINT_16;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		addParameterDefinition(definedData, configCompabilityNumberAddress);
		
		//Primary software ID
		ModbusAddress primarySoftwareIdAddressH = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9917));		
		ModbusAddress primarySoftwareIdAddressL = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9918));
		
		identifier = ValueTypeIdentifier.PRIMARY_SOFTWARE_ID;
		datatype = ValueDataType.UINT_32;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
		addParameterDefinition(definedData, primarySoftwareIdAddressH, primarySoftwareIdAddressL);
		
		//Primary software version
		ModbusAddress primarySoftwareVersionAddressH = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9919));		
		ModbusAddress primarySoftwareVersionAddressL = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9920));
		
		identifier = ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION;
		datatype = ValueDataType.UINT_32;
		presentation = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
		unit = new ValueUnit(ValueUnit.Type.UNITLESS);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));

		valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, datatype, presentation, scale, unit, range);		
		ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
		definedData = new DeviceValue(ioSpecifier, valueType);
		definedData.setDefaultValue(ValueRawData.instantiateUnsigned32(0));
		addParameterDefinition(definedData, primarySoftwareVersionAddressH, primarySoftwareVersionAddressL);
		
	}
	
	/**
	 * Builds every register definition of this map. The device-wide input registers are added
	 * before the per-CPU blocks, so any ordering the base class keeps puts device information
	 * first.
	 */
	@Override
	protected void defineRegisters() {
		defineInputRegisters();
		// Adds cpuCount blocks of five values each, so a count of 2 adds ten CPU entries after the
		// device-wide ones.
		defineCpuData();				
	}
	
}
