/*
 * Reads and changes the stored wireless installation projects, which hang off a single container
 * object. The constructor opens a default Realm for the instance, and init uses it once to create
 * the container if none exists, closing it on both branches. Every other public method works on a
 * Realm passed in by the caller: lookups go through getProjectContainer, and each change runs in a
 * synchronous write transaction that applies the change and then writes the object back with
 * insertOrUpdate. Methods that need the container throw LocalDatabaseException when none has been
 * stored.
 */
package app.database;

import network.MacAddress;

import app.util.bits.UInt8;

import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.TransmitterWizardIdAssignMode;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessProjectContainer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class WirelessProjectStore implements DbRepository {

    /**
     * Used only by init; ensureProjectContainer closes it on both branches, and no other method
     * reads it.
     */
    private Realm realm;

    public WirelessProjectStore() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void init() {
        ensureProjectContainer();
    }

    /**
     * Takes the first container found, so only one is expected; an empty table raises
     * LocalDatabaseException instead of returning null.
     */
    private WirelessProjectContainer getProjectContainer(Realm realm) throws LocalDatabaseException {
        WirelessProjectContainer projectContainer = realm.where(WirelessProjectContainer.class)
            .findFirst();

        if (projectContainer == null)
            throw new LocalDatabaseException("Could not find a wireless project container!");

        return projectContainer;
    }

    private void ensureProjectContainer() {
        RealmResults<WirelessProjectContainer> projectContainers = realm.where(WirelessProjectContainer.class)
            .findAll();

        // A count of zero means no container has been stored yet. createProjectContainer closes
        // the field itself, so only the other branch closes it here.
        if (projectContainers.size() <= 0) {
            createProjectContainer();
        } else {
            realm.close();
        }
    }

    private void createProjectContainer() {
        // A new empty container written in one transaction; the close in finally runs even if the
        // insert throws.
        final WirelessProjectContainer container = new WirelessProjectContainer();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(container);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void updateTransmitterNamingPattern(Realm realm,
                                               final WirelessInstallationProject project,
                                               final String pattern) {

        // Realm only allows changes to managed objects inside a write transaction, so the setter
        // runs in execute; executeTransaction cancels the write if the body throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                project.setTransmitterNamingPattern(pattern);
                realm.insertOrUpdate(project);
            }
        });
    }

    public void updateWizardIdAssignMode(Realm realm,
                                         final WirelessInstallationProject project,
                                         final TransmitterWizardIdAssignMode mode) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                project.setWizardIdAssignMode(mode);
                realm.insertOrUpdate(project);
            }
        });
    }

    /**
     * The container is fetched before the transaction opens, so a missing container throws
     * LocalDatabaseException with nothing written.
     */
    public void removeProject(Realm realm, String uniqueId) throws LocalDatabaseException {
        final WirelessProjectContainer projectContainer = getProjectContainer(realm);

        final String projectUniqueId = uniqueId;

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                projectContainer.removeProject(projectUniqueId);
                realm.insertOrUpdate(projectContainer);
            }
        });
    }

    public List<WirelessInstallationProject> getProjects(Realm realm) throws LocalDatabaseException {
        WirelessProjectContainer projectContainer = getProjectContainer(realm);

        // A new ArrayList, so callers can add or remove entries without changing the container's
        // own list; the elements are the same project objects.
        List<WirelessInstallationProject> result = new ArrayList<>();

        result.addAll(projectContainer.getProjects());

        return result;
    }

    public WirelessInstallationProject findProjectByGatewayMac(Realm realm,
                                                               MacAddress mac) throws LocalDatabaseException {
        List<WirelessInstallationProject> wp = getProjectContainer(realm).getProjects();

        // Linear scan that returns the first project whose gateway MAC matches, or null when none
        // match; each project must have network info.
        for (WirelessInstallationProject project : wp) {
            if (project.getNetworkInfo().getGatewayMAC().equals(mac))
                return project;
        }

        return null;
    }

    public WirelessInstallationProject findProjectByTransmitterMac(Realm realm,
                                                                   MacAddress mac) throws LocalDatabaseException {
        List<WirelessInstallationProject> projects = getProjectContainer(realm).getProjects();

        // Scans every installed transmitter of every project and returns the first project that
        // holds the MAC, or null.
        for (WirelessInstallationProject project : projects) {
            for (TransmitterInformation transmitter : project.getInstalledTransmitters()) {
                if (transmitter.getMac().equals(mac))
                    return project;
            }
        }

        return null;
    }

    public WirelessInstallationProject getCurrentActiveProject(Realm realm) throws LocalDatabaseException {
        return getProjectContainer(realm).getCurrentActiveProject();
    }

    public void removeTransmitter(Realm realm, final WirelessInstallationProject project,
                                  final TransmitterInformation transmitter) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                project.removeTransmitter(transmitter);
                realm.insertOrUpdate(project);
            }
        });
    }

    public void removeTransmitterWithId(Realm realm, final WirelessInstallationProject project, UInt8 transmitterId) {
        // The id is resolved before any transaction starts. When nothing matches, a
        // RuntimeException is thrown and nothing is written, whereas removeTransmitter passes its
        // object to the project as given.
        final TransmitterInformation transmitter = project.getTransmitterWithId(transmitterId);

        if (transmitter != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    project.removeTransmitter(transmitter);
                    realm.insertOrUpdate(project);
                }
            });
        } else {
            throw new RuntimeException("No transmitter to remove with the given ID!");
        }

    }

    public void setCurrentActiveProject(Realm realm,
                                        final String currentActiveProjectUniqueId) throws LocalDatabaseException {

        // The container is fetched outside the transaction and changed inside it, which works
        // because both use the same caller Realm.
        WirelessProjectContainer projectContainer = getProjectContainer(realm);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                projectContainer.setCurrentActiveProject(currentActiveProjectUniqueId);
                realm.insertOrUpdate(projectContainer);
            }
        });
    }

    public void addProject(Realm realm, WirelessInstallationProject project) throws LocalDatabaseException {
        final WirelessProjectContainer projectContainer = getProjectContainer(realm);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                projectContainer.addProject(project);
                realm.insertOrUpdate(projectContainer);
            }
        });
    }

    public void addTransmitter(Realm realm, final WirelessInstallationProject project,
                               final TransmitterInformation transmitter) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                project.addTransmitter(transmitter);
                realm.insertOrUpdate(project);
            }
        });
    }

}
