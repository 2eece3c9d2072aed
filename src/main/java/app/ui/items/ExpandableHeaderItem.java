/*
 * Collapsible list header for one section, whose UInt32 value is formatted as an IPv4 address in
 * the title. The constructor sets the starting expanded state, binding draws the title and turns
 * the arrow to match isExpanded(), and the holder's click listener on the expand area toggles
 * expansion. Equality and hash use only section, so two headers for the same section are equal
 * whatever their expanded flag.
 */
package app.ui.items;

import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.util.bits.UInt32;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import eu.davidea.viewholders.ExpandableViewHolder;

public class ExpandableHeaderItem extends AbstractExpandableItem<ExpandableHeaderItem.ExpandableHeaderHolder, IFlexible> {

    private UInt32 section;
    private boolean expanded;

    /**
     * setExpanded passes the starting state to the base item, which is what isExpanded() reads
     * during binding.
     */
    public ExpandableHeaderItem(UInt32 section, boolean expanded) {
        this.section = section;
        this.expanded = expanded;

        setExpanded(expanded);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpandableHeaderItem that = (ExpandableHeaderItem) o;
        return Objects.equals(section, that.section);
    }

    @Override
    public int hashCode() {
        return Objects.hash(section);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_expandable_header;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ExpandableHeaderHolder holder, int position, List payloads) {
        bindHolder(adapter, holder, position, payloads);
    }

    public void bindHolder(FlexibleAdapter adapter, ExpandableHeaderHolder holder, int position, List payloads) {
        // The section value is shown as a dotted address inside the header title format string.
        String address = AppUtils.formatIpv4(section);
        holder.titleView.setText(AppUtils.getFormattedString(StringIds2.header_title_format, address));

        // Arrow points up while expanded
        float rotation = isExpanded() ? 180f : 0f;
        holder.arrowLayout.setRotation(rotation);
    }

    @Override
    public ExpandableHeaderHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ExpandableHeaderHolder(view, adapter);
    }


    /**
     * Looks up the three views once per holder so that binding does not have to search the layout
     * again.
     */
    public class ExpandableHeaderHolder extends ExpandableViewHolder {
        private TextView titleView;
        private RelativeLayout expandLayout;
        private RelativeLayout arrowLayout;

        public ExpandableHeaderHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            this.titleView   = view.findViewById(ViewIds.title_text);
            this.expandLayout = view.findViewById(ViewIds.expand_layout);
            this.arrowLayout = view.findViewById(ViewIds.arrow_layout);
            // Clicks on the expand area toggle the group open or closed; a click elsewhere on the
            // row still expands it because isViewExpandableOnClick returns true.
            this.expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleExpansion();
                }
            });
        }

        @Override
        protected boolean isViewExpandableOnClick() {
            return true;
        }
    }
}
