package com.cysadex.login.frontend

import android.view.View
import com.cysadex.cp.DTAC_16383.databinding.CellularCallingEducationFragmentBinding

/**
 * The binding function (the binding class's bind, named by the reference arguments) that
 * FragmentViewBinding uses to bind the fragment's view lazily.
 */
class CellularCallingEducationBinder(
        arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : (View) -> CellularCallingEducationFragmentBinding {

    override fun invoke(o: View): CellularCallingEducationFragmentBinding = CellularCallingEducationFragmentBinding.bind(o)

    companion object {
        val BINDER = CellularCallingEducationBinder(
                1 , CellularCallingEducationFragmentBinding::class.java, "bind",
                "bind(Landroid/view/View;)Lcom/cysadex/cp/DTAC_16383/databinding/CellularCallingEducationFragmentBinding;",
                0
        )
    }
}
