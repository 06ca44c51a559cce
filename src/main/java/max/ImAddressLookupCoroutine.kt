package max

/**
 * The phone number is fixed when the object is built. A null result from the source is passed
 * straight through.
 */
class ImAddressLookupCoroutine (private val repository: InCallOverlayRepository, private val phoneNumber: String){
    suspend operator fun invoke():String?{
        return repository.callStateSource.getChatAddresses(phoneNumber)
    }
}
