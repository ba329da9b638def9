// Stand-in for the analytics SDK's hidden string table (outside code, named only by dead code):
// the strings stay hidden, so it decodes nothing and hands back the key it is given.
package analytics.common.strings;

public final class StringTable {
    private StringTable() {
    }

    public static String get(String key) {
        return key;
    }
}
