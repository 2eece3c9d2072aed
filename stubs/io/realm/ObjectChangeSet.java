package io.realm;

/**
 * Stand-in for Realm's ObjectChangeSet (the served Realm needs its Android-only native library, which
 * no JVM here loads): the project only passes it on, so it has no members.
 */
public interface ObjectChangeSet {
}
