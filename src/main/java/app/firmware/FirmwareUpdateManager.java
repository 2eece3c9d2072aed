/*
 * Works out which firmware updates apply to a device and its wireless transmitters, either at once
 * from a local firmware database (checkForUpdates) or through asynchronous Volley requests
 * (startUpdateRequests). Both paths first reset all state, then pick request kinds by device
 * variant, and record a status for each request in one of two maps. Replies and lookups add
 * FirmwareUpdateRequirement items to a shared list. When isResolved reports true, notifyIfResolved
 * merges remote items with the same firmware data, assigns install priorities and calls every
 * ResolverListener; failures call onResolveFailed instead. getRequirements only returns the list
 * after resolution.
 */
package app.firmware;

import app.config.save.DeviceValueRegistry;
import devices.DeviceType;
import app.firmware2.DeviceFirmware;
import logging.Logger;
import app.mvp.DeviceFirmwarePair;
import app.nfc.DeviceValueHandler;
import app.strings.AppUtils;
import app.util.bits.UInt32;

import auth.session.LoginSession;

import device.firmware.DeviceTypeFilter;
import device.firmware.FirmwareLookup;
import device.firmware.TransmitterValueReader;
import device.firmware.FirmwareUpdateManager.ResolverListener;
import device.firmware.UpdateType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.misc.exceptions.NotCallenexFirmwareException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateLocalDbRequest;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;
import com.callenex.mytoollib.models.device.firmwareUpdate.LocalFirmareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem;
import com.callenex.mytoollib.models.network.callbacks.FirmwareUpdateCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.FirmwareUpdateParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.FirmwareUpdateVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.FirmwareUpdateVolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.NotImplementedException;

/**
 * One instance serves one device description; each check replaces its request statuses and
 * requirements.
 */
public class FirmwareUpdateManager {

    /**
     * addListener appends without checking, so a listener added twice is called twice per event;
     * reset does not clear this list.
     */
    private List<ResolverListener> resolverListeners = new ArrayList<>();
    /**
     * Set as the tag of every queued Volley request so that reset can cancel all of them with one
     * cancelAll call.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Taken from the App singleton in the constructor; reset checks it for null before cancelling.
     */
    private RequestQueue requestQueue;
    /**
     * Filled by the callbacks and by checkForUpdates, then swapped for a new merged list by
     * mergeRequirements, so a reference taken before resolution can point at the old list.
     */
    private FirmwareUpdateRequirementList requirements;
    private CallenexDeviceDescription device;
    /**
     * Keyed by FirmwareUpdateVolleyRequest objects; startUpdateRequests sets PENDING and the
     * callbacks overwrite it with COMPLETED or FAILED.
     */
    private HashMap<Object, UpdateStatus> requestStates = new HashMap<>();
    /**
     * Holds results of checkForUpdates; a request that finds no stored firmware gets no entry at
     * all.
     */
    private HashMap<FirmwareUpdateLocalDbRequest, UpdateStatus> localRequestStates = new HashMap<>();

    /**
     * Handles the reply for one device type and firmware id pair of wireless transmitters;
     * setRequest must be called before the reply arrives, because onSuccess and notifyFailure read
     * the request's parameters and use it as the status key.
     */
    private class RemoteUpdateCallback implements FirmwareUpdateCallbackInterface {

        private FirmwareUpdateVolleyRequest request;
        /**
         * Shared reader over the device's stored values, used to find which transmitters the
         * offered firmware fits and their battery alarm flags.
         */
        private TransmitterValueReader reader;

        public RemoteUpdateCallback(TransmitterValueReader reader) {
            this.reader = reader;
        }

