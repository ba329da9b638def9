/*
 * Wraps a StringBuilder and renders it as text. Until builder is assigned, toString returns
 * fallback, which is empty by default.
 */
package app.util2;

/**
 * 文本连接器，基于StringBuilder，只负责链接文本。
 */
public class TextBuilder {

    public StringBuilder builder;
    public final String text;
    public final String prefix = "";
    public final String separator = "";
    public String fallback = "";

    public TextBuilder(CharSequence text) {
        // Stores a String copy of text, so a null argument throws NullPointerException here.
        this.text = text.toString();
    }

    @Override
    public String toString() {
        if (builder == null) {
            return fallback;
        }

        if (separator.equals("")) {
            return builder.toString();
        }

        // Appends the separator to produce the result, then truncates back to len. For example,
        // "ab" with "," returns "ab," and leaves "ab" for later appends.
        int len = builder.length();
        String rawString = builder.append(separator).toString();
        /**
         * 由于一次链接只考虑一个分割符，所以，
         * 这里使用setLength属性，而不是重新分配StringBuilder
         */
        builder.setLength(len);
        return rawString;
    }
}
