package max

import android.app.NotificationManager
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.core.context.GlobalContext

// The Teams education screen's parts: its view model, the flows its screens belong to, the
// contact lookup for an invite's header, and the layout helpers it builds its views with.

/** The screen the education activity shows and its page name for screen tracking. */
class TeamsEducationViewModel : ViewModel() {
    var screen: ScopedRule? = null
    var pageName: ScreenName = ScreenName.TEAMS_EDUCATION_FIRST_TIME_USE

    companion object {
        @JvmField
        val LOG = Logger3(TeamsEducationViewModel::class.java)
    }
}

/** The screens shown for a received meeting invite and for a contact's Teams details. */
sealed class TeamsEducationFlows(@JvmField val screens: List<ScopedRule>) {
    object InviteFlow : TeamsEducationFlows(
        listOf(
            ScopedRule.MS_TEAMS_EDUCATION_SSO_LOGIN_NOT_USED,
            ScopedRule.MS_TEAMS_EDUCATION_NO_TEAMS_LICENSE,
            ScopedRule.MIXED_RULE,
            ScopedRule.MS_TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED,
        )
    )

    object ContactFlow : TeamsEducationFlows(listOf(ScopedRule.MS_TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED))
}

/** Cancels one of the app's notifications by id. */
object NotificationCanceller {
    @JvmStatic
    fun cancel(id: Int) {
        GlobalContext.get().get<Context>().getSystemService(NotificationManager::class.java)?.cancel(id)
    }
}

/** Gets the [address] looked up and the contact [name] found for it (null when unknown). */
abstract class ContactLookupCallback {
    var address: String? = null
    var name: String? = null

    abstract fun onLookupFinished()
}

/** Looks up the contact stored for an address and reports it to the [callback]. */
class ContactLookupUseCase(private val callback: ContactLookupCallback, private val contacts: ContactsRepository) {
    suspend fun lookUp(address: String?) {
        callback.address = address
        callback.name = address?.let { contacts.getAllByPhoneNumber(it).firstOrNull()?.displayContact?.displayName }
        callback.onLookupFinished()
    }
}

/** Loads a contact's picture into a view; the result tells whether there was one. */
object ContactsLookup {
    @JvmStatic
    fun loadNullableBitmapIntoView(address: String?, view: ImageView, circle: Boolean, onLoaded: Function1<Boolean, *>) {
        if (address == null) {
            view.setImageDrawable(null)
            onLoaded(false)
            return
        }
        ImageLoaderUtils.loadImage(view, address, onLoaded, 0)
    }
}

/** With no picture, shows the placeholder's text on the circle background instead. */
class DefaultPlaceholderSetter(
    private val frame: FrameLayout,
    private val context: Context,
    private val placeholder: ScopedRule.Header.Placeholder,
) : (Boolean) -> Unit {
    override fun invoke(hasPicture: Boolean) {
        ImageLoaderUtils.setCircleBackground(frame, hasPicture)
        if (!hasPicture && placeholder.textRes != 0) {
            val text = TextView(context)
            text.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            text.gravity = Gravity.CENTER
            text.text = context.getString(placeholder.textRes).take(1)
            frame.addView(text)
        }
    }
}

/** A vertical column of the given width, centred in its frame. */
fun applyColumnLayout(layout: LinearLayout, width: Int) {
    layout.orientation = LinearLayout.VERTICAL
    layout.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_HORIZONTAL
    }
}

/** Full width, wrapped height; [gravity] when given. */
fun applyWrapContentLayout(text: TextView, gravity: Int?) {
    text.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (gravity != null) text.gravity = gravity
}

/** Top and bottom margins in dp; only for views in a LinearLayout. */
fun setVerticalMargins(text: TextView, top: Int, bottom: Int) {
    (text.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
        0, DisplayUtils.dpToPxInt(top, 1), 0, DisplayUtils.dpToPxInt(bottom, 1)
    )
    text.requestLayout()
}

/** Back runs [block] instead of the default. */
fun handleBackPressed(activity: ComponentActivity, block: () -> Unit) {
    addBackCallback(activity) { block() }
}
