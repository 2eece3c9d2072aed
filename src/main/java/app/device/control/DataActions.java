/*
 * Callbacks for a new size, a received byte array and a start-to-end range.
 */
package app.device.control;

public interface DataActions {
    void onSizeChanged(int size);
    void onBytesReceived(byte[] data);
    void onRangeChanged(int start, int end);


}
