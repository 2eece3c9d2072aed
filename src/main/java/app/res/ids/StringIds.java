package app.res.ids;

/**
 * Holds the label string resource ID. Abstract, so it is never instantiated directly.
 */
public abstract class StringIds {
   public static final int LABEL_RES = R.string.label;
}
