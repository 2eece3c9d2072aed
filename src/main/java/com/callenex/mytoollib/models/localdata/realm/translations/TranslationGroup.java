/*
 * Stores one named group of translation key/value pairs for a single language, built from a
 * JSONTranslationGroup. The language is kept as the name string of a LanguageCode constant and
 * turned back into the enum by getLanguageCode. Each JSONTranslationItem becomes a TranslationItem
 * appended to items in source order.
 */
package com.callenex.mytoollib.models.localdata.realm.translations;

import com.callenex.mytoollib.models.localization.JSONTranslationGroup;
import com.callenex.mytoollib.models.localization.JSONTranslationItem;
import com.callenex.mytoollib.models.localization.LanguageCode;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_translations_TranslationGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

/**
 * TranslationGroup
 */
public class TranslationGroup extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_translations_TranslationGroupRealmProxyInterface {

    /**
     * groupName can be read only through realmGet$groupName, since no public getter exists for it.
     */
    private String groupName;
    private String languageCode;
    private RealmList<TranslationItem> items;

    /**
     * valueOf throws when languageCode is null, as it is after the no-argument constructor, or
     * when it names no LanguageCode constant.
     */
    public LanguageCode getLanguageCode() {
        return LanguageCode.valueOf(realmGet$languageCode());
    }

    public List<TranslationItem> getTranslationItems() {
        return realmGet$items();
    }

    /**
     * Only items is set, to an empty list, so the name and language stay null.
     */
    public TranslationGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$items(new RealmList<>());
    }

    /**
     * items is created first because the loop appends through realmGet$items(); the group's
     * language code must be non-null since its name() is stored.
     */
    public TranslationGroup(JSONTranslationGroup group) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$items(new RealmList<>());
        realmSet$groupName(group.getName());
        realmSet$languageCode(group.getLanguageCode().name());
        // Keys and values are copied as given, so a key that appears twice in the JSON group
        // becomes two separate items; three JSON items give three entries in the same order.
        for (JSONTranslationItem item : group.getTranslations()) {
            realmGet$items().add(new TranslationItem(item.getKey(), item.getValue()));
        }
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public RealmList<TranslationItem> realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$languageCode() {
        return languageCode;
    }

    @Override
    public void realmSet$groupName(String value) {
        groupName = value;
    }

    @Override
    public void realmSet$items(RealmList<TranslationItem> value) {
        items = value;
    }

    @Override
    public void realmSet$languageCode(String value) {
        languageCode = value;
    }
}
