package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.devicetypes.FirmwareId:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_devicetypes_FirmwareIdRealmProxyInterface {
    int realmGet$major_version();
    int realmGet$minor_version();
    void realmSet$major_version(int value);
    void realmSet$minor_version(int value);
}
