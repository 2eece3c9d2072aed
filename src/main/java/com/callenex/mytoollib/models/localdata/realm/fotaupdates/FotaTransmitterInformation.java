/*
 * Records one transmitter taking part in a firmware-over-the-air update: its name, its one-indexed
 * id, its MAC address, and the firmware id and version it had before the update. The constructor
 * converts the MacAddress to a string and the UInt32 values to Longs so that Realm can store them.
 * The getters convert them back. getZeroIndexedTransmitterId supplies the bit position that
 * OngoingFotaUpdate uses when it builds its permission mask.
 */
package com.callenex.mytoollib.models.localdata.realm.fotaupdates;

import app.util.bits.UInt32;

import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_fotaupdates_FotaTransmitterInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import network.MacAddress;

public class FotaTransmitterInformation extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_fotaupdates_FotaTransmitterInformationRealmProxyInterface {

    private String name;

    // one-indexed id
    private Integer transmitterId;

    /**
     * The MAC is kept in the string form produced by MacAddress.asString, and getTransmitterMac
     * parses it back.
     */
    private String transmitterMac;

    private Long originalFirmwareId;

    private Long originalFirmwareVersion;

    /**
     * No-argument constructor for Realm. Every field stays null, so getZeroIndexedTransmitterId
     * and the conversion getters expect values to have been set before they are called.
     */
    public FotaTransmitterInformation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * transmitterMac, originalFwId and originalFwVersion must not be null, since methods are
     * called on each of them. name and transmitterId are stored as given.
     */
    public FotaTransmitterInformation(String name, Integer transmitterId, MacAddress transmitterMac, UInt32 originalFwId, UInt32 originalFwVersion) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$transmitterId(transmitterId);
        realmSet$transmitterMac(transmitterMac.asString());
        realmSet$originalFirmwareId(originalFwId.longValue());
        realmSet$originalFirmwareVersion(originalFwVersion.longValue());
    }

    public UInt32 getOriginalFwVersion() {
        // Rebuilds a UInt32 from the stored Long with UInt32.clamped.
        return UInt32.clamped(realmGet$originalFirmwareVersion());
    }

    /**
     * Each call creates a new MacAddress from the stored string.
     */
    public MacAddress getTransmitterMac() {
        return new MacAddress(realmGet$transmitterMac());
    }

    public String getTransmitterName(){
        return realmGet$name();
    }

    /**
     * Converts the stored one-based id into a zero-based index. For example, id 1 gives 0 and id 3
     * gives 2. A null id throws NullPointerException when it is unboxed.
     */
    public int getZeroIndexedTransmitterId() {
        return realmGet$transmitterId().intValue()-1;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Long realmGet$originalFirmwareId() {
        return originalFirmwareId;
    }

    @Override
    public Long realmGet$originalFirmwareVersion() {
        return originalFirmwareVersion;
    }

    @Override
    public Integer realmGet$transmitterId() {
        return transmitterId;
    }

    @Override
    public String realmGet$transmitterMac() {
        return transmitterMac;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$originalFirmwareId(Long originalFirmwareId) {
        this.originalFirmwareId = originalFirmwareId;
    }

    @Override
    public void realmSet$originalFirmwareVersion(Long originalFirmwareVersion) {
        this.originalFirmwareVersion = originalFirmwareVersion;
    }

    @Override
    public void realmSet$transmitterId(Integer transmitterId) {
        this.transmitterId = transmitterId;
    }

    @Override
    public void realmSet$transmitterMac(String transmitterMac) {
        this.transmitterMac = transmitterMac;
    }
}
