/*
 * True only on the main thread; a thread with no looper yields false.
 */
package common;

import android.os.Looper;

public final class Threads {
  public static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }
}
