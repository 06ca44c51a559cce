package com.cysadex.login.frontend

import android.view.View
import com.cysadex.cp.DTAC_16383.databinding.CellularCallingEducationFragmentBinding as MultiPersonaLayoutBinding

/**
 * The binding function (the binding class's bind, named by the reference arguments) that
 * FragmentViewBinding uses to bind the fragment's view lazily.
 */
class CellularCallingEducationBinder(
        arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : (View) -> MultiPersonaLayoutBinding {

    override fun invoke(o: View): MultiPersonaLayoutBinding = MultiPersonaLayoutBinding.bind(o)

    companion object {
        val BINDER = CellularCallingEducationBinder(
                1 , MultiPersonaLayoutBinding::class.java, "bind",
                "bind(Landroid/view/View;)Lcom/cysadex/cp/DTAC_16383/databinding/CellularCallingEducationFragmentBinding;",
                0
        )
    }
}
