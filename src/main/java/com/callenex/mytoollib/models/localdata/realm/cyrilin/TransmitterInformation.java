/*
 * Stores one installed transmitter in Realm: its name, its 48-bit MAC as a Long, an assigned id,
 * and the id mode as the enum's string form. The constructor converts the typed arguments into
 * these storable forms, and the getters convert them back. The MAC wrapper is built once and
 * cached. A shared static comparator orders transmitters by the low byte of their assigned id,
 * which is the same value used for id lookups.
 */
package com.callenex.mytoollib.models.localdata.realm.cyrilin;

import app.util.bits.UInt16;
import app.util.bits.UInt48;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.WirelessTransmitterIdMode;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.com_callenex_mytoollib_models_localdata_realm_wirelessprojects_TransmitterInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import network.MacAddress;

import java.util.Comparator;

public class TransmitterInformation extends RealmObject
        implements com_callenex_mytoollib_models_localdata_realm_wirelessprojects_TransmitterInformationRealmProxyInterface {
    private String name;
    private Long MAC_address;
    private Integer transmitterId;
    private String transmitterIdTypeEnumDescription;
    /**
     * Realm does not persist this field. It is filled on the first getMac call and reused
     * afterwards.
     */
    @Ignore
    private MacAddress constructedDeviceMac;

    public TransmitterInformation() {
        // This constructor sets no defaults, so each field stays null until Realm loads it or a
        // setter writes it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public TransmitterInformation(String name, UInt48 mac, UInt16 assignedId,
                                  WirelessTransmitterIdMode wirelessTransmitterIdType) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$name(name);
        this.realmSet$MAC_address(mac.longValue());
        // Only the low 8 bits of the id are kept. An id of 0x1234 (4660) is stored as 0x34 (52).
        this.realmSet$transmitterId(assignedId.intValue() & 0xFF);
        // The mode is stored as text. getAssignedIdMode reads it back with valueOf, so the stored
        // string must match a constant name.
        this.realmSet$transmitterIdTypeEnumDescription(wirelessTransmitterIdType.toString());
    }

    //region Standard Getters / Setters

    /**
     * @return the id assigned to the transmitter as a multi-byte value
     */
    public UInt16 getAssignedIdFull() {
        return UInt16.clamped(this.realmGet$transmitterId());
    }

    public UInt8 getAssignedIdLowBytes() {
        // The value is masked again, so only the low byte is returned even when the stored Integer
        // was written directly through realmSet$transmitterId.
        return UInt8.clamped(this.realmGet$transmitterId() & 0xFF);
    }

    public WirelessTransmitterIdMode getAssignedIdMode() {
        // A record saved without a mode returns null here instead of reaching valueOf, which
        // throws NullPointerException on a null name.
        if(this.realmGet$transmitterIdTypeEnumDescription() != null){
            return WirelessTransmitterIdMode.valueOf(realmGet$transmitterIdTypeEnumDescription());
        }

        return null;
    }

    public MacAddress getMac() {
        // The wrapper is built lazily and cached. The cache is not cleared when
        // realmSet$MAC_address changes the stored value.
        if (constructedDeviceMac == null)
            constructedDeviceMac = new MacAddress(UInt48.clamped(this.realmGet$MAC_address()));
        return constructedDeviceMac;
    }

    public String getName() {
        return realmGet$name();
    }

    private static Comparator idComparator = new Comparator<TransmitterInformation>() {
        @Override
        public int compare(TransmitterInformation firstTransmitter,
                           TransmitterInformation secondTransmitter) {
            // Transmitters are ordered ascending by the id's low byte using Integer.compare. For
            // low bytes 5 and 200, the transmitter with 5 sorts first.
            return Integer.compare(firstTransmitter.getAssignedIdLowBytes().intValue(),
                    secondTransmitter.getAssignedIdLowBytes().intValue());
        }
    };

    /**
     * Every call returns the same stateless instance.
     */
    public static Comparator<TransmitterInformation> getIdComparator(){ return idComparator; }

    //endregion

    //region Realm Compatibility

    @Override
    public Long realmGet$MAC_address() {
        return MAC_address;
    }

    @Override
    public void realmSet$MAC_address(Long MAC_address) {
        this.MAC_address = MAC_address;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Integer realmGet$transmitterId() {
        return transmitterId;
    }

    @Override
    public void realmSet$transmitterId(Integer transmitterId) {
        this.transmitterId = transmitterId;
    }

    @Override
    public String realmGet$transmitterIdTypeEnumDescription() {
        return transmitterIdTypeEnumDescription;
    }

    @Override
    public void realmSet$transmitterIdTypeEnumDescription(String transmitterIdTypeEnumDescription) {
        this.transmitterIdTypeEnumDescription = transmitterIdTypeEnumDescription;
    }

    //endregion
}
