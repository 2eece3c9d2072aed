package io.realm;

import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceTypeId;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceVersion;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.FirmwareId;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceVariant:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceVariantRealmProxyInterface {
    String realmGet$databaseId();
    String realmGet$name();
    FirmwareId realmGet$primary_firmware_id();
    DeviceTypeId realmGet$typeId();
    String realmGet$variantKey();
    RealmList<DeviceVersion> realmGet$versions();
    void realmSet$databaseId(String value);
    void realmSet$name(String value);
    void realmSet$primary_firmware_id(FirmwareId value);
    void realmSet$typeId(DeviceTypeId value);
    void realmSet$variantKey(String value);
    void realmSet$versions(RealmList<DeviceVersion> value);
}
