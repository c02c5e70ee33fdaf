/*
 * Runs DispatchTask for dialog, surface, WebRTC, pager and listener kinds and checks each effect.
 * Promise and callback results go into the shared calls list, so each test compares one list,
 * while Tx counts transaction applies for the surface test.
 */
package app.rtc.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import activity.ComponentHost;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.oney.WebRTCModule.*;
import consumers.ValueConsumer;
import dialogs.DialogHelper;
import exoview.ViewCallback;
import java.util.*;
import media.TrackAdapterRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.webrtc.*;
import pager.PagerContainer;
import pagerevents.PageEvent;
import platformview.SurfaceSyncHelper;
import tasks.IndexedTask;
import util.ReleaseCallback;

@RunWith(RobolectricTestRunner.class)
public class DispatchBridgeTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<Object> calls = new ArrayList<>();
  private final WebRTCModule module = new WebRTCModule();
  private final PeerConnection pc = new PeerConnection();
  private final VideoTrack track = new VideoTrack("v");
  private final RtpReceiver receiver = new RtpReceiver("r", track);
  /**
   * Receiver r holds track v and transceiver 0 holds that receiver; tests add tr to pc only when a
   * match is needed.
   */
  private final RtpTransceiver tr = new RtpTransceiver("0", receiver);
  private final Promise promise = new Promise() {
    public void resolve(Object value) {
      calls.add(value);
    }

    public void reject(String code, String message) {}
  };

  // Counts applied transactions.
  @Implements(SurfaceControl.Transaction.class)
  public static class Tx {
    /**
     * Static because Robolectric makes a shadow per transaction; tests compare with a saved
     * starting value, not zero.
     */
    static int applied;

    @Implementation
    protected void apply() {
      applied++;
    }
  }

  @Test
  public void alertShowsAndReportsPositiveClick() {
    Bundle args = new Bundle();
    args.putString("title", "T");
    args.putString("message", "M");
    args.putString("buttonPositive", "OK");
    // Kind 2 builds and shows the dialog from the bundle; the callback receives its arguments
    // wrapped as one list.
    new DispatchTask(new DialogHelper(activity), args, (Callback) a -> calls.add(List.of(a)), 2).run();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("T", shadowOf(dialog).getTitle().toString());
    assertEquals("M", shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idles the main looper so anything the click posted runs before calls is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(List.of("buttonClicked", AlertDialog.BUTTON_POSITIVE)), calls);
  }

  @Test
  @Config(shadows = Tx.class)
  public void attachedSurfaceSyncsThenApplies() {
    SurfaceView view = new SurfaceView(activity);
    activity.setContentView(view);
    SurfaceSyncHelper helper = new SurfaceSyncHelper();
    int before = Tx.applied;
    // The callback records Tx.applied when it runs; the expected list holds the count from before,
    // so it ran before the apply.
    new DispatchTask(helper, view, new IndexedTask(12, (ReleaseCallback) () -> calls.add(Tx.applied)), 10).run();
    assertNotNull(helper.syncGroup);
    assertEquals(List.of(before), calls);
    // Exactly one apply follows the sync.
    assertEquals(before + 1, Tx.applied);
  }

  @Test
  public void detachedSurfaceDoesNothing() {
    SurfaceSyncHelper helper = new SurfaceSyncHelper();
    // The view is never set as content, so it stays detached: no sync group is made and the
    // callback never runs.
    new DispatchTask(helper, new SurfaceView(activity), new IndexedTask(12, (ReleaseCallback) () -> calls.add(1)), 10).run();
    assertNull(helper.syncGroup);
    assertTrue(calls.isEmpty());
  }

  @Test
  public void trackEventsSentWithOneAdapter() {
    TrackAdapterRegistry registry = new TrackAdapterRegistry();
    PeerConnectionObserver observer = new PeerConnectionObserver(module, 7, pc, registry);
    pc.transceivers.add(tr);
    MediaStream stream = new MediaStream("s");
    stream.videoTracks.add(track);
    MediaStream[] streams = {stream};
    // Dispatching kind 19 twice with the same receiver and streams checks that the adapter is made
    // once but an event is sent each time.
    new DispatchTask(observer, receiver, streams, 19).run();
    new DispatchTask(observer, receiver, streams, 19).run();
    VideoTrackAdapter adapter = registry.adapters.get("v");
    assertEquals(1, registry.adapters.size());
    assertNotNull(adapter.muteCheckTask);
    // The adapter is the track's only sink and has its mute check scheduled.
    assertEquals(List.of(adapter), track.sinks);
    assertEquals(2, module.sentEvents.size());
    // The tag given to stream s must be reused in both events.
    String tag = observer.streamReactTags.get("s");
    assertNotNull(tag);
    for (int i = 0; i < 2; i++) {
      Pair<String, WritableMap> e = module.sentEvents.get(i);
      assertEquals("peerConnectionOnTrack", e.first);
      // transceiverOrder is i, so it counts 0 then 1 across the two dispatches while the rest of
      // each event stays the same.
      assertEquals(Map.of(
          "streams", List.of(Map.of("streamId", "s", "streamReactTag", tag, "tracks", List.of(SerializeUtils.serializeTrack(7, track)))),
          "receiver", SerializeUtils.serializeReceiver(7, receiver),
          "transceiver", SerializeUtils.serializeTransceiver(7, tr),
          "transceiverOrder", i,
          "pcId", 7), e.second);
    }
  }

  @Test
  public void unmatchedReceiverSendsNothing() {
    // The only transceiver holds a different receiver, so nothing matches and no event is sent.
    pc.transceivers.add(new RtpTransceiver("1", new RtpReceiver("x", track)));
    new DispatchTask(new PeerConnectionObserver(module, 7, pc, new TrackAdapterRegistry()), receiver, new MediaStream[0], 19).run();
    assertTrue(module.sentEvents.isEmpty());
  }

  @Test
  public void keepsVideoEffects() {
    WritableArray names = new WritableArray();
    names.addAll(List.of("blur", "tint"));
    // Kind 20 stores the effect names under track id v, in order.
    new DispatchTask(module, "v", names, 20).run();
    assertEquals(List.of("blur", "tint"), module.videoEffects.get("v"));
  }

  @Test
  public void resolvesLocalDescription() {
    pc.transceivers.add(tr);
    pc.localDescription = new SessionDescription(SessionDescription.Type.OFFER, "v=0");
    // The transceiver is serialized with -1 as its first argument, not the 7 used in observer
    // events.
    new DispatchTask(new ModuleHolder(module), pc, promise, 21).run();
    assertEquals(List.of(Map.of(
        "sdpInfo", Map.of("type", "offer", "sdp", "v=0"),
        "transceiversInfo", List.of(SerializeUtils.serializeTransceiver(-1, tr)))), calls);
  }

  @Test
  public void resolvesEmptySdpInfoWithoutDescription() {
    // With no local description, sdpInfo resolves to an empty map and no transceivers are listed.
    new DispatchTask(new ModuleHolder(module), pc, promise, 21).run();
    assertEquals(List.of(Map.of("sdpInfo", Map.of(), "transceiversInfo", List.of())), calls);
  }

  @Test
  public void pageEventGoesToContainer() {
    PagerContainer container = new PagerContainer(activity);
    container.setId(42);
    EventDispatcher dispatcher = new EventDispatcher();
    PageEvent event = new PageEvent(3);
    // The event is dispatched with the container's view id as its target.
    new DispatchTask(container, dispatcher, event, 22).run();
    assertEquals(List.of(Pair.create(42, event)), dispatcher.events);
  }

  @Test
  public void removesListenerAndPendingCallback() {
    ComponentHost host = new ComponentHost();
    ValueConsumer consumer = new ValueConsumer() {};
    ViewCallback callback = new ViewCallback() {};
    host.listeners.add(consumer);
    host.pendingCallbacks.add(callback);
    // Kind 26 removes the consumer from listeners and the callback from pending callbacks in one
    // run.
    new DispatchTask(host, consumer, callback, 26).run();
    assertTrue(host.listeners.isEmpty() && host.pendingCallbacks.isEmpty());
  }
}
