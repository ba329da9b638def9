/*
 * Gson adapter that never reads a string as null: JSON null and the text "null" each become a
 * fixed string, and null is written back as JSON null.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {

        // nextNull() must consume the null token, or the reader stays on it and the next read
        // fails.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "?????";
        } else {
            String s = reader.nextString();
            if (s.equals("null")) {
                return "???";
            }
            return s;
        }
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }

    }
}
