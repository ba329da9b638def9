/*
 * Maps numeric error codes to display messages. getErrorMessage(101) returns its stored text,
 * while a code missing from MESSAGES, such as 500, gets the generic failure text.
 */
package app.net.errors;

import java.util.HashMap;

public class ErrorMessages {

    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    static {
        MESSAGES.put(101, "未找到数据");
        MESSAGES.put(102, "参数错误");
    }

    public static final String getErrorMessage(int error) {
        if (MESSAGES.containsKey(error)) {
            return MESSAGES.get(error);
        } else {
            return "请求失败";
        }
    }
}
