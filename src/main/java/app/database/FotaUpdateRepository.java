package app.database;

import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingUpdatesContainer;

import io.realm.Realm;

import network.MacAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * All ongoing FOTA updates live inside one OngoingUpdatesContainer. init creates it when none
 * exists, and every other method throws LocalDatabaseException if it is missing.
 */
public class FotaUpdateRepository implements DbRepository {

    /**
     * A null first result is reported as LocalDatabaseException, so callers never receive a null
     * container.
     */
    private OngoingUpdatesContainer getContainer(Realm realm) throws LocalDatabaseException {
        OngoingUpdatesContainer container = realm.where(OngoingUpdatesContainer.class).findFirst();

        if (container == null) {
            throw new LocalDatabaseException("Could not find ongoing updates entry container!");
        }

        return container;
    }

    /**
     * Creates a new container, if none found
     */
    private void ensureContainer() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(OngoingUpdatesContainer.class).findAll().size() <= 0) {
            createContainer();
        }
        realm.close();
    }

    private void createContainer() {
        final OngoingUpdatesContainer container = new OngoingUpdatesContainer();

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    transactionRealm.insertOrUpdate(container);
                }
            });
        }
    }

    @Override
    public void init() {
        ensureContainer();
    }

    /**
     * Adds a transmitter information instance to a given FOTA update instance
     *
     * @param realm        The realm that defines the current transaction
     * @param fotaUpdate   The ongoing FOTA update usually taken out of the db
     * @param transmitter  The transmitter usually out of a profile
     */
    public void addTransmitter(Realm realm, final OngoingFotaUpdate fotaUpdate, final FotaTransmitterInformation transmitter) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                fotaUpdate.addTransmitter(transmitter);
                transactionRealm.insertOrUpdate(fotaUpdate);
            }
        });
    }

    /**
     * Fetches all ongoing FOTA updates
     *
     * @return A list of all ongoing FOTA updates or an empty list
     */
    public List getFotaUpdates(Realm realm) throws LocalDatabaseException {
        // Changing the returned list does not change the container's list, but the elements are
        // the same objects.
        List updates = new ArrayList();

        OngoingUpdatesContainer container = getContainer(realm);
        updates.addAll(container.getFotaUpdates());

        return updates;
    }

    /**
     * Fetches the primary active FOTA update in the database
     * @return Active FOTA update or null if none could be found
     */
    public OngoingFotaUpdate getActiveFotaUpdate(Realm realm) throws LocalDatabaseException {
        // The result is whatever the container reports as active, so it may be null.
        OngoingUpdatesContainer container = getContainer(realm);

        return container.getCurrentActiveFotaUpdate();
    }

    /**
     * Removes an ongoing FOTA update for a certain gateway from the local db
     * @param realm The realm to work in
     * @param mac The gateway MAC address for which the entries should be deleted
     */
    public void removeUpdatesForGateway(Realm realm, MacAddress mac) throws LocalDatabaseException {
        OngoingUpdatesContainer container = getContainer(realm);

        List<OngoingFotaUpdate> fotaUpdates = container.getFotaUpdates();

        // Ids are collected first and removed afterwards, because removing inside the loop would
        // change fotaUpdates while it is being iterated.
        List<String> toRemove = new ArrayList<>();

        for(OngoingFotaUpdate update : fotaUpdates) {
            if(update.getGatewayMac().equals(mac)) {
                toRemove.add(update.getUniqueId());
            }
        }

        // Each id is removed in a separate write, so a failure part-way keeps the removals already
        // done.
        for(String uniqueId : toRemove) {
            removeOngoingUpdate(realm, uniqueId);
        }
    }

    /**
     * Removes a stored ongoing FOTA update entry from the db
     * @param realm The realm to work in
     * @param uniqueId The unique id for which the entry should be deleted
     */
    public void removeOngoingUpdate(Realm realm, final String uniqueId) throws LocalDatabaseException {
        // The container is looked up before the transaction, so a missing container throws before
        // any write starts.
        final OngoingUpdatesContainer container = getContainer(realm);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                container.removeOngoingUpdate(uniqueId);
                transactionRealm.insertOrUpdate(container);
            }
        });
    }

    /**
     * Sets the given unique id as active
     * @param realm    The realm to work in
     * @param uniqueId The unique id of the FOTA update that should be set to active
     */
    public void setActiveUpdate(Realm realm, final String uniqueId) throws LocalDatabaseException {
        final OngoingUpdatesContainer container = getContainer(realm);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                container.setCurrentActiveUpdate(uniqueId);
                transactionRealm.insertOrUpdate(container);
            }
        });
    }

    /**
     * Inserts or overwrite an ongoing FOTA update
     *
     * @param realm  The realm to work in
     * @param update The new FOTA update entry
     */
    public void addOngoingUpdate(Realm realm, final OngoingFotaUpdate update) throws LocalDatabaseException {
        final OngoingUpdatesContainer container = getContainer(realm);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                container.addOngoingUpdate(update);
                transactionRealm.insertOrUpdate(container);
            }
        });
    }
}
