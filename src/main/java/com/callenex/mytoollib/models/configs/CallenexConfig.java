/*
 * Base type for a saved device configuration. It keeps a name, a comment and a ConfigIdentity, and
 * answers device questions by delegating to that identity: type, serial number, backup version,
 * compatibility number and firmware. The package-private constructor also copies the identity's
 * header, serial and backup version into protected fields that subclasses read when writing files.
 * Subclasses say where the config JSON comes from through getConfigJson.
 */
package com.callenex.mytoollib.models.configs;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import configs.ConfigIdentity;

import logging.Logger;

import java.util.List;

public abstract class CallenexConfig {

    protected DeviceIdentifyingHeader deviceIdentifyingHeader;
    protected String name;
    protected String comment;
    /**
     * Source for every device getter below; the protected copies above are taken from it once in
     * the constructor.
     */
    private ConfigIdentity deviceDetails;
    protected UInt32 deviceSerial;
    protected UInt32 autoIncrementConfigNumber;

    public UInt16 getCompatibilityNumber() {
        return deviceDetails.getCompatibilityNumber();
    }

    public String getComment() {
        return comment;
    }

    public abstract String getConfigJson();

    public UInt32 getDeviceBackupVersion() {
        return deviceDetails.getBackupVersion();
    }

    public DeviceIdentifyingHeader getDeviceHeader() {
        return deviceDetails.getHeader();
    }

    public UInt32 getDeviceSerialNumber() {
        return deviceDetails.getSerialNumber();
    }

    public UInt32 getDeviceType32() {
        return deviceDetails.getDeviceType();
    }

    public UInt16 getDeviceTypeMajor() {
        // The upper 16 bits of the 32-bit type are the major part, e.g. 0x00120034 gives major
        // 0x0012; the mask keeps the result within 16 bits.
        return UInt16.clamped((int) ((getDeviceType32().longValue() >> 16) & 0xFFFF));
    }

    public UInt16 getDeviceTypeMinor() {
        // The lower 16 bits are the minor part, e.g. 0x00120034 gives minor 0x0034.
        return UInt16.clamped((int) (getDeviceType32().longValue() & 0xFFFF));
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to zero, with a log line, when there is no header or the CPU list is empty;
     * otherwise it takes the first CPU entry as the primary CPU.
     */
    public UInt32 getPrimaryCpuFwVersion() {
        if (getDeviceHeader() == null) {
            Logger.logMessage("No FW data available?");
            return UInt32.clamped(0L);
        }
        List<DeviceDetails> cpuDetailList = getDeviceHeader().getFirmwareVersions().getCpuDetails();
        if (cpuDetailList.size() == 0) {
            Logger.logMessage("No CPU details available?");
        } else {
            return cpuDetailList.get(0).getSoftwareVersion();
        }
        return UInt32.clamped(0L);
    }

    /**
     * The protected copies are filled here so that a subclass can rebuild a header from its own
     * fields, as LocalConfig does when serializing.
     */
    CallenexConfig(ConfigIdentity deviceDetails, String name, String comment) {
        this.deviceDetails = deviceDetails;
        this.name = name;
        this.comment = comment;
        this.deviceIdentifyingHeader = deviceDetails.getHeader();
        this.deviceSerial = deviceDetails.getSerialNumber();
        this.autoIncrementConfigNumber = deviceDetails.getBackupVersion();
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public CallenexConfig(String name, LocalConfig.LocalConfigHeader header) {
        // Wraps the file header's serial, auto-increment and device header in a ConfigIdentity and
        // starts with an empty comment, which LocalConfig replaces with the payload's comment.
        this(new ConfigIdentity(header.getDeviceSerial(), header.getDeviceAutoIncrement(), header.getDeviceIdentifyingHeader()), name, "");
    }

}
