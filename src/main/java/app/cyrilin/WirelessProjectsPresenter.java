package app.cyrilin;

import com.callenex.mytoollib.activities.cyriLin.cyriLin.CyriLinActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import app.mvp.MvpPresenter;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Loads projects and ongoing FOTA updates into the view. Expansion state is kept across reloads in
 * this presenter's fields, not in the rows.
 */
public class WirelessProjectsPresenter extends MvpPresenter {
   /*****************************************************************************
    * Local data.
    *****************************************************************************/
   /**
    * ID of the project marked as active, shown expanded on each load from onResume.
    */
   private String selectedProjectId = null;

   /**
    * ID of the FOTA update last opened, shown expanded.
    */
   private String activeFotaId = null;

   /**
    * The set of projects we're showing as expanded.
    */
   private HashSet<String> expandedProjectIds = new HashSet<>();

   /**
    * Determines whether the full project list is being displayed.
    */
   private boolean showAll;

   /**
    * How many projects to show before a "load more" entry.
    */
   private final int pageSize = 4;

   /*****************************************************************************
    * MvpPresenter overrides.
    *****************************************************************************/
   @Override
   public void onCreate() {
      // A DB error is only logged. The list still loads, with no project preselected.
      try {
         // First, see if we have an active project in the list.
         WirelessInstallationProject wip = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
         if (wip != null) {
            selectedProjectId = wip.getUniqueId();
         }
      } catch (LocalDatabaseException lde) {
         Logger.logError(lde, "DB exception when trying to figure out active project in project list.");
      }
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onResume() {
      // true marks the active project; the reload from showAllProjects passes false.
      loadProjects(true);
      loadFotaUpdates();
   }

   @Override
   public void pause() {
   }

   @Override
   public void stop() {
   }

   @Override
   public void destroy() {
   }

   /*****************************************************************************
    * View-related, public functions.
    *****************************************************************************/
   /**
    * Handles the "add project" button.
    */
   public void onAddProjectClicked() {
      // Launch project creation.
      getAppNavigator().openBluetoothEnableForScan();
   }

   /**
    * Handles import clicks.
    */
   public void onImportClicked() {
      getAppNavigator().openExistingWirelessInstallationScan();
   }

   public void onAddFotaClicked() {
      getAppNavigator().openBluetoothEnableForScan();
   }

   /**
    * Handles the "show all" button.
    */
   public void showAllProjects() {
      // Stays set for the presenter's life, so later reloads in onResume also show the full list
      // with no load-more row.
      showAll = true;
      loadProjects(false); // Regenerate list with entire set.
   }

   public void editProject(ProjectItem item) {
      // Clicks that arrive while no view is attached are ignored.
      if (getView() == null) {
         return;
      }

      try {
         // Get the project ID.
         String projectId = item.getProject().getUniqueId();

         // Mark this project as the active one.
         App
               .getInstance()
               .getDatabaseManager()
               .getProfileRepository()
               .setCurrentActiveProject(
                     getRealm(),
                     projectId
               );

         // Don't forget to save the selection.
         this.selectedProjectId = projectId;

         // Editing starts only after the store accepted the active project. On a DB error it is
         // logged and nothing launches.
         getAppNavigator().openTransmitterScan();
      } catch (LocalDatabaseException lde) {
         Logger.logException(lde);
      }
   }

   public void openProjectDetails(ProjectItem item) {
      if (getView() == null) {
         return;
      }

      try {
         // Get the project ID.
         String projectId = item.getProject().getUniqueId();

         // Mark this project as the active one.
         App
               .getInstance()
               .getDatabaseManager()
               .getProfileRepository()
               .setCurrentActiveProject(
                     getRealm(),
                     projectId
               );

         // Don't forget to save the selection.
         this.selectedProjectId = projectId;

         // Start project-centric activity.
         getAppNavigator().openWirelessInstallationOverview();
      } catch (LocalDatabaseException lde) {
         Logger.logException(lde);
      }
   }

   /**
    * The set ignores duplicates, and removing an absent ID does nothing, so repeated expand or
    * collapse events are harmless.
    */
   public void expandProject(ProjectItem item) {
      expandedProjectIds.add(item.getProject().getUniqueId());
   }

   public void collapseProject(ProjectItem item) {
      expandedProjectIds.remove(item.getProject().getUniqueId());
   }

   /**
    * The ID is remembered so that the reload in onResume shows this update expanded.
    */
   public void openFotaUpdate(FotaUpdateItem updateItem) {
      if (getView() == null) {
         return;
      }

      try {
         String updateId = updateItem.getUpdate().getUniqueId();

         App
               .getInstance()
               .getDatabaseManager()
               .getFotaUpdateRepository()
               .setActiveUpdate(
                     getRealm(),
                     updateItem.getUpdate().getUniqueId()
               );

         // Don't forget to save the selection.
         this.activeFotaId = updateId;

         getAppNavigator().openFotaUpdateOverview();
      } catch (LocalDatabaseException lde) {
         Logger.logException(lde);
      }
   }

   public void deleteFotaUpdate(FotaUpdateItem item) {
      if (getView() == null) {
         return;
      }

      try {
         App
               .getInstance()
               .getDatabaseManager()
               .getFotaUpdateRepository()
               .removeOngoingUpdate(
                     getRealm(),
                     item.getUniqueId()
               );

         // The list is reloaded only after the delete succeeded. On a DB error it stays as it was.
         loadFotaUpdates();
      } catch (LocalDatabaseException lde) {
         Logger.logException(lde);
      }
   }

   /*****************************************************************************
    * Data population-related, private functions.
    *****************************************************************************/
   /**
    * Loads the projects in the project table.
    */
   private void loadProjects(boolean createList) {
      // Rebuilds all items from the store each time. A DB error shows the error view without
      // logging; any other exception is logged first.
      try {
         List<WirelessInstallationProject> projects = App
               .getInstance().getDatabaseManager().getProfileRepository().getProjects(getRealm());

         // Sort according to creation date.
         ProjectSorter projectSorter = new ProjectSorter(projects);
         List<WirelessInstallationProject> sortedProjectList = projectSorter.sortedProjects();

         List<ProjectItem> projectItems = wrapProjects(sortedProjectList);

         if (createList) {
            markSelectedProject(projectItems);
         }

         // Runs after marking and sets every item's flag from expandedProjectIds alone.
         applyExpandedState(projectItems);
         showProjects(projectItems);
      } catch (LocalDatabaseException lde) {
         showProjectLoadError();
      } catch (Exception e) {
         Logger.logError(e, "Unhandled error in project data population!");
         showProjectLoadError();
      }
   }

   /**
    * Error handling matches loadProjects: a DB error is shown unlogged, and other exceptions are
    * logged and shown.
    */
   private void loadFotaUpdates() {
      try {
         List<OngoingFotaUpdate> fotaUpdates = App
               .getInstance()
               .getDatabaseManager()
               .getFotaUpdateRepository()
               .getFotaUpdates(getRealm());

         List<FotaUpdateItem> devices = new ArrayList<>();

         for (OngoingFotaUpdate update : fotaUpdates) {
            FotaUpdateItem device = new FotaUpdateItem(update);

            // Only the last opened update is expanded. Until one is opened, all stay collapsed.
            if (activeFotaId != null && update.getUniqueId().equals(activeFotaId)) {
               device.setExpanded(true);
            }

            devices.add(device);
         }

         ((CyriLinActivity) getView()).showDevices(devices);
      } catch (LocalDatabaseException lde) {
         showFotaLoadError();
      } catch (Exception e) {
         Logger.logError(e, "Unhandled error in FOTA update list population!");
         showFotaLoadError();
      }
   }

   /*****************************************************************************
    * Utility functions.
    *****************************************************************************/
   /**
    * Marks the project with the ID of the active project as expanded in the list.
    *
    * @param projects The list of projects being shown.
    */
   private void markSelectedProject(List<ProjectItem> projects) {
      if (selectedProjectId == null) {
         return;
      }

      for (ProjectItem project : projects) {
         WirelessInstallationProject realmProject = project.getProject();
         if (realmProject.getUniqueId().equals(selectedProjectId)) {
            expandedProjectIds.add(selectedProjectId);
         }
      }
   }

   private void applyExpandedState(List<ProjectItem> rows) {
      // Mark items as expanded if they are in the expanded set, collapsed otherwise.
      for (ProjectItem item : rows) {
         String projectId = item.getProject().getUniqueId();
         if (expandedProjectIds.contains(projectId)) {
            item.setExpanded(true);
         } else {
            item.setExpanded(false);
         }
      }
   }

   /*****************************************************************************
    * Presenter proxy functions.
    *****************************************************************************/
   private void showProjectLoadError() {
      if (getView() != null) {
         ((CyriLinActivity) getView()).showProjectsError();
      }
   }

   private void showFotaLoadError() {
      if (getView() != null) {
         ((CyriLinActivity) getView()).showDevicesError();
      }
   }

   private void showProjects(List<ProjectItem> projects) {
      List<ProjectRow> rows = buildRows(projects);

      ((CyriLinActivity) getView()).showProjects(rows);
   }

   /**
    * Keeps the sorted order. The items are new on each call, so their expanded flags start false.
    */
   private List<ProjectItem> wrapProjects(List<WirelessInstallationProject> realmProjects) {
      List<ProjectItem> output = new ArrayList<>();

      for (WirelessInstallationProject project : realmProjects) {
         output.add(new ProjectItem(project));
      }

      return output;
   }

   /**
    * With pageSize 4, six projects give four entries and a load-more row. Exactly four give four
    * entries and no load-more row, and none give an empty list. With showAll set, all six show and
    * no load-more row is added.
    */
   private List<ProjectRow> buildRows(List<ProjectItem> projects) {

      // Always build this list.
      List<ProjectRow> rows = new ArrayList<>();

      // Pick a count depending on the "show all" setting.
      int showCount = showAll ? projects.size() : Math.min(pageSize, projects.size());

      // Fill the list with projects.
      for (int i = 0; i < showCount; i++) {
         rows.add(ProjectRow.forProject(projects.get(i)));
      }

      // Add the "load more" item if necessary and "show all" is false.
      if (projects.size() > pageSize && !showAll) {
         rows.add(ProjectRow.forLoadMore());
      }

      // Give back the rows.
      return rows;
   }
}
