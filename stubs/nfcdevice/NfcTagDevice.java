package nfcdevice;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import app.nfc3.Crc16Calculator;

/**
 * Stand-in for the maker's NFC device (the LoRa bridge, which can't be had here), as its NFC tag
 * shows it to the phone. The tag holds two NDEF records: a text record with the device's key:value
 * lines, its status area (65 characters) and, on the line after it, its name (32 bytes), and a
 * configuration record: target code, properties byte (bit 7 set when the app wrote it), the TLVs'
 * byte count and the TLVs (little-endian lengths above 254), closed by a CRC16 over all bytes
 * before it. The device's record carries its
 * identity (device type and serial, firmware, configuration version, configuration number) and
 * every configuration TLV it holds; the user text area it takes is its name, shown in the text
 * record.
 * <p>
 * When the phone writes a configuration record for this target with a good CRC, the device takes
 * its TLVs, counts the configuration number up and rewrites the tag with its reply. A record for
 * another target, in the wrong direction or with a bad CRC is left on the tag unanswered.
 * Robolectric's NFC shadows reach it through a test helper (src/test).
 */
public class NfcTagDevice
{
    private static final byte TAG_DEVICE_TYPE = 0x11;
    private static final byte TAG_CONFIG_NUMBER = 0x12;
    private static final byte TAG_FIRMWARE = 0x43;
    private static final byte TAG_CONFIG_VERSION = 0x44;
    private static final byte TAG_USER_TEXT = (byte) 0xC2;
    private static final byte TAG_NULL = 0x00;
    private static final byte TAG_TERMINATOR = (byte) 0xFE;
    private static final int STATUS_LENGTH = 65;
    private static final int NAME_LENGTH = 32;

    private final byte target;
    private final byte[] deviceType;
    private final byte[] firmware;
    private final int configVersion;
    private final Map<Byte, byte[]> configuration = new TreeMap<>();
    private final Map<String, String> textFields = new LinkedHashMap<>();
    private String name;
    private int configNumber;
    private NdefMessage tag;

    /**
     * @param target        configuration target code the device answers to
     * @param deviceType    8 bytes: variant and version code (2 + 2, little endian), serial (4)
     * @param firmware      8 bytes: main CPU firmware id and version
     * @param configVersion configuration version the device reports
     * @param configuration the configuration TLVs it holds at start, by tag
     * @param textFields    the key:value lines of its text record, e.g. DR (data rate) and DE (EUI)
     * @param name          the name its text record shows
     */
    public NfcTagDevice(byte target, byte[] deviceType, byte[] firmware, int configVersion,
                        Map<Byte, byte[]> configuration, Map<String, String> textFields, String name)
    {
        this.target = target;
        this.deviceType = deviceType.clone();
        this.firmware = firmware.clone();
        this.configVersion = configVersion;
        this.configuration.putAll(configuration);
        this.configuration.remove(TAG_USER_TEXT);
        this.textFields.putAll(textFields);
        this.name = name;
        answer();
    }

    /** What the tag holds now. */
    public synchronized NdefMessage read()
    {
        return tag;
    }

    /**
     * The phone writes the tag. Whatever it writes stays on the tag until the device answers it.
     */
    public synchronized void write(NdefMessage message) throws FormatException
    {
        tag = message;
        for (NdefRecord record : message.getRecords())
        {
            if (record.getTnf() == NdefRecord.TNF_UNKNOWN && apply(record.getPayload()))
            {
                answer();
            }
        }
    }

    /** Removes a text field (e.g. DR, which a device without power does not show). */
    public synchronized void removeTextField(String key)
    {
        textFields.remove(key);
        answer();
    }

    public synchronized byte[] get(byte tlvTag)
    {
        byte[] value = configuration.get(tlvTag);
        return value == null ? null : value.clone();
    }

    public synchronized int getConfigNumber()
    {
        return configNumber;
    }

    public synchronized String getName()
    {
        return name;
    }

