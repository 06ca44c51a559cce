/*
 * Applies the transformations resolved from the stores to a decoded drawable and returns a new
 * result wrapping the transformed bitmap, with the sampling flag, data source and key copied over.
 * It returns the input unchanged when no transformations resolve, or when the drawable is not a
 * BitmapImage and SHOULD_TRANSFORM resolves false. Otherwise it picks a starting bitmap, then
 * passes each transformation's output to the next.
 */
package max

import android.graphics.Bitmap
import kotlin.coroutines.coroutineContext

/**
 * Applies a list of [Transformation]s to a source [DrawableResult.drawable].
 */
internal object BitmapTransformer {

    suspend fun transform(
        result: DrawableResult,
        stores: StoreSource,
        fargs: FormatArgs,
        lookupResolver: NoOpCallback
    ): DrawableResult {
        val transformations = ValueLookup.resolveFromStores(stores, TransformKeys.TRANSFORMATIONS)
        if (transformations.isEmpty()) {
            return result
        }

        val drawable = result.drawable
        val shouldTransform = drawable is BitmapImage ||
                ValueLookup.resolveFromStores(stores, TransformKeys.SHOULD_TRANSFORM)
        if (!shouldTransform) {
            return result
        }

        var input = if (drawable is BitmapImage) {
            // A bitmap with a null config is checked as ARGB_8888, and a preferred config lets the
            // existing bitmap be reused as is.
            val config = drawable.bitmap.config ?: Bitmap.Config.ARGB_8888
            if (config in DrawableSizes.PREFERRED_CONFIGS) {
                drawable.bitmap
            } else {
                DrawableUtils.getDrawable(drawable, fargs.context.resources).toBitmap(
                    ValueLookup.resolveFromDictionary(fargs, ConfigKeys.DOWNSAMPLE),
                    fargs.size,
                    fargs.scale,
                    fargs.precision == Precision.INEXACT
                )
            }
        } else {
            DrawableUtils.getDrawable(drawable, fargs.context.resources).toBitmap(
                ValueLookup.resolveFromDictionary(fargs, ConfigKeys.DOWNSAMPLE),
                fargs.size,
                fargs.scale,
                fargs.precision == Precision.INEXACT
            )
        }

        for (transformation in transformations) {
            input = transformation.transform(input, fargs.size)
            // Checked after each step, so a cancelled job stops the chain before the next
            // transformation runs.
            coroutineContext.ensureJobActive()
        }

        return DrawableResult(
            drawable = BitmapImage(input),
            isSampled = result.isSampled,
            dataSource = result.dataSource,
            key = result.key
        )
    }
}
