/*
 * List callbacks: items loaded, added, removed or clicked, select or deselect all, status and
 * result.
 */
package app.device.control;

import java.util.List;

public interface ListActions {
    void onStatusChanged();
    void onDeselectAll();
    void onItemRemove();
    void onItemAdd();
    void onItemClick();
    void onPostResult();
    void onListLoaded(List items);
    void onSelectAll();
}
