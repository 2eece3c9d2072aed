package io.realm;

/**
 * Stand-in for Realm's RealmModel (the served Realm needs its Android-only native library, which no
 * JVM here loads): the marker of the classes that this in-memory Realm stores.
 */
public interface RealmModel {
}
