package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.translations.TranslationItem:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_translations_TranslationItemRealmProxyInterface {
    String realmGet$translationKey();
    String realmGet$translationString();
    void realmSet$translationKey(String value);
    void realmSet$translationString(String value);
}
