package com.cysadex.contacts.frontend

import android.accounts.Account
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysadex.common.frontend.TextAndCheckboxView
import com.cysadex.cp.DTAC_16383.R
import max.AccountClickListener
import max.AccountHelper
import max.AccountManagerWrapper
import max.AccountNameValidator
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import max.AccountsLoader
import max.AppPrefs
import max.BaseFragment
import androidx.core.graphics.drawable.toBitmap
import max.ClickActionHandler
import max.ContactSettingsSection
import max.ContactsSettingsBinding
import max.VoicemailColumns
import max.DimensionUtils
import max.FragmentViewBindingDelegate
import androidx.loader.app.LoaderManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Logger
import max.PermissionRequestManager
import max.ScreenName
import max.PermissionResultListener
import max.SharedUtils
import max.ClickHandler6
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import androidx.activity.result.ActivityResultLauncher
import androidx.loader.content.Loader

/*
 * The main fragment of the contacts settings screen
 */
class ContactsSettingsFragment :
    BaseFragment(),
    LoaderManager.LoaderCallbacks<List<Account>>,
    PermissionResultListener {

    lateinit var permissionsHelper: PermissionRequestManager

    /*
     * Account keys that were selected when the fragment was created
     */
    private var selectedAccountKeys: List<String>? = null

    @JvmField var accountPickerLauncher: ActivityResultLauncher<Array<String>>? = null

    /*
     * Use view binding to cache our views
     */
    private val binding by FragmentViewBindingDelegate(this, ContactsSettingsBinding::bind)

    /*
     * Inject our dependencies
     */
    private val preferences: ContactSettingsSection by inject()
    private val contactsHelper: AccountHelper by inject()
    private val accountManager: AccountManagerWrapper by inject()
    private val storage: LocalBroadcastManager by inject()
    private var accounts = ArrayList<Account>()

    /*
     * Get a label for the account
     */
    fun getAccountLabel(account: Account): String {
        // Fallback label, returned when no authenticator has this account's type or when the
        // matching one gives no label.
        val applicationLabel = this.getString(R.string.other_contacts)

        for (descriptor in accountManager.manager.authenticatorTypes) {
            if (descriptor.type == account.type) {
                val label = requireActivity().packageManager.getText(
                    descriptor.packageName,
                    descriptor.labelId,
                    null
                )
                if (label != null) {
                    return label.toString()
                }
                // Only the first authenticator with a matching type is consulted; if its label is
                // null, the fallback is returned without trying later descriptors.
                break
            }
        }

        return applicationLabel
    }

    /*
     * Get an icon representation of the account
     */
    fun getAccountIcon(account: Account?): BitmapDrawable {
        var drawable: Drawable? = null

        // Accounts of the app's own type show the launcher icon instead of their authenticator's
        // icon.
        if ((account != null) && AppPrefs.accountSuffix == account.type) {
            drawable = requireContext().getDrawable(R.mipmap.ic_launcher)
        }

        // The authenticator lookup runs only when the app's own icon was not used.
        if (drawable == null) {
            for (desc in accountManager.manager.authenticatorTypes) {
                if (desc.type == account?.type) {
                    drawable = requireActivity().packageManager.getDrawable(desc.packageName,
                                                                            desc.iconId,
                                                                            null)
                    break
                }
            }
        }

        // Every icon is scaled to the same square size, so rows line up whatever the source icon
        // size.
        val scaledIconSize = DimensionUtils.toPixels(40, 1)

        // When no icon was found, including for a null account, the generic account_other drawable
        // is used.
        val bitmap: Bitmap? =
            (drawable?.let { it.toBitmap() })
                ?: (requireContext().getDrawable(R.drawable.account_other)?.let {
                     it.toBitmap()
                 })
        // Filtering is on so that downscaled icons are smoothed rather than pixelated.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap!!,
                                                     scaledIconSize,
                                                     scaledIconSize,
                                                     true)
        return BitmapDrawable(resources, scaledBitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lm = loaderManager
        // Loader id 0 is the same id that onStart and onPermissionResult restart; this fragment
        // receives the callbacks.
        lm.initLoader(0,
             null,
             this)

        permissionsHelper = get { parametersOf(requireActivity(),
                                                          this) }

        // toList takes a copy, so later selection changes made through contactsHelper do not alter
        // this list.
        selectedAccountKeys = contactsHelper.selectedAccountKeys().toList()

        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate.
        accountPickerLauncher = registerForActivityResult(RequestMultiplePermissions(),
                                                          { PermissionRequestManager.onPermissionResult(permissionsHelper, this) })
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return ContactsSettingsBinding.bind(inflater.inflate(R.layout.contacts_settings,
                                                            container,
                                                            /* attachToRoot */ false)).root
    }

    /*
     * Reload the accounts whenever the fragment starts
     */
    override fun onStart() {
        super.onStart()

        // A restart rather than init, so accounts added or removed while the fragment was stopped
        // are picked up.
        loaderManager.restartLoader(0,
                                                        null,
                                                        this)
    }

    /**
     * Do further initalization after the view has been created
     *
     * @param view The view
     * @param savedInstanceState The pre-existing state, or null if none
     */
    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Cache the view binding
         */
        val b = binding

        /*
         * Initialize the "only show contacts with numbers" setting
         */
        LOG.log(4, "Initialize the only show contacts with numbers setting")
        val settings = currentSettings().toContentValues()
        b.onlyShowWithNumbers.setChecked(VoicemailColumns.getBooleanValue(settings, "only_show_contacts_with_numbers"))
        b.onlyShowWithNumbers.setVisibility(View.VISIBLE)

        // Only the checkbox's clickable area gets the handler, not the whole row.
        b.onlyShowWithNumbers.checkboxClickableArea.setOnClickListener(ClickActionHandler(3,
                                                                              b,
                                                                              this))
    }

    /*
     * Nothing to clean up when the loader is reset
     */
    override fun onLoaderReset(loader: Loader<List<Account>>) {
        LOG.log(4, "onLoaderReset ${loader.id}")
    }

    /*
     * Create the loader that finds the accounts
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Account>> {
        LOG.log(4, "onCreateLoader $id")

        return AccountsLoader(requireActivity())
    }

    /*
     * Deal with any accounts that have been found, if any
     */
    override fun onLoadFinished(loader: Loader<List<Account>>, result: List<Account>) {
        LOG.log(4, "onLoadFinished ${loader.id} size ${result.size}")

        /*
         * Get ourselves a sorted copy
         */
        accounts = ArrayList(result)
        // Each comparison calls getAccountLabel twice, which queries the package manager each
        // time.
        accounts.sortWith(AccountComparator())

        val b = binding

        if (accounts == null) {
            LOG.log(4, "No accounts loaded - show loading spinner")
            b.loadingSpinner.setVisibility(View.VISIBLE)
            b.content.setVisibility(View.GONE)
            return
        }

        /*
         * Render the accounts, replacing the current list
         */
        LOG.log(4, "Account loaded - show content")
        // onLoadFinished runs after every restart; without clearing, rows would be added again.
        b.accountsList.removeAllViews()

        /*
         * Current settings, used to decide whether accounts are selected on first display
         */
        val settings = currentSettings().settingsName()

        for (x in accounts) {
            val v = TextAndCheckboxView(requireActivity(),
                                        getAccountLabel(x),
                                        if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.NoPhoneService",
                                                                             false) &&
                                            x.type == AppPrefs.accountSuffix) {
                                            // With the NoPhoneService preference set, the app's
                                            // own account shows its name only when the validator
                                            // accepts it, otherwise a blank subtitle.
                                            if (AccountNameValidator.isValid(x.name)) x.name else ""
                                        } else {
                                            x.name
                                        },
                                        getAccountIcon(x))

            /*
             * On the first display, select the account when the settings call for it
             */
            if ((preferences.getBoolean("FirstTimeContactsToDisplay",
                                                  true)) &&
                (contactsHelper.shouldSelectByDefault(settings))) {

                // Selection is written before boxChecked is computed below, so it shows in this
                // same pass. Because the flag is cleared after the loop, this happens on the first
                // load only.
                contactsHelper.setAccountSelected(x,
                                                              true)
            }

            /*
             * Set the initial state of the account
             */
            val boxChecked = if (contactsHelper.usesGlobalSetting(x)) {
                // Accounts on the global setting follow the global toggle, not the per-account
                // keys.
                contactsHelper.globalSettingEnabled()
            } else {
                // The keys are re-read for each account rather than taken from
                // selectedAccountKeys, so selections made earlier in this loop are reflected.
                val accountKeys = contactsHelper.selectedAccountKeys()

                accountKeys.any { key ->
                    (key == AccountHelper.accountKey(x))
                }
            }

            v.setChecked(boxChecked)

            v.setOnClickListener(AccountClickListener(checkbox = v.checkbox,
                                                      contactsSettingsPage = this,
                                                      account = x))


            /*
             * Add the new account display box
             */
            b.accountsList.addView(v)
        }

        /*
         * Without the permission, offer an entry for the other accounts
         */
        if (!permissionsHelper.hasContactsPermission()) {

            // Extra entry shown only while permissions are missing; passing a null account gives
            // it the generic icon.
            val v = TextAndCheckboxView(requireActivity(),
                                        getString(R.string.other_accounts_title),
                                        getString(R.string.other_accounts_subtitle),
                                        getAccountIcon(null))

            v.setOnClickListener(ClickHandler6(this, 6))

            b.accountsList.addView(v)
            b.loadingSpinner.setVisibility(View.GONE)
            b.content.setVisibility(View.VISIBLE)
        }

        /*
         * The accounts have now been displayed once
         */
        preferences.putBoolean("FirstTimeContactsToDisplay",
                          false)

        /*
         * Hide the spinner, show the content
         */
        b.loadingSpinner.setVisibility(View.GONE)
        b.content.setVisibility(View.VISIBLE)
    }

    override fun onPermissionResult(accessGranted: Boolean) {
        // A grant reloads the accounts so the newly visible ones are listed; a refusal leaves the
        // list as it is.
        if (accessGranted) loaderManager.restartLoader(0,
                            /* args */ null,
                            this)
    }

    override fun getCurrentTab(): ScreenName? {
        return ScreenName.SETTINGS_CONTACTS_DISPLAY
    }

    inner class AccountComparator : Comparator<Account> {
        /*
         * Order accounts using:
         * The account labelled with our package name first.
         * Accounts that use the global setting last.
         * Whatever is left, in alphabetical order.
         */
        override fun compare(account0: Account, account1: Account): Int {

            // Sorting is by the displayed label, not by account name.
            val name0 = getAccountLabel(account0)
            val name1 = getAccountLabel(account1)

            val appName = requireActivity().packageName

            // An account0 whose label equals the package name sorts first, unless account1 has it too.
            if (appName != name0) {

                if (appName == name1 ||
                    (contactsHelper.usesGlobalSetting(account0) && !contactsHelper.usesGlobalSetting(account1))) {

                    // account0 goes after when account1 carries the package name, or when only
                    // account0 uses the global setting.
                    return 1

                } else if (contactsHelper.usesGlobalSetting(account0) == contactsHelper.usesGlobalSetting(account1)) {
                    // Case is ignored, so "alpha" sorts before "Beta".
                    return name0.compareTo(name1,
                                              /* ignoreCase */ true)

                } else {
                    // A non-global account0 goes before a global account1.
                    return -1
                }
            } else {
                return if (appName == name1) 0 else -1
            }
        }

    }

    /**
     * The contacts display settings: "only show contacts with numbers" is one of the signed-in
     * mailbox's values, which the contacts list reads back from the engine.
     */
    inner class DisplaySettings {
        fun toContentValues(): ContentValues = engine.getValues() ?: ContentValues()

        fun settingsName(): String = preferences.settingsName

        fun update(values: ContentValues) = engine.putValues(values)
    }

    fun currentSettings() = DisplaySettings()

    fun getSettingsStore() = currentSettings()

    /** Shows or hides the contacts of an account, as its row's checkbox now says. */
    fun setAccountShown(account: Account, shown: Boolean) = contactsHelper.setAccountSelected(account, shown)

    /**
     * Leaving the screen: asks for the native contacts of the accounts selected since the screen
     * opened and drops those of the accounts deselected, then finishes the activity if asked.
     */
    fun executeBackAction(finishActivity: Boolean) {
        val shownAccounts = contactsHelper.selectedAccountKeys().toList()
        val oldShownAccounts = selectedAccountKeys ?: emptyList()
        val intent = Intent("com.cysadex.cp.DTAC_16383.SyncContactsFromNativeDb")
        intent.putExtra("AccountsToShowContactsFrom", (shownAccounts - oldShownAccounts.toSet()).toTypedArray())
        intent.putExtra("AccountsToDeleteContactsFrom", (oldShownAccounts - shownAccounts.toSet()).toTypedArray())
        storage.sendBroadcast(intent)
        if (finishActivity) activity?.finish()
    }

    /** The account selection, and the shown accounts as the screen opened (the activity's back action reads both). */
    fun accountsModel(): AccountHelper = contactsHelper
    fun getOldShownAccounts(): List<String>? = selectedAccountKeys

    /** The app's analytics and the session analytics whose tracker records settings changes. */
    fun getAnalytics(): max.Analytics = get()
    fun getSettingsAnalytics(): max.AnalyticsTracker2 = get()

    companion object {
        @JvmField val LOG = Logger(ContactsSettingsFragment::class.java)

        /** The settings fragment with the opening intent's extras as its arguments. */
        fun newInstance(extras: Bundle?) = ContactsSettingsFragment().apply { arguments = extras }
    }
}
