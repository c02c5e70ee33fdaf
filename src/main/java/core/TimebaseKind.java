/*
 * The clock used for input timestamps.
 */
package core;

public enum TimebaseKind { UPTIME, REALTIME }
