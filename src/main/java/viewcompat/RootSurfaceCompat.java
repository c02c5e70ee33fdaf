/*
 * Queues a SurfaceControl transaction so the root applies it with its next drawn frame.
 */
package viewcompat;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class RootSurfaceCompat {
  public static void applyTransaction(AttachedSurfaceControl root, SurfaceControl.Transaction transaction) {
    root.applyTransactionOnDraw(transaction);
  }
}
