/*
 * Loads the translations for one device version into two stores and answers lookups from them. The
 * first store is filled from Realm records named by the device's translation asset ids. The second
 * is filled from JSON asset files in the offline folders of the device's variant type. Every
 * lookup prefers the database store, falls back to the asset store, and the string methods return
 * the key itself when both miss. loadForDevice must run before any lookup, since both stores are
 * null until then. Loading errors are logged and swallowed, so a partial load keeps whatever was
 * added before the failure.
 */
package app.translations;

import app.database.TranslationStore;

import android.content.res.AssetManager;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.localdata.realm.translations.RealmTranslation;
import com.callenex.mytoollib.models.localdata.realm.translations.TranslationData;
import com.callenex.mytoollib.models.localdata.realm.translations.TranslationGroup;
import com.callenex.mytoollib.models.localdata.realm.translations.TranslationItem;
import com.callenex.mytoollib.models.localization.JSONTranslationContainer;
import com.callenex.mytoollib.models.localization.JSONTranslationData;
import com.callenex.mytoollib.models.localization.JSONTranslationGroup;
import com.callenex.mytoollib.models.localization.JSONTranslationItem;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.OfflineTranslationFolder;
import com.callenex.mytoollib.models.localization.TranslationResource;
import com.callenex.mytoollib.models.localization.UiTranslatable;

import logging.Logger;

import app.device.util.GsonFactory;

import io.realm.Realm;

import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Provides unified access to all translations of the application with
 * various levels of granularity.
 *
 */
public class TranslationManager {
    /**
     * Filled from Realm; checked first on every lookup.
     */
    app.translations.TranslationStore dbTranslations;
    /**
     * Filled from bundled JSON assets; used only when dbTranslations yields nothing for the key
     * and language.
     */
    app.translations.TranslationStore assetTranslations;

    /**
     * Replaces both stores with empty ones, so loading for another device discards the previous
     * device's entries instead of merging with them.
     */
    private void initStores() {
        dbTranslations = new app.translations.TranslationStore();
        assetTranslations = new app.translations.TranslationStore();
    }
    /**
     * Database wins over asset even when the database hit came from a wildcard key and the asset
     * store has an exact one, because each store's lookup already falls back to wildcards before
     * returning.
     */
    private TranslationResource pickFirst(TranslationResource db, TranslationResource off) {
        if (db != null) return db;
        if (off != null) return off;
        return null;
    }

    /**
     * A null or empty folder list only logs a warning and leaves the store empty. Folders load in
     * list order, and a later add for the same key and language replaces an earlier one, so later
     * folders override earlier ones.
     */
    private void loadOfflineFolders(CallenexDeviceVersion deviceVersion, app.translations.TranslationStore store) {
        StaticCallenexDeviceVariant type = deviceVersion.getTypeVariant().getType();
        List<OfflineTranslationFolder> offlineTranslationFolders = type.getAssociatedOfflineTranslationFolders();
        if (offlineTranslationFolders == null || offlineTranslationFolders.isEmpty()) {
            Logger.warn("No offline translations defined for device variant '%s'", type.toString());
            return;
        }
        for (OfflineTranslationFolder folder : offlineTranslationFolders) {
            loadFolder(folder, store);
        }
    }

    /**
     * Ids with no Realm record are skipped. Any exception ends the loop and is logged, keeping
     * entries from ids processed before it.
     */
    private void loadDatabaseTranslations(CallenexDeviceVersion deviceVersion, app.translations.TranslationStore store) {
        final TranslationStore translationDbManager = App.getInstance().getDatabaseManager().getVersionRepository();
        final Realm realm = Realm.getDefaultInstance();
        try {
            List<String> ids = deviceVersion.getTranslationAssetIds();
            for (String referenced : ids) {
                RealmTranslation curTranslation = translationDbManager.getTranslation(realm, referenced);
                if (curTranslation == null) continue;
                addRealmTranslations(curTranslation, store);
            }
        } catch (Exception ex) {
            Logger.error(ex, "Error in database backed translation initialization for device %s", deviceVersion);
        } finally {
            // Closed in finally on both success and failure, pairing the getDefaultInstance call
            // above.
            if (realm != null) realm.close();
        }
    }

