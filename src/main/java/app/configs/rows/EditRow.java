/*
 * A list row that holds one configuration entry and a button. A click on the button hands that
 * entry to the listener of the ConfigSection adapter that shows the row.
 */
package app.configs.rows;

import app.configs.ConfigSection;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The action button under a configuration entry; it hands the entry to the list's listener.
 */
public class EditRow extends AbstractFlexibleItem<EditRow.EditHolder> {
    private final ListConfigurationsConfigEntry entry;

    public EditRow(ListConfigurationsConfigEntry entry) {
        this.entry = entry;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.config_edit_row;
    }

    @Override
    public EditHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new EditHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, EditHolder holder, int position, List payloads) {
        // The adapter is cast to ConfigSection when the button is clicked, not when the row is
        // bound, so it must be a ConfigSection or the click throws ClassCastException. The
        // listener is also read at click time. Each bind replaces the button's click handler, so a
        // recycled holder sends the entry of the row bound to it last.
        holder.button.setOnClickListener(v -> ((ConfigSection) adapter).listener.onEntry(entry));
    }

    static class EditHolder extends FlexibleViewHolder {
        final CallenexButton button;

        EditHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            button = view.findViewById(ViewIds.action_button);
        }
    }
}
