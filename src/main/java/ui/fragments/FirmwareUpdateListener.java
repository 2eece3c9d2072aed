/*
 * Callbacks that the host of FirmwareUpdateFragment implements, one for each button.
 */
package ui.fragments;

public interface FirmwareUpdateListener {

    void onLocalUpdate();

    void onRetry();

    void onRemoteUpdate();

    void onDismiss();

}
