/*
 * Two surface formats, the first element of each surface config triple.
 */
package surface

enum class SurfaceFormat { PRIV, YUV }
