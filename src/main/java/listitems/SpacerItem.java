package listitems;

import app.res.ids.LayoutIds;

import android.view.View;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The gap that follows each section of the measurements list.
 */
public class SpacerItem extends AbstractFlexibleItem<SpacerItem.SpacerHolder> {

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.Y2;
    }

    @Override
    public SpacerHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SpacerHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SpacerHolder holder, int position, List payloads) {
    }

    static class SpacerHolder extends FlexibleViewHolder {
        SpacerHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
