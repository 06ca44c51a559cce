/*
 * Suspends while the adapter's IM address helper looks up the stored address.
 */
package max

class AddContactAllowedCheck(private val adapter: VoicemailListAdapter, private val address: String) {
  suspend operator fun invoke() =
      adapter.imAddressHelper.value.lookupImAddress(address)
}
