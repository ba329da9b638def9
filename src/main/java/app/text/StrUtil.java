package app.text;

/**
 * 字符串工具
 */
public final class StrUtil {

    /**
     * Appends the parts to builder in order and returns all of its text.
     */
    public static String appendToString(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
