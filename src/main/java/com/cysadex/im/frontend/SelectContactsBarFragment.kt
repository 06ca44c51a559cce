package com.cysadex.im.frontend

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import io.sentry.util.o

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMParticipantStore

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import max.ActivityClickListener
import max.AutocompleteItemClickListener
import max.AutocompletingSelectContactBarBinding
import max.BaseFragment
import max.CallDetails
import max.ChatEditorActionListener
import max.CompositeTextWatcher
import max.ContactAddressUtils
import max.ContactLookup
import max.ContactsCallback
import max.ContactsChangeReceiver
import max.ContactsEntryObserver
import max.AppScope
import max.CursorAdapterBase
import max.DatabaseOperation
import max.FocusChangeHandler
import max.IMContactLookup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import max.KeyHandler
import max.LambdaAdapter
import max.LogRedactor
import max.Logger
import max.UpdateObserver
import max.ParticipantSpan
import max.PhoneFormatter
import max.RecipientChipSpan
import android.text.method.LinkMovementMethod
import max.SelectionActionCallback
import max.ServiceLocatorSupplier
import max.SpaceTokenizer
import max.TouchListener
import max.Updatable
import max.FragmentViewBindingDelegate

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.regex.Pattern

abstract class BaseSelectContactsBarFragment : BaseFragment(), Updatable {
    inner class ContactLookupCallback(
        var recipient: IMRecipient,
        private val fragment: BaseSelectContactsBarFragment,
        private val resultFlags: BooleanArray,
        private val singleAdd: Boolean
    ) : CallDetails() {
        private val self = this
        private var promoted: Boolean = false

        override fun updateContactDetails() {
            LOG.log(Log.INFO, "Contact lookup returns $result, ${LogRedactor.maybeRedact(displayName)}, ${LogRedactor.maybeRedact(matchedName)}")
            val fragment = fragment
            // Acts only while the recipient is still pending. update() clears pendingLookups, so a
            // result arriving after a contact change is dropped.
            if (fragment.pendingLookups.remove(recipient)) {
                if (recipient.sms) {
                    val matchedName = matchedName
                    // A seven-digit number whose match agrees with the display name is swapped for
                    // its area-code form and looked up again with this same callback. The promoted
                    // flag stops that second result from promoting again.
                    if (!promoted && recipient.isSevenDigitUsNumber && matchedName != null && matchedName == displayName) {
                        val originalRecipient = recipient
                        promoted = true

                        val newRecipient = originalRecipient.withAreaCode()
                        fragment.removeRecipient(originalRecipient)
                        fragment.addRecipient(newRecipient)
                        recipient = newRecipient
                        fragment.pendingLookups.add(newRecipient)

                        val lookup = ContactLookup(self, false, fragment.ioDispatcherLazy.value)
                        fragment.lifecycleScope.launch {
                            lookup.lookup(recipient.getSmsNumber(), null)
                        }

                    } else if (recipient.isSevenDigitUsNumber) {
                        LOG.log(Log.INFO, "Promote 7 digit number to 10 digit number for sending message")
                        fragment.removeRecipient(recipient)
                        // When the seven-digit number is not promoted above, it is still switched
                        // to the area-code form. Being SMS, it is re-added below under that form.
                        recipient = recipient.withAreaCode()
                    }
                }

                if (recipient.sms || result != null) {
                    // Change the display name if we need to
                    var newName = displayName
                    val myName = recipient.name
                    // Renames only when a non-empty name was found or a name already exists, and
                    // the two differ. For example, found null with existing "Bob" resets the name
                    // to null, while found "" with existing null leaves it alone.
                    if ((!newName.isNullOrEmpty() || myName != null) && (newName == null || newName != myName)) {
                        val displayRecipient = with(recipient) {
                            IMRecipient(newName, sms, number, null)
                        }
                        recipient = displayRecipient
                    }

                    // Matching uses isSameRecipient, not equality. A new entry is removed and then
                    // re-added so the set holds the updated instance, placed last.
                    if (fragment.recipients.any { it.isSameRecipient(recipient) }) {
                        if (!fragment.recipientsDisplayed) {
                            fragment.refreshRecipientsView()
                        }
                    } else {
                        fragment.removeRecipient(recipient)
                        fragment.addRecipient(recipient)
                    }
                } else {
                    // Read back by doContactLookupAndAddRecipient only for blocking lookups.
                    resultFlags[0] = false
                    if (singleAdd) {
                        fragment.showUnknownRecipients(listOf(recipient))
                    }
                }
            }
        }

    }

