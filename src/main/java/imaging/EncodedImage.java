/*
 * Holds encoded bytes until it is closed.
 */
package imaging;

public class EncodedImage {
  private byte[] bytes;

  public EncodedImage(byte[] bytes) {
    this.bytes = bytes;
  }

  public byte[] getBytes() {
    if (bytes == null) {
      throw new IllegalStateException("EncodedImage is closed");
    }
    // Returns the internal array itself, not a copy, so changes to it reach the image.
    return bytes;
  }

  /** Releases the bytes; a closed image can no longer be read. */
  public void close() {
    bytes = null;
  }
}
