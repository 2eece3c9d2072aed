/*
 * Wraps a notification entry for the list. Equality and hash code are delegated to the entry, so
 * two rows built from equal entries compare equal.
 */
package app.notifications;

import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;

import java.util.Objects;

public class NotificationRow {
    private NotificationListEntry entry;
    private boolean selected;

    public NotificationRow(NotificationListEntry entry) {
        this.entry = entry;
        this.selected = false;
    }

    public NotificationListEntry getEntry() {
        return entry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationRow that = (NotificationRow) o;
        // Objects.equals treats two null entries as equal, which matches hashCode returning 0 for
        // a null entry.
        return Objects.equals(entry, that.entry);
    }

    @Override
    public int hashCode() {
        return entry != null ? entry.hashCode() : 0;
    }
}
