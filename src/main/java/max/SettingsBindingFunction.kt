/*
 * Acts as a function reference to SettingsBinding.bind, mapping a View to its binding. The shared
 * instance carries the reference's owner, name and JVM signature, so one object serves as the
 * View-to-binding function.
 */
package max

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function1

class SettingsBindingFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, Any?> {

    override fun invoke(view: View): Any? {
        return SettingsBinding.bind(view)
    }

    companion object {
        @JvmField
        val instance = SettingsBindingFunction(1, SettingsBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/cysadex/cp/DTAC_16383/databinding/SettingsFragmentBinding;", 0)
    }
}
