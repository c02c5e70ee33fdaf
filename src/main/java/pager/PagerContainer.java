/*
 * A FrameLayout with only the context constructor; it adds no behavior.
 */
package pager;

import android.content.Context;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {
  public PagerContainer(Context context) {
    super(context);
  }
}
