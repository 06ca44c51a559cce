/*
 * Returns the raw Cos entity that the repository's source holds, passing on a null from that
 * source unchanged.
 */
package max

import max.CosDao as RawCosRepository
import max.CosSettings as RawCosEntity

internal class RawCosGetOrNullAction(
    private val repository: RawCosRepository
) {
    suspend operator fun invoke(): RawCosEntity? {
        return repository.source.getRawCos()
    }
}
