/*
 * A process-wide event bus on one PublishSubject. post pushes an event from any thread, and
 * toObservable filters events by class and runs the consumer on the main thread. Subscribers get
 * only events posted after they subscribe, and each caller must dispose the Disposable it gets
 * back.
 */
package com.callevex.leisure.util.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: 任意线程发送, 订阅者在主线程收到
 */
public class RxBus2 {

    private static final RxBus2 INSTANCE = new RxBus2();
    /**
     * toSerialized lets several threads call post at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus2 getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onEvent) {
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onEvent, Throwable::printStackTrace);
    }
}
