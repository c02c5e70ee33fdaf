/*
 * An empty decoder-reuse type.
 */
package media;

public class DecoderReuseInfo {}
