/*
 * Stores a single translation key together with its translated string, read back through getKey
 * and getValue. Neither field is a primary key, so the same key may appear in many items, for
 * example in groups for different languages.
 */
package com.callenex.mytoollib.models.localdata.realm.translations;

import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_translations_TranslationItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TranslationItem extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_translations_TranslationItemRealmProxyInterface {

    private String translationKey;
    private String translationString;

    public String getKey() {
        return realmGet$translationKey();
    }

    public String getValue() {
        return realmGet$translationString();
    }

    /**
     * Leaves both strings null, so getKey and getValue return null until values are set.
     */
    public TranslationItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores key and value as given, including nulls, with no check that the key is non-empty.
     */
    public TranslationItem(String key, String value) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$translationKey(key);
        realmSet$translationString(value);
    }

    /**
     * These accessors only touch the plain fields; a Realm proxy subclass overrides them so that
     * the public getters read the stored row on a managed object.
     */
    @Override
    public String realmGet$translationKey() {
        return translationKey;
    }

    @Override
    public String realmGet$translationString() {
        return translationString;
    }

    @Override
    public void realmSet$translationKey(String value) {
        translationKey = value;
    }

    @Override
    public void realmSet$translationString(String value) {
        translationString = value;
    }
}
