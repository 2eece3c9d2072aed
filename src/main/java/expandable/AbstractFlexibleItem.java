/*
 * Supplies default state for list items: enabled, selectable, draggable and visible start true,
 * and selected starts false. Getters and setters read and write these fields, the item level comes
 * from the subclass's getLevel, any child is allowed, and the view holder callbacks do nothing.
 */
package expandable;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Base item with default state flags and empty view holder callbacks.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractFlexibleItem implements FlexibleItem {

    // enabled and draggable have no setters here, so only subclasses can change them.
    protected boolean enabled;
    protected boolean selected;
    // Despite its name, this field backs isSwipeable and setSwipeable; isSelected and setSelected
    // use selected instead.
    protected boolean selectable;
    protected boolean draggable;

    {
        this.enabled = true;
        this.selected = false;
        this.selectable = true;
        this.draggable = true;
    }

    @Override
    public boolean isDragEnabled() {
        return draggable;
    }

    protected boolean visible;

    {
        visible = true;
    }

    @Override
    public abstract int getLevel();

    @Override
    public int getItemLevel() {
        return getLevel();
    }

    @Override
    public void setVisible(boolean show) {
        visible = show;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isAllowedChild(FlexibleItem childItem) {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean isSwipeable() {
        return this.selectable;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setSwipeable(boolean swipeable) {
        this.selectable = swipeable;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onViewAttached(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onViewDetached(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    }
}
