package io.realm;

import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessProjectContainer:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_wirelessprojects_WirelessProjectContainerRealmProxyInterface {
    RealmList<WirelessInstallationProject> realmGet$cyriLin();
    void realmSet$cyriLin(RealmList<WirelessInstallationProject> cyriLin);
    String realmGet$currentActiveProjectId();
    void realmSet$currentActiveProjectId(String currentActiveProjectId);
}
