package app.cyrilin;

import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Sort projects based on their creation dates (null dates being sorted last).
 */
public class ProjectSorter {
   /*****************************************************************************
    * Inner classes.
    *****************************************************************************/

   /**
    * Helper class tying the sorting index to the project.
    */
   class IndexedProject {
      private WirelessInstallationProject project;
      /**
       * Position in the input list, used to break ties between undated projects.
       */
      private int index;

      public IndexedProject(WirelessInstallationProject project, int index) {
         this.project = project;
         this.index = index;
      }

      public int getIndex() {
         return index;
      }

      public WirelessInstallationProject getProject() {
         return project;
      }
   }

   /*****************************************************************************
    * Local data.
    *****************************************************************************/
   private List<IndexedProject> projects = new ArrayList<>();

   /*****************************************************************************
    * Public functions.
    *****************************************************************************/
   public ProjectSorter(List<WirelessInstallationProject> projects) {
      // Indexing happens once here, so ties fall back to the input order at construction.
      indexProjects(projects);
   }

   /**
    * Returns newest first, with undated projects last. For input [undated#0, Jan, undated#2, Mar],
    * the sort gives [undated#0, undated#2, Jan, Mar]. The reverse then gives [Mar, Jan, undated#2,
    * undated#0], so undated projects come out in reverse input order.
    */
   public List<WirelessInstallationProject> sortedProjects() {
      // Sort first.
      Collections.sort(projects, new Comparator<IndexedProject>() {
         /**
          * Orders by creation date, with projects lacking a date before those having one, and
          * those without dates by their original index.
          */
         @Override
         public int compare(IndexedProject a, IndexedProject b) {
            Date creationA = a.getProject().getCreationDate();
            Date creationB = b.getProject().getCreationDate();
            boolean notNullA = creationA != null;
            boolean notNullB = creationB != null;

            // Both exist, sort normally.
            if (notNullA && notNullB) {
               // Equal dates compare as 0. The stable sort keeps their current order, and the
               // reverse then flips it.
               return creationA.compareTo(creationB);

               // Only A exists.
            } else if (notNullA && !notNullB) {
               return 1; // A is bigger.

               // Only B exists?
            } else if (notNullB && !notNullA) {
               return -1; // B is bigger.

               // Neither exists, sort based on initial ordering instead.
            } else {
               return Integer.compare(a.getIndex(), b.getIndex());
            }
         }
      });

      // Reverse to put newer to front of list.
      Collections.reverse(projects);

      // Return the correct collection.
      return unwrapProjects(projects);
   }

   /*****************************************************************************
    * Private functions.
    *****************************************************************************/
   private void indexProjects(List<WirelessInstallationProject> realmProjects) {
      int i = 0;
      for (WirelessInstallationProject project : realmProjects) {
         this.projects.add(new IndexedProject(project, i));
         i++;
      }
   }

   /**
    * Drops the indices and returns a new list in the sorted order.
    */
   private List<WirelessInstallationProject> unwrapProjects(List<IndexedProject> indexedProjects) {
      List<WirelessInstallationProject> output = new ArrayList<>();
      for (IndexedProject project : indexedProjects) {
         output.add(project.getProject());
      }
      return output;
   }
}
