package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmException (the served Realm needs its Android-only native library, which
 * no JVM here loads).
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
