/*
 * Binds a list of configuration items to expandable RecyclerView rows showing name, comment, id
 * and update time, with an edit button and an apply button forwarded to a ConfigActionListener.
 * Tapping a row header toggles its ExpandableLayout. The expansion listener rotates the arrow
 * container and writes the settled state back into the item's selected flag, which later binds
 * read to restore the row without animation. Two flags, set before binding, decide whether the
 * apply button is shown.
 */
package app.configlist;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.configs.ConfigItem;
import app.strings.AppUtils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ConfigListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ConfigItem; bindItem casts each element, so an element of any other type fails
     * at bind time.
     */
    private final List configs;
    private final ConfigActionListener listener;

    /**
     * Both flags are read only in bindItem, and the setters don't rebind rows, so a change shows
     * only on rows bound after it.
     */
    private boolean editable = false;
    private boolean actionsVisible = false;

    public ConfigListAdapter(List items, ConfigActionListener listener) {
        this.configs = items;
        this.listener = listener;
    }

    private void handleEdit(ConfigItem item, View view) {
        listener.onEdit(item);
    }

    private void handleApply(ConfigItem item, View view) {
        listener.onApply(item);
    }

    /**
     * Sets the comment text, then for an empty comment replaces it with the placeholder string,
     * colored from 0 to its full length.
     */
    private void bindComment(ConfigViewHolder holder, String comment) {
        holder.commentView.setText(comment);
        if (comment.length() == 0) {
            String noComment = AppUtils.getResString(StringIds2.d9);
            Spannable span = new SpannableString(noComment);
            span.setSpan(
                    new ForegroundColorSpan(AppUtils.getColor(ColorIds.g)),
                    0,
                    noComment.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.commentView.setText(span);
        }
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    /**
     * Fills a row from the item at position and attaches click and expansion listeners that
     * capture that item.
     */
    public void bindItem(ConfigViewHolder holder, int position) {
        ConfigItem item = (ConfigItem) configs.get(position);
        ListConfigurationsConfigEntry entry = item.getEntry();

        // Keeps this holder out of the recycle pool, so its views and the listener holding this
        // item are not reused for another position.
        holder.setIsRecyclable(false);

        boolean isSelected = item.isSelected();
        String name = entry.getConfName();
        String comment = entry.getComment();
        String id = entry.getId();
        String formattedDate = AppUtils.formatDateTime(entry.getDateUpdated());

        holder.nameView.setText(name);
        bindComment(holder, comment);
        holder.idRow.setValue(id);
        holder.dateRow.setValue(formattedDate);

        // The lambdas capture this item, so each button reports the item bound here, whatever row
        // it sits in later.
        holder.primaryButton.setOnClickListener(v -> handleEdit(item, v));
        holder.secondaryButton.setOnClickListener(v -> handleApply(item, v));

        // Either flag shows the apply button.
        boolean showButton = editable | actionsVisible;
        holder.secondaryButton.setVisibility(showButton ? View.VISIBLE : View.GONE);

        // Unless collapsing or expanding, the layout snaps, without animation, to match
        // isSelected, and the arrow is set to 180 degrees when selected or 0 otherwise.
        int state = holder.expandable.getState();
        // Skipping rows mid-animation lets a running toggle finish instead of snapping.
        if (state != ExpandableLayout.State.EXPANDING && state != ExpandableLayout.State.COLLAPSING) {
            holder.expandable.setExpanded(isSelected, false);
            holder.expandContainer.setRotation(isSelected ? 180.0f : 0.0f);
        }

        holder.expandable.setOnExpansionUpdateListener(
                new ExpandableLayout.OnExpansionUpdateListener() {
                    @Override
                    public void onExpansionUpdate(float f, int state) {
                        // The arrow angle follows the expansion fraction, e.g. 0.5 gives 90
                        // degrees, reaching 180 when fully expanded.
                        holder.expandContainer.setRotation(f * 180.0f);
                        // COLLAPSED clears the selection and EXPANDED sets it; other states leave it
                        // as is, so the item keeps the last settled state for later binds.
                        if (state != ExpandableLayout.State.COLLAPSED) {
                            if (state == ExpandableLayout.State.EXPANDED) {
                                item.setSelected(true);
                            }
                        } else {
                            item.setSelected(false);
                        }
                    }
                }
        );
    }

    @Override
    public ConfigListAdapter.ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.S2, parent, false);
        return new ConfigViewHolder(root);
    }

    public void setActionsVisible(boolean b) {
        actionsVisible = b;
    }

    public void setEditable(boolean b) {
        editable = b;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        // The cast holds because onCreateViewHolder only creates ConfigViewHolder.
        bindItem((ConfigViewHolder) holder, position);
    }

    /**
     * Looks up the row's views once at creation; the fields are public so the adapter binds them
     * directly.
     */
    public static class ConfigViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout buttonContainer;
        public View header;
        public RelativeLayout expandContainer;

        public TextView nameView;
        public TextView commentView;
        public CallenexDetailRow idRow;
        public CallenexDetailRow dateRow;

        public View root;
        public CallenexButton primaryButton;
        public CallenexButton secondaryButton;

        public ExpandableLayout expandable;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            header = itemView.findViewById(ViewIds.b2);
            expandContainer = itemView.findViewById(ViewIds.t0);

            expandable = itemView.findViewById(ViewIds.K3);
            // Starts collapsed without animation; bindItem then sets the real state from the item.
            expandable.setExpanded(false, false);
            nameView = itemView.findViewById(ViewIds.h2);
            commentView = itemView.findViewById(ViewIds.c2);
            idRow = itemView.findViewById(ViewIds.e2);
            dateRow = itemView.findViewById(ViewIds.g2);
            buttonContainer = itemView.findViewById(ViewIds.t);

            // Must run after buttonContainer is found, since the inflated buttons are added to it.
            inflateButtons();

            header.setOnClickListener(v -> onHeaderClick(v));
        }

        private void inflateButtons() {
            LayoutInflater inflater = (LayoutInflater) App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false the container only supplies layout parameters, so the
            // buttons are added to it explicitly below.
            View buttons = inflater.inflate(LayoutIds.a1, buttonContainer, false);
            primaryButton = buttons.findViewById(ViewIds.E0);
            secondaryButton = buttons.findViewById(ViewIds.D0);
            buttonContainer.addView(buttons);
        }

        private void onHeaderClick(View v) {
            // Toggles with animation; the adapter's expansion listener then updates the arrow and
            // the item's selected flag.
            expandable.toggle();
        }
    }
}
