/*
 * Callbacks that a host implements to receive the import fragment's confirm and cancel clicks.
 */
package ui.config;

public interface ConfigImportListener {
    void onConfirmClicked();

    void onCancelClicked();
}
