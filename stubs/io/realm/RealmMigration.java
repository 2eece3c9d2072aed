package io.realm;

/**
 * Stand-in for Realm's RealmMigration (the served Realm needs its Android-only native library, which
 * no JVM here loads): run when a Realm is opened with a higher schemaVersion than its data has.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
