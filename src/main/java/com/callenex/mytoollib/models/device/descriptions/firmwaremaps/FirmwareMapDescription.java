/*
 * Base for firmware maps, which describe a device's firmware values and register them with the
 * device's value handler. A caller first hands over the device with setDevice, then calls
 * initDefinitions, which runs five subclass hooks in a fixed order. Subclasses fill those hooks,
 * for example through initU16FWValue and initU32FWValue. Each of these helpers builds an unsigned
 * numeric value, links it to Modbus registers and adds it to the handler of the shared device
 * field.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

public abstract class FirmwareMapDescription {

    /**
     * Shared by every init method; stays null until setDevice is called, so any init call before
     * that fails with a NullPointerException.
     */
    protected CallenexDeviceDescription device;

    protected final static int MAX_CPU_COUNT = 8;
    

    public void setDevice(CallenexDeviceDescription device) {
        
        this.device = device;
    }



    /**
     * Hooks run in this order: device info, CPU count, storage slot, local install slot, remote
     * install slot.
     */
    public void initDefinitions() {

        initDeviceInfoData();
        initCpuNumData();
        initStorageSlotData();
        initLocalInstallSlotData();
        initRemoteInstallSlotData();
    }



    protected abstract void initDeviceInfoData();
    protected abstract void initCpuNumData();
    protected abstract void initStorageSlotData();
    protected abstract void initLocalInstallSlotData();
    protected abstract void initRemoteInstallSlotData();

    


    /**
     * Registers a 16-bit unsigned value with scale 1:1, no unit and range 0 to 0xffff (65535),
     * linked to a single register.
     */
    protected void initU16FWValue(final ValueTypeIdentifier id, final ValueIOSpecifier ioSpecifier, final ModbusRegister regLow, final int lengthInBytes) {

        BasicDeviceValueType basicType =
                BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(0xffff)));


        DeviceValue newValue = new DeviceValue(ioSpecifier, basicType);

        newValue.addModbusRegisterLinkage(regLow);


        device.getDeviceValueHandler().addValue(newValue);
    }


    /**
     * Same as initU16FWValue but for 32 bits: the range is 0 to 0xffffffff (4294967295), and the
     * low register is linked before the high one.
     */
    protected void initU32FWValue(final ValueTypeIdentifier id, final ValueIOSpecifier ioSpecifier,
                                  final ModbusRegister regLow,
                                         final ModbusRegister regHigh, final int lengthInBytes) {

        BasicDeviceValueType basicType =
                BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.UINT_32,
                        ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned32(0L),
                                ValueRawData.instantiateUnsigned32(0xffffffffL)));

        DeviceValue newValue = new DeviceValue(ioSpecifier, basicType);

        newValue.addModbusRegisterLinkage(regLow);
        newValue.addModbusRegisterLinkage(regHigh);

        device.getDeviceValueHandler().addValue(newValue);
    }


}
