/*
 * Holds the state of one transmitter in the scan list: its stored project information plus the
 * live devices the scanner attaches. Signal and reported signal start at a shared default and
 * change through setDevice and setReportedSignal. setDevice and setGateway supply what getState
 * and isOnline read. isOnline combines the transmitter's connection state with online bitfields
 * and, for the gateway, its list of device MACs, indexing both by the low byte of the assigned ID.
 */
package app.wireless;

import com.callenex.mytoollib.models.device.WirelessTransmitterIdMode;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;

import network.MacAddress;
import app.models.signal.NearbyDevice;
import app.models.signal.SignalStrength;
import optional.OptionalValue;
import app.scan.MiraNetState;
import app.util.bits.UInt16;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

public class TransmitterEntry {

    /**
     * Both signal fields start out referring to this one shared instance until they are replaced.
     */
    private static SignalStrength DEFAULT_SIGNAL = new SignalStrength(-120, 1.0F);

    private TransmitterInformation information;

    // signal taken from the scanned device
    private SignalStrength signal;

    // reported signal, set from outside
    private SignalStrength reportedSignal;

    // devices seen by the scanner for this entry
    private WtrDevice activeDevice = null;
    private WbuDevice gateway = null;

    public TransmitterEntry(TransmitterInformation txInfo) {

        information = txInfo;

        signal = DEFAULT_SIGNAL;
        reportedSignal = DEFAULT_SIGNAL;
    }

    private void updateSignal(SignalStrength strength) {

        signal = SignalStrength.copyOf(strength);
    }

    public UInt16 getAssignedIdFull() {

        return information.getAssignedIdFull();
    }

    public WirelessTransmitterIdMode getAssignedIdMode() {

        return information.getAssignedIdMode();
    }

    public NearbyDevice.SignalQuality getSignalState() {

        return signal.getQuality();
    }

    public SignalStrength getSignal() {

        return signal;
    }

    public SignalStrength getReportedSignal() { return reportedSignal; }

    public MacAddress getMac() {

        return information.getMac();
    }

    /**
     * Returns UNKNOWN until setDevice has attached a transmitter device.
     */
    public MiraNetState getState() {

        if (activeDevice != null) {

            return activeDevice.getConnectionState();
        }

        return MiraNetState.UNKNOWN;
    }

    public String getName() {

        return information.getName();
    }

    public boolean isOnline() {

        boolean isJoined = getState() == MiraNetState.MIRA_NET_STATE_JOINED;
        boolean blipFlag = false;
        boolean macMatches = false;

        if (activeDevice != null) {

            OptionalValue<ValueRawData> blipsResult = activeDevice.getOnlineBitfield();

            if (blipsResult.isPresent()) {

                // The low byte of the assigned ID minus one gives the bit position. For example,
                // ID 0x0105 has low byte 5, so bit 4 is read.
                int txIndex = (getAssignedIdFull().intValue() & 0xFF) - 1;

                blipFlag = blipsResult.get().getBitFlag(txIndex);
            }
        }

        // Without a gateway, macMatches stays false, so only the joined state can make the entry
        // online.
        if (gateway != null) {

            // the gateway's blip flag, when present, replaces the transmitter's own
            int gatewayIndex = (getAssignedIdFull().intValue() & 0xFF) - 1;

            OptionalValue<ValueRawData> blipsResult = gateway.getOnlineBitfield();

            if (blipsResult.isPresent()) {

                blipFlag = blipsResult.get().getBitFlag(gatewayIndex);
            }

            // get the mac that gateway perceives at that index, compare to ours
            OptionalValue<MacAddress[]> macList = gateway.getWbuDeviceList();

            if (macList.isPresent()) {

                // The same index selects the gateway's MAC slot; the blip flag only counts if that
                // slot holds this entry's MAC.
                MacAddress perceivedMac = macList.get()[gatewayIndex];

                macMatches = getMac().equals(perceivedMac);
            }
        }

        // online when joined, or when the blip flag is set and the gateway lists our mac
        return isJoined || (blipFlag && macMatches);
    }


    // inputs from scanner

    public void setGateway(WbuDevice gateway) {

        this.gateway = gateway;
    }

    /**
     * Also replaces the signal with the device's current scan signal, so device must be non-null.
     */
    public void setDevice(WtrDevice device) {

        activeDevice = device;

        SignalStrength signalStrength = device.getNearbyDevice().getSignal();
        updateSignal(signalStrength);
    }

    /**
     * The given object is stored as is; it is the value the diff compares against the fresh
     * signal.
     */
    public void setReportedSignal(SignalStrength reportedSignal) {

        this.reportedSignal = reportedSignal;
    }
}
