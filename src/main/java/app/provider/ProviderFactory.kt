/*
 * Returns on each call a value picked by the integer kind. The values include fixed log messages,
 * a separator regex, device and system-property checks, key-name maps, codec-support tables per
 * recording profile, camera surface-group lists, and new helper instances. No state is kept
 * between calls, so most branches build a fresh object every time they run. The secondary
 * constructors only fix the kind, and their arguments are ignored. Any kind not matched, including
 * negative ones, falls to the last branch.
 */
package app.provider

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import camera.SurfaceCombinations
import codec.CodecMapper
import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.UiThreadUtil
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.SurfaceGroupHelper
import compat.FixChecker
import config.SurfaceConfigFactory
import factory.IndexedFactory
import fixes.FixAliasSource
import java.util.BitSet
import java.util.regex.Pattern
import kotlin.random.Random
import media.CodecSupport
import media.MediaMimeTypes
import messaging.MessageBody
import messaging.MessageTag
import pool.BufferPool
import profile.RecordingProfile
import render.RenderState
import state.StateContainer
import surface.SurfaceDefaults
import surface.SurfaceFormat
import surface.SurfaceGroup
import surface.SurfaceSize
import viewmanager.ViewManagerProvider

/** Supplies one of several fixed values, chosen by [kind]. */
class ProviderFactory(val kind: Int) : () -> Any? {
  /**
   * Ignores both arguments and fixes kind to 4, so invoke yields a new empty mutable map.
   */
  constructor(tag: MessageTag, message: MessageBody) : this(4)
  /**
   * Ignores the argument and fixes kind to 6, so invoke yields the decoded alias bit set.
   */
  constructor(v: FixAliasSource) : this(6)

