/*
 * Base for view models that logs "created" on construction and "onCleared" when cleared, tagged
 * with the subclass's simple class name, and takes Koin lookups from the global context.
 */
package max

import androidx.lifecycle.ViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Base ViewModel that logs its creation and clearing.
 */
abstract class BaseViewModel: ViewModel(), KoinComponent {
    private val logger: Logger2 = Logger2(this::class.java.simpleName, null)

    init {
        logger.d("created")
    }

    override fun onCleared() = logger.d("onCleared")

    override fun getKoin(): Koin = GlobalContext.get()
}
