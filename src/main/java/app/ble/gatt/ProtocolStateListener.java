/*
 * Receives each protocol state change; the connection manager calls onProtocolStateChanged with
 * the new state.
 */
package app.ble.gatt;

import app.protocol.CommunicationProtocol;

public interface ProtocolStateListener {
    public void onProtocolStateChanged(CommunicationProtocol protocol);
}
