package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's RealmObjectSchema (the served Realm needs its Android-only native library,
 * which no JVM here loads): one class of a RealmSchema, its fields and primary key; transform
 * reaches the stored objects of the model class it was read from.
 */
public class RealmObjectSchema {
    final Map<String, Object> fields = new LinkedHashMap<>();
    private final RealmSchema schema;
    private final RealmCache cache;
    private final Class<?> modelClass;
    private String className;
    private String primaryKey;

    RealmObjectSchema(RealmSchema schema, RealmCache cache, String className, Class<?> modelClass) {
        this.schema = schema;
        this.cache = cache;
        this.className = className;
        this.modelClass = modelClass;
    }

    public RealmObjectSchema setClassName(String className) {
        if (schema.contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        schema.classes.remove(this.className);
        schema.classes.put(className, this);
        this.className = className;
        return this;
    }

    /**
     * Only the name and type are recorded. Unlike Realm, no column is added to the stored objects,
     * which keep just the fields of their Java class.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return add(fieldName, fieldType);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        // The isRequired flag is ignored beyond checking that the field exists, whereas Realm
        // changes whether the field accepts null.
        checkField(fieldName);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        List<RealmModel> objects = new ArrayList<>();
        if (modelClass != null) {
            objects.addAll(cache.table(modelClass));
        }
        for (RealmModel object : objects) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }

    private RealmObjectSchema add(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
        return this;
    }

    private void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
