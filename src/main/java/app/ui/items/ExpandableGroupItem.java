/*
 * Adapter over a list of sub-items that also holds an UpdateActionListener, which HtmlTextItem
 * rows reach through getItem to run their button action.
 */
package app.ui.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class ExpandableGroupItem extends FlexibleAdapter {

    public UpdateActionListener item;

    public ExpandableGroupItem(List subItems, UpdateActionListener item) {
        super(subItems);

        this.item = item;
    }

    public UpdateActionListener getItem() {
        return item;
    }
}
