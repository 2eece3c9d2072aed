/*
 * Callback pair for reporting that an operation succeeded or failed.
 */
package firmware.update;

public interface UpdateStatusListener {
    public void onSuccess();
    public void onError();
}
