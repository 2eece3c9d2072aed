/*
 * Local copy of one device profile from a network reply, holding its register dictionary and
 * optional manufacturer as child objects. The constructor flattens the reply: enum values become
 * serialization id strings and unsigned numbers become boxed Long or Integer fields. The getters
 * reverse this through LocalDbEnumHelper and clamped unsigned types. cascadeDelete removes the
 * whole object tree and, as with any Realm delete, needs an open write transaction.
 */
package com.callenex.mytoollib.models.localdata.realm.mlbprofiles;

import app.util.bits.FixedNumber;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;

public class RealmMlbProfile extends RealmObject {

    @PrimaryKey
    private String databaseId;
    private String deviceCategory;
    private String devicePool;
    private String creatorId;
    private String name;
    private RealmMlbRegistersDictionary registersDictionary;
    /**
     * Long, so every UInt32 firmware value fits without sign loss.
     */
    private Long firmwareVersion;
    private Integer callenexDeviceTypeId;
    private Integer thirdPartyDeviceId;
    private Integer userDeviceId;
    private RealmMlbDeviceManufacturer manufacturer;
    private Date creationDate;
    private Date lastUpdate;
    private String eTag;

    public String getDatabaseId() {
        return databaseId;
    }

    public DeviceClass getDeviceCategory() {
        return LocalDbEnumHelper.getDeserializer(DeviceClass.class).getInstanceFromDbId(deviceCategory);
    }

    public DevicePool getDevicePool() {
        return LocalDbEnumHelper.getDeserializer(DevicePool.class).getInstanceFromDbId(devicePool);
    }

    public String getETag() {
        return eTag;
    }

    public UInt32 getFirmwareVersion() {
        return UInt32.clamped(firmwareVersion);
    }

    public DeviceEntry getManufacturer() {
        // Null when no manufacturer record exists; otherwise a new DeviceEntry is rebuilt from the
        // record's database id, its id number clamped to UInt8, and its name.
        return hasManufacturerDetails() ? new DeviceEntry(getManufacturerId(), UInt8.clamped(manufacturer.getManufacturerIdNumber()), manufacturer.getName()) : null;
    }

    public String getManufacturerId() {
        return hasManufacturerDetails() ? manufacturer.getDatabaseId() : null;
    }

    public String getName() {
        return name;
    }

    public UInt16 getCallenexDeviceTypeId() {
        return UInt16.clamped(callenexDeviceTypeId);
    }

    public RealmMlbRegistersDictionary getRegistersDictionary() {
        return registersDictionary;
    }

    public UInt8 getThirdPartyDeviceId() {
        return UInt8.clamped(thirdPartyDeviceId);
    }

    public Date getUpdateDate() {
        return lastUpdate;
    }

    public UInt8 getUserDeviceId() {
        return UInt8.clamped(userDeviceId);
    }

    // Deletes the profile together with its registers and manufacturer record.
    public void cascadeDelete() {
        // Children go first and the profile itself last: once deleteFromRealm runs on an object
        // its fields can no longer be read, so deleting this profile earlier would lose the
        // references to its dictionary and manufacturer.
        registersDictionary.cascadeDelete();
        registersDictionary.deleteFromRealm();
        if(manufacturer!=null) {
            manufacturer.deleteFromRealm();
        }
        deleteFromRealm();
    }

    public boolean hasManufacturerDetails() {
        return manufacturer!=null;
    }

    public RealmMlbProfile() {}

    /**
     * Keeps an absent optional id as a null field instead of a number.
     */
    private static Integer intValueOrNull(FixedNumber number) {
        return number!=null ? number.intValue() : null;
    }

    public RealmMlbProfile(MlbProfileDataReplyObject profileData) {
        databaseId = profileData.getId();
        creatorId = profileData.getCreatorId();
        name = profileData.getName();
        // Pool, category, registers and firmware version are dereferenced without checks, so the
        // reply must carry them; the three device ids and the manufacturer may be absent.
        devicePool = profileData.getDevicePool().getLocalDbSerializationId();
        deviceCategory = profileData.getDeviceCategory().getLocalDbSerializationId();
        registersDictionary = new RealmMlbRegistersDictionary(profileData.getRegisters());
        firmwareVersion = profileData.getFirmwareVersion().longValue();
        callenexDeviceTypeId = intValueOrNull(profileData.getCallenexDeviceTypeId());
        thirdPartyDeviceId = intValueOrNull(profileData.getThirdPartyId());
        userDeviceId = intValueOrNull(profileData.getUserDeviceId());
        DeviceEntry manufacturer = profileData.getDeviceManufacturer();
        this.manufacturer = manufacturer!=null ? new RealmMlbDeviceManufacturer(manufacturer) : null;
        creationDate = profileData.getDateCreated();
        lastUpdate = profileData.getDateUpdated();
        eTag = profileData.getETag();
    }

}
