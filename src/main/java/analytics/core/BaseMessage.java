/*
 * Serializable message base whose constructors keep neither the type byte nor the force flag.
 */
package analytics.core;

import java.io.Serializable;

public class BaseMessage implements Serializable {

    public BaseMessage(byte type) {
    }

    public BaseMessage(byte type, boolean force) {
    }
}
