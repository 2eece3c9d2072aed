package app.res.ids;

/**
 * View IDs of buttons one to four, in order, and the integer resources of the app version's four
 * parts. Abstract, so it is never instantiated directly.
 */
public abstract class ButtonIds {
    public static final int BUTTON_ONE_RES = R.id.button_1;
    public static final int BUTTON_TWO_RES = R.id.button_2;
    public static final int BUTTON_THREE_RES = R.id.button_3;
    public static final int BUTTON_FOUR_RES = R.id.button_4;
    public static final int BUGFIX_VERSION_CODE_RES = R.integer.bugfix_version_code;
    public static final int MAJOR_VERSION_CODE_RES = R.integer.major_version_code;
    public static final int RELEASE_VERSION_CODE_RES = R.integer.release_version_code;
    public static final int SMALL_VERSION_CODE_RES = R.integer.small_version_code;
}
