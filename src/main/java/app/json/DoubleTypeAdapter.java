/*
 * Gson adapter that reads Doubles leniently, turning empty or "null" strings into 0.0, and writes
 * them as plain JSON numbers.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class DoubleTypeAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    /**
     * If getAsString() throws, the blank check is skipped and getAsDouble() decides the value. A
     * NumberFormatException leaves wrapped in JsonSyntaxException.
     */
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsString() works on JSON numbers as well as strings, so the number 2 gives "2" and
        // passes through to the parse below.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为Double类型,如果后台返回""或者null,则返回0.0

                return 0.0;
            }
        } catch (Exception ignore) {

        }
        try {
            // A number element gives its doubleValue, and a string goes through
            // Double.parseDouble, so "3.5" gives 3.5 while "abc" fails.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
