package max

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * A screen built on a view binding. Once the subclass has set its content (in onCreate), the
 * views named by [insetsTargets] are padded for the system bars.
 */
abstract class BindingActivity : BaseActivity2() {

    abstract fun viewBinding(): ViewBinding

    abstract fun insetsTargets(): List<InsetsPadding.Target>

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        insetsTargets().forEach(InsetsPadding::apply)
    }
}
