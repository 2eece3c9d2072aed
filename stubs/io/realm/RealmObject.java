package io.realm;

/**
 * Stand-in for Realm's RealmObject (the served Realm needs its Android-only native library, which no
 * JVM here loads). An object is managed while it is stored in an in-memory Realm (RealmCache); its
 * plain fields are the stored values, so a managed object is the stored row itself.
 */
public abstract class RealmObject implements RealmModel {
    /** The data this object is stored in, or null while it is unmanaged. */
    transient RealmCache realm$cache;

    /**
     * Removes this object from its Realm and from every list and field of the stored objects that
     * points at it. Needs a write transaction.
     */
    public final void deleteFromRealm() {
        if (realm$cache == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$cache.delete(this);
    }
}