    /**
     * Each item is stored under its key with the language code of its enclosing group. For
     * example, a name group in one language holding keys a and b adds two name entries in that
     * language.
     */
    private void addRealmTranslations(RealmTranslation tr, app.translations.TranslationStore store) {
        TranslationData trData = tr.getTranslationData();
        for (TranslationGroup curGroup : trData.getNameTranslations()) {
            for (TranslationItem curItem : curGroup.getTranslationItems()) {
                store.addName(curItem.getKey(), new TranslationResource(curGroup.getLanguageCode(), curItem.getValue()));
            }
        }
        for (TranslationGroup curGroup : trData.getInfoTranslations()) {
            for (TranslationItem curItem : curGroup.getTranslationItems()) {
                store.addInfo(curItem.getKey(), new TranslationResource(curGroup.getLanguageCode(), curItem.getValue()));
            }
        }
        for (TranslationGroup curGroup : trData.getOptionsetTranslations()) {
            for (TranslationItem curItem : curGroup.getTranslationItems()) {
                store.addOptionset(curItem.getKey(), new TranslationResource(curGroup.getLanguageCode(), curItem.getValue()));
            }
        }
        for (TranslationGroup curGroup : trData.getGroupHeaderTranslations()) {
            for (TranslationItem curItem : curGroup.getTranslationItems()) {
                store.addGroupHeader(curItem.getKey(), new TranslationResource(curGroup.getLanguageCode(), curItem.getValue()));
            }
        }
    }

    /**
     * try-with-resources closes the reader and stream on every exit. An IO failure and any other
     * failure, such as unparsable content, are logged separately. Entries added before the failure
     * stay in the store.
     */
    private void loadAssetFile(String filepath, app.translations.TranslationStore store) {
        try (InputStream inStream = App.getAppContext().getAssets().open(filepath);
             InputStreamReader reader = new InputStreamReader(inStream)) {
            JSONTranslationContainer trContainer = (JSONTranslationContainer) GsonFactory.createGson().fromJson(new JsonReader(reader), JSONTranslationContainer.class);
            JSONTranslationData trData = trContainer.getTranslationData();
            for (JSONTranslationGroup curGroup : trData.getNameTranslations()) {
                for (JSONTranslationItem item : curGroup.getTranslations()) {
                    store.addName(item.getKey(), new TranslationResource(curGroup.getLanguageCode(), item.getValue()));
                }
            }
            for (JSONTranslationGroup curGroup : trData.getInfoTranslations()) {
                for (JSONTranslationItem item : curGroup.getTranslations()) {
                    store.addInfo(item.getKey(), new TranslationResource(curGroup.getLanguageCode(), item.getValue()));
                }
            }
            for (JSONTranslationGroup curGroup : trData.getOptionsetTranslations()) {
                for (JSONTranslationItem item : curGroup.getTranslations()) {
                    store.addOptionset(item.getKey(), new TranslationResource(curGroup.getLanguageCode(), item.getValue()));
                }
            }
            for (JSONTranslationGroup curGroup : trData.getGroupHeaderTranslations()) {
                for (JSONTranslationItem item : curGroup.getTranslations()) {
                    store.addGroupHeader(item.getKey(), new TranslationResource(curGroup.getLanguageCode(), item.getValue()));
                }
            }
        } catch (IOException ex) {
            Logger.error(ex, "IO error when trying to load translations asset from %s", filepath);
        } catch (Exception ex) {
            Logger.error(ex, "Generic exception when trying to process translation asset from %s", filepath);
        }
    }

