package max

import android.graphics.BitmapFactory
import android.view.View

/** Shows a looked-up contact in a set of views: name, number, photo or else initials. */
object ContactViewBinder {
    @JvmStatic
    fun bind(views: ContactViews, info: ContactInfo?) {
        val name = info?.displayName ?: info?.number
        views.nameView?.text = name
        views.numberView?.text = info?.number
        val photo = info?.photo
        if (photo != null && views.imageView != null) {
            views.imageView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.size))
            views.imageView.visibility = View.VISIBLE
            views.initialsView?.visibility = View.GONE
        } else {
            views.imageView?.setImageDrawable(null)
            views.imageView?.visibility = View.GONE
            views.initialsView?.text = initials(name)
            views.initialsView?.visibility = View.VISIBLE
        }
    }

    /** The first letters of the first two words, for example "AB" for "Ann Bell". */
    @JvmStatic
    fun initials(name: String?): String =
        name?.split(' ')?.filter { it.isNotEmpty() && it[0].isLetter() }?.take(2)
            ?.joinToString("") { it.substring(0, 1).uppercase() } ?: ""
}
