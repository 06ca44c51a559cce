package max

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One favourite in ContactListAdapter's grid: the photo (or the placeholder image), the contact's
 * initials when there is no photo, the name and the presence icon. [Layout] picks the row layout.
 */
class ContactViewHolder private constructor(
    root: View,
    @JvmField val photoView: ImageView,
    @JvmField val presenceIconView: ImageView,
    private val initialsView: TextView,
    private val nameView: TextView,
) : RecyclerView.ViewHolder(root), FlagListener {
    /** The row's clickable area. */
    @JvmField val container: View = root

    /** The contact shown on this row, set by the adapter before the views are filled. */
    @JvmField var contact: DisplayableContact? = null

    constructor(parent: ViewGroup, layout: Layout) : this(parent, LayoutInflater.from(parent.context), layout)

    private constructor(parent: ViewGroup, inflater: LayoutInflater, layout: Layout) : this(
        if (layout is Layout.ALTERNATE) FavouriteAvatarHolder.inflate(inflater, parent, false) else null,
        if (layout is Layout.ALTERNATE) null else FavouriteAvatarBinding.inflate(inflater, parent, false),
    )

    private constructor(alternate: FavouriteAvatarHolder?, standard: FavouriteAvatarBinding?) : this(
        alternate?.getRoot() ?: standard!!.getRoot(),
        alternate?.ivFavouriteAvatar ?: standard!!.ivFavouriteAvatar,
        alternate?.ivFavouritePresenceIndicator ?: standard!!.ivFavouritePresenceIndicator,
        alternate?.tvFavouriteInitials ?: standard!!.tvFavouriteInitials,
        alternate?.tvFavouriteName ?: standard!!.tvFavouriteName,
    )

    /**
     * Shows the name, and either the image view (a photo or the placeholder image, [imageShown])
     * or the name's initials in its place.
     */
    fun showPlaceholder(imageShown: Boolean) {
        val name = contact?.displayContact?.displayName
        nameView.text = name
        initialsView.text = ContactViewBinder.initials(name)
        photoView.visibility = if (imageShown) View.VISIBLE else View.GONE
        initialsView.visibility = if (imageShown) View.GONE else View.VISIBLE
    }

    /** The photo load's outcome: a loaded photo is shown, else the initials. */
    override fun onFlagChanged(flag: Boolean?) = showPlaceholder(flag == true)

    /** The two row layouts of the favourites grid. */
    sealed class Layout {
        object DEFAULT : Layout()

        object ALTERNATE : Layout()
    }
}
