/*
 * Keeps the values of an NFC-connected device in step with the TLV entries of NFC config records.
 * Each ParameterNfcTagAssociation links one TLV tag to the device values serialized in it, and
 * registerAssociation indexes it both by value and by tag, which every other path relies on. On
 * the write path, buildWriteConfig maps the changed values to their tags, and getPendingBytes
 * packs each tag's pending register bytes into one TLV of the record. On the read path,
 * handleNfcReply and applyScanRecord pass each TLV payload to parsePayload, which slices it per
 * parameter; writeRegisters then stores the slices into the physical data, two bytes per Modbus
 * register.
 */
package app.nfc;

import app.nfc.config.ConfigRecordBuilder;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.ConfigTarget;
import app.nfc.config.NdefConfigRecord;
import app.nfc.config.RecordInfo;
import app.nfc.config.Tlv;
import app.nfc.config.TlvLength;
import app.nfc.config.TlvType;
import app.nfc.config.TransferDirection;

import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagDataParseException;
import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagWriteReadBackMismatchException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.modbus.ModbusRegisterCluster;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterNfcTagAssociation;
import com.callenex.mytoollib.models.device.values.ParameterNfcTagSerializationDetails;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataInstance;

import app.mvp.DeviceFirmwarePair;
import app.modbus.bluetooth.ModbusBTTransaction;
import app.devicevalues.DeviceValueStore;
import app.devicevalues.StubDeviceValues;
import logging.Logger;
import app.nfc3.ByteOrderConverter;
import app.nfc3.TlvComparator;
import app.strings.AppUtils;
import bits.BitFields;
import app.util.bits.UInt16;
import databuffer.ByteArrayWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

public class NfcValueHandler extends DeviceValueHandler {

    /**
     * Maps each device value to the association that serializes it; a value indexed twice keeps
     * the last association.
     */
    private Map associationByValue = new HashMap<>();
    /**
     * Maps each TLV tag to its association; a later association with the same tag replaces the
     * earlier one.
     */
    private Map associationByTag = new HashMap<>();

    private void indexValues(ParameterNfcTagAssociation association) {
        for (DeviceValue v : association.getAllParameters()) {
            associationByValue.put(v, association);
        }
    }


    private void indexTag(ParameterNfcTagAssociation association) {
        TlvType tag = association.getTagCode();
        associationByTag.put(tag, association);
    }

    /**
     * Indexes a record's TLVs by type so the readback entry for each written TLV can be found. A
     * null record gives an empty map, and for repeated types the last TLV wins.
     */
    private HashMap indexTlvs(NdefConfigRecord record) {
        HashMap out = new HashMap();

        if(record == null)
            return out;

        for (Tlv t : record.getTlvs()) {
            out.put(t.getType(), t);
        }

        return out;
    }

    /**
     * Turns the bytes collected for one register into BitFields. Input shorter than two bytes is
     * first padded with BitFields.padToWord, which is how the odd last byte in writeRegisters gets
     * stored.
     */
    private BitFields toBitFields(ByteArrayWriter writer) {
        byte[] dataOut = writer.toByteArray();
        if (dataOut.length < 2) {
            dataOut = BitFields.padToWord(dataOut);
        }

        return BitFields.fromBytes(dataOut);
    }


