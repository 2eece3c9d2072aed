/*
 * Edge of the routing map from one node id to another, with its own id and an optional signal
 * strength that JSON may omit. Equality and hash use only fromId and toId, so edges with the same
 * endpoints are equal whatever their edgeId or signal, while an edge from A to B differs from one
 * from B to A.
 */
package com.callenex.mytoollib.models.wireless.routingmap;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import java.util.Objects;

public class RoutingEdge {
    private int fromId;
    private int toId;
    private int edgeId;
    @JsonOptional
    private Integer signal;

    public RoutingEdge(int edgeId, int fromId, int toId) {
        this.edgeId = edgeId;
        this.fromId = fromId;
        this.toId = toId;
        this.signal = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RoutingEdge that = (RoutingEdge) obj;
        return fromId == that.fromId && toId == that.toId;
    }

    public int getEdgeId() {
        return edgeId;
    }

    public Integer getSignalStrength() {
        return signal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromId, toId);
    }

    public void setSignalStrength(Integer value) {
        signal = value;
    }

}
