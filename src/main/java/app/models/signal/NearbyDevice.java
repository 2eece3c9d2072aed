/*
 * Base for a Bluetooth device seen nearby, pairing the device and its MAC address with a smoothed
 * signal reading and the time it was last seen. New readings are folded into the SignalStrength
 * through updateRssi, and staleness is set through setStale. refreshTimestamp resets the age that
 * getAgeMillis and getAgeSeconds measure, while quality and staleness are delegated to the signal.
 */
package app.models.signal;

import android.bluetooth.BluetoothDevice;

import network.MacAddress;

public abstract class NearbyDevice {
    public enum SignalQuality {
        EXCELLENT, GOOD, AVERAGE, POOR, VERY_POOR, NONE
    }

    private SignalStrength signal;
    protected final BluetoothDevice device;
    private MacAddress address;
    private Long timestamp;

    public NearbyDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.address = new MacAddress(device.getAddress());
        this.signal = new SignalStrength(rssi);
        this.timestamp = System.currentTimeMillis();
    }

    public SignalStrength getSignal() {
        return signal;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public MacAddress getAddress() {
        return new MacAddress(this.device.getAddress());
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Milliseconds since construction or the last refreshTimestamp call.
     */
    public Long getAgeMillis() {
        return System.currentTimeMillis() - getTimestamp();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearbyDevice that = (NearbyDevice) o;

        // Identity rests on the device and address only; signal and timestamp are ignored, so the
        // same device compares equal after its reading changes.
        if (device != null ? !device.equals(that.device) : that.device != null) return false;
        return address != null ? address.equals(that.address) : that.address == null;
    }

    public int getAgeSeconds() {
        // Integer division truncates: an age of 1999 ms gives 1.
        return (int) (getAgeMillis() / 1000);
    }

    public boolean isStale() {
        // Stale once the signal's staleness reaches 0.5.
        return getSignal().isStale();
    }

    public SignalQuality getQuality() {
        return signal.getQuality();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike.
        int result = device != null ? device.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    /**
     * Overwrites the signal's staleness with 1 or 0.
     */
    public void setStale(boolean stale) {
        getSignal().setStale(stale);
    }

    public void refreshTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Only a tenth of the new reading enters the stored value, so one outlier barely moves it; the
     * result is truncated toward zero to an int.
     */
    public void updateRssi(int rssi) {
        // Use weight that decides how much we should change old values.
        signal.updateRssi(rssi, 0.1f);
    }
}
