package max

import android.view.View

/**
 * The view binding delegate calls this to bind the fragment's root view.
 */
object LoginScreenBindingFunction : (View) -> LoginFieldsBinder {
    override fun invoke(view: View): LoginFieldsBinder {
        return LoginFieldsBinder.bind(view)
    }
}
