/*
 * Checks what ProviderFactory yields when invoked, whether it is built from an int kind or from
 * objects. Each result is cast to the type its kind produces, and Robolectric shadows change the
 * brand and a system property between calls, so dependent results are seen in both states.
 */
package app.provider

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ModuleSpec
import config.SurfaceConfigFactory
import factory.IndexedFactory
import fixes.FixAliasSource
import java.util.regex.Pattern
import media.CodecSupport
import media.MediaMimeTypes
import messaging.MessageBody
import messaging.MessageTag
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import pool.BufferPool
import profile.RecordingProfile
import surface.SurfaceDefaults.DEFAULT_STREAM
import surface.SurfaceFormat.PRIV
import surface.SurfaceFormat.YUV
import surface.SurfaceGroup
import surface.SurfaceSize
import surface.SurfaceSize.S1080P_16_9
import viewmanager.ViewManagerProvider

@RunWith(RobolectricTestRunner::class)
class ProviderFactoryTest {
  /**
   * Builds a new factory per call and invokes it at once; whether the result is a new object
   * depends on the kind.
   */
  private fun of(kind: Int) = ProviderFactory(kind)()

  /**
   * Turns a list of SurfaceGroup into plain config lists so whole layouts compare with equals.
   */
  private fun configs(kind: Int) = (of(kind) as List<*>).map { (it as SurfaceGroup).configs }

  @Test
  fun messagesPatternMapAndBrand() {
    assertEquals("[RNScreens] Attempt to require missing react context", of(2))
    assertTrue((of(0) as String).contains("null-ed") && (of(1) as String).contains("onHostResume"))
    // Four parts from a-b/c d means the pattern splits at the dash, the slash and the space.
    assertEquals(4, (of(3) as Pattern).split("a-b/c d").size)
    val map = ProviderFactory(MessageTag(), MessageBody())()
    assertEquals(emptyMap<Any, Any>(), map)
    assertNotSame(map, of(4))
    // Kind 5 depends on the device brand, so the brand is set before each call.
    ShadowBuild.setBrand("google")
    assertEquals(true, of(5))
    ShadowBuild.setBrand("other")
    assertEquals(false, of(5))
  }

  @Test
  fun fixAliasesFromSystemProperty() {
    val key = "ro.build.backported_fixes.alias_bitset.long_list"
    assertEquals(emptySet<Int>(), ProviderFactory(FixAliasSource())())
    ShadowSystemProperties.override(key, "5,3")
    // The sets fit each comma-separated entry being one 64-bit word: 5 sets bits 0 and 2, and 3 in
    // the second word sets 64 and 65.
    assertEquals(setOf(0, 2, 64, 65), ProviderFactory(FixAliasSource())())
    ShadowSystemProperties.override(key, "x,5")
    // Kind 6 reads the same property; entries from the first bad one on are dropped, so 5,x,3
    // keeps only bits 0 and 2.
    assertEquals(emptySet<Int>(), of(6))
    ShadowSystemProperties.override(key, "5,x,3")
    assertEquals(setOf(0, 2), of(6))
  }

  @Test
  fun newObjectsAndHandlers() {
    // Pairs of factory kind and expected IndexedFactory kind; the order is not monotone, since 18
    // gives 5 and 19 gives 4.
    val factories = mapOf(7 to 0, 8 to 1, 16 to 2, 17 to 3, 18 to 5, 19 to 4, 21 to 6)
    factories.forEach { (kind, n) -> assertEquals(n, (of(kind) as IndexedFactory).kind) }
    assertEquals(12, (of(9) as BufferPool).capacity)
    for (kind in intArrayOf(10, 13, 26)) assertNotSame(of(kind), of(kind))
    assertSame(Looper.getMainLooper(), (of(14) as Handler).looper)
    // Checked a hundred times so that a value below 65536 from any call fails.
    repeat(100) { assertTrue(of(15) as Int >= 65536) }
    val worker = (of(25) as Handler).looper
    // Each kind-25 handler runs on its own live thread, never the test thread.
    assertNotSame(worker, (of(25) as Handler).looper)
    assertTrue(worker.thread.isAlive && worker.thread != Thread.currentThread())
  }

  @Test
  fun keyMaps() {
    val names = of(11) as Map<*, *>
    val values = of(12) as Map<*, *>
    // The two key maps agree on Enter at 66 and 23 but differ at 62, a name in one and a literal
    // space in the other.
    for (map in listOf(names, values)) assertEquals(listOf("Enter", "Enter"), listOf(map[66], map[23]))
    assertEquals(listOf("Space", " "), listOf(names[62], values[62]))
  }

  @Test
  fun gestureHandlerSpecs() {
    val specs = (of(20) as Map<*, *>).mapValues { ((it.value as ModuleSpec).provider as ViewManagerProvider).kind }
    assertEquals(mapOf("RNGestureHandlerRootView" to 13, "RNGestureHandlerButton" to 14), specs)
  }

  @Test
  fun codecSupportPerProfile() {
    val profiles = of(22) as Map<*, *>
    assertEquals(RecordingProfile.values().toList(), profiles.keys.toList())
    fun containers(profile: RecordingProfile) = (profiles[profile] as CodecSupport).containers
    val standard = containers(RecordingProfile.STANDARD)
    assertTrue(standard[0]!!.keys.containsAll(listOf("video/avc") + of(23) as List<*>))
    assertTrue(standard[1]!!.keys.containsAll(of(24) as List<*>))
    assertFalse(MediaMimeTypes.mp4OptionalVideo in containers(RecordingProfile.COMPACT)[0]!!)
    assertNotSame(profiles[RecordingProfile.FALLBACK], profiles[RecordingProfile.MODERN])
    assertEquals(of(23), MediaMimeTypes.mp4AudioMimes.value)
    assertEquals(of(24), MediaMimeTypes.webmAudioMimes.value)
  }

  @Test
  fun surfaceCombinations() {
    fun priv(size: SurfaceSize) = SurfaceConfigFactory.create(PRIV, size, DEFAULT_STREAM)
    val groups = configs(27)
    // Two single-surface groups come first, then eighteen more, twenty in all.
    assertEquals(2 + 9 * 2, groups.size)
    assertEquals(listOf(listOf(priv(S1080P_16_9)), listOf(priv(SurfaceSize.S720P_16_9))), groups.take(2))
    assertEquals(listOf(priv(S1080P_16_9), priv(SurfaceSize.MAXIMUM_16_9)), groups[2])
    assertEquals(listOf(priv(S1080P_16_9), SurfaceConfigFactory.create(YUV, SurfaceSize.MAXIMUM_16_9, DEFAULT_STREAM)), groups[3])
    assertEquals(listOf(priv(SurfaceSize.S1080P_4_3), priv(SurfaceSize.MAXIMUM_4_3)), groups[18])
    val last = listOf(
        listOf(priv(S1080P_16_9)),
        listOf(priv(S1080P_16_9), priv(SurfaceSize.S1440P_16_9)),
        listOf(priv(S1080P_16_9), priv(SurfaceSize.UHD)),
        listOf(priv(S1080P_16_9), SurfaceConfigFactory.create(YUV, S1080P_16_9, DEFAULT_STREAM)))
    assertEquals(last, configs(28))
    // Kind -1 must give the same four groups as kind 28.
    assertEquals(last, configs(-1))
  }
}
