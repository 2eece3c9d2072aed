/*
 * A stateless placeholder row for a flexible adapter. Its layout is fixed, so binding sets
 * nothing, and the holder only hands the view and adapter to its base.
 */
package listitems;

import android.view.View;

import com.callenex.mytoollib.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The row a section shows when it has no measurements.
 */
public class EmptyItem extends AbstractFlexibleItem<EmptyItem.EmptyHolder> {

    @Override
    public boolean equals(Object o) {
        // Identity equality makes each EmptyItem instance a row of its own, even though all of
        // them look the same.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_measurement_empty;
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
