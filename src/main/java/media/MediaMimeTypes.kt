/*
 * Gathers MIME types and builds default codec support. The audio lists are lazy, so each provider
 * runs only once, on the first read of value. The default keeps only the HEVC video type plus the
 * MP4 audio types, each stored with flag 11 in container 0.
 */
package media

import android.media.MediaFormat
import app.provider.ProviderFactory
import codec.CodecMapper

object MediaMimeTypes {
  val mp4CommonVideo: String = MediaFormat.MIMETYPE_VIDEO_HEVC
  val mp4ExtraVideo: String = MediaFormat.MIMETYPE_VIDEO_MPEG2
  val mp4SharedVideo: String = MediaFormat.MIMETYPE_VIDEO_AV1
  val mp4OptionalVideo: String? = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION
  val webmOptionalVideo: String? = MediaFormat.MIMETYPE_VIDEO_VP9
  val webmExtraAudio: String = MediaFormat.MIMETYPE_AUDIO_OPUS
  val mp4AudioMimes = lazy(ProviderFactory(23))
  val webmAudioMimes = lazy(ProviderFactory(24))

  fun defaultSupport(): CodecSupport {
    val container = LinkedHashMap<Any?, Any?>()
    // Reading value here is what triggers the first evaluation of the MP4 audio list.
    CodecMapper(0, container, 11).register(listOf(mp4CommonVideo), mp4AudioMimes.value)
    return CodecSupport(linkedMapOf(0 to container))
  }
}
