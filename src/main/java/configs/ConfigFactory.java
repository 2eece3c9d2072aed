/*
 * Builds cloud and local config objects from a connected device description, a backup entry or a
 * config reply, and loads local configs from files. Every build first makes a ConfigIdentity of
 * serial number, backup version and device header. It then pairs that identity with the config
 * payload: a Base64 string for a cloud config, JSON text for a local one. For a device, the header
 * is assembled from its type, compatibility number, CPU and bus counts and firmware versions,
 * while backups and replies already carry a header. The two loaders read a whole file into a byte
 * array and leave parsing and checks to LocalConfig.fromBytes.
 */
package configs;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.devicevalues.DeviceValueStore;
import android.util.Base64;
import logging.Logger;

import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.misc.exceptions.OverlappingConfigRegisterDataException;
import com.callenex.mytoollib.misc.exceptions.configs.ConfigChecksumException;
import com.callenex.mytoollib.misc.exceptions.configs.NonMigrateableConfigFileVersionException;
import com.callenex.mytoollib.misc.exceptions.configs.NotConfigFileException;
import com.callenex.mytoollib.models.configs.CloudConfig;
import com.callenex.mytoollib.models.configs.DeviceIdentifyingHeader;
import com.callenex.mytoollib.models.configs.FirmwareVersions;
import com.callenex.mytoollib.models.configs.LocalConfig;
import com.callenex.mytoollib.models.configs.LocalConfigJSON;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration.DeviceConfigurationToJSONWriter;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.network.replies.objects.GetConfigReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.BackupEntry;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static members; being abstract, it is not instantiated directly.
 */
public abstract class ConfigFactory {
    //region Create From Device
    public static CloudConfig createCloudConfig(CallenexDeviceDescription description, String name, String configDescription)
    throws JsonSerializationFailedException, OverlappingConfigRegisterDataException, UnsupportedEncodingException {
        ConfigIdentity identity = createIdentity(description);
        // The identity is built from the description, and the Base64 payload is serialized from
        // it; serialization errors propagate to the caller.
        String string = DeviceConfigurationToJSONWriter.createBase64(description);
        return new CloudConfig(identity, string, name, configDescription);
    }
    //endregion

    //region Create From Backup Entry
    public static CloudConfig createCloudConfigFromBackup(BackupEntry backupEntry, String name, String description){
        ConfigIdentity identity = createIdentityFromBackup(backupEntry);
        // The backup's Base64 payload is passed on as stored, without decoding.
        String encoded = backupEntry.getConfigBase64();
        return new CloudConfig(identity, encoded, name,description);
    }

    //endregion

    //region Create From Config Reply Object
    public static CloudConfig createCloudConfigFromReply(GetConfigReplyObject reply){
        ConfigIdentity identity = createIdentityFromReply(reply);
        // Payload, name and description all come from the reply.
        String encoded = reply.getConfigBase64();
        return new CloudConfig(identity, encoded, reply.getName(), reply.getDescription());
    }
    //endregion

    //region Helpers




    private static ConfigIdentity createIdentity(CallenexDeviceDescription description) {
        UInt32 serialNumber = description.getDeviceSerialNumber();
        // Backup and reply identities fill this backup version slot with their auto-increment
        // value instead.
        UInt32 backupVersionNumber = description.getDeviceBackupVersion();
        DeviceIdentifyingHeader header = createConfigHeader(description);
        return new ConfigIdentity(serialNumber, backupVersionNumber, header);
    }

    private static ConfigIdentity createIdentityFromReply(GetConfigReplyObject reply) {
        UInt32 serialNumber = reply.getUnitSerial();
        UInt32 backupVersionNumber = reply.getAutoIncrement();
        DeviceIdentifyingHeader header = reply.getDeviceHeader();
        return new ConfigIdentity(serialNumber, backupVersionNumber, header);
    }

    private static ConfigIdentity createIdentityFromBackup(BackupEntry ent) {
        UInt32 serialNumber = ent.getUnitSerial();
        UInt32 backupVersionNumber = ent.getAutoIncrement();
        DeviceIdentifyingHeader header = ent.getDeviceHeader();
        return new ConfigIdentity(serialNumber, backupVersionNumber, header);
    }

