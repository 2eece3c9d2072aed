package standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationSetup;
import com.callenex.mytoollib.models.device.descriptions.BluetoothCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ble.gatt.BluetoothConnectionManager;
import app.device.util.BleScanHelper;
import app.device.wireless.DeviceIdentifier;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.nfc.DeviceValueHandler;
import app.util.bits.UInt16;
import protocol.ProtocolMessage;

/**
 * Stand-in for one of the maker's Bluetooth devices, which can't be had here (a device is not
 * rebuilt; this is a plain stand-in). It advertises as the device type of the version it is made
 * for, offers the serial GATT service the app looks for, and answers the app's Modbus requests
 * (RTU frames carried in the link's packets) from a register table built from that version's own
 * Modbus and firmware maps, keeping what the app writes. A firmware image written through the
 * firmware command block, accepted and installed by a reset becomes the firmware version it
 * reports, and the device then runs the maps of the version that firmware belongs to; a reset
 * restarts it, which drops its link. The system command loads the factory
 * configuration (the table as built) or restarts the device.
 *
 * It uses no Robolectric class: the lines that hand its advertisement to a scan and its packets
 * to a GATT connection are in the test sources.
 */
public class StandInDevice {
    /** Company id of the maker's advertisements (basic device data). */
    private static final int MANUFACTURER_ID = 656;
    /** Advertised data version that stands for basic device data, version 2. */
    private static final int BASIC_DATA_VERSION = 8;
    /** Most bytes of a frame in one packet of the link. */
    private static final int PACKET_DATA = 19;
    /** Registers of the per-CPU firmware command block; the opcode is in the last one. */
    private static final int COMMAND_BLOCK = 67;
    /** Holding register of CPU 0's command block; each further CPU's block is 125 registers on. */
    private static final int COMMAND_BLOCKS_START = 64058;
    private static final int COMMAND_BLOCK_STRIDE = 125;
    /**
     * Holding register of the command words that store the configuration, load the factory
     * configuration or reboot the device.
     */
    private static final int SYSTEM_COMMAND = 9995;
    /** Opcodes of the command block. */
    private static final int FILE_INFO = 0x0108;
    private static final int PACKET = 0x0242;
    private static final int CHECKSUM = 0x0303;
    private static final int BLANK = 0x0401;
    private static final int RESET = 0x0500;
    private static final int STORAGE_SLOT_INFO = 0x0901;
    private static final int LOCAL_SLOT_INFO = 0x0A01;
    private static final int UPDATE_MASK = 0x0609;
    /** Transfer states of a storage slot; between them it holds the next packet it expects. */
    private static final int IDLE = 0xFFF0;
    private static final int REJECTED = 0xFFFE;
    private static final int ACCEPTED = 0xFFFF;
    /** The system command's length (four key words, then the command) and its commands. */
    private static final int SYSTEM_COMMAND_LENGTH = 5;
    private static final int LOAD_DEFAULTS = 0x0304;
    private static final int REBOOT = 0xFF04;

    private CallenexDeviceVersion version;
    private final String address;
    private final String name;
    private final long serial;
    private CallenexDeviceDescription description;
    private final Map<ModbusAddress, byte[]> registers = new HashMap<>();
    private final Map<ModbusAddress, byte[]> factory = new HashMap<>();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    /** The image each CPU's storage slot is taking, and that slot's transfer state. */
    private final Map<Integer, FirmwareImage> images = new HashMap<>();
    private final Map<Integer, Integer> transferStatus = new HashMap<>();
    /** The image each CPU runs; a CPU not updated runs the firmware the device was made with. */
    private final Map<Integer, FirmwareImage> installed = new HashMap<>();
    private boolean restarting;
    private int requestCount;

    public StandInDevice(CallenexDeviceVersion version, String address, String name, long serial) {
        this.address = address;
        this.name = name;
        this.serial = serial;
        buildRegisterTable(version);
    }

