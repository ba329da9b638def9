/*
 * Carries events through one serialized Rx subject that is reached through a lazily created
 * singleton. register filters the stream by event class, delivers on the main thread, and files
 * the subscription under the class name of the tag object. unregister disposes every subscription
 * filed under that name. The subscription map lives on the singleton, so getInstance() has to run
 * before register.
 */
package app.bus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Objects;

public class EventBus {
    /**
     * Double-checked locking relies on volatile so that threads which skip the synchronized block
     * still see a fully built instance.
     */
    public static volatile EventBus instance;
    public final Subject<Object> subject;

    public HashMap<String, CompositeDisposable> subscriptions;

    public EventBus() {
        // toSerialized() lets onNext be called from several threads at once without breaking the
        // subject's ordering rules.
        this.subject = PublishSubject.create().toSerialized();
    }

    /**
     * 获取EventBus实例
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }


    /**
     * Two tag objects of the same class share one CompositeDisposable, so unregistering either one
     * cancels the subscriptions of both.
     */
    public <T> void register(Object tag, Class<T> eventType,
                            Consumer<T> onNext) {
        String className = tag.getClass().getName();
        EventBus bus = instance;
        ErrorConsumer onError = new ErrorConsumer(this, className);
        // BUFFER keeps every pending event while the subscriber lags, and ofType drops events that
        // are not assignable to eventType.
        Flowable<T> mapped = bus.subject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        Disposable d = mapped.subscribeOn(subscribeScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
        if (instance.subscriptions == null) {
            instance.subscriptions = new HashMap<>();
        }
        if (instance.subscriptions.get(tag.getClass().getName())!= null) {
            instance.subscriptions.get(tag.getClass().getName()).add(d);
        } else {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(d);
            instance.subscriptions.put(tag.getClass().getName(),compositeDisposable);
        }
    }

    public void unregister(Object tag) {
        if (subscriptions==null){
            return;
        }
        if (!subscriptions.containsKey(tag.getClass().getName())){
            return;
        }
        if (subscriptions.get(tag.getClass().getName())!= null) {
            subscriptions.get(tag.getClass().getName()).dispose();
        }
        subscriptions.remove(tag.getClass().getName());
    }

}
