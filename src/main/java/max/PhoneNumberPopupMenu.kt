package max

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * The pop-up on a tapped phone number, anchored to [anchor]. The module's factory (definition 244,
 * DependencyFactory2 kind 7) fills it from menu clickable_dn with the number.
 */
class PhoneNumberPopupMenu(context: Context, anchor: View) : PopupMenu(context, anchor) {
    companion object
}
