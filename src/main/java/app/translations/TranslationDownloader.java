/*
 * Translations arrive in three steps chained by callbacks: start queues a list request,
 * ListCallback passes the reply to the store, which calls download for each entry it wants, and
 * each DataCallback saves one reply. All requests go through App's shared request queue with the
 * session given at construction. A failure at either step is only logged and nothing is retried.
 */
package app.translations;

import app.database.TranslationStore;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.callbacks.TranslationDataCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.TranslationListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.TranslationDataVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.TranslationListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationDataReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationListItem;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationListReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.TranslationDataVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.TranslationListVolleyRequest;

import auth.session.LoginSession;

import logging.Logger;

/**
 * Brings the device translations of the signed-in user's cloud into the local database: the list
 * is fetched, and each translation that is missing or older than the cloud's is downloaded and
 * saved. TranslationManager reads them from there when a device is loaded.
 */
public class TranslationDownloader {

    /**
     * It has the same shape as download, so a method reference to download fits it.
     */
    public interface DownloadCallback {
        void onDownloadNeeded(TranslationListItem item);
    }

    private final LoginSession session;
    private final TranslationStore store;

    /**
     * The store is taken from App's database manager here, so App must be set up before a
     * downloader is created.
     */
    public TranslationDownloader(LoginSession session) {
        this.session = session;
        this.store = App.getInstance().getDatabaseManager().getVersionRepository();
    }

    /**
     * This only queues the list request and returns at once; the work goes on in ListCallback.
     */
    public void start() {
        TranslationListVolleyListener listener = new TranslationListVolleyListener(new ListCallback());
        App.getInstance().getRequestQueue().add(new TranslationListVolleyRequest(session, listener).buildRequest());
    }

    /**
     * Each call queues its own request, by the item's id, with a new DataCallback.
     */
    private void download(TranslationListItem item) {
        TranslationDataVolleyListener listener = new TranslationDataVolleyListener(new DataCallback());
        App.getInstance().getRequestQueue().add(new TranslationDataVolleyRequest(session, item.getId(), listener).buildRequest());
    }

    private class ListCallback implements TranslationListCallbackInterface {
        @Override
        public void onSuccess(TranslationListReplyObject result) {
            // The store compares the cloud list with what it holds and calls download for each
            // entry it judges missing or outdated.
            store.findOutdatedTranslations(result, TranslationDownloader.this::download);
        }

        @Override
        public void onGenericFailure() {
            // Only a warning: the run ends here until start is called again.
            Logger.warn("Translation list could not be fetched");
        }
    }

    private class DataCallback implements TranslationDataCallbackInterface {
        @Override
        public void onSuccess(TranslationDataReplyObject result) {
            // Each reply is saved as it comes, whatever order the downloads finish in.
            store.saveTranslation(result);
        }

        @Override
        public void onGenericFailure() {
            Logger.warn("Translation could not be downloaded");
        }
    }
}