    /**
     * Builds the TLV value for one tag: for each distinct serialization detail, it appends the
     * last getLength() bytes of that parameter's pending register data, converted to the detail's
     * byte order. Returns null for a tag that has no association.
     */
    private byte[] getPendingBytes(TlvType tag) {
        ParameterNfcTagAssociation association =
                (ParameterNfcTagAssociation) associationByTag.get(tag);
        if (association == null) {
            Logger.warn("Trying to get pending data for tag (%s) " +
                    "that didn't match any values governed by ValueHandler", tag.getTagByte());
            return null;
        }

        ByteArrayWriter writer = new ByteArrayWriter();

        List<DeviceFirmwarePair> pairs = association.getParameterSerializationDetailsList();
        // When several pairs share one serialization detail, only the first pair contributes
        // bytes.
        pairs = removeDuplicateDetails(pairs);
        for (DeviceFirmwarePair pair : pairs) {
            DeviceValue v = (DeviceValue) pair.a;
            ParameterNfcTagSerializationDetails pd =
                    (ParameterNfcTagSerializationDetails) pair.b;
            int offGet = pd.getOffset();
            int length = pd.getLength();
            byte[] rawPendingData = v.getPendingDataInstance().getRawRegisterByteData();

            // For values that share a register with others, each register's value with its low
            // four bits cleared is added to the pending raw value. Example: pending raw 3 and one
            // register holding 0x00A7 give 3 + 0xA0 = 0xA3, written as bytes 0x00 0xA3.
            if(v.getPolymorphismType() ==
                    DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER)
            {
                int rawValue = v.getRawPendingValue().getIntegerData();

                for (ModbusRegister reg : v.getPendingDataInstance().getRegisterCompositionList()) {
                    rawValue += (reg.getValue().toInt() >>> 4) * 16;
                }
                UInt16 raw = new UInt16(rawValue);
                rawPendingData = raw.toBytesBigEndian();
            }

            // Check for offsets outside of register size
            int startIndex = rawPendingData.length - length;
            // The slice is the trailing bytes of the register data: with 4 bytes and length 2,
            // startIndex is 2 and the slice is bytes 2 and 3. A length larger than the data makes
            // startIndex negative, and a length of zero or less makes it equal the data length;
            // both cases throw.
            int safeEndIndex = (startIndex) + length;
            if (startIndex < 0 || startIndex >= rawPendingData.length) {
                throw new RuntimeException("Start offset outside register payload length!");
            } else if (safeEndIndex > rawPendingData.length) {
                throw new RuntimeException("End index outside register payload length?");
            }

            byte[] rawData =
                    ArrayUtils.subarray(rawPendingData, startIndex, safeEndIndex);
            // Register data is stored in registers in Big-Endian order, but needs to be stored
            // in certain byte-order in NFC TLV
            rawData = ByteOrderConverter.convertBytes(rawData, pd.getByteOrder());
            try {
                writer.write(rawData);
            } catch (IOException e) {
                Logger.logException(e);
            }
        }

        return writer.toByteArray();
    }


    /**
     * Write-only tags are exempt from the readback comparison in handleNfcReply. A tag without an
     * association counts as not write-only.
     */
    private boolean isWriteOnlyTag(TlvType tag) {
        ParameterNfcTagAssociation association =
                (ParameterNfcTagAssociation) associationByTag.get(tag);
        if (association == null) {
            // TODO: Figure out better error handling - no and of tag was found , log & discard?
            return false;
        }

        return association.isWriteOnly();
    }


    /**
     * Returns a new list, leaving the input untouched, that keeps only the first pair for each
     * equal ParameterNfcTagSerializationDetails. Equality follows that class's equals and
     * hashCode.
     */
    private List
    removeDuplicateDetails(List inputList) {

        Set<ParameterNfcTagSerializationDetails> details = new HashSet<>();
        List<DeviceFirmwarePair> newlist = new ArrayList<>(inputList);
        // Keep only the first pair for each serialization detail

        ListIterator<DeviceFirmwarePair> iter = newlist.listIterator();

        while (iter.hasNext()) {
            DeviceFirmwarePair pair = iter.next();
            ParameterNfcTagSerializationDetails det =
                    (ParameterNfcTagSerializationDetails) pair.b;
            if (details.contains(det)) {
                iter.remove();
            } else {
                details.add(det);
            }
        }

        return newlist;
    }


    /**
     * Stores the bytes into the value's registers in list order, two bytes per register: bytes 0-1
     * go to the first register, 2-3 to the second, and so on. Example: 5 bytes fill registers 0
     * and 1, and byte 4 goes alone, padded, to register 2. Register addresses come from the
     * physical data instance, but the data instance updated is the one for dataType.
     */
    private void writeRegisters(TlvType tag, DeviceValue value, byte[] rawData,
                                DeviceDataInstance.Type dataType)
            throws NfcTagDataParseException
    {
        List<ModbusRegister> regs =
                value.getPhysicalDataInstance().getRegisterCompositionList();

        ByteArrayWriter writer = new ByteArrayWriter();

        int regIdx = 0;
        ModbusRegister reg;
        for (int i = 0; i < rawData.length; i++) {

            // Throws before writing the byte when the payload needs more registers than the value
            // has.
            if (regs.size() <= regIdx) {
                throw new NfcTagDataParseException(tag, "Not enough ModbusRegisters in " +
                        "the parameter to match the NFC payload?");
            }
            reg = regs.get(regIdx);

            try {
                writer.writeByte(rawData[i]);
            } catch (IOException e) {
                Logger.logException(e);
            }

            // True after each odd index (1, 3, 5 ...), that is after every second byte; the writer
            // is then cleared for the next register.
            if (i > 0 && (i+1) % 2 == 0) {
                // Every 2 bytes goes to the data portion of Modbus register value
                updateRegister(dataType, value, reg, toBitFields(writer));
                regIdx++;
                writer.reset();
            }
        }

        // An odd-length payload leaves one byte behind, and it still needs its own register.
        if (writer.size() > 0) {

            if (regs.size() <= regIdx) {
                throw new NfcTagDataParseException(tag, "Not enough ModbusRegisters in " +
                        "the parameter to match the NFC payload?");
            }
            reg = regs.get(regIdx);

            updateRegister(dataType, value, reg, toBitFields(writer));
        }
    }


