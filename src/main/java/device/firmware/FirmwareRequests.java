/*
 * Builds the Modbus requests that drive a firmware transfer to one device CPU. Each write command
 * is a 67-register WriteMultipleRegistersRequest, filled with zeros first. Its command word sits
 * in the last register and its arguments fill the registers counting down from there. The target
 * address comes from toCpuAddress, so each CPU gets its own register block. Packet writes are
 * marked UNRELIABLE while the other writes keep the default priority. The read helpers look up
 * slot values in a DeviceValueStore by CPU index and let ModbusRegisterClusterer group them into
 * read requests.
 */
package device.firmware;

import app.config.save.ModbusRegisterClusterer;
import app.devicevalues.DeviceValueStore;
import app.modbus2.ProtocolAddress;
import app.util.bits.UInt16;
import modbus.request.ModbusRequest;
import modbus.request.WriteMultipleRegistersRequest;
import bits.BitFields;
import common.Clock;
import app.ble.command.BleCommand.CommunicationType;
import logging.Logger;

import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdatePacket;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public abstract class FirmwareRequests {

    /**
     * Writes command 0x0401 at index 66 with cfSlot at index 65, and the other 65 registers stay
     * zero.
     */
    public static ModbusRequest buildBlankCommand(int cpuIndex, int cfSlot) {
        // 66 + 1 gives 67 registers, indices 0 to 66, and every builder here uses this size.
        BitFields[] fields = new BitFields[66+1];
        // Each register starts as zero, so registers a command does not use are sent as zeros
        // instead of being left null.
        for (int i=0;i<fields.length;i++) {
            fields[i] = BitFields.fromInt(0);
        }

        fields[fields.length-1] = BitFields.fromInt(0x0401);
        fields[fields.length-2] = BitFields.fromInt(cfSlot);

        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());
        return request;
    }

    public static ModbusRequest buildChecksumCommand(int cpuIndex, int cfSlot, FirmwareUpdateFile slotContent) {
        BitFields[] fields = new BitFields[66+1];
        for (int i=0;i<fields.length;i++) {
            fields[i] = BitFields.fromInt(0);
        }

        // If the checksum is shorter than 4 bytes, copyOfRange pads the missing bytes with zeros.
        byte[] checksum = slotContent.getChecksum().toBytes();

        // index starts at 66 and drops after each write, so the command lands at 66, the slot at
        // 65, checksum bytes 0–1 at 64 and bytes 2–3 at 63.
        int index = fields.length-1;
        fields[index--] = BitFields.fromInt(0x0303);
        fields[index--] = BitFields.fromInt(cfSlot);
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(checksum, 0, 2));
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(checksum, 2, 4));

        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());

        return request;
    }

    /**
     * Only the command word 0x0500 is set, and the CPU is chosen solely through the address.
     */
    public static ModbusRequest buildFlagCommand(int cpuIndex) {
        BitFields[] fields = new BitFields[66+1];
        for (int i=0;i<fields.length;i++) {
            fields[i] = BitFields.fromInt(0);
        }

        fields[fields.length-1] = BitFields.fromInt(0x0500);

        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());

        return request;
    }

    /**
     * Layout: the command at 66, the slot at 65 and the packet index at 64, then the payload from
     * 63 downward at two bytes per register.
     */
    public static ModbusRequest buildPacketCommand(int cpuIndex, int cfSlot, FirmwareUpdatePacket packet) {
        BitFields[] fields = new BitFields[66+1];
        for (int i=0;i<fields.length;i++) {
            fields[i] = BitFields.fromInt(0);
        }

        byte[] data = packet.getPayload();

        int index = fields.length-1;
        fields[index--] = BitFields.fromInt(0x0242);
        fields[index--] = BitFields.fromInt(cfSlot);
        fields[index--] = BitFields.fromInt(packet.getIndex());

        // A payload of n bytes fills ceil(n/2) registers, so 10 bytes fill indices 63 to 59.
        // Exactly 128 bytes reach index 0, and a longer payload steps below 0 and throws
        // ArrayIndexOutOfBoundsException.
        for (int i=0;i<data.length;i+=2) {
            // For an odd length, the last copyOfRange reaches past the end and pads with zero, so
            // a 5-byte payload ends with the pair (byte 4, 0).
            byte[] pair = Arrays.copyOfRange(data, i, i+2);
            fields[index--] = BitFields.fromBytes(pair);
        }

        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());
        // Only packet writes get UNRELIABLE priority, and every other command here keeps the
        // request's default.
        request.setPriority(CommunicationType.UNRELIABLE);

        return request;
    }

    /**
     * Layout: the command at 66, the slot at 65, id at 64–63, version at 62–61, the packet count
     * at 60 and the byte length at 59–58.
     */
    public static ModbusRequest buildFileInfoCommand(int cpuIndex, int cfSlot, FirmwareUpdateFile slotContent) {
        BitFields[] fields = new BitFields[66+1];
        for (int i=0;i<fields.length;i++) {
            fields[i] = BitFields.fromInt(0);
        }

        byte[] id = slotContent.getID().toBytes();
        byte[] version = slotContent.getVersion().toBytes();
        byte[] size = slotContent.getLengthBytes().toBytes();
        UInt16 packetAmount = slotContent.getLengthPackets();

        int index = fields.length-1;
        fields[index--] = BitFields.fromInt(0x0108);
        fields[index--] = BitFields.fromInt(cfSlot);
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(id, 0, 2));
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(id, 2, 4));
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(version, 0, 2));
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(version, 2, 4));
        // The packet count is a UInt16 and goes into one register directly. The 4-byte id, version
        // and size are split into halves, with the first half at the higher index.
        fields[index--] = BitFields.fromInt(packetAmount.intValue());
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(size, 0, 2));
        fields[index--] = BitFields.fromBytes(Arrays.copyOfRange(size, 2, 4));

        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());

        return request;
    }

    /**
     * Writes command 0x0609, the slot, the value 0x0064 (100) and the 14 mask bytes as seven
     * registers.
     */
    public static ModbusRequest buildUpdateMaskCommand(int cpuIndex, int cfSlot, ValueRawData maskFlags) {
        BitFields[] fields = new BitFields[66+1];
        for (int i=0;i<fields.length;i++) {
            fields[i] = BitFields.fromInt(0);
        }

        byte[] mask = maskFlags.getBitFieldData();

        // Any length other than 14 throws before an address is computed, so no request is built.
        if (mask.length != 14) {
            throw new RuntimeException("Invalid length for update mask bit field. 14 bytes required for 100 transmitters");
        }

        int index = fields.length-1;
        fields[index--] = BitFields.fromInt(0x0609);
        fields[index--] = BitFields.fromInt(cfSlot);
        //100 DS
        fields[index--] = BitFields.fromInt(0x0064);
        //And now, 7 registers of interest
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 0, 2));
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 2, 4));
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 4, 6));
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 6, 8));
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 8, 10));
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 10, 12));
        fields[index--] = BitFields.fromBytes(ArrayUtils.subarray(mask, 12, 14));

        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());
        return request;
    }


    /**
     * The value id pairs the type with a LOCAL_SLOT_DATA channel specifier numbered by the CPU
     * index, and the store's lookup result is returned as it is.
     */
    private static DeviceValue localSlotValue(DeviceValueStore storage, ValueTypeIdentifier typeIdentifier, CpuIndex cpuIndex) {
        ValueUniqueIdentifier uniqueId = new ValueUniqueIdentifier(typeIdentifier, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpuIndex.getInt()));
        return  storage.findValue(uniqueId);
    }

    /**
     * Collects eight local-slot values in a fixed order and returns whatever read requests the
     * clusterer makes from them.
     */
    public static List generateLocalFWSlotReadRequest(DeviceValueStore storage, CpuIndex cpuIndex) {
        Logger.debug("------ generateLocalFWSlotReadRequest(" + cpuIndex.getInt() +") -------");
        List<DeviceValue> localSlotData = new ArrayList<>();
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_OPERATION_CODE, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_INSTALL_SLOT_NUMBER, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_STORAGE_SLOT_NUMBER, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_ID, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_VERSION, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_PACKET_LENGTH, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_BYTE_LENGTH, cpuIndex));
        localSlotData.add(localSlotValue(storage, ValueTypeIdentifier.FW_SLOT_LOCAL_CHECKSUM, cpuIndex));

        return ModbusRegisterClusterer.createReadRequests(localSlotData);
    }

    /**
     * Same pattern as the local-slot read, but it collects twelve storage-slot values, including
     * the local and remote transfer status.
     */
    public static List generateStorageSlotReadRequest(DeviceValueStore storage, CpuIndex cpuIndex) {
        Logger.debug("------ generateStorageSlotReadRequest(" + cpuIndex.getInt() +") -------");
        List<DeviceValue> localSlotData = new ArrayList<>();
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_OPERATION_CODE, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_STORAGE_SLOT_NUMBER, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_STORAGE_SLOT_TYPE, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_SLOT_SIZE_PACKETS, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_SLOT_SIZE_BYTES, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_ID, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_VERSION, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_PACKET_LENGTH, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_BYTE_LENGTH, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_CHECKSUM, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_LOCAL_TRANSFER_STATUS, cpuIndex));
        localSlotData.add(storageSlotValue(storage, ValueTypeIdentifier.FW_SLOT_STORAGE_REMOTE_TRANSFER_STATUS, cpuIndex));

        return ModbusRegisterClusterer.createReadRequests(localSlotData);
    }


    /**
     * It differs from localSlotValue only in the STORAGE_SLOT_DATA specifier, so the two reads
     * address different value ids for the same CPU.
     */
    private static DeviceValue storageSlotValue(DeviceValueStore storage, ValueTypeIdentifier typeIdentifier, CpuIndex cpuIndex) {
        ValueUniqueIdentifier uniqueId = new ValueUniqueIdentifier(typeIdentifier, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.STORAGE_SLOT_DATA, cpuIndex.getInt()));
        return  storage.findValue(uniqueId);
    }

    /**
     * Writes command 0x0a01 with storageSlotNr at index 65, using the same layout as
     * buildBlankCommand.
     */
    public static ModbusRequest generateRequestLocalFWInfoRequest(int cpuIndex, int storageSlotNr) {
        Logger.debug("------ generateRequestLocalFWInfoRequest( cpuIndex: " + cpuIndex + ", storageSlot: "+ storageSlotNr +") -------");
        BitFields[] fields = new BitFields[66+1];
        for(int i = 0; i < fields.length; i++) {
            fields[i] = BitFields.fromInt(0);
        }
        fields[fields.length-1] = BitFields.fromInt(0x0a01);
        fields[fields.length-2] = BitFields.fromInt(storageSlotNr);
        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());
        return request;
    }

    /**
     * Writes command 0x0901 with storageSlotNr at index 65, using the same layout as
     * buildBlankCommand.
     */
    public static ModbusRequest generateRequestStorageSlotInfoRequest(int cpuIndex, int storageSlotNr) {
        Logger.debug("------ generateRequestStorageSlotInfoRequest( cpuIndex: " + cpuIndex + ", storageSlot: "+storageSlotNr+") -------");
        BitFields[] fields = new BitFields[66+1];
        for(int i = 0; i < fields.length; i++) {
            fields[i] = BitFields.fromInt(0);
        }
        fields[fields.length-1] = BitFields.fromInt(0x0901);
        fields[fields.length-2] = BitFields.fromInt(storageSlotNr);
        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(toCpuAddress(cpuIndex)), fields);
        request.setTimestamp(Clock.now());
        return request;
    }

    //each cpu has its own block of 125 registers
    private static int toCpuAddress(int cpuIndex) {
        // Only CPU indices 0 to 7 are accepted, and anything else throws before a request is
        // built.
        if (cpuIndex < 0 || cpuIndex > 7) {
            throw new RuntimeException("Invalid cpu index!");
        }

        // Examples: cpuIndex 0 gives 64058, cpuIndex 3 gives 375 + 64058 = 64433, and cpuIndex 7
        // gives 875 + 64058 = 64933.
        return cpuIndex*125 + 64058;
    }

}
