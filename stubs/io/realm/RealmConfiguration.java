package io.realm;

import java.io.File;

/**
 * Stand-in for Realm's RealmConfiguration (the served Realm needs its Android-only native library,
 * which no JVM here loads): names a Realm (its file path, the key of its in-memory data), its
 * schema version and migration, and whether the main thread may query and write.
 */
public class RealmConfiguration {
    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean allowQueriesOnUiThread;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.directory, builder.fileName).getAbsolutePath();
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    boolean isAllowQueriesOnUiThread() {
        return allowQueriesOnUiThread;
    }

    boolean isAllowWritesOnUiThread() {
        return allowWritesOnUiThread;
    }

    public static class Builder {
        private final File directory;
        private String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private boolean allowQueriesOnUiThread = true;
        private boolean allowWritesOnUiThread;

        public Builder() {
            directory = Realm.getDefaultDirectory();
        }

        public Builder name(String filename) {
            // The name is taken unchecked here. Realm's Builder rejects a null or empty name with
            // an IllegalArgumentException.
            fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // Null is accepted here, whereas Realm's Builder throws an IllegalArgumentException
            // for a null migration.
            this.migration = migration;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            this.allowQueriesOnUiThread = allowQueriesOnUiThread;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