    private static DeviceIdentifyingHeader createConfigHeader(
            CallenexDeviceDescription description
    ) {
        UInt32 deviceType = description.get32BitDeviceType();

        // The CPU, bus and wireless counts come from the Modbus value store of the description's
        // value handler.
        DeviceValueStore valueStore = description.getDeviceValueHandler().getModbusValueHandler();
        Integer cpuCount = valueStore.getCpuCount();

        Integer pbusCount = valueStore.getPbusDeviceCount();
        Integer virtualPbusCount = valueStore.getWirelessDeviceCount();

        FirmwareVersions versions = new FirmwareVersions(description);//firmwares

        UInt16 capabilities = description.getDeviceConfigCompatibilityNumber();//compatibility

        // The UInt32 device type goes in as a long, and the UInt16 compatibility number goes in as
        // an int.
        DeviceIdentifyingHeader cfg = new DeviceIdentifyingHeader(
                deviceType.longValue()
                , capabilities.intValue()
                , cpuCount, pbusCount, virtualPbusCount,versions);

        return cfg;
    }
    //endregion


    //region LOCAL STORE ONLY
    public static LocalConfig createLocalConfig(CallenexDeviceDescription description, String name, String configDescription)
    throws JsonSerializationFailedException, OverlappingConfigRegisterDataException {

        ConfigIdentity identity = createIdentity(description);
        // A local config keeps JSON text here, whereas a cloud config from a device gets the
        // output of createBase64.
        String rawJSON = DeviceConfigurationToJSONWriter.createJSON(description);
        // configDescription is used both for the JSON wrapper and for the config itself.
        LocalConfigJSON localJSON = new LocalConfigJSON(rawJSON, configDescription);
        return new LocalConfig(identity, localJSON, name, configDescription);
    }

    public static LocalConfig createLocalConfigFromBackup(BackupEntry backupEntry, String name, String description) throws ConfigChecksumException {

        ConfigIdentity identity = createIdentityFromBackup(backupEntry);
        // This string is decoded below with Android's URL-safe Base64 alphabet and read as UTF-8,
        // giving the JSON text that the local config keeps.
        String encoded = backupEntry.getConfigBase64();

        //get raw JSON config
        String rawJSON = new String(Base64.decode(encoded, Base64.URL_SAFE), StandardCharsets.UTF_8);
        LocalConfigJSON localJSON = new LocalConfigJSON(rawJSON, description);

        return new LocalConfig(identity, localJSON, name, description);
    }

    public static LocalConfig loadLocalConfig(File file)
            throws ConfigChecksumException, NonMigrateableConfigFileVersionException, NotConfigFileException {
        FileInputStream is = null;
        try {
            // The buffer is sized to the file's length in bytes. A missing file has length 0 and
            // makes the FileInputStream constructor throw FileNotFoundException, which is logged
            // below before the RuntimeException is thrown.
            byte[] opFile = new byte[(int) file.length()];
            is = new FileInputStream(file);
            is.read(opFile);
            // Config exceptions from fromBytes propagate to the caller, and the finally block
            // still closes the stream.
            return LocalConfig.fromBytes(file.getName(), opFile);
        } catch (IOException e) {
            Logger.error(e,"Error when loading file!");
        } finally {
            if (is != null) {
                try {
                    // A close failure is only logged; it does not replace the result or an
                    // exception already on its way out.
                    is.close();
                } catch (IOException e) {
                    Logger.error(e,"Error when closing file!");
                }
            }
        }

        // Reached only after an IOException was logged; that failure becomes a RuntimeException
        // that carries no cause.
        throw new RuntimeException("File reading failed!");
    }

    /**
     * A descriptor carries no name, so the caller supplies the filename that fromBytes receives.
     */
    public static LocalConfig loadLocalConfigFromDescriptor(FileDescriptor file, String filename)
            throws ConfigChecksumException, NonMigrateableConfigFileVersionException, NotConfigFileException {
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // The size comes from the stream's channel, since a descriptor offers no length of its
            // own.
            byte[] opFile = new byte[(int) is.getChannel().size()];

            is.read(opFile);
            return LocalConfig.fromBytes(filename, opFile);
        } catch (IOException e) {
            Logger.error(e,"Error when loading file!");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error(e,"Error when closing file!");
                }
            }
        }

        // As in loadLocalConfig, this is reached only after a logged IOException.
        throw new RuntimeException("File reading failed!");
    }
    //endregion


}
