/*
 * Receives the font bytes or a failure.
 */
package helpers;

public interface MetadataLoaderCallback {
  void onLoaded(byte[] font);

  void onFailed(Throwable error);
}
