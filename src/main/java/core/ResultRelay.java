/*
 * Holds a callback that takes either an error or a list of results.
 */
package core;

import java.util.List;

public class ResultRelay {
  public Callback callback;

  public interface Callback {
    void onError(Throwable error);

    void onResult(List results);
  }
}
