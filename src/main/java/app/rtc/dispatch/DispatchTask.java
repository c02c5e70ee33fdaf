/*
 * Packs one of many small callbacks into a single Runnable, so the caller can hand any of them to
 * an executor, handler or timer. A constructor stores an integer kind and up to three captured
 * objects. run() switches on the kind, casts those objects back to the types that branch expects,
 * and performs that branch's work. Branches cover disk caching, lock signalling, playback
 * analytics, audio track release, WebRTC track events, video encoder configuration, emoji font
 * loading and audio source callbacks. Instances share no state with each other; a few branches
 * change static fields held elsewhere. The kind must match the argument types, or run() throws
 * ClassCastException.
 */
package app.rtc.dispatch;

import compat.TransactionFactory;
import compat.SyncGroupFactory;

import media.PlayerListener;
import media.AnalyticsOwner;
import media.EventRelay;
import media.TrackAdapterRegistry;

import cameracore.DynamicRangeInfo;
import cameracore.SurfaceRequestInfo;
import cameracore.CameraHandle;

import viewcompat.RootSurfaceCompat;

import collect.FrozenArrayList;
import collect.FrozenListBuilder;
import collect.FrozenList;

import core.CameraEntry;
import core.SurfaceUpdater;
import core.SurfaceUpdaterImpl;
import core.IndexedCallback;
import core.TimebaseKind;

import source.PeriodId;

import common.Logger;
import common.FutureAdapter;
import common.Checks;
import common.AudioRecordingCallback;
import common.Threads;

import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;

import helpers.EmojiFontFinder;
import helpers.MetadataLoaderCallback;
import helpers.DebugLog;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.oney.WebRTCModule.MuteCheckTask;
import com.oney.WebRTCModule.VideoTrackAdapter;
import com.oney.WebRTCModule.WebRTCModule;
import com.oney.WebRTCModule.ModuleHolder;
import com.oney.WebRTCModule.PeerConnectionObserver;
import com.oney.WebRTCModule.SerializeUtils;
import com.reactnativepagerview.PagerViewViewManager;

import codec.EncoderFactory;

import video.AudioStreamCallback;
import video.SessionState;
import video.VideoSpecInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import player.PlayerHandle;

// A Runnable that runs the task for its kind; target, arg1 and arg2 are the values that task
// captured.
public final class DispatchTask implements Runnable {
  /**
   * Selects the branch in run(); kinds 0 to 28 have their own case and every other value falls to
   * the default branch.
   */
  public final int kind;
  /**
   * Main object the branch works on; in kind 11 it is instead a Throwable that may be null.
   */
  public final Object target;
  public final Object arg1;
  public final Object arg2;

  /**
   * Fixes kind 14: the node's delegate is initialized with the dynamic range and the completer
   * receives the outcome.
   */
  public DispatchTask(processing.ProcessorNode node, DynamicRangeInfo dynamicRange, concurrent.Completer completer) {
    kind = 14;
    target = node;
    this.arg1 = dynamicRange;
    arg2 = completer;
  }

  /**
   * Fixes kind 17, the sharing-node twin of kind 14, with the same completer handling.
   */
  public DispatchTask(sharing.SharingNode node, DynamicRangeInfo dynamicRange, concurrent.Completer completer) {
    kind = 17;
    target = node;
    this.arg1 = dynamicRange;
    arg2 = completer;
  }