  override fun invoke(): Any? {
    return when (kind) {
      0 -> "[RNScreens] Context was null-ed before dummy layout was initialized"
      1 -> "[RNScreens] ReactContext missing in onHostResume! This should not happen."
      2 -> "[RNScreens] Attempt to require missing react context"
      // Matches a single hyphen, slash or space, for use as a split delimiter.
      3 -> Pattern.compile("[-/ ]")
      4 -> mutableMapOf<Any?, Any?>()
      // The literal sits on the left of the equality check, so a null Build.BRAND gives false
      // instead of throwing.
      5 -> "google" == Build.BRAND
      6 -> {
          // Reads the system property by reflection. Any failure, such as a missing class or
          // method or a cast error, falls back to an empty string.
          val backportedFixesAliasList = try {
                  val systemProperties = Class.forName("android.os.SystemProperties")
                  val getMethod = systemProperties.getMethod("get", String::class.java, String::class.java)
                  getMethod.invoke(systemProperties, "ro.build.backported_fixes.alias_bitset.long_list", "") as String
              } catch (e: Exception) {
                  ""
              }

          // Only the leading numeric entries are used; parsing stops at the first invalid one.
          val aliases = buildList<Long> {
              // An empty property splits into one empty token. Parsing that token throws right
              // away, so aliases stays empty.
              for (str in backportedFixesAliasList.split(',')) {
                  try {
                      add(java.lang.Long.parseLong(str))
                  } catch (e: NumberFormatException) {
                      break
                  }
              }
          }
          // Each parsed long becomes 64 consecutive bits, with the lowest bit of the first long as
          // index 0. For example, the list "5" sets bits 0 and 2.
          val bitSet = BitSet.valueOf(aliases.toLongArray())
          // size() counts the bits of storage, not the set bits. Zero storage means nothing was
          // parsed, which takes the empty-set branch.
          val lengthForBitSet = bitSet.size()
          if (lengthForBitSet == 0) {
              emptySet<Int>()
          } else {
              // Collects the indices of all set bits.
              buildSet<Int>(lengthForBitSet) {
                  // Continuing the "5" example, this walk adds 0, then nextSetBit(1) gives 2 and
                  // it adds 2, then nextSetBit(3) gives -1 and the loop ends with {0, 2}.
                  var i = 0
                  while (i >= 0) {
                      if (bitSet[i]) {
                          add(i)
                      }
                      // Stopping at Int.MAX_VALUE keeps i++ from overflowing to a negative index,
                      // and nextSetBit throws on a negative index.
                      if (i == Int.MAX_VALUE) {
                          break
                      }
                      i++
                      i = bitSet.nextSetBit(i)
                  }
              }
          }
      }
      // Kinds 7, 8, 16, 17, 18, 19 and 21 each return a new IndexedFactory. Note that the index
      // passed is not the kind itself.
      7 -> IndexedFactory(0)
      8 -> IndexedFactory(1)
      // Returns a new BufferPool built with the argument 12.
      9 -> BufferPool(12)
      10 -> FixChecker()
      // Maps integer key codes to names, such as 29 to "KeyA" and 7 to "Digit0". Both 66 and 23
      // map to "Enter", so a reverse lookup by name is not unique.
      11 -> mapOf(
              Pair(29, "KeyA"),
              Pair(30, "KeyB"),
              Pair(31, "KeyC"),
              Pair(32, "KeyD"),
              Pair(33, "KeyE"),
              Pair(34, "KeyF"),
              Pair(35, "KeyG"),
              Pair(36, "KeyH"),
              Pair(37, "KeyI"),
              Pair(38, "KeyJ"),
              Pair(39, "KeyK"),
              Pair(40, "KeyL"),
              Pair(41, "KeyM"),
              Pair(42, "KeyN"),
              Pair(43, "KeyO"),
              Pair(44, "KeyP"),
              Pair(45, "KeyQ"),
              Pair(46, "KeyR"),
              Pair(47, "KeyS"),
              Pair(48, "KeyT"),
              Pair(49, "KeyU"),
              Pair(50, "KeyV"),
              Pair(51, "KeyW"),
              Pair(52, "KeyX"),
              Pair(53, "KeyY"),
              Pair(54, "KeyZ"),
              Pair(7, "Digit0"),
              Pair(8, "Digit1"),
              Pair(9, "Digit2"),
              Pair(10, "Digit3"),
              Pair(11, "Digit4"),
              Pair(12, "Digit5"),
              Pair(13, "Digit6"),
              Pair(14, "Digit7"),
              Pair(15, "Digit8"),
              Pair(16, "Digit9"),
              Pair(66, "Enter"),
              Pair(62, "Space"),
              Pair(61, "Tab"),
              Pair(67, "Backspace"),
              Pair(111, "Escape"),
              Pair(59, "ShiftLeft"),
              Pair(60, "ShiftRight"),
              Pair(113, "ControlLeft"),
              Pair(114, "ControlRight"),
              Pair(57, "AltLeft"),
              Pair(58, "AltRight"),
              Pair(117, "MetaLeft"),
              Pair(118, "MetaRight"),
              Pair(19, "ArrowUp"),
              Pair(20, "ArrowDown"),
              Pair(21, "ArrowLeft"),
              Pair(22, "ArrowRight"),
              Pair(23, "Enter")
          )
      // A coarser variant of the previous map. Left and right modifiers share one name, such as 59
      // and 60 both giving "Shift", and 62 gives a literal space rather than "Space".
      12 -> mapOf(
              Pair(66, "Enter"),
              Pair(23, "Enter"),
              Pair(62, " "),
              Pair(61, "Tab"),
              Pair(67, "Backspace"),
              Pair(111, "Escape"),
              Pair(59, "Shift"),
              Pair(60, "Shift"),
              Pair(113, "Control"),
              Pair(114, "Control"),
              Pair(57, "Alt"),
              Pair(58, "Alt"),
              Pair(117, "Meta"),
              Pair(118, "Meta"),
              Pair(19, "ArrowUp"),
              Pair(20, "ArrowDown"),
              Pair(21, "ArrowLeft"),
              Pair(22, "ArrowRight")
          )
      13 -> StateContainer()
      // Returns a Handler created through React Native's UiThreadUtil.
      14 -> UiThreadUtil.createMainHandler()
      // nextInt(2147418112) yields 0 to 2147418111. Adding 65536 shifts this to 65536 through
      // 2147483647 (Int.MAX_VALUE), so the sum never overflows and never falls below 65536.
      15 -> Random.Default.nextInt(2147418112) + 65536
      16 -> IndexedFactory(2)
      17 -> IndexedFactory(3)
      18 -> IndexedFactory(5)
      19 -> IndexedFactory(4)
      // Maps the two gesture-handler view names to view-manager specs, each wrapping a
      // ViewManagerProvider with its own index.
      20 -> mapOf(
              Pair("RNGestureHandlerRootView", ModuleSpec.viewManagerSpec(ViewManagerProvider(13))),
              Pair("RNGestureHandlerButton", ModuleSpec.viewManagerSpec(ViewManagerProvider(14)))
          )
      21 -> IndexedFactory(6)
      // Builds a profile-to-CodecSupport table. Each CodecSupport wraps a map keyed by container
      // slot 0 or 1. Each CodecMapper registers a list of video MIME types plus the audio list
      // into the slot's inner map, which getOrPut creates on first use.
      22 -> {
          val commonVideoMime = MediaMimeTypes.mp4CommonVideo
          val standardSupport = CodecSupport(
              LinkedHashMap<Int, MutableMap<Any?, Any?>>().apply {
                  // Slot 0 takes the widest MP4-side video list, including AVC, MPEG-4 and 3GPP.
                  CodecMapper(0, getOrPut(0) { LinkedHashMap() }, 11).register(listOf(
                      "video/avc",
                      "video/mp4v-es",
                      "video/3gpp",
                      commonVideoMime,
                      MediaMimeTypes.mp4ExtraVideo,
                      MediaMimeTypes.mp4SharedVideo,
                      MediaMimeTypes.mp4OptionalVideo
                  ), MediaMimeTypes.mp4AudioMimes.value)
                  // Slot 1 takes VP8 plus the optional WebM video type, together with the WebM
                  // audio list.
                  CodecMapper(1, getOrPut(1) { LinkedHashMap() }, 11).register(listOf(
                      "video/x-vnd.on2.vp8",
                      MediaMimeTypes.webmOptionalVideo
                  ), MediaMimeTypes.webmAudioMimes.value)
              })
          val standard = Pair(RecordingProfile.STANDARD, standardSupport)

          // Has only slot 0, with the three shared MP4 video types. This profile has no slot 1.
          val enhancedSupport = CodecSupport(
              LinkedHashMap<Int, MutableMap<Any?, Any?>>().apply {
                  CodecMapper(0, getOrPut(0) { LinkedHashMap() }, 11).register(listOf(
                      commonVideoMime,
                      MediaMimeTypes.mp4SharedVideo,
                      MediaMimeTypes.mp4OptionalVideo
                  ), MediaMimeTypes.mp4AudioMimes.value)
              }
          )
          val enhanced = Pair(RecordingProfile.ENHANCED, enhancedSupport)

          val extendedSupport = CodecSupport(
              LinkedHashMap<Int, MutableMap<Any?, Any?>>().apply {
                  CodecMapper(0, getOrPut(0) { LinkedHashMap() }, 11).register(listOf(
                      commonVideoMime,
                      MediaMimeTypes.mp4SharedVideo,
                      MediaMimeTypes.mp4OptionalVideo
                  ), MediaMimeTypes.mp4AudioMimes.value)

                  // When webmOptionalVideo is null, slot 1 is still registered, but with an empty
                  // video list and only the WebM audio types.
                  CodecMapper(1, getOrPut(1) { LinkedHashMap() }, 11).register(
                      if (MediaMimeTypes.webmOptionalVideo != null) listOf(MediaMimeTypes.webmOptionalVideo) else emptyList()
                    , MediaMimeTypes.webmAudioMimes.value)
              }
          )
          val extended = Pair(RecordingProfile.EXTENDED, extendedSupport)

          // The narrowest explicit table, with only two MP4 video types in slot 0.
          val compactSupport = CodecSupport(
              LinkedHashMap<Int, MutableMap<Any?, Any?>>().apply {
                  CodecMapper(0, getOrPut(0) { LinkedHashMap() }, 11).register(listOf(
                      commonVideoMime,
                      MediaMimeTypes.mp4SharedVideo,
                  ), MediaMimeTypes.mp4AudioMimes.value)

              }
          )

          val compact = Pair(RecordingProfile.COMPACT, compactSupport)
          // FALLBACK and MODERN each call defaultSupport() separately rather than sharing one
          // result.
          val fallback = Pair(RecordingProfile.FALLBACK, MediaMimeTypes.defaultSupport())
          val modern = Pair(RecordingProfile.MODERN, MediaMimeTypes.defaultSupport())
          val all = arrayOf(
              standard,
              enhanced,
              extended,
              compact,
              fallback,
              modern
          )
          // mutableMapOf keeps insertion order, so iterating the result visits the profiles in the
          // array's order.
          mutableMapOf(*all)
      }
      // The audio MIME types paired with the MP4-style containers.
      23 -> listOf("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb")
      24 -> listOf(
                  "audio/vorbis",
                  MediaMimeTypes.webmExtraAudio
          )
      // Every call starts a new HandlerThread and returns a Handler bound to its looper. The
      // thread must be started before looper is read, which is why start() runs inside also.
      25 -> return Handler(HandlerThread("FrescoAnimationWorker").also { it.start() }.looper)
      26 -> RenderState()
      // The first two groups each hold a single PRIV stream, at 1080p and then at 720p in 16:9.
      27 -> {
          val list = ArrayList<SurfaceGroup>()
          list.add(
              SurfaceGroup().apply {
                  addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV, SurfaceSize.S1080P_16_9, SurfaceDefaults.DEFAULT_STREAM))
              }
          )
          list.add(SurfaceGroup().also {
              it.addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV, SurfaceSize.S720P_16_9, SurfaceDefaults.DEFAULT_STREAM))
          })
          // Appends the groups that SurfaceCombinations builds for each pair of sizes, in the
          // order listed, after the two single-stream groups.
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S1080P_16_9, SurfaceSize.MAXIMUM_16_9))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S1080P_16_9, SurfaceSize.UHD))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S1080P_16_9, SurfaceSize.S1440P_16_9))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S1080P_16_9, SurfaceSize.S1080P_16_9))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S720P_16_9, SurfaceSize.MAXIMUM_16_9))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S720P_16_9, SurfaceSize.UHD))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S720P_16_9, SurfaceSize.S1080P_16_9))
          // The last two pairings use 4:3 sizes, while all the earlier ones use 16:9.
          list.addAll(SurfaceCombinations.combine(SurfaceSize.X_VGA, SurfaceSize.MAXIMUM_4_3))
          list.addAll(SurfaceCombinations.combine(SurfaceSize.S1080P_4_3, SurfaceSize.MAXIMUM_4_3))
          return list
      }
      else -> {
          // The group first is never added here directly. It reaches the list only if
          // SurfaceGroupHelper.addAndCreateNext adds it.
          val list = ArrayList<SurfaceGroup>()
          val first = SurfaceGroup().apply {
              SurfaceGroupHelper.addConfig(this, SurfaceConfigFactory.create(SurfaceFormat.PRIV, SurfaceSize.S1080P_16_9, SurfaceDefaults.DEFAULT_STREAM), SurfaceFormat.PRIV, SurfaceSize.S1080P_16_9, SurfaceDefaults.DEFAULT_STREAM)
          }
          // The group returned by addAndCreateNext gets two more configs before it is added to the
          // list.
          list.add(
              SurfaceGroupHelper.addAndCreateNext(list, first).apply {
                  // Pairs a 1080p and a 1440p PRIV stream in the group being added.
                  addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV, SurfaceSize.S1080P_16_9, SurfaceDefaults.DEFAULT_STREAM))
                  addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV, SurfaceSize.S1440P_16_9, SurfaceDefaults.DEFAULT_STREAM))
              }
          )
          // Pairs a 1080p PRIV stream with a UHD PRIV stream.
          list.add(SurfaceGroup().also {
              it.addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV, SurfaceSize.S1080P_16_9, SurfaceDefaults.DEFAULT_STREAM))
              it.addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV,SurfaceSize.UHD,SurfaceDefaults.DEFAULT_STREAM))
          })
          list.add(SurfaceGroup().also {
              it.addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV,SurfaceSize.S1080P_16_9,SurfaceDefaults.DEFAULT_STREAM))
              // This group's second config is created as YUV, while the extra format argument
              // passed to the helper is PRIV.
              SurfaceGroupHelper.addConfig(
                  it, SurfaceConfigFactory.create(
                      SurfaceFormat.YUV,SurfaceSize.S1080P_16_9,SurfaceDefaults.DEFAULT_STREAM),SurfaceFormat.PRIV,SurfaceSize.S1080P_16_9,SurfaceDefaults.DEFAULT_STREAM)
          })
          // Returned as the value of the else branch. The kind 27 branch instead uses an explicit
          // return.
          list
      }
    }
  }
}
