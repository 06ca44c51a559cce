package max

import com.cysadex.im.frontend.textsender.TextSenderFragment

/**
 * Resolves recipients for a text sender screen; problems are reported through [toaster].
 * The text sender builds one per fragment and only holds it.
 */
class ContactResolver(val fragment: TextSenderFragment, val toaster: ToastDisplay)
