/*
 * Maps names to color resource IDs from the generated R class, one public int field per entry,
 * each read from R.color when the class is initialized. The values are IDs, not ARGB colors:
 * callers turn them into colors through Resources or ContextCompat getColor, which resolves them
 * against the current theme and configuration.
 */
package app.res.ids;

/**
 * Color resource IDs. Abstract, so it is never instantiated directly.
 */
public abstract class ColorIds {
    /**
     * Each field holds only the ID of its own R.color entry, so a field can be renamed here
     * without touching the resource, but the color itself can only be changed in the resource
     * files.
     */
    public static final int accent = R.color.accent;
    public static final int alertDisabledText = R.color.alertDisabledText;
    public static final int alertText = R.color.alertText;
    public static final int basicHeaderBackground = R.color.basicHeaderBackground;
    public static final int button_background = R.color.button_background;
    public static final int buttonDisabledText = R.color.buttonDisabledText;
    public static final int buttonText = R.color.buttonText;
    public static final int colorBlue = R.color.colorBlue;
    public static final int colorConfigure = R.color.colorConfigure;
    public static final int colorDarkBlue = R.color.colorDarkBlue;
    public static final int colorWhite = R.color.colorWhite;
    public static final int configureHeaderBackground = R.color.configureHeaderBackground;
    public static final int connectText = R.color.connectText;
    /**
     * dialog_divider, DIALOG_TITLE_DIVIDER, dialogDivider and dialogDividerColor each read a
     * different R.color entry, so changing the color of one leaves the others as they are.
     */
    public static final int dialog_divider = R.color.dialog_divider;
    public static final int DIALOG_TITLE_DIVIDER = R.color.DIALOG_TITLE_DIVIDER;
    public static final int dialogDivider = R.color.dialogDivider;
    public static final int dialogDividerColor = R.color.dialogDividerColor;
    public static final int divider_color = R.color.divider_color;
    public static final int dividerColor = R.color.dividerColor;
    public static final int dotSelected = R.color.dotSelected;
    public static final int dotUnselected = R.color.dotUnselected;
    public static final int empty_text = R.color.empty_text;
    public static final int functionalDisabledText = R.color.functionalDisabledText;
    public static final int functionalText = R.color.functionalText;
    public static final int g = R.color.g;
    public static final int greyed_text = R.color.greyed_text;
    public static final int hintText = R.color.hintText;
    public static final int html_text = R.color.html_text;
    public static final int j = R.color.j;
    public static final int labelDisabledText = R.color.labelDisabledText;
    public static final int labelText = R.color.labelText;
    public static final int light_gray = R.color.light_gray;
    public static final int material_blue_grey_950 = R.color.material_blue_grey_950;
    public static final int no_comment_text = R.color.no_comment_text;
    public static final int pressed_background = R.color.pressed_background;
    /**
     * Primary and primary are two separate fields reading two separate R.color entries, since Java
     * names are case sensitive; swapping them picks a different resource.
     */
    public static final int Primary = R.color.Primary;
    public static final int primary = R.color.primary;
    public static final int selected_text = R.color.selected_text;
    public static final int stateUnavailable = R.color.stateUnavailable;
    /**
     * The same holds for TEXT_DEFAULT and text_default, and for TEXT_MISSING_VALUE and
     * textMissing: each pair is two distinct resources.
     */
    public static final int TEXT_DEFAULT = R.color.TEXT_DEFAULT;
    public static final int text_default = R.color.text_default;
    public static final int text_disabled = R.color.text_disabled;
    public static final int TEXT_MISSING_VALUE = R.color.TEXT_MISSING_VALUE;
    public static final int textMissing = R.color.textMissing;
    public static final int textNormal = R.color.textNormal;
    public static final int title_divider = R.color.title_divider;
    public static final int titleDivider = R.color.titleDivider;
    public static final int transmitterIconText = R.color.transmitterIconText;
    public static final int transmitterIconTextNotInstalled = R.color.transmitterIconTextNotInstalled;
    public static final int valueNormal = R.color.valueNormal;
    public static final int valueUnavailable = R.color.valueUnavailable;
}
