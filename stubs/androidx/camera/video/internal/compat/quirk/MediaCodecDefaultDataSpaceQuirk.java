// Stand-in for CameraX's quirk marking devices whose encoder needs a fallback data space.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {}
