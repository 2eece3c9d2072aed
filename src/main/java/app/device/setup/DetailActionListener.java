/*
 * Callbacks that a detail screen fires for its primary and secondary buttons and its inline link.
 */
package app.device.setup;

public interface DetailActionListener {
    void onPrimaryAction();
    void onSecondaryAction();
    void onLinkClicked();
}
