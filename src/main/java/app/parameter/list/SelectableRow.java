/*
 * Base for rows kept in ParameterRowStore, carrying a selection flag that starts false.
 */
package app.parameter.list;

public abstract class SelectableRow {

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
