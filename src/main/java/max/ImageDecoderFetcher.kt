/*
 * Decodes images with the platform ImageDecoder while capping how many decodes run at once. The
 * Factory accepts only ARGB_8888 or HARDWARE bitmap configs. It turns the file-system handle into
 * an ImageDecoder.Source from a local file, an asset, a file descriptor, a same-package resource
 * or a byte buffer, and returns null otherwise. Each fetcher owns the handle and closes it after
 * decoding. All fetchers from one Factory share its IndexedCounter, which decode acquires before
 * decoding and releases afterwards.
 */
package max

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import kotlin.jvm.internal.Ref
import okio.FileSystem

class ImageDecoderFetcher(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val options: FormatArgs,
    val concurrencyLimiter: IndexedCounter
) : Decoder {
    /**
     * The slot is taken before the try, so release runs only after a successful acquire, and it
     * still runs when decoding throws.
     */
    override suspend fun decode(): DecodeResult {
        val limiter = concurrencyLimiter
        limiter.acquire()
        try {
            // use closes the file-system handle whether decoding succeeds or throws, and it does
            // so before the limiter slot is released.
            return closeable.use {
                // The header listener receives this ref, and whatever value it holds once
                // decodeBitmap returns becomes isSampled.
                val isSampledRef = Ref.BooleanRef()
                val bitmap = ImageDecoder.decodeBitmap(source, ImageHeaderListener(this, isSampledRef))
                DecodeResult(image = BitmapImage(bitmap), isSampled = isSampledRef.element)
            }
        } finally {
            limiter.release()
        }
    }

    class Factory(val concurrencyLimiter: IndexedCounter) : Decoder.Factory {

        @SuppressLint("NewApi")
        override fun create(result: SourceResult, options: FormatArgs): Decoder? {
            val config = options.bitmapConfig
            val context = options.context

            // Any other config, such as RGB_565, goes straight to returning null.
            if ((config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE)) {
                val imageSource = with(result.fileSystemHandle) {
                    // Only handles on the real system file system have a usable path; all others
                    // are resolved through their metadata.
                    val path = if (fileSystem == FileSystem.SYSTEM) storage else null
                    if (path != null) {
                        ImageDecoder.createSource(path.toFile())
                    } else {
                        when (val metadata = metadata) {
                            is AssetMetadata -> ImageDecoder.createSource(
                                context.assets,
                                metadata.path
                            )

                            is FileDescriptorMetadata -> {
                                // Below Q, file-descriptor metadata yields no source.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    try {
                                        val assetFileDescriptor = metadata.descriptor
                                        // Moves the descriptor to the asset's start offset before
                                        // wrapping it; an ErrnoException anywhere in this block
                                        // gives a null source.
                                        Os.lseek(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, OsConstants.SEEK_SET)
                                        ImageDecoder.createSource(ProviderSource(assetFileDescriptor, 2))
                                    } catch (e: ErrnoException) {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }

                            is ResourceMetadata -> {
                                // A resource from another package is not resolved with this
                                // context's resources, so it gives null.
                                if (metadata.packageName == context.packageName) {
                                    ImageDecoder.createSource(context.resources, metadata.resId)
                                } else {
                                    null
                                }
                            }

                            is ByteBufferSource -> ImageDecoder.createSource(metadata.buffer)
                            else -> null
                        }
                    }
                }

                if (imageSource != null) {
                    return ImageDecoderFetcher(
                        source = imageSource,
                        closeable = result.fileSystemHandle,
                        options = options,
                        concurrencyLimiter = concurrencyLimiter
                    )
                }
            }

            // Reached when the config does not match or no source could be built.
            return null
        }
    }
}
