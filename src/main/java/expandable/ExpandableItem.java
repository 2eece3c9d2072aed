/*
 * Extends FlexibleItem with a sub-item list, an expanded flag and an expand level.
 */
package expandable;

import java.util.List;

public interface ExpandableItem extends FlexibleItem  {

    public List getSubItems();

    public boolean isExpanded();

    public int getExpandLevel();

    public void setExpanded(boolean expanded);
}
