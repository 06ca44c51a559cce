package com.cysadex.start

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import com.cysadex.start.ChangePasswordTest.Companion.openSettings
import com.cysadex.start.ChangePasswordTest.Companion.tapRow
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ServerStandIn

/** Alice's calling options from Settings: the calling mode and a callback number kept by the app; caller ID and security email sent to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallSettingsTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        max.CtdCallDataStore.INSTANCE.clear()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        stopKoin()
    }

    private fun mailbox() = GlobalContext.get().get<MailboxStore>().getValues()!!

    private fun serverData(type: String): JSONObject = synchronized(ServerStandIn.state) {
        JSONObject(ServerStandIn.state.account("5551001")!!.data.getJSONObject(type).toString())
    }

    @Test
    fun callingModeAndCallbackNumberAreKept() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        openSettings(host)
        tapRow(host, R.string.calling_options_title)
        host.tap("calling_mode_advanced_options")
        assertEquals("CallingModeAdvancedOptionsActivity", host.activity!!.javaClass.simpleName)
        // Each option shown names itself (the first one shown reads as the default).
        val shownOptions = listOf(R.id.callingModeAdvancedOptionsVoip, R.id.callingModeAdvancedOptionsMobile, R.id.callingModeAdvancedOptionsCallback, R.id.callingModeAdvancedOptionsAsk)
            .map { host.activity!!.findViewById<android.widget.RadioButton>(it)!! }.filter { it.isShown }
        assertTrue(shownOptions.size > 1 && shownOptions.all { it.text.isNotBlank() })
        assertEquals(host.app.getString(R.string.outgoing_call_type_ask), shownOptions.last().text.toString())

        // Calls are made by callback: the choice is kept in the mailbox.
        host.tap("callingModeAdvancedOptionsCallback")
        assertEquals(max.ListOption.CTD.ordinal, mailbox().getAsInteger("outgoing_type"))

        host.tap("callbackNumbersSetting")
        assertEquals("CallbackNumbersActivity", host.activity!!.javaClass.simpleName)
        shadowOf(host.activity!!).clickMenuItem(R.id.my_phones_add)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.change_password_field)!!.setText("Desk")
        dialog.findViewById<EditText>(R.id.phone_name_field)!!.setText("5557777")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(0)
        assertTrue(mailbox().getAsString("ctd_source_numbers"), mailbox().getAsString("ctd_source_numbers").contains("5557777"))
        val numbers = host.activity!!

        // The new number is the default callback number, picked on the options screen (shown again).
        val options = host.launch(com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity::class.java)
        assertTrue(options.findViewById<android.widget.RadioButton>(R.id.callingModeAdvancedOptionsCallback)!!.isChecked)
        options.findViewById<android.view.View>(R.id.defaultCallbackNumberSetting)!!.performClick()
        host.advance(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        host.advance(0)
        assertEquals(2, mailbox().getAsInteger("ctd_call_from"))
        assertEquals("Desk", options.findViewById<com.cysadex.settings.frontend.SettingsView>(R.id.defaultCallbackNumberSetting)!!.value)

        // A plain call (no type on the intent) follows the calling mode: a callback from that phone.
        host.launch(com.cysadex.call.frontend.MakeCallActivity::class.java, android.content.Intent().putExtra(android.content.Intent.EXTRA_PHONE_NUMBER, "5551004")
            .putExtra("fromPageName", max.ScreenName.KEYPAD_DIALER).putExtra("calling_from", "Dialer"))
        host.waitFor { host.activity is com.cysadex.ctd.frontend.CTDCallStatusActivity }
        val line = ServerStandIn.state.account("5551001")!!
        host.waitFor { synchronized(ServerStandIn.state) { line.calls.values.any { it.getString("called") == "5551004" } } }
        assertEquals(listOf("5557777"), synchronized(ServerStandIn.state) { line.calls.values.filter { it.getString("called") == "5551004" }.map { it.getString("callingDevice") } })

        // Removing the number (its row's Delete) drops it and the default that named it.
        numbers.findViewById<android.widget.ListView>(android.R.id.list)!!.let { it.adapter.getView(1, null, it).findViewById<android.view.View>(R.id.phone_row)!!.performClick() }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        host.advance(0)
        assertTrue(!mailbox().getAsString("ctd_source_numbers").contains("5557777"))
        assertEquals(0, mailbox().getAsInteger("ctd_call_from"))

        // Two numbers, the second the default: removing the first keeps the default on the second.
        for ((name, number) in listOf("Desk" to "5557777", "Home" to "5558888")) {
            shadowOf(numbers).clickMenuItem(R.id.my_phones_add)
            val add = ShadowDialog.getLatestDialog() as AlertDialog
            add.findViewById<EditText>(R.id.change_password_field)!!.setText(name)
            add.findViewById<EditText>(R.id.phone_name_field)!!.setText(number)
            add.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            host.advance(0)
        }
        host.launch(com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity::class.java)
            .findViewById<android.view.View>(R.id.defaultCallbackNumberSetting)!!.performClick()
        host.advance(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        host.advance(0)
        assertEquals(3, mailbox().getAsInteger("ctd_call_from"))
        numbers.findViewById<android.widget.ListView>(android.R.id.list)!!.let { it.adapter.getView(1, null, it).findViewById<android.view.View>(R.id.phone_row)!!.performClick() }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        host.advance(0)
        assertEquals(2, mailbox().getAsInteger("ctd_call_from"))
        assertEquals("Home", host.launch(com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity::class.java)
            .findViewById<com.cysadex.settings.frontend.SettingsView>(R.id.defaultCallbackNumberSetting)!!.value)
    }

    @Test
    fun callerIdAndSecurityEmailReachServer() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        openSettings(host)

        tapRow(host, R.string.change_security_email_title)
        val email = ShadowDialog.getLatestDialog() as AlertDialog
        email.findViewById<TextInputLayout>(R.id.security_email_entry_box)!!.editText!!.setText("alice.new@example.com")
        // A wrong password: the server refuses it, the dialog says so and stays.
        email.findViewById<TextInputLayout>(R.id.password_entry_box)!!.editText!!.setText("alice-wrong")
        email.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // While the request is pending, OK cannot send the same change again.
        assertTrue(!email.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        host.waitFor { email.findViewById<TextInputLayout>(R.id.security_email_entry_box)!!.error != null }
        assertEquals(host.app.getString(R.string.ERROR_SECURITY_EMAIL_INVALID_PASSWORD), email.findViewById<TextInputLayout>(R.id.security_email_entry_box)!!.error.toString())
        email.findViewById<TextInputLayout>(R.id.password_entry_box)!!.editText!!.setText("alice-pass")
        email.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor { mailbox().getAsString("security_email") == "alice.new@example.com" }
        host.waitFor { serverData("Msph_Subscriber_BaseInformation").optString("SecurityAddress") == "alice.new@example.com" }
        assertEquals("alice.new@example.com", serverData("Msph_Subscriber_BaseInformation").optString("SecurityAddress"))
        // The change is told in the success notice.
        val success = host.app.getString(R.string.change_security_email_success)
        host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == success }
        (ShadowDialog.getLatestDialog() as AlertDialog).let {
            assertEquals(success, it.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            it.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        host.advance(0)

        // App orientation (ToolbarNavigationListener kind 12): unlocked, "ask when rotating" is preselected; portrait locks it without a restart.
        // The list's rows and the orientation choices say what they are, not their strings' names.
        val rowTitles = host.shownViews().filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        tapRow(host, R.string.settings_app_orientation_title)
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { l -> (0 until l.adapter.count).map { l.adapter.getItem(it).toString() } }
        assertTrue("$rowTitles $choices", (rowTitles + choices).none { it.startsWith("Settings ") || it.startsWith("Setting ") })
        (ShadowDialog.getLatestDialog() as AlertDialog).apply { assertEquals(2, listView.checkedItemPosition); listView.performItemClick(null, 1, 1); getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        host.advance(0)
        assertTrue(GlobalContext.get().get<max.OrientationRepository>().getBoolean("LockedOrientationKey", false))
        assertEquals("com.cysadex.settings.frontend.SettingsActivity", host.activity!!.javaClass.name)

        // The ringtone rows (SettingsClickListener / SettingsOnClickListener kind 0): the picker opens on the current
        // sound, and its pick is stored where the notices read it (the mailbox's notify_sound, "im ringtone").
        val settings = host.activity!!
        fun picker(title: Int): android.content.Intent {
            tapRow(host, title)
            return shadowOf(settings).nextStartedActivityForResult.intent.also { assertEquals(android.media.RingtoneManager.ACTION_RINGTONE_PICKER, it.action) }
        }
        fun pick(request: android.content.Intent, uri: String) {
            shadowOf(settings).receiveResult(request, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI, android.net.Uri.parse(uri)))
            host.advance(0)
        }
        fun existing(request: android.content.Intent) = request.getParcelableExtra<android.net.Uri>(android.media.RingtoneManager.EXTRA_RINGTONE_EXISTING_URI).toString()
        assertEquals(mailbox().getAsString("notify_sound"), existing(picker(R.string.settings_message_notification_sound).also { pick(it, "content://media/internal/audio/media/31") }))
        assertEquals("content://media/internal/audio/media/31", mailbox().getAsString("notify_sound"))
        val im = picker(R.string.settings_im_ringtone_title)
        assertEquals(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI.toString(), existing(im))
        // The picked sound is on the device (SettingsStore plays only a sound it can open).
        shadowOf(host.app.contentResolver).registerInputStreamSupplier(android.net.Uri.parse("content://media/internal/audio/media/35")) { java.io.ByteArrayInputStream(ByteArray(1)) }
        pick(im, "content://media/internal/audio/media/35")
        assertEquals("content://media/internal/audio/media/35", GlobalContext.get().get<max.SettingsStore>().imRingtone)
        assertEquals("content://media/internal/audio/media/35", existing(picker(R.string.settings_im_ringtone_title)))
        // Persistent notifications (SettingsClickListener kind 1): the system settings of the app's persistent channel.
        tapRow(host, R.string.persistent_notifications)
        shadowOf(settings).nextStartedActivityForResult.intent.let {
            assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", it.action)
            assertEquals("persistent_channel", it.getStringExtra("android.provider.extra.CHANNEL_ID"))
        }
        // Terms (SettingsOnClickListener kind 1): the legal documents' list, from Settings.
        tapRow(host, R.string.term_and_privacy_toolbar_title)
        assertEquals("com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity", host.activity!!.javaClass.name)
        assertTrue(host.activity!!.intent.getBooleanExtra("LaunchedFromSettings", false))
        host.backTo(settings)

        // An additional identity active on the phone, as business-SIM onboarding stores it (ChooseCallingModeActivity.completeMobilityEducation).
        GlobalContext.get().get<max.ActiveAdditionalIdentityRepository>().getPreferences(false).edit().putString("ACTIVE_ADDITIONAL_IDENTITY", "5557001").commit()
        tapRow(host, R.string.calling_options_title)
        host.waitFor { kotlinx.coroutines.runBlocking { GlobalContext.get().get<max.IdentitiesApi>().getIdentity("5557001") } != null }
        // Showing the calling options again reads the override ("Override cell number": the identity is not the caller ID); it sets nothing.
        val options = host.launch(com.cysadex.settings.frontend.CallingModeActivity::class.java) as com.cysadex.settings.frontend.CallingModeActivity
        host.waitFor { options.viewModel.isLoading.value == false && options.viewModel.overrideCellNumber.value == true }
        assertEquals(true, options.viewModel.overrideCellNumber.value)
        assertTrue(options.binding.overrideCellNumber.isChecked())
        fun identity() = serverData("Meta_Subscriber_AdditionalIdentitiesList").getJSONArray("AdditionalIdentity").getJSONObject(0)
        assertEquals(false, identity().getBoolean("UseAdditionalIDAsCIDOnOrigCalls"))
        host.tap("override_cell_number")
        host.waitFor { identity().getBoolean("UseAdditionalIDAsCIDOnOrigCalls") }
        assertEquals(true, identity().getBoolean("UseAdditionalIDAsCIDOnOrigCalls"))
        assertEquals(false, options.binding.overrideCellNumber.isChecked())
        // Offline the switch turns back at once and says why (ClickHandler7 kind 1).
        shadowOf(host.app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        host.tap("override_cell_number")
        assertEquals(false, options.binding.overrideCellNumber.isChecked())
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(host.app.getString(R.string.network_error_generic)))
        host.device()
        host.tap("call_outgoing_caller_id")
        val callerId = ShadowDialog.getLatestDialog() as AlertDialog
        // Each choice names its number: the line's own, the business group's configured one.
        assertTrue(callerId.listView.adapter.getItem(0).toString().filter(Char::isDigit).endsWith("5551001"))
        assertTrue(callerId.listView.adapter.getItem(1).toString().filter(Char::isDigit).endsWith("5550100"))
        callerId.listView.performItemClick(null, 1, 1)
        host.waitFor { serverData("Meta_Subscriber_BaseInformation").optString("CallerIDToUseOnOutboundCalls") == "Configured Calling Party Number" }
        assertEquals("Configured Calling Party Number", serverData("Meta_Subscriber_BaseInformation").optString("CallerIDToUseOnOutboundCalls"))

        // Distinctive ringing for internal calls: the screen opened again shows the stored choice.
        options.binding.internalDistinctiveRingingView.performClick()
        assertTrue(options.viewModel.settingsStore.useDistinctiveRinging())
        val again = host.launch(com.cysadex.settings.frontend.CallingModeActivity::class.java) as com.cysadex.settings.frontend.CallingModeActivity
        assertTrue(again.binding.internalDistinctiveRingingView.isChecked())

        // Wi-Fi only (ToolbarNavigationListener kind 1): stored as no VoIP over mobile data, and the app registers again.
        host.startServices()
        again.binding.onlyMakeCallsOnWiFi.performClick()
        assertEquals(false, max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.UserStored3GCalls", true))
        assertTrue(again.binding.onlyMakeCallsOnWiFi.isChecked())
        assertEquals("com.cysadex.cp.DTAC_16383.call.REGISTER", shadowOf(host.app).peekNextStartedService()?.action)
    }

    /** The rows and menu of Settings that the first commit's handlers serve: notify-when, analytics, the SIM-change prompt, the chat address, Refresh and Log out. */
    @Test
    fun settingsRowsAndMenuActOnTheAccount() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        openSettings(host)
        val settings = host.activity!!

        // Notify me when (NotifyWhenDialogFragment, NotifyWhenSelectionListener): the pick is the mailbox's notify_when.
        tapRow(host, R.string.settings_notifywhen_title)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        host.advance(0)
        assertEquals(0, mailbox().getAsInteger("notify_when"))

        // Analytics (SettingsClickListener3 kind 0): the switch stores the choice off.
        tapRow(host, R.string.settings_analytics_title)
        assertEquals(false, max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true))

        // Mobile number (MobileNumberClickListener kind 0): the SIM-change prompt; Yes moves calls to the mobile (alice's
        // class of service allows the dialer, not a business SIM: DialogClickHandler3 kind 5).
        tapRow(host, R.string.settings_mobile_number_title)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.app.getString(R.string.update_mobile_number_dialog_message), prompt.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(0)
        assertEquals("com.cysadex.login.frontend.ChooseCallingModeActivity", host.activity!!.javaClass.name)
        assertTrue(host.activity!!.intent.getBooleanExtra("LaunchedFromSettings", false))
        host.backTo(settings)

        // Chat address (SettingsClickListener3 kind 2): with no chat account yet, the Chat tab opens in place of Settings.
        tapRow(host, R.string.settings_im_title)
        assertEquals("com.cysadex.main.frontend.MainActivity", host.activity!!.javaClass.name)
        assertEquals(max.FeatureFlag2.CHAT, host.activity!!.intent.getSerializableExtra("TabId"))
        assertTrue(settings.isFinishing)
        openSettings(host)
        val again = host.activity!!

        // Refresh (SettingsMenuHandler, SettingsRefreshCoroutine): the settings are downloaded again.
        fun lastDownload() = GlobalContext.get().get<com.cysadex.engine.MailboxManager>().getWorkRequestManager().primaryWorker.lastUpdateSettingsRetrievalTimeMs
        val before = lastDownload()
        shadowOf(again).clickMenuItem(R.id.settings_refresh)
        host.waitFor { lastDownload() > before }
        assertTrue(lastDownload() > before)

        // Log out (SettingsMenuHandler): nothing blocks it, so the app logs out to the login screen.
        shadowOf(again).clickMenuItem(R.id.menu_logout)
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.login.frontend.LoginActivity" }
        assertEquals("com.cysadex.login.frontend.LoginActivity", host.activity!!.javaClass.name)
    }

    /** Settings opened to change the password, then a call manager page and Back: the calls part shows once, and no second change is asked. */
    @Test
    fun backFromCallManagerAddsNothingAgain() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val settings = host.launch(com.cysadex.settings.frontend.SettingsActivity::class.java, android.content.Intent().putExtra("ChangePassword", true)) as androidx.fragment.app.FragmentActivity
        val fragments = settings.supportFragmentManager
        (fragments.findFragmentByTag("ChangePassword") as androidx.fragment.app.DialogFragment).dismiss()
        host.advance(0)
        tapRow(host, R.string.call_manager_toolbar_title)
        host.waitFor { host.shows("ecm_forward_selector") }
        host.back()
        val page = fragments.fragments.single { it is max.PasswordChanger }
        assertEquals(1, page.childFragmentManager.fragments.count { it is max.MeetingCallsSettingsFragment })
        assertEquals(null, fragments.findFragmentByTag("ChangePassword"))
    }

    /** Voicemail transcriptions (SettingsClickListener2's default kind) on a line whose class of service has them: off and on again are stored (show_stt) and sent. */
    @Test
    fun transcriptionsTurnOffAndOnAgain() {
        ServerStandIn.start()
        val data = synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551001")!!.data }
        // As VoicemailNoticeTest gives alice transcription (an STT profile); taken away again after the test.
        synchronized(ServerStandIn.state) {
            data.getJSONObject("ClassOfService").put("SttProfileName", "stt")
            data.put("SubscriberTranscriptionSettings", JSONObject("""{"Enabled":true}"""))
        }
        try {
            val host = StartHost()
            host.signIn("5551001", "alice-pass")
            openSettings(host)
            val box = host.activity!!.findViewById<android.widget.CheckBox>(R.id.transcription_checkbox)!!
            assertTrue(box.isShown && box.isChecked)
            for (on in listOf(false, true)) {
                box.performClick()
                host.advance(0)
                assertEquals(on, mailbox().getAsBoolean("show_stt"))
                host.waitFor { serverData("SubscriberTranscriptionSettings").getBoolean("Enabled") == on }
                assertEquals(on, serverData("SubscriberTranscriptionSettings").getBoolean("Enabled"))
            }
        } finally {
            synchronized(ServerStandIn.state) {
                data.getJSONObject("ClassOfService").remove("SttProfileName")
                data.remove("SubscriberTranscriptionSettings")
            }
        }
    }
}
