package max

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The app's toast display, for code without a Koin component of its own (the uplift toasts). */
object ToastHolder : KoinComponent {
    /** Resolved on first use and reused afterwards. */
    @JvmField
    val toastLazy: Lazy<ToastDisplay> = inject()
}