        @Override
        public void onSuccess(FirmwareUpdateReplyObject reply) {
            if (reply.isNewVersionAvailable()) {
                // Found a remote update! We add it to the collection only if a newer version is available

                FirmwareUpdateAPIEntry apiEntry = reply.getDetails();

                // The filter uses only the major type of the queried device type, so matching
                // transmitters are chosen by major type together with the offered unit type and
                // version.
                DeviceTypeFilter filter = DeviceTypeFilter.forMajorType(request.getParameters().getDeviceType().getMajorType());
                UInt32 unitType = apiEntry.getUnitType();
                UInt32 version = apiEntry.getFirmwareVersion();

                // Bit i of the returned flags stands for transmitter index i, the same index used
                // in the battery alarm array.
                ValueRawData updatableTrx = reader.getUpdatableTransmitterFlags(filter, unitType, version);
                List<DeviceType> deviceTypes = new ArrayList<>();
                deviceTypes.add(request.getParameters().getDeviceType());

                RemoteFirmwareUpdateRequirement newUpdate =  new RemoteFirmwareUpdateRequirement(deviceTypes, request.getParameters().getFirmwareSlot(), apiEntry, updatableTrx);
                Boolean[] batteryAlarmFlags = reader.getBatteryAlarmFlags();

                // Sets the alarm if any updatable transmitter reports a true alarm flag; null
                // flags are skipped before unboxing. Example: bits 0 and 3 set, flags [false,
                // null, true, true] gives index 0 false and index 3 true, so the alarm is set.
                for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; ++i) {
                    if (updatableTrx.getBitFlag(i) && batteryAlarmFlags[i] != null) {
                        if (batteryAlarmFlags[i]) {
                            newUpdate.setTransmitterBatteryAlarm(true);
                        }
                    }
                }

                // storeOldFirmwareData keeps the version being replaced, which is the lowest
                // version found among transmitters of this pair, because that is the version the
                // request was built with.
                requirements.add(newUpdate);
                newUpdate.storeOldFirmwareData(new FirmwareData(request.getParameters().getFirmwareType(), request.getParameters().getFirmwareVersion(), request.getParameters().getFirmwareSlot().getSoftwareSlotUInt()));
            }
            // A reply with no newer version still counts as COMPLETED, so it does not block
            // resolution.
            requestStates.put(request, UpdateStatus.COMPLETED);
            notifyIfResolved();
        }

        @Override
        public void onForbidden() {
            // Forbidden and generic failures are treated the same.
            notifyFailure();
        }

        @Override
        public void onGenericFailure() {
            notifyFailure();
        }

        public void setRequest(FirmwareUpdateVolleyRequest request) {
            this.request = request;
        }

