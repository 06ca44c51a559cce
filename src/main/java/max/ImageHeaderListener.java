/*
 * Configures an Android ImageDecoder as soon as the image header is known. It works out a target
 * size from the request options and has the decoder scale when the image must shrink, or whenever
 * exact size is requested. It then applies the allocator, memory policy, color space and
 * premultiplication settings from the same options. The shared BooleanHolder records whether the
 * image was scaled down.
 */
package max;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final ImageDecoderFetcher request;
    public final BooleanHolder result;

    public ImageHeaderListener(ImageDecoderFetcher imageDecoderFetcher, BooleanHolder booleanHolder) {
        this.request = imageDecoderFetcher;
        this.result = booleanHolder;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Size size = imageInfo.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        FormatArgs formatArgs = this.request.options;
        // Target width in the upper 32 bits, target height in the lower 32 bits
        long packedPair = SizeUtils.computeTargetSize(width, height, formatArgs.size, formatArgs.scale, ValueLookup.resolveFromDictionary(formatArgs, SizeKeys.maxSize));
        // Unpacks the target width from the upper 32 bits and the height from the lower 32 bits.
        int m2 = (int) (packedPair >> 32);
        int m3 = (int) (packedPair & 0xffffffffL);
        // Scaling is skipped when the header reports no usable size (zero or negative) or when the
        // image already matches the target.
        if (width > 0 && height > 0 && (width != m2 || height != m3)) {
            double scaleFactor = SizeUtils.scaleFactor(width, height, m2, m3, this.request.options.scale);
            // Example: a 4000x3000 image with a 1000x750 target gives a factor of 0.25, so the
            // decoder is asked for 1000x750.
            boolean z = scaleFactor < 1.0d;
            this.result.value = z;
            // A factor of 1 or more would enlarge the image; that happens only when precision is
            // EXACT.
            if (z || this.request.options.precision == SizePrecision.EXACT) {
                imageDecoder.setTargetSize(FlowUtils.roundDoubleToInt(width * scaleFactor), FlowUtils.roundDoubleToInt(scaleFactor * height));
            }
        }
        imageDecoder.setOnPartialImageListener(new PartialImageHandler());
        FormatArgs options = this.request.options;
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE and 1 is ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(DecodeExtras.bitmapConfig(options) == Bitmap.Config.HARDWARE ? 3 : 1);
        // 1 is MEMORY_POLICY_DEFAULT and 0 is MEMORY_POLICY_LOW_RAM, chosen when the low-memory
        // option is true.
        imageDecoder.setMemorySizePolicy(!ValueLookup.resolveFromDictionary(options, DecodeExtras.lowMemoryPolicy).booleanValue() ? 1 : 0);
        f31.b<ColorSpace> key2 = DecodeExtras.colorSpace;
        if (((ColorSpace) ValueLookup.resolveFromDictionary(options, key2)) != null) {
            imageDecoder.setTargetColorSpace(ValueLookup.resolveFromDictionary(options, key2));
        }
        // The decoder returns unpremultiplied pixels only when the premultiplied option is false.
        imageDecoder.setUnpremultipliedRequired(!ValueLookup.resolveFromDictionary(options, DecodeExtras.premultiplied).booleanValue());
    }
}
