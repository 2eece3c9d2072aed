/*
 * Stores one downloaded firmware image in a Realm object, together with the device it targets,
 * where it came from, its size, unit type, version and a compatibility flag. The full constructor
 * flattens a DeviceType into three long columns (type id, major, minor), copies the other
 * arguments in through the setters, and then calls updateDates to stamp the download time and a
 * 30-day expiry. Every public getter and setter goes through a matching realmGet$ or realmSet$
 * accessor, and in this class those accessors read and write the plain fields.
 */
package com.callenex.mytoollib.models.localdata.realm.firmwares;

import devices.DeviceType;

import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_firmwares_FirmwareItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Calendar;
import java.util.Date;

/**
 * Realm model for a cached firmware file; each instance pairs the raw image bytes with the device
 * identity they apply to.
 */
public class FirmwareItem extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_firmwares_FirmwareItemRealmProxyInterface {
    private String originalName;
    private String downloadUrl;
    private Date downloadedAt;
    /**
     * Holds the whole image. The separate size field is set by the caller and is never computed
     * from this array's length.
     */
    private byte[] firmwareBytes;
    private long size;
    private long firmwareVersion;
    private boolean myToolCompatibility;

    /**
     * The device identity is kept as three plain longs (type id, major, minor) taken from a
     * DeviceType, because the class stores no DeviceType reference.
     */
    private long deviceType;
    private long deviceMajor;
    private long deviceMinor;
    /**
     * Set only by updateDates, to 30 days after downloadedAt.
     */
    private Date expiresAt;
    private long unitType;

    /**
     * No-argument constructor that Realm uses when it builds instances. It leaves every field at
     * its default (nulls, zeros, false).
     */
    public FirmwareItem() {
        // Only a Realm proxy instance gets its object context injected. A plain "new
        // FirmwareItem()" skips this branch and stays an ordinary unmanaged object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * deviceType must not be null, and neither may its major and minor, because their values are
     * unwrapped straight away. data is stored as given, and size is not checked against
     * data.length.
     */
    public FirmwareItem(DeviceType deviceType, String originalName, String url, byte [] data, long size, long unitType, long version, boolean myToolCompatible) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Unwraps the device type id and the major and minor wrapper values into longs so that
        // they fit the long columns.
        this.setDeviceType(deviceType.getTypeId().longValue());
        this.setDeviceMajor(deviceType.getMajor().getValue().longValue());
        this.setDeviceMinor(deviceType.getMinor().getValue().longValue());
        this.setOriginalName(originalName);
        this.setDownloadUrl(url);
        this.setFirmwareBytes(data);
        this.setSize(size);
        this.setUnitType(unitType);
        this.setFirmwareVersion(version);
        this.setMyToolCompatible(myToolCompatible);
        // Runs last, so both timestamps reflect the moment the item was fully built.
        this.updateDates();
    }

    public long getDeviceMajor() {
        return realmGet$deviceMajor();
    }

    public long getDeviceMinor() {
        return realmGet$deviceMinor();
    }

    public long getDeviceType() {
        return realmGet$deviceType();
    }

    public String getDownloadUrl() {
        return realmGet$downloadUrl();
    }

    public Date getDownloadedAt() {
        return realmGet$downloadedAt();
    }

    public Date getExpiresAt() {
        return realmGet$expiresAt();
    }

    /**
     * In this class the accessor returns the field itself, so changing the returned array changes
     * this object's stored bytes.
     */
    public byte[] getFirmwareBytes() {
        return realmGet$firmwareBytes();
    }

    public long getFirmwareVersion() {
        return realmGet$firmwareVersion();
    }

    public String getOriginalName() {
        return realmGet$originalName();
    }

    public long getSize() {
        return realmGet$size();
    }

    public long getUnitType() {
        return realmGet$unitType();
    }

