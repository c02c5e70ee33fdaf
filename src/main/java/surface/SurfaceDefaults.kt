/*
 * A one-constant enum filling the third slot of surface config triples.
 */
package surface

enum class SurfaceDefaults { DEFAULT_STREAM }
