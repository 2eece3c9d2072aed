package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.nfcbulkinstallconfig.BulkInstallConfiguration:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_nfcbulkinstallconfig_BulkInstallConfigurationRealmProxyInterface {
    String realmGet$configComment();
    String realmGet$configJson();
    String realmGet$configLocation();
    String realmGet$configName();
    String realmGet$configPath();
    Boolean realmGet$copyCommunicationSettings();
    Boolean realmGet$copyLorawanSettings();
    Boolean realmGet$copyPayloadSettings();
    Boolean realmGet$copySerialSettings();
    Date realmGet$modificationDate();
    void realmSet$configComment(String value);
    void realmSet$configJson(String value);
    void realmSet$configLocation(String value);
    void realmSet$configName(String value);
    void realmSet$configPath(String value);
    void realmSet$copyCommunicationSettings(Boolean value);
    void realmSet$copyLorawanSettings(Boolean value);
    void realmSet$copyPayloadSettings(Boolean value);
    void realmSet$copySerialSettings(Boolean value);
    void realmSet$modificationDate(Date value);
}
