package max

/**
 * Returns the repository label unchanged, which may be null.
 */
class MultiPersonaNotificationTextFetch (private val repository: CellularCallingRepository){
    suspend operator fun invoke(): String?{
        return repository.getLabel()
    }
}
