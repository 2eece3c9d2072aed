package io.realm;

import com.callenex.mytoollib.models.localdata.realm.translations.TranslationData;
import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates (no such
 * processor runs in this build) for
 * com.callenex.mytoollib.models.localdata.realm.translations.RealmTranslation:
 * the realmGet$/realmSet$ members that the model implements.
 */
public interface com_callenex_mytoollib_models_localdata_realm_translations_RealmTranslationRealmProxyInterface {
    String realmGet$databaseId();
    String realmGet$description();
    Date realmGet$lastUpdate();
    String realmGet$name();
    TranslationData realmGet$translationData();
    Integer realmGet$version();
    void realmSet$databaseId(String value);
    void realmSet$description(String value);
    void realmSet$lastUpdate(Date value);
    void realmSet$name(String value);
    void realmSet$translationData(TranslationData value);
    void realmSet$version(Integer value);
}
