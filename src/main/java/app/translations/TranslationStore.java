package app.translations;

import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.TranslationKey;
import com.callenex.mytoollib.models.localization.TranslationResource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A basic java based implementation of a generic translation store.
 *
 * Uses HashMaps to locate the translations for a given key and language. Lookups fall back
 * to wildcard keys when no exact entry exists.
 *
 */
public class TranslationStore {
    /**
     * Each map goes from TranslationKey to a map of LanguageCode to TranslationResource, holding
     * one resource per language per key.
     */
    private HashMap names = new HashMap<>();
    private HashMap optionsets = new HashMap<>();
    private HashMap infos = new HashMap<>();
    private HashMap groupHeaders = new HashMap<>();

    /**
     * Stores the resource under the given key, keyed by its language.
     */
    private void putInto(HashMap store, TranslationKey key, TranslationResource value) {
        // Exact matching depends on TranslationKey equality and hash code.
        HashMap langMap = (HashMap) store.get(key);
        if (langMap == null) {
            createKeyEntry(store, key, value);
        } else {
            putLanguage(langMap, value);
        }
    }

    private void putLanguage(HashMap langMap, TranslationResource value) {
        // A second resource with the same language code replaces the first.
        langMap.put(value.getLanguageCode(), value);
    }

    private void createKeyEntry(HashMap store, TranslationKey key, TranslationResource value) {
        HashMap langMap = new HashMap();
        store.put(key, langMap);
        putLanguage(langMap, value);
    }

    private TranslationResource findExact(HashMap hashMap, TranslationKey key, LanguageCode language) {
        HashMap langMap = (HashMap) hashMap.get(key);
        if (langMap == null) return null;
        return (TranslationResource) langMap.get(language);
    }

    private TranslationResource lookup(HashMap store, String key, LanguageCode language) {
        TranslationKey programmaticAccessKey = new TranslationKey(key);
        TranslationResource result = findExact(store, programmaticAccessKey, language);
        // Wildcards are tried only when the exact key is absent or has no entry for this language.
        if (result == null) {
            result = matchWildcard(store, programmaticAccessKey, language);
        }
        return result;
    }

    private TranslationResource matchWildcard(HashMap store, TranslationKey key, LanguageCode language) {
        Set<Map.Entry<TranslationKey, HashMap>> storeItems = store.entrySet();
        // Every stored key is scanned on each wildcard lookup. The first wildcard key whose regex
        // matches decides the result. If that key has no entry for the language, null is returned
        // and further wildcard keys are not tried. Iteration follows HashMap order, so with
        // several matching wildcards the one chosen does not follow insertion order.
        for (Map.Entry<TranslationKey, HashMap> curItem : storeItems) {
            TranslationKey containedKey = curItem.getKey();
            HashMap variants = curItem.getValue();
            if (!containedKey.isWildcardKey()) continue;
            String keyWildcardExpr = containedKey.getWildcardRegex();
            String stringKey = key.getStringKey();
            // String.matches requires the regex to cover the whole key, not just a substring.
            if (stringKey.matches(keyWildcardExpr)) {
                return (TranslationResource) variants.get(language);
            }
        }
        return null;
    }

    /**
     * Adds a group header to the store. Any pre-existing header for the given key and language gets
     * replaced.
     */
    void addGroupHeader(String key, TranslationResource resource) {
        putInto(groupHeaders, new TranslationKey(key), resource);
    }

    /**
     * Adds an info message to the store. Any pre-existing message for the given key and language gets
     * replaced.
     */
    void addInfo(String key, TranslationResource resource) {
        putInto(infos, new TranslationKey(key), resource);
    }

    /**
     * Adds an option set message to the store. Any pre-existing entries for the given key and language get replaced.
     */
    void addOptionset(String key, TranslationResource resource) {
        putInto(optionsets, new TranslationKey(key), resource);
    }

    /**
     * Adds a name item to the store. Any pre-existing name for the given key and language gets
     * replaced.
     */
    void addName(String key, TranslationResource resource) {
        putInto(names, new TranslationKey(key), resource);
    }

    /**
     * Retrieves a suitable group header for the given key and language. Returns null if no header could be found.
     *
     */
    public TranslationResource getGroupHeader(String key, LanguageCode language) {
        return lookup(groupHeaders, key, language);
    }

    /**
     * Retrieves a suitable info message header for the given key and language. Returns null if no header could be found.
     *
     */
    public TranslationResource getInfo(String key, LanguageCode language) {
        return lookup(infos, key, language);
    }

    /**
     * Retrieves a suitable name for the given key and language. Returns null if no name could be found.
     *
     */
    public TranslationResource getName(String key, LanguageCode language) {
        return lookup(names, key, language);
    }

    /**
     * Retrieves a suitable option set message header for the given key and language. Returns null if no header could be found.
     *
     */
    public TranslationResource getOptionset(String key, LanguageCode language) {
        return lookup(optionsets, key, language);
    }
}
