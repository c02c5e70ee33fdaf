/*
 * Checks DispatchTask kinds that write staged images to disk, signal a condition, relay results
 * and load an emoji font. Disk writes are checked for the file, the staging map and the image
 * being closed, and the font tests register a content provider so the loader either finds one or
 * reports a failure.
 */
package app.rtc.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.content.pm.ProviderInfo;
import android.os.ParcelFileDescriptor;
import core.ResultRelay;
import data.CacheKey;
import emoji.FontLoaderConfig;
import helpers.EmojiFontFinder;
import helpers.MetadataLoaderCallback;
import imaging.EncodedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import runtime.SignalFlag;

@RunWith(RobolectricTestRunner.class)
public class DispatchCacheTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Puts the image in the writer's staging map under key and returns it for later checks.
   */
  private EncodedImage stage(DiskCacheWriter writer, CacheKey key, byte[] bytes) {
    EncodedImage image = new EncodedImage(bytes);
    writer.stagingArea.put(key, image);
    return image;
  }

  @Test
  public void diskCacheWrite() throws Exception {
    DiskCacheWriter writer = new DiskCacheWriter(folder.getRoot());
    CacheKey key = new CacheKey("k");
    EncodedImage image = stage(writer, key, new byte[] {1, 2});
    // A new but equal CacheKey is passed, so the staging entry is found by equality, not identity.
    new DispatchTask(writer, new CacheKey("k"), image, 0).run();
    assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(new File(folder.getRoot(), "k").toPath()));
    assertFalse(writer.stagingArea.containsKey(key));
    // After writing, the image is closed, so reading its bytes throws.
    assertThrows(IllegalStateException.class, image::getBytes);

    EncodedImage other = stage(writer, key, new byte[] {3});
    // Writing a different image for the key must leave the staged one, other, in place.
    new DispatchTask(writer, key, new EncodedImage(new byte[] {4}), 0).run();
    assertSame(other, writer.stagingArea.get(key));
  }

  @Test
  public void diskCacheWriteFailure() {
    // This directory does not exist, so the write fails.
    DiskCacheWriter writer = new DiskCacheWriter(new File(folder.getRoot(), "missing"));
    CacheKey key = new CacheKey("k");
    EncodedImage image = stage(writer, key, new byte[] {1});
    // Even on failure the staging entry is removed and the image closed.
    assertThrows(RuntimeException.class, () -> new DispatchTask(writer, key, image, 0).run());
    assertTrue(writer.stagingArea.isEmpty());
    assertThrows(IllegalStateException.class, image::getBytes);

    DiskCacheWriter good = new DiskCacheWriter(folder.getRoot());
    EncodedImage closed = stage(good, key, new byte[] {1});
    closed.close();
    // A closed image throws IllegalStateException, and its staging entry is still removed.
    assertThrows(IllegalStateException.class, () -> new DispatchTask(good, key, closed, 0).run());
    assertTrue(good.stagingArea.isEmpty());
  }

  @Test
  public void signalOnce() throws Exception {
    ReentrantLock lock = new ReentrantLock();
    Condition condition = lock.newCondition();
    SignalFlag flag = new SignalFlag();
    List<Boolean> woke = new ArrayList<>();
    Runnable waiter = () -> {
      lock.lock();
      try {
        // await returns false on timeout; true is recorded only if woken with the flag set.
        woke.add(condition.await(2, TimeUnit.SECONDS) && flag.signaled);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      } finally {
        lock.unlock();
      }
    };
    for (int run = 0; run < 2; run++) {
      Thread thread = new Thread(waiter);
      thread.start();
      boolean waiting = false;
      // Spins until the thread waits on the condition, so the signal cannot come before the await;
      // hasWaiters needs the lock held, hence the lock and unlock around it.
      while (!waiting) {
        lock.lock();
        waiting = lock.hasWaiters(condition);
        lock.unlock();
      }
      new DispatchTask(lock, flag, condition, 1).run();
      thread.join();
    }
    // Once the flag is set, kind 1 no longer signals, so the second waiter times out after two
    // seconds.
    assertEquals(List.of(true, false), woke);
  }

  @Test
  public void resultRelay() {
    List<Object> got = new ArrayList<>();
    ResultRelay relay = new ResultRelay();
    relay.callback = new ResultRelay.Callback() {
      public void onError(Throwable error) { got.add(error); }
      public void onResult(List results) { got.add(results); }
    };
    Exception error = new Exception();
    // An error goes only to onError and the list is not reported; a null error sends the list to
    // onResult.
    new DispatchTask(error, relay, List.of(1), 11).run();
    new DispatchTask(null, relay, List.of(2), 11).run();
    assertEquals(List.of(error, List.of(2)), got);
  }

  /**
   * Serves a new temporary file holding two bytes, opened read-only, for any URI.
   */
  public static class FontProvider extends ContentProvider {
    public boolean onCreate() { return true; }
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
      try {
        File file = File.createTempFile("font", ".ttf");
        Files.write(file.toPath(), new byte[] {7, 8});
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String s, String[] a) { return 0; }
    public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
  private final MetadataLoaderCallback callback = new MetadataLoaderCallback() {
    public void onLoaded(byte[] font) { results.add(font); }
    public void onFailed(Throwable error) { results.add(error); }
  };

  private ThreadPoolExecutor loadFont() {
    // The executor has one thread; both font tests expect kind 25 to shut it down once loading
    // ends.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    new DispatchTask(new FontLoaderConfig(RuntimeEnvironment.getApplication()), callback, executor, 25).run();
    return executor;
  }

  @Test
  public void emojiFontMissing() throws Exception {
    ThreadPoolExecutor executor = loadFont();
    // No provider answers the font action, so the callback gets a failure saying the font is not
    // available.
    assertTrue(((Throwable) results.take()).getMessage().contains("not available"));
    assertTrue(executor.isShutdown());
  }

  @Test
  public void emojiFontLoaded() throws Exception {
    ComponentName name = new ComponentName("fonts.app", FontProvider.class.getName());
    // Registers the provider under one authority with an intent filter for the font-loading
    // action, so the loader's lookup finds it.
    ProviderInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addProviderIfNotPresent(name);
    info.authority = "fonts.emoji";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForProvider(
        name, new IntentFilter(EmojiFontFinder.ACTION_LOAD_EMOJI_FONT));
    Robolectric.setupContentProvider(FontProvider.class, "fonts.emoji");
    ThreadPoolExecutor executor = loadFont();
    // The provider's two bytes arrive through onLoaded within five seconds.
    assertArrayEquals(new byte[] {7, 8}, (byte[]) results.poll(5, TimeUnit.SECONDS));
    // The executor terminates after the load.
    assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
  }
}
