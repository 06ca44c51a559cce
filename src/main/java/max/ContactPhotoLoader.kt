package max

import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/** Shows a looked-up contact's photo in a container, in place of what it held. */
class ContactPhotoLoader {
    fun loadInto(info: ContactInfo?, container: FrameLayout) {
        val photo = info?.photo ?: return
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.size))
        container.removeAllViews()
        container.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
