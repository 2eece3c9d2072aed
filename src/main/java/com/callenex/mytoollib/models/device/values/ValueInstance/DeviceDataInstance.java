/*
 * Binds one device value to an ordered list of Modbus registers and converts between the value's
 * raw data and those registers in both directions. Incoming data arrives through
 * updateWithModbusData, is written to the matching register and is handed to a ModbusUpdateBuffer
 * created with this instance as listener. onAllModbusRegistersUpdated then rebuilds rawData
 * according to the parent's data type. setData goes the other way, encoding new raw data into the
 * registers. List order decides which register holds the high word of multi-register integers and
 * where each byte pair lands.
 */
package com.callenex.mytoollib.models.device.values.ValueInstance;

import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.modbus.ModbusRegisterCluster;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import databuffer.ByteArrayWriter;

import app.device.util.DeviceDataUtils;

import logging.Logger;

import bits.BitFields;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;

public abstract class DeviceDataInstance implements ModbusUpdateListener {
    /**
     * Ordered list used for decoding and encoding; the map below holds the same registers keyed by
     * address for lookups.
     */
    protected List<ModbusRegister> registerCompositionList = new ArrayList<ModbusRegister>();
    protected Hashtable<ModbusAddress, ModbusRegister> registerCompositionMap = new Hashtable<>();
    protected DeviceValue valueParent;
    /**
     * Stays null until setData runs or a decode fills it; getCurrentData returns it as is.
     */
    protected ValueRawData rawData;

    private ModbusUpdateBuffer modbusUpdateBuffer;

    public enum Type {
        PHYSICAL, PENDING
    }

    public DeviceDataInstance(DeviceValue valueParent, ModbusUpdateListener allRegisterUpdateListener) {
        this.valueParent = valueParent;
        this.modbusUpdateBuffer = new ModbusUpdateBuffer(this);

        // A null listener is skipped; a non-null one is added on top of this instance, which was
        // passed to the buffer's constructor.
        if(allRegisterUpdateListener != null) {
            modbusUpdateBuffer.addListener(allRegisterUpdateListener);
        }
    }

    /**
     * Keeps all linked registers of one Modbus type, which lets getModbusTypeUsed and
     * getRegistersAsCluster read only the first register's type.
     */
    private void assertNoModbusTypeMismatch(ModbusRegister newRegister) {
        if(registerCompositionList.size() == 0) {
            // assume the new register is the only one, allowed
            return;
        }

        // get modbus types and compare
        ModbusType newRegistersModbusType = newRegister.getModbusType();
        for (ModbusRegister existingRegister : registerCompositionList) {
            if(existingRegister.getModbusType() != newRegistersModbusType) {
                throw new RuntimeException("Modbus types mismatch when assigning to a value!");
            }
        }
    }

    /**
     * Duplicates are found by address equality, so a different register object with the same
     * address is still rejected.
     */
    private void assertNotDuplicateRegister(ModbusRegister newRegister) {
        for (ModbusRegister existingRegister : registerCompositionList) {
            if(existingRegister.getModbusAddress().equals(newRegister.getModbusAddress())) {
                throw new RuntimeException("Modbus register already present in this device value!");
            }
        }
    }

    /**
     * Splits a long into 16-bit words, most significant first, and writes them into the first
     * nrOfRegisters registers. For 0x000100020003 with 3 registers: i=2 shifts by 32 and gives
     * 0x0001 to register 0, i=1 gives 0x0002 to register 1, and i=0 gives 0x0003 to register 2.
     * Bits above 16*nrOfRegisters are dropped, and registers beyond that count keep their old
     * data.
     */
    private void updateRegistersBE(Long data, int nrOfRegisters) {
        if(registerCompositionList.size() < nrOfRegisters) {
            throw new RuntimeException("Register composition list too small to update with this data type! DeviceValue: " + valueParent.getUniqueIdentifier());
        }
        int registerIndex = 0;
        for (int i = nrOfRegisters-1; i >= 0; i--) {
            int byteShift = i*16;
            int registerData = (int)((data>>byteShift) & 0xFFFF);

            BitFields registerDataBitField = BitFields.fromUnsigned(registerData);
            registerCompositionList.get(registerIndex).updateWithData(registerDataBitField);

            registerIndex++;
        }
    }

