/*
 * Holds resource ID constants for a dimension and a drawable.
 */
package app.res.ids;

public abstract class DimenIds {
    public static final int SIZE_RES = R.dimen.activity_horizontal_margin;
    public static final int u = R.drawable.u;
}
