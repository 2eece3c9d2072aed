/*
 * Represents one firmware-over-the-air update in progress on a network. It holds a unique id, the
 * network name, the gateway MAC, the start time, the target firmware id and version, and the
 * FotaTransmitterInformation entries for the transmitters being updated. Both constructors create
 * the transmitter list before anything else, so addTransmitter, getTransmitters and
 * getPermissionMaskBits can rely on it. getPermissionMaskBits turns the listed transmitters' ids
 * into a bit field. OngoingUpdatesContainer finds these objects by their uniqueId.
 */
package com.callenex.mytoollib.models.localdata.realm.fotaupdates;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_fotaupdates_OngoingFotaUpdateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import network.MacAddress;

import java.util.Date;
import java.util.List;

public class OngoingFotaUpdate extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_fotaupdates_OngoingFotaUpdateRealmProxyInterface {

    /**
     * Key that OngoingUpdatesContainer compares with equals when it looks up or removes updates,
     * so it should be non-null and distinct across stored updates.
     */
    private String uniqueId;

    private String networkName;

    private String gatewayMacString;

    private Date startDate;

    private Long updateFwId;

    private Long updateFwVersion;

    /**
     * Transmitters in the order they were added. This list is the only input to
     * getPermissionMaskBits.
     */
    private RealmList<FotaTransmitterInformation> transmittersToUpdateList;


    /**
     * No-argument constructor for Realm. It starts with an empty list and a network name of "N/A",
     * and leaves the id, gateway, start date and firmware values null.
     */
    public OngoingFotaUpdate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Created first, so that addTransmitter never runs against a null list.
        realmSet$transmittersToUpdateList(new RealmList<>());
        realmSet$networkName("N/A");
    }

    /**
     * Records the current time as the start date. gatewayMacString, updateFwId and updateFwVersion
     * must be non-null because methods are called on them.
     */
    public OngoingFotaUpdate(String uniqueId, String networkName, MacAddress gatewayMacString, UInt32 updateFwId, UInt32 updateFwVersion) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$transmittersToUpdateList(new RealmList<>());

        realmSet$uniqueId(uniqueId);
        realmSet$networkName(networkName);
        realmSet$gatewayMacString(gatewayMacString.asString());
        realmSet$startDate(new Date());
        realmSet$updateFwId(updateFwId.longValue());
        realmSet$updateFwVersion(updateFwVersion.longValue());
    }

    /**
     * Appends without a duplicate check. Adding the same transmitter twice makes getTransmitters
     * list it twice, while the mask sets its bit only once.
     */
    public void addTransmitter(FotaTransmitterInformation gatewayData) {
        realmGet$transmittersToUpdateList().add(gatewayData);
    }

    public MacAddress getGatewayMac() {
        return new MacAddress(realmGet$gatewayMacString());
    }

    public String getNetworkName() {
        return realmGet$networkName();
    }

    /**
     * Builds a 14-byte, 112-flag bit field and sets one flag per listed transmitter at its
     * zero-indexed id. For example, transmitters with ids 1 and 3 set flags 0 and 2, and an empty
     * list returns all flags cleared.
     */
    public ValueRawData getPermissionMaskBits() {
        ValueRawData permissionData = ValueRawData.instantiateBitField(new byte[14]);
        for (FotaTransmitterInformation inf : realmGet$transmittersToUpdateList()) {
            permissionData.setBitFlag(inf.getZeroIndexedTransmitterId(), true);
        }
        return permissionData;
    }

    public Date getStartDate() {
        return realmGet$startDate();
    }

    /**
     * Returns the stored RealmList itself, not a copy, so adding to or removing from the result
     * changes this update's transmitter list.
     */
    public List<FotaTransmitterInformation> getTransmitters() {
        return realmGet$transmittersToUpdateList();
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    /**
     * Converts the stored Long back to a UInt32 with UInt32.clamped. getUpdateFirmwareVersion does
     * the same for the version.
     */
    public UInt32 getUpdateFirmwareId() {
        return UInt32.clamped(realmGet$updateFwId());
    }

    public UInt32 getUpdateFirmwareVersion() {
        return UInt32.clamped(realmGet$updateFwVersion());
    }

    @Override
    public String realmGet$gatewayMacString() {
        return gatewayMacString;
    }

    @Override
    public String realmGet$networkName() {
        return networkName;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public RealmList<FotaTransmitterInformation> realmGet$transmittersToUpdateList() {
        return transmittersToUpdateList;
    }

    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public Long realmGet$updateFwId() {
        return updateFwId;
    }

    @Override
    public Long realmGet$updateFwVersion() {
        return updateFwVersion;
    }

    @Override
    public void realmSet$gatewayMacString(String gatewayMacString) {
        this.gatewayMacString = gatewayMacString;
    }

    @Override
    public void realmSet$networkName(String networkName) {
        this.networkName = networkName;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$transmittersToUpdateList(RealmList<FotaTransmitterInformation> transmittersToUpdateList) {
        this.transmittersToUpdateList = transmittersToUpdateList;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void realmSet$updateFwId(Long updateFwId) {
        this.updateFwId = updateFwId;
    }

    @Override
    public void realmSet$updateFwVersion(Long updateFwVersion) {
        this.updateFwVersion = updateFwVersion;
    }
}
