/*
 * Contract for turning a Realm object, typed or dynamic, into an RxJava Observable or Flowable
 * stream.
 */
package app.realm.rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

public interface ObservableFactory {
    Observable  observeObject(DynamicRealm query, DynamicRealmObject object);


    Flowable observeObjectFlowable(Realm query, RealmModel object);

    Observable  observeList(Realm query, RealmModel obj);

    Flowable observeListFlowable(DynamicRealm query, DynamicRealmObject list);


}
