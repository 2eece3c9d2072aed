/*
 * Wraps one OngoingFotaUpdate for display, forwarding each getter to it and adding an expanded
 * flag that is list state only, not part of the update. FotaUpdateAdapter reads and writes that
 * flag so a row reopens as the user left it after recycling.
 */
package app.cyrilin;

import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;

import app.util.bits.UInt32;
import network.MacAddress;

import java.util.Date;
import java.util.List;

public class FotaUpdateItem {
    private final OngoingFotaUpdate update;
    /**
     * Starts false, so a new item shows collapsed unless the caller sets it.
     */
    private boolean expanded = false;

    public FotaUpdateItem(OngoingFotaUpdate update) {
        this.update = update;
    }

    public OngoingFotaUpdate getUpdate() {
        return update;
    }

    public MacAddress getGatewayMac() {
        return update.getGatewayMac();
    }

    public String getNetworkName() {
        return update.getNetworkName();
    }

    public Date getStartDate() {
        return update.getStartDate();
    }

    public List getTransmitters() {
        return update.getTransmitters();
    }

    public String getUniqueId() {
        return update.getUniqueId();
    }

    public UInt32 getUpdateFirmwareId() {
        return update.getUpdateFirmwareId();
    }

    public UInt32 getUpdateFirmwareVersion() {
        return update.getUpdateFirmwareVersion();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
