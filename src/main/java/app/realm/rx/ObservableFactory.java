package app.realm.rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.O_2;
import io.realm.b0_2;
import io.realm.n_2;
import io.realm.p_2;

/**
 * Stream factory over queries. RealmObservableFactory requires a Looper on the calling thread.
 */
public interface ObservableFactory {
    Observable  observeObject(n_2 query, p_2 object);


    Flowable observeObjectFlowable(O_2 query, b0_2 object);

    Observable  observeList(O_2 query, b0_2 obj);

    Flowable observeListFlowable(n_2 query, p_2 list);


}
