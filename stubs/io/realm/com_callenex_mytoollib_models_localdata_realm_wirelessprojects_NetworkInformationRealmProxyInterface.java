package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.cyrilin.NetworkInformation:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_wirelessprojects_NetworkInformationRealmProxyInterface {
    String realmGet$networkName();
    void realmSet$networkName(String networkName);
    Long realmGet$networkId();
    void realmSet$networkId(Long networkId);
    byte[] realmGet$networkEncryptionKey();
    void realmSet$networkEncryptionKey(byte[] networkEncryptionKey);
    Long realmGet$wirelessBaseUnitMac();
    void realmSet$wirelessBaseUnitMac(Long wirelessBaseUnitMac);
}
