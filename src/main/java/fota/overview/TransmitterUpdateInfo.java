/*
 * Holds one transmitter row for the overview: its display index, update status, MAC address, name,
 * original firmware version and target firmware version. All fields are set only in the
 * constructor, and the class exposes getters only. FotaStatusGroups builds these rows, the adapter
 * displays them and the diff callback compares them.
 */
package fota.overview;

import network.MacAddress;
import app.util.bits.UInt32;

/**
 * TransmitterUpdateInfo
 *
 * Holds a transmitter's name, MAC address, index, firmware versions and update status
 */
public class TransmitterUpdateInfo {
    private int index;
    private TransmitterUpdateStatus status;
    private MacAddress mac;
    private String transmitterName;
    private UInt32 originalVersion;
    private UInt32 updateVersion;

    public TransmitterUpdateInfo(TransmitterUpdateStatus status, String transmitterName, int index, MacAddress mac, UInt32 original, UInt32 updateTo) {
        this.status = status;
        this.transmitterName = transmitterName;
        // Stores the index exactly as given. FotaStatusGroups passes the zero-indexed transmitter
        // id plus one.
        this.index = index;
        this.mac = mac;
        this.originalVersion = original;
        this.updateVersion = updateTo;
    }

    public MacAddress getMac() {
        return mac;
    }

    public UInt32 getOriginalVersion() {
        return originalVersion;
    }

    public UInt32 getUpdateVersion() {
        return updateVersion;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return transmitterName;
    }

    public TransmitterUpdateStatus getStatus() {
        return status;
    }

    /**
     * FotaStatusGroups keeps one list for each of these five states. Before a status gets here,
     * the presenter has adjusted it using the gateway's overall phase.
     */
    public enum TransmitterUpdateStatus {
        NOT_BEING_UPDATED_ERROR,
        WAITING_FOR_UPDATE,
        TRANSFER_IN_PROGRESS,
        READY_AND_WAITING_FOR_REBOOT,
        UPDATE_COMPLETE
    }
}
