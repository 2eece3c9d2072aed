/*
 * Turns a list of MyToolVersionEntry objects into RecyclerView rows: a header, the current
 * version, a second header and the older versions, or else a single loading or error row.
 * setVersions, showLoading and showError each replace the items row list and call
 * notifyDataSetChanged, and every position RecyclerView asks about is an index into that list.
 * getItemViewType reads the code from the row's Item, onCreateViewHolder inflates the matching
 * layout, and onBindItem dispatches on the same code to a bind method. Version rows keep their
 * expanded flag in their VersionItem, so it survives rebinding, and the expansion listener writes
 * it back.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo.updateDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;
import com.callenex.mytoollib.models.network.replies.objects.MyToolVersions.MyToolVersionEntry;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class VersionDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Last entry list passed to setVersions; items is derived from it.
     */
    private List versions;

    /**
     * Set from the parent in each onCreateViewHolder call and used for inflation.
     */
    private Context context;
    /**
     * Row models in display order; its size is the item count.
     */
    private List items;
    private MyToolUpdateDetailsActivity.UpdateDetailsListener listener;

    public VersionDetailsAdapter(List versions, MyToolUpdateDetailsActivity.UpdateDetailsListener listener) {
        this.versions = versions;
        this.listener = listener;

        // Builds items right away so getItemCount has a list to read before any other call; an
        // empty list gives zero rows.
        setVersions(this.versions);
    }

    private void bindVersionViewHolder(VersionViewHolder holder, int position) {
        VersionItem item = (VersionItem) items.get(position);
        final MyToolVersionEntry entry = item.getEntry();

        // Marks the holder as not recyclable, so RecyclerView does not hand it to another position
        // while the flag stays false.
        holder.setIsRecyclable(false);

        boolean expanded = item.isExpanded();
        // Only the first version row keeps its action button
        if (position > 1) {
            // With three entries the rows are header 0, first version 1, header 2, then versions 3
            // and 4, so positions 3 and 4 lose the button.
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
        }

        String formattedVersion = AppUtils.formatIpv4(entry.getVersion());
        holder.title.setText(AppUtils.getFormattedString(StringIds.version_title, formattedVersion));
        holder.description.setText(entry.getDescription());
        holder.description.setMarqueeRepeatLimit(5);
        // Release notes show the note in the app's default language, or an empty string when none
        // matches.
        holder.releaseNotes.setHtml(findLocalizedNote(entry.getReleaseNotesList()));

        // A rebind during an expand or collapse animation skips this reset, so the running
        // animation is not cut short; otherwise the layout is set without animation.
        if (holder.expandableLayout.getState() != ExpandableLayout.State.EXPANDING && holder.expandableLayout.getState() != ExpandableLayout.State.COLLAPSING) {
            // Detach the previous binding's listener so the state change below is not stored in
            // the item this holder showed before.
            holder.expandableLayout.setOnExpansionUpdateListener(null);

            // Position 1 always opens expanded, whatever the stored flag says, and its text views
            // get the selected state an expanded row has.
            if (position == 1) {
                holder.expandableLayout.setExpanded(true, false);
                holder.title.setSelected(true);
                holder.description.setSelected(true);
            } else {
                holder.expandableLayout.setExpanded(expanded, false);
            }

            holder.container.setRotation(expanded ? 180f : 0f);
        }
        holder.expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Rotates the arrow along with the animation, e.g. a fraction of 0.5 gives 90
                // degrees; only the settled COLLAPSED and EXPANDED states change the selection and
                // the stored flag.
                holder.container.setRotation(expansionFraction * 180);
                switch (state) {
                    case ExpandableLayout.State.COLLAPSED:
                        holder.title.setSelected(false);
                        holder.description.setSelected(false);
                        item.setExpanded(false);
                        break;
                    case ExpandableLayout.State.EXPANDED:
                        holder.title.setSelected(true);
                        holder.description.setSelected(true);
                        item.setExpanded(true);
                        break;
                }
            }

        });

        // The final arrow angle comes from the stored flag: 180 degrees when expanded, 0 when
        // collapsed.
        holder.container.setRotation(item.isExpanded() ? 180f : 0f);
        holder.toggleArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toggle area expands or collapses depending on the current state,
                // since collapse() calls toggle().
                collapse(holder.expandableLayout);
            }
        });
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        HeaderItem item = (HeaderItem) items.get(position);
        holder.header.setMainText(item.getText());
    }

    private void bindLoadingViewHolder(LoadingViewHolder holder, int position) {

    }

    private void bindErrorViewHolder(ErrorViewHolder holder, int position) {

    }

    private void bindEmpty(EmptyViewHolder holder, int position) {

    }

    private void collapse(ExpandableLayout layout) {
        layout.toggle();
    }

    private String findLocalizedNote(List releaseNotesList) {
        // A null list and a list with no note in the current language both give an empty string.
        if (releaseNotesList == null) return "";

        for (FirmwareReleaseNoteObject releaseNote : (List<FirmwareReleaseNoteObject>) releaseNotesList) {
            // Compared with equals against each note's code; the first match wins, so any later
            // note for the same language is ignored.
            LanguageCode currentLanguage = App.getDefaultLanguage();

            if (releaseNote.getLanguageCode().equals(currentLanguage)) {
                return releaseNote.getText();
            }
        }

        return "";
    }

    public void onBindItem(BaseViewHolder holder, int position) {
        // fromCode maps unknown codes to VERSION_DROPDOWN, so they are bound as version rows.
        switch (ViewType.fromCode(getItemViewType(position))) {
            case VERSION_DROPDOWN:
                bindVersionViewHolder((VersionViewHolder) holder, position);
                break;

            case HEADER_ROW:
                bindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;

            case EMPTY_VIEW:
                bindEmpty((EmptyViewHolder) holder, position);
                break;

            case ERROR_VIEW:
                bindErrorViewHolder((ErrorViewHolder) holder, position);
                break;

            case LOADING_VIEW:
                bindLoadingViewHolder((LoadingViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each Item carries its ViewType, so the code returned here is the one fromCode turns back
        // into a type in onCreateViewHolder and onBindItem.
        return ((Item) items.get(position)).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        switch (ViewType.fromCode(viewType)) {
            case HEADER_ROW:
                View headerView = LayoutInflater.from(context).inflate(LayoutIds.item_header_row, parent, false);
                return new HeaderViewHolder(headerView);

            case LOADING_VIEW:
                View loadingView = LayoutInflater.from(context).inflate(LayoutIds.item_loading_view, parent, false);
                return new LoadingViewHolder(loadingView);

            case ERROR_VIEW:
                View errorView = LayoutInflater.from(context).inflate(LayoutIds.item_error_view, parent, false);
                return new ErrorViewHolder(errorView);

            case EMPTY_VIEW:
                View emptyView = LayoutInflater.from(context).inflate(LayoutIds.item_empty_view, parent, false);
                return new EmptyViewHolder(emptyView);

            // Handles VERSION_DROPDOWN and any code fromCode does not know.
            default:
                View versionView = LayoutInflater.from(context).inflate(LayoutIds.item_version_dropdown, parent, false);
                return new VersionViewHolder(versionView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((BaseViewHolder) holder, position);

    }

    public void showLoading() {
        // Replaces the rows with one loading row; versions is left as it was.
        items = new ArrayList();
        items.add(new LoadingItem());

        notifyDataSetChanged();
    }

    public void showError() {
        items = new ArrayList();
        items.add(new ErrorItem());

        notifyDataSetChanged();
    }

    // The first version gets its own header; the rest follow a second header
    public void setVersions(List versions) {
        this.versions = versions;
        this.items = new ArrayList<>();

        // Example: entries [a, b, c] give the rows header, a, header, b, c, five in all; a single
        // entry gives only a header and that entry, since the second header is added just before
        // index 1; an empty list gives no rows.
        if (versions.size() > 0) {
            items.add(new HeaderItem(AppUtils.getResString(StringIds.current_version_header)));
        }

        for (int i = 0; i < this.versions.size(); i++) {
            if (i == 1) {
                items.add(new HeaderItem(AppUtils.getResString(StringIds.previous_versions_header)));
            }

            MyToolVersionEntry entry = (MyToolVersionEntry) this.versions.get(i);
            VersionItem item = new VersionItem(entry);
            items.add(item);
        }

        notifyDataSetChanged();
    }

    /**
     * The codes are what getItemViewType returns to RecyclerView; fromCode maps them back, and any
     * unlisted code falls to VERSION_DROPDOWN through the default it shares with case 1.
     */
    private enum ViewType {
        VERSION_DROPDOWN(1),
        HEADER_ROW(2),
        EMPTY_VIEW(3),
        ERROR_VIEW(4),
        LOADING_VIEW(5);

        private final int code;

        ViewType(int code) {
            this.code = code;
        }

        public static ViewType fromCode(int code) {
            switch (code) {
                case 1:
                default:
                    return VERSION_DROPDOWN;
                case 2:
                    return HEADER_ROW;
                case 3:
                    return EMPTY_VIEW;
                case 4:
                    return ERROR_VIEW;
                case 5:
                    return LOADING_VIEW;
            }
        }

        public int getCode() {
            return code;
        }
    }

    private class VersionItem extends Item {

        MyToolVersionEntry entry;
        /**
         * Starts false and changes only when the expansion listener sees a settled state; the bind
         * code reads it to restore the row.
         */
        boolean expanded;

        VersionItem(MyToolVersionEntry entry) {
            super(ViewType.VERSION_DROPDOWN);

            this.entry = entry;
            expanded = false;
        }

        public MyToolVersionEntry getEntry() {
            return entry;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    private class HeaderItem extends Item {

        String text;

        HeaderItem(String text) {
            super(ViewType.HEADER_ROW);

            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private class ErrorItem extends Item {

        ErrorItem() {
            super(ViewType.ERROR_VIEW);
        }
    }

    private class LoadingItem extends Item {

        LoadingItem() {
            super(ViewType.LOADING_VIEW);
        }
    }

    /**
     * Base for all row models; the type is fixed at construction and exposed as its integer code.
     */
    abstract class Item {

        ViewType type;

        Item(ViewType type) {
            this.type = type;
        }

        public int getViewType() {
            return type.getCode();
        }
    }

    private static class LoadingViewHolder extends BaseViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ErrorViewHolder extends BaseViewHolder {

        public ErrorViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderViewHolder extends BaseViewHolder {

        public CallenexSmallHeader header;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(ViewIds.small_header);
        }
    }

    private static class VersionViewHolder extends BaseViewHolder {

        public CallenexButton actionButton;
        public ExpandableLayout expandableLayout;
        public HtmlTextView releaseNotes;
        public TextView title;
        public TextView description;
        /**
         * Holds the expand_arrow view, which is rotated to show whether the row is open.
         */
        public RelativeLayout container;
        public View toggleArea;

        public VersionViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(ViewIds.version_title_text);
            description = itemView.findViewById(ViewIds.version_description_text);
            container = itemView.findViewById(ViewIds.expand_arrow);
            expandableLayout = itemView.findViewById(ViewIds.expandable_layout);
            releaseNotes = itemView.findViewById(ViewIds.release_notes);
            toggleArea = itemView.findViewById(ViewIds.expand_toggle);
            actionButton = itemView.findViewById(ViewIds.update_button);
        }
    }

    /**
     * Common holder type that onCreateViewHolder returns and that onBindItem casts to the concrete
     * holder for the row's view type.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
