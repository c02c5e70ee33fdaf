/*
 * Creates a new, empty SurfaceControl transaction.
 */
package compat;

import android.view.SurfaceControl;

public final class TransactionFactory {
  public static SurfaceControl.Transaction create() {
    return new SurfaceControl.Transaction();
  }
}
