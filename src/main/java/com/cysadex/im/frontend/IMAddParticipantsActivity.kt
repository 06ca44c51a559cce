package com.cysadex.im.frontend

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.IMProvider
import com.cysadex.im.RosterRepository
import com.cysadex.im.SimpleContactEntry
import kotlinx.coroutines.launch
import max.BaseImActivity
import max.AppScope
import max.showAddParticipantsFragmentCoroutine
import org.koin.android.ext.android.inject

class IMAddParticipantsActivity : BaseImActivity() {
    private val imService: IMParticipantStore by inject()
    private val rosterRepository: RosterRepository by inject()
    internal val dispatchers: AppScope by inject()
    var addParticipantsFragment: AddParticipantsFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the fragment is shown.
        lifecycleScope.launch { showAddParticipantsFragmentCoroutine() }
    }

    companion object {
        /**
         * Load the bundle used to populate the add participants fragment.
         *
         * @param activity to use for getting passed intent data.
         * @param bundle is passed empty to contain the recipients and flags to populate the fragment with.
         * @return a bundle object which contains the recipients, conversation id and flags used to populate the
         * add participants fragment.
         */
        @JvmStatic
        suspend fun loadRecipients(activity: IMAddParticipantsActivity, bundle: Bundle): Bundle {
            // Both flags default to false when the extra is absent.
            val isMeeting = activity.intent.getBooleanExtra("is meeting", false)
            val withNumbers = activity.intent.getBooleanExtra("with numbers only", false)

            // A "recipients" extra takes precedence. The conversation id is read and stored in the
            // bundle only when that extra is missing.
            var participants: ArrayList<IMRecipient>? = activity.intent.getParcelableArrayListExtra("recipients")
            if (participants == null) {
                val conversationId = activity.intent.getStringExtra("conversation id")
                bundle.putString("conversation id", conversationId)
                // A chatroom JID loads all its participants. Any other id is treated as a single
                // person looked up in the roster.
                participants = when (IMParticipantStore.isChatroomJid(conversationId)) {
                    // Chat room:
                    true -> activity.imService.loadParticipants(conversationId!!, true)
                    // Not chat room:
                    false -> {
                        val rosterRepo = activity.rosterRepository

                        // Single-person chatroom. Load person's details from roster
                        val result = ArrayList<IMRecipient>()

                        // If the query returns no cursor, the result stays empty. use closes the
                        // cursor even if reading a row throws.
                        rosterRepo.contentResolver.query(
                            Uri.withAppendedPath(IMProvider.rosterUri, conversationId),
                            SimpleContactEntry.ContactColumns.PROJECTION,
                            null,
                            null,
                            null
                        )
                            ?.use {
                                // Only the first row is read. Column 2 is taken as the number and
                                // column 1 as the jid, following the PROJECTION order.
                                if (it.moveToFirst()) {
                                    val number = it.getString(2)
                                    val jid = it.getString(1)
                                    val contactEntry = SimpleContactEntry.fromRosterEntry(number, jid)
                                    result.add(IMRecipient.createNonSms(contactEntry.displayName, number))
                                }
                            }

                        result
                    }
                }
            }
            bundle.putParcelableArrayList("recipients", participants)
            bundle.putBoolean("is meeting", isMeeting)
            bundle.putBoolean("with numbers only", withNumbers)
            return bundle
        }
    }
}
