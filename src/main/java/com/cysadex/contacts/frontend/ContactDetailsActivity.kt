/*
 * Shows one contact's details screen. onCreate reads the intent extras (contact id, remote jid,
 * flags, call mode), puts the profile binding at the top of the list as its header, and starts
 * observing the contact by id on the lifecycle scope. The options menu is inflated only when the
 * screen is not read-only, and updateMenuItems sets which items are visible from contactTypes,
 * both at creation and before each display. A menu selection opens the delete dialog (dialog id 1,
 * built in onCreateDialog), the edit screen, the native viewer or the favourite toggle. In
 * call-transfer mode a CallStatusMonitor sends AccountCallsInfo to propertyChange, which closes
 * the screen once calls change after one has connected, and onDestroy releases that monitor.
 */
package com.cysadex.contacts.frontend

import android.app.ActivityManager
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView

import androidx.lifecycle.lifecycleScope

import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.ImFrontend

import io.sentry.android.replay.capture.b0
import io.sentry.util.o

import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

import kotlinx.coroutines.launch

import max.AccountCallsInfo
import max.Analytics
import max.ActivityCallMode
import max.AppScope
import max.CallOrTransferHelper
import max.CallRecordLookup
import max.CallStatusMonitor
import max.ChatLauncher
import max.CommonUtils
import max.ContactDetailsAdapter
import max.SyncSession
import max.ContactInfoMapper
import max.ContactSettingsSection
import max.ContactType
import max.ContactsHelper
import max.ContactsRepository
import max.CosManager
import max.DisplayableContact
import max.EncryptionHelper
import max.EngineBaseActivity
import max.ImAddressHelper
import max.ImageLoaderUtils
import max.ImProvider
import max.ListScreenViews
import max.Logger3
import max.LogRedactor
import max.MeetingHelper
import max.NameLookupRepo
import max.PleaseWaitDialogFragment
import max.PresenceRepository
import max.ProfileBinding
import max.ScreenName
import max.SmsLauncher
import max.TeamsCallHandler
import max.TeamsServiceManager
import max.ViewUtils
import max.observeContact
import max.FavouriteToggler

import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/** The engine of the signed-in mailbox, as EngineBaseActivity holds it. */
private val EngineBaseActivity.engine get() = getEngine()

/** Stops the monitor's reports to this screen: its listeners are dropped and its receiver unregistered. */
private fun CallStatusMonitor.release() {
    // Every listener the monitor holds is removed, not only this activity, so no later event
    // reaches any of them.
    for (listener in propertyChangeSupport.propertyChangeListeners) {
        propertyChangeSupport.removePropertyChangeListener(listener)
    }
    receiver.unregister()
}

/**
 * Implements PropertyChangeListener so it can register itself with a CallStatusMonitor when opened
 * in transfer mode.
 */
