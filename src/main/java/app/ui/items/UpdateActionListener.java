package app.ui.items;

/**
 * Called by the action button of an HtmlTextItem, through the ExpandableGroupItem that holds it.
 */
public interface UpdateActionListener {
    void onAction();
}
