package app.nav;

import f.b.a.b.j_2;

public abstract class ResultHolder<T> implements j_2<T> {
    public Object value;
    public int code;

    public ResultHolder() {

    }

    public ResultHolder(Object value) {
        this.value = value;
    }

    /**
     * resultCode is not stored; only requestCode is kept in code.
     */
    public ResultHolder(int requestCode, int resultCode) {

        code = requestCode;
    }
}
