/*
 * Records a pending remote firmware update for the connected gateway in the local Realm database.
 * saveRemoteUpdate builds an OngoingFotaUpdate from the device name, a fresh random GUID, the
 * gateway MAC and the new firmware's unit type and version. It then attaches the applicable
 * transmitters through recordTransmitters and replaces any updates stored earlier for that gateway
 * with the new one. The gateway MAC comes from the connected Bluetooth device when there is one,
 * and otherwise from the MAC value in the device description.
 */
package device.firmware;

import app.config.save.DeviceValueRegistry;

import app.database.FotaUpdateRepository;

import android.bluetooth.BluetoothDevice;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;

import app.device.util.DeviceDataUtils;
import app.util.bits.UInt32;
import app.util.bits.UInt48;
import network.MacAddress;

import io.realm.Realm;

import java.util.UUID;

public class RemoteFirmwareUpdater {

    private CallenexDeviceDescription deviceDescription;

    public RemoteFirmwareUpdater(CallenexDeviceDescription rdd) {
        deviceDescription = rdd;
    }

    //stores the applicable transmitters of the connected gateway for an ongoing update
    private void recordTransmitters(Realm realm, OngoingFotaUpdate updateData, RemoteFirmwareUpdateRequirement requirement) throws NotAssociatedWithDeviceException {
        // Transmitter values are read from the description of the current connection, not from the
        // deviceDescription given to the constructor.
        DeviceValueRegistry registry = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore();
        FotaUpdateRepository repository = App.getInstance().getDatabaseManager().getFotaUpdateRepository();
        TransmitterValueReader valueReader = new TransmitterValueReader(registry);

        FirmwareData[] firmwares = valueReader.getTransmitterFirmwareData();
        MacAddress[] gatewayMacs = valueReader.getGatewayTransmitterMacs();
        String[] gatewayNames = valueReader.getTransmitterNames();

        // Each position up to MAX_WIRELESS_TRANSMITTER_COUNT is visited, and the firmware, MAC and
        // name arrays are all indexed by that same position.
        for (int i=0;i<CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT;i++) {
            FirmwareData firmwareData = firmwares[i];
            // A position with no firmware data is skipped even when its applicable bit is set.
            if (firmwareData == null) {
                    continue;
            }
            // Bit i of the requirement's bit field decides whether position i takes part in this
            // update.
            if (requirement.getApplicableTransmittersBitField().getBitFlag(i)) {
                String name = gatewayNames[i];
                MacAddress mac = gatewayMacs[i];
                // Slots are 1-based, so position 0 is stored as slot 1 and position 5 as slot 6.
                Integer slot = 1+i;

                UInt32 id = firmwareData.getId();
                UInt32 version = firmwareData.getVersion();

                FotaTransmitterInformation transmitterInformation = new FotaTransmitterInformation(name, slot, mac, id, version);
                repository.addTransmitter(realm, updateData, transmitterInformation);
            }
        }
    }

    public void saveRemoteUpdate(Realm realm, RemoteFirmwareUpdateRequirement requirement) throws LocalDatabaseException {
            // The name comes from the value's pending data instance rather than its raw value.
            String name = getDeviceNameValue().getPendingDataInstance().getCurrentData().getStringData();
            // Each save gets a new random GUID, so saving twice yields two distinct update
            // records.
            String requestGuid = UUID.randomUUID().toString();
            MacAddress gatewayMac = getGatewayMac();
            try {
                OngoingFotaUpdate updateData = new OngoingFotaUpdate(
                        requestGuid,
                        name,
                        gatewayMac,
                        requirement.getNewFirmwareDetails().getUnitType(),
                        requirement.getNewFirmwareDetails().getFirmwareVersion());

                // Transmitters are attached first. Only then are older updates for this gateway
                // removed and the new one added, all through the same Realm passed in.
                recordTransmitters(realm, updateData, requirement);
                FotaUpdateRepository repository = App.getInstance().getDatabaseManager().getFotaUpdateRepository();
                repository.removeUpdatesForGateway(realm, gatewayMac);
                repository.addOngoingUpdate(realm, updateData);
            } catch (NotAssociatedWithDeviceException e) {
                throw new RuntimeException("Not connected with a device, cannot parse wireless details!");
            }

    }

    public MacAddress getGatewayMac() {
        return new MacAddress(getDeviceId());
    }

    public UInt48 getDeviceId() {
        BluetoothDevice device = App.getInstance().getBluetoothConnectionManager().getConnectedDevice();
        if (device != null) {
            // The colons are removed from the address, leaving 12 hex digits. These become 6 bytes
            // read most significant first.
            return UInt48.fromBytesBigEndian(DeviceDataUtils.hexToBytes(device.getAddress().replace(":", "")));
        }

        // Without a Bluetooth connection, the stored MAC value's numeric data is cast straight to
        // UInt48.
        return (UInt48)getMacAddressValue().getRawDeviceValue().getNumericData();
    }

    public DeviceValue getMacAddressValue() {
        return deviceDescription
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.MAC_ADDRESS_BLUETOOTH,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));
    }

    public DeviceValue getDeviceNameValue() { return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(new
            ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING,
            ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER))); }


}
