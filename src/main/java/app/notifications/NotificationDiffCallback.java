package app.notifications;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Callback comparing two notification lists.
 */
public class NotificationDiffCallback extends DiffUtil.Callback {

    private final List<NotificationItem2> oldItems;
    private final List<NotificationItem2> newItems;

    public NotificationDiffCallback(List<NotificationItem2> oldItems, List<NotificationItem2> newItems) {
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
        NotificationItem2 oldItem = oldItems.get(oldIndex);
        NotificationItem2 newItem = newItems.get(newIndex);

        // Rows match when their items are equal. NotificationItem2 equality compares the wrapped
        // entries.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldIndex, int newIndex) {
        NotificationItem2 oldItem = oldItems.get(oldIndex);
        NotificationItem2 newItem = newItems.get(newIndex);

        // A matched row counts as unchanged whenever the two entries have the same id.
        return oldItem.getEntry().getId().equals(newItem.getEntry().getId());
    }
}
