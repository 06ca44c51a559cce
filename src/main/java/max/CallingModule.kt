package max

import android.app.Activity
import org.koin.core.qualifier.Qualifier

/** Qualifiers of the call screens' Koin definitions. */
object CallingModule {
    /**
     * The call helpers a calling screen uses are the module's unqualified definitions, whichever
     * activity shows the screen.
     */
    @JvmStatic
    fun qualifierFor(activity: Activity): Qualifier? = null
}