    /**
     * Takes the TLVs of a configuration record written by the app. False when the record is not
     * one the device takes.
     */
    private boolean apply(byte[] payload) throws FormatException
    {
        if (payload.length < 6 || payload[0] != target || (payload[1] & 0x80) == 0)
        {
            return false;
        }
        int length = (payload[2] & 0xFF) | (payload[3] & 0xFF) << 8;
        if (payload.length != 4 + length + 2)
        {
            throw new FormatException("configuration record length does not match its payload");
        }
        int crc = Crc16Calculator.computeCrc(Arrays.copyOf(payload, payload.length - 2)).intValue();
        if (crc != ((payload[payload.length - 2] & 0xFF) | (payload[payload.length - 1] & 0xFF) << 8))
        {
            return false;
        }
        Map<Byte, byte[]> received = new LinkedHashMap<>();
        int i = 4;
        while (i < 4 + length)
        {
            byte tlvTag = payload[i++];
            if (tlvTag == TAG_NULL || tlvTag == TAG_TERMINATOR)
            {
                continue;
            }
            int size = payload[i++] & 0xFF;
            if (size == 0xFF)
            {
                size = (payload[i] & 0xFF) | (payload[i + 1] & 0xFF) << 8;
                i += 2;
            }
            received.put(tlvTag, Arrays.copyOfRange(payload, i, i + size));
            i += size;
        }
        for (Map.Entry<Byte, byte[]> tlv : received.entrySet())
        {
            if (tlv.getKey() == TAG_USER_TEXT)
            {
                name = new String(tlv.getValue(), StandardCharsets.UTF_8).trim();
            }
            else
            {
                configuration.put(tlv.getKey(), tlv.getValue());
            }
        }
        configNumber++;
        return true;
    }

    /** Rewrites the tag with the device's own records. */
    private void answer()
    {
        ByteArrayOutputStream tlvs = new ByteArrayOutputStream();
        writeTlv(tlvs, TAG_DEVICE_TYPE, deviceType);
        writeTlv(tlvs, TAG_FIRMWARE, firmware);
        writeTlv(tlvs, TAG_CONFIG_VERSION, new byte[]{(byte) configVersion, (byte) (configVersion >> 8)});
        writeTlv(tlvs, TAG_CONFIG_NUMBER, new byte[]{(byte) configNumber, (byte) (configNumber >> 8), (byte) (configNumber >> 16), (byte) (configNumber >> 24)});
        for (Map.Entry<Byte, byte[]> tlv : configuration.entrySet())
        {
            writeTlv(tlvs, tlv.getKey(), tlv.getValue());
        }
        tlvs.write(TAG_TERMINATOR);

        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(target);
        record.write(0x00);
        record.write(tlvs.size() & 0xFF);
        record.write(tlvs.size() >> 8 & 0xFF);
        record.write(tlvs.toByteArray(), 0, tlvs.size());
        int crc = Crc16Calculator.computeCrc(record.toByteArray()).intValue();
        record.write(crc & 0xFF);
        record.write(crc >> 8 & 0xFF);

        tag = new NdefMessage(NdefRecord.createTextRecord("en", text()),
                new NdefRecord(NdefRecord.TNF_UNKNOWN, new byte[0], new byte[0], record.toByteArray()));
    }

    private String text()
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : textFields.entrySet())
        {
            text.append(field.getKey()).append(':').append(field.getValue()).append("\r\n");
        }
        text.append("Status:");
        for (int i = 0; i < STATUS_LENGTH; i++)
        {
            text.append('0');
        }
        text.append('\n');
        StringBuilder paddedName = new StringBuilder(name);
        while (paddedName.toString().getBytes(StandardCharsets.UTF_8).length < NAME_LENGTH)
        {
            paddedName.append(' ');
        }
        return text.append(paddedName).toString();
    }

    private static void writeTlv(ByteArrayOutputStream out, byte tlvTag, byte[] value)
    {
        out.write(tlvTag);
        if (value.length > 254)
        {
            out.write(0xFF);
            out.write(value.length & 0xFF);
            out.write(value.length >> 8 & 0xFF);
        }
        else
        {
            out.write(value.length);
        }
        out.write(value, 0, value.length);
    }
}
