/*
 * Refreshes every call group through the view model's repository. The scope argument is not used.
 */
package max

import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel
import kotlinx.coroutines.CoroutineScope

class RefreshMlhgsJob(private val viewModel: CallGroupsViewModel) {
    suspend operator fun invoke(cs: CoroutineScope) {
        viewModel.repository.refreshAll()
    }
}
