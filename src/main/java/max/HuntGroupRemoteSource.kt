package max

import androidx.lifecycle.LiveData

/** DAO of the mlhgs table: the multi-line hunt groups the user belongs to. */
abstract class HuntGroupRemoteSource {
    /** Groups with login/logout support first, then by name. */
    abstract fun getData(): LiveData<List<HuntGroup>>

    abstract suspend fun getAllGroups(): List<HuntGroup>

    abstract suspend fun getGroup(name: String): HuntGroup?

    abstract suspend fun getGroupNames(): List<String>

    abstract suspend fun insertGroups(groups: List<HuntGroup>)

    abstract suspend fun deleteGroups(groups: List<HuntGroup>)

    abstract suspend fun deleteAll()

    /** Marks the group [event] (by name) enabled or not, e.g. while its login state changes. */
    abstract suspend fun setGroupEnabled(event: String, enabled: Boolean)
}
