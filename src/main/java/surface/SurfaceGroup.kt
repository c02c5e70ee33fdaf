/*
 * Collects surface configs in insertion order; duplicates are kept.
 */
package surface

class SurfaceGroup {
  val configs = ArrayList<Triple<SurfaceFormat, SurfaceSize, SurfaceDefaults>>()

  fun addConfig(config: Triple<SurfaceFormat, SurfaceSize, SurfaceDefaults>) {
    configs.add(config)
  }
}
