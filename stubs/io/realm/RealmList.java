package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList (the served Realm needs its Android-only native library, which no
 * JVM here loads): a plain list of a model's linked objects.
 */
public class RealmList<E> extends ArrayList<E> {

    /**
     * Deletes every object of the list from its Realm and empties the list. Needs a write
     * transaction.
     */
    public void deleteAllFromRealm() {
        for (E item : new ArrayList<>(this)) {
            ((RealmObject) item).deleteFromRealm();
        }
        clear();
    }
}
