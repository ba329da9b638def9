/*
 * Passes only the type byte to the base and keeps neither wrapped message.
 */
package analytics.core;

public class TripleMessage extends BaseMessage {

    public TripleMessage(byte type, BaseMessage base1, BaseMessage base2) {
        super(type);
    }
}
