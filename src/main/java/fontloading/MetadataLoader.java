/*
 * Loads the font and reports the result to a callback.
 */
package fontloading;

import helpers.MetadataLoaderCallback;

public interface MetadataLoader {
  void load(MetadataLoaderCallback callback);
}
