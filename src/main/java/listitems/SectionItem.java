/*
 * A section header row for a FlexibleAdapter list, showing its title and owning the rows placed
 * below it as sub-items. Rows and spacer dividers are appended in call order through addItem and
 * addDivider, and the adapter creates a SectionHolder from the layout and binds only the title
 * text into it.
 */
package listitems;

import android.view.View;
import android.widget.TextView;

import com.callenex.mytoollib.R;

import java.util.List;

import app.res.ids.LayoutIds;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * A titled section of the measurements list; its rows are shown below it, always expanded.
 */
public class SectionItem extends AbstractExpandableItem<SectionItem.SectionHolder, IFlexible> {
    private final String title;

    public SectionItem(String title) {
        this.title = title;
        // Set in the constructor, before any sub-item is added; nothing in this class collapses
        // the section again.
        setExpanded(true);
    }

    public void addItem(IFlexible item) {
        addSubItem(item);
    }

    public void addDivider() {
        // Each call appends a new SpacerItem, so dividers are separate sub-items and are counted
        // by getChildCount.
        addSubItem(new SpacerItem());
    }

    public int getChildCount() {
        return getSubItemsCount();
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality, so two sections with the same title are still different items.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.Z2;
    }

    @Override
    public SectionHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SectionHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SectionHolder holder, int position, List payloads) {
        holder.titleText.setText(title);
    }

    static class SectionHolder extends ExpandableViewHolder {
        final TextView titleText;

        SectionHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // The title view is looked up once per holder, so each bind only sets text.
            titleText = view.findViewById(R.id.section_title);
        }
    }
}
