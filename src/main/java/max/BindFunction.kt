/*
 * A reusable function value that turns an inflated view into a PhoneFragmentBinding by calling
 * PhoneFragmentBinding.bind; INSTANCE is the shared copy for callers that need such a function.
 */
package max

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class BindFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : Function1<View, PhoneFragmentBinding> {
    override operator fun invoke(view: View): PhoneFragmentBinding = PhoneFragmentBinding.bind(view)

    companion object {
        @JvmField
        val INSTANCE = BindFunction(1, PhoneFragmentBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/cysadex/cp/DTAC_16383/databinding/PhoneFragmentBinding;", 0)
    }
}
