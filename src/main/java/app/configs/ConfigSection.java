package app.configs;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * Tree node over the given items, carrying a listener for its entries.
 */
public class ConfigSection extends FlexibleAdapter {
    public EntryListener listener;
    public ConfigSection(List items, EntryListener listener) {
        super(items);
        this.listener = listener;
        // Row holders listen to taps (an entry opens on a tap) only with an item click listener.
        addListener((OnItemClickListener) (view, position) -> false);
    }
}
