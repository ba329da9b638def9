// Stand-in for an analytics SDK internal (outside code, named only by dead code): the type of a
// message's structured field.
package analytics.core;

public interface MessageHandler {
}
