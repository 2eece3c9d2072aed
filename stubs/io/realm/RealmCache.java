/*
 * Unlike Realm, which compares the stored schema with the model classes, this store decides on a
 * migration only by comparing schema version numbers, so a changed model class opened with an
 * unchanged version raises no RealmMigrationNeededException.
 */
package io.realm;

import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Part of the Realm stand-in (the served Realm needs its Android-only native library, which no JVM
 * here loads): the in-memory data of one Realm path, the objects of each model class in the order
 * they were added, its write lock and the Realm instance of each thread (one per thread, counted
 * like Realm's own: every getInstance needs a close).
 */
final class RealmCache {
    private static final Map<String, RealmCache> caches = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final String path;
    private long schemaVersion;
    private final ThreadLocal<Realm> instances = new ThreadLocal<>();
    private int openInstances;
    private Thread writer;
    private Map<Class<?>, List<RealmModel>> tablesAtBegin;

    private RealmCache(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    static Realm getInstance(RealmConfiguration configuration) {
        RealmCache cache;
        synchronized (caches) {
            cache = caches.get(configuration.getPath());
            if (cache == null) {
                cache = new RealmCache(configuration.getPath(), configuration.getSchemaVersion());
                caches.put(configuration.getPath(), cache);
            }
        }
        cache.migrateIfNeeded(configuration);
        synchronized (cache) {
            // A later configuration for the same path on this thread gets the Realm built with the
            // first one, and only its schema version is used. Realm instead throws an
            // IllegalArgumentException when two different configurations open one file.
            Realm realm = cache.instances.get();
            if (realm == null) {
                realm = new Realm(cache, configuration);
                cache.instances.set(realm);
                cache.openInstances++;
            }
            realm.refCount++;
            return realm;
        }
    }

    synchronized void release(BaseRealm realm) {
        if (instances.get() == realm) {
            instances.remove();
            openInstances--;
        }
    }

    /**
     * Drops the data of the configuration's path. Like Realm, this refuses while an instance is open.
     */
    static boolean delete(RealmConfiguration configuration) {
        synchronized (caches) {
            RealmCache cache = caches.get(configuration.getPath());
            if (cache == null) {
                return false;
            }
            synchronized (cache) {
                if (cache.openInstances > 0) {
                    throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + cache.path);
                }
            }
            caches.remove(configuration.getPath());
            return true;
        }
    }

    private void migrateIfNeeded(RealmConfiguration configuration) {
        long newVersion = configuration.getSchemaVersion();
        synchronized (this) {
            if (schemaVersion > newVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion + " is less than last set version " + schemaVersion + ".");
            }
            if (schemaVersion == newVersion) {
                return;
            }
        }
        RealmMigration migration = configuration.getMigration();
        if (migration == null) {
            throw new RealmMigrationNeededException(path, "Realm on disk need to migrate from v" + schemaVersion + " to v" + newVersion);
        }
        DynamicRealm realm = new DynamicRealm(this, configuration);
        realm.beginTransaction();
        migration.migrate(realm, schemaVersion, newVersion);
        synchronized (this) {
            schemaVersion = newVersion;
        }
        realm.commitTransaction();
        realm.close();
    }

    // --- transactions ---

    synchronized void begin(RealmConfiguration configuration) {
        if (!configuration.isAllowWritesOnUiThread() && isMainThread()) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = Thread.currentThread();
        tablesAtBegin = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            tablesAtBegin.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
    }

    synchronized void commit() {
        checkInTransaction();
        end();
    }

    /**
     * Puts back the objects that the transaction added or deleted. Field values that it changed on
     * stored objects stay changed.
     */
    synchronized void cancel() {
        checkInTransaction();
        Set<RealmModel> added = Collections.newSetFromMap(new IdentityHashMap<>());
        for (List<RealmModel> table : tables.values()) {
            added.addAll(table);
        }
        tables.clear();
        tables.putAll(tablesAtBegin);
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                added.remove(object);
                ((RealmObject) object).realm$cache = this;
            }
        }
        for (RealmModel object : added) {
            ((RealmObject) object).realm$cache = null;
        }
        end();
    }

    private void end() {
        writer = null;
        tablesAtBegin = null;
        notifyAll();
    }

    synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    synchronized void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkQueryThread(RealmConfiguration configuration) {
        if (!configuration.isAllowQueriesOnUiThread() && isMainThread()) {
            throw new RealmException("Queries on the UI thread have been disabled. They can be enabled by setting 'RealmConfiguration.Builder.allowQueriesOnUiThread(true)'.");
        }
    }

    private static boolean isMainThread() {
        Looper main = Looper.getMainLooper();
        return main != null && main.getThread() == Thread.currentThread();
    }

    // --- objects ---

    synchronized List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Stores the object and every object it links to. An object whose primary key is stored
     * already updates the stored one when update is set, and is refused otherwise.
     */
    synchronized RealmModel store(RealmModel object, boolean update, Map<RealmModel, RealmModel> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        RealmModel stored = done.get(object);
        if (stored != null) {
            return stored;
        }
        stored = object;
        if (((RealmObject) object).realm$cache != this) {
            List<RealmModel> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            RealmModel existing = null;
            if (key != null) {
                for (RealmModel row : table) {
                    if (Objects.equals(get(key, row), get(key, object))) {
                        existing = row;
                        break;
                    }
                }
            }
            if (existing == null) {
                table.add(object);
                ((RealmObject) object).realm$cache = this;
            } else if (update) {
                for (Field field : fields(object.getClass())) {
                    set(field, existing, get(field, object));
                }
                stored = existing;
            } else {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(key, object));
            }
        }
        done.put(object, stored);
        for (Field field : fields(stored.getClass())) {
            Object value = get(field, stored);
            if (value instanceof RealmModel) {
                set(field, stored, store((RealmModel) value, update, done));
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                if (value == null) {
                    set(field, stored, new RealmList<>());
                    continue;
                }
                List<Object> list = (List<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmModel) {
                        list.set(i, store((RealmModel) list.get(i), update, done));
                    }
                }
            }
        }
        return stored;
    }

    /**
     * Removes the object and every link to it from the stored objects.
     */
    synchronized void delete(RealmObject object) {
        checkInTransaction();
        List<RealmModel> table = table(object.getClass());
        table.removeIf(row -> row == object);
        object.realm$cache = null;
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value == object) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(item -> item == object);
                    }
                }
            }
        }
    }

    /**
     * An unmanaged deep copy, made through the model's own no-argument constructor.
     */
    static Object copy(Object value, Map<Object, Object> done) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (!(value instanceof RealmModel) && !(value instanceof RealmList)) {
            return value;
        }
        Object copy = done.get(value);
        if (copy != null) {
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            done.put(value, list);
            for (Object item : (RealmList<?>) value) {
                list.add(copy(item, done));
            }
            return list;
        }
        try {
            Constructor<?> constructor = value.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not copy " + value.getClass().getName() + ": " + e);
        }
        done.put(value, copy);
        for (Field field : fields(value.getClass())) {
            set(field, copy, copy(get(field, value), done));
        }
        return copy;
    }

    // --- fields of the model classes ---

    /**
     * The stored fields of a model class: its own and inherited ones below RealmObject, leaving out
     * static, transient and @Ignore fields.
     */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            // Realm accepts no model class that extends any class but RealmObject, while this walk
            // also collects fields from intermediate superclasses.
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
