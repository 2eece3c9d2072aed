package app.database;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem;

import devices.DeviceType;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

/**
 * Caches firmware per device major and unit type, each entry with an expiry date. Every lookup and
 * save first purges expired entries.
 */
public class FirmwareRepository implements DbRepository {

    /**
     * The find methods return objects bound to this long-lived instance. The purge and the save
     * use their own short-lived instances.
     */
    private final Realm realm;

    public FirmwareRepository() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void init() {
    }

    /**
     * Deletes all expired firmware from the local database
     */
    public void deleteExpiredFirmware() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<FirmwareItem> items = realm
                    .where(FirmwareItem.class)
                    .lessThan("expiresAt", new Date())
                    .findAll();

            for (FirmwareItem item : items) {
                realm.beginTransaction();
                item.deleteFromRealm();
                realm.commitTransaction();
            }
        }
    }

    /**
     * Fetches firmware from the local database
     *
     * @param deviceType   Device type for which the firmware was requested
     * @param firmwareType The firmware type the device is searching for
     * @param version      The currently POSSIBLE lowest firmware version
     * @return The result item or null, if no matching firmware found in the local DB
     */
    public FirmwareItem findFirmware(DeviceType deviceType, long firmwareType, long version) {
        // Purging first means only entries that have not yet expired can match.
        deleteExpiredFirmware();

        // Of the matching entries, the one with the highest firmwareVersion comes first, because
        // of Sort.DESCENDING.
        FirmwareItem result = realm
                .where(FirmwareItem.class)
                .equalTo("deviceMajor", deviceType.getMajor().getValue()).and()
                .equalTo("unitType", firmwareType).and()
                .greaterThan("firmwareVersion", version).and()
                .greaterThanOrEqualTo("expiresAt", new Date())
                .sort("firmwareVersion", Sort.DESCENDING)
                .findFirst();

        return result;
    }

    /**
     * Fetches the newest firmware with the given download URL from the local database
     *
     * @param downloadUrl The download URL of the firmware
     * @return The found item or null
     */
    public FirmwareItem findFirmwareByDownloadUrl(String downloadUrl) {
        deleteExpiredFirmware();

        return realm
                .where(FirmwareItem.class)
                .equalTo("downloadUrl", downloadUrl)
                .greaterThanOrEqualTo("expiresAt", new Date())
                .sort("firmwareVersion", Sort.DESCENDING)
                .findFirst();
    }

    /**
     * Saves a firmware to the local database and deletes all expired ones
     *
     * @param firmwareUpdateRequirement the received and converted firmware update requirement
     * @return the expiry date of the stored firmware
     */
    public Date saveFirmwareRequirement(FirmwareUpdateRequirement firmwareUpdateRequirement) {
        // Entries are keyed by deviceMajor and unitType only. Saving a new version overwrites the
        // highest-version entry for that pair instead of adding another.
        deleteExpiredFirmware();

        try (Realm realm = Realm.getDefaultInstance()) {
            String originalName = firmwareUpdateRequirement.getNewFirmwareDetails().getOriginalName();
            String downloadUrl = firmwareUpdateRequirement.getNewFirmwareDetails().getDownloadURL();
            byte[] firmwareBytes = firmwareUpdateRequirement.getFirmwareFile().getFirmwareBytes();
            // The stored size comes from the bytes actually held, not from the reported firmware
            // details.
            long fileSize = firmwareBytes.length;
            long firmwareType = firmwareUpdateRequirement.getNewFirmwareDetails().getUnitType().longValue();
            long firmwareVersion = firmwareUpdateRequirement.getNewFirmwareDetails().getFirmwareVersion().longValue();
            // Only a compatibility value of exactly 1 counts as compatible; 0, 2 or any other
            // number gives false.
            boolean compatibleWithMyTool = firmwareUpdateRequirement.getNewFirmwareDetails().getMyToolCompatibility().intValue() == 1;
            // Only the first device type is used. An empty list throws IndexOutOfBoundsException
            // before anything is written.
            DeviceType deviceType = firmwareUpdateRequirement.getDeviceTypesFor().get(0);
            long deviceMajor = deviceType.getMajor().getValue();

            FirmwareItem entry;

            realm.beginTransaction();

            entry = realm
                    .where(FirmwareItem.class)
                    .equalTo("deviceMajor", deviceMajor).and()
                    .equalTo("unitType", firmwareType).sort("firmwareVersion", Sort.DESCENDING).findFirst();

            if (entry == null) {
                entry = new FirmwareItem(deviceType, originalName, downloadUrl, firmwareBytes, fileSize, firmwareType, firmwareVersion, compatibleWithMyTool);
            } else {
                entry.setOriginalName(originalName);
                entry.setDownloadUrl(downloadUrl);
                entry.setFirmwareBytes(firmwareBytes);
                entry.setFirmwareVersion(firmwareVersion);
                entry.setSize(fileSize);
                entry.setUnitType(firmwareType);
                entry.setMyToolCompatible(compatibleWithMyTool);
                entry.updateDates();
            }

            realm.insertOrUpdate(entry);
            realm.commitTransaction();
            // Returns the expiry set either by the FirmwareItem constructor or by updateDates.
            return entry.getExpiresAt();

        }
    }
}