class ContactDetailsActivity :
    EngineBaseActivity(),
    PropertyChangeListener {
    /**
     * Set only when no remote jid was passed, from the engine's "number" value; the delete dialog
     * gets it for CP contacts.
     */
    private var mailboxNumber: String? = null
    @JvmField var jid: String? = null
    var startTime: Long? = null
    @JvmField var endTime: Long? = null
    /**
     * Chooses the favourite icon and whether the log says Add or Remove; starts false.
     */
    var isFavourite = false
    private var favouriteMenuItem: MenuItem? = null
    private lateinit var callOrTransferHelper: CallOrTransferHelper
    lateinit var smsHelper: SmsLauncher
    /**
     * The handler is built on first access only.
     */
    @JvmField val teamsCallHandlerLazy: Lazy<TeamsCallHandler> = lazy { TeamsCallHandler() }

    @JvmField var dialogFragment: PleaseWaitDialogFragment? = null
    /**
     * Non-null only when the screen was opened in CALL_TRANSFER_MODE.
     */
    private var transferDialog: CallStatusMonitor? = null
    /**
     * Latches to true on the first report with a nonzero connected-call count and never resets.
     */
    private var hasHadCall = false
    var pictureHelper: ContactDetailsAdapter? = null
    /**
     * Kept so that onResume can re-enable the view that disableClickedDetailToCall turned off.
     */
    var clickedDetailView: View? = null
    lateinit var displayContactId: String
    /**
     * onOptionsItemSelected ignores every selection until this is initialized.
     */
    lateinit var displayableContact: DisplayableContact
    var remoteJid: String? = null
    @JvmField var preventChat = false
    var readOnly = false
    var inhibitClickHandler = false

    /**
     * NONE mode adds no locking, so these bindings must be used from the main thread only; each
     * one is inflated on first access.
     */
    private val detailsBinding: ProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileBinding.inflate(layoutInflater)
    }
    private val mainBinding: ListScreenViews by lazy(LazyThreadSafetyMode.NONE) {
        ListScreenViews.inflate(layoutInflater)
    }

    val imAddressHelper: ImAddressHelper by inject()
    private val contactInfoMapper: ContactInfoMapper by inject()
    private val callRecordLookup: CallRecordLookup by inject()
    private val imFrontend: ImFrontend by inject()
    private val contactsRepository: ContactsRepository by inject()
    private val contactActionsHelper: ContactsHelper by inject()
    val nameLookupRepo: NameLookupRepo by inject()
    private val appScope: AppScope by inject()
    private val contactFrontendService: SyncSession by inject()
    val chatLauncher: ChatLauncher by inject()
    private val teamsServiceManager: TeamsServiceManager by inject()
    private val presenceService: PresenceRepository by inject()
    val analytics: Analytics by inject()

    /**
     * An empty list lets the contact be edited and hides delete in updateMenuItems.
     */
    var contactTypes: List<ContactType> = emptyList()
    /**
     * Replaced by the intent's "ActivityCallMode" extra when it is present and of this type.
     */
    private var activityCallMode: ActivityCallMode = ActivityCallMode.REGULAR_MODE

    @JvmField val contactPresenter = MeetingHelper(this, engine, get<ImProvider>())

    @JvmField var contactResult: Any = emptyList<Any>()
    var contactExtra: Any = emptyList<Any>()

    /**
     * Read once, when the activity is constructed.
     */
    private val hasFeature = get<CosManager>().isImAllowed()

    @JvmField val fromPage: ScreenName = ScreenName.CONTACT_VIEW_DETAILS

    val viewBinding: ProfileBinding
        get() {
            return detailsBinding
        }

    val chatHelper: AppScope
        get() {
            return appScope
        }

    val contactActions: ContactsHelper
        get() {
            return contactActionsHelper
        }

    override val screen: ScreenName get() {
        return fromPage
    }

    fun updateMenuItems(menu: Menu) {
        // A read-only screen never inflates the menu, so findItem below would find nothing.
        if (readOnly) return

        // Only these types ask the contact actions helper whether editing is allowed.
        val needsServiceCheck = contactTypes.contains(ContactType.CP) ||
            contactTypes.contains(ContactType.BG_OFFSWITCH) ||
            contactTypes.contains(ContactType.BG_ONSWITCH)
        var canEdit = false
        var canDelete: Boolean

        if (needsServiceCheck) {
            log.println(4, "Can determine menu now, since service connected")
            canEdit = contactActions.canEditContact(displayableContact)
        }

        // Check the contact types for the edit option
        if (contactTypes.isEmpty() ||
            contactTypes.contains(ContactType.IM) ||
            contactTypes.contains(ContactType.NATIVE)
        ) {
            canEdit = true
        }

        // Check the contact types for the delete option
        if (!(
                contactTypes.isEmpty() || contactTypes.contains(ContactType.BG_OFFSWITCH) ||
                    contactTypes.contains(ContactType.BG_ONSWITCH) ||
                    contactTypes.contains(ContactType.NATIVE)
                )
        ) {
            // Delete rule traced: [CP] asks canDelete; [IM] gives true; [NATIVE], any BG type or
            // an empty list gives false. Edit: [CP] takes canEditContact; an empty list, IM or
            // NATIVE forces true.
            if (contactTypes.contains(ContactType.CP)) {
                canDelete = contactActions.canDelete(displayableContact)
            } else {
                canDelete = true
            }
        } else {
            canDelete = false
        }

        val isShared: Boolean = get<ContactSettingsSection>().isShareContactsWithAndroid()
        // More details are shown only for a contact with no remote jid, and only when contacts are
        // shared with Android or the contact is native.
        val canViewMoreDetails = remoteJid == null &&
            (isShared || contactTypes.contains(ContactType.NATIVE))

        menu.findItem(R.id.contact_details_edit_contact).isVisible = canEdit
        menu.findItem(R.id.contact_details_view_more_details).isVisible = canViewMoreDetails
        menu.findItem(R.id.contact_details_delete_contact).isVisible = canDelete
    }

    fun currentJid(): String? {
        o.j(LogRedactor.INSTANCE, jid, log)
        return jid
    }

    /**
     * The menu item is null before the menu is created and on read-only screens, so both updates
     * below are skipped then.
     */
    fun setFavouriteIcon(isFavourite: Boolean) {
        val iconResource = if (isFavourite) {
            R.drawable.fave_on
        } else {
            R.drawable.fave_off
        }

        val stageIcon: Drawable = resources.getDrawable(iconResource, null)
        stageIcon.setTint(resources.getColor(R.color.BRAND_ICON_TINT_INVERT))
        favouriteMenuItem?.icon = stageIcon
        // The title uses the description of the action a tap would perform, so it reads "remove"
        // while the contact is a favourite.
        val description = if (isFavourite) {
            R.string.contacts_remove_contact_from_favourite_button_contdesc
        } else {
            R.string.contacts_add_contact_to_favourite_button_contdesc
        }
        favouriteMenuItem?.title = getString(description)
    }

    /**
     * Shows either the photo or the initials, never both; the container is always made visible.
     * Presence text and icon change only when a presence exists, so otherwise the earlier values
     * stay.
     */
    fun updateContactHeader(hasBitmap: Boolean) {
        val binding = viewBinding
        val initialDisplay = binding.initials
        val pictureContainerDisplay = binding.pictureContainer

        initialDisplay.text = if (!hasBitmap) {
            ContactInfoMapper.Initials.getInitial(displayableContact.displayContact.displayName)
        } else {
            null
        }

        binding.contactPhoto.visibility = if (hasBitmap) View.VISIBLE else View.GONE
        binding.initials.visibility = if (!hasBitmap) View.VISIBLE else View.GONE
        pictureContainerDisplay.visibility = View.VISIBLE

        ImageLoaderUtils.setCircleBackground(pictureContainerDisplay, hasBitmap)
        val presenceStatus = displayableContact.contactPresence?.createPresence()
        val presenceBinding = viewBinding
        if (presenceStatus != null) {
            log.println(
                4,
                "Presence status for " +
                    "${LogRedactor.redactValue(remoteJid)} is $presenceStatus"
            )
            presenceBinding.presence.text =
                presenceStatus.statusText
            presenceBinding.presenceIndicator.setImageResource(
                presenceStatus.iconRes
            )
        }
        binding.name.text = EncryptionHelper.collapseWhitespace(displayableContact.displayContact.displayName)
    }

    /**
     * Disabling the tapped detail blocks repeated taps until the screen resumes.
     */
    fun disableClickedDetailToCall(view: View?) {
        clickedDetailView = view
        clickedDetailView?.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mainBinding.root)
        // Both the extras bundle and "DisplayContactId" are required; if either is missing, the
        // non-null assertion throws.
        val extras = intent.extras!!
        remoteJid = extras.getString("remote jid")
        preventChat = extras.getBoolean("prevent chat")
        inhibitClickHandler = extras.getBoolean("inhibit_click_handler")
        readOnly = extras.getBoolean("read only")

        displayContactId = extras.getString("DisplayContactId")!!

        activityCallMode = extras.getSerializable("ActivityCallMode") as? ActivityCallMode
            ?: activityCallMode

        val toolbar: MaxToolbar = mainBinding.toolbar
        toolbar.setUp(
            this,
            R.string.view_contact_toolbar_title
        )
        // If this is a startup, not recreate, message
        if (savedInstanceState == null) {
            log.println(
                4,
                "Show contact details for jid: " +
                    LogRedactor.redactValue(remoteJid)
            )
            analytics.trackEvent("Contact viewed")
        }

        // Created here but not shown; onDestroy dismisses it if it is visible.
        dialogFragment = PleaseWaitDialogFragment()

        // Koin builds both helpers with this activity as their parameter.
        callOrTransferHelper = this.get(parameters = { parametersOf(this) })
        smsHelper = this.get(parameters = { parametersOf(this) })

        if (remoteJid == null) {
            val mbAlias: ContentValues? = engine.values
            mailboxNumber = mbAlias?.getAsString("number")
        }

        val listView: ListView = mainBinding.list

        listView.divider = null

        // The profile header scrolls with the list as its first row.
        listView.addHeaderView(viewBinding.root)

        val contactId = displayContactId
        // Observation runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            observeContact(contactId)
        }
        if (activityCallMode == ActivityCallMode.CALL_TRANSFER_MODE) {
            transferDialog = CallStatusMonitor().apply {
                addListener(this@ContactDetailsActivity)
            }
        }
        val buttonRow = viewBinding.buttonRow
        // Only buttons visible at creation get the button role; buttons shown later do not.
        for (idx in 0 until buttonRow.childCount) {
            val child = buttonRow.getChildAt(idx)
            if (child.visibility == View.VISIBLE) {
                ViewUtils.setRoleDescription(child, R.string.accessibility_role_button)
            }
        }
    }

    /**
     * Dialog 1 is the delete dialog that showDialog(1, args) requests. Keys left unset give null:
     * an IM-only contact sends just Jid, a CP-only contact just the id and mailbox number.
     */
    override fun onCreateDialog(id: Int, args: Bundle): Dialog? {
        val mailboxNumber = args.getString("MailboxNumber")
        val displayContactId = args.getString("DisplayContactId")
        val jid = args.getString("Jid")

        when (id) {
            1 -> {
                val deleteContactsHelper = contactFrontendService
                val appContext = applicationContext
                return DeleteContactDialogFragment.DeleteDialogBuilder.buildDeleteDialog(
                    deleteContactsHelper,
                    appContext,
                    displayContactId,
                    mailboxNumber,
                    this,
                    lifecycleScope,
                    jid
                )
            }
            else -> return super.onCreateDialog(id, args)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!readOnly) {
            // Finds the favourite item so setFavouriteIcon can update it now and after later
            // toggles.
            menuInflater.inflate(R.menu.contact_details_menu, menu)
            favouriteMenuItem = menu.findItem(R.id.contact_details_favourite)
            setFavouriteIcon(isFavourite)
        }

        updateMenuItems(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Dismissing only a visible dialog avoids acting on a dialog that was never shown.
        if (dialogFragment != null && dialogFragment!!.isVisible) {
            dialogFragment!!.dismiss()
        }
        transferDialog?.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true and consumes the tap while the contact is still loading.
        if (!::displayableContact.isInitialized) {
            return true
        }

        when (item.itemId) {
            R.id.contact_details_delete_contact -> {
                // Deletion is skipped while the UI is driven by the Android monkey test tool.
                if (!ActivityManager.isUserAMonkey()) {
                    val args = Bundle(3)
                    if (contactTypes.contains(ContactType.IM)) {
                        b0.i("Delete chat contact ", LogRedactor.redactValue(remoteJid), log)
                        args.putString("Jid", remoteJid)
                    }
                    if (contactTypes.contains(ContactType.CP)) {
                        log.userAction("Delete CommPortal contact with id $displayContactId")
                        args.putString("DisplayContactId", displayContactId)
                        args.putString("MailboxNumber", mailboxNumber)
                    }
                    // Routes to onCreateDialog with id 1.
                    showDialog(1, args)
                }
            }
            R.id.contact_details_edit_contact -> {
                log.userAction("Selected edit from menu")
                if (contactTypes.contains(ContactType.IM)) {
                    log.println(4, "Edit Chat contact: ${LogRedactor.redactValue(remoteJid)}")

                    val displayName: String? =
                        displayableContact.displayContact.displayName

                    // If displaying a chat contact, present the change contact activity
                    val managerPageIntent = Intent(this, ContactEditActivity::class.java)
                    // The edit screen gets the chat flag, jid, current name and source screen as
                    // extras.
                    managerPageIntent.putExtra("extra is chat contact", true)
                    managerPageIntent.putExtra("remote jid", remoteJid)
                    managerPageIntent.putExtra("nickname", displayName)
                    managerPageIntent.putExtra("fromPageName", fromPage)
                    startActivity(managerPageIntent)
                } else {
                    log.println(4, "Edit contact: " + displayableContact.displayContact.id)
                    contactActions.editContact(this, displayableContact, fromPage)
                }
            }
            R.id.contact_details_view_more_details -> {
                log.userAction("Selected view more details from menu")
                contactActions.openNativeContactViewer(this, displayableContact, fromPage)
            }
            R.id.contact_details_favourite -> {
                val action = if (isFavourite) "Remove" else "Add"
                log.userAction("$action ${LogRedactor.redactValue(currentJid())} as favourite contact")
                val favFragment = PleaseWaitDialogFragment()
                // The wait dialog is shown before the coroutine starts and is handed to the
                // toggler.
                favFragment.show(supportFragmentManager, "")
                // The toggle runs on the dispatcher of the app scope, not on the main thread.
                lifecycleScope.launch(chatHelper.dispatcher) {
                    toggleFavourite(favFragment)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Flips the contact's favourite state while the wait dialog shows (FavouriteToggler). */
    private suspend fun toggleFavourite(waitDialog: PleaseWaitDialogFragment) = FavouriteToggler(this, waitDialog).toggle()

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs before each display, so visibility follows changes to contactTypes after the menu
        // was created.
        updateMenuItems(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        // Re-enables the detail disabled by disableClickedDetailToCall before the user can tap
        // again.
        clickedDetailView?.isEnabled = true
        super.onResume()
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        // Null events, or values that are not AccountCallsInfo, are ignored.
        val callsInfo = event?.newValue as? AccountCallsInfo
        callsInfo?.let { info ->
            val connected = info.connectedCalls
            log.println(4, "Got new AccountCallsInfo, connected calls now: $connected")
            hasHadCall = hasHadCall || connected != 0
            // Trace: counts 0 then 1 keep the screen open; a later 0 or 2 finishes it. A first
            // report of 2 finishes it at once.
            if (hasHadCall && connected != 1) {
                log.println(4, "No longer in a single call, finish the activity")

                finish()
            }
        }
    }

    companion object {
        @JvmField
        val log: Logger3 = Logger3(ContactDetailsActivity::class.java)

        /**
         * A static entry point that calls or transfers to the address with this screen's contact
         * id and screen name; the last argument is always null.
         */
        @JvmStatic
        fun callOrTransfer(
            activity: ContactDetailsActivity,
            address: String,
            displayName: String
        ) {
            activity.callOrTransferHelper.callOrTransfer(
                address,
                displayName,
                activity.displayContactId,
                activity.fromPage,
                null
            )
        }
    }
}
