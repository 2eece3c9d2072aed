/*
 * Stores one translation set received from the network. The reply constructor copies the id, name,
 * description, version and update date from a TranslationDataReplyObject and builds a nested
 * TranslationData from the same reply, which in turn builds its TranslationGroup and
 * TranslationItem objects. databaseId is the primary key, so a later reply with the same id maps
 * to the same stored record. Only the nested translation data and the update date have public
 * getters.
 */
package com.callenex.mytoollib.models.localdata.realm.translations;

import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationDataReplyObject;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_callenex_mytoollib_models_localdata_realm_translations_RealmTranslationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Complete translatiom data
 */
public class RealmTranslation extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_translations_RealmTranslationRealmProxyInterface {

    /**
     * Primary key taken from the reply's id; Realm keeps at most one RealmTranslation per value.
     */
    @PrimaryKey
    private String databaseId;
    private Integer version;
    private String name;
    private String description;
    private Date lastUpdate;
    private TranslationData translationData;

    public TranslationData getTranslationData() {
        return realmGet$translationData();
    }

    /**
     * Returns lastUpdate, which the reply constructor copies from the reply's date-updated value.
     */
    public Date getUpdateDate() {
        return realmGet$lastUpdate();
    }

    public RealmTranslation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Dereferences the reply without a null check, so a null argument throws a
     * NullPointerException. The whole object graph is built unmanaged here; once this object is
     * copied into a Realm, the nested TranslationData and its groups and items are stored along
     * with it.
     */
    public RealmTranslation(TranslationDataReplyObject translations) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$databaseId(translations.getId());
        realmSet$name(translations.getName());
        realmSet$description(translations.getDescription());
        realmSet$version(translations.getVersion());
        realmSet$lastUpdate(translations.getDateUpdated());
        // The nested object receives the whole reply and reads the reply's translation data
        // itself.
        realmSet$translationData(new TranslationData(translations));
    }

    @Override
    public String realmGet$databaseId() {
        return databaseId;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Date realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public TranslationData realmGet$translationData() {
        return translationData;
    }

    @Override
    public Integer realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$databaseId(String value) {
        databaseId = value;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public void realmSet$lastUpdate(Date value) {
        lastUpdate = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$translationData(TranslationData value) {
        translationData = value;
    }

    @Override
    public void realmSet$version(Integer value) {
        version = value;
    }
}
