package app.json;

import e.g.c.o;
import e.g.c.p;
import e.g.c.q;
import e.g.c.v;
import e.g.c.w;
import e.g.c.x;
import e.g.c.y;

import java.lang.reflect.Type;

public class IntegerTypeAdapter implements x<Integer>, p<Integer> {

    /**
     * Unlike the Double adapter, a string of only spaces also gives 0, for example "   " gives 0.
     * If d() throws, b() decides the value.
     */
    @Override
    public Integer a(q json, Type typeOfT, o context) {
        try {
            if (json.d().equals("")||json.d().equals("null") || json.d().replace(" ", "").equals("")) {//定义为Int类型,如果后台返回""或者null,则返回0
                return 0;
            }
        } catch (Exception ignore) {

        }
        try {
            return json.b();
        } catch (NumberFormatException e) {
            throw new y(e);
        }
    }

    /**
     * Writes src as given; nothing maps back to blank.
     */
    @Override
    public q b(Integer src, Type typeOfSrc, w context) {
        return new v(src);
    }
}
