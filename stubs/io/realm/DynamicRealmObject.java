package io.realm;

/**
 * Stand-in for Realm's DynamicRealmObject (the served Realm needs its Android-only native library,
 * which no JVM here loads): a stored object reached by field names, as a migration sees it.
 */
public class DynamicRealmObject extends RealmObject {
    private final RealmModel object;

    DynamicRealmObject(RealmModel object) {
        this.object = object;
    }

    public void setString(String fieldName, String value) {
        RealmCache.set(RealmCache.field(object.getClass(), fieldName), object, value);
    }
}
