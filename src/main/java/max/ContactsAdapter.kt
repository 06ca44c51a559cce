package max

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale

/**
 * Rows of the contacts tab (the main list and the search list). With section headers, a contact
 * that starts a new initial letter (showHeader) shows that letter above its row.
 */
class ContactsAdapter(private val hasSectionHeaders: Boolean) :
    ListAdapter<DisplayableContact, ContactListViewHolder>(DIFF_CALLBACK) {

    /** Called with the row's view and contact when a row is tapped. */
    var callback: ((View, DisplayableContact) -> Unit)? = null

    public override fun getItem(position: Int): DisplayableContact = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactListViewHolder(parent, false)

    override fun onBindViewHolder(holder: ContactListViewHolder, position: Int) {
        val contact = getItem(position)
        val views = holder.binding
        // The display contact's name (DisplayableContact.displayName is the chat address).
        val name = contact.displayContact.displayName

        views.contactFirstNameInitial.visibility =
            if (hasSectionHeaders && contact.showHeader) View.VISIBLE else View.GONE
        views.contactFirstNameInitial.text = name?.firstOrNull()?.toString()?.uppercase(Locale.getDefault())
        views.contactNameText.text = name

        // The photo when there is one, else the initials in its place.
        val photo = contact.photoBytes?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        views.contactPicture.setImageBitmap(photo)
        views.contactPicture.visibility = if (photo != null) View.VISIBLE else View.GONE
        views.contactItemInitials.text = if (photo == null) ContactInfoMapper.Initials.getInitial(name) else null
        views.contactItemInitials.visibility = if (photo == null) View.VISIBLE else View.GONE

        val presence = contact.contactPresence?.createPresence()
        views.presenceIndicator.visibility = if (presence != null) View.VISIBLE else View.INVISIBLE
        views.contactPresenceText.visibility = if (presence != null) View.VISIBLE else View.GONE
        if (presence != null) {
            views.presenceIndicator.setImageLevel(presence.level)
            views.contactPresenceText.text = presence.statusText
        }

        views.bgContactMarker.visibility = if (contact.hasDefaultEntry()) View.VISIBLE else View.GONE
        views.contactMergeMarker.visibility = if (contact.displayContact.isMergedContact) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener { callback?.invoke(it, contact) }
        // Long presses open the list's context menu.
        holder.itemView.isLongClickable = true
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DisplayableContact>() {
            override fun areItemsTheSame(oldItem: DisplayableContact, newItem: DisplayableContact) =
                oldItem.displayContact.contactId == newItem.displayContact.contactId

            override fun areContentsTheSame(oldItem: DisplayableContact, newItem: DisplayableContact) =
                oldItem == newItem
        }
    }
}
