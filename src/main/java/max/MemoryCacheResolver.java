/*
 * Builds keys for decoded images and looks them up in the image loader's memory cache.
 * buildCacheKey derives the key for a request, either the explicit key or one produced by the
 * first matching registered keyer. findCachedImage then returns a cached entry only when it fits
 * the request. The two methods share the "coil#size" extra: keys of transformed requests carry the
 * exact size, and a lookup whose key has that extra demands an exact size match instead of the
 * scaling check.
 */
package max;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;

public final class MemoryCacheResolver {

    public final ImageLoaderImpl memoryCache;

    public MemoryCacheResolver(ImageLoaderImpl imageLoader, BitmapConfigChecker checker) {
        this.memoryCache = imageLoader;
    }

    /**
     * Returns null whenever the entry cannot be reused: the memory cache policy check fails, there
     * is no cache or no entry, the bitmap config does not suit the request, or the size does not
     * fit.
     */
    public final ImageCache.Value findCachedImage(ImageRequestData request, ImageCache.Key2 key, Size size, ScaleMode scale) {
        int policy = request.memoryCachePolicy;
        ScalePrecision precision = request.precision;
        if (io.sentry.android.replay.capture.b0.b(policy)) {
            ImageCache cache = this.memoryCache.getMemoryCache();
            ImageCache.Value cachedImage;
            if (cache != null) {
                cachedImage = cache.get(key);
            } else {
                cachedImage = null;
            }
            if (cachedImage != null) {
                SpriteLayer image = cachedImage.image;
                BitmapImage bitmapImage;
                if (image instanceof BitmapImage) {
                    bitmapImage = (BitmapImage) image;
                } else {
                    bitmapImage = null;
                }
                boolean valid;
                // Only bitmap images have a config to check, and a null config is treated as
                // ARGB_8888; non-bitmap images pass this step.
                if (bitmapImage == null) {
                    valid = true;
                } else {
                    Bitmap.Config config = bitmapImage.bitmap.getConfig();
                    valid = BitmapConfigChecker.isValid(request, config == null ? Bitmap.Config.ARGB_8888 : config);
                }

                if (valid) {
                    String cachedSize = key.extras.get("coil#size");
                    if (cachedSize != null) {
                        // Keys built for transformed requests hold the size they were made for, so
                        // only the identical size string matches.
                        if (!cachedSize.equals(size.toString())) {
                            return null;
                        }
                    } else {
                        Object sampled = cachedImage.extras.get("coil#is_sampled");
                        Boolean isSampled;
                        if (sampled instanceof Boolean) {
                            isSampled = (Boolean) sampled;
                        } else {
                            isSampled = null;
                        }
                        // Sampled images must still fit the requested size closely enough
                        if ((isSampled != null ? isSampled.booleanValue() : false) || !ObjectChecks.areEqual(size, Size.ZERO) && precision != ScalePrecision.INEXACT) {
                            // Target width and height are the requested pixel sizes capped by the
                            // maximum bitmap size. A non-pixel dimension counts as
                            // Integer.MAX_VALUE, and when either axis is unbounded the FIT mode is
                            // used.
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Size maxSize;
                            if (image instanceof BitmapImage) {
                                maxSize = ValueLookup.resolveFromStores(request, RequestExtras.maxBitmapSize);
                            } else {
                                maxSize = Size.ZERO;
                            }
                            Dimension requestWidth = size.width;
                            int widthPx = requestWidth instanceof Dimension.Pixels ? ((Dimension.Pixels) requestWidth).px : Integer.MAX_VALUE;
                            Dimension maxWidth = maxSize.width;
                            int minWidth = Math.min(widthPx, maxWidth instanceof Dimension.Pixels ? ((Dimension.Pixels) maxWidth).px : Integer.MAX_VALUE);
                            Dimension requestHeight = size.height;
                            int heightPx = requestHeight instanceof Dimension.Pixels ? ((Dimension.Pixels) requestHeight).px : Integer.MAX_VALUE;
                            Dimension maxHeight = maxSize.height;
                            int minHeight = Math.min(heightPx, maxHeight instanceof Dimension.Pixels ? ((Dimension.Pixels) maxHeight).px : Integer.MAX_VALUE);
                            double multiplier = (double) minWidth / width;
                            double heightRatio = (double) minHeight / height;
                            // Scale mode ordinal 0 takes the larger of the two ratios and ordinal
                            // 1 the smaller, and difference is the pixel gap on that axis.
                            // Example: a cached 200x100 image and a 100x100 target at ordinal 1
                            // give ratios 0.5 and 1.0, so multiplier is 0.5 and difference is 100.
                            int ordinal = (minWidth != Integer.MAX_VALUE && minHeight != Integer.MAX_VALUE ? scale : ScaleMode.FIT)
                                    .ordinal();
                            int difference;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw new AppRuntimeException2();
                                }
                                if (multiplier < heightRatio) {
                                    difference = Math.abs(minWidth - width);
                                } else {
                                    difference = Math.abs(minHeight - height);
                                    multiplier = heightRatio;
                                }
                            } else if (multiplier > heightRatio) {
                                difference = Math.abs(minWidth - width);
                            } else {
                                difference = Math.abs(minHeight - height);
                                multiplier = heightRatio;
                            }
                            // A gap of at most one pixel is accepted as rounding. Otherwise
                            // precision ordinal 0 needs a multiplier of exactly 1.0, and ordinal 1
                            // accepts any multiplier up to 1.0, meaning the cached image is at
                            // least as large as needed; the example above passes only at ordinal
                            // 1.
                            if (difference > 1) {
                                int precisionOrdinal = precision.ordinal();
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        throw new AppRuntimeException2();
                                    }
                                    if (!(multiplier <= 1.0)) {
                                        return null;
                                    }
                                } else if (multiplier != 1.0) {
                                    return null;
                                }
                            }
                        }
                    }
                    return cachedImage;
                }
            }
        }

        return null;
    }

    /**
     * An explicit memoryCacheKey wins and is used with the request's extras as they are. Otherwise
     * the keyers are tried in order, and the first one whose descriptor matches the data and that
     * returns a non-null key is used; if none does, the method returns null and the image gets no
     * key.
     */
    public final ImageCache.Key2 buildCacheKey(ImageRequestData request, Object data, FormatArgs options, NoOpCallback listener) {
        String memoryCacheKey = request.memoryCacheKey;
        Map extras = request.memoryCacheKeyExtras;
        if (memoryCacheKey != null) {
            return new ImageCache.Key2(memoryCacheKey, extras);
        }
        List keyers = this.memoryCache.components.keyers;
        int size = keyers.size();
        int index = 0;
        String generatedKey;
        while (true) {
            if (index >= size) {
                generatedKey = null;
                break;
            }
            Pair pair = (Pair) keyers.get(index);
            ValueFormatter formatter = (ValueFormatter) pair.first;
            if (((Descriptor) pair.second).matches(data)) {
                generatedKey = formatter.format(data, options);
                if (generatedKey != null) {
                    break;
                }
            }
            index++;
        }
        if (generatedKey == null) {
            return null;
        }
        // When the request has transformations, the extras are copied into a new map with
        // "coil#size" set to the target size, so the request's own map is left as it was and
        // lookups need that exact size.
        if (!ValueLookup.resolveFromStores(request, RequestExtras.transformations).isEmpty()) {
            Map map = new LinkedHashMap<>(extras);
            map.put("coil#size", options.size.toString());
            return new ImageCache.Key2(generatedKey, map);
        }
        return new ImageCache.Key2(generatedKey, extras);
    }
}
