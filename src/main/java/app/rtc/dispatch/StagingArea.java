/*
 * A concurrent map from cache key to image; ConcurrentHashMap rejects null keys and values.
 */
package app.rtc.dispatch;

import data.CacheKey;
import imaging.EncodedImage;
import java.util.concurrent.ConcurrentHashMap;

public class StagingArea extends ConcurrentHashMap<CacheKey, EncodedImage> {}
