/*
 * Builds one TransmitterDescriptor per MAC address from the union of two sources: the project's
 * installed transmitters and the gateway's device list, with the UNASSIGNED placeholder removed.
 * Each descriptor resolves its name and id when asked. Live status from the device cache is
 * preferred, then the gateway slot position, then the stored project data. getDescriptorMap
 * indexes the same descriptors by MAC. The gateway is looked up again in the cache each time
 * through the project's network info, so results follow the cache's current contents.
 */
package norbenix;

import app.ble.DeviceCache;
import app.util.bits.UInt8;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

import com.callenex.mytoollib.models.localdata.realm.cyrilin.NetworkInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;
import com.callenex.mytoollib.models.wireless.TransmitterName;

import logging.Logger;
import optional.OptionalValue;
import network.MacAddress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Combines the transmitters stored in a {@link WirelessInstallationProject} with the status information reported
 * by the devices and the gateway (if available).
 */
public class InstalledProjectTransmitters {

    /**
     * Source of installed transmitters, stored names, assigned ids, default names and the gateway
     * MAC.
     */
    private WirelessInstallationProject project;

    /**
     * Device cache keyed by MAC; an entry counts only if it has the expected type, WtrDevice for
     * transmitters and WbuDevice for the gateway.
     */
    private DeviceCache aggregator;

    /**
     * Both arguments are required; a null either way throws IllegalArgumentException before any
     * field is set.
     */
    public InstalledProjectTransmitters(WirelessInstallationProject installationProject, DeviceCache aggregator) {
        if (installationProject == null) {
            throw new IllegalArgumentException("WirelessInstallationProject cannot be null!");
        }

        if (aggregator == null) {
            throw new IllegalArgumentException("WirelessStatusAggregator cannot be null!");
        }

        this.project = installationProject;
        this.aggregator = aggregator;
    }

    /**
     * Performs a full cache lookup on every call, so it reflects the cache as it is at call time.
     */
    private boolean hasGateway() {
        return getGatewayStatus() != null;
    }

    /**
     * isInstalled and device are captured once here, so name lookups use a snapshot.
     * getTransmitterId, by contrast, checks the gateway again on every call.
     */
    private TransmitterDescriptor createDescriptor(final MacAddress mac) {
        final boolean isInstalled = this.project.getTransmitterWithMac(mac) != null;
        final WtrDevice device = findTransmitterStatus(mac);
        final boolean hasStatus = device != null;

        return new TransmitterDescriptor() {
            @Override
            public OptionalValue getNameOption() {
                // prefer gateway name over project name
                if (hasStatus) {
                    OptionalValue nameOption = device.getName();
                    if (nameOption.isPresent()) {
                        return nameOption;
                    }
                }
                // use project name if exists
                if (isInstalled) {
                    // isInstalled showed the transmitter was present when the descriptor was
                    // created, so this lookup is expected to find it again.
                    String name = project.getTransmitterWithMac(mac).getName();
                     return new OptionalValue(name);
                }
                // no name available
                return new OptionalValue();
            }

            @Override
            public boolean hasName() {
                return getNameOption().isPresent();
            }

            @Override
            public UInt8 getTransmitterId() {

                // preferred: get transmitter id from status
                if (hasStatus) {
                    OptionalValue idOption = device.getDeviceAddressValue();
                    if (idOption.isPresent()) {
                        final UInt8 id = (UInt8)idOption.get();
                        return id;
                    }
                }

                // fallback: get transmitter id from gateway mapping
                if (hasGateway()) {
                    WbuDevice gateway = getGatewayStatus();
                    OptionalValue mapOption = gateway.getWbuDeviceList();
                    if (mapOption.isPresent()) {
                        MacAddress[] macs = (MacAddress[])mapOption.get();
                        // Reads slots 0 through 99, and the 1-based slot number becomes the id: a
                        // match at index 4 yields id 5.
                        for (int i = 0; i < 100; ++i) {
                            MacAddress controlMac = macs[i];
                            if (controlMac.equals(mac)) {
                                return new UInt8(i + 1);
                            }
                        }
                    }
                }
                // Third source: the id stored for this MAC in the project.
                TransmitterInformation transmitter = project.getTransmitterWithMac(mac);
                if (transmitter != null) {
                    return transmitter.getAssignedIdLowBytes();
                }

                // no luck -- fall back to id 0
                Logger.log("Could not determine transmitter ID for %s in any way!", mac);
                // Last resort after logging: id 0, which the gateway mapping never produces,
                // because slot numbers start at 1.
                return UInt8.clamped(0);
            }

            @Override
            public MacAddress getMac() {
                return mac;
            }

            @Override
            public TransmitterName getTransmitterName() {
                // A name from status or the project is flagged true; otherwise the id-based
                // default name is flagged false.
                if (hasName()) {
                    OptionalValue nameOption = getNameOption();
                    return new TransmitterName((String)nameOption.get(), true);
                }
                else {
                    String name = getDefaultName();
                    return new TransmitterName(name, false);
                }
            }

            @Override
            public String getDefaultName() {
                // Depends on getTransmitterId, so the default name changes when the gateway
                // mapping or status supplies a different id.
                UInt8 id = getTransmitterId();
                return project.getDefaultTransmitterNameForId(id);
            }
        };
    }

