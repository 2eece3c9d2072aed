/*
 * Bridges one device description's value registry and the local project database. The accessors
 * look up a DeviceValue by type and specifier, or through a named registry getter, on every call,
 * with no caching. saveProject reads the network name, ID, encryption key and the gateway MAC from
 * getNetworkMac, adds one TransmitterInformation per non-zero transmitter slot, and then replaces
 * any stored project for the same gateway MAC. resetValues clears those transmitter slots and the
 * installed and online bitfields and counters. Because addTransmitters reads the slots' pending
 * data, calling saveProject after resetValues would store a project with no transmitters.
 */
package network;

import app.config.save.DeviceValueRegistry;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.device.util.DeviceDataUtils;

import app.database.WirelessProjectStore;

import logging.Logger;

import network.MacAddress;

import android.bluetooth.BluetoothDevice;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.WirelessTransmitterIdMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.NetworkInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Reads and resets the wireless network values of a connected device description
 * and stores them as a wireless installation project.
 */
public class WirelessProjectManager {

    /**
     * The only state; every accessor reads through its value handler's store, so results reflect
     * whatever the description holds at call time.
     */
    private CallenexDeviceDescription deviceDescription;

    public WirelessProjectManager(CallenexDeviceDescription deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    private void addTransmitters(WirelessInstallationProject project) {
        DeviceValueRegistry registry = this.deviceDescription.getDeviceValueHandler().getValueStore();
        // Slots run from 0 to MAX_WIRELESS_TRANSMITTER_COUNT - 1. A pending MAC of 0 marks an
        // empty slot, which is skipped.
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC, ValueIOSpecifier.instantiateDeviceIndexSpecifier(i));
            UInt48 numericData = (UInt48) registry.getValueByIdentifier(valueUniqueIdentifier).getPendingDataInstance().getCurrentData().getNumericData();
            if (numericData.longValue() != 0) {
                // Default names and transmitter numbers are 1-based, so slot 0 becomes transmitter
                // 1. The default is replaced only by a non-empty cloned name; a null or empty name
                // value keeps it.
                String name = AppUtils.getFormattedString(StringIds2.transmitter_default_name, i + 1);
                DeviceValue transmitterName = getTransmitterName(i);
                if (transmitterName != null) {
                    String stringData = transmitterName.getRawDeviceValue().getStringData();
                    if (stringData.length() > 0) {
                        name = stringData;
                    }
                }
                project.addTransmitter(new TransmitterInformation(name, numericData, UInt16.clamped(i + 1), WirelessTransmitterIdMode.ASSIGN_IF_FREE));
            }
        }
    }

    /**
     * Looks up the name stored for slot i under the cloned-transmitter channel; addTransmitters
     * treats a null result as having no name.
     */
    private DeviceValue getTransmitterName(int i) {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i)));
    }

    /**
     * The name and ID come from pending data, while the encryption key comes from the raw device
     * value. LocalDatabaseException is declared to the caller here, whereas loadProject logs it
     * instead.
     */
    public WirelessInstallationProject saveProject(Realm realm) throws LocalDatabaseException {
        // Network name
        String stringData = this.getNetworkNameValue().getPendingDataInstance().getCurrentData().getStringData();
        // Network ID
        UInt32 networkId = UInt32.fromBytesBigEndian(this.getNetworkIdValue().getPendingDataInstance().getCurrentData().getByteArrayData());
        UInt48 networkMac = this.getNetworkMac();
        // macAddress wraps the same gateway MAC through getProjectKey and serves as the key for
        // finding the existing project and for submitMacAddress.
        MacAddress macAddress = this.getProjectKey();
        byte[] encryptionKey = this.getEncryptionKeyValue().getRawDeviceValue().getByteArrayData();
        // Generate a random UUID
        String uuid = UUID.randomUUID().toString();
        // Network name, ID, encryption key and MAC
        NetworkInformation networkInformation = new NetworkInformation(stringData, networkId, encryptionKey, networkMac);
        // Build installation project
        WirelessInstallationProject installationProject = new WirelessInstallationProject(uuid, stringData, networkInformation);
        // Get list of transmitters from device value map
        this.addTransmitters(installationProject);
        WirelessProjectStore wirelessProjectStore = App.getInstance().getDatabaseManager().getProfileRepository();
        // Removing the project found for this MAC before adding the new one makes a save act as a
        // replace: saving twice for one gateway leaves the newer project, which has a fresh random
        // UUID each time.
        WirelessInstallationProject existingProject = wirelessProjectStore.findProjectByGatewayMac(realm, macAddress);
        // An existing project with the same gateway MAC is removed
        if (existingProject != null) {
            wirelessProjectStore.removeProject(realm, existingProject.getUniqueId());
        }
        App.getInstance().getBluetoothConnectionManager().submitMacAddress(macAddress);
        // Add the new project
        wirelessProjectStore.addProject(realm, installationProject);
        return installationProject;
    }

    public MacAddress getProjectKey() {
        return new MacAddress(this.getNetworkMac());
    }

    /**
     * Prefers the address of the connected Bluetooth device: colons are stripped, the hex is
     * turned into bytes, and those bytes are read big-endian into a UInt48. With no connected
     * device, it falls back to the Bluetooth MAC value the device description reports.
     */
    public UInt48 getNetworkMac() {
        BluetoothDevice device = App.getInstance().getBluetoothConnectionManager().getConnectedDevice();
        return device != null ? UInt48.fromBytesBigEndian(DeviceDataUtils.hexToBytes(device.getAddress().replace(":", ""))) : (UInt48) this.getBluetoothMacValue().getRawDeviceValue().getNumericData();
    }

    /**
     * Returns null after logging when the lookup throws, and also whenever the store returns null
     * itself.
     */
    public WirelessInstallationProject loadProject(Realm realm) {
        WirelessInstallationProject project = null;
        try {
            project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(realm);
        } catch (LocalDatabaseException e) {
            Logger.logException(e);
        }
        return project;
    }

    public DeviceValue getEncryptionKeyValue() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)));
    }

    /**
     * The installed and the online transmitters, each as a bitfield and a counter.
     * Each Mirror is the write counterpart of its read value.
     */
    public DeviceValue getInstalledBitField() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getInstalledTransmittersBitfield();
    }

    public DeviceValue getInstalledBitFieldMirror() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getInstalledTransmittersBitfieldWrite();
    }

    public DeviceValue getInstalledCounter() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getInstalledTransmitters();
    }

    public DeviceValue getInstalledCounterMirror() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getInstalledTransmittersWrite();
    }

    public DeviceValue getBluetoothMacValue() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.MAC_ADDRESS_BLUETOOTH, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));
    }

    public DeviceValue getOnlineBitField() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getOnlineTransmittersBitfield();
    }

    public DeviceValue getOnlineBitFieldMirror() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getOnlineTransmittersBitfieldWrite();
    }

    public DeviceValue getOnlineCounter() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getOnlineTransmitters();
    }

    public DeviceValue getOnlineCounterMirror() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getOnlineTransmittersWrite();
    }

    public DeviceValue getNetworkIdValue() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_NETWORK_ID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)));
    }

    public DeviceValue getNetworkNameValue() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));
    }

    public DeviceValue getTransmitterIdValue() {
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)));
    }

    /**
     * One GATEWAY_TRANSMITTER_MAC value per slot, in slot order, using the same identifiers that
     * addTransmitters reads.
     */
    public List getTransmitterValues() {
        ArrayList values = new ArrayList();
        DeviceValueRegistry registry = this.deviceDescription.getDeviceValueHandler().getValueStore();
        for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
            values.add(registry.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC, ValueIOSpecifier.instantiateDeviceIndexSpecifier(i))));
        }
        return values;
    }

    /**
     * Combines the transmitter slots with the four Mirror values rather than their read
     * counterparts. These are exactly the values that resetValues changes only through
     * updatePendingValue.
     */
    public List getAllConfigValues() {
        ArrayList values = new ArrayList();
        values.addAll(this.getTransmitterValues());
        values.add(this.getInstalledBitFieldMirror());
        values.add(this.getOnlineBitFieldMirror());
        values.add(this.getInstalledCounterMirror());
        values.add(this.getOnlineCounterMirror());
        return values;
    }

    /**
     * The three values that saveProject turns into NetworkInformation, in the same name, ID, key
     * order.
     */
    public List<DeviceValue> getProjectValues() {
        ArrayList values = new ArrayList();
        values.add(this.getNetworkNameValue());
        values.add(this.getNetworkIdValue());
        values.add(this.getEncryptionKeyValue());
        return values;
    }

    public boolean hasNetworkId() {
        DeviceValue networkIdValue = this.getNetworkIdValue();
        if (networkIdValue == null) {
            Logger.warn("Could not determine device network ID!");
            return false;
        }
        // Reads the device-side bytes, not the pending data, as a big-endian 32-bit number; any
        // non-zero ID counts.
        return UInt32.fromBytesBigEndian(networkIdValue.getRawDeviceValue().getByteArrayData()).longValue() != 0;
    }

    public boolean hasTransmitterId() {
        DeviceValue transmitterIdValue = this.getTransmitterIdValue();
        if (transmitterIdValue == null) {
            Logger.warn("Could not determine transmitter ID!");
            return false;
        }
        // Only the low 8 bits count, so an integer of 256 reads as having no transmitter ID.
        return (transmitterIdValue.getRawDeviceValue().getIntegerData() & 255) != 0;
    }

    public void resetValues() {
        List transmitterValues = this.getTransmitterValues();
        // Six zero bytes form the 48-bit MAC of 0 that addTransmitters treats as an empty slot.
        byte[] emptyMac = new byte[6];
        Arrays.fill(emptyMac, (byte) 0);
        Iterator iterator = transmitterValues.iterator();
        while (iterator.hasNext()) {
            ((DeviceValue) iterator.next()).updatePendingValue(ValueRawData.instantiateUnsigned48(emptyMac));
        }
        DeviceValue installedBitField = this.getInstalledBitField();
        // The new bitfield copies the current pending length, so its size stays unchanged. The
        // read value is also synced to the device side, while the mirror only gets a pending value
        // of the same length.
        int length = installedBitField.getRawPendingValue().getBitFieldData().length;
        installedBitField.updatePendingValue(ValueRawData.instantiateBitField(new byte[length]));
        installedBitField.setDeviceValueToMatchPendingValue();
        this.getInstalledBitFieldMirror().updatePendingValue(ValueRawData.instantiateBitField(new byte[length]));
        DeviceValue onlineBitField = this.getOnlineBitField();
        // The length is read again because the online bitfield may differ in size from the
        // installed one.
        int onlineLength = onlineBitField.getRawPendingValue().getBitFieldData().length;
        onlineBitField.updatePendingValue(ValueRawData.instantiateBitField(new byte[onlineLength]));
        onlineBitField.setDeviceValueToMatchPendingValue();
        this.getOnlineBitFieldMirror().updatePendingValue(ValueRawData.instantiateBitField(new byte[onlineLength]));
        // The counters follow the bitfield pattern: each read value is zeroed in both its pending
        // and device value, and each mirror only in its pending value.
        DeviceValue installedCounter = this.getInstalledCounter();
        installedCounter.updatePendingValue(ValueRawData.instantiateUnsigned16(0));
        installedCounter.setDeviceValueToMatchPendingValue();
        this.getInstalledCounterMirror().updatePendingValue(ValueRawData.instantiateUnsigned16(0));
        DeviceValue onlineCounter = this.getOnlineCounter();
        onlineCounter.updatePendingValue(ValueRawData.instantiateUnsigned16(0));
        onlineCounter.setDeviceValueToMatchPendingValue();
        this.getOnlineCounterMirror().updatePendingValue(ValueRawData.instantiateUnsigned16(0));
    }
}
