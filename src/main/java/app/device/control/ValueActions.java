/*
 * Callbacks for value edits: label, index and mode changes plus single actions such as zero,
 * accept, lock, apply, wipe and pair.
 */
package app.device.control;

public interface ValueActions {
    void onLabelChanged(String label);
    void onZero();
    void onIndexChanged(int newIndex);
    void onEdit();
    void onAccept();
    void onLock();
    void onWake();
    void onApply();
    void onWipe();
    void onModeChanged(int mode);
    void onPair();
    void onKeep();
    void onPlay();

}
