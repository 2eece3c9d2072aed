package app.res.ids;

/**
 * Attribute arrays of the header and category views and the indexes of their attributes. Abstract,
 * so it is never instantiated directly.
 */
public abstract class Styleables {
    public static final int[] headerAttrs = R.styleable.CallenexTitleHeader;
    public static final int themeAttr = R.styleable.CallenexTitleHeader_headerTheme;
    public static final int titleAttr = R.styleable.CallenexTitleHeader_headerTitle;
    public static final int[] categoryAttrs = R.styleable.FotaOverviewDataCategory;
    public static final int categoryTitleAttr = R.styleable.FotaOverviewDataCategory_categoryTitle;
    public static final int categorySubtitleAttr = R.styleable.FotaOverviewDataCategory_categorySubtitle;
}
