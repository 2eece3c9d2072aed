package o9;

import app.strings.AppUtils;

/**
 * Turns the string resource ID kept as a model's translation asset into its display text.
 */
public class Translator {

    public static String z(int translationAssetId) {
        return AppUtils.getResString(translationAssetId);
    }
}
