package max

import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AccessibilityUtils : KoinComponent {
    /** The system accessibility service, as bound in the Koin module. */
    val accessibilityManager: AccessibilityManager
        get() = get()

    /** Makes accessibility services announce the view as the given role (for example "button"). */
    @JvmStatic
    fun setRoleDescription(view: View, @StringRes roleRes: Int) {
        val role = view.context.getString(roleRes)
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = role
            }
        })
    }
}
