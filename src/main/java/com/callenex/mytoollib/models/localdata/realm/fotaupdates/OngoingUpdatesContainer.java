/*
 * Keeps every ongoing FOTA update in one Realm list and marks which one is active by storing that
 * update's uniqueId. getCurrentActiveFotaUpdate resolves the id with a linear search, so the
 * active marker and the list are linked only by string equality. getFotaUpdates returns a detached
 * ArrayList copy, while addOngoingUpdate and removeOngoingUpdate change the stored list directly.
 */
package com.callenex.mytoollib.models.localdata.realm.fotaupdates;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_fotaupdates_OngoingUpdatesContainerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OngoingUpdatesContainer extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_fotaupdates_OngoingUpdatesContainerRealmProxyInterface {
    private RealmList<OngoingFotaUpdate> ongoingFotaUpdates;
    /**
     * Holds an id rather than a reference. Null means no update is active.
     */
    private String currentActiveFotaUpdateId;


    /**
     * Starts with an empty list and no active update. Both are set even for a plain, unmanaged
     * instance.
     */
    public OngoingUpdatesContainer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$ongoingFotaUpdates(new RealmList<>());
        realmSet$currentActiveFotaUpdateId(null);
    }

    /**
     * Appends without checking whether an update with the same uniqueId already exists.
     */
    public void addOngoingUpdate(OngoingFotaUpdate ongoingFotaUpdate) {
        realmGet$ongoingFotaUpdates().add(ongoingFotaUpdate);
    }

    /**
     * Returns null when no id is set or when no stored update has that id. With duplicate ids, the
     * first match in list order wins. Every stored update needs a non-null uniqueId, otherwise the
     * equals call throws NullPointerException.
     */
    public OngoingFotaUpdate getCurrentActiveFotaUpdate() {
        if (realmGet$currentActiveFotaUpdateId() == null) {
            return null;
        } else {
            for (OngoingFotaUpdate u : realmGet$ongoingFotaUpdates()) {
                if (u.getUniqueId().equals(realmGet$currentActiveFotaUpdateId())) {
                    return u;
                }
            }
        }
        return null;
    }

    public String getCurrentActiveFotaUpdateId() {
        return realmGet$currentActiveFotaUpdateId();
    }

    /**
     * Copies the updates into a new ArrayList, so adding to or removing from the result leaves the
     * stored list unchanged. The elements are the same objects.
     */
    public List<OngoingFotaUpdate> getFotaUpdates() {
        List<OngoingFotaUpdate> updates = new ArrayList<>();
        updates.addAll(realmGet$ongoingFotaUpdates());
        return updates;
    }

    /**
     * Removes only the first update whose id equals the argument, and does nothing when none
     * matches. It leaves currentActiveFotaUpdateId unchanged, so removing the active update makes
     * getCurrentActiveFotaUpdate return null afterwards.
     */
    public void removeOngoingUpdate(String id) {
        Iterator<OngoingFotaUpdate> iterator = realmGet$ongoingFotaUpdates().iterator();
        while (iterator.hasNext()) {
            OngoingFotaUpdate ou = iterator.next();
            if (ou.getUniqueId().equals(id)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Accepts any id, including null or one not in the list, without checking it against the
     * stored updates.
     */
    public void setCurrentActiveUpdate(String activeUpdateId) {
        realmSet$currentActiveFotaUpdateId(activeUpdateId);
    }

    @Override
    public String realmGet$currentActiveFotaUpdateId() {
        return currentActiveFotaUpdateId;
    }

    @Override
    public RealmList<OngoingFotaUpdate> realmGet$ongoingFotaUpdates() {
        return ongoingFotaUpdates;
    }

    @Override
    public void realmSet$currentActiveFotaUpdateId(String currentActiveFotaUpdateId) {
        this.currentActiveFotaUpdateId = currentActiveFotaUpdateId;
    }

    @Override
    public void realmSet$ongoingFotaUpdates(RealmList<OngoingFotaUpdate> ongoingFotaUpdates) {
        this.ongoingFotaUpdates = ongoingFotaUpdates;
    }
}
