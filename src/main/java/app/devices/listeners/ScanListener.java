/*
 * Callback receiving an untyped list of scan results.
 */
package app.devices.listeners;

import java.util.List;

public interface ScanListener {
    void onScanResults(List results);
}
