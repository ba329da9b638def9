/*
 * Wraps a value with a flag that observers can set once they have handled it.
 */
package app.viewmodel;

/**
 * 事件包装类，带有处理标记
 */
public class Event<T> {

    public boolean hasBeenHandled = false;

    public T content;

    public Event(T value) {
        this.content = value;
    }

}
