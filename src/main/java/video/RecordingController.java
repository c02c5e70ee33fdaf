/*
 * Groups what video recording needs: the encoder factory, a plain and a serial executor, the
 * current EncoderSession, a media spec reference, per-dynamic-range video profiles and setting
 * flags. The constructor wraps the executor in a SerialExecutor and then builds the first session
 * with the factory and both executors, so a new controller always has a session.
 */
package video;

import cameracore.DynamicRangeInfo;
import codec.EncoderFactory;
import core.VideoProfileInfo;
import encoderconfig.VideoConfig;
import encoding.EncoderSession;
import executors.SerialExecutor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class RecordingController {
  public final EncoderFactory encoderFactory;
  public final Executor executor;
  public final SerialExecutor serialExecutor;
  public EncoderSession encoderSession;
  public final AtomicReference<MediaSpecInfo> mediaSpecSource = new AtomicReference<>();
  /** The device's video profile for each dynamic range. */
  public final Map<DynamicRangeInfo, VideoProfileInfo> videoCapabilities = new HashMap<>();
  public boolean overrideDataSpace;
  public boolean persistentRecording;
  public VideoConfig encoderConfig;
  public Object encoder;

  public RecordingController(EncoderFactory encoderFactory, Executor executor) {
    this.encoderFactory = encoderFactory;
    this.executor = executor;
    serialExecutor = new SerialExecutor(executor);
    encoderSession = new EncoderSession(encoderFactory, serialExecutor, executor);
  }

  public boolean isPersistentRecordingActive() {
    return persistentRecording;
  }

  /**
   * Returns the reference's current value without waiting; null until something is set.
   */
  public static Object peekValue(AtomicReference<?> source) {
    return source.get();
  }
}
