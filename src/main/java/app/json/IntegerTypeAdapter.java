/*
 * Gson adapter for Integers that maps empty, space-only or "null" strings to 0 and otherwise
 * defers to Gson's int conversion; writing is unchanged.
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

public class IntegerTypeAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    /**
     * Unlike the Double adapter, a string of only spaces also gives 0, for example "   " gives 0.
     * If getAsString() throws, getAsInt() decides the value.
     */
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Only the space character is stripped, so a tab or newline still reaches getAsInt.
            if (json.getAsString().equals("")||json.getAsString().equals("null") || json.getAsString().replace(" ", "").equals("")) {//定义为Int类型,如果后台返回""或者null,则返回0
                return 0;
            }
        } catch (Exception ignore) {

        }
        try {
            // A JSON number is truncated, so 12.7 gives 12, but the string "12.7" goes through
            // Integer.parseInt and fails.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
