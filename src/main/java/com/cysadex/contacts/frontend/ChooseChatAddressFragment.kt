/*
 * A contacts list screen for linking a chat address to a contact. When a contact is opened, a flag
 * lookup runs on the repository dispatcher to decide the path. A contact that already has a link
 * gets an "already linked" dialog. Otherwise its chat addresses are loaded into chatAddresses and
 * shown in a list dialog. Both nested dialogs are shown through a back-stack transaction on the
 * parent fragment manager, with this fragment as their target.
 */
package com.cysadex.contacts.frontend

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.CallRecordLookup
import max.AppScope
import max.KoinDialogFragment
import max.LogRedactor
import max.Logger2
import max.NameLookupRepo
import max.ScreenName
import org.koin.core.component.inject

/**
 * A contact list fragment for picking a contact and choosing one of its
 * chat addresses.
 */
class ChooseChatAddressFragment : AbstractContactsListFragment() {
  /**
   * Set by openContact after each lookup or restored in onCreate from the "chat_addresses" saved
   * key; null until either happens.
   */
  private var chatAddresses: List<String?>? = null
  private val contactsRepository: AppScope by inject()
  private val nameLookupRepo: NameLookupRepo by inject()
  private val callRecordLookup: CallRecordLookup by inject()
  override val isSelectable: Boolean = true
  override val screenName: ScreenName = ScreenName.CONTACT_EDIT_LINK_CHAT_ADDRESS
  fun getHostActivity(): androidx.fragment.app.FragmentActivity = parentActivity

  /**
   * A dialog fragment for choosing a chat address from a contact.
   */
  class ChooseNumberDialogFragment : KoinDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      super.onCreateDialog(savedInstanceState)
      // Read from the argument bundle that openContact fills; the !! below throws if the dialog is
      // created without that argument.
      val chatAddresses = requireArguments().getStringArray("chatAddresses")
      val cancelStringId = getString(R.string.global_Cancel)
      return AlertDialog.Builder(requireActivity())
        .setAdapter(
          ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_list_item_1,
            chatAddresses!!
          )
        ) { dialog: DialogInterface, which: Int ->
          dialog.dismiss()
        }
        .setTitle(R.string.contacts_select_address_to_link_title)
        .setNegativeButton(cancelStringId) { dialog: DialogInterface?, which: Int -> }
        .create()
    }
  }

  /**
   * A dialog fragment to show if a user tries to link a chat address to a contact that is already linked to one.
   */
  class AlreadyLinkedDialogFragment : KoinDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      super.onCreateDialog(savedInstanceState)
      return AlertDialog.Builder(requireActivity())
        .setMessage(R.string.contacts_already_linked_chat)
        .setPositiveButton(
          getString(R.string.global_OK)
        ) { dialog: DialogInterface, which: Int ->
          dialog.dismiss()
        }
        .create()
    }
  }

  override fun openContact(contactId: String) {
    lifecycleScope.launch {
      // The lookup runs off the main thread, and the coroutine resumes in lifecycleScope, so the
      // fragment transactions below run on the main thread and stop if the fragment is destroyed.
      val contactAlreadyHasChatAddress: Boolean = withContext(contactsRepository.dispatcher) {
        callRecordLookup.checkFlag(contactId)
      }
      if (contactAlreadyHasChatAddress) {
        val ft = parentFragmentManager.beginTransaction()
        // Putting the dialog on the back stack lets Back pop the transaction and close it.
        ft.addToBackStack(null)
        // Create and show the dialog.
        val newFragment: DialogFragment = AlreadyLinkedDialogFragment()
        newFragment.setTargetFragment(this@ChooseChatAddressFragment, 0)
        newFragment.show(ft, "AlreadyLinkedDialogFragment")
        // Returning here skips the address lookup for a contact that is already linked.
        return@launch
      }

      chatAddresses = withContext(contactsRepository.dispatcher) {
        nameLookupRepo.findChatAddresses(contactId)
      }
      // Null and an empty list both lead to the error log, so no dialog appears for a contact
      // without addresses.
      if (chatAddresses != null && chatAddresses!!.isNotEmpty()) {
        LOG.info(
          "Picked contact with a chat address: " +
            LogRedactor.toLimitedString(chatAddresses)
        )
        val ft = parentFragmentManager
          .beginTransaction()
        ft.addToBackStack(null)

        // Create and show the dialog.
        val newFragment: DialogFragment = ChooseNumberDialogFragment()
        // Get args ready
        val args = Bundle()
        // Guaranteed non-null: Already null-checked above
        args.putStringArray("chatAddresses", chatAddresses!!.toTypedArray())
        newFragment.arguments = args
        newFragment.setTargetFragment(this@ChooseChatAddressFragment, 0)
        newFragment.show(ft, "ChooseNumberDialogFragment")
      } else {
        LOG.error("User unexpectedly selected contact with no chat address")
      }
    }
  }

  override val hasSectionHeaders: Boolean get() {
    return true
  }

  override val hasSearchBar: Boolean get() {
    return true
  }

  @Suppress("ReplaceGetOrSet", "MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On a fresh start the bundle is null and chatAddresses stays null; on restore the array is
    // copied item by item into a mutable list.
    if (savedInstanceState != null) {
      val array = savedInstanceState.getStringArray("chat_addresses")
      if (array != null) {
        val list: MutableList<String?> = ArrayList(array.size)
        for (e in array) {
          list.add(e)
        }
        chatAddresses = list
      }
    }
    searchPending = true
  }

  companion object {
    private val LOG = Logger2(ChooseChatAddressFragment::class.java)
  }
}
