// Stand-in for an analytics SDK internal (outside code, named only by dead code): a message that
// tells its type code.
package analytics.core;

public abstract class AbstractMessage {
    public abstract int getType();
}
