package io.realm;

import com.callenex.mytoollib.models.localdata.realm.translations.TranslationGroup;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.translations.TranslationData:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_translations_TranslationDataRealmProxyInterface {
    RealmList<TranslationGroup> realmGet$groupHeaderTranslations();
    RealmList<TranslationGroup> realmGet$infoTranslations();
    RealmList<TranslationGroup> realmGet$nameTranslations();
    RealmList<TranslationGroup> realmGet$optionsetTranslations();
    void realmSet$groupHeaderTranslations(RealmList<TranslationGroup> value);
    void realmSet$infoTranslations(RealmList<TranslationGroup> value);
    void realmSet$nameTranslations(RealmList<TranslationGroup> value);
    void realmSet$optionsetTranslations(RealmList<TranslationGroup> value);
}
