package io.realm;


/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceVersion:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_devicetypes_DeviceVersionRealmProxyInterface {
    String realmGet$databaseId();
    Long realmGet$firmwareVersionRequirement();
    RealmList<String> realmGet$modbusMapIds();
    String realmGet$name();
    Boolean realmGet$released();
    RealmList<String> realmGet$translationIds();
    void realmSet$databaseId(String value);
    void realmSet$firmwareVersionRequirement(Long value);
    void realmSet$modbusMapIds(RealmList<String> value);
    void realmSet$name(String value);
    void realmSet$released(Boolean value);
    void realmSet$translationIds(RealmList<String> value);
}