    override fun update() {
        LOG.log(Log.INFO, "Handle contact change")
        // In-flight lookups are invalidated here, so their results are ignored.
        pendingLookups.clear()
        if (activity != null) requireActivity().runOnUiThread(::refreshRecipientsView)
    }

    private val contactHelperLazy = inject<ImFrontend>()
    val helper: ImFrontend by contactHelperLazy
    private val contactSourceLazy = inject<PhoneFormatter>()
    private val ioDispatcherLazy = inject<AppScope>()
    private val recipientStoreLazy = inject<RecipientParser>()

    private val contactWatcherLazy = inject<ContactsChangeReceiver> {
        parametersOf(this, 30L)
    }

    private var contactsObserver: UpdateObserver? = null

    private val parentBinding: AutocompletingSelectContactBarBinding by FragmentViewBindingDelegate(this, BindingFunction.BINDING_FACTORY)

    fun getSelectBarBinding(): AutocompletingSelectContactBarBinding = parentBinding

    private val pendingLookups = LinkedHashSet<IMRecipient>()

    /** Guess: a recipient is still being looked up, so losing focus keeps the typed text (FocusChangeHandler). */
    val selectionPending: Boolean get() = pendingLookups.isNotEmpty()

    open val hintResId = R.string.chat_new_im_recipient_hint

    /** The screen this recipient bar is on, where a subclass names it. */
    open val type: max.ScreenName? = null

    /**
     * Insertion order is the chip order. Equal recipients are stored once.
     */
    @JvmField val recipients = LinkedHashSet<IMRecipient>()
    var recipientsDisplayed: Boolean = false
    var resumed = false

