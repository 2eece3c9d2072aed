/*
 * Layout, string and view ID constants copied from R when the class loads. A layout ID from
 * LayoutIds is inflated first. The ViewIds constants are then looked up with findViewById on the
 * inflated view, which returns null when that layout holds no view with the ID.
 */
package app.res.ids;

/**
 * Layout, string and view IDs of the value input views, grouped by kind. Abstract, so it is never
 * instantiated directly.
 */
public abstract class ResourceIds {
    public abstract static class LayoutIds {
        public static final int view_value_hex = R.layout.view_value_hex;
        public static final int view_value_option_list = R.layout.view_value_option_list;
        public static final int view_value_stepper = R.layout.view_value_stepper;
    }

    public abstract static class StringIds {
        /**
         * A string resource ID; Resources getString turns it into the text for the current locale.
         */
        public static final int allowed_range_label = R.string.allowed_range_label;
    }

    public abstract static class ViewIds {
        public static final int first_adjust_button = R.id.first_adjust_button;
        public static final int hex_input_length_indicator = R.id.hex_input_length_indicator;
        public static final int hex_value_edit = R.id.hex_value_edit;
        public static final int hex_value_title = R.id.hex_value_title;
        public static final int option_container = R.id.option_container;
        public static final int option_list_title = R.id.option_list_title;
        public static final int second_adjust_button = R.id.second_adjust_button;
        public static final int value_edit = R.id.value_edit;
        public static final int value_footer_text = R.id.value_footer_text;
        public static final int value_header_text = R.id.value_header_text;
    }
}
