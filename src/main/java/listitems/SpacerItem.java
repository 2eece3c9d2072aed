/*
 * An empty gap row for a FlexibleAdapter list: its layout alone makes the space, and binding does
 * nothing.
 */
package listitems;

import android.view.View;

import com.callenex.mytoollib.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * A gap between sections, or between a channel's header and its rows.
 */
public class SpacerItem extends AbstractFlexibleItem<SpacerItem.SpacerHolder> {

    @Override
    public boolean equals(Object o) {
        // Identity equality keeps every spacer distinct, even though all spacers look alike.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_measurement_spacer;
    }

    @Override
    public SpacerHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SpacerHolder(view, adapter);
    }

    /**
     * There is no data to bind; a recycled holder needs no reset.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SpacerHolder holder, int position, List payloads) {
    }

    static class SpacerHolder extends FlexibleViewHolder {
        SpacerHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
