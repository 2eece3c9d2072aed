package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmMigrationNeededException (the served Realm needs its Android-only native
 * library, which no JVM here loads): a Realm's data is older than its configuration's schemaVersion
 * and there is no migration.
 */
public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
