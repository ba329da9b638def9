package app.util;

/**
 * 字符串工具
 */
public final class StrUtil {

    /**
     * A new StringBuilder that already holds text, so further parts can be appended to it.
     */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
