/*
 * Keeps downloaded translations in the default Realm and decides which ones must be fetched again.
 * saveTranslation writes one server reply. findOutdatedTranslations compares a server list against
 * stored rows and reports each missing or stale entry to a callback. getTranslation reads one row
 * from a Realm supplied by the caller.
 */
package app.database;

import logging.Logger;

import app.translations.TranslationDownloader;

import com.callenex.mytoollib.models.localdata.realm.translations.RealmTranslation;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationDataReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationListItem;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationListReplyObject;

import io.realm.Realm;

import java.util.Date;

public class TranslationStore implements DbRepository {


    public TranslationStore() {

    }

    @Override
    public void init() {

    }

    /**
     * Runs on the caller's Realm, so the result is only usable while that instance is open;
     * returns null when no row has that databaseId.
     */
    public RealmTranslation getTranslation(Realm realm, String id) {
        return realm.where(RealmTranslation.class).equalTo("databaseId", id).findFirst();
    }

    public void saveTranslation(TranslationDataReplyObject translationData) {
        // Opens its own default instance and closes it in finally, so the instance is released
        // even if the transaction throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(new RealmTranslation(translationData));
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void findOutdatedTranslations(TranslationListReplyObject translationList, TranslationDownloader.DownloadCallback handle) {
        Realm realm = Realm.getDefaultInstance();
        try {
            for (TranslationListItem item : translationList.getList()) {
                String translationId = item.getId();
                Date translationUpdateDate = item.getDateUpdated();
                RealmTranslation rt = realm.where(RealmTranslation.class).equalTo("databaseId", translationId).findFirst();
                if (rt == null) {
                    //The translation is not downloaded yet
                    Logger.d("Downloading non-existing lang: %s", translationId);
                    handle.onDownloadNeeded(item);
                } else {
                    Date localUpdateDate = rt.getUpdateDate();
                    //We compare the date of last update with local last update date, allowing one second of tolerance.
                    long remoteUpdateTime = translationUpdateDate.getTime() - 1000;
                    if (localUpdateDate.getTime() < remoteUpdateTime) {
                        //We download the translation that is outdated
                        Logger.d("Downloading update for stale lang: %s", translationId);
                        handle.onDownloadNeeded(item);
                    }
                }
            }
        } finally {
            realm.close();
        }
    }

}
