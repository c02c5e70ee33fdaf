/*
 * Runs DispatchTask, whose last constructor argument selects the action, against small
 * collaborators under Robolectric and checks the effects. Every event that reaches the player's
 * analytics collector is stored in events as window index, period id, event code and payload, so
 * each test can compare exact sequences. The cases cover the period queue tracker, forwarded load
 * events and errors, audio and video format changes, audio track release across handler threads,
 * DRM session callbacks and applying a source to a player view. JUnit builds a fresh instance for
 * each test, so events starts empty every time.
 */
package app.rtc.dispatch;

import static org.junit.Assert.*;

import analytics.AnalyticsCollector;
import analytics.FormatChangedEvent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;
import audio.AudioTrackReleaser;
import collect.FrozenListBuilder;
import data.LoadData;
import drm.ListenerTarget;
import drm.SessionEventListener;
import exoview.ExoPlayerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import listeners.AudioEventDispatcher;
import listeners.VideoEventDispatcher;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.FormatInfo;
import source.PeriodId;
import sources.SourceConfig;

@RunWith(RobolectricTestRunner.class)
public class DispatchPlaybackTest {
  private final PeriodId p0 = new PeriodId("p0"), p1 = new PeriodId("p1"), p2 = new PeriodId("p2");
  private final PlayerImpl player = new PlayerImpl();
  private final AnalyticsCollector collector = player.analyticsCollector;
  private final List<Object> events = new ArrayList<>();

  {
    // The time argument supplies the window index and period id, so the event code and payload sit
    // at positions 2 and 3 of each entry.
    collector.listeners.add((time, id, event) -> events.add(Arrays.asList(time.windowIndex, time.periodId, id, event)));
  }

  @Test
  public void queueUpdate() {
    player.timeline.addAll(List.of(p0, p1));
    player.currentWindowIndex = 1;
    AnalyticsOwner owner = new AnalyticsOwner();
    owner.collector = collector;
    // Kind 3 makes the built list the queue and p0 the reading period. Playing is the list's head,
    // p1. Current is also p1, entry 1 of the timeline, because currentWindowIndex is 1.
    new DispatchTask(owner, new FrozenListBuilder<>().add(p1).add(p2), p0, 3).run();
    tracking.PeriodQueueTracker tracker = collector.queueTracker;
    assertEquals(List.of(p1, p2), tracker.queue);
    assertEquals(List.of(p1, p0, p1), List.of(tracker.playingPeriod, tracker.readingPeriod, tracker.currentPeriod));
    // p2 maps to false because only p0 and p1 were put in the timeline.
    assertEquals(Map.of(p0, true, p1, true, p2, false), tracker.inTimeline);

    // A null reading period with an empty list empties the queue but keeps playing at p1 and
    // reading at p0 from the previous run.
    new DispatchTask(owner, new FrozenListBuilder<>(), null, 3).run();
    assertEquals(List.of(), tracker.queue);
    assertEquals(List.of(p1, p0), List.of(tracker.playingPeriod, tracker.readingPeriod));

    owner.collector = new AnalyticsCollector();
    // A collector not taken from the player makes the task throw, and the queue is left empty.
    assertThrows(NullPointerException.class, () -> new DispatchTask(owner, new FrozenListBuilder<>().add(p1), p0, 3).run());
    assertEquals(List.of(), owner.collector.queueTracker.queue);
  }

  @Test
  public void periodEventAndError() {
    EventRelay relay = new EventRelay();
    relay.owner = new AudioEventDispatcher();
    relay.owner.listener = collector;
    LoadData data = new LoadData();
    Exception error = new Exception();
    // Kinds 4 and 5 forward load data and an error. They take the window index and period id from
    // the pair and record codes 1001 and 1003.
    new DispatchTask(relay, Pair.create(2, p1), data, 4).run();
    new DispatchTask(relay, Pair.create(3, p2), error, 5).run();
    assertEquals(List.of(List.of(2, p1, 1001, data), List.of(3, p2, 1003, error)), events);
  }

