package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's Realm (the served Realm needs its Android-only native library, which no JVM
 * here loads): an in-memory Realm with the members this project calls. It stores the model objects
 * themselves: an added object becomes the managed one, found again by queries, and an object whose
 * @PrimaryKey value is stored already updates the stored one. Nothing is kept on disk.
 */
public class Realm extends BaseRealm {
    private static File defaultDirectory;
    private static RealmConfiguration defaultConfiguration;

    Realm(RealmCache cache, RealmConfiguration configuration) {
        super(cache, configuration);
    }

    /**
     * Realms are kept under the context's files directory. Each call takes the given context, so a
     * new application (as each Robolectric test makes) gets Realms of its own.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        defaultDirectory = context.getFilesDir();
    }

    static synchronized File getDefaultDirectory() {
        if (defaultDirectory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return defaultDirectory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return RealmCache.getInstance(configuration);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmCache.delete(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        cache.checkInTransaction();
        if (RealmCache.primaryKey(clazz) != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) cache.store(constructor.newInstance(), false, new IdentityHashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create " + clazz.getName() + ": " + e);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        cache.checkInTransaction();
        return (E) cache.store(object, false, new IdentityHashMap<>());
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        cache.checkInTransaction();
        cache.store(object, true, new IdentityHashMap<>());
    }

    /**
     * An unmanaged deep copy of the given managed object.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        List<E> one = new ArrayList<>();
        one.add(realmObject);
        return copyFromRealm(one).get(0);
    }

    /**
     * Unmanaged deep copies of the given managed objects.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        synchronized (cache) {
            for (E object : realmObjects) {
                if (((RealmObject) object).realm$cache != cache) {
                    throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
                }
                copies.add((E) RealmCache.copy(object, done));
            }
        }
        return copies;
    }

    /**
     * Runs the transaction and commits it; if it throws, the write is cancelled and the exception
     * passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
