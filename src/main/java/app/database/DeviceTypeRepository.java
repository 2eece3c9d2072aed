/*
 * Keeps the device variants received from the backend under a single DeviceTypeContainer object
 * and reads released device versions back out of it. saveDeviceVariants opens a transaction,
 * fetches or creates the container, clears its variant list and refills it from the reply.
 * getDynamicDeviceVersions needs the container to exist, walks every variant and version, and
 * converts each released version whose variant is known; without a container it logs and returns
 * an empty list.
 */
package app.database;

import logging.Logger;

import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceTypeContainer;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceVariant;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceVersion;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVariantEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionListReplyObject;

import io.realm.Realm;
import io.realm.exceptions.RealmException;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class DeviceTypeRepository implements DbRepository {

    /**
     * Returns the first stored container, creating one when none exists; createObject needs an
     * open write transaction, so this is only called inside saveDeviceVariants' transaction. Any
     * further containers are ignored.
     */
    private DeviceTypeContainer getContainer(Realm realm) {
        RealmResults<DeviceTypeContainer> container = realm.where(DeviceTypeContainer.class).findAll();

        DeviceTypeContainer deviceTypeContainer;
        if (container.size() <= 0) {
            deviceTypeContainer = realm.createObject(DeviceTypeContainer.class);
        } else {
            deviceTypeContainer = container.first();
        }

        return deviceTypeContainer;
    }

    /**
     * Read-only counterpart of getContainer: it never creates anything and throws
     * LocalDatabaseException on an empty table, so it can run outside a transaction.
     */
    private DeviceTypeContainer requireContainer(Realm realm) throws LocalDatabaseException {
        RealmResults<DeviceTypeContainer> container = realm.where(DeviceTypeContainer.class).findAll();

        if (container.isEmpty()) {
            throw new LocalDatabaseException("Could not find a device type container!");
        } else {
            // We have established that it is not empty...
            return container.first();
        }
    }

    private void ensureContainerExists() {
        Realm realm = Realm.getDefaultInstance();

        try {
            // A container is created only when this query throws RealmException; an empty result
            // takes no action here, and the container then first appears when saveDeviceVariants
            // calls getContainer.
            realm.where(DeviceTypeContainer.class).findAll();
        } catch (RealmException ex) {
            realm.executeTransaction(DeviceTypeRepository::createContainer);
        } finally {
            // Closes this instance on every path, including after the transaction in the catch
            // block.
            realm.close();
        }
    }

    private static void createContainer(Realm transactionRealm) {
        transactionRealm.createObject(DeviceTypeContainer.class);
    }

    @Override
    public void init() {
        ensureContainerExists();
    }

    /**
     * @return all released device versions of the known device variants
     */
    public List getDynamicDeviceVersions() {
        try (Realm realm = Realm.getDefaultInstance()) {
            List devices = new ArrayList();

            ListIterator<DeviceVariant> iterator = requireContainer(realm).getDeviceTypeIterator();
            while (iterator.hasNext()) {
                DeviceVariant variant = iterator.next();

                for (DeviceVersion version : variant.getVersions()) {
                    // Only released versions are included
                    if (!version.isReleased()) {
                        continue;
                    }

                    // This check sits inside the version loop, so a variant without a
                    // CallenexDeviceVariant logs once per released version.
                    CallenexDeviceVariant deviceVariant = variant.getVariant();
                    if (deviceVariant == null) {
                        Logger.logMessage("Unknown device variant encountered when parsing dynamic device versions! Skipping...");
                        continue;
                    }

                    devices.add(version.getDynamicCallenexDeviceVersion(deviceVariant));
                }
            }

            return devices;
        } catch (LocalDatabaseException ex) {
            Logger.logError(ex);
            // A missing container yields an empty list, the same result callers get from a
            // database with no released versions.
            return new ArrayList();
        }
    }

    /**
     * Save the device types received from the myTool backend in our local database.
     *
     * @param reply the DTO representing the received device type list.
     */
    public void saveDeviceVariants(final DeviceVersionListReplyObject reply) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // If execute throws, executeTransaction cancels the transaction and rethrows, so a
            // failed refill leaves the previous variant list in place instead of an emptied one.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    DeviceTypeContainer deviceTypeContainer = getContainer(transactionRealm);

                    fillContainer(deviceTypeContainer);

                    transactionRealm.insertOrUpdate(deviceTypeContainer);
                }

                private void fillContainer(DeviceTypeContainer deviceTypeContainer) {
                    // Clearing first makes each reply replace the stored variants rather than add
                    // to them; a stored list of five variants and a reply of three leaves three.
                    deviceTypeContainer.clearVariantList();

                    for (DeviceVariantEntry entry : reply.getDeviceVariantList()) {
                        deviceTypeContainer.addDeviceVariant(realm, entry);
                    }
                }
            });
        }
    }
}
