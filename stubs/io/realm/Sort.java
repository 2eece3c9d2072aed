package io.realm;

/**
 * Stand-in for Realm's Sort (the served Realm needs its Android-only native library, which no JVM
 * here loads).
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
