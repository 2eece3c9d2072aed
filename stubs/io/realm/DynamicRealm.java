package io.realm;

/**
 * Stand-in for Realm's DynamicRealm (the served Realm needs its Android-only native library, which
 * no JVM here loads): the Realm a RealmMigration gets, with the schema of the stored data.
 */
public class DynamicRealm extends BaseRealm {
    private RealmSchema schema;

    DynamicRealm(RealmCache cache, RealmConfiguration configuration) {
        super(cache, configuration);
        refCount = 1;
    }

    public RealmSchema getSchema() {
        checkIfValid();
        if (schema == null) {
            schema = new RealmSchema(cache);
        }
        return schema;
    }
}
