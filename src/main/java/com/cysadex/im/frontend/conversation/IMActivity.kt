/*
 * Shows one chat conversation. In a coroutine it reads the intent's conversation type and fills
 * conversationIds, recipients and selectedRecipient from it, or finishes the activity. If the
 * activity is still running, it then hands that data to the history and composer fragments in the
 * layout. The on-screen conversation IDs are sent to AppService after setup and again in each
 * onStart, and an empty set is sent in onStop. Group chats also register a content observer on the
 * conversation URI, which onDestroy unregisters.
 */
package com.cysadex.im.frontend.conversation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.cysadex.engine.AppService
import com.cysadex.im.IMProvider
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.textsender.TextSenderFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.Analytics
import max.AppScope
import max.BackPressKt
import max.BaseInjectActivity
import max.NameLookupRepo
import max.ContactInfoMapper
import max.ContactsRepository
import max.ConversationType
import max.DisplayableContact
import max.GroupConversationObserver
import max.ImActivityBinding
import max.LogRedactor
import max.Logger
import max.ContactAddressUtils as PhoneNumbers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class IMActivity : BaseInjectActivity() {
    /**
     * Recipient the composer's picker starts on; setUpOneToOneConversation leaves it null when it
     * finds no address at all.
     */
    var selectedRecipient: IMRecipient? = null
    /**
     * Set to true only when the intent names an SMS number for the picker; passed on to
     * setupConversation.
     */
    var forceSmsPicker = false
    /**
     * Label map built from the contact's phone entries; its values become conversation IDs. Null
     * when no contact is found, and for every type other than one-to-one with a contact.
     */
    var smsNumbers: HashMap<String, String>? = null
    /**
     * Assigned only by setUpGroupConversation; onDestroy unregisters it when it is non-null.
     */
    var conversationObserver: GroupConversationObserver? = null
    /**
     * Must be assigned by a setup branch before bindConversationFragments or onStart reads it.
     * Branches that finish early may leave it unassigned, which is why chatReported guards
     * onStart.
     */
    lateinit var conversationIds: Array<String?>
    /**
     * Chat address. It starts from the "edited jid" extra, then may be filled from the contact's
     * chat addresses or from a non-contact conversation ID.
     */
    var editedJid: String? = null
    lateinit var recipients: Array<IMRecipient>
    /**
     * Becomes true only after setup has finished and made its first report. Setup runs in a
     * coroutine that can still be pending when onStart first runs.
     */
    private var chatReported = false

    /**
     * Inflates the layout and checks both required views in order. missingId always holds the ID
     * being checked, so the exception names the view that was absent. The textChat container is
     * only checked, not kept in the binding.
     */
    val binding: ImActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(com.cysadex.cp.DTAC_16383.R.layout.im_activity, null, false)
        val root = view as RelativeLayout
        var missingId = com.cysadex.cp.DTAC_16383.R.id.leftConversationText
        val leftConversationText = ViewBindings.findChildViewById<TextView>(view, com.cysadex.cp.DTAC_16383.R.id.leftConversationText)
        if (leftConversationText != null) {
            missingId = com.cysadex.cp.DTAC_16383.R.id.textChat
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, com.cysadex.cp.DTAC_16383.R.id.textChat) != null) {
                return@lazy ImActivityBinding(root, leftConversationText)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The injected dependencies below are resolved from Koin on first access.
     */
    private val contactRepository: ContactInfoMapper by inject()

    private val addressResolver: NameLookupRepo by inject()

    internal val preferences: ContactsRepository by inject()

    private val conversationRepository: AppScope by inject()

    private val imFrontend: ImFrontend by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        get<Analytics>().logEvent("IM view conversation")
        val serializableExtra = intent.getSerializableExtra("conversation_summary_type")
        // Null when the extra is missing or of another type, which falls to the else branch and
        // finishes the activity.
        val conversationSummaryType = serializableExtra as? ConversationType
        editedJid = intent.getStringExtra("edited jid")
        val stringExtra = intent.getStringExtra("android.intent.extra.TEXT")
        LOG.log(4, "Show conversation of type $conversationSummaryType")
        // Runs on lifecycleScope, so it is cancelled with the activity and may complete after
        // onCreate has returned.
        lifecycleScope.launch {
            val activity = this@IMActivity
            when (conversationSummaryType) {
                ConversationType.ONE_TO_ONE_WITH_CONTACT -> activity.setUpOneToOneConversation()
                ConversationType.ONE_TO_ONE_NO_CONTACT -> {
                    val conversationId = activity.intent.getStringExtra("conversation id")
                    LOG.log(4, "Show conversation with a non-contact, conversation ID: " + LogRedactor.redactValue(conversationId))
                    if (conversationId == null) {
                        LOG.error("Could not set up conversation so finish IMActivity")
                        activity.finish()
                    } else {
                        activity.conversationIds = arrayOf<String?>(conversationId)
                        val resolved: Array<IMRecipient>
                        // A phone-number ID becomes an SMS recipient only when integrated SMS is
                        // enabled. Otherwise it is resolved to IM addresses.
                        if (activity.imFrontend.isIntegratedSmsEnabled && PhoneNumbers.isPhoneNumber(conversationId)) {
                            LOG.log(4, "Set picker to SMS number: " + LogRedactor.redactValue(conversationId))
                            resolved = arrayOf(IMRecipient.createSms(null, conversationId))
                        } else {
                            LOG.log(4, "Set picker to JID: " + LogRedactor.redactValue(conversationId))
                            resolved = activity.imFrontend.toImAddresses(conversationId)
                        }
                        activity.recipients = resolved
                        // The first resolved address becomes the selected one.
                        activity.selectedRecipient = activity.recipients[0]
                        // Its chat address (an IM one) is the recipient's: the composer's file share and presence.
                        activity.editedJid = activity.selectedRecipient!!.takeUnless { it.isSms }?.number
                    }
                }
                ConversationType.GROUP_CHAT -> activity.setUpGroupConversation(bundle != null)
                ConversationType.ONE_TO_ONE_WITH_MULTIPLE_CONTACTS -> {
                    val conversationId = activity.intent.getStringExtra("conversation id")
                    LOG.log(4, "Show conversation with an SMS number shared by multiple contacts, conversation ID: " + LogRedactor.redactValue(conversationId))
                    // All three conditions must hold. A null, non-phone or SMS-disabled ID ends
                    // the activity.
                    if (conversationId != null && activity.imFrontend.isIntegratedSmsEnabled && PhoneNumbers.isPhoneNumber(conversationId)) {
                        activity.conversationIds = arrayOf<String?>(conversationId)
                        val smsRecipient = IMRecipient.createSms(null, conversationId)
                        activity.selectedRecipient = smsRecipient
                        activity.recipients = arrayOf(smsRecipient)
                    } else {
                        LOG.error("Could not set up conversation so finish IMActivity")
                        activity.finish()
                    }
                }
                else -> {
                    LOG.error("Could not set up conversation so finish IMActivity")
                    activity.finish()
                }
            }
            // Stops branches that called finish() from binding fragments or reporting. Some of
            // those branches never assigned the lateinit conversationIds.
            if (activity.isFinishing) {
                return@launch
            }
            activity.bindConversationFragments(conversationSummaryType, stringExtra)
            activity.informCurrentChat(activity.conversationIds)
            activity.chatReported = true
        }
        // Back always finishes the activity. The notification case below only starts the main UI
        // first.
        BackPressKt.addBackCallback(this, max.Producer<Unit> {
            LOG.logUserAction("Clicked 'Back'")
            // Opened from the chat notification: the main UI opens on the chat tab before this activity closes.
            if ("com.cysadex.cp.DTAC_16383.im.IM_NOTIF" == intent.action) {
                LOG.log(4, "Open IM list because we opened this activity from a notification")
                startActivity(Intent(this, max.MainUiLauncher.getMainUiClass()).putExtra("TabId", max.FeatureFlag2.CHAT).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            }
            finish()
        })
    }

    override fun onStart() {
        super.onStart()
        // Once setup has reported the on-screen conversations, they are reported again each time
        // the activity returns to the foreground.
        if (chatReported) {
            informCurrentChat(conversationIds)
        }
    }

    override fun onResume() {
        super.onResume()
        LOG.logIntent(intent)
    }

    /**
     * An empty array tells AppService that no conversation is on screen while the activity is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        informCurrentChat(arrayOf<String>())
    }

    /** Tells AppService which conversations are on screen (none, once the activity stops). */
    private fun informCurrentChat(conversationIds: Array<out String?>) {
        // The action and the "conversation ids" extra are what AppService receives. The array may
        // contain null, for example a group chat whose intent lacks "conversation id".
        val intent = Intent(this, AppService::class.java)
        intent.setAction("com.cysadex.cp.DTAC_16383.im.INFORM_CURRENT_CHAT")
        intent.putExtra("conversation ids", conversationIds)
        startService(intent)
    }

    override fun onDestroy() {
        // Copied to a local so the null check covers the unregister call.
        val observer = conversationObserver
        if (observer != null) {
            contentResolver.unregisterContentObserver(observer)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            LOG.logUserAction("Home selected")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The picker choice goes in this order: an SMS number forced by the intent, then the chat
     * address, then the first SMS number. With none of these, the stored conversation is deleted
     * and the activity finishes. Example: a contact with numbers A and B and chat address j gives
     * conversationIds [A, B, j] (SMS numbers in the map's iteration order) and a non-SMS
     * selectedRecipient j.
     */
    suspend fun setUpOneToOneConversation() {
        val stringExtra = intent.getStringExtra("display_contact_id")
        val stringExtra2 = intent.getStringExtra("sms_number_for_picker")
        LOG.log(4, "Show one-to-one conversation with contactId: $stringExtra")
        // The contact lookup runs on conversationRepository's io context. Execution then resumes
        // on the activity's coroutine context.
        val vu: DisplayableContact? = withContext(conversationRepository.io) {
            imFrontend.findContact(stringExtra)
        }
        smsNumbers = if (vu != null) contactRepository.getLabelMap("vnd.android.cursor.item/phone_v2", vu, true) else null
        // A chat address passed in the intent wins; the contact's first chat address is used only
        // when none was passed.
        if (editedJid == null) {
            val chatAddresses: List<String> = if (vu != null) addressResolver.getChatAddresses(vu.displayContact.contactId) else emptyList()
            editedJid = chatAddresses.firstOrNull()
        }
        val numbers = smsNumbers?.values
        val arrayList = if (numbers != null) ArrayList<String?>(numbers) else ArrayList<String?>()
        // Taken before the chat address is appended, so it is the first SMS number or null, never
        // the chat address.
        val stringExtra3 = arrayList.firstOrNull()
        val stringExtra4 = editedJid
        if (stringExtra4 != null) {
            arrayList.add(stringExtra4)
        }
        // The SMS numbers, followed by the chat address if there is one
        conversationIds = arrayList.toTypedArray()
        val redactValue = LogRedactor.redactValue(editedJid)
        LOG.log(4, "Chat address: $redactValue and SMS numbers: " + LogRedactor.toLimitedString(smsNumbers?.values ?: emptyList<String>()))
        if (stringExtra2 != null) {
            LOG.log(4, "Force the picker to SMS number " + LogRedactor.redactValue(stringExtra2))
            selectedRecipient = IMRecipient.createSms(null, stringExtra2)
            forceSmsPicker = true
        } else {
            val jid = editedJid
            if (jid != null) {
                selectedRecipient = IMRecipient.createNonSms(null, jid)
            } else if (stringExtra3 == null) {
                LOG.log(5, "No chat addresses: " + LogRedactor.redactValue(jid) + " or SMS addresses: " + LogRedactor.toLimitedString(smsNumbers?.values ?: emptyList<String>()))
                val conversationId = intent.getStringExtra("conversation id")
                // Deletes the conversation row under conversationUri, keyed by the intent's
                // "conversation id", off the main thread.
                withContext(conversationRepository.io) {
                    contentResolver.delete(Uri.withAppendedPath(IMProvider.conversationUri, conversationId), null, null)
                }
                LOG.error("Could not set up conversation so finish IMActivity")
                finish()
                // Leaves recipients empty below. onCreate then returns before binding because the
                // activity is finishing.
                selectedRecipient = null
            } else {
                selectedRecipient = IMRecipient.createSms(null, stringExtra3)
            }
        }
        val recipient = selectedRecipient
        recipients = if (recipient != null) arrayOf(recipient) else emptyArray()
    }

    /**
     * isRecreated is true when onCreate received a saved state bundle; it is passed on to
     * getGroupRecipients.
     */
    private suspend fun setUpGroupConversation(isRecreated: Boolean) {
        val parcelableArrayListExtra = intent.getParcelableArrayListExtra<Parcelable>("recipients")
        // Always exactly one entry, which is null if the intent has no "conversation id".
        conversationIds = arrayOf(intent.getStringExtra("conversation id"))
        val redactValue = LogRedactor.redactValue(conversationIds[0])
        LOG.log(4, "Show group chat, conversation ID: " + redactValue + " recipients: " + parcelableArrayListExtra)
        recipients = withContext(conversationRepository.io) {
            imFrontend.getGroupRecipients(parcelableArrayListExtra, isRecreated)
        }
        LOG.log(4, "Register group conversation change listener for ${LogRedactor.redactValue(conversationIds[0])}")
        val withAppendedPath = Uri.withAppendedPath(IMProvider.conversationUri, conversationIds[0])
        // Created after withContext has returned to the activity's coroutine context. The second
        // argument of registerContentObserver also delivers changes to URIs below the conversation
        // URI.
        val observer = GroupConversationObserver(this, Handler())
        conversationObserver = observer
        contentResolver.registerContentObserver(withAppendedPath, true, observer)
    }

    /**
     * setContentView here first triggers the lazy binding. The fragments found by ID come from
     * that layout, and each cast throws if its fragment is absent.
     */
    private suspend fun bindConversationFragments(conversationSummaryType: ConversationType?, str: String?) {
        val isKnownContact: Boolean
        setContentView(binding.root)
        // Opened by a chat address alone, the contact is the one that address finds (as ChatAddressCallback looks it up).
        val stringExtra = intent.getStringExtra("display_contact_id") ?: editedJid?.let { IMRecipient.createNonSms(null, it).lookupContactName() }
        // Without a contact ID, or when the chat-address lookup finds no name, the conversation
        // counts as not with a known contact.
        if (stringExtra == null) {
            isKnownContact = false
        } else {
            isKnownContact = imFrontend.isKnownContact(stringExtra)
        }
        // The history fragment is set up first because the composer's setupConversation takes it
        // and its list view.
        val iMFragment = supportFragmentManager.findFragmentById(com.cysadex.cp.DTAC_16383.R.id.history) as IMFragment
        iMFragment.setRecipients(conversationSummaryType, conversationIds, editedJid, isKnownContact, recipients)
        val textSenderFragment = supportFragmentManager.findFragmentById(com.cysadex.cp.DTAC_16383.R.id.textChat) as TextSenderFragment
        // conversationIds[0] is the first SMS number when the contact has any, otherwise the chat
        // address. For the other types it is the single conversation ID.
        textSenderFragment.applyRecipients(recipients, conversationIds[0])
        textSenderFragment.setupConversation(conversationSummaryType, smsNumbers, editedJid, selectedRecipient, forceSmsPicker, iMFragment, iMFragment.listView)
        // Text shared into the activity (EXTRA_TEXT) pre-fills the composer.
        if (str != null) {
            LOG.log(4, "Set text body to: $str")
            textSenderFragment.binding.editText.setText(str)
        }
    }

    companion object {
        /**
         * One logger shared by every instance of this activity.
         */
        val LOG = Logger(IMActivity::class.java)
    }
}
