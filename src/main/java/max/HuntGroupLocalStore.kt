package max

import kotlinx.coroutines.flow.Flow

/** DAO of the mlhg_members table: the members of each multi-line hunt group. */
abstract class HuntGroupLocalStore {
    /** The members of one group in their server order. */
    abstract suspend fun getMembers(groupName: String): List<MlhgMember>

    /** [getMembers] again each time the table changes. */
    abstract fun observeMembers(groupName: String): Flow<List<MlhgMember>>

    abstract suspend fun insertMembers(members: List<MlhgMember>)

    abstract suspend fun deleteMembers(members: List<MlhgMember>)

    abstract suspend fun deleteAll()
}
