package app.json;

import e.g.c.b0;

import java.io.IOException;

public class StringTypeAdapter extends b0<String> {

    /**
     * A JSON null is consumed and replaced by a fixed placeholder, and the text "null" by another,
     * so this never returns null.
     */
    @Override
    public String a(e.g.c.g0.a reader) throws IOException {

        if (reader.h0() == e.g.c.g0.b_2.NULL) {
            reader.d0();
            return "?????";
        } else {
            String s = reader.f0();
            if (s.equals("null")) {
                return "???";
            }
            return s;
        }
    }

    @Override
    public void b(e.g.c.g0.c_2 writer, String value) throws IOException {
        // A null value is written as JSON null.
        if (value == null) {
            writer.z();
        } else {
            writer.b0(value);
        }

    }
}
