/*
 * Hands each track release to a single shared executor as a DispatchTask of kind 7. All three
 * static fields are touched only under releaseLock.
 */
package audio;

import android.media.AudioTrack;
import android.os.Handler;
import app.rtc.dispatch.DispatchTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import util.ReleaseCallback;

/** Releases audio tracks on one background thread that lives while releases are pending. */
public final class AudioTrackReleaser {
  public static final Object releaseLock = new Object();
  public static int pendingReleaseCount;
  public static ExecutorService releaseExecutor;

  public static void release(AudioTrack track, Handler handler, ReleaseCallback callback) {
    synchronized (releaseLock) {
      // The executor is created lazily on the first release and reused after that, so all releases
      // run in order on one thread.
      if (releaseExecutor == null) {
        releaseExecutor = Executors.newSingleThreadExecutor();
      }
      // The count rises under the same lock that submits the task, so a reader holding the lock
      // sees them agree.
      pendingReleaseCount++;
      releaseExecutor.execute(new DispatchTask(track, handler, callback, 7));
    }
  }
}
