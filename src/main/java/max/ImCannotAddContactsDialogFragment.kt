/*
 * Shows a dialog listing buddies who are offline and so cannot be added, with its title and
 * wording chosen by whether it is for a meeting. onCreateDialog reads the buddy lists and the
 * meeting flag from the arguments. It binds two paragraphs and a list fed by BuddyNameAdapter, and
 * wires the OK button to ChatAddressDialogClickListener with the online buddies. show() always
 * uses one fixed tag and skips showing when a fragment with that tag is already present.
 */
package max

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.cp.DTAC_16383.databinding.ImCannotAddContactsDialogFragmentBinding
import com.cysadex.cp.DTAC_16383.databinding.ImCannotAddContactsDialogListItemBinding
import com.cysadex.im.frontend.IMRecipient

class ImCannotAddContactsDialogFragment : KoinDialogFragment(), AdapterView.OnItemClickListener {

    interface ConfirmCallback {
        fun onResult(dialog: ImCannotAddContactsDialogFragment?, buddies: ArrayList<String?>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by the superclass is not used; the AlertDialog created below is
        // returned instead.
        super.onCreateDialog(savedInstanceState)
        // offlineBuddies must be present in the arguments, because the !! throws otherwise;
        // onlineBuddies may be missing and is then passed on as null.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val offlineBuddies: ArrayList<IMRecipient> =
            args.getParcelableArrayList("offlineBuddies")!!
        val onlineBuddies: ArrayList<IMRecipient>? =
            args.getParcelableArrayList("onlineBuddies")
        val forMeeting = args.getBoolean("forMeeting")
        // Inflated without a parent because the AlertDialog attaches the view itself.
        val v =
            requireActivity().layoutInflater.inflate(R.layout.im_cannot_add_contacts_dialog_fragment, null, false)
        val binding = ImCannotAddContactsDialogFragmentBinding.bind(v)


        // Populate the text views and list with the appropriate content based on whether this is for
        // meetings or not.
        val (resIdForFirstPara, resIdForSecondPara) = if (forMeeting) {
            Pair(
                R.string.meeting_offline_contacts_dialog_body1,
                R.string.meeting_offline_contacts_dialog_body2
            )
        } else {
            Pair(
                R.string.cannot_add_offline_contacts_dialog_first_para_text,
                R.string.cannot_add_offline_contacts_dialog_second_para_text
            )
        }

        binding.firstPara.setText(resIdForFirstPara)
        binding.secondPara.setText(resIdForSecondPara)
        // Only display names reach the adapter; showOffline is the inverse of forMeeting, so the
        // offline label is appended only outside meetings.
        binding.list.adapter = BuddyNameAdapter(
            requireActivity(),
            offlineBuddies.mapTo(ArrayList(offlineBuddies.size)) { buddy -> buddy.getDisplayName() }, !forMeeting /* show offline */
        )
        binding.list.onItemClickListener = this
        val titleResId =
            if (forMeeting) R.string.meeting_offline_contacts_dialog_title else R.string.im_cannot_add_offline_contact_dialog_title
        // Only an OK button is offered; its listener gets the code 0, this fragment and the online
        // buddies, which may be null.
        return AlertDialog.Builder(requireActivity()).setView(binding.root).setPositiveButton(
            R.string.global_OK,
            ChatAddressDialogClickListener(0, this, onlineBuddies)
        ).setTitle(titleResId).create()
    }

    inner class BuddyNameAdapter(
        val activity: FragmentActivity,
        val buddies: ArrayList<String?>,
        val showOffline: Boolean
    ) : ArrayAdapter<String?>(
        activity, R.layout.im_cannot_add_contacts_dialog_list_item, buddies
    ) {
        /**
         * A fresh row is inflated for each position and convertView is ignored. For example, buddy
         * A reads as "A (offline label)" when showOffline is true and as plain "A" otherwise.
         */
        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = activity.layoutInflater
            val inflatedView =
                inflater.inflate(R.layout.im_cannot_add_contacts_dialog_list_item, parent, false)
            val binding =
                ImCannotAddContactsDialogListItemBinding.bind(inflatedView)
            binding.txt.text = buddies[position] + if (!showOffline) "" else " ("+getString(R.string.im_presence_offline)+")"
            return inflatedView
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The passed tag is ignored: the dialog is always added under a fixed tag, and nothing
        // happens if a fragment with that tag already exists, so repeated calls do not stack
        // dialogs.
        if (manager.findFragmentByTag("attachment_type_chooser") == null) {
            super.show(
                manager,
                "attachment_type_chooser"
            )
        }
    }

    /**
     * Tapping a list entry has no effect.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {}

    companion object {
        @JvmField
        val LOG = Logger3(ImCannotAddContactsDialogFragment::class.java)
    }
}
