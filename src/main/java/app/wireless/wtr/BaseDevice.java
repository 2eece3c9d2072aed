package app.wireless.wtr;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

import app.device.wireless.WirelessMessageType;
import app.models.signal.NearbyDevice;
import app.scan.PacketComposition;
import app.scan.StatusDevice;
import network.MacAddress;
import optional.OptionalValue;

/**
 * A wireless device seen through its status adverts. Each advert is one frame of a message;
 * applyValues collects the frames of each message type and, once every frame of a message is
 * there, hands the whole message to handleMessage and notes when it arrived.
 */
public abstract class BaseDevice {

    /** The advert this entry was created from; it keeps the signal and the last-seen time. */
    protected final StatusDevice statusDevice;

    private final Map<WirelessMessageType, Map<Integer, StatusDevice>> frames = new EnumMap<>(WirelessMessageType.class);
    private final Map<WirelessMessageType, Date> lastReceived = new EnumMap<>(WirelessMessageType.class);

    public BaseDevice(StatusDevice statusDevice) {
        this.statusDevice = statusDevice;
    }

    public abstract StatusDevice.DeviceKind getType();

    public abstract void handleMessage(PacketComposition packetComposition);

    public abstract boolean isActive();

    /** A newer advert of this device: its signal reading and the time it was seen. */
    public void applyStatus(StatusDevice device) {
        if (device != statusDevice) {
            statusDevice.updateRssi(device.getSignal().getRssi());
        }
        statusDevice.refreshTimestamp();
    }

    /**
     * Files the advert as one frame of its message. A frame that repeats an index replaces the
     * older one; a message that is complete is handled and its frames are dropped. A frame marked
     * valid is also handled alone while its message is still incomplete.
     */
    public void applyValues(StatusDevice device) {
        WirelessMessageType type = device.getAdvertType();
        ArrayList<StatusDevice> message = new ArrayList<>();

        Map<Integer, StatusDevice> pending = frames.get(type);
        if (pending == null) {
            pending = new TreeMap<>();
            frames.put(type, pending);
        }
        pending.put(device.getStatusFrame().getIndex(), device);
        if (pending.size() >= device.getStatusFrame().getCount()) {
            message.addAll(pending.values());
            frames.remove(type);
        } else if (device.isValid()) {
            message.add(device);
        } else {
            return;
        }

        lastReceived.put(type, new Date());
        handleMessage(PacketComposition.create(message));
    }

    /** When the last complete message of the type arrived, or null if none has. */
    public Date getLastReceived(WirelessMessageType type) {
        return lastReceived.get(type);
    }

    public Date getLastUpdated(WirelessMessageType type) {
        return getLastReceived(type);
    }

    public Date getLastUpdate(WirelessMessageType type) {
        return getLastReceived(type);
    }

    public NearbyDevice getNearbyDevice() {
        return statusDevice;
    }

    public MacAddress getAddress() {
        return statusDevice.getAddress();
    }

    public MacAddress getMac() {
        return getAddress();
    }

    public MacAddress getMacAddress() {
        return getAddress();
    }

    /** The kind of the entry: COMMON until the cache knows it as a gateway or transmitter. */
    public StatusDevice.DeviceKind getKind() {
        return getType();
    }

    public boolean isConnected() {
        return isActive();
    }

    /** The name that the device advertises, if it has one. */
    public OptionalValue<String> getName() {
        String name = statusDevice.getDevice().getName();
        return name == null || name.isEmpty() ? new OptionalValue<String>() : new OptionalValue<>(name);
    }

    /** The kind of the entry as its title, e.g. "WTR". */
    public OptionalValue<String> getTitle() {
        return new OptionalValue<>(getType().name());
    }

    /** No status message of this kind of device carries a state text. */
    public OptionalValue<String> getStateText() {
        return new OptionalValue<>();
    }
}
