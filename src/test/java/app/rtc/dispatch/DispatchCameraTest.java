/*
 * Checks DispatchTask kinds used by camera and recording code: observer removal, delegate
 * initialization, released-flag checks, encoder session setup for kind 23, listener removal and
 * audio callback wiring. Helpers build a controller that runs work on the calling thread and a
 * 1280x720 request at 30 fps, so each kind-23 run finishes before its assertions.
 */
package app.rtc.dispatch;

import static audiosource.AudioSource.State.*;
import static encoderconfig.DataSpace.*;
import static org.junit.Assert.*;

import android.media.AudioRecord;
import android.util.*;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import audiosource.*;
import bridges.RecorderBinding;
import cameracore.*;
import codec.EncoderFactory;
import common.AudioRecordingCallback;
import concurrent.Completer;
import core.*;
import encoderconfig.VideoConfig;
import executors.SerialExecutor;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import listeners.EntryProcessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import processing.*;
import quirks.DeviceQuirks;
import sharing.SharingNode;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchCameraTest {
  static RecordingController rec(EncoderFactory f) {
    // Runnable::run executes tasks at once on the caller, so session work finishes inside run().
    var r = new RecordingController(f, Runnable::run);
    var m = new MediaSpecInfo();
    // A range of 1 to 1 << 30 holds both bitrates the tests expect.
    m.videoSpec = new VideoSpecInfo(new Range<>(1, 1 << 30));
    r.mediaSpecSource.set(m);
    return r;
  }

  static SurfaceRequestInfo req() {
    var q = new SurfaceRequestInfo();
    q.dynamicRange = new DynamicRangeInfo();
    q.resolution = new Size(1280, 720);
    q.frameRateRange = new Range<>(30, 30);
    return q;
  }

  static RecordingController run23(RecordingController r, SurfaceRequestInfo q) {
    var b = new RecorderBinding();
    b.recorder = r;
    new DispatchTask(b, q, TimebaseKind.UPTIME, 23).run();
    return r;
  }

  @Test
  public void removesObserverFromMatchingCameraOnly() {
    Observer o = new Observer() {};
    var a = new CameraEntry("0", new LiveData());
    var b = new CameraEntry("1", new LiveData());
    a.stateData.observers.add(o);
    b.stateData.observers.add(o);
    var all = new ArrayList<>(List.of(a, b));
    // No camera has id 9, so the first run changes nothing; only the entry whose id matches loses
    // the observer.
    new DispatchTask(all, o, "9", 12).run();
    assertEquals(List.of(o), b.stateData.observers);
    new DispatchTask(all, o, "1", 12).run();
    assertEquals(List.of(o), a.stateData.observers);
    assertTrue(b.stateData.observers.isEmpty());
  }

  @Test
  public void initialisesDelegateAndCompletes() {
    var p = new ProcessorNode();
    var s = new SharingNode();
    for (int i = 0; i < 4; i++) {
      var dr = new DynamicRangeInfo();
      var c = new Completer();
      // Runs 0 and 1 succeed and runs 2 and 3 throw; even runs use the processor node, odd runs
      // the sharing node.
      var boom = i > 1 ? new RuntimeException() : null;
      Object[] got = {null};
      p.delegate = s.delegate = r -> {
        got[0] = r;
        if (boom != null) throw boom;
      };
      (i % 2 == 0 ? new DispatchTask(p, dr, c) : new DispatchTask(s, dr, c)).run();
      assertSame(dr, got[0]);
      // The future must end with exactly the thrown exception, or normally when none is thrown;
      // getNow returns c if it never finished.
      assertSame(boom, c.future.handle((v, e) -> (Object) e).getNow(c));
    }
  }

  @Test
  public void readsReleasedFlagAtRunTime() {
    var p = new ProcessorNode();
    var s = new SharingNode();
    var log = new StringBuilder();
    Runnable a = () -> log.append('a'), b = () -> log.append('b');
    var tp = new DispatchTask(p, a, b, 15);
    var ts = new DispatchTask(s, a, b, 18);
    tp.run();
    ts.run();
    // The flag is read when the task runs, not when it is made: b runs while not released, a once
    // released.
    p.released = s.released = true;
    tp.run();
    ts.run();
    assertEquals("bbaa", log.toString());
  }

  @Test
  public void passesInfoAndEntryToProcessor() {
    var got = new Object[2];
    var info = new SurfaceOutputInfo();
    var e = Map.entry(1, 2);
    // Kind 16 passes the info and the map entry to the processor unchanged.
    new DispatchTask((EntryProcessor) (i, x) -> { got[0] = i; got[1] = x; }, info, e, 16).run();
    assertArrayEquals(new Object[] {info, e}, got);
  }

  @Test
  public void servicedRequestIsOnlyLogged() {
    var r = rec(c -> c);
    var s = r.encoderSession;
    var q = req();
    // A request whose surface was already provided is left alone, so the session stays the same.
    q.surfaceCompleter.set(null);
    assertSame(s, run23(r, q).encoderSession);
  }

  @Test
  public void configuresNewSessionWithResolvedConfig() {
    for (int i = 0; i < 2; i++) {
      var r = rec(c -> c);
      var q = req();
      if (i == 0) {
        // A matching profile supplies mime type and profile; its bitrate of 1000 at 640x480
        // becomes 3000, which fits scaling by pixel count, as 1280x720 has three times the pixels
        // at the same 30 fps.
        r.videoCapabilities.put(q.dynamicRange, new VideoProfileInfo("video/hevc", new Size(640, 480), 30, 1000, 2));
      }
      var c = run23(r, q).encoderConfig;
      // Without a profile the config falls back to video/avc, profile -1 and 14000000.
      assertEquals(i == 0 ? "video/hevc 2 3000" : "video/avc -1 14000000", c.mimeType + " " + c.profile + " " + c.bitrate);
      assertSame(q, r.encoderSession.surfaceRequest);
      // A successful configure leaves the new session READY with the encoder the factory returned.
      assertEquals(SessionState.READY, r.encoderSession.state);
      assertSame(c, r.encoder);
    }
  }

  @Test
  public void factoryFailureReleasesNewSession() {
    var q = req();
    // The factory always throws, so the new session is released and no encoder is set.
    var r = run23(rec(c -> { throw new RuntimeException(); }), q);
    assertSame(q, r.encoderSession.surfaceRequest);
    assertEquals(SessionState.RELEASED, r.encoderSession.state);
    assertNull(r.encoder);
  }

  @Test
  public void sameRequestInReadyIgnoredUnlessPersistent() {
    var q = req();
    var r = run23(rec(c -> c), q);
    var s = r.encoderSession;
    assertSame(s, run23(r, q).encoderSession);
    r.persistentRecording = true;
    // With persistent recording on, the same request makes a new session.
    assertNotSame(s, run23(r, q).encoderSession);
  }

  static VideoConfig cfg(boolean override) {
    var r = rec(c -> c);
    r.overrideDataSpace = override;
    return run23(r, req()).encoderConfig;
  }

  @Test
  public void dataSpaceFallsBackOnlyWithOverrideAndQuirk() {
    try {
      // Override without the registered quirk keeps UNSPECIFIED, and so does the quirk without
      // override; only both give QUIRK_FALLBACK, with mime and bitrate unchanged.
      assertEquals(UNSPECIFIED, cfg(true).dataSpace);
      DeviceQuirks.registry.put(MediaCodecDefaultDataSpaceQuirk.class, new MediaCodecDefaultDataSpaceQuirk());
      assertEquals(UNSPECIFIED, cfg(false).dataSpace);
      var c = cfg(true);
      assertEquals(QUIRK_FALLBACK, c.dataSpace);
      assertEquals("video/avc 14000000", c.mimeType + " " + c.bitrate);
    } finally {
      // DeviceQuirks.registry is static, so the quirk is removed even if an assertion fails,
      // leaving other tests unaffected.
      DeviceQuirks.registry.remove(MediaCodecDefaultDataSpaceQuirk.class);
    }
  }

  @Test
  public void cancelOnlyOnMainThreadRemovesListener() {
    var flag = new AtomicBoolean();
    var u = new SurfaceUpdaterImpl();
    SurfaceListener l = new SurfaceListener() {};
    u.state.listeners.add(l);
    u.pendingListeners.add(l);
    var t = new DispatchTask(flag, u, l, 24);
    // runAsync runs the task on a pool thread, off the main thread, where it throws
    // IllegalStateException without setting the flag.
    assertTrue(CompletableFuture.runAsync(t).handle((v, e) -> e.getCause()).join() instanceof IllegalStateException);
    assertFalse(flag.get());
    t.run();
    assertTrue(flag.get());
    assertTrue(u.state.listeners.isEmpty() && u.pendingListeners.isEmpty());
  }

  @Test
  public void audioSourceTakesCallbackOnlyWhenConfigured() {
    var s = new AudioSource();
    Executor e = Runnable::run;
    AudioRecordingCallback cb = new AudioRecordingCallback() {};
    new DispatchTask(s, e, cb, 28).run();
    assertSame(e, s.callbackExecutor);
    assertSame(cb, s.recordingCallback);
    for (var st : List.of(STARTED, RELEASED)) {
      s.state = st;
      // Once the source is STARTED or RELEASED, the same call fails with an AssertionError.
      assertThrows(AssertionError.class, () -> new DispatchTask(s, e, cb, 28).run());
    }
  }

  @Test
  public void setsStreamCallbackAndRegistersRecordingCallback() {
    var o = new StreamOwner();
    var st = o.audioStream = new AudioStreamImpl(new AudioRecord(1, 44100, 16, 2, 4096));
    AudioStreamCallback cb = x -> {};
    var ex = new SerialExecutor(Runnable::run);
    // The first run registers a recording callback; the second swaps callback and executor but
    // keeps that same recording callback.
    new DispatchTask(o, (AudioStreamCallback) x -> {}, new SerialExecutor(ex), 99).run();
    var rc = st.recordingCallback;
    new DispatchTask(o, cb, ex, 99).run();
    assertSame(cb, st.callback);
    assertSame(ex, st.callbackExecutor);
    assertSame(rc, st.recordingCallback);
    st.audioRecord.unregisterAudioRecordingCallback(rc);
  }

  @Test
  public void startedOrReleasedStreamKeepsCallback() {
    var o = new StreamOwner();
    var st = o.audioStream = new AudioStreamImpl(null);
    AudioStreamCallback old = st.callback = x -> {};
    for (var b : List.of(st.started, st.released)) {
      b.set(true);
      // A started or released stream rejects a new callback and keeps the old one; each flag is
      // reset before the next.
      assertThrows(IllegalStateException.class, () -> new DispatchTask(o, (AudioStreamCallback) x -> {}, null, 99).run());
      assertSame(old, st.callback);
      b.set(false);
    }
  }
}
