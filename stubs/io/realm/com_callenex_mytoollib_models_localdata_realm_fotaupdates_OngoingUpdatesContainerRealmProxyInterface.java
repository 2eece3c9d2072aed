package io.realm;

import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingUpdatesContainer:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_fotaupdates_OngoingUpdatesContainerRealmProxyInterface {
    String realmGet$currentActiveFotaUpdateId();
    RealmList<OngoingFotaUpdate> realmGet$ongoingFotaUpdates();
    void realmSet$currentActiveFotaUpdateId(String currentActiveFotaUpdateId);
    void realmSet$ongoingFotaUpdates(RealmList<OngoingFotaUpdate> ongoingFotaUpdates);
}
