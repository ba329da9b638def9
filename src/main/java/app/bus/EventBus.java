package app.bus;

import f.b.a.b.k_2;
import f.b.a.f.e.a.d_2;
import f.b.a.f.e.a.e_2;
import f.b.a.f.e.a.f_2;
import f.b.a.i.c_2;

import java.util.HashMap;
import java.util.Objects;

/**
 * Process-wide bus. Events go to one shared subject, and each register call subscribes a typed
 * stream to it.
 */
public class EventBus {
    public static volatile EventBus instance;
    public final c_2<Object> subject;

    public HashMap<String, f.b.a.c.a> subscriptions;

    public EventBus() {
        c_2 publishSubject = new f.b.a.i.a<>();
        this.subject = !(publishSubject instanceof f.b.a.i.b_2) ? new f.b.a.i.b_2(publishSubject) : publishSubject;
    }

    /**
     * 获取EventBus实例
     */
    public static EventBus getInstance() {
        // Double-checked locking; the volatile field makes the new instance visible to other
        // threads.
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
     * Subscriptions are grouped by the tag's class name, not by the object. Two instances of one
     * class share a group, and unregistering either disposes both.
     */
    public <T> void register(Object tag, Class<T> eventType,
                            f.b.a.e.b_2<T> onNext) {
        String className = tag.getClass().getName();
        // Works on the static instance, so getInstance() must have run first; otherwise this
        // throws NullPointerException.
        EventBus bus = instance;
        ErrorConsumer onError = new ErrorConsumer(this, className);
        f.b.a.b.c_2 flowable = bus.subject.i(f.b.a.b.a.BUFFER);
        f.b.a.f.b.a.b_2 typePredicate = new f.b.a.f.b.a.b_2<>(eventType);
        f.b.a.f.e.a.b_2 filtered = new f.b.a.f.e.a.b_2<>(flowable, typePredicate);
        f.b.a.f.b.a.a_2 castFunction = new f.b.a.f.b.a.a_2<>(eventType);
        e_2 mapped = new e_2<>(filtered, castFunction);
        k_2 subscribeScheduler = f.b.a.h.a.a_4;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        f.b.a.f.e.a.k_2 subscribedOn = new f.b.a.f.e.a.k_2<>(mapped, subscribeScheduler, true);
        k_2 observeScheduler = f.b.a.a.a.b_2.a();
        int bufferSize = f.b.a.b.c_2.a_4;
        f.b.a.f.b.b_2.a(bufferSize, "bufferSize");
        f.b.a.b.c_2 observedOn = new f_2<>(subscribedOn, observeScheduler, false, bufferSize);
        f.b.a.e.a onComplete = f.b.a.f.b.a.b;
        f.b.a.f.h.c_2 d = new f.b.a.f.h.c_2<>(onNext, onError, onComplete, d_2.INSTANCE);
        observedOn.b(d);
        // The map is created on the first register.
        if (instance.subscriptions == null) {
            instance.subscriptions = new HashMap<>();
        }
        // A later register from the same class adds to the existing group instead of replacing it.
        if (instance.subscriptions.get(tag.getClass().getName())!= null) {
            instance.subscriptions.get(tag.getClass().getName()).c(d);
        } else {
            f.b.a.c.a compositeDisposable = new f.b.a.c.a();
            compositeDisposable.c(d);
            instance.subscriptions.put(tag.getClass().getName(),compositeDisposable);
        }
    }

    /**
     * Disposes every subscription of the tag's class and removes the group. A tag that never
     * registered is a no-op.
     */
    public void unregister(Object tag) {
        if (subscriptions==null){
            return;
        }
        if (!subscriptions.containsKey(tag.getClass().getName())){
            return;
        }
        if (subscriptions.get(tag.getClass().getName())!= null) {
            subscriptions.get(tag.getClass().getName()).e();
        }
        subscriptions.remove(tag.getClass().getName());
    }

}