    private void updateRegister(DeviceDataInstance.Type dataType, DeviceValue value,
                                ModbusRegister reg,
                                BitFields data)
    {
        value.getDeviceDataInstanceForType(dataType).updateWithModbusData(reg.getModbusAddress(),
                data);
    }


    /**
     * Applies one TLV payload to its values. Unlike getPendingBytes, this handles every pair,
     * including pairs with a duplicate detail, and each reads bytes [offset, offset + length) of
     * the payload. An unknown tag is logged and skipped rather than treated as an error.
     */
    private void parsePayload(TlvType tag, byte[] payload, DeviceDataInstance.Type dataType)
            throws NfcTagDataParseException
    {
        ParameterNfcTagAssociation association =
                (ParameterNfcTagAssociation) associationByTag.get(tag);
        if (association == null) {
            Logger.warn("Given NFC scan record contained tag (%s) " +
                    "that didn't match any values governed by ValueHandler", tag.getTagByte());
            return;
        }

        List<DeviceFirmwarePair> pairs = association.getParameterSerializationDetailsList();
        for (DeviceFirmwarePair pair : pairs) {
            DeviceValue v = (DeviceValue) pair.a;
            ParameterNfcTagSerializationDetails pd =
                    (ParameterNfcTagSerializationDetails) pair.b;
            int offGet = pd.getOffset();
            // Example: with a 6-byte payload, offset 2 and length 4 read bytes 2 to 5, while
            // length 5 would end at 7 and throw.
            int safeEndIndex = offGet + pd.getLength();
            if (offGet >= payload.length) {
                throw new NfcTagDataParseException(tag, "Byte offset outside of payload length!");
            } else if (safeEndIndex > payload.length) {
                throw new NfcTagDataParseException(tag, "End index outside of payload length!" +
                        " Not enough data to read parameter from NFC tag?");
            }
            byte[] rawData =
                    ArrayUtils.subarray(payload, offGet, safeEndIndex);
            rawData = ByteOrderConverter.convertBytesOrder(rawData, pd.getByteOrder());
            writeRegisters(tag, v, rawData, dataType);
        }
    }


    public NfcValueHandler(CallenexDeviceDescription desc) {
        super(desc);
    }

    @Override
    protected DeviceValueStore createValueHandler(CallenexDeviceDescription desc) {
        return new StubDeviceValues(desc);
    }


    /**
     * Values of this handler come only from NFC records, so any Bluetooth Modbus reply is rejected
     * with an exception.
     */
    @Override
    public void handleModbusReply(ModbusBTTransaction modbusTransaction) {
        throw new RuntimeException("NFC value handler called with Bluetooth Modbus data?");
    }


    /**
     * Checks a tag write against its readback, then applies the confirmed data to the physical
     * values. Each written TLV except the terminator and the null TLV is compared with the
     * readback TLV of the same type. A mismatch on a tag that is not write-only logs both payloads
     * and throws, after TLVs earlier in the Set's iteration order have already been applied.
     */
    @Override
    public void handleNfcReply(NdefConfigRecord writeRecord, ConfigSnapshot readbackRecord)
        throws NfcTagDataParseException, NfcTagWriteReadBackMismatchException
    {
        Set<Tlv> writeTlvs = writeRecord.getTlvs();
        HashMap readTlvs = indexTlvs(readbackRecord.getRecord());

        // The config number, if present, is taken from the readback and added to the written set. It is then
        // applied like the written TLVs, and its comparison is against the readback entry of its
        // own type.
        Tlv configNumWrite =
            (Tlv)readTlvs.get(TlvType.register("Config number", (byte) 0x12));

        if (configNumWrite != null) {
            writeTlvs.add(configNumWrite);
        }

        for (Tlv writeTlv : writeTlvs) {
            // Terminator gets appended automagically
            if (writeTlv.equals(Tlv.terminatorTlv)) {
                // Same for null tlv!
                continue;
            } else if (writeTlv.equals(Tlv.nullTlv)) {
                continue;
            }
            Tlv readTlv = (Tlv) readTlvs.get(writeTlv.getType());

            boolean matches = TlvComparator.tlvMatches(writeTlv, readTlv);
            boolean tagIsJustWriteOnly = isWriteOnlyTag(writeTlv.getType());
            if (!matches && !tagIsJustWriteOnly) {
                Logger.error("Readback failure. Written TLV '%s' doesn't match the " +
                        "readback data", writeTlv.getType());
                Logger.error("Written data for %s: %s",
                        AppUtils.byteToHex(writeTlv.getType().getTagByte()),
                        AppUtils.bytesToHex(writeTlv.getValue())
                );
                if (null == readTlv) {
                    Logger.error("No matching TLV in readback!");
                } else {
                    Logger.error("Readback data for %s: %s",
                            AppUtils.byteToHex(readTlv.getType().getTagByte()),
                            AppUtils.bytesToHex(readTlv.getValue())
                    );
                }

                throw new NfcTagWriteReadBackMismatchException(writeTlv, readTlv,
                        "Readback mismatch!");
            }

            // Write-only tags have no usable readback, so their written payload is applied
            // instead. For other tags the source is the readback, which has just matched.
            if (tagIsJustWriteOnly) {
                // Discard readback data, use written data
                byte[] writtenData = writeTlv.getValue();
                parsePayload(writeTlv.getType(), writtenData, DeviceDataInstance.Type.PHYSICAL);
            } else {
                // Update values from readback data
                byte[] readData = readTlv.getValue();
                parsePayload(readTlv.getType(), readData, DeviceDataInstance.Type.PHYSICAL);
            }
        }

    }


