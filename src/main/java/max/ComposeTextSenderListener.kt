package max

import com.cysadex.im.frontend.BaseSelectContactsBarFragment

/**
 * The new message screen's side of a send from its text sender: once a message or a file has
 * gone to the chosen recipients, the contacts bar forgets them, so they are not stored for the
 * next new message.
 */
class ComposeTextSenderListener(private val bar: BaseSelectContactsBarFragment) {

    fun onMessageSent(remotes: Array<String>) {
        bar.setRecipients(null)
    }

    fun onConversationStarted(remoteJid: String) {
        bar.setRecipients(null)
    }

    /** The send was abandoned before it started: the recipients stay and the bar is redrawn. */
    fun onCancelled() {
        bar.update()
    }
}
