/*
 * Stores one wireless network's settings as a Realm object: a name, a numeric id, a 16-byte
 * encryption key and the base unit's MAC packed into a Long. The checking constructor validates
 * every argument before it writes any field. The getters turn the stored Longs back into UInt32
 * and MacAddress values. Field access goes through the realmGet$/realmSet$ pairs, so a
 * Realm-generated proxy subclass that overrides them reads and writes the database instead of the
 * plain fields.
 */
package com.callenex.mytoollib.models.localdata.realm.cyrilin;

import app.util.bits.UInt32;
import app.util.bits.UInt48;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.com_callenex_mytoollib_models_localdata_realm_wirelessprojects_NetworkInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import network.MacAddress;

public class NetworkInformation extends RealmObject
        implements com_callenex_mytoollib_models_localdata_realm_wirelessprojects_NetworkInformationRealmProxyInterface {
    private String networkName;
    private Long networkId;
    private byte[] networkEncryptionKey;
    private Long wirelessBaseUnitMac;
    /**
     * Realm does not persist this field. getGatewayMAC builds it from wirelessBaseUnitMac on first
     * use.
     */
    @Ignore
    private MacAddress cachedMac;

    public NetworkInformation() {
        // When the object is a Realm-generated proxy, its object context has to be injected before
        // the realmSet$ calls can reach the database.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These placeholders mean a default-built object holds no null fields. The key buffer has
        // the 16-byte length that the checking constructor requires.
        this.realmSet$networkEncryptionKey(new byte[16]);
        this.realmSet$networkName("N/A");
        this.realmSet$networkId(0l);
        this.realmSet$wirelessBaseUnitMac(0l);
    }

    public NetworkInformation(String name, UInt32 id, byte[] key, UInt48 wirelessBaseMac) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // The buffer is allocated before validation because its length is what the supplied key is
        // checked against.
        this.realmSet$networkEncryptionKey(new byte[16]);

        if(name.length() <= 0){
            throw new RuntimeException("Must provide a network name!");
        } else if(id == null || id.longValue() <= 0 || id.longValue() > 4294967295l){
            throw new RuntimeException("Invalid network id? (" + id + ")");
        } else if(key == null || key.length != this.getNetworkEncryptionKey().length){
            throw new RuntimeException("Invalid network encryption key?");
        } else if(wirelessBaseMac == null){
            throw new RuntimeException("No MAC provided?");
        }

        this.realmSet$networkName(name);
        this.realmSet$networkId(id.longValue());
        // The key is copied into the buffer allocated above rather than kept as the caller's
        // array, so later writes to the caller's array do not change the stored key.
        System.arraycopy(key, 0, this.getNetworkEncryptionKey(), 0,
                this.getNetworkEncryptionKey().length);
        this.realmSet$wirelessBaseUnitMac(wirelessBaseMac.longValue());
    }

    public MacAddress getGatewayMAC() {
        // The MAC is computed once and then reused. A later realmSet$wirelessBaseUnitMac does not
        // refresh this cached value.
        if(cachedMac != null)
            return cachedMac;

        cachedMac = new MacAddress(UInt48.clamped(realmGet$wirelessBaseUnitMac()));
        return cachedMac;
    }

    public byte[] getNetworkEncryptionKey() {
        return realmGet$networkEncryptionKey();
    }

    public UInt32 getNetworkId() {
        return new UInt32(realmGet$networkId());
    }

    //region Realm Compatibility

    @Override
    public String realmGet$networkName() {
        return networkName;
    }

    @Override
    public void realmSet$networkName(String networkName) {
        this.networkName = networkName;
    }

    @Override
    public Long realmGet$networkId() {
        return networkId;
    }

    @Override
    public void realmSet$networkId(Long networkId) {
        this.networkId = networkId;
    }

    @Override
    public byte[] realmGet$networkEncryptionKey() {
        return networkEncryptionKey;
    }

    @Override
    public void realmSet$networkEncryptionKey(byte[] networkEncryptionKey) {
        this.networkEncryptionKey = networkEncryptionKey;
    }

    @Override
    public Long realmGet$wirelessBaseUnitMac() {
        return wirelessBaseUnitMac;
    }

    @Override
    public void realmSet$wirelessBaseUnitMac(Long wirelessBaseUnitMac) {
        this.wirelessBaseUnitMac = wirelessBaseUnitMac;
    }

    //endregion
}
