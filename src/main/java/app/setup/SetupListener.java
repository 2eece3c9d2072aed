/*
 * Callbacks that the setup fragments use to report button presses, backup selections and submitted
 * serial numbers to their host.
 */
package app.setup;

import app.util.bits.UInt32;

public interface SetupListener
{
    void onDismiss();
    void onConfirm();
    void onRetry();

    void onNext();
    void onSubmit(UInt32 unitType, UInt32 serialNumber);
    void onCancel();

    void onAddBackup();
    void onItemSelected(String backupId);
    void onItemUnchecked();
}
