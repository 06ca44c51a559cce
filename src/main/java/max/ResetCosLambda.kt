/*
 * Calls deleteAll on the DAO's source and returns its result unchanged.
 */
package max

internal class ResetCosLambda(private val repository: CosDao) {
    suspend operator fun invoke(): Any {
        return repository.source.deleteAll()
    }
}
