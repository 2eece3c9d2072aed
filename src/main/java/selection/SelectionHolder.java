/*
 * Wraps a SelectionItem together with its own selected flag. This flag starts false and is kept
 * apart from the item's own flag.
 */
package selection;

public class SelectionHolder {
    private SelectionItem item;
    private boolean selected;

    public SelectionHolder(SelectionItem item) {
        this.item = item;
    }

    public SelectionItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
