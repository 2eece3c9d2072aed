package listitems;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.R;
import app.strings.AppUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * One titled block of the measurements list. Its rows and dividers are laid out inside the block
 * in the order they were added; null entries stand for dividers.
 */
public class SectionItem extends AbstractFlexibleItem<SectionItem.SectionHolder> {

    /**
     * A row that a section shows; it builds its own view on each bind, so it always shows the
     * current value.
     */
    public interface Row {
        View createView(android.content.Context context);
    }

    private final String title;
    private final List<Row> entries = new ArrayList<>();
    private int childCount = 0;

    public SectionItem(String title) {
        this.title = title;
    }

    public void addItem(Row item) {
        entries.add(item);
        childCount++;
    }

    public void addDivider() {
        entries.add(null);
    }

    /**
     * Counts the rows only, not the dividers.
     */
    public int getChildCount() {
        return childCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(title, ((SectionItem) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.X2;
    }

    @Override
    public SectionHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SectionHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SectionHolder holder, int position, List payloads) {
        holder.title.setText(title);
        holder.rows.removeAllViews();
        for (Row entry : entries) {
            if (entry == null) {
                View divider = new View(holder.rows.getContext());
                divider.setBackgroundColor(AppUtils.getColor2(ColorIds.j));
                holder.rows.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            } else {
                holder.rows.addView(entry.createView(holder.rows.getContext()));
            }
        }
    }

    static class SectionHolder extends FlexibleViewHolder {
        private final TextView title;
        private final LinearLayout rows;

        SectionHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.measurementSectionTitle);
            rows = view.findViewById(R.id.measurementSectionRows);
        }
    }
}
