package app.database;

import com.callenex.mytoollib.models.localdata.realm.nfcbulkinstallconfig.BulkInstallConfiguration;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Holds at most one BulkInstallConfiguration, as long as all writes go through setConfiguration.
 */
public class BulkInstallRepository implements DbRepository {
    private Realm realm;

    public BulkInstallRepository() {
        realm = Realm.getDefaultInstance();
        realm.close();
    }

    @Override
    public void init() {
    }

    /**
     * Completely deletes all stored configurations
     */
    public void deleteAllConfigurations() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<BulkInstallConfiguration> items = realm
                    .where(BulkInstallConfiguration.class)
                    .findAll();

            for (BulkInstallConfiguration item : items) {
                realm.beginTransaction();
                item.deleteFromRealm();
                realm.commitTransaction();
            }
        }
    }

    /**
     * Returns the stored configuration
     *
     * @param realm The realm to operate with
     * @return null if nothing was found, otherwise the found entry (if one)
     */
    public BulkInstallConfiguration getConfiguration(Realm realm) {
        // The returned object belongs to the caller's realm and is usable only while that realm
        // stays open.
        return realm
                .where(BulkInstallConfiguration.class)
                .findFirst();
    }

    /**
     * Replaces any stored configuration with the given one
     *
     * @param configuration the configuration to store
     */
    public void setConfiguration(BulkInstallConfiguration configuration) {
        // Deleting and adding happen in separate writes, so between them no configuration is
        // stored.
        try (Realm realm = Realm.getDefaultInstance()) {
            // This only tests whether any entry exists; deleteAllConfigurations then removes all
            // of them.
            BulkInstallConfiguration oldConfig = realm.where(BulkInstallConfiguration.class).findFirst();
            if (oldConfig != null)
                deleteAllConfigurations();
            realm.executeTransaction(transactionRealm -> addConfiguration(configuration, transactionRealm));
        }

    }

    /**
     * Adds the configuration to the database
     *
     * @param configuration The configuration
     * @param realm         The transaction realm
     */
    private static void addConfiguration(BulkInstallConfiguration configuration, Realm realm) {
        realm.insert(configuration);
    }
}
