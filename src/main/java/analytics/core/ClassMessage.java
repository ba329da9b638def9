/*
 * Passes only the type byte to the base and does not keep the handler class.
 */
package analytics.core;

public class ClassMessage extends BaseMessage {

  public ClassMessage(byte type, Class<? extends MessageHandler> base) {
    super(type);
  }
}
