/*
 * An expandable list row for one configuration that shows a title and a comment. The rows added
 * through addRow become its sub items and show beneath it while it is expanded.
 */
package app.configs.rows;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * One configuration: its name and comment. A tap opens its details and its edit row.
 */
public class EntryRow extends AbstractExpandableItem<EntryRow.EntryHolder, IFlexible> {
    private final String title;
    private final String comment;

    public EntryRow(String title, String comment) {
        this.title = title;
        this.comment = comment;
    }

    /**
     * Sub items show in the order they were added.
     */
    public void addRow(IFlexible row) {
        addSubItem(row);
    }

    /**
     * Identity equality, so two entries with the same title and comment are still separate items.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.T2;
    }

    @Override
    public EntryHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new EntryHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, EntryHolder holder, int position, List payloads) {
        holder.title.setText(title);
        holder.comment.setText(comment);
    }

    static class EntryHolder extends ExpandableViewHolder {
        final TextView title;
        final TextView comment;

        EntryHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Uses the same view IDs, h and j, as DetailRow, but in its own LayoutIds.T2 layout.
            title = view.findViewById(ViewIds.h);
            comment = view.findViewById(ViewIds.j);
        }

        /**
         * Returning true lets a tap anywhere on the row toggle it, which shows or hides the rows
         * added with addRow.
         */
        @Override
        protected boolean isViewExpandableOnClick() {
            return true;
        }
    }
}
