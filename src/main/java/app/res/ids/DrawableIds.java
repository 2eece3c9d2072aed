package app.res.ids;

/**
 * Holds the launcher icon resource ID. Abstract, so it is never instantiated directly.
 */
public abstract class DrawableIds {
   public static final int ICON_RES = R.drawable.ic_launcher;
}