  @Test
  public void formatChanged() {
    PlayerListener listener = new PlayerListener();
    listener.player = player;
    AudioEventDispatcher audio = new AudioEventDispatcher();
    VideoEventDispatcher video = new VideoEventDispatcher();
    audio.listener = video.listener = listener;
    FormatInfo format = new FormatInfo();
    DecoderReuseInfo reuse = new DecoderReuseInfo();
    // Both dispatchers report to analytics, audio with code 1009 and video with 1017. Only the
    // video dispatcher, kind 13, stores the format on the player.
    new DispatchTask(audio, format, reuse, 6).run();
    assertNull(player.videoFormat);
    new DispatchTask(video, format, reuse, 13).run();
    assertSame(format, player.videoFormat);
    assertEquals(List.of(1009, 1017), List.of(((List<?>) events.get(0)).get(2), ((List<?>) events.get(1)).get(2)));
    for (int i = 0; i < 2; i++) {
      FormatChangedEvent event = (FormatChangedEvent) ((List<?>) events.get(i)).get(3);
      // kind is 1 for the audio event at i = 0 and 0 for the video event at i = 1, while format
      // and reuse info pass through unchanged.
      assertEquals(List.of(format, reuse, 1 - i), List.of(event.format, event.reuseInfo, event.kind));
    }
  }

  @Test
  public void audioTrackRelease() throws Exception {
    List<Thread> ran = new ArrayList<>();
    HandlerThread[] threads = {new HandlerThread("a"), new HandlerThread("b"), new HandlerThread("quit")};
    AudioTrack[] tracks = new AudioTrack[3];
    ExecutorService executor;
    // All three releases and the read of releaseExecutor happen under releaseLock, so the executor
    // is captured while those releases are still pending. Once it terminates, the pending count
    // must be 0 and the field cleared.
    synchronized (AudioTrackReleaser.releaseLock) {
      for (int i = 0; i < 3; i++) {
        HandlerThread thread = threads[i];
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // The thread named quit is stopped and joined before its release, so its handler never
        // runs the callback. Its track is still released, as the state check below shows.
        if (i == 2) {
          thread.quit();
          thread.join();
        }
        tracks[i] = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, 1024, AudioTrack.MODE_STREAM);
        AudioTrackReleaser.release(tracks[i], handler, () -> {
          synchronized (ran) {
            ran.add(Thread.currentThread());
          }
        });
      }
      executor = AudioTrackReleaser.releaseExecutor;
    }
    assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    assertEquals(0, AudioTrackReleaser.pendingReleaseCount);
    assertNull(AudioTrackReleaser.releaseExecutor);
    for (AudioTrack track : tracks) assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    // quitSafely still delivers messages already due, so callbacks posted to a and b run before
    // the joins return.
    threads[0].quitSafely();
    threads[1].quitSafely();
    threads[0].join();
    threads[1].join();
    // Sorting by name gives a then b whichever release finished first, and the quit thread never
    // appears.
    assertEquals(List.of(threads[0], threads[1]), ran.stream().sorted((a, b) -> a.getName().compareTo(b.getName())).toList());
  }

  @Test
  public void drmSessionEvents() {
    ListenerTarget target = new ListenerTarget();
    target.windowIndex = 4;
    target.periodId = p1;
    SessionEventListener listener = new SessionEventListener() {
      public void onStarted() { events.add("started"); }
      public void onPeriodEvent(int window, PeriodId id, LoadData data) { events.add(List.of(window, id, data)); }
      public void onPeriodError(int window, PeriodId id, Exception e) { events.add(List.of(window, id, e)); }
    };
    LoadData data = new LoadData();
    Exception error = new Exception();
    // Kind 8 passes the error with the target's window 4 and period p1. Kind 9 calls onStarted and
    // then passes the load data, which gives three entries in that order.
    new DispatchTask(target, listener, error, 8).run();
    new DispatchTask(target, listener, data, 9).run();
    assertEquals(List.of(List.of(4, p1, error), "started", List.of(4, p1, data)), events);
  }

  @Test
  public void playerViewSource() {
    List<SourceConfig> applied = new ArrayList<>();
    ExoPlayerView view = new ExoPlayerView() {
      @Override
      public void applySource(SourceConfig config) {
        applied.add(config);
        super.applySource(config);
      }
    };
    ExoPlayerView failed = new ExoPlayerView();
    view.events.dispatcher = (message, e, code) -> events.add(List.of(e, code));
    SourceConfig source = new SourceConfig("file:///a.mp4");
    // The second run with the same source does not call applySource again, as the applied list
    // shows.
    new DispatchTask(view, source, failed, 27).run();
    new DispatchTask(view, source, failed, 27).run();
    assertEquals(List.of(source), applied);
    assertSame(source, view.currentSource);
    SourceConfig bad = new SourceConfig("");
    // An empty URI sets initFailed on failed rather than on view and sends code "1001" as a string
    // to the dispatcher. The earlier source stays current.
    new DispatchTask(view, bad, failed, 27).run();
    assertTrue(failed.initFailed && !view.initFailed);
    assertEquals("1001", ((List<?>) events.get(0)).get(1));
    assertSame(source, view.currentSource);
  }
}
