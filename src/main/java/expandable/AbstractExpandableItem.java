/*
 * Gives expandable items a sub-item list and an expanded flag, starting collapsed with no list.
 */
package expandable;

import java.util.ArrayList;
import java.util.List;

/**
 * An item that can be expanded and collapsed and holds a list of sub items.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractExpandableItem
        extends AbstractFlexibleItem
        implements ExpandableItem {

    protected boolean expanded;
    protected List subItems;

    {
        this.expanded = false;
    }

    @Override
    public final List getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getExpandLevel() {
        return 0;
    }

    // The list is created on the first add, so getSubItems returns null until then. Returning this
    // lets adds be chained.
    public AbstractExpandableItem addSubItem(FlexibleItem subItem) {
        if (this.subItems == null)
            subItems = new ArrayList();
        subItems.add(subItem);
        return this;
    }

    @SuppressWarnings("ReturnValueIgnored")
    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
