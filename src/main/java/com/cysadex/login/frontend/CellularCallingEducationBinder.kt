package com.cysadex.login.frontend

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl as FunctionRefBase
import com.cysadex.cp.DTAC_16383.databinding.CellularCallingEducationFragmentBinding as MultiPersonaLayoutBinding

/**
 * Function reference that FragmentViewBinding uses to bind the fragment's view lazily.
 */
class CellularCallingEducationBinder(
        arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionRefBase(arity, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Any argument that is not a View throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? = MultiPersonaLayoutBinding.bind(o as View)

    companion object {
        val BINDER = CellularCallingEducationBinder(
                1 , MultiPersonaLayoutBinding::class.java, "bind",
                "bind(Landroid/view/View;)Lcom/cysadex/cp/DTAC_16383/databinding/CellularCallingEducationFragmentBinding;",
                0
        )
    }
}
