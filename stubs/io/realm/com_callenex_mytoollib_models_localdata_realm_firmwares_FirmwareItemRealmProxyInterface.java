package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_firmwares_FirmwareItemRealmProxyInterface {
    long realmGet$deviceMajor();
    long realmGet$deviceMinor();
    long realmGet$deviceType();
    String realmGet$downloadUrl();
    Date realmGet$downloadedAt();
    Date realmGet$expiresAt();
    byte[] realmGet$firmwareBytes();
    long realmGet$firmwareVersion();
    boolean realmGet$myToolCompatibility();
    String realmGet$originalName();
    long realmGet$size();
    long realmGet$unitType();
    void realmSet$deviceMajor(long deviceMajor);
    void realmSet$deviceMinor(long deviceMinor);
    void realmSet$deviceType(long deviceType);
    void realmSet$downloadUrl(String downloadUrl);
    void realmSet$downloadedAt(Date downloadedAt);
    void realmSet$expiresAt(Date expiresAt);
    void realmSet$firmwareBytes(byte[] firmwareBytes);
    void realmSet$firmwareVersion(long firmwareVersion);
    void realmSet$myToolCompatibility(boolean myToolCompatibility);
    void realmSet$originalName(String originalName);
    void realmSet$size(long size);
    void realmSet$unitType(long unitType);
}
