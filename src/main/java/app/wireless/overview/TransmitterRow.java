package app.wireless.overview;

/**
 * One row of the transmitter list. The three optional values start empty and are filled by the
 * loader. An empty value is shown as unknown.
 */
public class TransmitterRow {

    private optional.OptionalValue onlineIds;
    private optional.OptionalValue conflictIds;
    private app.util.bits.UInt8 transmitterId;
    private String idLabel;
    private network.MacAddress mac;
    private com.callenex.mytoollib.models.wireless.TransmitterName displayName;
    private app.wireless.overview.TransmitterRow.TransmitterStatus status;
    private optional.OptionalValue installedIds;

    public TransmitterRow(app.wireless.overview.TransmitterRow.TransmitterStatus status,
            network.MacAddress mac,
            app.util.bits.UInt8 id,
            com.callenex.mytoollib.models.wireless.TransmitterName name) {
        TransmitterRow.this.status = status;
        TransmitterRow.this.mac = mac;
        TransmitterRow.this.transmitterId = id;
        // The label text comes from the UInt8's string form.
        TransmitterRow.this.idLabel = "" + id;
        TransmitterRow.this.displayName = name;

        TransmitterRow.this.installedIds = new optional.OptionalValue();
        TransmitterRow.this.onlineIds = new optional.OptionalValue();
        TransmitterRow.this.conflictIds = new optional.OptionalValue();
    }

    public optional.OptionalValue getOnlineIds() {
        return onlineIds;
    }

    public optional.OptionalValue getConflictIds() {
        return conflictIds;
    }

    public network.MacAddress getMac() {
        return mac;
    }

    public app.wireless.overview.TransmitterRow.TransmitterStatus getStatus() {
        return status;
    }

    public optional.OptionalValue getInstalledIds() {
        return installedIds;
    }

    public app.util.bits.UInt8 getId() {
        return transmitterId;
    }

    public String getIdLabel() {
        return idLabel;
    }

    public com.callenex.mytoollib.models.wireless.TransmitterName getName() {
        return displayName;
    }

    public void addOnlineId(app.util.bits.UInt8 id) {
        onlineIds.set(id);
    }

    public void addConflictId(app.util.bits.UInt8 id) {
        conflictIds.set(id);
    }

    public void addInstalledId(app.util.bits.UInt8 id) {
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
