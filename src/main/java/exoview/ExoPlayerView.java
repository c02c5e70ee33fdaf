/*
 * Holds a player view's source and error dispatch.
 */
package exoview;

import android.text.TextUtils;
import sources.SourceConfig;

public class ExoPlayerView {
  public boolean sourceApplied;
  public SourceConfig currentSource;
  public boolean initFailed;
  public final Events events = new Events();

  public static class Events {
    public ErrorDispatcher dispatcher;
  }

  /** Reports player errors to the caller. */
  public interface ErrorDispatcher {
    void error(String message, Exception exception, String code);
  }

  /** Takes the source; a config with no uri cannot be played and throws. */
  public void applySource(SourceConfig config) {
    // TextUtils.isEmpty is true for both null and "", and nothing changes when it throws.
    if (TextUtils.isEmpty(config.uri)) {
      throw new IllegalArgumentException("Source has no uri");
    }
    currentSource = config;
    sourceApplied = true;
  }
}
