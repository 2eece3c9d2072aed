package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_wirelessprojects_TransmitterInformationRealmProxyInterface {
    Long realmGet$MAC_address();
    void realmSet$MAC_address(Long MAC_address);
    String realmGet$name();
    void realmSet$name(String name);
    Integer realmGet$transmitterId();
    void realmSet$transmitterId(Integer transmitterId);
    String realmGet$transmitterIdTypeEnumDescription();
    void realmSet$transmitterIdTypeEnumDescription(String transmitterIdTypeEnumDescription);
}
