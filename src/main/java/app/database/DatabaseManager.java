/*
 * Sets up the app's Realm database and owns one instance of each repository built on it. The
 * constructor registers the default Realm configuration before creating any repository, so every
 * repository that calls Realm.getDefaultInstance() in its constructor or init already gets this
 * configuration. The getters hand out these shared repository instances, while getRealm opens a
 * fresh default Realm for the caller.
 */
package app.database;

import logging.Logger;

import com.callenex.mytoollib.logic.App;

import app.build.BuildType;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private DeviceTypeRepository deviceTypeRepository;
    private FirmwareRepository firmwareRepository;
    private BulkInstallRepository bulkInstallRepository;
    private WirelessProjectStore profileRepository;
    private FotaUpdateRepository fotaUpdateRepository;
    private MlbProfileRepository mlbProfileRepository;
    private TranslationStore versionRepository;
    private NotificationRepository notificationRepository;
    private DeviceHistoryLog deviceHistoryLog;

    /**
     * Raw list of the repositories that receive the init() call; the loop below casts it to
     * List<DbRepository>, so an entry of any other type would fail with ClassCastException there.
     */
    private List repositories = new ArrayList();

    public DatabaseManager() {
        initDatabase();
        initRepositories();
    }

    /**
     * Initialize the database configuration.
     */
    private void initDatabase() {
        // Initialize database
        Realm.init(App.getAppContext());

        // Schema version 11 is compared with the version stored in the file, and
        // LocalDataMigration is asked to upgrade older data.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .name("mytool.realm")
                .schemaVersion(11)
                .migration(new LocalDataMigration())
                .build();

        Realm.setDefaultConfiguration(configuration);

        // Outside of development builds, a database that needs a migration is deleted
        if (App.getInstance().getBuildType() != BuildType.DEVELOPMENT) {
            try {
                // Opening and closing an instance right away forces the schema check at startup,
                // so a migration problem shows up before any repository touches the database.
                Realm.getDefaultInstance().close();
            } catch (RealmMigrationNeededException ex) {
                Logger.logErrorWithMessage(ex, "Realm migration failed! Deleting Realm DB, so we can continue to use the app!");
                // Deleting with the same configuration removes the mytool.realm file, so the next
                // getDefaultInstance call starts with a fresh, empty database.
                Realm.deleteRealm(configuration);
            }
        }
    }

    /**
     * Initialize available repositories.
     */
    private void initRepositories() {
        deviceTypeRepository = new DeviceTypeRepository();
        repositories.add(deviceTypeRepository);
        profileRepository = new WirelessProjectStore();
        repositories.add(profileRepository);
        fotaUpdateRepository = new FotaUpdateRepository();
        repositories.add(fotaUpdateRepository);
        versionRepository = new TranslationStore();
        repositories.add(versionRepository);
        mlbProfileRepository = new MlbProfileRepository();
        repositories.add(mlbProfileRepository);
        bulkInstallRepository = new BulkInstallRepository();
        repositories.add(bulkInstallRepository);
        firmwareRepository = new FirmwareRepository();
        repositories.add(firmwareRepository);
        notificationRepository = new NotificationRepository();
        repositories.add(notificationRepository);
        // The history log is a file in the no-backup files directory and is not added to
        // repositories, so the init loop below never reaches it.
        deviceHistoryLog = new DeviceHistoryLog(new File(App.getAppContext().getNoBackupFilesDir(), "device_history.log"));

        // init runs in the order the repositories were added, and only after all of them exist.
        for (DbRepository repository : (List<DbRepository>) repositories) {
            repository.init();
        }
    }

    public DeviceTypeRepository getDeviceTypeRepository() {
        return deviceTypeRepository;
    }

    public FirmwareRepository getFirmwareRepository() {
        return firmwareRepository;
    }

    public BulkInstallRepository getBulkInstallRepository() {
        return bulkInstallRepository;
    }

    public MlbProfileRepository getMlbProfileRepository() {
        return mlbProfileRepository;
    }

    public NotificationRepository getNotificationRepository() {
        return notificationRepository;
    }

    public FotaUpdateRepository getFotaUpdateRepository() {
        return fotaUpdateRepository;
    }

    /**
     * Each call opens a new reference-counted instance, which the caller must close.
     */
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public TranslationStore getVersionRepository() {
        return versionRepository;
    }

    public WirelessProjectStore getProfileRepository() {
        return profileRepository;
    }

    public DeviceHistoryLog getDeviceHistoryLog() {
        return deviceHistoryLog;
    }
}
