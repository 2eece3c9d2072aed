/*
 * List row showing one line of text in a small header view. Items are equal when their text is
 * equal, and binding sets that text as the header's main text.
 */
package app.ui.items;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexSmallHeader;

import java.util.List;
import java.util.Objects;

import eu.davidea.viewholders.FlexibleViewHolder;

public class SmallHeaderItem extends AbstractFlexibleItem<SmallHeaderItem.SmallHeaderHolder> {

    private String text;

    public SmallHeaderItem(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmallHeaderItem that = (SmallHeaderItem) o;
        // Objects.equals lets two headers with null text count as equal without throwing.
        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal items get equal hashes.
        return Objects.hash(text);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_small_header;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SmallHeaderHolder holder, int position, List payloads) {
        bindHolder(adapter, holder, position, payloads);
    }

    public void bindHolder(FlexibleAdapter adapter, SmallHeaderHolder holder, int position, List payloads) {
        holder.header.setMainText(text);
    }

    @Override
    public SmallHeaderHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // Unlike HtmlTextItem, the parent is passed on without a cast, so any FlexibleAdapter is
        // accepted.
        return new SmallHeaderHolder(view, adapter);
    }


    /**
     * Finds the header view once per holder so that each bind only sets its text.
     */
    public class SmallHeaderHolder extends FlexibleViewHolder {
        private CallenexSmallHeader header;

        public SmallHeaderHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            this.header = view.findViewById(ViewIds.small_header);
        }
    }
}
