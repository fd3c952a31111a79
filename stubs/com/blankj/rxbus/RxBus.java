/** Stand-in for blankj's RxBus: an event bus on RxJava, with sticky events, delivering on the main thread. */
package com.blankj.rxbus;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {

    private static final String TAG = "RxBus";

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * The last sticky event of each class.
     */
    private final Map<Class<?>, Object> mStickyEvents = new HashMap<>();
    private final Map<Object, CompositeDisposable> mSubscriptions = new IdentityHashMap<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return Holder.BUS;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * Delivers to current subscribers and keeps the event for later subscribeSticky calls.
     */
    public void postSticky(Object event) {
        synchronized (mStickyEvents) {
            mStickyEvents.put(event.getClass(), event);
            mBus.onNext(event);
        }
    }

    /**
     * Receives events of the callback's type posted from now on, until unregister(subscriber).
     */
    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        Class<T> type = eventType(callback);
        add(subscriber, mBus.ofType(type), callback);
    }

    /**
     * Like subscribe, but first receives the kept sticky event(s) of the callback's type.
     */
    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        Class<T> type = eventType(callback);
        synchronized (mStickyEvents) {
            List<T> stickies = new ArrayList<>();
            for (Object event : mStickyEvents.values()) {
                if (type.isInstance(event)) {
                    stickies.add(type.cast(event));
                }
            }
            add(subscriber, mBus.ofType(type).startWith(stickies), callback);
        }
    }

    public void unregister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private <T> void add(Object subscriber, Observable<T> events, final Callback<T> callback) {
        Disposable d = events.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T event) {
                try {
                    callback.onEvent(event);
                } catch (RuntimeException e) {
                    Log.e(TAG, "onEvent(" + event + ") failed", e);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, "bus error", throwable);
            }
        });
        synchronized (mSubscriptions) {
            CompositeDisposable disposables = mSubscriptions.get(subscriber);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                mSubscriptions.put(subscriber, disposables);
            }
            disposables.add(d);
        }
    }

    /**
     * T of the callback's class, read from its generic superclass (e.g. new Callback<LoginEvent>(){}).
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventType(Callback<T> callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls.getSuperclass() != Callback.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        return (Class<T>) Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Holder {
        private static final RxBus BUS = new RxBus();
    }
}
