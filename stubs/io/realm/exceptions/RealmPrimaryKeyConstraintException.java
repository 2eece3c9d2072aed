package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmPrimaryKeyConstraintException (the served Realm needs its Android-only
 * native library, which no JVM here loads): an object was added with a primary key that is stored
 * already.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
