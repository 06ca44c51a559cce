/*
 * Manages the list of callback source numbers kept in the mailbox store's "ctd_source_numbers"
 * value. onCreate picks a caller number (the PpsStore username, else the mailbox "number"),
 * decodes the stored string into myPhones and binds it to the adapter. showEditDialog builds the
 * add or edit dialog from the view model's MyPhonesConfig, which also carries dialog state across
 * recreation. updatePhones changes myPhones, re-encodes and stores it, shifts "ctd_call_from"
 * after deletions, flushes the store and resets that config.
 */
package com.cysadex.ctd.frontend

import android.content.ContentValues
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R

import com.cysadex.engine.MailboxStore
import max.CallbackNumberCodec
import max.CallbackNumbersAdapter
import max.CallbackNumbersCancelListener
import max.CancelNumberEditListener
import max.ContactCallback
import max.DialogTitleHelper
import max.EngineBaseActivity
import max.LabelPair
import max.ListContentActivity
import max.LogRedactor
import max.Logger3
import max.MyPhonesBinding
import max.MyPhonesConfig
import max.PhoneSettingsFragment
import max.PpsStore
import max.SaveNumberListener
import max.ScreenName
import max.ScrollDialogBinding
import max.TextWatcherHelper

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get

// The mailbox store's calls under the names this screen uses.
private val EngineBaseActivity.engine get() = getEngine()
private fun MailboxStore.getMailboxValues() = getValues()
private fun MailboxStore.updateMailboxValues(values: ContentValues) = putValues(values)
private fun MailboxStore.updateViews() = flush()
// The list screen's content view, as ListActivity calls it.
private fun ListContentActivity.ensureList() = ensureContentView()

class CallbackNumbersActivity : EngineBaseActivity() {
    // Stays null when neither the PpsStore nor the mailbox supplies a number. It is only used to
    // rebuild item 0 on edit, falling back to "".
    private var callerNumber: String? = null
    // Assigned only in onCreate by decoding. updatePhones and onPrepareOptionsMenu read it, so
    // they throw if they run before that assignment.
    private lateinit var myPhones: ArrayList<LabelPair>
    // Read from the intent only on a fresh start, so a recreated screen does not open the add
    // dialog again.
    private var addFromIntent = false

    private val binding: MyPhonesBinding by lazy(LazyThreadSafetyMode.NONE) {
        MyPhonesBinding.inflate(layoutInflater)
    }

    private val viewModel2: PhoneSettingsFragment by viewModel()

    private var adapter: CallbackNumbersAdapter? = null

    override val screen = ScreenName.SETTINGS_CALLBACK_NUMBERS

    fun getViewModel(): PhoneSettingsFragment {
        return viewModel2
    }

    fun showEditDialog(adding: Boolean) {
        val viewBinding = ScrollDialogBinding.inflate(layoutInflater)
        val nameEntry = viewBinding.changePasswordField
        // Position 0 is the caller-number entry, so its number field is disabled. Adding uses
        // position -1, which leaves the field enabled.
        val pos: Int = getViewModel().myPhonesConfig.dialogNumberPosition
        val numberEntry = viewBinding.phoneNameField

        numberEntry.setText(getViewModel().myPhonesConfig.dialogNumber)
        // Puts the cursor after the prefilled text. The same is done for the name field, which
        // then takes focus.
        numberEntry.setSelection(numberEntry.text.toString().length)
        numberEntry.isEnabled = (pos != 0)

        nameEntry.setText(getViewModel().myPhonesConfig.dialogName)
        nameEntry.setSelection(nameEntry.text.toString().length)
        nameEntry.requestFocus()

        val buildr = AlertDialog.Builder(this)
        var prefix: String
        val title = if (adding) {
            prefix = "MyPhones add"
            getString(R.string.my_phones_dialog_add_title)
        } else {
            prefix = "MyPhones edit"
            getString(R.string.my_phones_dialog_edit_title)
        }

        DialogTitleHelper.setTitle(buildr, this, title)

        // 1 = add, 2 = edit
        val addEdit = if (adding) 1 else 2

        buildr.setView(viewBinding.root)
            .setPositiveButton(
                R.string.global_OK,
                SaveNumberListener(this, viewBinding, pos, addEdit, prefix)
            )
            .setNegativeButton(
                R.string.global_Cancel,
                CancelNumberEditListener(this, addEdit, prefix)
            )
            .setOnCancelListener(CallbackNumbersCancelListener(this, addEdit, prefix))
            .apply {
                // The window exists only after create(), so the soft-input mode is set between
                // create and show.
                val dialog = create()

                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                dialog.show()
                // One watcher instance is attached to both fields, so a change in either one
                // reaches the same callback, which holds the shown dialog.
                val b = TextWatcherHelper.Watcher(ContactCallback(1, dialog, viewBinding))
                numberEntry.addTextChangedListener(b)
                nameEntry.addTextChangedListener(b)
            }


    }