    /**
     * A failure to list the folder is logged and nothing from it loads. A bad file does not stop
     * the rest, since loadAssetFile catches its own errors.
     */
    private void loadFolder(OfflineTranslationFolder folder, app.translations.TranslationStore store) {
        AssetManager assets = App.getAppContext().getAssets();
        String folderPath = folder.getFolderPath();
        try {
            String[] assetPaths = assets.list(folderPath);
            for (String filename : assetPaths) {
                // Files load in the order the asset manager lists them, with later files
                // overriding earlier ones for the same key and language.
                String filepath = folderPath + File.separator + filename;
                Logger.debug("Translation path %s", filepath);
                loadAssetFile(filepath, store);
            }
        } catch (IOException ex) {
            Logger.error(ex, "Error when trying to load asset translations folder %s", folder);
        }
    }

    /**
     * Element i of the result is params[i] translated into the same language; an empty array gives
     * an empty result.
     */
    private String[] translateAll(UiTranslatable[] params, LanguageCode language) {
        final String[] paramTranslations = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            paramTranslations[i] = params[i].getTranslation(language);
        }
        return paramTranslations;
    }

    /**
     * Reads group headers, not names. params must not be null, because it is translated before the
     * not-found check. When neither store has the key, the key is returned unchanged.
     */
    public String translateWithArgs(String key, LanguageCode language, UiTranslatable[] params) {
        TranslationResource groupHeaderTranslation = pickFirst(dbTranslations.getGroupHeader(key, language), assetTranslations.getGroupHeader(key, language));
        final String[] paramTranslations = translateAll(params, language);
        if (groupHeaderTranslation == null) return key;
        return groupHeaderTranslation.getTextValue().getUiString(paramTranslations);
    }

    /**
     * Returns the info resource itself rather than text, or null when neither store has one.
     */
    public TranslationResource findResource(String key, LanguageCode language) {
        return pickFirst(dbTranslations.getInfo(key, language), assetTranslations.getInfo(key, language));
    }

    /**
     * Translates given name key into given language. If no name can be found for the given key and language, the given
     * key is returned.
     *
     * @param key the key to be translated
     * @param language the language to translate into
     *
     * @return the localized name for the given key in the given language
     */
    public String translateWithVarargs(String key, LanguageCode language, UiTranslatable... params) {
        // If the key exists in both stores for the language, the database text is used; if only
        // the asset store has it, that text is used. The translated parameters are then
        // substituted into it. Called with no varargs, params is an empty array.
        TranslationResource dbNameTranslation = dbTranslations.getName(key, language);
        TranslationResource localNameTranslation = pickFirst(dbNameTranslation, assetTranslations.getName(key, language));
        final String[] paramTranslations = translateAll(params, language);
        if (localNameTranslation == null) return key;
        return localNameTranslation.getTextValue().getUiString(paramTranslations);
    }

    /**
     * Translates given option set key into given language. If no suitable option set can be found, the given key is returned.
     *
     * @param key the key to be translated
     * @param language the language to translate into
     *
     * @return the localized option set for the given key in the given language
     */
    public String translate(String key, LanguageCode language) {
        // getUiString is called with no arguments, so nothing is substituted into option set text.
        TranslationResource dbOptionsetTranslation = pickFirst(dbTranslations.getOptionset(key, language), assetTranslations.getOptionset(key, language));
        if (dbOptionsetTranslation == null) return key;
        return dbOptionsetTranslation.getTextValue().getUiString();
    }

    /**
     * Loads all translations for the given device version.
     *
     * @param deviceVersion the device to load translations for
     */
    public void loadForDevice(CallenexDeviceVersion deviceVersion) {
        // initStores must come first, since both loaders write into the fresh stores. The order of
        // the two loaders does not change lookup results, because lookups always consult the
        // database store first.
        initStores();
        loadDatabaseTranslations(deviceVersion, dbTranslations);
        loadOfflineFolders(deviceVersion, assetTranslations);
    }
}
