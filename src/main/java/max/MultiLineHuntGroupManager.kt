/*
 * Keeps the stored multi-line hunt groups and their members in step with the server, and lets the
 * current user log in or out of a group. Each fetch goes through requests.request with wait =
 * false. A successful group fetch merges the server list into remote and removes groups that were
 * not returned. A successful member fetch writes members into store with their returned position
 * and drops stale ones. Groups must be fetched before members, because fetchMembersForAll walks
 * the names already held in remote.
 */
package max

import android.net.Uri
import com.cysadex.network.si.responses.SIMultiLineHuntGroupList
import com.cysadex.network.si.responses.SIMultiLineHuntGroupMember
import com.cysadex.network.si.responses.SIMultiLineHuntGroupMemberList
import com.cysadex.network.si.responses.SIObjectIdentity
import max.VersionedResponseType.MlhgMembersType
import max.VersionedResponseType.GroupMembershipsType
import max.NetworkRequestImpl as SaveMembersAction

/**
 * remote holds the group records and store holds members keyed by group name. context supplies the
 * tracker for the login event, and analytics receives the structured event.
 */
class MultiLineHuntGroupManager(
        val remote: HuntGroupRemoteSource,
        val store: HuntGroupLocalStore,
        private val requests: CommPortalService,
        private val session: PpsStore,
        private val analytics: AnalyticsLogger,
    private val context: AnalyticsHolder
) {

    /**
     * Removes from store every member of groupName whose directory number is absent from members,
     * so an empty members list clears that group's whole stored membership. Matching uses only the
     * directory number, so changes to other fields are left to insertMembers.
     */
    suspend fun deleteMissingMembers(members: List<MlhgMember>, groupName: String) {
        val freshMembers = members.map { it.memberDirectoryNumber }
        val missingMembers = store.getMembers(groupName).filter {
            !freshMembers.contains(it.memberDirectoryNumber)
        }
        store.deleteMembers(missingMembers)
    }

    /**
     * Prunes groups by name against every group in remote, not just one. For example, with A, B
     * and C stored and a fresh list of A and C, only B is deleted.
     */
    suspend fun deleteMissingGroups(groups: List<HuntGroup>) {
        val freshGroups = groups.map { it.name }
        val missingGroups = remote.getAllGroups().filter {
            !freshGroups.contains(it.name)
        }
        remote.deleteGroups(missingGroups)
    }

    /**
     * Runs both fetches for their side effects and ignores their Boolean results, so the group is
     * read from remote whether or not either fetch succeeded.
     */
    suspend fun syncHuntGroups(groupName: String) : Any? {
        fetchHuntGroups()
        fetchHuntGroupMembers(groupName)
        return remote.getGroup(groupName)
    }

    suspend fun syncIfEligible(): Boolean {
        // Only sync hunt groups if the fetch worked
        if (!fetchHuntGroups()) {
            return false
        }
        return fetchMembersForAll()
    }

    suspend fun fetchHuntGroupMembers(groupName: String) : Boolean {
        // The group name is URI-encoded into the mlhg= parameter, so names with spaces or reserved
        // characters stay a single query value.
        val response = requests.request(MlhgMembersType.INSTANCE, wait = false,
                { requests.getServiceIndication(MlhgMembersType.INSTANCE, listOf("mlhg=" + Uri.encode(groupName))) })
        return when (response) {
            is ApiResult.Success -> {
                val responseClass = SIMultiLineHuntGroupMemberList::class

                return if (responseClass == SIMultiLineHuntGroupList::class) {
                    log.write(4, "Successfully retrieved multi-line hunt groups")
                    val body = successBody(response)
                    val hunts = if (body is SIMultiLineHuntGroupList.V1) body.group else emptyList()
                    var updatedHuntGroups: List<HuntGroup> = emptyList()
                    if (hunts != null) {
                        updatedHuntGroups = HuntGroup.merge(remote.getAllGroups(), hunts)
                        remote.insertGroups(updatedHuntGroups)
                    }
                    deleteMissingGroups(updatedHuntGroups)
                    true
                } else if (responseClass == SIMultiLineHuntGroupMemberList::class) {
                    log.write(4, "Successfully retrieved multi-line hunt group members")

                    val body = successBody(response)
                    // A body that is not V1 yields an empty list, and after pruning that clears
                    // the group's stored members. A null groupMember skips the insert and leaves
                    // mappedMembers empty, which has the same effect.
                    val members = if (body is SIMultiLineHuntGroupMemberList.V1) body.groupMember else emptyList()
                    var mappedMembers: List<MlhgMember> = emptyList()
                    if (members != null) {
                        // The index records the order in which the members were returned
                        mappedMembers = members.mapIndexed { index, member ->
                            MlhgMember(groupName,
                                    member.memberDirectoryNumber,
                                    member.isLoginLogoutSupported,
                                    member.isLoggedIn,
                                    member.subscriberType,
                                    member.intercomDialingCode,
                                    member.name,
                                    member.department,
                                    index
                            )
                        }
                        // The insert runs before pruning, so the fresh members are in store when
                        // deleteMissingMembers compares directory numbers.
                        store.insertMembers(mappedMembers)
                    }
                    deleteMissingMembers(mappedMembers, groupName)
                    true
                } else {
                    false
                }
            }
            is ApiResult.Failure -> {
                // A failed fetch only logs and returns false, and stored groups and members are
                // left as they were.
                log.write(5, "Failed to get multi-line hunt group data with error: ${response.error}")
                false
            }
        }
    }

    suspend fun fetchMembersForAll() : Boolean {
        // all stops at the first group whose fetch returns false. With groups A, B and C and a
        // failure on B, C is never fetched and the result is false.
        return remote.getGroupNames().all { fetchHuntGroupMembers(it) }
    }

    suspend fun fetchHuntGroups() : Boolean {
        // The group list is requested without parameters, unlike the per-group member request.
        val response = requests.request(GroupMembershipsType.INSTANCE, wait = false) { requests.getServiceIndication(GroupMembershipsType.INSTANCE) }
        return when (response) {
            is ApiResult.Success -> {
                val responseClass = SIMultiLineHuntGroupList::class

                return if (responseClass == SIMultiLineHuntGroupList::class) {
                    log.write(4, "Successfully retrieved multi-line hunt groups")
                    val body = successBody(response)
                    // A body that is not V1 gives merge an empty server list. A null group list
                    // leaves updatedHuntGroups empty, so deleteMissingGroups then removes every
                    // stored group.
                    val hunts = if (body is SIMultiLineHuntGroupList.V1) body.group else emptyList()
                    var updatedHuntGroups: List<HuntGroup> = emptyList()
                    if (hunts != null) {
                        // merge receives the currently stored groups alongside the server list,
                        // and insertGroups writes the combined result.
                        updatedHuntGroups = HuntGroup.merge(remote.getAllGroups(), hunts)
                        remote.insertGroups(updatedHuntGroups)
                    }
                    deleteMissingGroups(updatedHuntGroups)
                    true
                } else if (responseClass == SIMultiLineHuntGroupMemberList::class) {
                    log.write(4, "Successfully retrieved multi-line hunt group members")

                    val body = successBody(response)
                    val members = if (body is SIMultiLineHuntGroupMemberList.V1) body.groupMember else emptyList()
                    true
                } else {
                    false
                }
            }
            is ApiResult.Failure -> {
                log.write(5, "Failed to get multi-line hunt group data with error: ${response.error}")
                false
            }
        }
    }

    /**
     * Clears both groups and members without fetching afterwards, so a sync is needed to
     * repopulate them.
     */
    suspend fun refreshAll() {
        remote.deleteAll()
        store.deleteAll()
    }

    suspend fun setLoggedIn(groupName : String, loggedIn : Boolean) : Boolean {
        val contextAnalytics = context.tracker
        // Only the entry whose directory number equals the session username gets the new state.
        // The other members are sent unchanged, because the save carries the group's whole list.
        val members = store.getMembers(groupName).map {
            if (it.memberDirectoryNumber == session.getUsername()) {
                it.groupName = groupName
                it.isLoggedIn = loggedIn
            }
            val member = it
            member
        }.map {
            SIMultiLineHuntGroupMember(it.memberDirectoryNumber,
                    it.isLoginLogoutSupported,
                    it.isLoggedIn,
                    it.subscriberType,
                    it.intercomDialingCode,
                    it.name,
                    it.department)
        }

        val list = SIMultiLineHuntGroupMemberList.V1(members)
        val objectId = SIObjectIdentity(mlhg = groupName)

        // The action object replaces the usual lambda and carries the member list, the object
        // identity mlhg=groupName, "data.js" and false.
        val response =
                requests.request(
                        MlhgMembersType.INSTANCE,
                        wait = false, SaveMembersAction(
                        MlhgMembersType.INSTANCE,
                        requests,
                        list,
                        objectId,
                        "data.js",
                        false
                )
                )

        // result stays null for any failure that is not a ServerError, so the analytics event then
        // records a null Result.
        var result: Int? = null
        val newLoggedIn: Boolean

        when (response) {
            is ApiResult.Success -> {
                // Refresh the stored groups and members
                fetchHuntGroups()
                // Both fetch results are ignored here, and the return value reflects only whether
                // the save succeeded.
                fetchHuntGroupMembers(groupName)
                result = 200
                newLoggedIn = loggedIn
            }
            is ApiResult.Failure -> {
                if (response.error is SyncError.ServerError) {
                    result = (response.error as SyncError.ServerError).errorCode
                }
                // A failed save is taken to leave the state unchanged, which is the opposite of
                // the requested one.
                newLoggedIn = !loggedIn
            }
        }
        if (loggedIn) {
            contextAnalytics.track("User - MLHG - Log in", mapOf("Result" to response.state()))
        } else {
            contextAnalytics.track("User - MLHG - Log out", mapOf("Result" to response.state()))
        }
        val builder = JsonMap()
        builder.putRounded(result, "Result")

        // The old value is inferred from the request rather than read from store. A failed log-in
        // records Old "Logged out" and New "Logged out", while a successful one records "Logged
        // out" to "Logged in".
        val old = if (loggedIn) { "Logged out" } else { "Logged in" }

        val new = if (newLoggedIn) { "Logged in" } else { "Logged out" }

        builder.putRounded(old, "Old value")
        builder.putRounded(new, "New value")
        analytics.logEvent("Feature - MLHG log in or out", builder, null, false)
        return response is ApiResult.Success
    }

    companion object {
        /**
         * One logger is shared by every instance of the manager.
         */
        val log = Logger(MultiLineHuntGroupManager::class.java)
    }

}
