/*
 * Maps container keys to their type-to-flag maps.
 */
package media

class CodecSupport(val containers: Map<Int, MutableMap<Any?, Any?>>)