    /**
     * Called from the dialog when the user has finished setting up either
     * an edit, add, or delete operation.  Make the changes to persistence/UI as necessary.
     */
    fun updatePhones(navPair: LabelPair?, pos: Int) {
        var hideDefault = false
        if (navPair == null) {
            // deleting.  Guard against attempts to delete item 0.
            if (pos > 0 && pos < myPhones.size) {
                myPhones.removeAt(pos)
            }
            // Set even when the guard skipped the removal, so the call-from adjustment below still
            // runs for pos 0.
            hideDefault = true
        } else {
            if (pos == -1) {
                // adding
                myPhones.add(navPair)
            } else {
                // editing
                var editPair = navPair
                // Removing and reinserting at the same index keeps the list order. pos must be a
                // valid index here, or removeAt throws.
                myPhones.removeAt(pos)
                if (pos == 0) {
                    // editing item 0, use caller number
                    editPair = LabelPair(navPair.key, callerNumber ?: "", true)
                }
                myPhones.add(pos, editPair)
            }
        }

        // Encode the list and store it as the source numbers.
        val codec = CallbackNumberCodec
        val sourceNumbers = codec.encode(myPhones)
        LogRedactor.redactValue(sourceNumbers)

        val values = ContentValues(1)
        values.put("ctd_source_numbers", sourceNumbers)
        engine.updateMailboxValues(values)

        val mailboxData = engine.getMailboxValues()
        val dialfrom = mailboxData?.getAsInteger("ctd_call_from")
        // The stored "ctd_call_from" is compared with pos + 1. Example: deleting pos 2 while it is
        // 3 resets it to 0. Deleting pos 1 while it is 4 makes it 3, so it stays on the same
        // remaining entry.
        if (hideDefault && dialfrom != null && dialfrom == pos + 1) {
            val newvalues = ContentValues(1)
            newvalues.put("ctd_call_from", 0)
            engine.updateMailboxValues(newvalues)
        } else if (hideDefault && pos > 0 && dialfrom != null && dialfrom > pos + 1) {
            val newvalues = ContentValues(1)
            newvalues.put("ctd_call_from", dialfrom - 1)
            engine.updateMailboxValues(newvalues)
        }

        // Tell Engine to update the Views.
        engine.updateViews()

        adapter?.notifyDataSetChanged()
        // Clears the dialog state: no number or name, position 0, and no dialog showing.
        getViewModel().myPhonesConfig = MyPhonesConfig(null, null, 0, false)
        // Re-runs onPrepareOptionsMenu so the add item's visibility follows the new list size.
        invalidateOptionsMenu()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)

        val toolbar = binding.toolbar
        MaxToolbar.setUp(toolbar, this, R.string.callback_numbers_activity_title, 4)

        // A retained MyPhonesConfig from the previous instance. Any other non-null type makes the
        // cast below throw.
        val savedState = lastCustomNonConfigurationInstance
        val viewModel = getViewModel()
        viewModel.myPhonesConfig = if (savedState == null) {
            addFromIntent = intent.getBooleanExtra("AddMyPhone", false)
            MyPhonesConfig(null, null, 0, false)
        } else {
            savedState as MyPhonesConfig
        }

        val intro = binding.introText
        intro.text = getString(R.string.my_phones_activity_intro, getString(R.string.BRAND_NAME))

        // The list view may be null; log instead of registering the context menu then.
        ensureList()
        val inflater = listView
        if (inflater != null) {
            registerForContextMenu(inflater)
        } else {
            LOG.log(5, "Couldn't registerForContextMenu because given listView is null")
        }

        // Set the user's current caller id number in case we need to
        // add it to the source numbers list.
        val piw = get<PpsStore>()
        // The PpsStore username takes precedence. The mailbox "number" is read only when the
        // username is null, and callerNumber stays null if the mailbox has no values.
        val pn = piw.getUsername()
        if (pn != null) {
            LOG.log(4, "Use number stored in the SipStore")
            callerNumber = pn
        } else {
            val values = engine.getMailboxValues()
            if (values != null) {
                LOG.log(4, "Use number from the mailbox table")
                callerNumber = values.getAsString("number")
            }
        }

        // Populate the list of source numbers.
        var sourcenumbers = ""
        val values = engine.getMailboxValues()
        if (values != null) {
            sourcenumbers = values.getAsString("ctd_source_numbers") ?: ""
            LOG.log(4, "got source numbers: " + LogRedactor.redactValue(sourcenumbers))
        }

        val codec = CallbackNumberCodec
        // Gets an empty string when the mailbox has no values or no stored numbers. callerNumber
        // is passed along for the entry at position 0.
        myPhones = codec.decode(this, sourcenumbers, callerNumber)
        adapter = CallbackNumbersAdapter(this, viewModel, myPhones)
        // The list is ensured again under the activity's lock. The non-null assertion throws if
        // listView is still null, unlike the logged check above.
        synchronized(this) {
            ensureList()
            listView!!.adapter = adapter
        }

        // A dialog that was open before recreation is reopened from the restored config. Otherwise
        // an intent-requested add starts at position -1, the add marker.
        if (viewModel.myPhonesConfig.showingDialog) {
            adapter?.showOptionsDialog(viewModel.myPhonesConfig)
        } else if (addFromIntent) {
            // force "MyPhones add" dialog
            viewModel.myPhonesConfig = MyPhonesConfig(null, null, -1, false)
            showEditDialog(true)
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_phones_menu, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.my_phones_add) {
            LOG.info("Selected add from menu")
            getViewModel().myPhonesConfig = MyPhonesConfig(null, null, -1, false)
            showEditDialog(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.my_phones_add)
        // The add item is shown only while fewer than five numbers are listed.
        menuItem.isVisible = myPhones.size < 5
        return true
    }

    companion object {
        @JvmField val LOG = Logger3(CallbackNumbersActivity::class.java)
    }
}
