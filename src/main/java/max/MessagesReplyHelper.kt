/*
 * Builds the reply-via options for a message sender identified by localId. createReplyMenu looks
 * up the sender's contacts and then takes one of two routes. It either hands the reply straight to
 * the SmsLauncher, or it assembles an email intent with the contact's addresses and an SMS intent
 * with its phone numbers and shows both in one ChooserDialogBuilder. The SmsLauncher is fetched
 * from Koin on first use, with the activity as its parameter, and reused afterwards.
 * hasContactDetails answers whether the sender maps to a contact that has any details.
 */
package max

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.provider.ContactsContract
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.ImFrontend
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import kotlin.collections.HashMap
import kotlin.coroutines.EmptyCoroutineContext
import max.EmailComposer.EmailAppLookup

class MessagesReplyHelper(
    @JvmField val activity: Activity,
    private val contactDataMapper: ContactInfoMapper,
    private val contactRepository: ContactsRepository,
    private val messageRepository: ContactMatcher2,
    private val imFrontend: ImFrontend,
    private val displayNames: PhoneFormatter,
    val contactUpdates: ChatLauncher,
    private val sessionRegistry: AnalyticsHolder,
) : KoinComponent {
    /**
     * This is a synchronized lazy: the first replyHelper() call resolves the SmsLauncher, and
     * every later call gets the same instance.
     */
    private val lazyReplyHelper =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SmsLauncher> { parametersOf(activity) } }

    /** The analytics this helper was built with, under the name callers read it by. */
    val analytics: AnalyticsHolder get() = sessionRegistry

    fun createReplyMenu(
        localId: String,
        mailboxIndex: Int,
        emailAreaParams: EmailAreaParams,
        useVmForVmEmail: Boolean,
        overrideForVmEmail: Boolean,
        overrideFromPageName: ScreenName,
    ) {
        // Get a list of all the phone numbers for the contact that this
        // message reply menu is being created for.
        val contactInfo = runBlocking(EmptyCoroutineContext) { messageRepository.findContacts(localId) }
        val contactId = contactInfo.firstOrNull()?.contactId
        // When useVmForVmEmail is set and IM is ready, no chooser is built. The reply goes
        // straight to sendSms, with a null contactId if no contact matched.
        if (useVmForVmEmail && imFrontend.isImReady()) {
            replyHelper()
                .sendSms(
                    contactId,
                    localId,
                    overrideFromPageName,
                )
            return
        }

        // Prepare dialog title
        val chooserDialogTitle = activity.getString(R.string.details_popup_menu_reply_via)

        // Prepare email app options
        val intent = Intent(Intent.ACTION_SEND)
        // Both maps stay empty unless a contact entry is found. An unknown sender gets just its
        // own number below.
        var phoneMap: HashMap<String, String> = HashMap()
        var emailMap: HashMap<String, String> = HashMap()

        if (contactInfo.isNotEmpty()) {
            val contactEntry =
                contactId?.let { runBlocking(EmptyCoroutineContext) { contactRepository.getContactById(it) } }
            if (contactEntry != null) {
                emailMap =
                    contactDataMapper.getLabelMap(
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                        contactEntry,
                        false,
                    )
                phoneMap =
                    contactDataMapper.getLabelMap(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        contactEntry,
                        false,
                    )
            }
        } else {
            // For an unknown sender, the formatted number is the key and the raw localId the
            // value, so the chooser can still offer SMS to it. A null from formatNumber throws
            // here.
            phoneMap[displayNames.formatNumber(localId)!!] = localId
        }
        // Email apps are listed only when the contact has email addresses and overrideForVmEmail
        // is set. Otherwise the email section is empty and the intent carries no recipients.
        val resolverResults =
            if (emailMap.isNotEmpty() && overrideForVmEmail) {
                intent.putExtra(Intent.EXTRA_EMAIL, emailMap.values.toTypedArray())
                val emailSubject =
                    when (mailboxIndex) {
                        0 -> {
                            activity.getString(R.string.voicemail_reply_email_subject)
                        }

                        4 -> {
                            activity.getString(R.string.videomail_reply_email_subject)
                        }

                        2 -> {
                            activity.getString(R.string.fax_reply_email_subject)
                        }

                        else -> {
                            null
                        }
                    }
                intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                EmailAppLookup.queryEmailApps(activity.packageManager)
            } else {
                listOf()
            }
        // Prepare SMS app options
        val smsIntent = replyHelper().buildSmsIntent(localId)
        var resolverResults2: List<ResolveInfo> = emptyList()
        // SMS apps are queried only when useVmForVmEmail is set, which at this point means IM was
        // not ready. Otherwise the SMS section has no apps.
        if (useVmForVmEmail) {
            resolverResults2 = replyHelper().findSmsApps(smsIntent)
        }

        // Build the dialog
        val emailPackageAndLabel = ArrayList(emailMap.values)
        val chooserDialog =
            ChooserDialogBuilder(
                activity,
                chooserDialogTitle,
                ResolveResult.ResolveResultWithNames(intent, resolverResults, emailPackageAndLabel),
                smsIntent?.let { ResolveResult.ResolveResultWithMap(it, resolverResults2, phoneMap) },
                "VM replied",
                emailAreaParams,
            )
        chooserDialog.buildDialog()?.show()
    }

    private fun replyHelper(): SmsLauncher {
        return lazyReplyHelper.value
    }

    /**
     * Returns false for a null localId, for a localId with no mapped contact id, and for a null or
     * empty details map.
     */
    suspend fun hasContactDetails(localId: String?): Boolean {
        if (localId == null) return false
        val contactId = messageRepository.getPhoneMap(localId) ?: return false
        val phoneMap = contactDataMapper.getContactDetailsMap(contactId)
        return phoneMap?.isNotEmpty() ?: false
    }

    companion object {
        @JvmField
        val LOG = Logger3(MessagesReplyHelper::class.java)
    }
}
