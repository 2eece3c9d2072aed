package app.models.signal;

import java.util.Objects;

/**
 * An RSSI reading plus a staleness score. The signal counts as stale (no fresh reading) when
 * staleness is 0.5 or more.
 */
public class SignalStrength {

    private float staleness = 0.0f;
    private int rssi;

    public SignalStrength(int rssi) {
        this.rssi = rssi;
    }

    public SignalStrength(int rssi, float staleness) {
        this.rssi = rssi;
        this.staleness = staleness;
    }

    /**
     * percent weights a and (1 - percent) weights b: 1 gives a and 0 gives b. Example: a -60, b
     * -80, percent 0.25 gives -15 - 60 = -75. The cast truncates toward zero.
     */
    public static SignalStrength interpolate(SignalStrength a, SignalStrength b, float percent) {
        float staleness = percent * a.staleness + (b.staleness * (1 - percent));
        int rssi = (int) (percent * a.rssi + (1 - percent) * b.rssi);
        return new SignalStrength(rssi, staleness);
    }

    public static SignalStrength copyOf(SignalStrength strength) {
        return new SignalStrength(strength.rssi, strength.staleness);
    }

    /**
     * Unknown means -100, marked stale.
     */
    public static SignalStrength createUnknown() {
        SignalStrength strength = new SignalStrength(-100);
        strength.setStale(true);
        return strength;
    }

    /**
     * Fresh signals sort before stale ones, and two stale signals count as equal whatever their
     * RSSI. Among fresh signals the stronger comes first: -60 against -80 gives -1.
     */
    public int compareStrengthTo(SignalStrength other) {
        if (!isStale() && other.isStale()) return -1;
        if (isStale() && !other.isStale()) return 1;
        if (isStale() && other.isStale()) return 0;
        // Not stale. Order by value instead.

        if (getRssi() > other.getRssi()) return -1;
        if (getRssi() < other.getRssi()) return 1;
        return 0;
    }

    /**
     * A stale signal always reads as NONE. Bands: below -95 VERY_POOR, -95 to -86 POOR, -85 to
     * -76 AVERAGE, -75 to -56 GOOD, -55 and up EXCELLENT.
     */
    public NearbyDevice.SignalQuality getQuality() {
        if (isStale()) return NearbyDevice.SignalQuality.NONE;
        if (rssi < -95) return NearbyDevice.SignalQuality.VERY_POOR;
        if (rssi < -85) return NearbyDevice.SignalQuality.POOR;
        if (rssi < -75) return NearbyDevice.SignalQuality.AVERAGE;
        if (rssi < -55) return NearbyDevice.SignalQuality.GOOD;
        if (rssi >= -55) return NearbyDevice.SignalQuality.EXCELLENT;
        return NearbyDevice.SignalQuality.NONE;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SignalStrength that = (SignalStrength) o;
        return Float.compare(that.staleness, staleness) == 0 &&
                rssi == that.rssi;
    }

    public boolean isStale() {
        return staleness >= 0.5;
    }

    /**
     * Overwrites any fractional staleness with exactly 1 or 0.
     */
    public void setStale(boolean stale) {
        this.staleness = stale ? 1f : 0f;
    }

    @Override
    public int hashCode() {
        return Objects.hash(staleness, rssi);
    }

    /**
     * Example: stored -80, new -60, weight 0.1 gives -6 + -72 = -78. The cast truncates toward
     * zero.
     */
    public void updateRssi(int newRssi, float weight) {
        // Do a weighted mean on the RSSI.
        rssi = (int) (newRssi * weight + (1.0 - weight) * rssi);
    }
    @Override
    public String toString() {
        return "rssi: " + rssi + " shaky: " + staleness;
    }
}
