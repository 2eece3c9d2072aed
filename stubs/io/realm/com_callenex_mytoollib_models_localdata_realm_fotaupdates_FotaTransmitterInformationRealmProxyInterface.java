package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_fotaupdates_FotaTransmitterInformationRealmProxyInterface {
    String realmGet$name();
    Long realmGet$originalFirmwareId();
    Long realmGet$originalFirmwareVersion();
    Integer realmGet$transmitterId();
    String realmGet$transmitterMac();
    void realmSet$name(String name);
    void realmSet$originalFirmwareId(Long originalFirmwareId);
    void realmSet$originalFirmwareVersion(Long originalFirmwareVersion);
    void realmSet$transmitterId(Integer transmitterId);
    void realmSet$transmitterMac(String transmitterMac);
}
