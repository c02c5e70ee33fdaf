/*
 * Fills a shared type map. The audio argument must be a List, or the cast throws
 * ClassCastException.
 */
package codec

class CodecMapper(val container: Int, val target: MutableMap<Any?, Any?>, val flags: Int) {
  /** Puts each non-null video type and each audio type into [target], with [flags] as value. */
  fun register(video: List<String?>, audio: Any?) {
    for (type in video) if (type != null) target[type] = flags
    // Null audio entries are stored as keys too. A type that appears twice is written once with
    // the same value.
    for (type in audio as List<*>) target[type] = flags
  }
}
