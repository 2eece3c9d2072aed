package app.wireless.overview;

import app.util.bits.UInt8;
import com.callenex.mytoollib.models.wireless.TransmitterName;
import network.MacAddress;
import optional.OptionalValue;

/**
 * One row of the transmitter list. The three optional values start empty and are filled by the
 * loader. An empty value is shown as unknown.
 */
public class TransmitterRow {

    private OptionalValue onlineIds;
    private OptionalValue conflictIds;
    private UInt8 transmitterId;
    private String idLabel;
    private MacAddress mac;
    private TransmitterName displayName;
    private TransmitterStatus status;
    private OptionalValue installedIds;

    public TransmitterRow(TransmitterStatus status,
            MacAddress mac,
            UInt8 id,
            TransmitterName name) {
        this.status = status;
        this.mac = mac;
        this.transmitterId = id;
        // The label text comes from the UInt8's string form.
        this.idLabel = "" + id;
        this.displayName = name;

        this.installedIds = new OptionalValue();
        this.onlineIds = new OptionalValue();
        this.conflictIds = new OptionalValue();
    }

    public OptionalValue getOnlineIds() {
        return onlineIds;
    }

    public OptionalValue getConflictIds() {
        return conflictIds;
    }

    public MacAddress getMac() {
        return mac;
    }

    public TransmitterStatus getStatus() {
        return status;
    }

    public OptionalValue getInstalledIds() {
        return installedIds;
    }

    public UInt8 getId() {
        return transmitterId;
    }

    public String getIdLabel() {
        return idLabel;
    }

    public TransmitterName getName() {
        return displayName;
    }

    public void addOnlineId(UInt8 id) {
        onlineIds.set(id);
    }

    public void addConflictId(UInt8 id) {
        conflictIds.set(id);
    }

    public void addInstalledId(UInt8 id) {
        installedIds.set(id);
    }

    /**
     * The adapter dims rows with INSTALLED_BUT_OFFLINE or CONFLICTING_ID_AND_BANNED and hides
     * their status container.
     */
    public enum TransmitterStatus {

        INSTALLED_AND_ONLINE,
        ONLINE_BUT_UNKNOWN,

        INSTALLED_BUT_OFFLINE,
        CONFLICTING_ID_AND_BANNED;
    }
}
