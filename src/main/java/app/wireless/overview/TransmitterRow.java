/*
 * Holds one transmitter's display data for the overview list. Status, MAC, id and name are fixed
 * at construction, while the signal, battery and current readings start empty and are filled
 * through the setters. TransmitterDiffCallback compares rows through these getters.
 */
package app.wireless.overview;

import app.util.bits.UInt8;
import com.callenex.mytoollib.models.wireless.TransmitterName;
import network.MacAddress;
import optional.OptionalValue;

public class TransmitterRow {

    private OptionalValue batteryLevel;
    private OptionalValue currentConsumption;
    private UInt8 transmitterId;
    private String idLabel;
    private MacAddress mac;
    private TransmitterName displayName;
    private TransmitterStatus status;
    private OptionalValue signalLevel;

    public TransmitterRow(TransmitterStatus status,
            MacAddress mac,
            UInt8 id,
            TransmitterName name) {
        this.status = status;
        this.mac = mac;
        this.transmitterId = id;
        // The label is the id's string form, built once, and since the id field is never
        // reassigned it never goes out of date.
        this.idLabel = "" + id;
        this.displayName = name;

        // Each reading starts as an empty OptionalValue and stays empty for rows that receive no
        // report data.
        this.signalLevel = new OptionalValue();
        this.batteryLevel = new OptionalValue();
        this.currentConsumption = new OptionalValue();
    }

    public OptionalValue getBatteryLevel() {
        return batteryLevel;
    }

    public OptionalValue getCurrentConsumption() {
        return currentConsumption;
    }

    public MacAddress getMac() {
        return mac;
    }

    public TransmitterStatus getStatus() {
        return status;
    }

    public OptionalValue getSignalLevel() {
        return signalLevel;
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

    /**
     * Setters fill the existing OptionalValue in place rather than replacing it, so a reference
     * returned earlier by a getter sees the new value.
     */
    public void setBatteryLevel(UInt8 level) {
        batteryLevel.set(level);
    }

    public void setCurrentConsumption(UInt8 level) {
        currentConsumption.set(level);
    }

    public void setSignalLevel(UInt8 level) {
        signalLevel.set(level);
    }

    /**
     * TransmitterListResult files each row into one list per value of this status.
     */
    public enum TransmitterStatus {

        INSTALLED_AND_ONLINE,
        ONLINE_BUT_UNKNOWN,

        INSTALLED_BUT_OFFLINE,
        CONFLICTING_ID_AND_BANNED;
    }
}
