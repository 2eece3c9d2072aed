package app.tree.events;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * The adapter that holds the expandable package's items: flexible-adapter's FlexibleAdapter.
 */
public class BleEvents extends FlexibleAdapter {

    public BleEvents(List items) {
        super(items);
    }
}