    /**
     * Reads the myToolCompatibility column. The getter and setter names differ from the field
     * name.
     */
    public boolean isMyToolCompatible() {
        return realmGet$myToolCompatibility();
    }

    public void setDeviceMajor(long deviceMajor) {
        realmSet$deviceMajor(deviceMajor);
    }

    public void setDeviceMinor(long deviceMinor) {
        realmSet$deviceMinor(deviceMinor);
    }

    public void setDeviceType(long deviceType) {
        realmSet$deviceType(deviceType);
    }

    public void setDownloadUrl(String downloadUrl) {
        realmSet$downloadUrl(downloadUrl);
    }

    public void setFirmwareBytes(byte[] firmwareBytes) {
        realmSet$firmwareBytes(firmwareBytes);
    }

    public void setFirmwareVersion(long firmwareVersion) {
        realmSet$firmwareVersion(firmwareVersion);
    }

    /**
     * Writes the myToolCompatibility column, which is the one isMyToolCompatible reads.
     */
    public void setMyToolCompatible(boolean myToolCompatible) {
        realmSet$myToolCompatibility(myToolCompatible);
    }

    public void setOriginalName(String originalName) {
        realmSet$originalName(originalName);
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public void setUnitType(long unitType) {
        this.realmSet$unitType(unitType);
    }

    /**
     * Sets downloadedAt to now and expiresAt to now plus 30 days in the default time zone. Calling
     * it again on an existing item moves both dates forward, which renews the item's expiry.
     */
    public void updateDates() {
        realmSet$downloadedAt(new Date());
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries overflow into larger fields. For example, adding 30 days on the
        // 20th of a 31-day month gives the 19th of the next month at the same time of day.
        cal.add(Calendar.DAY_OF_MONTH, 30);
        realmSet$expiresAt(cal.getTime());
    }

    /**
     * From here down, the realmGet$ and realmSet$ accessors read and write the fields directly.
     * The public getters and setters above route through them rather than touching the fields.
     */
    @Override
    public long realmGet$deviceMajor() {
        return deviceMajor;
    }

    @Override
    public long realmGet$deviceMinor() {
        return deviceMinor;
    }

    @Override
    public long realmGet$deviceType() {
        return deviceType;
    }

    @Override
    public String realmGet$downloadUrl() {
        return downloadUrl;
    }

    @Override
    public Date realmGet$downloadedAt() {
        return downloadedAt;
    }

    @Override
    public Date realmGet$expiresAt() {
        return expiresAt;
    }

    @Override
    public byte[] realmGet$firmwareBytes() {
        return firmwareBytes;
    }

    @Override
    public long realmGet$firmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public boolean realmGet$myToolCompatibility() {
        return myToolCompatibility;
    }

    @Override
    public String realmGet$originalName() {
        return originalName;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public long realmGet$unitType() {
        return unitType;
    }

    @Override
    public void realmSet$deviceMajor(long deviceMajor) {
        this.deviceMajor = deviceMajor;
    }

    @Override
    public void realmSet$deviceMinor(long deviceMinor) {
        this.deviceMinor = deviceMinor;
    }

    @Override
    public void realmSet$deviceType(long deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void realmSet$downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void realmSet$downloadedAt(Date downloadedAt) {
        this.downloadedAt = downloadedAt;
    }

    @Override
    public void realmSet$expiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public void realmSet$firmwareBytes(byte[] firmwareBytes) {
        this.firmwareBytes = firmwareBytes;
    }

    @Override
    public void realmSet$firmwareVersion(long firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public void realmSet$myToolCompatibility(boolean myToolCompatibility) {
        this.myToolCompatibility = myToolCompatibility;
    }

    @Override
    public void realmSet$originalName(String originalName) {
        this.originalName = originalName;
    }

    @Override
    public void realmSet$size(long size) {
        this.size = size;
    }

    @Override
    public void realmSet$unitType(long unitType) {
        this.unitType = unitType;
    }
}
