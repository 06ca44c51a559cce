/*
 * Wraps a single call that builds a uj3 from the request, passed twice, with the loader's d.a,
 * zero, the size, the event listener and whether a placeholder was given. It returns what a()
 * yields.
 */
package max

internal class ImageExecuteAction(
    private val request: mp1,
    private val loader: nj3,
    private val size: y44,
    private val eventListener: s11,
    private val placeholder: ep1?
) {
    suspend operator fun invoke(): Any? {
        return uj3(
            request,
            loader.d.a,
            0,
            request,
            size,
            eventListener,
            placeholder != null
        ).a()
    }
}
