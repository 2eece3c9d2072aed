/*
 * Immutable pairing of a Realm object with its change set, which may be null, as in the factory's
 * initial emissions; equality and hash cover both parts. The object must be non-null because
 * equals and hashCode call it directly. Example: with a null change set, hashCode is 31 times the
 * object's hash.
 */
package app.realm.rx;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;

public class ObjectChange {
    private final RealmModel object;
    private final ObjectChangeSet changeset;

    public ObjectChange(RealmModel object, ObjectChangeSet changeset) {
        this.object = object;
        this.changeset = changeset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ObjectChange objectChange = (ObjectChange) o;

        if (!object.equals(objectChange.object)) return false;
        return changeset != null ? changeset.equals(objectChange.changeset) : objectChange.changeset == null;
    }

    @Override
    public int hashCode() {
        int result = object.hashCode();
        result = 31 * result + (changeset != null ? changeset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectChange{" +
                "object=" + object +
                ", changeset=" + changeset +
                '}';
    }
}
