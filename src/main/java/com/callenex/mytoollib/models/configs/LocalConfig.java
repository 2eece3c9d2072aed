/*
 * Reads and writes the binary config file format. It checks the "PCFG" signature and version, then
 * reads a length-prefixed gzipped header JSON and finally a gzipped payload JSON that runs to the
 * end of the data. fromBytes reads these parts in order from one shared stream. Version 5 files
 * get a header without serial data, and a legacy device id is rewritten; other accepted versions
 * get a header that carries serial and auto-increment. The payload's salted checksum is verified
 * before a config is built. getSerialized always writes version 6, rebuilding the header from the
 * fields the base class copied.
 */
package com.callenex.mytoollib.models.configs;

import app.device.util.DeviceDataUtils;
import app.device.util.GsonFactory;
import app.device.util.GzipUtil;

import app.util.bits.UInt32;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.callenex.mytoollib.misc.exceptions.JsonSerializationFailedException;
import com.callenex.mytoollib.misc.exceptions.configs.ConfigChecksumException;
import com.callenex.mytoollib.misc.exceptions.configs.NonMigrateableConfigFileVersionException;
import com.callenex.mytoollib.misc.exceptions.configs.NotConfigFileException;

import configs.ConfigIdentity;

import logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class LocalConfig extends CallenexConfig {

    /**
     * Holds the config text, its comment and its checksum; set by the public constructor or by
     * populateWithJsonPayload.
     */
    private LocalConfigJSON configJSON;

    /**
     * Gives both file-header versions one shape, so that CallenexConfig's header constructor can
     * build the identity from either.
     */
    interface LocalConfigHeader {
        UInt32 getDeviceAutoIncrement();

        UInt32 getDeviceSerial();

        DeviceIdentifyingHeader getDeviceIdentifyingHeader();
    }

    /**
     * Header layout of version 5 files, which carry no serial or auto-increment keys.
     */
    private class Version5Header extends DeviceIdentifyingHeader implements LocalConfigHeader {
        Version5Header() {
        }

        /* Applied after the header fields have been read */
        void swapLegacyDeviceId() {
            // Only ids that fit in 16 bits count as legacy, e.g. 0x1234 becomes 0x12340000, while
            // 0x00010002 is left unchanged.
            if (getDeviceType().longValue() <= 0xFFFF) {
                /* Legacy 16-bit ids */
                byte[] bytes = getDeviceType().toBytesBigEndian();

                /* Swap the two 16-bit halves of the id */
                setDeviceType(UInt32.fromOctets(bytes[2], bytes[3], bytes[0], bytes[1]));
            }
        }

        @Override
        public UInt32 getDeviceAutoIncrement() {
            // Version 5 files have no auto-increment value, so it reads as zero.
            return UInt32.clamped(0L);
        }

        @Override
        public UInt32 getDeviceSerial() {
            // Version 5 files have no serial, so it reads as zero.
            return UInt32.clamped(0L);
        }

        @Override
        public DeviceIdentifyingHeader getDeviceIdentifyingHeader() {
            return this;
        }
    }

    /**
     * Header layout of version 6 files: the base header keys plus device_serial and
     * device_autoincrement.
     */
    private class Version6Header extends DeviceIdentifyingHeader implements LocalConfigHeader {
        @SerializedName("device_serial")
        Long deviceSerial;

        @SerializedName("device_autoincrement")
        Long deviceAutoincrement;

        Version6Header(LocalConfig from) {
            // Relies on the header, serial and auto-increment copies that the base constructor
            // stored on the config.
            super(from.deviceIdentifyingHeader);
            this.deviceSerial = from.deviceSerial.longValue();
            this.deviceAutoincrement = from.autoIncrementConfigNumber.longValue();
        }

        @Override
        public UInt32 getDeviceAutoIncrement() {
            return UInt32.clamped(deviceAutoincrement);
        }

        @Override
        public UInt32 getDeviceSerial() {
            return UInt32.clamped(deviceSerial);
        }

        @Override
        public DeviceIdentifyingHeader getDeviceIdentifyingHeader() {
            return this;
        }
    }


    /*
     * Layout of a config file:
     * - signature (4 bytes)
     * - file version (4 bytes)
     * - length of the device header (4 bytes)
     * - compressed device header JSON
     * - compressed config JSON
     */

    /**
     * Magic bytes at the start of the config file. (PCFG)
     */
    private static final String CONFIG_FILE_SIGNATURE = "PCFG";

    /**
     * Version of the file encoding written by this class. Files below version 5 are rejected.
     */
    private static final int CONFIG_FILE_VERSION = 6;

    /**
     * Maximum length of the device header.
     */
    private static final int MAX_ALLOWED_DYNAMIC_HEADER_LENGTH = 8192;

    public LocalConfig(ConfigIdentity deviceDetails, LocalConfigJSON configJSON, String name, String comment) {
        super(deviceDetails, name, comment);
        this.configJSON = configJSON;
    }

    private byte[] generateHeaderBytes() {
        byte[] signature = getSignatureBytes();
        // Forms bytes 4 to 7 of the file, which checkFileFingerprintAndVersion reads back with
        // UInt32.fromBytes.
        byte[] version = new UInt32(CONFIG_FILE_VERSION).toBytes();
        return ArrayUtils.addAll(signature, version);
    }


    private byte[] generateDeviceHeaderBytes(LocalConfigHeader header) {
        try {
            byte[] headerBinary = GzipUtil.compress(DeviceDataUtils.toJson(header));
            // The 4-byte prefix holds the compressed length, which extractConfigHeader uses to
            // know how many bytes belong to the header.
            byte[] totalLength = DeviceDataUtils.intToBytes(headerBinary.length);
            return ArrayUtils.addAll(totalLength, headerBinary);
        } catch (JsonSerializationFailedException | IOException e) {
            throw new RuntimeException("Device Header serialization failed?");
        }
    }

    private byte[] generatePayloadBytes(final LocalConfigJSON payload) {
        try {
            // The payload has no length prefix; the reader takes everything after the header.
            return GzipUtil.compress(DeviceDataUtils.toJson(payload));
        } catch (JsonSerializationFailedException | IOException e) {
            throw new RuntimeException("Config serialization failed?");
        }
    }

    /**
     * Used both to write the file and to check the signature of an incoming one.
     */
    private static byte[] getSignatureBytes() {
        try {
            return CONFIG_FILE_SIGNATURE.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("No UTF-8 encoding available?");
        }
    }

    private static String generateJsonConfigWithPayload(final byte[] data) {
        String jsonConfig;
        try {
            jsonConfig = GzipUtil.decompress(data);
        } catch (IOException e) {
            throw new RuntimeException("Config decompression failed?");
        }
        return jsonConfig;
    }

    private static LocalConfigHeader parseHeaderInfoWithData(final byte[] deviceHeader, long version) {
        try {
            String headerJson = GzipUtil.decompress(deviceHeader);
            Gson dataGson = GsonFactory.createGson();

            StringReader configContentJsonReader = new StringReader(headerJson);
            JsonReader jsonReader = new JsonReader(configContentJsonReader);

            // Only version 5 takes the legacy path; every other accepted version, 6 or higher, is
            // parsed as a version 6 header.
            if (version == 5) {
                Version5Header header5 = dataGson.fromJson(jsonReader, Version5Header.class);
                // Has to run after parsing, because the id is only known once Gson has filled the
                // fields.
                header5.swapLegacyDeviceId();
                return header5;
            } else {
                return dataGson.fromJson(jsonReader, Version6Header.class);
            }
        } catch (IOException e) {
            throw new RuntimeException("Header decompression failed?");
        }
    }

    private static UInt32 checkFileFingerprintAndVersion(ByteArrayInputStream stream) throws NonMigrateableConfigFileVersionException, NotConfigFileException {
        final byte[] fileSignature = new byte[4];
        // Consumes the first 4 bytes; on shorter or empty input the unread bytes stay zero, so the
        // check fails with NotConfigFileException.
        stream.read(fileSignature, 0, 4);
        if (!Arrays.equals(fileSignature, getSignatureBytes())) {
            throw new NotConfigFileException("Not a Callenex config file!");
        }

        final byte[] fileVersionBytes = new byte[4];
        stream.read(fileVersionBytes, 0, 4);

        UInt32 fileVersion = UInt32.fromBytes(fileVersionBytes);
        // Versions below 5 are refused, e.g. 4; versions 5 and 6 pass.
        if (fileVersion.longValue() < 5 || fileVersion.longValue() <= 1) {
            throw new NonMigrateableConfigFileVersionException("Config file from unsupported older version. Will not migrate.");
        }
        return fileVersion;
    }

    private static LocalConfigHeader extractConfigHeader(ByteArrayInputStream stream, UInt32 version) throws NonMigrateableConfigFileVersionException {
        byte[] lengthBytes = new byte[4];
        stream.read(lengthBytes, 0, 4);
        int deviceHeaderLength = DeviceDataUtils.bytesToInt(lengthBytes);

        // Bounds the allocation below, e.g. a length of 9000 is rejected; a length of 0 passes and
        // gives an empty array to decompress.
        if (deviceHeaderLength < 0 || deviceHeaderLength > MAX_ALLOWED_DYNAMIC_HEADER_LENGTH) {
            throw new NonMigrateableConfigFileVersionException("Invalid configuration header data!");
        }

        /*
         * Read device header.
         */
        byte[] configHeader = new byte[deviceHeaderLength];
        // If fewer bytes remain than the declared length, the rest of the array stays zero.
        stream.read(configHeader, 0, deviceHeaderLength);

        return parseHeaderInfoWithData(configHeader, version.longValue());
    }

    private static String extractConfigJsonPayload(ByteArrayInputStream stream) {
        /*
         * The rest of the data is the compressed config.
         */
        byte[] payload = new byte[stream.available()];
        stream.read(payload, 0, payload.length);
        return generateJsonConfigWithPayload(payload);
    }

    /**
     * Parses a config from the contents of a config file.
     */
    public static LocalConfig fromBytes(final String name, final byte[] data) throws ConfigChecksumException, NonMigrateableConfigFileVersionException, NotConfigFileException {
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        /*
         * Check the file fingerprint and version
         */
        UInt32 version = checkFileFingerprintAndVersion(stream);

        /*
         * Read device header.
         */
        LocalConfigHeader header = extractConfigHeader(stream, version);
        String jsonConfigContent = extractConfigJsonPayload(stream);

        // This constructor checks the payload checksum and can throw ConfigChecksumException.
        return new LocalConfig(name, header, jsonConfigContent);
    }

    public static LocalConfig fromFile(File toImport) throws ConfigChecksumException, NonMigrateableConfigFileVersionException, NotConfigFileException {
        FileInputStream fis = null;

        byte[] bytes;
        try {
            // The whole file is read into one array sized from its length.
            bytes = new byte[(int) toImport.length()];
            //create FileInputStream which obtains input bytes from a file in a file system
            fis = new FileInputStream(toImport);
            //read file into bytes[]
            fis.read(bytes);
            return fromBytes(toImport.getName(), bytes);
        } catch (IOException e) {
            Logger.logException(e, "Error when loading file!");
        } finally {
            //close resources
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.logException(e, "Error when closing file!");
                }
            }
        }
        // Reached only after an IOException, because a successful parse returns from inside the
        // try block and the config exceptions propagate.
        throw new RuntimeException("File reading failed!");
    }


    @Override
    public String getConfigJson() {
        return configJSON.getConfigJson();
    }

    public byte[] getSerialized() {
        // The file is written as signature and version, then the length-prefixed header, then the
        // gzipped payload; a file loaded as version 5 is saved as version 6.
        byte[] toStore = ArrayUtils.addAll(generateHeaderBytes(),
                generateDeviceHeaderBytes(new Version6Header(this)));
        return ArrayUtils.addAll(toStore, generatePayloadBytes(this.configJSON));
    }

    private void populateWithJsonPayload(String jsonConfig) throws ConfigChecksumException {
        Gson configContentGson = GsonFactory.createGson();
        StringReader configContentJsonReader = new StringReader(jsonConfig);
        JsonReader jsonConfigReader = new JsonReader(configContentJsonReader);
        // Gson sets the checksum field from the JSON, so validation compares the stored value with
        // one recomputed from configJson.
        LocalConfigJSON parsedConfig = configContentGson.fromJson(jsonConfigReader, LocalConfigJSON.class);

        if (!parsedConfig.validateChecksum()) {
            throw new ConfigChecksumException("Config file checksum doesn't match expected!");
        }

        // Assigned only after validation, so a config that fails the check is never built.
        this.configJSON = parsedConfig;
        // Replaces the empty comment set by the base constructor with the payload's comment, which
        // may be absent.
        comment = configJSON.getComment();
    }

    public LocalConfig(String name, LocalConfigHeader header, String payload) throws ConfigChecksumException {
        // The base part is built first from the header; the payload is then parsed and checked.
        super(name, header);
        populateWithJsonPayload(payload);
    }

}
