package max

import android.content.Context

/** [ChatLauncher.openContactEdit] for Kotlin callers that hold the launcher from Koin. */
fun ChatLauncher.openContactEdit(context: Context, displayContactId: String?, editedJid: String?) =
    ChatLauncher.startEditedChat(context, displayContactId, editedJid)
