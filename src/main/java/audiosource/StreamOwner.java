/*
 * Holds one mutable reference to an audio stream.
 */
package audiosource;

public class StreamOwner {
  public AudioStreamImpl audioStream;
}
