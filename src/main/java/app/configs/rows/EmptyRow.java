package app.configs.rows;

import app.res.ids.LayoutIds;

import android.view.View;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The gap that follows each variant's header.
 */
public class EmptyRow extends AbstractFlexibleItem<EmptyRow.EmptyHolder> {

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.config_empty_row;
    }

    @Override
    public EmptyHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new EmptyHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, EmptyHolder holder, int position, List payloads) {
    }

    static class EmptyHolder extends FlexibleViewHolder {
        EmptyHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