    /**
     * Packs the bytes two per register in list order and zero-fills the rest, so shorter input
     * leaves no stale data in trailing registers. For 3 bytes {a, b, c} on 4 registers: ceil(1.5)
     * = 2 registers are needed, register 0 gets {a, b}, register 1 gets {c, 0}, and registers 2
     * and 3 stay 0. An empty array needs no register and just zeroes all of them.
     */
    private void updateRegistersWithBytes(byte[] byteData) {
        int nrOfBytes = byteData.length;
        // Dividing by 2.0 keeps the fraction, so an odd length rounds up instead of losing its
        // last byte.
        int nrOfRegistersRequired = (int)Math.ceil(nrOfBytes/2.0);
        if(registerCompositionList.size() < nrOfRegistersRequired) {
            throw new RuntimeException("Register composition list too small (" + registerCompositionList.size() + ") to update given byte array[" + nrOfBytes + "]");
        }

        // assign 0 values to all the registers
        for (int i = 0; i < registerCompositionList.size(); i++) {
            registerCompositionList.get(i).updateWithData(BitFields.fromUnsigned(0));
        }

        // byte buffer can be smaller than the register buffer, parse the bytes per 2, for each full register
        for (int i = 0; i < nrOfRegistersRequired; i++) {
            byte lowerByte = byteData[i*2];
            byte upperByte;

            int upperByteIndex = (i*2)+1;
            // Only the last register of an odd-length array takes the else branch and is padded
            // with a zero byte.
            if(upperByteIndex < byteData.length) {
                upperByte = byteData[upperByteIndex];
            }
            else {
                upperByte = 0;
            }

            byte[] registerReadyBytes = {lowerByte, upperByte};
            BitFields registerDataBitField = BitFields.fromBytes(registerReadyBytes);
            registerCompositionList.get(i).updateWithData(registerDataBitField);
        }
    }

    /**
     * Both checks run before any change, so a rejected register leaves the list, map and buffer
     * untouched. The order of calls becomes the register order, so registers must be added as the
     * encoders expect, with the most significant word first for UINT_32 and UINT_48.
     */
    public void addModbusRegisterLinkage(ModbusRegister newRegister) {
        assertNoModbusTypeMismatch(newRegister);
        assertNotDuplicateRegister(newRegister);

        registerCompositionList.add(newRegister);
        registerCompositionMap.put(newRegister.getModbusAddress(), newRegister);

        // keep track of all device register updates
        modbusUpdateBuffer.addModbusAddress(newRegister);
    }

    /**
     * Replaces rawData according to the parent's data type. Fixed-width types check a minimum
     * register count and read only the leading registers. STRING, BYTE_ARRAY and BIT_FIELD
     * concatenate the data of every register and do not throw on an empty list.
     */
    protected void generateRawValueFromModbusRegisters() {
        switch (valueParent.getDataType()) {
            case UINT_16: {
                if(registerCompositionList.size() < 1) {
                    throw new RuntimeException("Register composition list too small to parse a UINT16 from!");
                }

                // Registers beyond the first are ignored, so a value linked to two registers but
                // typed UINT_16 reads only register 0.
                rawData = ValueRawData.instantiateUnsigned16(registerCompositionList.get(0).getValue());
                break;
            }
            case UINT_32: {
                if(registerCompositionList.size() < 2) {
                    throw new RuntimeException("Register composition list too small to parse a UINT_32 from!");
                }

                rawData = ValueRawData.instantiateUnsigned32(registerCompositionList.get(0).getValue(),
                        registerCompositionList.get(1).getValue());
                break;
            }
            case UINT_48: {
                if(registerCompositionList.size() < 3) {
                    throw new RuntimeException("Register composition list too small to parse a UINT_48 from!");
                }

                byte[] uint16Data0 = registerCompositionList.get(0).getData();
                byte[] uint16Data1 = registerCompositionList.get(1).getData();
                byte[] uint16Data2 = registerCompositionList.get(2).getData();
                // The three registers' bytes are copied to offsets 0, 2 and 4, so register 0's
                // data comes first in the buffer.
                byte[] uint48Data = new byte[6];

                System.arraycopy(uint16Data0, 0, uint48Data, 0, uint16Data0.length);
                System.arraycopy(uint16Data1, 0, uint48Data, 2, uint16Data1.length);
                System.arraycopy(uint16Data2, 0, uint48Data, 4, uint16Data2.length);
                rawData = ValueRawData.instantiateUnsigned48(uint48Data);
                break;
            }
            case STRING: {
                /*
                    apply n registers of 2 bytes and parse as string
                */
                byte[] byteBuffer = new byte[0];
                // ArrayUtils.addAll returns a new, longer array each time, appending each
                // register's bytes in list order; three 2-byte registers give a 6-byte buffer.
                for (int i = 0; i < registerCompositionList.size(); i++) {
                    byteBuffer = ArrayUtils.addAll(byteBuffer, registerCompositionList.get(i).getData());
                }

                // How a terminator or padding inside the buffer is handled is up to
                // DeviceDataUtils.nullTerminatedString.
                String stringValue = DeviceDataUtils.nullTerminatedString(byteBuffer);
                rawData = ValueRawData.instantiateString(stringValue);
                break;
            }
            case BYTE_ARRAY: {
                /*
                    apply n registers of 2 bytes and combine as byte array
                 */
                byte[] byteBuffer = new byte[0];
                for (int i = 0; i < registerCompositionList.size(); i++) {
                    byteBuffer = ArrayUtils.addAll(byteBuffer, registerCompositionList.get(i).getData());
                }

                rawData = ValueRawData.instantiateByteArray(byteBuffer);
                break;
            }
            case BIT_FIELD: {
                /*
                    apply n registers of 2 bytes and combine as byte array
                 */
                byte[] byteBuffer = new byte[0];
                for (int i = 0; i < registerCompositionList.size(); i++) {
                    byteBuffer = ArrayUtils.addAll(byteBuffer, registerCompositionList.get(i).getData());
                }

                rawData = ValueRawData.instantiateBitField(byteBuffer);
                break;
            }
            case SINT_16: {
                /*
                    apply 1 register as signed int 16
                 */

                if(registerCompositionList.size() < 1) {
                    throw new RuntimeException("Register composition list too small to parse a SINT16 from!");
                }

                rawData = ValueRawData.instantiateSigned16(registerCompositionList.get(0).getValue());
                break;
            }
            case BOOLEAN: {
                /*
                   apply 1 register
                    -> zero is false, nonzero is true
                 */
                if(registerCompositionList.size() < 1) {
                    throw new RuntimeException("Register composition list too small to parse a BOOLEAN from!");
                }

                boolean registerIsNonZero = DeviceDataUtils.isPositive(registerCompositionList.get(0).getValue().toInt());
                rawData = ValueRawData.instantiateBoolean(registerIsNonZero);
                break;
            }
            default:
                // An unlisted data type fails with an exception rather than leaving the previous
                // rawData in place.
                throw new RuntimeException("Not implemented!");
        }
    }

