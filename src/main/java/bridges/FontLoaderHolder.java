/*
 * Wraps one metadata loader, fixed at construction.
 */
package bridges;

import fontloading.MetadataLoader;

public class FontLoaderHolder {
  public final MetadataLoader loader;

  public FontLoaderHolder(MetadataLoader loader) {
    this.loader = loader;
  }
}
