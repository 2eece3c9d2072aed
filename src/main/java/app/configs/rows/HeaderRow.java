/*
 * An expandable header for one device variant. The rows added through addRow become its sub items,
 * and finish marks the header expanded so that they show. Its title is the variant's display name
 * in the app's default language.
 */
package app.configs.rows;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.view.View;
import android.widget.TextView;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * Header of one device variant in the configurations list; its entries are its sub rows.
 */
public class HeaderRow extends AbstractExpandableItem<HeaderRow.HeaderHolder, IFlexible> {
    private final CallenexDeviceVariant variant;

    public HeaderRow(CallenexDeviceVariant variant) {
        this.variant = variant;
    }

    public void addRow(IFlexible row) {
        addSubItem(row);
    }

    /**
     * Called after each entry is added: the header opens on its entries.
     */
    public void finish() {
        // Only sets the expanded flag; nothing in this class collapses the header again.
        setExpanded(true);
    }

    /**
     * Identity equality, so two headers for the same variant are separate items.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.R2;
    }

    @Override
    public HeaderHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderHolder holder, int position, List payloads) {
        // A null variant gives an empty title rather than a NullPointerException. The name is
        // looked up on each bind, so it follows whatever App.getDefaultLanguage returns at that
        // moment.
        holder.title.setText(variant == null ? "" : variant.getDisplayName(App.getDefaultLanguage()));
    }

    static class HeaderHolder extends ExpandableViewHolder {
        final TextView title;

        HeaderHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(ViewIds.title_text);
        }
    }
}
