package com.belravel.common.android.util;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An app-wide event bus on RxJava. Events are delivered on the main thread to the observers
 * registered for their class (or a superclass).
 * <p>
 * The last event posted stays sticky: a later register for its class receives it at once, until
 * removeLastStickyEvent drops it. This lets a screen hear about an event (the first ad loaded,
 * say) that happened before it subscribed.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private Object lastStickyEvent;

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        if (event == null) return;
        synchronized (this) {
            lastStickyEvent = event;
        }
        bus.onNext(event);
    }

    /**
     * Calls onEvent on the main thread for each event of the class posted from now on, starting
     * with the sticky event when it is one. Unsubscribe the result to stop.
     */
    public <T> Subscription register(final Class<T> eventClass, Action1<T> onEvent) {
        Object sticky;
        synchronized (this) {
            sticky = lastStickyEvent;
        }
        rx.Observable<Object> source = bus;
        if (sticky != null && eventClass.isInstance(sticky)) {
            source = bus.startWith(sticky);
        }
        return source
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object event) {
                        return eventClass.isInstance(event);
                    }
                })
                .map(new Func1<Object, T>() {
                    @Override
                    public T call(Object event) {
                        return eventClass.cast(event);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onEvent, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DLog.e("RxBus observer failed", throwable);
                    }
                });
    }

    public synchronized void removeLastStickyEvent() {
        lastStickyEvent = null;
    }
}
