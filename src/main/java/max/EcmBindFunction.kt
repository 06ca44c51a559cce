/*
 * Wraps EcmBinding.bind as a one-argument function object, so it can be passed where a
 * View-to-binding function is expected, as EcmFragment's binding delegate does.
 */
package max

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

object EcmBindFunction : FunctionReferenceImpl(
    1,
    EcmBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/cysadex/cp/DTAC_16383/databinding/EcmBinding;",
    0
), Function1<View, Any?> {
    override operator fun invoke(p0: View): EcmBinding {
        return EcmBinding.bind(p0)
    }
}
