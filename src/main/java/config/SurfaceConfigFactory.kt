/*
 * Packs a format, a size and defaults into a Triple, unchanged and in that order.
 */
package config

import surface.SurfaceDefaults
import surface.SurfaceFormat
import surface.SurfaceSize

object SurfaceConfigFactory {
  fun create(format: SurfaceFormat, size: SurfaceSize, defaults: SurfaceDefaults) = Triple(format, size, defaults)
}
