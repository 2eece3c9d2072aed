/*
 * Two callbacks that mark the start and the end of a reset.
 */
package app.device.control;

public interface ResetActions {
    void onResetStart();
    void onResetEnd();
}