    /**
     * Every value of the version's maps with its default, the type codes of the version, the
     * serial number, its Bluetooth address and, as firmware version, the one the version requires;
     * the table as built is the factory configuration.
     */
    private void buildRegisterTable(CallenexDeviceVersion version) {
        this.version = version;
        description = new BluetoothCallenexDeviceDescription(DeviceVirtualizationSetup.initializeVirtualDevice(version));
        registers.clear();
        description.initComponents();
        try {
            description.initFirmwareInfoForOffline(version);
        } catch (UnknownCallenexDeviceVariantException e) {
            throw new IllegalArgumentException("No firmware map for " + version.getDeviceVersionIdentifier(), e);
        }
        description.initModbusMapsFor(version);
        description.getFirmwareVersionHandler().update(null);
        for (DeviceValue value : allValues()) {
            value.getPendingDataInstance().setData(value.getDefaultValue());
        }
        description.initDeviceTypeForOffline(version);
        setValues(ValueTypeIdentifier.SERIAL_NUMBER, ValueRawData.instantiateUnsigned32(serial));
        setValues(ValueTypeIdentifier.MAC_ADDRESS_BLUETOOTH, ValueRawData.instantiateUnsigned48(Long.parseLong(address.replace(":", ""), 16)));
        setValues(ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION, ValueRawData.instantiateUnsigned32(version.getFirmwareVersionRequirement()));
        for (DeviceValue value : allValues()) {
            storeRegisters(value);
        }
        factory.clear();
        factory.putAll(registers);
    }

    /**
     * Runs the maps of the version that the firmware belongs to (the newest of the device's
     * variant whose required firmware it meets), as a device does after its update; the values at
     * the addresses that stay are kept.
     */
    private void runVersionOf(long firmware) {
        CallenexDeviceVersion next = null;
        for (StaticCallenexDeviceVersion id : StaticCallenexDeviceVersion.values()) {
            CallenexDeviceVersion candidate = StaticCallenexDeviceVersionFactory.createDevice(id);
            long required = candidate.getFirmwareVersionRequirement().longValue();
            if (candidate.getTypeVariant().equals(version.getTypeVariant()) && required <= firmware
                    && (next == null || required > next.getFirmwareVersionRequirement().longValue())) {
                next = candidate;
            }
        }
        if (next == null || next.getFirmwareVersionRequirement().equals(version.getFirmwareVersionRequirement())) {
            return;
        }
        Map<ModbusAddress, byte[]> old = new HashMap<>(registers);
        buildRegisterTable(next);
        for (ModbusAddress address : factory.keySet()) {
            if (old.containsKey(address)) {
                registers.put(address, old.get(address));
            }
        }
    }

    private List<DeviceValue> allValues() {
        DeviceValueHandler handler = description.getDeviceValueHandler();
        List<DeviceValue> values = new ArrayList<>(handler.getValueStore().getAllValues());
        values.addAll(handler.getModbusValueHandler().getValues());
        return values;
    }

    /** Sets every value of the type, as the device's own settings before the app connects. */
    public void setValues(ValueTypeIdentifier type, ValueRawData data) {
        for (DeviceValue value : allValues()) {
            if (value.getTypeIdentifier().equals(type)) {
                value.getPendingDataInstance().setData(data);
                storeRegisters(value);
            }
        }
    }

    /** Sets the numeric value of the type and specifier, if the maps have one. */
    private void setValue(ValueTypeIdentifier type, ValueIOSpecifier specifier, long number) {
        for (DeviceValue value : allValues()) {
            if (value.getTypeIdentifier().equals(type) && value.getIOSpecifier().equals(specifier)) {
                ValueRawData data = value.getDataType() == ValueDataType.UINT_32
                        ? ValueRawData.instantiateUnsigned32(number) : ValueRawData.instantiateNumeric(value.getDataType(), number);
                value.getPendingDataInstance().setData(data);
                storeRegisters(value);
            }
        }
    }

    /** The firmware the CPU runs: the installed image's, else the one the version's firmware map gives it. */
    private long firmwareId(int cpu) {
        FirmwareImage image = installed.get(cpu);
        return image != null ? image.id : description.getFirmwareVersionHandler().getFirmware(new CpuIndex(cpu)).getId().longValue();
    }

    private long firmwareVersion(int cpu) {
        FirmwareImage image = installed.get(cpu);
        return image != null ? image.version : description.getFirmwareVersionHandler().getFirmware(new CpuIndex(cpu)).getVersion().longValue();
    }

    private int transferStatus(int cpu) {
        Integer status = transferStatus.get(cpu);
        return status != null ? status : IDLE;
    }

