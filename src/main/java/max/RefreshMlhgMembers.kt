/*
 * Refreshes a members view model by fetching members for mlhgId.
 */
package max

import com.cysadex.settings.mlhg.groupmembers.MlhgMembersViewModel

suspend fun MlhgMembersViewModel.refresh(mlhgId: String) {
  mlhgRepository.fetchHuntGroupMembers(mlhgId)
}
