package io.realm;

import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceVariant;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceTypeContainer:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceTypeContainerRealmProxyInterface {
    RealmList<DeviceVariant> realmGet$knownDeviceTypes();
    void realmSet$knownDeviceTypes(RealmList<DeviceVariant> value);
}
