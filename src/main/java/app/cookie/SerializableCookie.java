package app.cookie;

import i.n_2;

import java.io.Serializable;

/**
 * Holder written to and read from Java object streams when cookies are saved and loaded.
 */
public class SerializableCookie implements Serializable {
    public transient final n_2 cookie;

    public SerializableCookie(n_2 cookie) {
        this.cookie = cookie;
    }
}
