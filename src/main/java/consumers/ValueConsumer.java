/*
 * An empty consumer marker type.
 */
package consumers;

public interface ValueConsumer {}
