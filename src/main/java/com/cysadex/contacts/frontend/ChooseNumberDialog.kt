/*
 * Lets the user pick which of a contact's phone numbers to use, either resolving it without any UI
 * or by showing a list dialog. The companion loads a contact by id on a background dispatcher and
 * builds a label-to-number map. When Teams can be used, it tags the entry whose value matches the
 * contact's AAD email address as a Teams call. It then either calls the listener directly or shows
 * this dialog with the map in its arguments. The dialog rebuilds its rows from those arguments and
 * reports a tap through the callback, which lives only in memory and must be set before the dialog
 * attaches.
 */
package com.cysadex.contacts.frontend

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.cysadex.contacts.frontend.ChooseNumberDialog.NumberChoice.ContactNumber
import com.cysadex.contacts.frontend.ChooseNumberDialog.NumberChoice.TeamsCallNumber
import com.cysadex.cp.DTAC_16383.R
import java.io.Serializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import max.AppScope
import max.ContactInfoMapper
import max.ContactsRepository
import max.DisplayableContact
import max.KoinDialogFragment
import max.LogRedactor
import max.Logger
import max.TeamsServiceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ChooseNumberDialog : KoinDialogFragment() {
  // We don't safe this in the saved instance state, so Listener will be wiped out if Fragment is recreated by the system
  var callback: Listener? = null
    set(value) {
      field = value
    }

  /**
   * onNumberSelected gets the chosen entry plus the title shown; onDismiss is only invoked from
   * onCancel, not after a selection.
   */
  abstract class Listener {
    abstract fun onNumberSelected(choice: NumberChoice, displayName: String)
    open fun onDismiss() {}
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A null callback here means a tap could never be delivered, so the dialog closes itself
    // instead of showing a dead list.
    if (callback == null) {
      // This shouldn't happen in most cases, but might if the system recreates the fragment, which we don't support.
      logger.w {
        "Callback is null so dismiss the Dialog. This is because the Fragment has been recreated by the system and the reference to the callback has been lost. "
      }
      dismiss()
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    callback?.onDismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    super.onCreateDialog(savedInstanceState)
    val builder = AlertDialog.Builder(requireActivity())
    val arguments = requireArguments()
    val displayName = arguments.getString(EXTRA_DISPLAY_NAME)
    @Suppress("UNCHECKED_CAST")
    val numberEntries =
        arguments.getSerializable(EXTRA_NUMBERS_MAP) as HashMap<String, NumberChoice>
    // The labels become the rows. The click handler maps a position back through this same array,
    // so rows and keys stay aligned even though HashMap order is not insertion order.
    val numbers = numberEntries.keys.toTypedArray()

    logger.i {
      "Created ChooseNumberDialog for: name=${LogRedactor.redact(displayName)}, numbers=${numbers.map { LogRedactor.redact(it) }}"
    }

    val adapter = ArrayAdapter(requireContext(), R.layout.choose_number_item, numbers)
    builder.setAdapter(adapter) { _, position ->
      numberEntries[numbers[position]]?.let { callback?.onNumberSelected(it, displayName!!) }
    }
    builder.setTitle(displayName)
    return builder.create()
  }

  /**
   * Serializable so the choices can travel inside the fragment's argument bundle.
   */
  sealed class NumberChoice(open val number: String) : Serializable {

    data class ContactNumber(override val number: String) : NumberChoice(number) {
      override fun toString(): String =
          "${ContactNumber::class.java.simpleName}(number=${LogRedactor.redact(number)})"
    }

    data class TeamsCallNumber(override val number: String) : NumberChoice(number) {
      override fun toString(): String =
          "${TeamsCallNumber::class.java.simpleName}(number=${LogRedactor.redact(number)})"
    }

    /**
     * Forces every subclass to define toString, so each one prints only a redacted number instead
     * of the data-class default.
     */
    abstract override fun toString(): String
  }

  companion object : KoinComponent {
    @Suppress("PrivatePropertyName")
    private val EXTRA_DISPLAY_NAME: String = "displayName"

    @Suppress("PrivatePropertyName")
    private val EXTRA_NUMBERS_MAP: String = "numbersMap"

    @Suppress("PrivatePropertyName")
    private const val TAG: String = "ChooseNumberDialogFragment"

    /** The call metadata for a number chosen as a Teams call (CPAndroid.makeCallWithMetadata). */
    const val MAKE_TEAMS_CALL: String = "MAKE_TEAMS_CALL"

    private val logger = Logger(ChooseNumberDialog::class.java)
    private val repository: ContactsRepository by inject()
    private val settings: TeamsServiceManager by inject()
    private val dispatchers: AppScope by inject()

    fun maybeShowDialog(
        activity: FragmentActivity,
        contactId: String,
        callback: Listener,
        alwaysForceShow: Boolean,
        showShortcutDialog: Boolean
    ) {
      // Runs on the activity's lifecycle scope, so the lookup is cancelled with the activity; the
      // Deferred result is not awaited.
      activity.lifecycleScope.async {
        val contact =
            try {
              withContext(dispatchers.backgroundDispatcher) { repository.getContactById(contactId) }
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              logger.error("Failed to load contact for number chooser: ${e.javaClass.simpleName}")
              return@async
            }
        // A contact that is not found ends the flow silently, with no callback.
        showNumberChooser(activity, contact ?: return@async, callback, alwaysForceShow, showShortcutDialog)
      }
    }

    fun showNumberChooser(
        activity: FragmentActivity,
        rawContactId: DisplayableContact,
        callback: Listener,
        alwaysShow: Boolean = false,
        showShortcutDialog: Boolean = true
    ) {
      val contactInfoMapper: ContactInfoMapper = get()
      val displayName = rawContactId.displayContact.displayName

      // Address of the first raw contact that has one
      val teamsEmailAddress =
          rawContactId.rawContacts
              .firstOrNull { it.data.aadEmailAddress != null }
              ?.data
              ?.aadEmailAddress

      // When showShortcutDialog is false, numbers equal to the Teams address are dropped before
      // any Teams handling.
      val phoneNumberMap =
          contactInfoMapper
              .getLabelMap(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, rawContactId, false)
              .filterNot { (showShortcutDialog.not() && it.value == teamsEmailAddress) }
      val filteredMap =
          if (settings.canUseTeams()) {
            val numbersKeyedByTeamCall =
                phoneNumberMap
                    .filter { it.value == teamsEmailAddress }
                    .mapKeys { activity.getString(R.string.ms_teams_call) }
            (numbersKeyedByTeamCall + phoneNumberMap.filterNot { it.value == teamsEmailAddress })
                .mapValues {
                  // The choice type is decided by the key alone, and only keys equal to the
                  // Teams-call string get TeamsCallNumber.
                  if (it.key == activity.getString(R.string.ms_teams_call))
                      TeamsCallNumber(it.value)
                  else ContactNumber(it.value)
                }
          } else {
            phoneNumberMap.mapValues { ContactNumber(it.value) }
          }

      when {
        filteredMap.isEmpty() -> {
          logger.error("User unexpectedly selected contact with no phone numbers")
        }
        // With exactly one number and no forced display, the choice is delivered immediately and
        // no fragment is created.
        filteredMap.size == 1 && !alwaysShow -> {
          val number = filteredMap.values.first()
          logger.info(
              "Picked contact with one number (${LogRedactor.redact(number.number)}), do not show dialog")
          callback.onNumberSelected(number, displayName)
        }
        else -> {
          logger.info("Picked contact with ${filteredMap.size} number(s), show dialog")
          val fragmentManager: FragmentManager = activity.supportFragmentManager
          val ft: FragmentTransaction = fragmentManager.beginTransaction()
          // Putting the dialog on the back stack lets Back pop it like a normal transaction.
          ft.addToBackStack(null)
          val dialog = ChooseNumberDialog()
          val bundle = Bundle()
          bundle.putString(EXTRA_DISPLAY_NAME, displayName)
          // Copied into a HashMap because the map type from the mapping calls is not guaranteed to
          // be Serializable.
          bundle.putSerializable(EXTRA_NUMBERS_MAP, HashMap(filteredMap))
          // Set before show so that onAttach finds a callback and does not dismiss.
          dialog.callback = callback
          dialog.arguments = bundle
          dialog.show(ft, TAG)
        }
      }
    }
  }
}
