/*
 * Each nested class holds IDs copied from R when the class loads: view IDs for findViewById,
 * layouts to inflate, and two strings. The nested classes are abstract with only static fields, so
 * their members are reached by name, as in Res.id.next_button.
 */
package app.res.ids;

/**
 * Resource IDs of the device wizard steps, grouped as in R. Abstract, so it is never instantiated
 * directly.
 */
public abstract class Res {
    /**
     * Despite its name, dimen holds a drawable ID: list_divider reads R.drawable.list_divider, the
     * same ID as DimenIds2.listDivider.
     */
    public abstract static class dimen {
        public static final int list_divider = R.drawable.list_divider;
    }

    public abstract static class id {
        public static final int cancel_button = R.id.cancel_button;
        public static final int navigation_label = R.id.navigation_label;
        public static final int next_button = R.id.next_button;
        public static final int recycler_view = R.id.recycler_view;
        public static final int selection_checkbox = R.id.selection_checkbox;
        public static final int selection_icon = R.id.selection_icon;
        public static final int selection_label = R.id.selection_label;
        public static final int slave_id_error = R.id.slave_id_error;
        public static final int slave_id_input = R.id.slave_id_input;
    }

    public abstract static class layout {
        public static final int fragment_device_list_step = R.layout.fragment_device_list_step;
        public static final int fragment_known_profile_step = R.layout.fragment_known_profile_step;
        public static final int item_navigation_row = R.layout.item_navigation_row;
        public static final int item_selection_row = R.layout.item_selection_row;
        public static final int view_known_profile_empty = R.layout.view_known_profile_empty;
        public static final int fragment_slave_id_step = R.layout.fragment_slave_id_step;
    }

    public abstract static class string {
        /**
         * slave_id_invalid and slave_id_taken are two separate string resources; getString with
         * either gives its text in the current locale.
         */
        public static final int slave_id_invalid = R.string.slave_id_invalid;
        public static final int slave_id_taken = R.string.slave_id_taken;
    }
}
