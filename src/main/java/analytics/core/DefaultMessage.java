/*
 * Message subclass whose getType always reports 1.
 */
package analytics.core;

public class DefaultMessage extends AbstractMessage {
    public DefaultMessage() {
    }

    @Override
    public int getType() {
        return 1;
    }
}
