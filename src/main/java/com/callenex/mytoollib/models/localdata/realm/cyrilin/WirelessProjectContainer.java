/*
 * Keeps the list of stored installation projects in a single Realm object, together with the
 * uniqueId of the project that is currently active. The active project is not stored as a link.
 * Each getCurrentActiveProject call finds it by scanning the list for a matching id. Adding,
 * removing and setting the active id happen independently, so callers must keep the id and the
 * list in step.
 */
package com.callenex.mytoollib.models.localdata.realm.cyrilin;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_wirelessprojects_WirelessProjectContainerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the wireless installation projects and the id of the currently active one.
 */
public class WirelessProjectContainer extends RealmObject
        implements com_callenex_mytoollib_models_localdata_realm_wirelessprojects_WirelessProjectContainerRealmProxyInterface {
    private RealmList<WirelessInstallationProject> cyriLin;
    private String currentActiveProjectId;

    public WirelessProjectContainer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$cyriLin(new RealmList<WirelessInstallationProject>());
        // At first no project is active, so getCurrentActiveProject returns null until
        // setCurrentActiveProject is called.
        this.realmSet$currentActiveProjectId(null);
    }

    public void addProject(WirelessInstallationProject project) {
        // There is no check for an existing project with the same uniqueId.
        this.realmGet$cyriLin().add(project);
    }

    public WirelessInstallationProject getCurrentActiveProject() {
        if (this.realmGet$currentActiveProjectId() == null) {
            return null;
        }

        // The scan returns the first project whose id matches. It returns null when the active id
        // names no listed project, for example after removeProject has removed that project.
        for (WirelessInstallationProject t3Project : this.realmGet$cyriLin()) {
            if (t3Project.getUniqueId().equals(this.realmGet$currentActiveProjectId())) {
                return t3Project;
            }
        }

        return null;
    }

    public String getCurrentActiveProjectId() {
        return realmGet$currentActiveProjectId();
    }

    public List<WirelessInstallationProject> getProjects() {
        List<WirelessInstallationProject> projectsContent = new ArrayList<>();
        // This returns a copy, so the stored list changes only through addProject and
        // removeProject.
        projectsContent.addAll(this.realmGet$cyriLin());

        return projectsContent;
    }

    public void removeProject(String uniqueProjectId) {
        Iterator<WirelessInstallationProject> projectsIterator = this.realmGet$cyriLin().iterator();
        while (projectsIterator.hasNext()) {
            WirelessInstallationProject project = projectsIterator.next();
            // Only the first matching project is removed through the iterator, and then the method
            // returns. currentActiveProjectId is left unchanged even when it named the removed
            // project.
            if (project.getUniqueId().equals(uniqueProjectId)) {
                projectsIterator.remove();
                return;
            }
        }
    }

    public void setCurrentActiveProject(String currentActiveProjectId) {
        // The id is not checked against the list. An unknown id makes getCurrentActiveProject
        // return null.
        this.realmSet$currentActiveProjectId(currentActiveProjectId);
    }

    //region Realm Compatibility


    @Override
    public RealmList<WirelessInstallationProject> realmGet$cyriLin() {
        return cyriLin;
    }

    @Override
    public void realmSet$cyriLin(RealmList<WirelessInstallationProject> cyriLin) {
        this.cyriLin = cyriLin;
    }

    @Override
    public String realmGet$currentActiveProjectId() {
        return currentActiveProjectId;
    }

    @Override
    public void realmSet$currentActiveProjectId(String currentActiveProjectId) {
        this.currentActiveProjectId = currentActiveProjectId;
    }

    //endregion
}
