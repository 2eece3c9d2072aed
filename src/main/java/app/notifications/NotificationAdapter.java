/*
 * Shows NotificationRow items in a RecyclerView, each row with an icon, title, body, action button
 * and a collapsible section. setItems replaces the backing list and lets DiffUtil dispatch only
 * the changed positions, and bindItem wires each reused holder to the row at its position. A tap
 * on the action button hands the row to the NotificationClickListener given at construction. The
 * expand button toggles the ExpandableLayout, whose update callback rotates the arrow and records
 * the expanded flag on the holder, so that flag lives with the view rather than with the row.
 */
package app.notifications;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Adapter that displays notifications on the notifications page.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Owned by the adapter and never reassigned; setItems changes its contents in place.
     */
    private final List<NotificationRow> items;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    private Context context;

    private NotificationClickListener clickListener;

    public NotificationAdapter(NotificationClickListener clickListener) {
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        return new NotificationViewHolder(inflater.inflate(LayoutIds.notification_list_item, parent, false));
    }

    public void setItems(List<NotificationRow> newItems) {
        // The diff must be computed before items is cleared, because the callback reads this same
        // list as its old side. calculateDiff runs synchronously, so the clear below cannot alter
        // the result.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NotificationDiffCallback(items, newItems));

        items.clear();
        items.addAll(newItems);
        // Dispatching only after the list is replaced means the bind calls it triggers read the
        // new rows.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Called when the action button of a notification is clicked.
     */
    private void handleItemClick(NotificationRow selectedItem, View view) {
        dispatchItemClick(selectedItem);
    }

    /** Update expansion animation based on its current state. */
    private static void updateExpansion(NotificationViewHolder holder, float position, int state) {
        // Rotate the drop down arrow along with the expansion.
        holder.arrowLayout.setRotation(position * 180.f);

        // Only the settled states update the holder's flag, and EXPANDING and COLLAPSING fall
        // through, so the flag changes once the animation ends. The rotation above maps fraction 0
        // to 0 degrees and 1 to 180, so 0.5 gives 90.
        switch (state) {
            case ExpandableLayout.State.COLLAPSED:
                holder.setExpanded(false);
                break;
            case ExpandableLayout.State.EXPANDED:
                holder.setExpanded(true);
                break;
        }
    }

    private static void toggleExpansion(NotificationViewHolder holder, View view) {
        // Starts an animated expand or collapse, and the update listener set in bindItem then
        // receives each fraction.
        holder.expandableLayout.toggle();
    }



    /**
     * Set data for this item.
     */
    public void bindItem(@NonNull NotificationViewHolder holder, int position) {

        // position comes from RecyclerView and must lie within items. The row fetched here is
        // captured by the action button's lambda below.
        NotificationRow item = items.get(position);
        NotificationListEntry notification = item.getEntry();

        // Save this before actions might change the item
        final boolean isExpanded = holder.isExpanded();

        // Set icon
        holder.iconView.setImageResource(DimenIds2.notification_icon);

        // Check notification title
        String title = notification.getTitle();
        // A null or empty title falls back to the untitled string resource.
        if (title == null || title.length() <= 0) {
            holder.titleView.setText(StringIds2.notification_untitled);
        } else {
            holder.titleView.setText(title);
        }

        // Check notification text
        holder.bodyView.setText(notification.getText());

        // Pass item to click handler
        holder.actionButton.setOnClickListener(v -> handleItemClick(item, v));

        // Expand on click on expand button
        holder.expandableLayout.setOnExpansionUpdateListener(((fraction, state) -> updateExpansion(holder, fraction, state)));
        // Both listeners are set again on every bind, which replaces the ones left from the
        // holder's previous row.
        holder.expandButton.setOnClickListener(v -> toggleExpansion(holder, v));

        // A layout that is mid-animation is left alone so it can finish. Otherwise it snaps
        // without animation to the holder's saved flag, and the arrow is set to the matching end
        // angle.
        if (holder.expandableLayout.getState() != ExpandableLayout.State.COLLAPSING &&
                holder.expandableLayout.getState() != ExpandableLayout.State.EXPANDING) {
            // Reset expansion to saved state
            holder.expandableLayout.setExpanded(isExpanded, false);
            holder.arrowLayout.setRotation(isExpanded ? 180.0f : 0.0f);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void dispatchItemClick(NotificationRow item) {
        // The listener comes from the constructor and must be non-null for the first click to
        // succeed.
        clickListener.onNotificationSelected(item);
    }

    /**
     * Viewholder for a notification.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements ExpandableLayout.OnExpansionUpdateListener {

        public View itemView;
        public ExpandableLayout expandableLayout;
        public RelativeLayout arrowLayout;

        // Basic notification items
        public ImageView iconView;
        public TextView titleView;
        public TextView bodyView;

        public CallenexButton actionButton;

        public View expandButton;

        /**
         * Changed only when the layout settles, in updateExpansion. bindItem restores the layout
         * from it, so it follows the view holder and not the row.
         */
        private boolean expanded = false;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            expandableLayout = itemView.findViewById(ViewIds.notification_expandable_layout);
            // Starts collapsed without animation, since expanded is initialized to false.
            expandableLayout.setExpanded(isExpanded(), false);

            // Arrow drop down layout
            arrowLayout = itemView.findViewById(ViewIds.notification_arrow_layout);

            // Basic notification items
            iconView = itemView.findViewById(ViewIds.notification_icon);
            titleView = itemView.findViewById(ViewIds.notification_title);
            bodyView = itemView.findViewById(ViewIds.notification_text);

            expandButton = itemView.findViewById(ViewIds.notification_expand_button);

            actionButton = itemView.findViewById(ViewIds.action_button);

        }

        /**
         * Left empty; bindItem registers its own update listener on the layout instead of this
         * holder.
         */
        @Override
        public void onExpansionUpdate(float fraction, int state) {

        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }


}
