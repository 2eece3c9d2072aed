package app.configs;

import app.tree.events.TreeNode;

import java.util.List;

/**
 * Tree node over the given items, carrying a listener for its entries.
 */
public class ConfigSection extends TreeNode {
    public EntryListener listener;
    public ConfigSection(List items, EntryListener listener) {
        super(items);
        this.listener = listener;
    }
}
