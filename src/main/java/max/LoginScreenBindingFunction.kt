/*
 * Binds an already inflated view to ChatLoginBinding as a function object, the form
 * FragmentViewBindingDelegate takes.
 */
package max

import android.view.View

object LoginScreenBindingFunction : (View) -> ChatLoginBinding {
    override fun invoke(view: View): ChatLoginBinding {
        return ChatLoginBinding.bind(view)
    }
}
