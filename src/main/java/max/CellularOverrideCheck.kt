/*
 * Reports whether the configured data source is overriding the mobile number.
 */
package max

class CellularOverrideCheck
    constructor(private val repository: EngineConfig) {

    suspend fun run(): Boolean {
        return repository.dataSource.isOverridingMobileNumber()
    }
}
