package com.cysadex.settings.mlhg.callgroups

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Disables the group and syncs, then sets the opposite login state only if the sync succeeded;
 * otherwise the result stays null. The group stays disabled for at least 500 ms, so 120 ms elapsed
 * means a 380 ms wait.
 */
suspend fun changeLoggedInStatus(model: CallGroupsViewModel, event: CallGroupsViewModel.MlhgUiModel) {
  var result: Boolean? = null
  val startTime = System.currentTimeMillis()

  model.repository.remote.setGroupEnabled(event = event.name, false)
  val openJobResult = model.repository.syncHuntGroups(groupName = event.name)

  if (openJobResult != null) {
    val wantedStatus = !event.isLoggedIn
    result = model.repository.setLoggedIn(groupName = event.name, loggedIn = wantedStatus)
  }

  // The change takes at least half a second before the group is enabled again
  val elapsed = System.currentTimeMillis() - startTime
  if (elapsed < 500L) {
    delay(500 - elapsed)
  }

  model.repository.remote.setGroupEnabled(event = event.name, true)
  model.modelEvent.postValue(result to event)
}

/** Starts [changeLoggedInStatus] for the group [event] in the view model's scope. */
fun CallGroupsViewModel.changeLoggedInStatus(event: CallGroupsViewModel.MlhgUiModel) {
  viewModelScope.launch(settings.io) { changeLoggedInStatus(this@changeLoggedInStatus, event) }
}

/** Fetches the groups and their members again; [CallGroupsViewModel.state] follows the stored groups. */
fun CallGroupsViewModel.refreshCallGroups() {
  viewModelScope.launch(settings.io) { repository.syncIfEligible() }
}
