/*
 * Gives DiffUtil the sizes of an old and a new NotificationRow list and compares them position by
 * position, so the adapter can dispatch only the changed positions.
 */
package app.notifications;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Callback comparing two notification lists.
 */
public class NotificationDiffCallback extends DiffUtil.Callback {

    /**
     * These keep the lists passed in, and the adapter clears its own list right after the diff.
     * For that reason the diff has to be computed before that clear.
     */
    private final List<NotificationRow> oldItems;
    private final List<NotificationRow> newItems;

    public NotificationDiffCallback(List<NotificationRow> oldItems, List<NotificationRow> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldIndex, int newIndex) {
        NotificationRow oldItem = oldItems.get(oldIndex);
        NotificationRow newItem = newItems.get(newIndex);

        // Rows match when their items are equal. NotificationRow equality compares the wrapped
        // entries.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldIndex, int newIndex) {
        NotificationRow oldItem = oldItems.get(oldIndex);
        NotificationRow newItem = newItems.get(newIndex);

        // Contents count as unchanged when the entry IDs are equal. The old entry's getId() must
        // be non-null, or this call throws.
        return oldItem.getEntry().getId().equals(newItem.getEntry().getId());
    }
}
