/*
 * Passes only the type byte to the base and does not keep the wrapped message.
 */
package analytics.core;

public class PairMessage extends BaseMessage {

    public PairMessage(byte type, BaseMessage base) {
        super(type);
    }
}