    private val contactPickerLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            // The pickers hand back the whole selection under "recipients"; it replaces the bar's.
            if (result.resultCode != android.app.Activity.RESULT_OK) return@registerForActivityResult
            LOG.log(Log.INFO, "User changed IM contact choices")
            recipients.clear()
            recipients.addAll(result.data!!.getParcelableArrayListExtra<IMRecipient>("recipients")!!)
            update()
        }

    private var pendingRefresh = false
    /**
     * Starts more than 500 ms in the past so the first unknown-recipient report is never
     * throttled: now - 501 already gives a difference above 500.
     */
    private var lastUpdateTime = SystemClock.elapsedRealtime() - 501

    /** Creates the adapter for the autocomplete box. */
    protected abstract fun createAdapter(): MergedContactsAdapter

    /** Create an intent which will launch the contact picker. */
    protected abstract fun createContactPickerIntent(): Intent

    /** Opens the contact picker; the picked contacts come back as the recipients. */
    fun launchContactPicker() = contactPickerLauncher.launch(createContactPickerIntent())

    /** Returns a Boolean indicating whether recipient is of actual type supported. */
    protected abstract fun canAddRecipient(recipient: IMRecipient): Boolean

    /** Informs the fragment when a new recipient has been selected. */
    abstract fun onRecipientSelected(recipient: IMRecipient)

    /** Preference key under which the current recipients are stored, or null to not store them. */
    protected open val preferenceName: String?
        get() = null

    /**
     * Removes [recipient] from the list of contacts and refreshes the view if it was present.
     */
    fun removeRecipient(recipient: IMRecipient) {
        // Removal depends on IMRecipient equality, and the view is refreshed only if something was
        // actually removed.
        val removed = recipients.remove(recipient)
        LOG.log(Log.INFO, "removeRecipient $recipient $removed")
        if (removed) refreshRecipientsView()
    }

    /** Calls any update methods which are needed when the recipient list changes. */
    abstract fun onRecipientsChanged()

    /** Set up the autocomplete adapter of the recipient box. */
    private fun setupAdapter() {
        with(parentBinding.autocompleteContainer) {
            val newAdapter = createAdapter()
            setAdapter(newAdapter)
            setTokenizer(SpaceTokenizer())
            onItemClickListener = AutocompleteItemClickListener(newAdapter, this@BaseSelectContactsBarFragment)
            // Refresh the recipient spans when the adapter contents change.
            newAdapter.registerDataSetObserver(ContactsEntryObserver(this, this@BaseSelectContactsBarFragment, newAdapter))
        }
    }

    /**
     * This is called to alert the user that a recipient (or recipients) has
     * been requested which we cannot add.
     */
    protected abstract fun showUnknownRecipients(recips: List<IMRecipient>)

    /**
     * Add the recipients in [newRecips] to list of contacts. Displays an error if any
     * of the entries are not known contacts
     * @param newRecips : to be added to contactlist.
     * @return true if all contacts were actually added
     */
    fun addRecipientStrings(newRecips: List<String>): Boolean {

        // Convert contacts to IMRecipient objects.  At this stage
        // we don't know whether they are valid or not
        val resolvedRecipients = newRecips.mapNotNull { recipientString ->
            if (recipientString.isEmpty()) {
                // Ignore empty strings
                null
            } else if (ContactAddressUtils.isPhoneNumber(recipientString)) {
                // Phone numbers always become SMS recipients. Other strings reuse an existing
                // recipient with the same display name, or else create a new non-SMS one.
                IMRecipient.createSms(null, recipientString)
            } else {
                // If no recipient is found (i.e. the return from `.firstOrNull()` is `null`) then
                // make a new recipient object from the string.
                recipients.firstOrNull { it.getDisplayName() == recipientString } ?: IMRecipient.createNonSms(null, recipientString)
            }
        }

        val recipsToCheck = ArrayList<IMRecipient>()
        val recipsToError = ArrayList<IMRecipient>()

        for (rec: IMRecipient in resolvedRecipients) {
            if (canAddRecipient(rec)) recipsToCheck.add(rec) else recipsToError.add(rec)
        }

        // Attempt to update contact info and add to display for all contacts
        recipsToCheck.forEach { recip -> doContactLookupAndAddRecipient(recip, false, true) }
        // Add all SMS recipients straight away (they'll be updated once we know their
        // contact info)
        recipsToCheck.filter { recip -> recip.sms }.forEach(::addRecipient)

        // Report an error if any invalid contacts have been entered.
        if (recipsToError.isNotEmpty()) {
            // Report unknown recipients at most once every 500 ms.
            if (SystemClock.elapsedRealtime() - lastUpdateTime > 500L) {
                lastUpdateTime = SystemClock.elapsedRealtime()
                showUnknownRecipients(recipsToError)
            }
            // Valid entries are still added even when this returns false.
            return false
        } else {
            return true
        }
    }

    open fun addRecipient(recipient: IMRecipient) {
        recipients.add(recipient)
        // Forces the next span rebuild to skip keeping typed text, so any partial text after the
        // chips is discarded.
        recipientsDisplayed = false
        refreshRecipientsView()
    }

    /**
     * Returns true unless [blocking] is set and the lookup found no matching contact.
     */
    protected fun doContactLookupAndAddRecipient(recipient: IMRecipient, reportUnknown: Boolean, blocking: Boolean): Boolean {
        o.j(LogRedactor.INSTANCE, recipient.number, LOG)
        pendingLookups.add(recipient)

        var result = true
        val lookupResult = booleanArrayOf(true)

        val cb: ContactLookupCallback = ContactLookupCallback(recipient, this, lookupResult, reportUnknown)

        // Chatroom JIDs are added straight away with no contact lookup, so they never get a
        // callback.
        if (IMParticipantStore.isChatroomJid(recipient.getPhoneNumber())) {
            pendingLookups.remove(recipient)
            addRecipient(recipient)
        } else if (recipient.sms) {
            val lookup = ContactLookup(cb, false, ioDispatcherLazy.value)
            lifecycleScope.launch { lookup.lookup(recipient.getSmsNumber(), null) }
        } else {
            val lookup = IMContactLookup(cb, ioDispatcherLazy.value)
            if (blocking) {
                val phoneNumber = recipient.getPhoneNumber()
                // Blocks the calling thread until the lookup and its callback finish, so
                // lookupResult is final before it is read below.
                runBlocking { lookup.lookup(phoneNumber, null) }
            } else {
                lifecycleScope.launch { lookup.lookup(recipient.getPhoneNumber(), null) }
            }
        }

        // Async lookups have not reported yet, so they always return true.
        if (blocking) result = lookupResult[0]

        return result
    }

    private fun updateRecipientSpans() {
        with(parentBinding.autocompleteContainer) {
            // Add spans for each recipient such that we can handle clicks
            val ssb = SpannableStringBuilder()
            val iter = recipients.iterator()
            while (iter.hasNext()) {
                val rec = iter.next()

                var chipDrawable: BitmapDrawable? = null

                // Create a span for the recipient
                if (ssb.isNotEmpty()) {
                    ssb.append("  ")
                }

                val start = ssb.length
                val name = rec.getDisplayName()
                ssb.append(name)
                // The click span and the chip image span cover the same range, so a chip stays
                // clickable.
                ssb.setSpan(ParticipantSpan(rec, this@BaseSelectContactsBarFragment, this), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Create a BitmapDrawable from the recipient box and add it using a span.
                val newTextView = createRecipientChip(name, false)
                chipDrawable = createChipDrawable(newTextView)
                // An image span draws nothing useful without bounds, so they are set to the
                // bitmap's own size.
                chipDrawable.setBounds(0, 0, chipDrawable.intrinsicWidth, chipDrawable.intrinsicHeight)

                ssb.setSpan(RecipientChipSpan(chipDrawable), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (ssb.isNotEmpty()) ssb.append(" \n ")

            // Handle a start condition, when we want to be able to delete last span immediately
            canBackspaceLastSpan = true

            var pos = 0
            var recipsHighlighted = false
            // Text typed after the last clickable span is kept, minus leading whitespace. pos is
            // the caret's distance from the end: length 20 with the caret at 18 gives pos 2, and
            // after rebuilding to length 25 the caret goes to 23.
            if (recipientsDisplayed) {
                // Keep any text typed after the last recipient
                val textBoxSSB = SpannableStringBuilder(text)
                val cspans = textBoxSSB.getSpans(0, textBoxSSB.length, ClickableSpan::class.java)
                if (cspans.isNotEmpty()) {
                    // Check for any residue in the text box
                    val lastCSEnd = textBoxSSB.getSpanEnd(cspans[cspans.size - 1])
                    val newText = textBoxSSB.toString().substring(lastCSEnd)
                    val newStr = Pattern.compile("^\\s+").matcher(newText).replaceAll("")
                    if (newStr.isNotEmpty()) {
                        ssb.append(newStr)

                        canBackspaceLastSpan = false
                        pos = text.length - selectionStart
                    }
                    // The last chip is redrawn highlighted only if it was highlighted after
                    // exactly one backspace.
                    recipsHighlighted = lastHighlighted && backspaceCount == 1
                }
            }

            recipientsDisplayed = true
            setText(ssb)
            val newEditBoxContentLen = text.length - if (pos > 0) pos else 0
            // Clamped so the selection never goes negative.
            setSelection(if (newEditBoxContentLen >= 0) newEditBoxContentLen else 0)
            movementMethod = LinkMovementMethod.getInstance()

            if (recipsHighlighted) highlightLastChip(true)

            onRecipientsChanged()
        }
    }

    fun refreshRecipientsView() {
        if (activity != null) {
            val textView = parentBinding.autocompleteContainer
            // Chips are sized from the container's width, so the rebuild waits for layout. The
            // listener removes itself so it runs once.
            if (textView.isLaidOut && !textView.isLayoutRequested) {
                updateRecipientSpans()
            } else {
                textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)

                        updateRecipientSpans()
                    }
                })

            }
            // Runs on every refresh, so a fresh adapter replaces the old one each time.
            setupAdapter()

        } else {
            // With no activity there is no view to update, so the recipients are persisted
            // instead.
            saveRecipients()
        }
    }

    fun createRecipientChip(text: String, shouldHighlight: Boolean): TextView {
        return TextView(activity).apply {
            this.text = text
            maxLines = 1
            setTextAppearance(if (shouldHighlight) R.style.chatRecipTextAppearance_Highlighted else R.style.chatRecipTextAppearance)
            // Limits a chip to the box width. Longer names are cut with an ellipsis.
            maxWidth = parentBinding.autocompleteContainer.width
            setBackgroundResource(R.drawable.recipient_background_shape)
            val padding = resources.getDimensionPixelSize(R.dimen.chat_recip_padding)
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    protected fun createChipDrawable(chipView: TextView): BitmapDrawable {
        // Create a BitmapDrawable from the chipView and set the bounds needed
        val unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        chipView.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec)
        chipView.layout(0, 0, chipView.measuredWidth, chipView.measuredHeight)
        // The drawing cache is the bitmap source, so measure and layout must come first.
        chipView.isDrawingCacheEnabled = true
        return BitmapDrawable(parentActivity.resources,  chipView.drawingCache)
    }

    /** Redraws the last recipient chip, highlighted or not. */
    fun highlightLastChip(highlight: Boolean) {
        val textView = parentBinding.autocompleteContainer
        // Unhighlighting a chip that is not highlighted is a no-op.
        if (highlight || textView.lastHighlighted) {
            textView.lastHighlighted = highlight
            val ssb = SpannableStringBuilder(textView.text)
            val chipSpans = ssb.getSpans(0, ssb.length, RecipientChipSpan::class.java)
            if (chipSpans.isNotEmpty()) {
                val lastChip = chipSpans[chipSpans.size - 1]
                val start = ssb.getSpanStart(lastChip)
                val end = ssb.getSpanEnd(lastChip)
                ssb.removeSpan(lastChip)
                // The chip text is re-read from the span's range, so it matches the displayed
                // name.
                val chipDrawable = createChipDrawable(createRecipientChip(textView.text.toString().substring(start, end), highlight))
                chipDrawable.setBounds(0, 0, chipDrawable.intrinsicWidth, chipDrawable.intrinsicHeight)
                ssb.setSpan(RecipientChipSpan(chipDrawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.setText(ssb.append(" "))
                textView.setSelection(textView.text.length)
            }
        }
    }

    fun commitTypedRecipients(): Boolean {
        // Strip the recipient spans while any text remains, leaving only the typed text
        val ssb = SpannableStringBuilder(parentBinding.autocompleteContainer.text)
        // Each pass deletes the first clickable span plus one following character. It stops when
        // no spans remain or the text is only whitespace, leaving just the typed text.
        while (true) {
            val cspans = ssb.getSpans(0, ssb.length, ClickableSpan::class.java)

            if (cspans.isEmpty()) break

            val recipString = ssb.toString().trim { it <= ' ' }

            if (recipString.isEmpty()) break

            val cstart = ssb.getSpanStart(cspans[0])
            var cend = ssb.getSpanEnd(cspans[0])
            // Clamped so a span at the very end does not delete past the text.
            if (cend + 1 > ssb.length) cend = ssb.length else cend++
            ssb.delete(cstart, cend)
        }

        val recipString = ssb.toString().trim { it <= ' ' }

        // Nothing typed counts as success.
        if (recipString.isEmpty()) return true

        // A double space yields empty tokens, for example "bob  carol" gives ["bob", "", "carol"].
        // addRecipientStrings ignores those.
        val tokens = recipString.split(" ")

        return addRecipientStrings(tokens)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        update()

        // Restore recipients from the instance state, or look up those stored in the preference store
        this.recipients += when {
            savedInstanceState != null -> savedInstanceState.getParcelableArrayList<IMRecipient>(KEY_RECIPIENTS)
            else -> preferenceName?.let { recipientStoreLazy.value.getStoredRecipients(it) }?.onEach { recipient ->
                doContactLookupAndAddRecipient(recipient, false, false)
            }
        }.orEmpty()


        // Set up the autocomplete adapter.
        setupAdapter()

        with(parentBinding.autocompleteContainer) {
    
            setOnKeyListener(KeyHandler(this, this@BaseSelectContactsBarFragment, 1))

            addTextChangedListener(CompositeTextWatcher(
                ContactsCallback(this, 7),
                DatabaseOperation(8),
                LambdaAdapter(9, this, this@BaseSelectContactsBarFragment),
            ))

            isLongClickable = false

            setOnTouchListener(TouchListener(this@BaseSelectContactsBarFragment))

            setCustomSelectionActionModeCallback(SelectionActionCallback())

        }

        with(parentBinding) {

            autocompleteContainer.apply {
                setHint(hintResId)

                onFocusChangeListener =
                    FocusChangeHandler(this@BaseSelectContactsBarFragment, 1)

                setOnEditorActionListener(ChatEditorActionListener(this@with, this@BaseSelectContactsBarFragment))
            }

            contactEntryBox.setOnClickListener(ActivityClickListener(this@BaseSelectContactsBarFragment, 13))

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because the Bundle needs one. This keeps insertion order.
        outState.putParcelableArrayList(KEY_RECIPIENTS, ArrayList(recipients))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return AutocompletingSelectContactBarBinding.bind(
            inflater.inflate(R.layout.autocompleting_select_contact_bar, container, false)
        ).root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactsObserver = UpdateObserver(this, Handler(Looper.getMainLooper()))
        contactWatcherLazy.value.register()
        // The instance survives configuration changes, so the recipients and lookups live on with
        // it.
        retainInstance = true
        recipientsDisplayed = false
    }

    fun setRecipients(newRecipients: ArrayList<IMRecipient>?) {
        recipients.clear()
        recipients.addAll(newRecipients.orEmpty())
        update()
    }

    override fun onResume() {
        super.onResume()

        refreshRecipientsView()

        resumed = true
    }

    private fun saveRecipients() {
        val name = preferenceName
        if (name != null) {
            // An empty set removes the stored entry rather than storing an empty list.
            if (recipients.isNotEmpty()) {
                recipientStoreLazy.value.updateStoredRecipients(name, recipients)
            } else {
                recipientStoreLazy.value.removeStoredRecipients(name)
            }
        } else {
            LOG.log(Log.INFO, "No preference name set - not storing recipients")
        }
    }

    override fun onPause() {
        super.onPause()

        // Recipients are persisted each time the fragment leaves the foreground.
        saveRecipients()

        resumed = false
    }

    override fun onStop() {
        super.onStop()
        // Release the adapter's cursor
        with(parentBinding) {
            if (autocompleteContainer.adapter != null) {
                ((autocompleteContainer.adapter) as CursorAdapterBase).changeCursor(null)
            }
        }
    }

    override fun onDestroy() {
        // Nulled after unregistering so a repeated onDestroy does not unregister twice.
        contactsObserver?.let {
            parentActivity.contentResolver.unregisterContentObserver(it)
            contactsObserver = null
        }
        contactWatcherLazy.value.unregister()
        super.onDestroy()
    }

    /**
     * Wraps the binding's static bind so FragmentViewBindingDelegate can call it as a function.
     */
    private class BindingFunction :
        Function1<View, AutocompletingSelectContactBarBinding> {

        override fun invoke(p1: View): AutocompletingSelectContactBarBinding {
            return AutocompletingSelectContactBarBinding.bind(p1)
        }

        companion object {
            @JvmField val BINDING_FACTORY = BindingFunction()
        }
    }

    companion object {
        @JvmField val LOG = Logger(BaseSelectContactsBarFragment::class.java)

        /** The properties delegated to the view binding, as the Java callbacks name them. */
        @JvmField val PARENT_BINDING_DELEGATES: Array<kotlin.reflect.KProperty<*>> = arrayOf(BaseSelectContactsBarFragment::parentBinding)

        private const val KEY_RECIPIENTS = "recipients"
    }
}
