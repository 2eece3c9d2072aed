/*
 * Checks the rules behind configuration files: a written file loads back with the same content,
 * non-configuration, old-version and altered files each fail with their own exception, a version-5
 * file reads its device type, and import honours ConfigImportSettings. Configurations builds a
 * control unit and changes a value on it, ConfigFactory serializes it into a file under the app's
 * files directory, and loading goes through that file. The byte layout the tests edit is a 4-byte
 * signature, a 4-byte version, a 4-byte big-endian header length, the gzip header, and then the
 * gzip configuration.
 */
package configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.callenex.mytoollib.misc.exceptions.configs.ConfigChecksumException;
import com.callenex.mytoollib.misc.exceptions.configs.NonMigrateableConfigFileVersionException;
import com.callenex.mytoollib.misc.exceptions.configs.NotConfigFileException;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.configs.LocalConfig;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.device.util.GzipUtil;
import app.modbus2.ModbusAddress;
import app.util.bits.UInt32;

/**
 * The rules the configuration jobs rest on: a configuration file reads back what was written and
 * refuses what is not one; importing takes only the chosen settings of a configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    private static CallenexDeviceDescription controlUnit() throws Exception {
        return Configurations.controlUnit();
    }

    /**
     * The flag chooses a communication setting or an operation setting; the address of the changed
     * value is returned so tests can look it up on other descriptions.
     */
    private static ModbusAddress changeOnDevice(CallenexDeviceDescription description, boolean communication) {
        return Configurations.changeOnDevice(description, communication);
    }

    /**
     * Import writes pending values, so the target is read here, while the source's changed value
     * is read from its device side.
     */
    private static ValueRawData pendingAt(CallenexDeviceDescription description, ModbusAddress address) {
        return Configurations.valueAt(description, address).getRawPendingValue();
    }

    private static ValueRawData deviceValueAt(CallenexDeviceDescription description, ModbusAddress address) {
        return Configurations.valueAt(description, address).getRawDeviceValue();
    }

    private static File write(byte[] data, String name) throws IOException {
        // A FileOutputStream truncates any existing file, so reusing a name replaces its contents.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void aConfigurationFileReadsBackTheConfigurationItWasWrittenWith() throws Exception {
        CallenexDeviceDescription source = controlUnit();
        ModbusAddress changed = changeOnDevice(source, false);

        LocalConfig written = ConfigFactory.createLocalConfig(source, "boiler.pcfg", "after service");
        // The serialized bytes are written to disk and loaded by file, so the test covers the same
        // path a real file takes.
        CallenexConfig read = ConfigFactory.loadLocalConfig(write(written.getSerialized(), "boiler.pcfg"));

        assertEquals("boiler.pcfg", read.getName());
        assertEquals("after service", read.getComment());
        assertEquals(written.getConfigJson(), read.getConfigJson());
        assertEquals(source.getDeviceTypeMajor(), read.getDeviceTypeMajor());
        assertEquals(source.getDeviceTypeMinor(), read.getDeviceTypeMinor());
        assertEquals(written.getPrimaryCpuFwVersion(), read.getPrimaryCpuFwVersion());

        // the configuration read back gives another device of the type the changed value
        CallenexDeviceDescription target = controlUnit();
        // A second, fresh control unit imports the configuration with the default settings for the
        // variant; the changed value must arrive as its pending value.
        target.getDeviceValueHandler().importConfig(read, ConfigSession.createImportSettings(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT));
        assertEquals(deviceValueAt(source, changed), pendingAt(target, changed));
    }

    @Test
    public void aFileThatIsNoConfigurationOrWasAlteredIsRefused() throws Exception {
        byte[] file = ConfigFactory.createLocalConfig(controlUnit(), "boiler.pcfg", "").getSerialized();

        try {
            // Plain text without the file signature is refused with NotConfigFileException.
            ConfigFactory.loadLocalConfig(write("just some text".getBytes(), "notes.pcfg"));
            fail("read a file that is no configuration");
        } catch (NotConfigFileException expected) {
        }

        byte[] older = file.clone();
        // The version field at bytes 4 to 7 is overwritten with 4, which cannot be migrated; the
        // version-5 test below shows that 5 still loads.
        System.arraycopy(new UInt32(4L).toBytes(), 0, older, 4, 4);
        try {
            ConfigFactory.loadLocalConfig(write(older, "older.pcfg"));
            fail("read a configuration file of an older version");
        } catch (NonMigrateableConfigFileVersionException expected) {
        }

        // signature, version, length of the device header, the header, then the configuration
        int payload = 12 + ByteBuffer.wrap(file, 8, 4).getInt();
        // Everything after the header is the compressed configuration, whose JSON text carries the
        // data fields escaped as \"data\":.
        String json = GzipUtil.decompress(Arrays.copyOfRange(file, payload, file.length));
        // Puts a 9 in front of the first digit of the first data field, for example \"data\":3
        // becomes \"data\":93.
        String altered = json.replaceFirst("\\\\\"data\\\\\":(\\d)", "\\\\\"data\\\\\":9$1");
        // Proves the pattern matched, since otherwise the file would be unchanged and the checksum
        // test would prove nothing.
        assertNotEquals(json, altered);
        byte[] compressed = GzipUtil.compress(altered);
        // The signature, version and header are kept as they are and only the configuration bytes
        // are replaced, so loading must detect the altered contents.
        byte[] alteredFile = Arrays.copyOf(file, payload + compressed.length);
        System.arraycopy(compressed, 0, alteredFile, payload, compressed.length);
        try {
            ConfigFactory.loadLocalConfig(write(alteredFile, "altered.pcfg"));
            fail("read a configuration whose contents were altered");
        } catch (ConfigChecksumException expected) {
        }
    }

    @Test
    public void decompressingGivesBackTheTextWithItsLineBreaks() throws Exception {
        // Both \n and \r\n must survive the compression round trip unchanged.
        assertEquals("{\n  \"a\": 1\r\n}\n", GzipUtil.decompress(GzipUtil.compress("{\n  \"a\": 1\r\n}\n")));
    }

    @Test
    public void aVersionFiveFileWithASixteenBitDeviceTypeReadsAsThatType() throws Exception {
        CallenexDeviceDescription source = controlUnit();
        byte[] file = ConfigFactory.createLocalConfig(source, "old.pcfg", "").getSerialized();

        // version 5 kept the main device type alone, in the low 16 bits of device_type
        int payload = 12 + ByteBuffer.wrap(file, 8, 4).getInt();
        // The header's device_type is replaced by the main type alone, as a version-5 file held
        // it.
        String header = GzipUtil.decompress(Arrays.copyOfRange(file, 12, payload))
                .replaceFirst("\"device_type\":\\d+", "\"device_type\":" + source.getDeviceTypeMajor().intValue());
        byte[] compressed = GzipUtil.compress(header);
        // The size is 12 bytes of prefix, plus the new header, plus the unchanged configuration
        // bytes.
        ByteBuffer old = ByteBuffer.allocate(12 + compressed.length + file.length - payload);
        // Copies the signature, writes version 5, writes the new header length (big-endian, as the
        // reader takes it) and then the header.
        old.put(file, 0, 4).put(new UInt32(5L).toBytes()).putInt(compressed.length).put(compressed);
        old.put(file, payload, file.length - payload);

        CallenexConfig read = ConfigFactory.loadLocalConfig(write(old.array(), "old.pcfg"));
        // The 16-bit device_type must be read as the major device type.
        assertEquals(source.getDeviceTypeMajor(), read.getDeviceTypeMajor());
    }

    @Test
    public void importTakesOnlyTheChosenSettingsOfAConfiguration() throws Exception {
        CallenexDeviceDescription source = controlUnit();
        ModbusAddress operation = changeOnDevice(source, false);
        ModbusAddress communication = changeOnDevice(source, true);
        CallenexConfig config = ConfigFactory.createLocalConfig(source, "site.pcfg", "");

        CallenexDeviceDescription withoutCommunication = controlUnit();
        // Recorded before the import so the test can show the import left this value alone.
        ValueRawData communicationBefore = pendingAt(withoutCommunication, communication);
        ConfigImportSettings settings = ConfigSession.createImportSettings(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT);
        // Everything but the communication settings is imported.
        settings.setSettingState(ConfigImportSettings.SettingType.COMMUNICATION_SETTINGS, ConfigImportSettings.SettingState.DISABLED);
        withoutCommunication.getDeviceValueHandler().importConfig(config, settings);
        assertEquals(deviceValueAt(source, operation), pendingAt(withoutCommunication, operation));
        // The operation value arrives while the communication value keeps its earlier pending
        // value.
        assertEquals(communicationBefore, pendingAt(withoutCommunication, communication));

        CallenexDeviceDescription everything = controlUnit();
        everything.getDeviceValueHandler().importConfig(config, ConfigSession.createImportSettings(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT));
        // With the default settings, communication values are imported as well.
        assertEquals(deviceValueAt(source, communication), pendingAt(everything, communication));

        // a transmitter never takes communication settings from a configuration
        ConfigImportSettings transmitter = ConfigSession.createImportSettings(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER);
        try {
            // Enabling communication settings for a transmitter must throw a RuntimeException.
            transmitter.setSettingState(ConfigImportSettings.SettingType.COMMUNICATION_SETTINGS, ConfigImportSettings.SettingState.ENABLED);
            fail("communication settings enabled for a transmitter");
        } catch (RuntimeException expected) {
        }
    }
}
