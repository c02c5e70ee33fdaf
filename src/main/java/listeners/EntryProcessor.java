/*
 * Processes one map entry for a surface output.
 */
package listeners;

import java.util.Map;
import processing.SurfaceOutputInfo;

public interface EntryProcessor {
  void process(SurfaceOutputInfo info, Map.Entry entry);
}
