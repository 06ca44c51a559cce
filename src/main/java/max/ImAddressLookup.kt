package max

import com.cysadex.call.frontend.CallScreen

/**
 * Looks up the IM addresses for an address.
 */
class ImAddressLookup(private val callScreen: CallScreen, private val address: String) {
  /**
   * The provider value is read on each invocation, not at construction.
   */
  suspend operator fun invoke() = (callScreen.callActionsProvider.value).getImAddresses(address)
}
