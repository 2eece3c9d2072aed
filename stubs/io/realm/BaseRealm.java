package io.realm;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import io.realm.annotations.Ignore;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's BaseRealm (the served Realm needs its Android-only native library, which no
 * JVM here loads): what Realm and DynamicRealm share, over the in-memory data of a RealmCache.
 */
public abstract class BaseRealm implements Closeable {
    final RealmCache cache;
    final RealmConfiguration configuration;
    int refCount;

    BaseRealm(RealmCache cache, RealmConfiguration configuration) {
        this.cache = cache;
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * This stand-in makes no frozen Realms.
     */
    public boolean isFrozen() {
        return false;
    }

    public void beginTransaction() {
        checkIfValid();
        cache.begin(configuration);
    }

    public void commitTransaction() {
        checkIfValid();
        cache.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        cache.cancel();
    }

    public boolean isInTransaction() {
        return cache.isInTransaction();
    }

    /**
     * Writes the stored objects, by class, as JSON to a new file.
     */
    public void writeCopyTo(File destination) {
        checkIfValid();
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination);
        }
        Map<String, List<RealmModel>> content = new LinkedHashMap<>();
        synchronized (cache) {
            for (Map.Entry<Class<?>, List<RealmModel>> table : cache.tables.entrySet()) {
                content.put(table.getKey().getSimpleName(), table.getValue());
            }
            try (Writer writer = new FileWriter(destination)) {
                new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        return field.getAnnotation(Ignore.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create().toJson(content, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Could not write " + destination, e);
            }
        }
    }

    /**
     * Each getInstance counts once; the instance closes with its last close. Closing it more often
     * does nothing, as in Realm.
     */
    @Override
    public void close() {
        if (refCount <= 0) {
            return;
        }
        refCount--;
        if (refCount == 0) {
            cache.release(this);
        }
    }

    void checkIfValid() {
        if (refCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
