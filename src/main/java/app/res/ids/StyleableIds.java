/*
 * Pairs of attribute arrays and indexes from R.styleable, copied when the class loads. A custom
 * view passes an array to obtainStyledAttributes. It then reads each attribute from the returned
 * TypedArray with one of the index constants, for example getString(buttonText) after obtaining
 * buttonAttrs, and recycles the TypedArray afterwards.
 */
package app.res.ids;

/**
 * Attribute arrays of the custom views and the indexes of their attributes. Abstract, so it is
 * never instantiated directly.
 */
public abstract class StyleableIds {
    /**
     * The int[] fields refer to R's own array objects, not copies, so writing into one would
     * change it for every reader of R.styleable.
     */
    public static final int[] buttonAttrs = R.styleable.CallenexButton;
    public static final int buttonColor = R.styleable.CallenexButton_buttonColor;
    public static final int buttonText = R.styleable.CallenexButton_buttonText;
    public static final int[] checkboxAttrs = R.styleable.CallenexCheckbox;
    /**
     * An index is a position within its own array only; checkboxText used with the TypedArray from
     * buttonAttrs would read a different attribute or none.
     */
    public static final int checkboxText = R.styleable.CallenexCheckbox_checkboxText;
    public static final int checkboxFillContainer = R.styleable.CallenexCheckbox_checkboxFillContainer;
    public static final int[] detailRowAttrs = R.styleable.CallenexDetailRow;
    public static final int detailRowTitle = R.styleable.CallenexDetailRow_detailRowTitle;
    public static final int detailRowValue = R.styleable.CallenexDetailRow_detailRowValue;
    public static final int detailRowMaxLines = R.styleable.CallenexDetailRow_detailRowMaxLines;
    public static final int detailRowLineSpacing = R.styleable.CallenexDetailRow_detailRowLineSpacing;
    public static final int[] radioButtonAttrs = R.styleable.CallenexRadioButton;
    public static final int radioButtonText = R.styleable.CallenexRadioButton_radioButtonText;
    public static final int radioButtonFillContainer = R.styleable.CallenexRadioButton_radioButtonFillContainer;
    public static final int[] smallHeaderAttrs = R.styleable.CallenexSmallHeader;
    public static final int smallHeaderMainText = R.styleable.CallenexSmallHeader_smallHeaderMainText;
    public static final int smallHeaderAdditionalText = R.styleable.CallenexSmallHeader_smallHeaderAdditionalText;
    public static final int smallHeaderConfigure = R.styleable.CallenexSmallHeader_smallHeaderConfigure;
    public static final int[] WirelessOverviewDataCategory = R.styleable.WirelessOverviewDataCategory;
    public static final int WirelessOverviewDataCategory_title = R.styleable.WirelessOverviewDataCategory_title;
    public static final int WirelessOverviewDataCategory_subtitle = R.styleable.WirelessOverviewDataCategory_subtitle;
}
