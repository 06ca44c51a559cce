package max

import com.cysadex.database.PopulateTrunkNumbersCoroutine

/**
 * Fills the trunk columns of every stored raw contact from its numbers. Run after the schema
 * steps that added the trunk columns (16->17) or changed what they depend on (17->18).
 */
class PopulateTrunkNumbersTable {
    suspend fun applySchemaChange() {
        PopulateTrunkNumbersCoroutine()
    }
}
