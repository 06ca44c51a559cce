/*
 * Starts a new IM, taking the recipient and draft text either from the intent's URI or from a
 * "recipients" extra, and opens contact details when a participant is chosen. onCreate sets up the
 * layout, toolbar and logout receiver. On a fresh start with no URI, it calls populateFromIntent.
 * With a URI, it splits off any body text and hands the recipient and draft to an
 * InitActivityCoroutine launched in lifecycleScope. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.cysadex.im.frontend

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.textsender.TextSenderFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.ActivityBoundException
import max.BaseInjectActivity
import max.ChatLauncher
import max.ContactSource2 as ContactSource
import max.Analytics
import max.ContactsHelper
import max.AppScope
import max.ContactsTelemetry
import max.IMNewBinding
import max.ImLogoutReceiver
import max.InitActivityCoroutine
import max.Logger
import max.MeetingParticipantListener
import max.MutableRef
import max.ScreenName
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Activity for starting a new IM, optionally from a URI naming the recipient.
 */
class IMNewActivity : BaseInjectActivity(), MeetingParticipantListener {

    /**
     * NONE skips locking, so the first access must happen on one thread; here that is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        IMNewBinding.inflate(layoutInflater)
    }

    lateinit var imLogoutReceiver: ImLogoutReceiver

    /**
     * Both fragments must already be in the layout, because the non-null casts below fail on a
     * missing fragment.
     */
    fun populateFromIntent() {
        val fragment = supportFragmentManager
            .findFragmentById(R.id.textChat) as TextSenderFragment
        fragment.binding.headerLayout.visibility = View.GONE
        val selectContactsFragment = supportFragmentManager
            .findFragmentById(R.id.im_new_msg) as NewImSelectContactsBarFragment

        val intentData = intent.data
        var draftText: String? = intent.getStringExtra(Intent.EXTRA_TEXT)

        if (intentData != null) {
            // Example: "sms:123?body=hi" gives the scheme-specific part "123?body=hi". The split
            // yields ["123", "hi"], so the recipient is "123" and the draft is "hi". Without a
            // body there is one token, and the draft stays EXTRA_TEXT.
            var toString = intentData.schemeSpecificPart
            val tokens = toString.split(Regex("[?;]body=")).toTypedArray()

            if (tokens.size > 1) {
                toString = tokens[0]
                draftText = tokens[1]
            }

            // Clearing first makes the URI's recipient replace any current recipients instead of
            // adding to them.
            selectContactsFragment.recipients.clear()
            selectContactsFragment.addRecipientStrings(listOf(toString))
            fragment.binding.editText.requestFocus()
            fragment.updateInputHeight()
        } else {
            val recipients = intent.getParcelableArrayListExtra<IMRecipient>("recipients")

            if (recipients != null) {
                selectContactsFragment.setRecipients(recipients)

                // clear_draft is honoured only when a recipients extra is present.
                if (intent.getBooleanExtra("clear_draft", false)) {
                    fragment.setDraftText(null)
                }
            }
        }

        // This runs after the clear above, so a draft from the URI body or EXTRA_TEXT still ends
        // up in the editor.
        if (draftText != null) {
            fragment.setDraftText(draftText)
        }
    }

    override fun onParticipantSelected(participant: IMRecipient) {
        LOG.info("Clicked 'View Contact': $participant")
        val conversationId = ScreenName.CHAT_CONVERSATION

        // The lookups run on dispatchers.default off the main thread. The launch is bound to the
        // activity's lifecycle. An ActivityBoundException from any step is only logged.
        lifecycleScope.launch {
            try {
                when (participant.isSms) {
                    true -> {
                        // The details screen takes the contact's id, which the lookup gives for the number.
                        val phone = withContext(dispatchers.default) { participant.lookupContactName() } ?: participant.number
                        chatNavigator.handleViewContactPressed(this@IMNewActivity, phone, conversationId)
                    }
                    false -> {
                        val normalizedNumber: String? =
                            withContext(dispatchers.default) {
                                participant.lookupContactName()
                            }
                        val mainComponent = get<Analytics>()
                        // When the lookup gives null or an empty string, a non-SMS participant
                        // opens nothing and no telemetry is sent.
                        if (!normalizedNumber.isNullOrEmpty()) {
                            ContactsTelemetry.reportContactView(
                                mainComponent.tracker,
                                ContactSource.MAX,
                                conversationId
                            )

                            val i = Intent(this@IMNewActivity, ContactDetailsActivity::class.java)
                            i.putExtra("prevent chat", true)
                            i.putExtra("inhibit_click_handler", false)
                            i.putExtra("read only", false)
                            i.putExtra("DisplayContactId", normalizedNumber)
                            // CLEAR_TOP closes any activities above an existing
                            // ContactDetailsActivity in the task instead of stacking a second one.
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(i)
                        }
                    }
                }
            } catch (e: ActivityBoundException) {
                LOG.log(4, "Account error")
            }
        }
    }

    /**
     * Koin's inject resolves lazily, so each of these is fetched on first use, not at
     * construction.
     */
    private val chatNavigator: ContactsHelper by inject()

    val contactsRepository: ImFrontend by inject()

    val dispatchers: AppScope by inject()

    internal val contactDetailsLauncher: ChatLauncher by inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The navigation icon finishes the activity, just as the home menu item does in
        // onOptionsItemSelected.
        val supportActionBar = binding.toolbar
        supportActionBar.showNavigationIcon()
        supportActionBar.setNavigationOnClickListener {
            LOG.info("Clicked 'Home'")
            finish()
        }
        imLogoutReceiver = ImLogoutReceiver(this)
        imLogoutReceiver.register()

        // Skipped on recreation, so the intent is applied only once.
        if (savedInstanceState == null) {
            val data = intent.data
            // The ref lets a body split out of the URI below reach the coroutine, overriding
            // EXTRA_TEXT.
            val draftText = MutableRef<String>() // Pull draft text (if any) out of data if possible.
            draftText.value = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (data == null) {
                populateFromIntent()
            } else {
                var uri = data.schemeSpecificPart
                val tokens = uri.split(Regex("[?;]body=")).toTypedArray()
                if (tokens.size > 1) {
                    uri = tokens[0]
                    draftText.value = tokens[1]
                }
                // Multiple recipients are only logged; the whole string is still passed on
                // unchanged.
                if (uri.contains(";", false) || uri.contains(",", false)) {
                    LOG.log(5, "URI contains multiple recipients - only one currently supported")
                }
                lifecycleScope.launch(block = InitActivityCoroutine(
                    this,
                    uri,
                    draftText
                ))
            }
        }
    }

    public override fun onDestroy() {
        imLogoutReceiver.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            LOG.info("Clicked 'Home'")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmField
        val LOG = Logger(IMNewActivity::class.java)
    }

    /**
     * Passes the message string to createContact, with the same chat-conversation screen name used
     * for participant clicks.
     */
    override fun onMessage(m: String) {
        get<ContactsHelper>().createContact(this, m, -1, null, ScreenName.CHAT_CONVERSATION)
    }
}
