package io.realm;

import com.callenex.mytoollib.models.localdata.realm.translations.TranslationItem;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.translations.TranslationGroup:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_translations_TranslationGroupRealmProxyInterface {
    String realmGet$groupName();
    RealmList<TranslationItem> realmGet$items();
    String realmGet$languageCode();
    void realmSet$groupName(String value);
    void realmSet$items(RealmList<TranslationItem> value);
    void realmSet$languageCode(String value);
}
