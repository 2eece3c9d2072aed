/*
 * Holds four lists of TranslationGroup: name, info, group-header and option-set translations. Both
 * constructors start every list as an empty RealmList, so an object built here never returns a
 * null list. The reply constructor then turns each JSONTranslationGroup into a TranslationGroup in
 * the matching list, in the reply's order. The getters hand out the stored lists typed as List, so
 * callers share the same list object rather than a copy.
 */
package com.callenex.mytoollib.models.localdata.realm.translations;

import com.callenex.mytoollib.models.localization.JSONTranslationGroup;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationDataReplyObject;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_callenex_mytoollib_models_localdata_realm_translations_TranslationDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

/**
 * Translation data
 */
public class TranslationData extends RealmObject implements com_callenex_mytoollib_models_localdata_realm_translations_TranslationDataRealmProxyInterface {
    /**
     * RealmList fields store a one-to-many link to TranslationGroup objects; within this class
     * they are assigned only in the constructors.
     */
    private RealmList<TranslationGroup> nameTranslations;
    private RealmList<TranslationGroup> infoTranslations;
    private RealmList<TranslationGroup> groupHeaderTranslations;
    private RealmList<TranslationGroup> optionsetTranslations;

    /**
     * Returns the stored RealmList itself, so adding or removing through the result changes this
     * object; on a managed object that is allowed only inside a write transaction.
     */
    public List<TranslationGroup> getGroupHeaderTranslations() {
        return realmGet$groupHeaderTranslations();
    }

    public List<TranslationGroup> getInfoTranslations() {
        return realmGet$infoTranslations();
    }

    public List<TranslationGroup> getNameTranslations() {
        return realmGet$nameTranslations();
    }

    public List<TranslationGroup> getOptionsetTranslations() {
        return realmGet$optionsetTranslations();
    }

    /**
     * Empty lists are created so that an object made without a reply still has non-null lists to
     * add to.
     */
    public TranslationData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$nameTranslations(new RealmList<>());
        realmSet$infoTranslations(new RealmList<>());
        realmSet$optionsetTranslations(new RealmList<>());
        realmSet$groupHeaderTranslations(new RealmList<>());
    }

    public TranslationData(TranslationDataReplyObject translations) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The lists must exist before the loops below, because each loop appends through realmGet$
        // rather than building a new list.
        realmSet$nameTranslations(new RealmList<>());
        realmSet$infoTranslations(new RealmList<>());
        realmSet$optionsetTranslations(new RealmList<>());
        realmSet$groupHeaderTranslations(new RealmList<>());
        // Each of the four reply lists must be non-null or its for-each loop throws a
        // NullPointerException; an empty reply list simply adds nothing.
        List<JSONTranslationGroup> nameJsonGroups = translations.getTranslationData().getNameTranslations();
        List<JSONTranslationGroup> infoJsonGroups = translations.getTranslationData().getInfoTranslations();
        List<JSONTranslationGroup> optionJsonGroups = translations.getTranslationData().getOptionsetTranslations();
        List<JSONTranslationGroup> headerJsonGroups = translations.getTranslationData().getGroupHeaderTranslations();

        // Adds one TranslationGroup per JSON group with no filtering or de-duplication; for
        // example, a reply with three name groups leaves three entries in nameTranslations, in the
        // same order.
        for (JSONTranslationGroup group : nameJsonGroups) {
            realmGet$nameTranslations().add(new TranslationGroup(group));
        }
        for (JSONTranslationGroup group : infoJsonGroups) {
            realmGet$infoTranslations().add(new TranslationGroup(group));
        }
        for (JSONTranslationGroup group : optionJsonGroups) {
            realmGet$optionsetTranslations().add(new TranslationGroup(group));
        }
        for (JSONTranslationGroup group : headerJsonGroups) {
            realmGet$groupHeaderTranslations().add(new TranslationGroup(group));
        }
    }

    /**
     * These accessors only touch the plain fields; a Realm proxy subclass overrides them to read
     * and write the stored lists.
     */
    @Override
    public RealmList<TranslationGroup> realmGet$groupHeaderTranslations() {
        return groupHeaderTranslations;
    }

    @Override
    public RealmList<TranslationGroup> realmGet$infoTranslations() {
        return infoTranslations;
    }

    @Override
    public RealmList<TranslationGroup> realmGet$nameTranslations() {
        return nameTranslations;
    }

    @Override
    public RealmList<TranslationGroup> realmGet$optionsetTranslations() {
        return optionsetTranslations;
    }

    @Override
    public void realmSet$groupHeaderTranslations(RealmList<TranslationGroup> value) {
        groupHeaderTranslations = value;
    }

    @Override
    public void realmSet$infoTranslations(RealmList<TranslationGroup> value) {
        infoTranslations = value;
    }

    @Override
    public void realmSet$nameTranslations(RealmList<TranslationGroup> value) {
        nameTranslations = value;
    }

    @Override
    public void realmSet$optionsetTranslations(RealmList<TranslationGroup> value) {
        optionsetTranslations = value;
    }
}
