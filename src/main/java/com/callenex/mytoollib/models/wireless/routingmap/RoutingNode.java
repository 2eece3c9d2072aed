/*
 * Node of the routing map: an id, a level, an orphan flag and optional signal, battery and current
 * readings that JSON may omit, serialized as "signal", "btr" and "ua". Equality and hash use only
 * the id and the orphan flag, so readings and level never affect set or map membership, and the
 * same id with a different orphan flag counts as another node.
 */
package com.callenex.mytoollib.models.wireless.routingmap;

import com.google.gson.annotations.SerializedName;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import java.util.Objects;

public class RoutingNode {

    private boolean isOrphan;

    @JsonOptional
    @SerializedName("signal")
    private Integer signal;

    private int nodeId;

    @JsonOptional
    @SerializedName("btr")
    private Integer batteryLevel;

    @JsonOptional
    @SerializedName("ua")
    private Integer currentConsumption;

    private int level;

    /**
     * Readings start null, while level starts at 0 and isOrphan at false by default.
     */
    public RoutingNode(UInt8 nodeId) {
        this.nodeId = nodeId.intValue();
        this.currentConsumption = null;
        this.batteryLevel = null;
        this.signal = null;
    }

    /**
     * The int is wrapped in UInt8 and unwrapped again, so the stored id is whatever UInt8's
     * intValue returns for nodeID.
     */
    public RoutingNode(int nodeID) {
        this(new UInt8(nodeID));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RoutingNode that = (RoutingNode) obj;
        return nodeId == that.nodeId && isOrphan == that.isOrphan;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Integer getCurrentConsumption() {
        return currentConsumption;
    }

    public int getId() {
        return nodeId;
    }

    public int getLevel() {
        return level;
    }

    public Integer getSignalStrength() {
        return signal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(nodeId, isOrphan);
    }

    public boolean isOrphan() {
        return isOrphan;
    }

    /**
     * The setters take UInt8 and store its int value, while the getters return Integer, which
     * stays null until the matching setter runs.
     */
    public void setBatteryLevel(UInt8 value) {
        batteryLevel = value.intValue();
    }

    public void setCurrentConsumption(UInt8 value) {
        currentConsumption = value.intValue();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrphan(boolean orphan) {
        isOrphan = orphan;
    }

    public void setSignalStrength(UInt8 value) {
        signal = value.intValue();
    }

}
