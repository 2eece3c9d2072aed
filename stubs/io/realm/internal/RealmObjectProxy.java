package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy (the served Realm needs its Android-only native library,
 * which no JVM here loads). This in-memory Realm stores the model objects themselves and makes no
 * proxies, so nothing implements it; the models only test for it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
