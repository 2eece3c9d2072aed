package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's RealmSchema (the served Realm needs its Android-only native library, which no
 * JVM here loads): the classes of a Realm by name, starting from the model classes it stores.
 */
public class RealmSchema {
    final Map<String, RealmObjectSchema> classes = new HashMap<>();
    private final RealmCache cache;

    RealmSchema(RealmCache cache) {
        this.cache = cache;
        synchronized (cache) {
            for (Class<?> clazz : cache.tables.keySet()) {
                RealmObjectSchema objectSchema = new RealmObjectSchema(this, cache, clazz.getSimpleName(), clazz);
                for (Field field : RealmCache.fields(clazz)) {
                    objectSchema.fields.put(field.getName(), field.getType());
                }
                classes.put(clazz.getSimpleName(), objectSchema);
            }
        }
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(this, cache, className, null);
        classes.put(className, objectSchema);
        return objectSchema;
    }
}
