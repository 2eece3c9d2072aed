/*
 * Builds one list row for a flexible adapter from a channel's specifier and its chosen type
 * option. The adapter creates a ChannelTypeHolder, which looks up the two text views once.
 * bindViewHolder then fills them: the type's display name in the default language, and a status
 * line that is hidden while it is empty.
 */
package listitems;

import android.view.View;
import android.widget.TextView;

import com.callenex.mytoollib.R;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;

import java.util.List;

import app.res.ids.LayoutIds;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The header of one channel: the type chosen for it and, for a room unit, its status.
 */
public class ChannelTypeItem extends AbstractFlexibleItem<ChannelTypeItem.ChannelTypeHolder> {
    private final ValueIOSpecifier specifier;
    private final ValueOptionIdentifier selectedType;
    /**
     * Starts empty, so the status line stays hidden until a non-empty text is set. A null value
     * would throw NullPointerException at isEmpty during binding.
     */
    private String statusText = "";

    public ChannelTypeItem(ValueIOSpecifier specifier, ValueOptionIdentifier selectedType) {
        this.specifier = specifier;
        this.selectedType = selectedType;
    }

    public ValueIOSpecifier getSpecifier() {
        return specifier;
    }

    /**
     * Only stores the text; the row shows it after its next bind.
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality, with Object's hashCode left in place, keeps two items for the same
        // specifier distinct.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.Y2;
    }

    @Override
    public ChannelTypeHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ChannelTypeHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ChannelTypeHolder holder, int position, List payloads) {
        holder.typeText.setText(selectedType.getDisplayName(App.getDefaultLanguage()));
        holder.statusText.setText(statusText);
        holder.statusText.setVisibility(statusText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static class ChannelTypeHolder extends FlexibleViewHolder {
        final TextView typeText;
        final TextView statusText;

        ChannelTypeHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            typeText = view.findViewById(R.id.channel_type_text);
            statusText = view.findViewById(R.id.channel_status_text);
        }
    }
}