    /**
     * Returns null when the gateway MAC has no cache entry or its entry is not a WbuDevice, which
     * makes hasGateway false.
     */
    private WbuDevice getGatewayStatus() {
        MacAddress gatewayMac = getNetworkInformation().getGatewayMAC();
        BaseDevice entry = aggregator.getEntry(gatewayMac);
        if (entry == null) {
            return null;
        }

        if (!(entry instanceof WbuDevice)) {
            return null;
        }

        return (WbuDevice)entry;
    }

    /**
     * Returns null when the MAC is absent from the cache or the entry is not a WtrDevice; callers
     * treat that as having no status.
     */
    private WtrDevice findTransmitterStatus(MacAddress mac) {
        BaseDevice entry = aggregator.getEntry(mac);
        if (entry == null) {
            return null;
        }

        if (!(entry instanceof WtrDevice)) {
            return null;
        }

        return (WtrDevice)entry;
    }

    /**
     * Returns the MAC addresses that the gateway reports to be assigned to peers
     * as internal NetIds.
     */
    private HashSet getGatewayChildMacs() {

        // Stays empty when there is no gateway or its device list is absent.
        HashSet result = new HashSet();

        if (!hasGateway()) {
            return result;
        }

        MacAddress gatewayMac = getNetworkInformation().getGatewayMAC();
        // The cast relies on hasGateway having just confirmed a WbuDevice under this MAC.
        WbuDevice gateway = (WbuDevice)aggregator.getEntry(gatewayMac);

        OptionalValue mapOption = gateway.getWbuDeviceList();
        if (!mapOption.isPresent()) {
            return result;
        }

        MacAddress[] macs = (MacAddress[])mapOption.get();

        // The set collapses duplicate MACs and the UNASSIGNED placeholder is removed. For example,
        // 100 slots with 3 filled yield 3 MACs.
        result = new HashSet(Arrays.asList(macs));
        result.remove(MacAddress.UNASSIGNED);

        return result;
    }

    private HashSet getInstalledMacs() {

        HashSet result = new HashSet();

        for (TransmitterInformation info : this.project.getInstalledTransmitters()) {
            MacAddress mac = info.getMac();
            result.add(mac);
        }

        return result;
    }

    public NetworkInformation getNetworkInformation() {
        return this.project.getNetworkInfo();
    }

    public String getProjectName() {
        return this.project.getName();
    }

    public List getDescriptors() {

        // The union keeps one entry for a MAC that is both installed and listed by the gateway.
        // HashSet order is unspecified, so the order of descriptors is unspecified too.
        HashSet combinedMacs = new HashSet();

        HashSet installedMacs = getInstalledMacs();
        HashSet gatewayChildMacs = getGatewayChildMacs();

        combinedMacs.addAll(installedMacs);
        combinedMacs.addAll(gatewayChildMacs);

        List descriptors = new ArrayList();

        Iterator combinedIterator = combinedMacs.iterator();
        while (combinedIterator.hasNext()) {
            MacAddress mac = (MacAddress)combinedIterator.next();
            descriptors.add(createDescriptor(mac));
        }

        return descriptors;
    }

    /**
     * Keys are unique, because getDescriptors builds its descriptors from a set of MACs.
     */
    public HashMap getDescriptorMap() {
        HashMap map = new HashMap();
        Iterator names = getDescriptors().iterator();
        while (names.hasNext()) {
            TransmitterDescriptor descriptor = (TransmitterDescriptor)names.next();
            map.put(descriptor.getMac(), descriptor);
        }

        return map;
    }
}
