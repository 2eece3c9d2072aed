/*
 * Holds the resource ID of the app theme style.
 */
package app.res.ids;

public abstract class StyleIds {
    public static final int STYLE_RES = R.style.AppTheme;
}
