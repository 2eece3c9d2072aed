/*
 * Distinguishes a local firmware update from a remote one.
 */
package device.firmware;

public enum UpdateType {
    LOCAL_UPDATE,
    REMOTE_UPDATE
}