    private void storeRegisters(DeviceValue value) {
        for (ModbusRegister register : value.getPendingDataInstance().getRegisterCompositionList()) {
            if (register.getStatus() == ModbusRegister.ModbusRegisterStatus.VALUE_READ) {
                registers.put(register.getModbusAddress(), Arrays.copyOf(register.getData(), 2));
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public CallenexDeviceVersion getVersion() {
        return version;
    }

    /** How many Modbus requests the device has answered. */
    public int getRequestCount() {
        return requestCount;
    }

    /** The register's value, or -1 if the device has no such register. */
    public int getRegister(ModbusType type, int address) {
        byte[] word = registers.get(new ModbusAddress(type, new ProtocolAddress(address)));
        return word == null ? -1 : ((word[0] & 0xFF) << 8) | (word[1] & 0xFF);
    }

    /** The firmware version the device reports for CPU 0. */
    public long getFirmwareVersion() {
        return firmwareVersion(0);
    }

    /**
     * True once after a reset command or the start of a FOTA update: the device restarts or
     * switches to its mesh, so its link drops and it has to be connected anew.
     */
    public boolean takeRestart() {
        boolean restart = restarting;
        restarting = false;
        return restart;
    }

    /**
     * The advertisement as a scan record: the local name and the maker's data (device type codes,
     * serial number, and no platform code).
     */
    public byte[] getAdvertisement() {
        DeviceIdentifier id = version.getTypeVariant().getVariantBytes();
        int subCodes = (id.getHighSubCode().intValue() << 8) | id.getLowSubCode().intValue();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(MANUFACTURER_ID & 0xFF);
        data.write(MANUFACTURER_ID >> 8);
        data.writeBytes(UInt16.clamped(BASIC_DATA_VERSION).toBytes());
        data.writeBytes(id.getMainCode().toBytes());
        data.writeBytes(UInt16.clamped(subCodes).toBytes());
        data.writeBytes(UInt16.clamped((int) (serial >> 16) & 0xFFFF).toBytes());
        data.writeBytes(UInt16.clamped((int) serial & 0xFFFF).toBytes());
        data.writeBytes(new byte[3]);
        byte[] manufacturer = data.toByteArray();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);

        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(2);
        record.write(0x01);
        record.write(0x06);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.writeBytes(nameBytes);
        record.write(manufacturer.length + 1);
        record.write(0xFF);
        record.writeBytes(manufacturer);
        return record.toByteArray();
    }

    /**
     * The serial service: data-in written by the app, data-out notifying the replies.
     */
    public BluetoothGattService createService() {
        BluetoothGattService service = new BluetoothGattService(BleScanHelper.SERVICE_UUID.getUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic dataIn = new BluetoothGattCharacteristic(BluetoothConnectionManager.DATA_SERVICE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic dataOut = new BluetoothGattCharacteristic(BluetoothConnectionManager.DATA_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        dataOut.addDescriptor(new BluetoothGattDescriptor(BluetoothConnectionManager.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(dataIn);
        service.addCharacteristic(dataOut);
        return service;
    }

    /**
     * One packet the app wrote to data-in: a type byte (bit 0 begin, bit 2 end) and part of a
     * frame. When the frame is complete, the packets of the reply are returned, else none.
     */
    public List<byte[]> onPacket(byte[] packet) {
        if (packet.length == 0) {
            return new ArrayList<>();
        }
        if ((packet[0] & 0x01) != 0) {
            frame.reset();
        }
        frame.write(packet, 1, packet.length - 1);
        if ((packet[0] & 0x04) == 0) {
            return new ArrayList<>();
        }
        byte[] reply = answer(frame.toByteArray());
        frame.reset();
        return reply == null ? new ArrayList<>() : split(reply);
    }

    private static List<byte[]> split(byte[] reply) {
        List<byte[]> packets = new ArrayList<>();
        for (int index = 0; index < reply.length; index += PACKET_DATA) {
            int length = Math.min(PACKET_DATA, reply.length - index);
            int type = (index == 0 ? 0x03 : 0x02) | (index + length >= reply.length ? 0x04 : 0);
            byte[] packet = new byte[length + 1];
            packet[0] = (byte) type;
            System.arraycopy(reply, index, packet, 1, length);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * Answers one request frame (unit id, function code, data, CRC low byte first); a frame with a
     * wrong CRC gets no answer, as on the wire.
     */
    private byte[] answer(byte[] request) {
        if (request.length < 4) {
            return null;
        }
        int crc = ProtocolMessage.crc16(request, 0, request.length - 2);
        if ((request[request.length - 2] & 0xFF) != (crc & 0xFF) || (request[request.length - 1] & 0xFF) != (crc >> 8)) {
            return null;
        }
        requestCount++;
        int unit = request[0] & 0xFF;
        int function = request[1] & 0xFF;
        int start = word(request, 2);
        int count = request.length >= 8 ? word(request, 4) : 0;
        switch (function) {
            case 1:
                return readBits(unit, function, ModbusType.COIL, start, count);
            case 2:
                return readBits(unit, function, ModbusType.DISCRETE_INPUT, start, count);
            case 3:
                return readRegisters(unit, function, ModbusType.HOLDING_REGISTER, start, count);
            case 4:
                return readRegisters(unit, function, ModbusType.INPUT_REGISTER, start, count);
            case 6:
                return writeRegisters(unit, function, start, Arrays.copyOfRange(request, 4, 6), 1, request);
            case 15:
                return writeCoils(unit, start, count, request);
            case 16:
                return writeRegisters(unit, function, start, Arrays.copyOfRange(request, 7, 7 + count * 2), count, request);
            default:
                return exception(unit, function, 1);
        }
    }

    private byte[] readRegisters(int unit, int function, ModbusType type, int start, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(unit);
        out.write(function);
        out.write(count * 2);
        for (int address = start; address < start + count; address++) {
            byte[] word = registers.get(new ModbusAddress(type, new ProtocolAddress(address)));
            if (word == null) {
                return exception(unit, function, 2);
            }
            out.writeBytes(word);
        }
        return withCrc(out);
    }

    private byte[] readBits(int unit, int function, ModbusType type, int start, int count) {
        byte[] bits = new byte[(count + 7) / 8];
        for (int i = 0; i < count; i++) {
            byte[] word = registers.get(new ModbusAddress(type, new ProtocolAddress(start + i)));
            if (word == null) {
                return exception(unit, function, 2);
            }
            if (word[0] != 0 || word[1] != 0) {
                bits[i / 8] |= (byte) (1 << (i % 8));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(unit);
        out.write(function);
        out.write(bits.length);
        out.writeBytes(bits);
        return withCrc(out);
    }

    private byte[] writeRegisters(int unit, int function, int start, byte[] data, int count, byte[] request) {
        for (int i = 0; i < count; i++) {
            ModbusAddress target = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(start + i));
            if (!registers.containsKey(target) && count != COMMAND_BLOCK && start != SYSTEM_COMMAND) {
                return exception(unit, function, 2);
            }
        }
        for (int i = 0; i < count; i++) {
            registers.put(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(start + i)),
                    Arrays.copyOfRange(data, i * 2, i * 2 + 2));
        }
        if (count == COMMAND_BLOCK && start >= COMMAND_BLOCKS_START
                && !onFirmwareCommand((start - COMMAND_BLOCKS_START) / COMMAND_BLOCK_STRIDE, data)) {
            return exception(unit, function, 3);
        }
        if (start == SYSTEM_COMMAND && count == SYSTEM_COMMAND_LENGTH) {
            onSystemCommand(word(data, (count - 1) * 2));
        }
        return echo(request, 6);
    }

    /** Loads the factory configuration or restarts; storing the configuration keeps it as it is. */
    private void onSystemCommand(int command) {
        if (command == LOAD_DEFAULTS) {
            for (Map.Entry<ModbusAddress, byte[]> register : factory.entrySet()) {
                if (register.getKey().getType() == ModbusType.HOLDING_REGISTER) {
                    registers.put(register.getKey(), register.getValue());
                }
            }
        } else if (command == REBOOT) {
            restarting = true;
        }
    }

    private byte[] writeCoils(int unit, int start, int count, byte[] request) {
        for (int i = 0; i < count; i++) {
            ModbusAddress target = new ModbusAddress(ModbusType.COIL, new ProtocolAddress(start + i));
            if (!registers.containsKey(target)) {
                return exception(unit, 15, 2);
            }
        }
        for (int i = 0; i < count; i++) {
            boolean on = (request[7 + i / 8] & (1 << (i % 8))) != 0;
            registers.put(new ModbusAddress(ModbusType.COIL, new ProtocolAddress(start + i)), new byte[]{0, (byte) (on ? 1 : 0)});
        }
        return echo(request, 6);
    }

    /**
     * The firmware command block: the opcode in its last register, the slot in the one before and
     * the arguments below. The slot info commands fill the CPU's read-back block (local: the
     * firmware it runs; storage: the image in its storage slot and the transfer state). An image
     * is announced by its file info and taken packet by packet in order; the checksum command
     * accepts it when every packet has arrived, and a reset installs an accepted image and
     * restarts the device; the update mask hands an accepted image on to the transmitters (FOTA).
     * A packet out of order is refused.
     */
    private boolean onFirmwareCommand(int cpu, byte[] block) {
        int last = COMMAND_BLOCK - 1;
        int opcode = word(block, last * 2);
        int slot = word(block, (last - 1) * 2);
        FirmwareImage image = images.get(cpu);
        switch (opcode) {
            case LOCAL_SLOT_INFO: {
                ValueIOSpecifier local = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpu);
                setValue(ValueTypeIdentifier.FW_SLOT_LOCAL_OPERATION_CODE, local, LOCAL_SLOT_INFO);
                setValue(ValueTypeIdentifier.FW_SLOT_LOCAL_INSTALL_SLOT_NUMBER, local, slot);
                setValue(ValueTypeIdentifier.FW_SLOT_LOCAL_STORAGE_SLOT_NUMBER, local, slot);
                setValue(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_ID, local, firmwareId(cpu));
                setValue(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_VERSION, local, firmwareVersion(cpu));
                return true;
            }
            case STORAGE_SLOT_INFO: {
                ValueIOSpecifier storage = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.STORAGE_SLOT_DATA, cpu);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_OPERATION_CODE, storage, STORAGE_SLOT_INFO);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_STORAGE_SLOT_NUMBER, storage, slot);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_ID, storage, image == null ? 0 : image.id);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_VERSION, storage, image == null ? 0 : image.version);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_PACKET_LENGTH, storage, image == null ? 0 : image.packetCount);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_FIRMWARE_BYTE_LENGTH, storage, image == null ? 0 : image.size);
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_LOCAL_TRANSFER_STATUS, storage, transferStatus(cpu));
                setValue(ValueTypeIdentifier.FW_SLOT_STORAGE_REMOTE_TRANSFER_STATUS, storage, IDLE);
                return true;
            }
            case BLANK:
                images.remove(cpu);
                transferStatus.put(cpu, IDLE);
                return true;
            case FILE_INFO: {
                FirmwareImage announced = new FirmwareImage();
                announced.id = field32(block, last - 2);
                announced.version = field32(block, last - 4);
                announced.packetCount = word(block, (last - 6) * 2);
                announced.size = field32(block, last - 7);
                images.put(cpu, announced);
                transferStatus.put(cpu, 1);
                return true;
            }
            case PACKET: {
                int index = word(block, (last - 2) * 2);
                if (image == null || index != transferStatus(cpu) || index > image.packetCount) {
                    return false;
                }
                for (int register = last - 3; register >= 0; register--) {
                    image.data.write(block, register * 2, 2);
                }
                transferStatus.put(cpu, index + 1);
                return true;
            }
            case CHECKSUM:
                boolean complete = image != null && transferStatus(cpu) == image.packetCount + 1 && image.data.size() >= image.size;
                transferStatus.put(cpu, complete ? ACCEPTED : REJECTED);
                return true;
            case UPDATE_MASK: {
                // A gateway sends the image to the transmitters in the mask over its mesh, which
                // it switches to, leaving its Bluetooth link.
                boolean accepted = image != null && transferStatus(cpu) == ACCEPTED;
                restarting = accepted;
                return accepted;
            }
            case RESET:
                if (image != null && transferStatus(cpu) == ACCEPTED) {
                    installed.put(cpu, image);
                    if (cpu == 0) {
                        runVersionOf(image.version);
                        setValues(ValueTypeIdentifier.PRIMARY_SOFTWARE_VERSION, ValueRawData.instantiateUnsigned32(image.version));
                    }
                }
                images.remove(cpu);
                transferStatus.put(cpu, IDLE);
                restarting = true;
                return true;
            default:
                return true;
        }
    }

    private static byte[] echo(byte[] request, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(request, 0, length);
        return withCrc(out);
    }

    private static byte[] exception(int unit, int function, int code) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(unit);
        out.write(function | 0x80);
        out.write(code);
        return withCrc(out);
    }

    private static byte[] withCrc(ByteArrayOutputStream out) {
        byte[] bytes = out.toByteArray();
        int crc = ProtocolMessage.crc16(bytes, 0, bytes.length);
        out.write(crc & 0xFF);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    private static int word(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /** A 32-bit argument: its bytes, lowest first, in the given register and the one below. */
    private static long field32(byte[] block, int register) {
        int first = register * 2;
        int second = (register - 1) * 2;
        return (block[first] & 0xFF) | (block[first + 1] & 0xFF) << 8 | (block[second] & 0xFF) << 16
                | (long) (block[second + 1] & 0xFF) << 24;
    }

    /** A firmware image the app writes into a CPU's storage slot. */
    private static final class FirmwareImage {
        long id;
        long version;
        int packetCount;
        long size;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }
}