  /**
   * Nothing here checks that the kind matches the argument types; a mismatch only shows up as
   * ClassCastException when run() casts.
   */
  public DispatchTask(Object target, Object arg1, Object arg2, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final void run() {
    // Each case first casts target, arg1 and arg2 to its own types, so the meaning of the three
    // fields differs per kind.
    switch (kind) {
      case 0:
        {
          DiskCacheWriter writer = (DiskCacheWriter) target;
          data.CacheKey key = (data.CacheKey) arg1;
          imaging.EncodedImage image = (imaging.EncodedImage) arg2;
          // The staging area is read before the write so the finally block cleans up through the
          // same instance even if the write throws.
          StagingArea stagingArea = writer.stagingArea;
          // The key is checked before the try, so that check runs ahead of any disk write or
          // staging cleanup.
          runtime.NullChecks.checkParameter(key, "$key");
          try {
            writer.writeToDisk(key, image);
          } finally {
            // Cleanup runs whether or not the write succeeded: the image leaves the staging area
            // and is closed, so a failed write does not leave it staged.
            runtime.NullChecks.checkNotNull(image);
            stagingArea.remove(key, image);
            image.close();
          }
        }
        break;

      case 1:
        {
          Lock lock = (ReentrantLock) target;
          runtime.SignalFlag flag = (runtime.SignalFlag) arg1;
          Condition condition = (Condition) arg2;
          // A Condition from a ReentrantLock can only be signalled while holding that lock,
          // otherwise signal() throws IllegalMonitorStateException.
          lock.lock();
          try {
            // The flag makes the signal happen once: a second run finds it already true and does
            // nothing, and a waiter can test the flag to tell a real signal from a spurious
            // wakeup.
            if (!flag.signaled) {
              flag.signaled = true;
              condition.signal();
            }
          } finally {
            lock.unlock();
          }
        }
        break;

      case 2:
        DialogModule.showAlert((dialogs.DialogHelper) target, (Bundle) arg1, (Callback) arg2);
        break;

      case 3:
        {
          AnalyticsOwner owner = (AnalyticsOwner) target;
          FrozenListBuilder builder = (FrozenListBuilder) arg1;
          PeriodId readingPeriod = (PeriodId) arg2;
          analytics.AnalyticsCollector collector = owner.collector;
          // Rebuilds the tracker's period queue from the builder, then recomputes its current
          // period and refreshes it against the player's timeline.
          FrozenArrayList periods = builder.build();
          tracking.PeriodQueueTracker tracker = collector.queueTracker;
          PlayerHandle playerHandle = collector.player;
          // These null checks throw before any tracker field changes.
          Objects.requireNonNull(playerHandle);
          Objects.requireNonNull(tracker);
          tracker.queue = FrozenList.copyOf(periods);
          // With an empty list the playing and reading periods keep their old values; only the
          // queue is replaced.
          if (!periods.isEmpty()) {
            tracker.playingPeriod = (PeriodId) periods.get(0);
            Objects.requireNonNull(readingPeriod);
            tracker.readingPeriod = readingPeriod;
          }
          // An existing current period is kept; it is only looked up in the new queue when still
          // unset.
          if (tracker.currentPeriod == null) {
            tracker.currentPeriod =
                tracking.PeriodQueueTracker.findPeriodInQueue(
                    playerHandle, tracker.queue, tracker.playingPeriod, tracker.period);
          }
          // The player handle is cast to PlayerImpl here, so this branch requires that concrete
          // player class.
          tracker.update(((media.PlayerImpl) playerHandle).getCurrentTimeline());
        }
        break;

      case 4:
        {
          EventRelay relay = (EventRelay) target;
          Pair period = (Pair) arg1;
          data.LoadData loadData = (data.LoadData) arg2;
          ((analytics.AnalyticsCollector) relay.owner.listener)
              .onPeriodEvent((Integer) period.first, (PeriodId) period.second, loadData);
        }
        break;

      case 5:
        {
          EventRelay relay = (EventRelay) target;
          Pair period = (Pair) arg1;
          Exception e = (Exception) arg2;
          ((analytics.AnalyticsCollector) relay.owner.listener)
              .onPeriodError((Integer) period.first, (PeriodId) period.second, e);
        }
        break;

      case 6:
        {
          listeners.AudioEventDispatcher dispatcher = (listeners.AudioEventDispatcher) target;
          player.FormatInfo format = (player.FormatInfo) arg1;
          media.DecoderReuseInfo reuseInfo = (media.DecoderReuseInfo) arg2;
          PlayerListener listener = (PlayerListener) dispatcher.listener;
          analytics.AnalyticsCollector collector = listener.player.analyticsCollector;
          // Audio format change: sent with event code 1009 and a trailing 1, where the video
          // branch in kind 13 sends 1017 and 0.
          analytics.EventTime eventTime = collector.currentEventTime();
          collector.sendEvent(eventTime, 1009, new analytics.FormatChangedEvent(eventTime, format, reuseInfo, 1));
        }
        break;

      case 7:
        {
          AudioTrack audioTrack = (AudioTrack) target;
          Handler handler = (Handler) arg1;
          util.ReleaseCallback callback = (util.ReleaseCallback) arg2;
          try {
            // Flush and release run off the playback thread; the finally block still notifies and
            // counts down if either throws.
            audioTrack.flush();
            audioTrack.release();
          } finally {
            // The release callback is only posted while the handler's looper thread is alive; a
            // handler whose thread has exited would not run it.
            if (handler.getLooper().getThread().isAlive()) {
              handler.post(new tasks.IndexedTask(12, callback));
            }
            synchronized (audio.AudioTrackReleaser.releaseLock) {
              // The static count is decremented under the shared lock; when the last pending
              // release finishes, for example when the count goes from 1 to 0, the shared executor
              // is shut down and the static reference cleared.
              if (--audio.AudioTrackReleaser.pendingReleaseCount == 0) {
                ExecutorService releaseExecutor = audio.AudioTrackReleaser.releaseExecutor;
                Objects.requireNonNull(releaseExecutor);
                releaseExecutor.shutdown();
                audio.AudioTrackReleaser.releaseExecutor = null;
              }
            }
          }
        }
        break;

      case 8:
        {
          drm.ListenerTarget listenerTarget = (drm.ListenerTarget) target;
          drm.SessionEventListener listener = (drm.SessionEventListener) arg1;
          Exception e = (Exception) arg2;
          // Forwards a load error with the window index and period id captured in the listener
          // target.
          listener.onPeriodError(listenerTarget.windowIndex, listenerTarget.periodId, e);
        }
        break;

      case 9:
        {
          drm.ListenerTarget listenerTarget = (drm.ListenerTarget) target;
          drm.SessionEventListener listener = (drm.SessionEventListener) arg1;
          data.LoadData loadData = (data.LoadData) arg2;
          int windowIndex = listenerTarget.windowIndex;
          PeriodId periodId = listenerTarget.periodId;
          // The listener is told it has started before it receives the period event, and both get
          // the same window index and period id.
          listener.onStarted();
          listener.onPeriodEvent(windowIndex, periodId, loadData);
        }
        break;

      case 10:
        {
          platformview.SurfaceSyncHelper helper = (platformview.SurfaceSyncHelper) target;
          SurfaceView surfaceView = (SurfaceView) arg1;
          tasks.IndexedTask onSynced = (tasks.IndexedTask) arg2;
          Objects.requireNonNull(helper);
          // A view not attached to a window has no root surface control; then no sync group is
          // made and onSynced is never run.
          AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
          if (rootSurfaceControl != null) {
            SurfaceSyncGroup group = SyncGroupFactory.create();
            // The group is stored on the helper before the root is added, so the helper holds it
            // even if the state check below throws.
            helper.syncGroup = group;
            // add() must return true, otherwise checkState throws and onSynced does not run.
            Checks.checkState(group.add(rootSurfaceControl, new IndexedCallback(2)));
            // onSynced runs only after the root surface is in the group, and a new transaction is
            // applied to the root afterwards.
            onSynced.run();
            RootSurfaceCompat.applyTransaction(rootSurfaceControl, TransactionFactory.create());
          }
        }
        break;

      case 11:
        {
          Throwable error = (Throwable) target;
          core.ResultRelay relay = (core.ResultRelay) arg1;
          List results = (List) arg2;
          // A null error means success; exactly one of onError or onResult is called.
          if (error != null) {
            relay.callback.onError(error);
          } else {
            relay.callback.onResult(results);
          }
        }
        break;

      case 12:
        {
          ArrayList entries = (ArrayList) target;
          androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) arg1;
          String cameraId = (String) arg2;
          try {
            Object match = null;
            int size = entries.size();
            int index = 0;
            // Linear scan that stops at the first entry whose camera id equals cameraId; later
            // entries with the same id are never looked at.
            while (index < size) {
              Object entry = entries.get(index);
              index++;
              if (runtime.NullChecks.areEqual(((CameraEntry) entry).getCameraId(), cameraId)) {
                match = entry;
                break;
              }
            }
            CameraHandle camera = (CameraEntry) match;
            // If no camera matches or it has no state data, the observer is left registered and
            // nothing else happens.
            if (camera != null) {
              androidx.lifecycle.LiveData stateData = camera.getStateData();
              if (stateData != null) {
                stateData.removeObserver(observer);
                return;
              }
            }
            return;
          } catch (IllegalArgumentException e) {
            // An illegal argument leaves the observer in place and is ignored.
          }
        }
        break;

      case 13:
        {
          listeners.VideoEventDispatcher dispatcher = (listeners.VideoEventDispatcher) target;
          player.FormatInfo format = (player.FormatInfo) arg1;
          media.DecoderReuseInfo reuseInfo = (media.DecoderReuseInfo) arg2;
          PlayerListener listener = (PlayerListener) dispatcher.listener;
          media.PlayerImpl playerImpl = listener.player;
          playerImpl.videoFormat = format;
          analytics.AnalyticsCollector collector = playerImpl.analyticsCollector;
          analytics.EventTime eventTime = collector.currentEventTime();
          collector.sendEvent(eventTime, 1017, new analytics.FormatChangedEvent(eventTime, format, reuseInfo, 0));
        }
        break;

      case 14:
        {
          processing.ProcessorNode node = (processing.ProcessorNode) target;
          DynamicRangeInfo dynamicRange = (DynamicRangeInfo) arg1;
          concurrent.Completer completer = (concurrent.Completer) arg2;
          try {
            // Success completes the future with null; a RuntimeException completes it
            // exceptionally, while an Error is not caught and escapes run().
            node.delegate.initialize(dynamicRange);
            completer.set(null);
          } catch (RuntimeException e) {
            completer.setException(e);
          }
        }
        break;

      case 15:
        {
          processing.ProcessorNode node = (processing.ProcessorNode) target;
          Runnable onReleased = (Runnable) arg1;
          Runnable otherwise = (Runnable) arg2;
          // The released flag is read when the task runs, not when it was built, so a release
          // between the two picks onReleased.
          if (node.released) {
            onReleased.run();
          } else {
            otherwise.run();
          }
        }
        break;

      case 16:
        ((listeners.EntryProcessor) target).process((processing.SurfaceOutputInfo) arg1, (Map.Entry) arg2);
        break;

      case 17:
        {
          sharing.SharingNode node = (sharing.SharingNode) target;
          DynamicRangeInfo dynamicRange = (DynamicRangeInfo) arg1;
          concurrent.Completer completer = (concurrent.Completer) arg2;
          try {
            // Same contract as kind 14: null on success, the RuntimeException on failure, and an
            // Error propagates.
            node.delegate.initialize(dynamicRange);
            completer.set(null);
          } catch (RuntimeException e) {
            completer.setException(e);
          }
        }
        break;

      case 18:
        {
          sharing.SharingNode node = (sharing.SharingNode) target;
          Runnable onReleased = (Runnable) arg1;
          Runnable otherwise = (Runnable) arg2;
          // Like kind 15, the released flag is sampled at run time.
          if (node.released) {
            onReleased.run();
          } else {
            otherwise.run();
          }
        }
        break;

      case 19:
        {
          PeerConnectionObserver observer = (PeerConnectionObserver) target;
          RtpReceiver receiver = (RtpReceiver) arg1;
          MediaStream[] streams = (MediaStream[]) arg2;
          RtpTransceiver transceiver = null;
          // Finds the transceiver whose receiver id matches; without one, the branch sends no
          // event and records nothing.
          for (RtpTransceiver candidate : observer.peerConnection.getTransceivers()) {
            if (Objects.equals(candidate.getReceiver().id(), receiver.id())) {
              transceiver = candidate;
              break;
            }
          }
          if (transceiver != null) {
            MediaStreamTrack track = receiver.track();
            // A track id is handled once: if it is already in remoteTracks, no adapter is made and
            // the stored track is kept.
            if (!observer.remoteTracks.containsKey(track.id())) {
              // Only video tracks get an adapter; audio tracks are just recorded below.
              if (track.kind().equals("video")) {
                TrackAdapterRegistry registry = observer.trackAdapters;
                VideoTrack videoTrack = (VideoTrack) track;
                Objects.requireNonNull(registry);
                String trackId = videoTrack.id();
                // A second adapter for the same id only logs a warning and leaves the existing
                // adapter in place.
                if (registry.adapters.containsKey(trackId)) {
                  Log.w("E1.m0", "Attempted to add adapter twice for track ID: " + trackId);
                } else {
                  VideoTrackAdapter adapter = new VideoTrackAdapter(registry, trackId);
                  Log.d("E1.m0", "Created adapter for " + trackId);
                  registry.adapters.put(trackId, adapter);
                  videoTrack.addSink(adapter);
                  // A disposed adapter is registered as a sink but gets no mute-check timer.
                  if (!adapter.disposed) {
                    // Cancel-and-replace happens while holding the adapter's monitor, so other
                    // code synchronizing on the adapter never sees two live mute checks.
                    synchronized (adapter) {
                      TimerTask previousTask = adapter.muteCheckTask;
                      if (previousTask != null) {
                        previousTask.cancel();
                      }
                      MuteCheckTask task = adapter.muteCheckTask = new MuteCheckTask(adapter);
                      // The new mute check first runs after 3000 ms and then every 1500 ms.
                      registry.timer.schedule(task, 3000L, 1500L);
                    }
                  }
                }
              }
              // Recorded for audio and video tracks alike, which makes the containsKey check above
              // skip this track next time.
              observer.remoteTracks.put(track.id(), track);
            }
            WritableMap params = Arguments.createMap();
            WritableArray streamsArray = Arguments.createArray();
            for (int index = 0; index < streams.length; index++) {
              MediaStream stream = streams[index];
              // Each stream id keeps one react tag: an existing tag is reused, otherwise a random
              // UUID is stored, so repeated events for a stream report the same tag.
              String streamReactTag = (String) observer.streamReactTags.get(stream.getId());
              if (streamReactTag == null) {
                streamReactTag = UUID.randomUUID().toString();
                observer.streamReactTags.put(stream.getId(), streamReactTag);
              }
              // Keyed by the react tag, so a later event for the same stream overwrites the
              // earlier entry.
              observer.remoteStreams.put(streamReactTag, stream);
              int pcId = observer.id;
              WritableMap streamInfo = Arguments.createMap();
              streamInfo.putString("streamId", stream.getId());
              streamInfo.putString("streamReactTag", streamReactTag);
              WritableArray tracks = Arguments.createArray();
              // Video tracks are serialized before audio tracks in each stream's track list.
              for (VideoTrack streamVideoTrack : stream.videoTracks) {
                tracks.pushMap(SerializeUtils.serializeTrack(pcId, streamVideoTrack));
              }
              for (org.webrtc.AudioTrack streamAudioTrack : stream.audioTracks) {
                tracks.pushMap(SerializeUtils.serializeTrack(pcId, streamAudioTrack));
              }
              streamInfo.putArray("tracks", tracks);
              streamsArray.pushMap(streamInfo);
            }
            params.putArray("streams", streamsArray);
            params.putMap("receiver", SerializeUtils.serializeReceiver(observer.id, receiver));
            params.putInt("transceiverOrder", observer.nextTransceiverOrder());
            params.putMap("transceiver", SerializeUtils.serializeTransceiver(observer.id, transceiver));
            params.putInt("pcId", observer.id);
            // The event carries streams, receiver, transceiverOrder, transceiver and pcId, each
            // serialized with this observer's id.
            observer.webRTCModule.sendEvent("peerConnectionOnTrack", params);
          }
        }
        break;

      case 20:
        WebRTCModule.setVideoEffects((WebRTCModule) target, (String) arg1, (ReadableArray) arg2);
        break;

      case 21:
        {
          ModuleHolder holder = (ModuleHolder) target;
          PeerConnection peerConnection = (PeerConnection) arg1;
          Promise promise = (Promise) arg2;
          Objects.requireNonNull(holder);
          WritableMap sdpInfo = Arguments.createMap();
          WritableMap retVal = Arguments.createMap();
          SessionDescription sdp = peerConnection.getLocalDescription();
          // With no local description sdpInfo stays an empty map, but the promise still resolves
          // with transceiversInfo.
          if (sdp != null) {
            // The type is sent in its canonical string form, next to the raw SDP text.
            sdpInfo.putString("type", sdp.type.canonicalForm());
            sdpInfo.putString("sdp", sdp.description);
          }
          retVal.putMap("sdpInfo", sdpInfo);
          retVal.putArray("transceiversInfo", WebRTCModule.getTransceiversInfo(holder.module, peerConnection));
          promise.resolve(retVal);
        }
        break;

      case 22:
        PagerViewViewManager.dispatchPageEvent((pager.PagerContainer) target, (EventDispatcher) arg1, (pagerevents.PageEvent) arg2);
        break;

      case 23:
        {
          bridges.RecorderBinding binding = (bridges.RecorderBinding) target;
          SurfaceRequestInfo request = (SurfaceRequestInfo) arg1;
          TimebaseKind inputTimebase = (TimebaseKind) arg2;
          ignoreRequest: {
            // A request whose surface future is already done skips configuration and only reaches
            // the warning below.
            if (!request.surfaceCompleter.future.isDone()) {
              encoding.EncoderSession currentSession = binding.recorder.encoderSession;
              // Session states by ordinal: 0, 2 and 4 go straight to configuring a new session; 1
              // and 3 may ignore the request; any other ordinal throws.
              int ordinal = currentSession.state.ordinal();
              configure: {
                if (ordinal != 0) {
                  if (ordinal != 1) {
                    if (ordinal == 2) {
                      break configure;
                    }
                    if (ordinal != 3) {
                      if (ordinal != 4) {
                        String message = "State " + currentSession.state + " is not handled";
                        throw new IllegalStateException(message);
                      }
                      break configure;
                    }
                  }
                  // In states 1 and 3 the request is ignored only when it is the session's own
                  // request and no persistent recording is active; otherwise a new session is
                  // configured.
                  if (currentSession.surfaceRequest == request
                      && !binding.recorder.isPersistentRecordingActive()) {
                    // Leaving this labelled block lands on the warning log after it, not on the
                    // configuration code.
                    break ignoreRequest;
                  }
                }
              }
              video.RecordingController recorder = binding.recorder;
              EncoderFactory encoderFactory = recorder.encoderFactory;
              executors.SerialExecutor serialExecutor = recorder.serialExecutor;
              Executor executor = recorder.executor;
              // A new encoder session always replaces the current one on this path, built from the
              // recorder's encoder factory and executors.
              encoding.EncoderSession session = new encoding.EncoderSession(encoderFactory, serialExecutor, executor);
              video.MediaSpecInfo mediaSpec =
                  (video.MediaSpecInfo) video.RecordingController.peekValue(binding.recorder.mediaSpecSource);
              DynamicRangeInfo dynamicRange = request.dynamicRange;
              // The MIME type and optional profile come from the requested dynamic range, the
              // media spec and the recorder's video capabilities.
              config.MimeProfile mimeProfile =
                  config.EncoderConfigResolver.resolveMimeProfile(
                      dynamicRange, mediaSpec, binding.recorder.videoCapabilities);
              VideoSpecInfo videoSpec = mediaSpec.videoSpec;
              Size surfaceSize = request.resolution;
              Range frameRateRange = request.frameRateRange;
              runtime.NullChecks.checkParameter(inputTimebase, "inputTimebase");
              runtime.NullChecks.checkParameter(videoSpec, "videoSpec");
              runtime.NullChecks.checkParameter(surfaceSize, "surfaceSize");
              runtime.NullChecks.checkParameter(frameRateRange, "expectedFrameRateRange");
              core.VideoProfileInfo videoProfile = mimeProfile.profile;
              functional.ValueSupplier configSupplier;
              // With a resolved profile, the profile-aware supplier is filled field by field;
              // otherwise the default supplier is built from the MIME type alone.
              if (videoProfile != null) {
                String mimeType = mimeProfile.mimeType;
                runtime.NullChecks.checkParameter(inputTimebase, "inputTimebase");
                runtime.NullChecks.checkParameter(videoSpec, "videoSpec");
                runtime.NullChecks.checkParameter(surfaceSize, "surfaceSize");
                runtime.NullChecks.checkParameter(videoProfile, "videoProfile");
                runtime.NullChecks.checkParameter(dynamicRange, "dynamicRange");
                runtime.NullChecks.checkParameter(frameRateRange, "expectedFrameRateRange");
                core.ProfileConfigSupplier profileSupplier = new core.ProfileConfigSupplier();
                configSupplier = profileSupplier;
                profileSupplier.mimeType = mimeType;
                profileSupplier.inputTimebase = inputTimebase;
                profileSupplier.videoSpec = videoSpec;
                profileSupplier.surfaceSize = surfaceSize;
                profileSupplier.videoProfile = videoProfile;
                profileSupplier.dynamicRange = dynamicRange;
                profileSupplier.frameRateRange = frameRateRange;
              } else {
                configSupplier =
                    new config.DefaultConfigSupplier(
                        mimeProfile.mimeType, inputTimebase, videoSpec, surfaceSize, dynamicRange, frameRateRange);
              }
              // The supplied value must be non-null and is then treated as the encoder's video
              // config.
              Object supplied = configSupplier.get();
              runtime.NullChecks.checkValue(supplied, "get(...)");
              encoderconfig.VideoConfig encoderConfig = (encoderconfig.VideoConfig) supplied;
              boolean overrideDataSpace = binding.recorder.overrideDataSpace;
              // The data space is replaced only when it is unspecified, the recorder's override
              // flag is set and the device has the default-data-space quirk.
              if (runtime.NullChecks.areEqual(encoderConfig.dataSpace, encoderconfig.DataSpace.UNSPECIFIED)) {
                MediaCodecDefaultDataSpaceQuirk quirk =
                    (MediaCodecDefaultDataSpaceQuirk) quirks.DeviceQuirks.registry.get(MediaCodecDefaultDataSpaceQuirk.class);
                if (overrideDataSpace && quirk != null) {
                  encoderconfig.DataSpace fallbackSpace = encoderconfig.DataSpace.QUIRK_FALLBACK;
                  // The builder copies every field of the current config and then overwrites the
                  // data space with the fallback, so only that field changes.
                  builders.VideoConfigBuilder builder = new builders.VideoConfigBuilder();
                  builder.mimeType = encoderConfig.mimeType;
                  builder.profile = encoderConfig.profile;
                  builder.inputTimebase = encoderConfig.inputTimebase;
                  builder.resolution = encoderConfig.resolution;
                  builder.colorFormat = encoderConfig.colorFormat;
                  builder.dataSpace = encoderConfig.dataSpace;
                  builder.frameRate = encoderConfig.frameRate;
                  builder.keyFrameInterval = encoderConfig.keyFrameInterval;
                  builder.bitrate = encoderConfig.bitrate;
                  builder.encoderOptions = encoderConfig.encoderOptions;
                  builder.dataSpace = fallbackSpace;
                  encoderConfig = builder.build();
                }
              }
              // The recorder keeps the final config, including any data-space change, even if
              // configuring the session fails below.
              binding.recorder.encoderConfig = encoderConfig;
              futures.PendingResult configured;
              // Configuring is only allowed in the initial state; otherwise the result is an
              // already-failed future carrying an IllegalStateException.
              if (session.state.ordinal() != 0) {
                String message = "configure() shouldn't be called in " + session.state;
                IllegalStateException error = new IllegalStateException(message);
                configured = new futureutil.FailedFuture(1, error);
              } else {
                // Moves to INITIALIZING and records the request before the futures are created, so
                // the tasks built next see the new state.
                session.state = SessionState.INITIALIZING;
                session.surfaceRequest = request;
                Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                session.releaseReadyFuture = FutureAdapter.getFuture(new video.SessionTask(session, 0));
                session.releaseFuture = FutureAdapter.getFuture(new video.SessionTask(session, 1));
                concurrent.ResultFuture encoderFuture =
                    FutureAdapter.getFuture(new analytics.DeferredTask(session, request, encoderConfig));
                // The encoder future's callback runs on the session's executor.
                futureutil.FutureOps.addCallback(
                    encoderFuture, new callbacks.IndexedFutureCallback(8, session), session.executor);
                configured = futureutil.FutureOps.shield(encoderFuture);
              }
              video.RecordingController updatedRecorder = binding.recorder;
              // The recorder switches to the new session before the outcome is known; the handler
              // added next runs on the recorder's serial executor.
              updatedRecorder.encoderSession = session;
              futureutil.FutureOps.addCallback(
                  configured, new handlers.IndexedHandler(binding, session, 9, false), updatedRecorder.serialExecutor);
              // Returning here skips the warning, which is reached only by the ignore paths.
              return;
            }
          }
          Logger.warn(
              "Recorder",
              "Ignore the SurfaceRequest " + request + " isServiced: " + request.surfaceCompleter.future.isDone()
                  + " VideoEncoderSession: " + binding.recorder.encoderSession
                  + " has been configured with a persistent in-progress recording.");
        }
        break;

      case 24:
        {
          AtomicBoolean cancelled = (AtomicBoolean) target;
          SurfaceUpdater updater = (SurfaceUpdaterImpl) arg1;
          video.SurfaceListener listener = (video.SurfaceListener) arg2;
          // Must run on the main thread, otherwise the state check fails.
          functional.StateChecks.check(
              "Surface update cancellation should only occur on main thread.", Threads.isMainThread());
          // The cancel flag is set first, then the listener is removed from both the active and
          // pending lists, so it is notified through neither.
          cancelled.set(true);
          updater.state.listeners.remove(listener);
          updater.pendingListeners.remove(listener);
        }
        break;

      case 25:
        {
          emoji.FontLoaderConfig loaderConfig = (emoji.FontLoaderConfig) target;
          MetadataLoaderCallback callback = (MetadataLoaderCallback) arg1;
          ThreadPoolExecutor executor = (ThreadPoolExecutor) arg2;
          try {
            // A missing font provider throws inside the try, so it ends in onFailed like any other
            // failure.
            bridges.FontLoaderHolder holder = EmojiFontFinder.find(loaderConfig.context);
            if (holder == null) {
              throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            fontloading.FontRequestLoader loader =
                (fontloading.FontRequestLoader) holder.loader;
            // The executor is set on the loader under the loader's lock before load() starts, so
            // loading uses the caller's executor.
            synchronized (loader.lock) {
              loader.executor = executor;
            }
            holder.loader.load(new fontloading.LoaderCallback(callback, executor));
          } catch (Throwable e) {
            callback.onFailed(e);
            executor.shutdown();
          }
        }
        break;

      case 26:
        {
          activity.ComponentHost host = (activity.ComponentHost) target;
          consumers.ValueConsumer consumer = (consumers.ValueConsumer) arg1;
          exoview.ViewCallback callback = (exoview.ViewCallback) arg2;
          // Removes the consumer listener and the pending callback from the host.
          host.removeListener(consumer);
          host.pendingCallbacks.remove(callback);
        }
        break;

      case 27:
        {
          exoview.ExoPlayerView view = (exoview.ExoPlayerView) target;
          sources.SourceConfig sourceConfig = (sources.SourceConfig) arg1;
          exoview.ExoPlayerView failedView = (exoview.ExoPlayerView) arg2;
          // The source is applied when none has been applied yet or the config is a different
          // object; the comparison is by reference, not equals().
          if (!view.sourceApplied || sourceConfig != view.currentSource) {
            try {
              view.applySource(sourceConfig);
            } catch (Exception e) {
              // The failure flag is set on the second view argument, and the error is dispatched
              // with code "1001" on the first view's events.
              failedView.initFailed = true;
              DebugLog.error("ReactExoplayerView", "Failed to initialize Player! 1");
              DebugLog.error("ReactExoplayerView", e.toString());
              e.printStackTrace();
              view.events.dispatcher.error(e.toString(), e, "1001");
            }
          }
        }
        break;

      case 28:
        {
          audiosource.AudioSource audioSource = (audiosource.AudioSource) target;
          Executor executor = (Executor) arg1;
          AudioRecordingCallback recordingCallback = (AudioRecordingCallback) arg2;
          // Only in state ordinal 0 are the executor and callback stored; ordinals 1 and 2 throw
          // AssertionError, and any higher ordinal leaves the source unchanged.
          int ordinal = audioSource.state.ordinal();
          if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
              throw new AssertionError(
                  "The audio recording callback must be registered before the audio source is started.");
            }
          } else {
            audioSource.callbackExecutor = executor;
            audioSource.recordingCallback = recordingCallback;
          }
        }
        break;

      default:
        {
          audiosource.StreamOwner owner = (audiosource.StreamOwner) target;
          AudioStreamCallback callback = (AudioStreamCallback) arg1;
          executors.SerialExecutor executor = (executors.SerialExecutor) arg2;
          audiosource.AudioStreamImpl stream = owner.audioStream;
          // The stream must not be started or released; only then are the callback and its
          // executor replaced.
          functional.StateChecks.check("AudioStream can not be started when setCallback.", !stream.started.get());
          stream.checkNotReleased();
          stream.callback = callback;
          stream.callbackExecutor = executor;
          // The platform recording callback exists only from API 29; below that only the fields
          // above are set.
          if (Build.VERSION.SDK_INT >= 29) {
            audiosource.RecordingCallbackImpl previousCallback = stream.recordingCallback;
            // An existing recording callback is unregistered but kept, so a second call
            // re-registers the same instance on the new executor instead of creating another.
            if (previousCallback != null) {
              recordcompat.AudioRecordApi29.unregisterCallback(stream.audioRecord, previousCallback);
            }
            if (stream.recordingCallback == null) {
              stream.recordingCallback = new audiosource.RecordingCallbackImpl(stream);
            }
            recordcompat.AudioRecordApi29.registerCallback(stream.audioRecord, executor, stream.recordingCallback);
          }
        }
        break;
    }
  }
}
