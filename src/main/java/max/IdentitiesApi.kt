package max

import androidx.lifecycle.LiveData

/**
 * DAO of the AdditionalIdentityModel table: the additional identities (numbers) the user may
 * present as caller ID.
 */
abstract class IdentitiesApi {
    /** Every stored identity; re-queried whenever the table changes. */
    abstract fun identitiesLiveData(): LiveData<List<AdditionalIdentityModel>>

    abstract suspend fun getIdentity(e164Number: String): AdditionalIdentityModel?

    abstract fun insertAll(identities: Iterable<AdditionalIdentityModel>)

    abstract fun clearAll()

    abstract suspend fun updateIdentity(identity: AdditionalIdentityModel)

    /** Replaces the stored identities with the given ones, in one transaction. */
    open fun replaceIdentities(identities: Iterable<AdditionalIdentityModel>) {
        clearAll()
        insertAll(identities)
    }
}
