/*
 * Lists six recording profiles; their declaration order is their values() order.
 */
package profile

enum class RecordingProfile { STANDARD, ENHANCED, EXTENDED, COMPACT, FALLBACK, MODERN }
