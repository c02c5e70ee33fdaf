/*
 * Writes encoded images into files in one directory, naming each file after its cache key's
 * string. The staging map is created per writer and is empty at first.
 */
package app.rtc.dispatch;

import data.CacheKey;
import imaging.EncodedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class DiskCacheWriter {
  public final File dir;
  public final StagingArea stagingArea = new StagingArea();

  public DiskCacheWriter(File dir) {
    this.dir = dir;
  }

  /** Writes the image's bytes to the file named by the key; an I/O failure comes out unchecked. */
  public void writeToDisk(CacheKey key, EncodedImage image) {
    // FileOutputStream truncates an existing file of the same name. Try-with-resources closes the
    // stream even when the write fails. A closed image makes getBytes throw IllegalStateException,
    // which is not wrapped.
    try (FileOutputStream out = new FileOutputStream(new File(dir, key.key))) {
      out.write(image.getBytes());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
