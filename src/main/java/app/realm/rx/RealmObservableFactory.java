/*
 * Builds RxJava sources for Realm objects. On a frozen Realm each method returns a one-item stream
 * of the object, or of an ObjectChange with no change set. Otherwise the stream is bound to the
 * calling thread's Looper for subscribe and dispose, and on subscribe it emits that same value
 * once, only when emitInitialState is true. It never completes, so with emitInitialState false it
 * emits nothing. The Flowables keep only the latest item under backpressure.
 */
package app.realm.rx;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.IdentityHashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RealmObservableFactory implements ObservableFactory {
    private static final BackpressureStrategy strategy = BackpressureStrategy.LATEST;

    private final boolean emitInitialState;

    /**
     * Each thread gets its own CacheHolder the first time it reads one of these holders.
     */
    private ThreadLocal observableHolders = new ThreadLocal() {
        @Override
        protected CacheHolder initialValue() {
            return new CacheHolder();
        }
    };

    private ThreadLocal singleHolders = new ThreadLocal() {
        @Override
        protected CacheHolder initialValue() {
            return new CacheHolder();
        }
    };

    private ThreadLocal flowableHolders = new ThreadLocal() {
        @Override
        protected CacheHolder initialValue() {
            return new CacheHolder();
        }
    };

    public RealmObservableFactory(boolean emitInitialState) {
        this.emitInitialState = emitInitialState;
    }

    @Override
    public Flowable observeObjectFlowable(final Realm query, final RealmModel object) {
        // A frozen Realm returns before the Looper lookup, so this path also works on threads
        // without a Looper.
        if (query.isFrozen()) {
            return Flowable.just(object);
        }

        final RealmConfiguration table = query.getConfiguration();
        // Captures the caller's Looper when the stream is built, not when it is subscribed;
        // calling from a thread without a Looper throws here.
        Scheduler handlerScheduler = createLooperScheduler();

        return Flowable.create(new FlowableOnSubscribe() {
            @Override
            public void subscribe(FlowableEmitter emitter) {
                // hand the current object to the new subscriber
                if (emitInitialState && !emitter.isCancelled()) {
                    emitter.onNext(object);
                }
            }
        }, strategy).subscribeOn(handlerScheduler).unsubscribeOn(handlerScheduler);
    }

    @Override
    public Observable observeObject(final DynamicRealm query, final DynamicRealmObject object) {
        if (query.isFrozen()) {
            // The Observable variants wrap the object in ObjectChange with a null change set,
            // while the Flowable variants emit the raw object.
            return Observable.just(new ObjectChange(object, null));
        }

        final RealmConfiguration table = query.getConfiguration();
        Scheduler handlerScheduler = createLooperScheduler();


       ObservableOnSubscribe handler =  new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // hand the current object to the new subscriber
                if (emitInitialState && !emitter.isDisposed()) {
                    emitter.onNext(new ObjectChange(object, null));
                }
            }
        };
        return Observable.create(handler)
                .subscribeOn(handlerScheduler)
                .unsubscribeOn(handlerScheduler);
    }

    @Override
    public Observable observeList(final Realm query, final RealmModel obj) {
        if (query.isFrozen()) {
            return Observable.just(new ObjectChange(obj, null));
        }

        final RealmConfiguration table = query.getConfiguration();

        Scheduler handlerScheduler = createLooperScheduler();

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // hand the current object to the new subscriber
                if (emitInitialState && !emitter.isDisposed()) {
                    emitter.onNext(new ObjectChange(obj, null));
                }
            }
        }).subscribeOn(handlerScheduler).unsubscribeOn(handlerScheduler);
    }

    @Override
    public Flowable observeListFlowable(final DynamicRealm realmResults, final DynamicRealmObject list) {
        if (realmResults.isFrozen()) {
            return Flowable.just(list);
        }

        final RealmConfiguration table = realmResults.getConfiguration();
        Scheduler handlerScheduler = createLooperScheduler();

        return Flowable.create(new FlowableOnSubscribe() {
            @Override
            public void subscribe(FlowableEmitter emitter) {
                // hand the current object to the new subscriber
                if (emitInitialState && !emitter.isCancelled()) {
                    emitter.onNext(list);
                }
            }
        }, strategy)
                .subscribeOn(handlerScheduler)
                .unsubscribeOn(handlerScheduler);
    }

    /**
     * Looper.myLooper() returns null on a thread that never prepared a Looper, which is the case
     * the IllegalStateException covers.
     */
    private Scheduler createLooperScheduler() {
        Looper callerLooper = Looper.myLooper();
        if (callerLooper == null) throw new IllegalStateException("No looper found");
         return AndroidSchedulers.from(callerLooper);
    }

    /**
     * Keys are compared by reference, not by equals, because the map is an IdentityHashMap.
     */
    private static class CacheHolder<T> {
        private final Map<T, Object> cache = new IdentityHashMap<T, Object>();
    }

    /**
     * Any two factories compare equal regardless of emitInitialState, and the constant hashCode
     * keeps hashing consistent with that.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RealmObservableFactory) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
