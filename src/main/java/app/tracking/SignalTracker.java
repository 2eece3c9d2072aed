package app.tracking;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.device.wireless.DeviceHandle;

import app.models.signal.NearbyDevice;
import app.models.signal.SignalStrength;

import network.MacAddress;

import app.wireless.wtr.BaseDevice;

import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * Abstract base for all signal trackers.
 * Has and reuses implementation for aggregating signal strengths.
 */
public abstract class SignalTracker {
    /**
     * Periodic update interval in milliseconds
     */
    private final long updateIntervalMs = 2000;

    /**
     * Maximum size of snapshot history
     */
    private final int historySize = 5;

    /**
     * List of snapshot'ed device handles from the latest updates.
     */
    private CircularFifoQueue<List<DeviceHandle>> history = new CircularFifoQueue<>(historySize);

    /**
     * Maps device MAC addresses to handles whose signal strengths are aggregated
     * over the snapshot history, weighted by position in the history.
     */
    private HashMap<MacAddress, DeviceHandle> aggregated = new HashMap<>();

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the tracker. That thread must have a Looper, and every refresh runs on it.
     */
    private Handler handler = new Handler();

    /**
     * Ordering comes entirely from compareStrengthTo on each handle's SignalStrength.
     * getSortedDevices and the subclass lists all use this comparator.
     */
    protected static Comparator<DeviceHandle> signalComparator = new Comparator<DeviceHandle>() {
        public int compareSignal(DeviceHandle deviceHandleA, DeviceHandle deviceHandleB) {
            return deviceHandleA.getSignalStrength().compareStrengthTo(deviceHandleB.getSignalStrength());
        }

        @Override
        public int compare(DeviceHandle a, DeviceHandle b) {
            return compareSignal(a, b);
        }
    };

    /**
     * Takes a new snapshot, then rebuilds the aggregate from scratch over every retained snapshot.
     */
    private void aggregateHistory() {
        List<DeviceHandle> currentSnapshot = snapshotDevices();
        // The queue holds at most historySize (5) snapshots. Adding a sixth evicts the oldest.
        history.add(currentSnapshot);

        int numItems = history.size();

        // Cleared first, so a device absent from every retained snapshot drops out of the
        // aggregate.
        aggregated.clear();
        for (int i = 0; i < numItems; i++) {
            float weight;
            // The weight is (n - i) divided by the triangular number n(n+1)/2, so the weights sum
            // to 1. With n = 3 they are 3/6, 2/6 and 1/6 for i = 0, 1 and 2, where i = 0 is the
            // oldest queued snapshot.
            weight = (float)(numItems - i) / ((numItems * (numItems + 1)) / 2f);
            List<DeviceHandle> snapshot = history.get(i);

            for (DeviceHandle handle : snapshot) {
                MacAddress mac = handle.getMacAddress();
                SignalStrength strength = handle.getSignalStrength();
                DeviceHandle aggregateHandle = aggregated.get(mac);

                // The first snapshot containing a MAC seeds its value. Later snapshots are
                // interpolated in with their weight, and the device comes from the last
                // snapshot seen.
                if (aggregateHandle != null) {
                    SignalStrength aggregateStrength = aggregateHandle.getSignalStrength();
                    SignalStrength newStrength = SignalStrength.interpolate(aggregateStrength, strength, weight);
                    DeviceHandle newAggregateHandle = new DeviceHandle(handle.getDevice(), newStrength);
                    aggregated.put(mac, newAggregateHandle);
                } else {
                    aggregated.put(mac, new DeviceHandle(handle.getDevice(), strength));
                }
            }
        }
    }

    private List<DeviceHandle> snapshotDevices() {
        List<DeviceHandle> state = new ArrayList<>();
        List<? extends BaseDevice> devices = fetchDevices();

        for (BaseDevice device : devices) {
            SignalStrength signalStrength = device.getNearbyDevice().getSignal();
            DeviceHandle handle = new DeviceHandle(device, signalStrength);
            state.add(handle);
        }

        return state;
    }

    /**
     * Gets aggregated signals sorted best to worst signal.
     * @return Sorted list of devices and their aggregated signal strengths
     */
    public List<DeviceHandle> getSortedDevices() {
        List<DeviceHandle> devices = new ArrayList<>();

        for (DeviceHandle handle : aggregated.values()) {
            devices.add(handle);
        }

        Collections.sort(devices, signalComparator);

        return devices;
    }

    public NearbyDevice.SignalQuality getOverallStatus() {
        List<DeviceHandle> aggregate = getSortedDevices();

        // With no aggregated devices the status is NONE. Otherwise the first device in comparator
        // order decides it.
        if (aggregate.size() == 0) {
            return NearbyDevice.SignalQuality.NONE;
        } else {
            return aggregate.get(0).getSignalStrength().getQuality();
        }
    }

    /**
     * Implemented by subclasses to supply the devices sampled on each update.
     */
    abstract List<? extends BaseDevice> fetchDevices();

    public void start() {
        Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                aggregateHistory();
                // The task reposts itself, giving a refresh every 2000 ms until stop() removes it.
                handler.postDelayed(this, updateIntervalMs);
            }
        };

        // Restarting discards old snapshots so stale devices do not carry over.
        history.clear();
        aggregated.clear();

        // One immediate aggregation makes results available before the first delayed refresh.
        aggregateHistory();

        handler.postDelayed(refreshTask, updateIntervalMs);
    }

    public void stop() {
        // A null token removes every pending callback and message on this handler, which ends the
        // refresh loop.
        handler.removeCallbacksAndMessages(null);
    }
}