    /**
     * Must be called for each association before building or parsing records: buildWriteConfig
     * throws for a value that was never indexed, and parsePayload skips tags it doesn't know.
     */
    public void registerAssociation(ParameterNfcTagAssociation assoc) {
        indexValues(assoc);
        indexTag(assoc);
    }


    /**
     * Returns every value of a write-only association to its default, both pending and physical,
     * by copying each pending register into the physical data after the pending reset.
     */
    public void resetWriteOnlyValues() {
        for (Object ob : associationByValue.keySet()) {
            DeviceValue v = (DeviceValue) ob;
            if (((ParameterNfcTagAssociation)associationByValue.get(v)).isWriteOnly()) {
                v.resetPendingToDefault();
                // Update active value to match default that pending holds.
                ModbusRegisterCluster rcl = v.getPendingDataInstance().getRegistersAsCluster();
                for (ModbusRegister reg : rcl.getModbusRegisters()) {
                    v.updatePhysicalValueWithModbusData(reg.getModbusAddress(), reg.getValue());
                }
            }
        }
    }


    /**
     * Builds the APP_TO_EMBEDDED record for a write. Changed values are reduced to the distinct
     * set of their tags, and each tag's TLV carries the pending bytes of all parameters in that
     * tag, so unchanged values that share a tag are written too. TLVs are added in the HashSet's
     * iteration order, and the terminator TLV always comes last.
     */
    public NdefConfigRecord buildWriteConfig(List changedValues) {

        // Figure out which NFC tags have been associated with the changed values
        HashSet changedTags = new HashSet();
        for (Object ob : changedValues) {
            DeviceValue val = (DeviceValue) ob;
            ParameterNfcTagAssociation assoc =
                    (ParameterNfcTagAssociation) associationByValue.get(val);
            if (assoc == null) {
                // SHOULDN'T HAPPEN
                throw new RuntimeException("No tag found for value?");
            }
            changedTags.add(assoc.getTagCode());
        }

        ConfigRecordBuilder builder = new ConfigRecordBuilder();
        builder.setRecordInfo(new RecordInfo(false, TransferDirection.APP_TO_EMBEDDED));
        builder.setTarget(ConfigTarget.CMI4190);
        // Build TLV for changed tag
        Iterator iterator = changedTags.iterator();
        while(iterator.hasNext())
        {
            TlvType tag = (TlvType)iterator.next();
            byte[] valueData = getPendingBytes(tag);
            Tlv tlv = new Tlv(tag, new TlvLength(valueData.length), valueData);
            builder.addTlv(tlv);
        }
        builder.addTlv(Tlv.terminatorTlv);

        return builder.build();
    }


    public List getDeviceValues() {
        return getValueStore().getAllValues();
    }


    /**
     * Applies a tag scan to the physical values. A null record, or one not marked EMBEDDED_TO_APP,
     * is logged and ignored. Otherwise each TLV is parsed in turn, and a parse error stops the
     * loop with the earlier TLVs already applied.
     */
    public void applyScanRecord(ConfigSnapshot record) throws NfcTagDataParseException {
        NdefConfigRecord conf = record.getRecord();
        if (conf == null) {
            Logger.error("Conf record is null!");
            return;
        } else if (conf.getRecordInfo().getDirection() != TransferDirection.EMBEDDED_TO_APP) {
            Logger.error("Trying to update values, but the direction " +
                    "of the NFC scan record is not meant for app!");
            return;
        }

        for (Tlv t : conf.getTlvs()) {
            parsePayload(t.getType(), t.getValue(), DeviceDataInstance.Type.PHYSICAL);
        }
    }
}
