/*
 * Callbacks from both list adapters: project edit, delete, expand, collapse and load more, plus
 * FOTA edit and delete.
 */
package app.cyrilin;

public interface UpdateListener {
   void onProjectEditClicked(ProjectItem item);

   void onProjectDeleteClicked(ProjectItem item);

   void onLoadMoreClicked();

   void onProjectExpanded(ProjectItem item);

   void onProjectCollapsed(ProjectItem item);

   void onFotaEditClicked(FotaUpdateItem updateItem);

   void onFotaDeleteClicked(FotaUpdateItem updateItem);
}
