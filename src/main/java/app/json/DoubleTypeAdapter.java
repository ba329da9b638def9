package app.json;

import e.g.c.o;
import e.g.c.p;
import e.g.c.q;
import e.g.c.v;
import e.g.c.w;
import e.g.c.x;
import e.g.c.y;

import java.lang.reflect.Type;

public class DoubleTypeAdapter implements x<Double>, p<Double> {

    /**
     * If d() throws, the blank check is skipped and a() decides the value. A NumberFormatException
     * leaves wrapped in y.
     */
    @Override
    public Double a(q json, Type typeOfT, o context) {
        try {
            if (json.d().equals("") || json.d().equals("null")) {//定义为Double类型,如果后台返回""或者null,则返回0.0

                return 0.0;
            }
        } catch (Exception ignore) {

        }
        try {
            return json.a();
        } catch (NumberFormatException e) {
            throw new y(e);
        }
    }

    /**
     * Writes src as given, so a 0.0 read from a blank input is not turned back into "".
     */
    @Override
    public q b(Double src, Type typeOfSrc, w context) {
        return new v(src);
    }
}
