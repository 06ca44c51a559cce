/*
 * Shows a forwarding number for call manager settings, with subclasses supplying the subscriber
 * ID, label and current number. On resume, unless forwardingNumberLoaded is set, it kicks actions
 * for the subscriber. Subclasses then call displayForwardingNumber, which shows the contact name
 * at once and fills in the formatted number after formatting runs on the IO dispatcher. The last
 * number shown is kept on forwardingNumberView, so that view must be initialised before the first
 * display call. showContactNumberChooser opens a dialog seeded with the current forwardingNumber.
 */
package max

import android.os.Bundle
import max.AppScope as AppDispatchers
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.cysadex.callmanager.frontend.CallManagerForwardingNumberView
import com.cysadex.engine.KickActions
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import android.content.ContentValues
import com.cysadex.engine.MailboxStore
// The coroutine helpers bound in Koin are the app's dispatchers.
import max.AppScope as Helpers

// The mailbox store's calls under the names this screen uses.
private fun BaseFragment.mailbox() = engine
private fun MailboxStore.fetchValues(): ContentValues? = getValues()

/**
 * Base fragment for the call manager settings that shows the configured forwarding number.
 */
abstract class ForwardingNumberFragment : BaseFragment() {

  /** When set, [onResume] does not request the forwarding details again. */
  var forwardingNumberLoaded = false

  lateinit var forwardingNumberView: CallManagerForwardingNumberView

  // Each dependency is a Koin Lazy, resolved on its first .value access.
  private val dispatchers = inject<AppDispatchers>()

  private val numberFormatter = inject<PhoneFormatter>()

  private val contactsRepository = inject<ContactsRepository>()

  private val helpers = inject<Helpers>()

  private val kickActions = inject<KickActions>()

  /** Get the subscriber ID to request forwarding details for */
  protected abstract val subscriberId: Long

  /** Get the human label for the forwarding number */
  protected abstract val forwardingNumberLabel: String

  /** Get the configured forwarding number */
  protected open val forwardingNumber: String? get() = null

  override fun onParentReady(activity: FragmentActivity) {
    // Tying the refresh menu to viewLifecycleOwner at RESUMED shows it only while the view is
    // resumed and removes it along with the view.
    activity.addMenuProvider(
      RefreshMenuProvider(this),
      viewLifecycleOwner,
      Lifecycle.State.RESUMED,
    )
  }

  protected fun displayForwardingNumber(number: String?) {
    // Work is skipped only when a non-empty number equals the one shown last; for example "123"
    // passed twice redraws once, while null or "" redraws every time.
    if (number.isNullOrEmpty() || number != forwardingNumberView.forwardingNumber) {
      LOG.log(Log.INFO, "Forwarding number has changed - redisplay")
      val view = forwardingNumberView
      val forwardingNumberName = contactsRepository.value.nameForNumber(number)
      val nameText = view.binding.title
      if (!forwardingNumberName.isNullOrEmpty()) {
        nameText.text = forwardingNumberName
        nameText.visibility = View.VISIBLE
      } else {
        nameText.visibility = View.INVISIBLE
      }
      // Launched in lifecycleScope so the update is dropped if the fragment is destroyed while
      // formatting.
      lifecycleScope.launch {
        // Formatting may do lookups, so run it off the main thread.
        val forwardingNumberFormatted =
          withContext(dispatchers.value.io) {
            numberFormatter.value.format(
              number,
            )
          }

        val numberText = forwardingNumberView.binding.numberText
        if (!forwardingNumberFormatted.isNullOrEmpty()) {
          numberText.text = forwardingNumberFormatted
          numberText.visibility = View.VISIBLE
        } else {
          numberText.visibility = View.INVISIBLE
        }
        // Recorded only after formatting finishes, so a repeat call made meanwhile still passes
        // the change check and redraws.
        forwardingNumberView.forwardingNumber = number
      }
    }
  }

  protected fun showContactNumberChooser() {
    // The dialog opens only when this service check passes; otherwise nothing is shown here.
    if (NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
      val supportFragmentManager = activity?.supportFragmentManager
      if (supportFragmentManager != null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        val number = forwardingNumber
        val dialog = ForwardNumberDialogFragment()
        val bundle = Bundle()
        // Passes the current number, possibly null, under the "forwarding_number" key.
        bundle.putString("forwarding_number", number)
        dialog.arguments = bundle
        dialog.setTargetFragment(this, 0)
        dialog.show(transaction, "ContactNumberChooserDialogFragment")
        return
      }
      LOG.log(Log.WARN, "Dialog can't be shown because FragmentTransaction is null")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the fragment instance is kept across configuration changes.
    retainInstance = true
    super.onCreate(savedInstanceState)

    mailbox().fetchValues()?.let { values ->
      val mwiNumber = values.getAsString("number")
    } ?: run {
      LOG.log(Log.WARN, "Unable to get mailbox data")
    }
  }

  override fun onResume() {
    if (!forwardingNumberLoaded) {
      val subscriberId = subscriberId
      kickActions.value.kickWithFlags(subscriberId)
    }

    super.onResume()
  }

  companion object {

    @JvmField val LOG = Logger(ForwardingNumberFragment::class.java)
  }

}
