package io.realm;

import com.callenex.mytoollib.models.localdata.realm.cyrilin.NetworkInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_wirelessprojects_WirelessInstallationProjectRealmProxyInterface {
    RealmList<TransmitterInformation> realmGet$installedTorleFen();
    void realmSet$installedTorleFen(RealmList<TransmitterInformation> installedTorleFen);
    String realmGet$projectName();
    void realmSet$projectName(String projectName);
    String realmGet$uniqueId();
    void realmSet$uniqueId(String uniqueId);
    NetworkInformation realmGet$networkInfo();
    void realmSet$networkInfo(NetworkInformation networkInfo);
    String realmGet$wizardIdAssignMode();
    void realmSet$wizardIdAssignMode(String wizardIdAssignMode);
    String realmGet$transmitterNamePattern();
    void realmSet$transmitterNamePattern(String transmitterNamePattern);
    Date realmGet$creationDate();
    void realmSet$creationDate(Date creationDate);
    Date realmGet$modificationDate();
    void realmSet$modificationDate(Date modificationDate);
    Date realmGet$installationDate();
    void realmSet$installationDate(Date installationDate);
}
