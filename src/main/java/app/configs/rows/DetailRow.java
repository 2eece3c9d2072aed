/*
 * A list row that shows two fixed strings, a label and its value, in the two text views its holder
 * finds in the LayoutIds.Q2 layout.
 */
package app.configs.rows;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * A label and its value under a configuration entry.
 */
public class DetailRow extends AbstractFlexibleItem<DetailRow.DetailHolder> {
    private final String label;
    private final String value;

    public DetailRow(String label, String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * A row equals only itself, so two rows with the same label and value still count as separate
     * list items.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.Q2;
    }

    @Override
    public DetailHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new DetailHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, DetailHolder holder, int position, List payloads) {
        holder.label.setText(label);
        holder.value.setText(value);
    }

    /**
     * The holder looks up both text views once, when it is created. bindViewHolder then only sets
     * their text, so a recycled holder shows the row that was bound to it last.
     */
    static class DetailHolder extends FlexibleViewHolder {
        final TextView label;
        final TextView value;

        DetailHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            label = view.findViewById(ViewIds.h);
            value = view.findViewById(ViewIds.j);
        }
    }
}
