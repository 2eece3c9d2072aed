/*
 * Outcome of asking to start a scan, including when one is already running.
 */
package app.device.wireless;

public enum ScanStartResult {
    SUCCESS,
    ALREADY_SCANNING,
    FAILURE
}
