/*
 * Builds test surface combinations, one per SurfaceFormat in enum order. For example, with five
 * formats it returns five groups, and one of them pairs PRIV with PRIV.
 */
package camera

import config.SurfaceConfigFactory
import surface.SurfaceDefaults
import surface.SurfaceFormat
import surface.SurfaceGroup
import surface.SurfaceSize

object SurfaceCombinations {
  /** One group per format: a PRIV stream of [first] with a stream of that format at [second]. */
  fun combine(first: SurfaceSize, second: SurfaceSize) = SurfaceFormat.values().map { format ->
    SurfaceGroup().apply {
      addConfig(SurfaceConfigFactory.create(SurfaceFormat.PRIV, first, SurfaceDefaults.DEFAULT_STREAM))
      addConfig(SurfaceConfigFactory.create(format, second, SurfaceDefaults.DEFAULT_STREAM))
    }
  }
}