        /**
         * A FAILED entry keeps isResolved false until the next reset, and every listener gets
         * onResolveFailed once for each failing request.
         */
        private void notifyFailure() {
            requestStates.put(request, UpdateStatus.FAILED);
            for (ResolverListener listener : resolverListeners) {
                listener.onResolveFailed();
            }
        }

    }

    /**
     * Handles the reply for one CPU of the device itself; like the remote callback, its request
     * must be set before the reply arrives.
     */
    private class LocalUpdateCallback implements FirmwareUpdateCallbackInterface {

        private FirmwareUpdateVolleyRequest request;

        @Override
        public void onSuccess(FirmwareUpdateReplyObject reply) {

            if (reply.isNewVersionAvailable()) {
                // Found a local updates! We add them to the collection only if a newer version is available

                List<DeviceType> deviceTypes = new ArrayList<>();
                deviceTypes.add(request.getParameters().getDeviceType());

                FirmwareUpdateAPIEntry details = reply.getDetails();

                LocalFirmareUpdateRequirement newUpdate = new LocalFirmareUpdateRequirement(deviceTypes, request.getParameters().getFirmwareSlot(), details);
                requirements.add(newUpdate);

                // For virtual devices, use a locally stored firmware if it is at least as new as the offered one
                if (device.isVirtualDevice()) {
                    // The lookup uses the device type, firmware type and the version currently
                    // installed on this CPU.
                    FirmwareItem item = new FirmwareLookup().findFirmware(request.getParameters().getDeviceType(), request.getParameters().getFirmwareType().longValue(), request.getParameters().getFirmwareVersion().longValue());

                    if (item != null) {
                        // The stored item is used only if it is at least as new as the offered
                        // one. Example: offered version 5, stored 6 or 5 is used, stored 4 is
                        // ignored.
                        if (item.getFirmwareVersion() >= details.getFirmwareVersion().longValue()) {
                            newUpdate.setLocallyStoredFirmwareData(new FirmwareData(new UInt32(item.getUnitType()), new UInt32(item.getFirmwareVersion()), request.getParameters().getFirmwareSlot().getSoftwareSlotUInt()));
                            newUpdate.setExpiresAt(AppUtils.formatDateTime(item.getExpiresAt()));
                        }
                    }
                }

                newUpdate.storeOldFirmwareData(new FirmwareData(request.getParameters().getFirmwareType(), request.getParameters().getFirmwareVersion(), request.getParameters().getFirmwareSlot().getSoftwareSlotUInt()));
            }
            requestStates.put(request, UpdateStatus.COMPLETED);
            notifyIfResolved();
        }

        @Override
        public void onForbidden() {
            notifyFailure();
        }

        @Override
        public void onGenericFailure() {
            notifyFailure();
        }

        public void setRequest(FirmwareUpdateVolleyRequest request) {
            this.request = request;
        }

        private void notifyFailure() {
            requestStates.put(request, UpdateStatus.FAILED);
            for (ResolverListener listener : resolverListeners) {
                listener.onResolveFailed();
            }
        }
    }

    /**
     * Called after every successful reply and at the end of checkForUpdates. Merging must run
     * before priorities, because prioritising ranks the merged remote items by how many devices
     * they cover.
     */
    private void notifyIfResolved() {
        if (isResolved()) {

            mergeRequirements();
            assignInstallPriorities();

            for (ResolverListener listener : resolverListeners) {
                listener.onResolved();
            }
        }
    }

    // Counts transmitters per device type and firmware id and keeps the lowest version found
    private HashMap<DeviceFirmwarePair,FirmwareVersionCount> collectFirmwareVersions(DeviceValueRegistry dataStore) {

        // Example: three transmitters of one device type and firmware id with versions 1.2, 1.0
        // and 1.3 give a count of 3 and a version of 1.0.
        HashMap<DeviceFirmwarePair,FirmwareVersionCount> retVal = new HashMap<>();
        TransmitterValueReader reader = new TransmitterValueReader(dataStore);
        // Both arrays are read by transmitter index up to MAX_WIRELESS_TRANSMITTER_COUNT; indexes
        // whose firmware data is null are skipped.
        FirmwareData[] fwData = reader.getTransmitterFirmwareData();
        DeviceType[] deviceTypes = reader.getTransmitterDeviceTypes();

        for (int nTransmitterIndex = 0; nTransmitterIndex < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; ++nTransmitterIndex) {
            FirmwareData fwd = fwData[nTransmitterIndex];
            DeviceType deviceType = deviceTypes[nTransmitterIndex];

            if (fwd != null) {

                UInt32 fwId = fwd.getId();
                UInt32 fwVersion = fwd.getVersion();

                DeviceFirmwarePair key = new DeviceFirmwarePair(deviceType, fwId);

                if (!retVal.containsKey(key)) {
                    retVal.put(key, new FirmwareVersionCount(fwVersion, 1));
                }
                else {
                    FirmwareVersionCount lowestVersion = retVal.get(key);
                    lowestVersion.increment();
                    // Only the version is lowered; the key keeps the device type of the first
                    // transmitter seen, which is equal by key anyway.
                    if (UInt32.compare(fwVersion, lowestVersion.getVersion()) < 0) {
                        lowestVersion.setVersion(fwVersion);
                    }
                }

                // The log numbers transmitters from 1 while the array index starts at 0.
                Logger.debug("Transmitter " + (nTransmitterIndex + 1) + " DEV TYPE: " + AppUtils.formatVersion(deviceType.getTypeValue()) + " FW ID: " + AppUtils.formatVersion(fwId) + " FW Version: " + AppUtils.formatIpv4(fwVersion));
            }
        }

        return retVal;
    }

    /**
     * Per device type and firmware id pair: the lowest version found so far and how many
     * transmitters share that pair.
     */
    private static class FirmwareVersionCount {
        private UInt32 version;
        private int count;

        FirmwareVersionCount(UInt32 version, int count) {
            this.version = version;
            this.count = count;
        }

        public UInt32 getVersion() {
            return version;
        }

        public void increment() {
            ++count;
        }

        public void setVersion(UInt32 version) {
            this.version = version;
        }
    }

    /**
     * PENDING when queued, COMPLETED on a reply or a readable local file, FAILED on a failed reply
     * or a rejected local file.
     */
    private enum UpdateStatus {
        PENDING, COMPLETED, FAILED
    }

    /**
     * Requirements start empty and no statuses exist, so isResolved is false until a check records
     * results.
     */
    public FirmwareUpdateManager(CallenexDeviceDescription device) {
        this.requirements = new FirmwareUpdateRequirementList();
        this.device = device;
        this.requestQueue = App.getInstance().getRequestQueue();
    }

    /**
     * Given to a FirmwareUpdateLocalDbRequest and then pointed back at that request, because the
     * request needs its holder while being built.
     */
    public class LocalDbRequestHolder {
        private FirmwareUpdateLocalDbRequest request;

        public void setRequest(FirmwareUpdateLocalDbRequest request) {
            this.request = request;
        }
    }

    /**
     * Builds one request per distinct device type and firmware id pair, using the lowest installed
     * version of that pair, so the query is made for the oldest transmitter.
     */
    private List<FirmwareUpdateVolleyRequest> createWirelessVolleyRequests(DeviceFirmware firmwareVersionHandler, DeviceValueHandler dataStore) {

        DeviceValueRegistry dbStore = dataStore.getValueStore();
        // collectFirmwareVersions makes its own reader; the second reader here is shared by all
        // callbacks this method creates.
        HashMap<DeviceFirmwarePair, FirmwareVersionCount> foundVersions = collectFirmwareVersions(dbStore);
        TransmitterValueReader reader = new TransmitterValueReader(dbStore);

        List<FirmwareUpdateVolleyRequest> retVal = new ArrayList<>();

        Set<Map.Entry<DeviceFirmwarePair, FirmwareVersionCount>> pairs = foundVersions.entrySet();
        for (Map.Entry<DeviceFirmwarePair, FirmwareVersionCount> entry : pairs) {
            DeviceType deviceType = (DeviceType) entry.getKey().a;
            UInt32 firmwareId = (UInt32) entry.getKey().b;
            UInt32 version = entry.getValue().getVersion();
            // Every wireless request uses the same fixed slot values.
            FirmwareSlot firmwareSlot = new FirmwareSlot(FirmwareSlot.Type.WIRELESS_DEVICE_REMOTE_UPDATE, 1, 2);
            FirmwareUpdateParameters parameters = new FirmwareUpdateParameters(firmwareSlot, deviceType, firmwareId, version);

            try {
                // Without a login token the pair is logged and skipped, so the list can be shorter
                // than the number of pairs or empty.
                LoginSession session = App.getInstance().getAnalytics().requireToken();
                RemoteUpdateCallback callback = new RemoteUpdateCallback(reader);
                FirmwareUpdateVolleyListener listener = new FirmwareUpdateVolleyListener(callback);
                FirmwareUpdateVolleyRequest request = new FirmwareUpdateVolleyRequest(session, parameters, listener);
                // The callback is made before the request, so the link back to the request is set
                // afterwards and before queueing.
                callback.setRequest(request);
                retVal.add(request);
            } catch (NotLoggedInException ex) {
                Logger.error(ex, "Could not resolve wireless FWs");
            }
        }

        return retVal;
    }

    private List<FirmwareUpdateVolleyRequest> createControlUnitVolleyRequests(DeviceFirmware firmwareVersionHandler) {
        return new ArrayList<>();
    }

    private List<FirmwareUpdateLocalDbRequest> createControlUnitDbRequests(DeviceFirmware firmwareVersionHandler) {
        return new ArrayList<>();
    }

    private List<FirmwareUpdateLocalDbRequest> createWirelessDbRequests(DeviceFirmware firmwareVersionHandler, DeviceValueHandler dataStore) {

        DeviceValueRegistry dbStore = dataStore.getValueStore();
        HashMap<DeviceFirmwarePair, FirmwareVersionCount> foundVersions = collectFirmwareVersions(dbStore);
        TransmitterValueReader reader = new TransmitterValueReader(dbStore);

        List<FirmwareUpdateLocalDbRequest> retVal = new ArrayList<>();

        Set<Map.Entry<DeviceFirmwarePair, FirmwareVersionCount>> pairs = foundVersions.entrySet();
        for (Map.Entry<DeviceFirmwarePair, FirmwareVersionCount> entry : pairs) {
            DeviceType deviceType = (DeviceType) entry.getKey().a;
            UInt32 firmwareId = (UInt32) entry.getKey().b;
            UInt32 version = entry.getValue().getVersion();
            FirmwareSlot firmwareSlot = new FirmwareSlot(FirmwareSlot.Type.WIRELESS_DEVICE_REMOTE_UPDATE, 1, 2);
            FirmwareUpdateParameters parameters = new FirmwareUpdateParameters(firmwareSlot, deviceType, firmwareId, version);
            try {
                LoginSession session = App.getInstance().getAnalytics().requireToken();
            } catch (NotLoggedInException ex) {
                Logger.error(ex, "Could not resolve wireless FWs");
            }
        }

        return retVal;
    }

    /**
     * One request per CPU, each with a LOCAL_INSTALL_SLOT indexed by the CPU and that CPU's
     * firmware id and version. Example: a cpuCount of 2 gives slots 0 and 1 and two requests; a
     * count of 0 gives an empty list.
     */
    private List<FirmwareUpdateVolleyRequest> createLocalVolleyRequests(DeviceFirmware firmwareVersionHandler) {

        List<FirmwareUpdateVolleyRequest> requests = new ArrayList<>();

        int cpuCount = firmwareVersionHandler.getCpuCount();

        for (int i = 0; i < cpuCount; ++i) {
            FirmwareSlot firmwareSlot = new FirmwareSlot(FirmwareSlot.Type.LOCAL_INSTALL_SLOT, i, 0);
            CpuIndex cpu = firmwareSlot.getCpuIndex();
            FirmwareUpdateParameters parameters = new FirmwareUpdateParameters(firmwareSlot, firmwareVersionHandler.getDeviceType(), firmwareVersionHandler.getFirmwareId(cpu), firmwareVersionHandler.getFirmwareVersion(cpu));

            try {
                LoginSession session = App.getInstance().getAnalytics().requireToken();
                LocalUpdateCallback callback = new LocalUpdateCallback();
                FirmwareUpdateVolleyListener listener = new FirmwareUpdateVolleyListener(callback);
                FirmwareUpdateVolleyRequest request = new FirmwareUpdateVolleyRequest(session, parameters, listener);
                callback.setRequest(request);
                requests.add(request);
            } catch (NotLoggedInException ex) {
                Logger.error(ex, "Could not resolve local FWs");
            }
        }

        return requests;
    }

    /**
     * Same per-CPU parameters as the Volley variant, but needs no login token since nothing is
     * sent.
     */
    private List<FirmwareUpdateLocalDbRequest> createLocalDbRequests(DeviceFirmware firmwareVersionHandler) {

        List<FirmwareUpdateLocalDbRequest> requests = new ArrayList<>();

        int cpuCount = firmwareVersionHandler.getCpuCount();

        for (int i = 0; i < cpuCount; ++i) {
            FirmwareSlot firmwareSlot = new FirmwareSlot(FirmwareSlot.Type.LOCAL_INSTALL_SLOT, i, 0);
            CpuIndex cpu = firmwareSlot.getCpuIndex();
            FirmwareUpdateParameters parameters = new FirmwareUpdateParameters(firmwareSlot, firmwareVersionHandler.getDeviceType(), firmwareVersionHandler.getFirmwareId(cpu), firmwareVersionHandler.getFirmwareVersion(cpu));
            // The holder gets its request only after the request has been built with it.
            LocalDbRequestHolder helper = new LocalDbRequestHolder();
            FirmwareUpdateLocalDbRequest request = new FirmwareUpdateLocalDbRequest(parameters, helper);
            helper.setRequest(request);
            requests.add(request);
        }

        return requests;
    }

    /**
     * Keeps only remote updates, sorts them so the one for the most devices comes first and
     * returns it, or null when there are none.
     */
    private FirmwareUpdateRequirement findPriorityRequirement(FirmwareUpdateRequirementList unfiltered) {

        FirmwareUpdateRequirementList filtered = unfiltered.filterWithPurpose(UpdateType.REMOTE_UPDATE);

        filtered.sortToMostDevicesOrder();

        if (filtered.getItems().size() > 0) {
            return filtered.getItems().get(0);
        }
        return null;
    }

    /**
     * Remote requirements whose new firmware data equals one already in the merged list are
     * combined with it through mergeWith; all other types are copied over in order. The merged
     * list thus holds at most one remote item per firmware data, which is why more than one match
     * throws.
     */
    private void mergeRequirements() {

        FirmwareUpdateRequirementList mergedUpdates = new FirmwareUpdateRequirementList();

        for (FirmwareUpdateRequirement currentRequirement : requirements.getItems()) {

            FirmwareData currentFwData = currentRequirement.getNewFirmwareDetails().getAsFirmwareData();

            switch (currentRequirement.getUpdateType()) {
                case REMOTE_UPDATE:
                    FirmwareUpdateRequirementList remotesWithSameFwData = mergedUpdates.filterWithFirmwareData(currentFwData);
                    switch (remotesWithSameFwData.getItems().size()) {
                        case 0:
                            mergedUpdates.add(currentRequirement);
                            break;
                        case 1:
                            RemoteFirmwareUpdateRequirement remoteInList = (RemoteFirmwareUpdateRequirement) remotesWithSameFwData.getItems().get(0);
                            remoteInList.mergeWith((RemoteFirmwareUpdateRequirement) currentRequirement);
                            break;
                        default:
                            throw new RuntimeException("Error in update requirements merge, matching firmware data shouldn't result in multiple items in merged list!?");
                    }
                    break;
                default:
                    mergedUpdates.add(currentRequirement);
                    break;
            }
        }
        // The field now points at a new list object.
        this.requirements = mergedUpdates; // Replace
    }

    /**
     * Local updates are always INSTALL_NOW. With one remote update it is INSTALL_NOW; with more,
     * only the one found by findPriorityRequirement is INSTALL_NOW and the rest INSTALL_LATER.
     * Example: three remote updates give one now and two later.
     */
    private void assignInstallPriorities() {
        int remoteUpdateCount = requirements.numRemoteUpdates();

        FirmwareUpdateRequirement mostDevicesOnUpdate = findPriorityRequirement(requirements);

        for (FirmwareUpdateRequirement requirement : requirements.getItems()) {
            switch (requirement.getUpdateType()) {
                case LOCAL_UPDATE:
                    // Priortise local updates always
                    requirement.setInstallPriority(FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW);
                    break;
                case REMOTE_UPDATE:
                    if (remoteUpdateCount == 1) {
                        requirement.setInstallPriority(FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW);
                    } else if (requirement.equals(mostDevicesOnUpdate)) {
                        requirement.setInstallPriority(FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW);
                    } else {
                        requirement.setInstallPriority(FirmwareUpdateRequirement.InstallPriority.INSTALL_LATER);
                    }
                    break;
                default:
                    // Any update type other than local or remote stops prioritising with an
                    // exception.
                    throw new NotImplementedException("Unhandled update purpose type!");
            }
            Logger.info("Firmware update prioritised: %s", requirement);
        }
    }

    /**
     * Cancels queued requests by tag and clears both status maps and the requirements, so
     * isResolved is false until new statuses arrive; listeners stay registered.
     */
    private void reset() {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
        requestStates.clear();
        localRequestStates.clear();
        requirements.clear();
    }

    /**
     * Adds a listener to the list of listeners that this Resolver informs about its holed-on work updates.
     */
    public void addListener(ResolverListener listener) {
        resolverListeners.add(listener);
    }

    /**
     * Resolves synchronously from the local firmware database. After reset, a null or unknown
     * device variant only logs and returns, so nothing resolves and no listener is called.
     */
    public void checkForUpdates() {
        reset();

        DeviceFirmware firmwareVersionHandler = device.getFirmwareVersionHandler();
        DeviceValueHandler dataStore = device.getDeviceValueHandler();

        List<FirmwareUpdateLocalDbRequest> localDbRequests = new ArrayList<>();
        List<FirmwareUpdateLocalDbRequest> controlUnitDbRequests = new ArrayList<>();
        List<FirmwareUpdateLocalDbRequest> wirelessDbRequests = new ArrayList<>();

        StaticCallenexDeviceVariant type = device.getDeviceTypeVariant().getType();

        if (type == null) {
            Logger.warn("Device variant == null, cannot determine update availability!");
            return;
        }

        switch (type)
        {
            case PROXIMA_CONTROL_UNIT:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                localDbRequests = createLocalDbRequests(firmwareVersionHandler);
                controlUnitDbRequests = createControlUnitDbRequests(firmwareVersionHandler);
                break;
            case PROXIMA_WIRELESS_BASE_UNIT:
                localDbRequests = createLocalDbRequests(firmwareVersionHandler);
                controlUnitDbRequests = createControlUnitDbRequests(firmwareVersionHandler);
                wirelessDbRequests = createWirelessDbRequests(firmwareVersionHandler, dataStore);
                break;
            case PROXIMA_WIRELESS_TRANSMITTER:
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                localDbRequests = createLocalDbRequests(firmwareVersionHandler);
                break;
            default:
                Logger.warn("Unknown device variant, cannot determine update availability!");
                return;
        }

        // Requests are handled in the order: own CPUs, control unit, wireless.
        List<FirmwareUpdateLocalDbRequest> allRequests = new ArrayList<>();
        allRequests.addAll(localDbRequests);
        allRequests.addAll(controlUnitDbRequests);
        allRequests.addAll(wirelessDbRequests);

        FirmwareLookup lookup = new FirmwareLookup();

        // A request with no stored firmware records no status. If no request finds firmware, the
        // status map stays empty, isResolved is false and notifyIfResolved calls no listener.
        for (FirmwareUpdateLocalDbRequest request : allRequests) {
            FirmwareItem firmware = lookup.findFirmware(request.getParameters().getDeviceType(), request.getParameters().getFirmwareType().longValue(), request.getParameters().getFirmwareVersion().longValue());

            if (firmware != null) {

                List<DeviceType> deviceTypes = new ArrayList<>();
                deviceTypes.add(request.getParameters().getDeviceType());
                // Wraps the stored item as an API entry so local results use the same requirement
                // type as replies; the compatibility flag becomes 1 or 0.
                FirmwareUpdateAPIEntry entry = new FirmwareUpdateAPIEntry(firmware.getUnitType(), firmware.getFirmwareVersion(),firmware.getSize(), firmware.getDownloadUrl(), firmware.getOriginalName(), firmware.isMyToolCompatible() ? 1 : 0);
                FirmwareUpdateRequirement requirement = new LocalFirmareUpdateRequirement(deviceTypes, request.getParameters().getFirmwareSlot(), entry);

                // The requirement is added before its file is read, so a rejected file leaves it
                // in the list while its status becomes FAILED, which keeps this check unresolved.
                requirements.add(requirement);

                requirement.storeOldFirmwareData(new FirmwareData(request.getParameters().getFirmwareType(), request.getParameters().getFirmwareVersion(), request.getParameters().getFirmwareSlot().getSoftwareSlotUInt()));

                try {
                    // Reading the stored bytes can throw NotCallenexFirmwareException, caught
                    // below, which marks only this request FAILED.
                    FirmwareUpdateFile file = new FirmwareUpdateFile(firmware.getFirmwareBytes());
                    requirement.setMatchingFile(file);
                    requirement.setExpiresAt(AppUtils.formatDateTime(firmware.getExpiresAt()));
                    localRequestStates.put(request, UpdateStatus.COMPLETED);
                }
                catch (NotCallenexFirmwareException invalidFw) {
                    localRequestStates.put(request, UpdateStatus.FAILED);
                }
            }
        }

        // Runs once after all lookups, so listeners see all local results together.
        notifyIfResolved();
    }

    /**
     * Starts the asynchronous network check with the same variant choice as checkForUpdates;
     * results arrive through the callbacks, which call notifyIfResolved. An empty request list
     * records nothing, so no listener is called.
     */
    public void startUpdateRequests() {
        reset();

        DeviceFirmware firmwareVersionHandler = device.getFirmwareVersionHandler();
        DeviceValueHandler dataStore = device.getDeviceValueHandler();

        List<FirmwareUpdateVolleyRequest> localRequests = new ArrayList<>();
        List<FirmwareUpdateVolleyRequest> controlUnitRequests = new ArrayList<>();
        List<FirmwareUpdateVolleyRequest> wirelessRequests = new ArrayList<>();

        StaticCallenexDeviceVariant type = device.getDeviceTypeVariant().getType();

        if (type == null) {
            Logger.warn("Device variant == null, cannot determine update availability!");
            return;
        }

        switch (type)
        {
            case PROXIMA_CONTROL_UNIT:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                localRequests = createLocalVolleyRequests(firmwareVersionHandler);
                controlUnitRequests = createControlUnitVolleyRequests(firmwareVersionHandler);
                break;
            case PROXIMA_WIRELESS_BASE_UNIT:
                localRequests = createLocalVolleyRequests(firmwareVersionHandler);
                controlUnitRequests = createControlUnitVolleyRequests(firmwareVersionHandler);
                wirelessRequests = createWirelessVolleyRequests(firmwareVersionHandler, dataStore);
                break;
            case PROXIMA_WIRELESS_TRANSMITTER:
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                localRequests = createLocalVolleyRequests(firmwareVersionHandler);
                break;
            default:
                Logger.warn("Unknown device variant, cannot determine update availability!");
                return;
        }

        List<FirmwareUpdateVolleyRequest> allRequests = new ArrayList<>();
        allRequests.addAll(localRequests);
        allRequests.addAll(controlUnitRequests);
        allRequests.addAll(wirelessRequests);

        for (FirmwareUpdateVolleyRequest request : allRequests) {
            // Every request is marked PENDING before it is queued, so isResolved stays false until
            // each callback records its result.
            requestStates.put(request, UpdateStatus.PENDING);
            Request volleyRequest = request.buildRequest();
            // The tag lets reset cancel requests that are still in flight when a new check starts.
            volleyRequest.setTag(tag);
            requestQueue.add(volleyRequest);
        }
    }

    /**
     * Call only after onResolved; before that this throws.
     */
    public FirmwareUpdateRequirementList getRequirements() {
        if (isResolved()) {
            return requirements;
        } else {
            throw new RuntimeException("Update needs need to be resolved first first!");
        }
    }

    /**
     * False when both maps are empty. Since reset clears both and each check fills only one map,
     * only the non-empty map is checked. Example: requestStates holding COMPLETED and PENDING
     * gives false; all COMPLETED gives true.
     */
    public boolean isResolved() {
        if (requestStates.size() > 0 || localRequestStates.size() > 0) {
            if (requestStates.size() > 0) {
                for (Map.Entry<Object, UpdateStatus> entry : requestStates.entrySet()) {
                    UpdateStatus status = entry.getValue();
                    if (status != UpdateStatus.COMPLETED) {
                        return false;
                    }
                }
            }
            else { // localRequestStates.size() > 0
                for (Map.Entry<FirmwareUpdateLocalDbRequest, UpdateStatus> entry : localRequestStates.entrySet()) {
                    UpdateStatus status = entry.getValue();
                    if (status != UpdateStatus.COMPLETED) {
                        return false;
                    }
                }
            }

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Detaches the passed {@code listener} from the list of listeners that this Resolver informs about its holed-on work updates.
     * If the {@code listener} is not part of the list, nothing is performed.
     */
    public void removeListener(ResolverListener listener) {
        // Removes one occurrence; a listener added twice stays registered once.
        resolverListeners.remove(listener);
    }
}