    public ValueRawData getCurrentData() {
        return rawData;
    }

    /**
     * Reading only the first register suffices because linking rejects registers of a different
     * type.
     */
    public ModbusType getModbusTypeUsed() {
        if(registerCompositionList.size() <= 0) {
            throw new RuntimeException("Cannot determine ModbusType, no registers in register composition!");
        }
        return registerCompositionList.get(0).getModbusType();
    }

    public byte[] getRawRegisterByteData() {
        ByteArrayWriter byteWriter = new ByteArrayWriter();
        for (ModbusRegister register : getRegisterCompositionList()) {
            // An IOException is logged and that register's bytes are skipped; the loop goes on, so
            // the result can be shorter than the full register data.
            try {
                byteWriter.write(register.getData());
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        return byteWriter.toByteArray();
    }

    public List<ModbusRegister> getRegisterCompositionList() {
        return registerCompositionList;
    }

    /**
     * Formats absolute addresses for display: registers at 100, 101 and 102 give "100 - 102", a
     * single register at 100 gives "100", and none give "N/A".
     */
    public String getRegisterRangeString() {
        String rangeString;
        if(registerCompositionList.size() > 1) {
            ModbusRegisterCluster modbusCluster = getRegistersAsCluster();

            ModbusAddress startAddress = modbusCluster.getStartAddress();
            ModbusAddress endAddress = modbusCluster.getEndAddress();

            rangeString = "" + startAddress.getAbsoluteAddress()
                    + " - " + endAddress.getAbsoluteAddress();
        }
        else {
            if(registerCompositionList.size() == 0) {
                // no registers
                rangeString = "N/A";
            }
            else {
                // one register
                rangeString = "" + registerCompositionList.get(0).getModbusAddress().getAbsoluteAddress();
            }
        }
        return rangeString;
    }

    /**
     * Start and end are the first and last entries in list order, not the lowest and highest
     * addresses, so the bounds follow the order of linking.
     */
    public ModbusRegisterCluster getRegistersAsCluster() {
        if(registerCompositionList.size() == 0) {
            throw new RuntimeException("No registers defined!");
        }

        int registerSize = registerCompositionList.size();

        ModbusAddress startAddress = registerCompositionList.get(0).getModbusAddress();
        ModbusAddress endAddress = registerCompositionList.get(registerSize-1).getModbusAddress();

        return new ModbusRegisterCluster(getModbusTypeUsed(), startAddress.getAbsoluteAddress(), endAddress.getAbsoluteAddress(), getRegisterCompositionList());
    }

    public abstract Type getType();

    /**
     * An empty list counts as not initialized, and one UNINITIALIZED register is enough to return
     * false.
     */
    public boolean isModbusRegistersInitialized() {
        if(registerCompositionList.size() == 0) {
            return false;
        }
        for (ModbusRegister register : registerCompositionList) {
            if(register.getStatus() == ModbusRegister.ModbusRegisterStatus.UNINITIALIZED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Listener callback that rebuilds rawData from the current registers; the physical subclass
     * extends it to mark the value read.
     */
    @Override
    public void onAllModbusRegistersUpdated() {
        generateRawValueFromModbusRegisters();
    }

    /**
     * Unlike updateWithModbusData, this writes the registers directly and never passes through
     * modbusUpdateBuffer.
     */
    public void setData(ValueRawData newDataValue) {
        rawData = ValueRawData.createCopy(newDataValue);
        updateModbusRegistersBasedOnRawValue();
    }

    /**
     * Encodes rawData by data type. The 16-bit and boolean types touch only register 0, UINT_32
     * and UINT_48 write 2 and 3 registers through updateRegistersBE, and the byte-based types zero
     * every register after their data. Every listed type dereferences rawData, so it must be set
     * first.
     */
    protected void updateModbusRegistersBasedOnRawValue() {
        switch (valueParent.getDataType()) {
            case SINT_16: {
                /*
                    apply 1 signed register as bitfield
                 */

                if(registerCompositionList.size() < 1) {
                    throw new RuntimeException("Register composition list too small to update with SINT16!");
                }

                int rawDataInteger = rawData.getIntegerValue();
                BitFields registerDataBitField = BitFields.fromSigned(rawDataInteger);
                registerCompositionList.get(0).updateWithData(registerDataBitField);
                break;
            }
            case UINT_16: {
                /*
                    apply 1 register as bitfield
                 */

                if(registerCompositionList.size() < 1) {
                    throw new RuntimeException("Register composition list too small to update with UINT16!");
                }

                int rawDataInteger = rawData.getIntegerValue();
                BitFields registerDataBitField = BitFields.fromUnsigned(rawDataInteger);
                registerCompositionList.get(0).updateWithData(registerDataBitField);
                break;
            }
            case UINT_32:
                updateRegistersBE(rawData.getLongValue(), 2);
                break;
            case UINT_48:
                updateRegistersBE(rawData.getLongValue(), 3);
                break;
            case STRING:
                /*
                    -> convert string to bytes and apply n registers of 2 bytes
                 */
                byte[] byteBuffer = DeviceDataUtils.toUtf8Bytes(rawData.getStringData());
                updateRegistersWithBytes(byteBuffer);
                break;
            case BYTE_ARRAY:
                /*
                   -> apply n registers
                 */
                updateRegistersWithBytes(rawData.getByteArrayData());
                break;
            case BIT_FIELD:
                /*
                   -> apply n registers
                 */
                updateRegistersWithBytes(rawData.getBitFieldData());
                break;
            case BOOLEAN: {
                /*
                    apply 1 register
                    -> zero is false, nonzero is true
                 */

                if(registerCompositionList.size() < 1) {
                    throw new RuntimeException("Register composition list too small to update with BOOLEAN!");
                }

                // Only strictly positive integers become 1; zero and negative values both become
                // 0, so -5 is written as 0.
                int booleanIntegerRepresentation = (rawData.getIntegerValue() > 0) ? 1 : 0;
                BitFields registerDataBitField = BitFields.fromSigned(booleanIntegerRepresentation);
                registerCompositionList.get(0).updateWithData(registerDataBitField);
                break;
            }
            default:
                throw new RuntimeException("Not implemented!");
        }
    }

    /**
     * This method handles an update to the Modbus register that is registered to this DeviceDataInstance instance.
     * @param modbusAddress address of the register to update
     * @param modbusData new register data
     */
    public void updateWithModbusData(ModbusAddress modbusAddress, BitFields modbusData) {
        // The address is looked up in the map, and an address that was never linked throws before
        // anything changes.
        ModbusRegister modbusRegister = registerCompositionMap.get(modbusAddress);
        if(modbusRegister == null) {
            throw new RuntimeException("No register description found that could be updated with the given data!");
        }

        // The register is updated first, so it already holds the new data when the buffer handles
        // it.
        modbusRegister.updateWithData(modbusData);

        // now delegate the modbus register update to the modbusUpdateBuffer
        this.modbusUpdateBuffer.handleModbusValueUpdated(modbusRegister);
    }
}
