// Stand-in for androidx.lifecycle's observable state data: holds its observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class C_2 {
  public final List<D_2> observers = new ArrayList<>();

  public void j(D_2 observer) {
    observers.remove(observer);
  }
}
