/*
 * Abstract RxJava Observer base that carries an optional value object and an int code. Subclasses
 * supply the Observer callbacks.
 */
package app.nav;

import io.reactivex.rxjava3.core.Observer;

public abstract class ResultHolder<T> implements Observer<T> {
    public Object value;
    public int code;

    public ResultHolder() {

    }

    public ResultHolder(Object value) {
        this.value = value;
    }

    public ResultHolder(int requestCode, int resultCode) {

        code = requestCode;
    }
}
