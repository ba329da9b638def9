/*
 * Wraps an OkHttp Cookie so Java serialization can store it, writing its fields through custom
 * hooks and rebuilding it with Cookie.Builder on read.
 */
package app.cookie;

import okhttp3.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableCookie implements Serializable {
    public transient Cookie cookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    // Cookie is not Serializable, so its parts are written one by one and built again on reading.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // A value of -1 marks a session cookie, and readObject then leaves the expiry unset.
        out.writeLong(cookie.persistent() ? cookie.expiresAt() : -1);
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    /**
     * Reads must follow the write order exactly: name, value, expiry, domain, path, then the
     * secure, httpOnly and hostOnly flags.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder().name((String) in.readObject()).value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != -1) builder.expiresAt(expiresAt);
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) builder.secure();
        if (in.readBoolean()) builder.httpOnly();
        // The hostOnly flag picks hostOnlyDomain over domain, so the rebuilt cookie matches the
        // same hosts as the saved one.
        cookie = (in.readBoolean() ? builder.hostOnlyDomain(domain) : builder.domain(domain)).build();
    }
}
