package max

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.cysadex.cp.DTAC_16383.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/**
 * Every view binding inflates its own layout through its inflate(), and bind() on that root finds
 * every view the binding holds. Bindings whose class is not in the build yet are listed, not run.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /** Each test's App starts Koin; Robolectric keeps its global context from test to test. */
    @After
    fun stopApp() = stopKoin()


    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var checked = 0
        for (name in BINDINGS) {
            val cls = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                println("not in the build yet: $name")
                continue
            }
            try {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java)
                val binding = inflate.invoke(null, inflater) as ViewBinding
                val bind = cls.methods.firstOrNull {
                    it.name == "bind" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(View::class.java))
                }
                val bound = (bind?.invoke(null, binding.root) ?: binding) as ViewBinding
                for (field in cls.fields) {
                    if (Modifier.isStatic(field.modifiers)) continue
                    if (View::class.java.isAssignableFrom(field.type) || ViewBinding::class.java.isAssignableFrom(field.type)) {
                        if (field.get(bound) == null) failures += "$name.${field.name} is null"
                    }
                }
                checked++
            } catch (e: Throwable) {
                var cause: Throwable = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                val top = cause.toString()
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                if (cause is UnsatisfiedLinkError && "gles_jni" in cause.toString()) {
                    // The video views render through EGL, which the host has no native code for.
                    println("needs the GL renderer: $name")
                    continue
                }
                if (cause is UnsupportedOperationException && "within a FragmentActivity" in cause.toString() ||
                    cause is ClassNotFoundException && "android.view.fragment" in cause.toString()) {
                    // A layout that names its fragment is inflated by that screen's FragmentManager.
                    println("needs its screen's fragment manager: $name")
                    continue
                }
                failures += if (cause.toString() == top) "$name: $top" else "$name: $top\n    caused by $cause"
            }
        }
        println("bindings checked: $checked of ${BINDINGS.size}")
        assertTrue("no binding class is in the build", checked > 0)
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** The input dialog (CustomDialogViews) shown, then its screen recreated (rotation): the recreated fragment, without its title or callback, closes. */
    @Test
    fun inputDialogClosesWhenItsScreenIsRecreated() {
        val screen = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).also { it.get().setTheme(R.style.MainTheme) }.setup()
        InputDialogFragment.newInstance("Subject", "Type a subject", "Hi", null, {}, 0).show(screen.get().supportFragmentManager, "input")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue((screen.get().supportFragmentManager.findFragmentByTag("input") as InputDialogFragment).dialog!!.isShowing)
        screen.recreate()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("input"))
    }

    private companion object {
        val BINDINGS = listOf(
            "com.cysadex.cp.DTAC_16383.databinding.CallListItemBinding",
            "com.cysadex.cp.DTAC_16383.databinding.ConfigureBusinessSimFragmentBinding",
            "com.cysadex.cp.DTAC_16383.databinding.ContactsListFragmentBinding",
            "com.cysadex.cp.DTAC_16383.databinding.IcmFragmentBinding",
            "com.cysadex.cp.DTAC_16383.databinding.ImCannotAddContactsDialogFragmentBinding",
            "com.cysadex.cp.DTAC_16383.databinding.ImCannotAddContactsDialogListItemBinding",
            "com.cysadex.cp.DTAC_16383.databinding.TextSenderFragmentBinding",
            "com.cysadex.cp.DTAC_16383.databinding.VmListContentBinding",
            "max.AboutActivityBinding",
            "max.ActiveCallBinding",
            "max.AddButtonBinding",
            "max.AddContactsBinding",
            "max.AnswerBinding",
            "max.AutocompletingSelectContactBarBinding",
            "max.BackgroundBinding",
            "max.BcmBinding",
            "max.ButtonRowBinding",
            "max.CallAvailableBarBinding",
            "max.CallBinding",
            "max.CallButtonBinding",
            "max.CallControlsBinding",
            "max.CallEventToastBinding",
            "max.CallExpandableBinding",
            "max.CallGroupItemBinding",
            "max.CallGroupsListItemBinding",
            "max.CallListLoadingBinding",
            "max.CallManagerInfoBinding",
            "max.CallManagerSettingsFragmentBinding",
            "max.CallPullViewHolder",
            "max.CallQualityBinding",
            "max.CallRatingViewBinding",
            "max.CallScreenBinding",
            "max.CallSettingsBinding",
            "max.CallSwitchToCellToastBinding",
            "max.CallViewBinding",
            "max.CallingModeOptionsViews",
            "max.ChangePasswordActivityBinding",
            "max.ChangePasswordDialogBinding",
            "max.ChatAddressRowBinding",
            "max.ChatListBinding",
            "max.ChatListItemBinding",
            "max.ChooseChatAddressBinding",
            "max.ChooserButtonsBinding",
            "max.ConfirmDialogBinding",
            "max.ContactEditRow2Binding",
            "max.ContactEditRowBinding",
            "max.ContactInfoBinding",
            "max.ContactPictureLayoutBinding",
            "max.ContactsListAbstractFragmentBinding",
            "max.ContactsListFragmentBinding",
            "max.ContactsSearchBinding",
            "max.ContactsSearchToolbarBinding",
            "max.ContactsSettingsBinding",
            "max.CustomDialogViews",
            "max.DeclineBinding",
            "max.DeleteButtonBinding",
            "max.DeletedItemsBinding",
            "max.DeliveryReportViewHolder",
            "max.DialerButtonViewHolder",
            "max.DialerFragmentBinding",
            "max.DialerKeypadBinding",
            "max.DialerViewBinding",
            "max.DocumentItemBinding",
            "max.DocumentViewBinding",
            "max.DragTrackAnswerBinding",
            "max.DragTrackBinding",
            "max.DragTrackDeclineBinding",
            "max.EcmBinding",
            "max.EcmRowBinding",
            "max.EditTextBinding",
            "max.EmergencyCallingActivityBinding",
            "max.FavouriteAvatarBinding",
            "max.FavouriteAvatarHolder",
            "max.FavouritesFragmentBinding",
            "max.FaxItemViewHolder",
            "max.FileTransferBinding",
            "max.FileTransferItemBinding",
            "max.ForwardEditHolder",
            "max.ForwardingNumberBinding",
            "max.HeaderLayoutBinding",
            "max.HorizontalGuidelineBinding",
            "max.IMNewBinding",
            "max.ImActivityBinding",
            "max.ImLogBinding",
            "max.ImLogLeftContinueBinding",
            "max.ImNewMeetingBinding",
            "max.ImageCropActivityBinding",
            "max.InAudioCallScreenBinding",
            "max.InCallBinding",
            "max.InCallContactViews",
            "max.InCallDtmfBtnBinding",
            "max.InCallDtmfPadBinding",
            "max.InCallIncludeBinding",
            "max.InCallViewHolder",
            "max.InCallViews",
            "max.IncomingCallBinding",
            "max.JoinMeetingBinding",
            "max.LearnMoreView",
            "max.ListContentSimpleBinding",
            "max.ListItemBinding",
            "max.ListItemBinding2",
            "max.ListScreenViews",
            "max.LocalVideoBinding",
            "max.LocalVideoSurroundBinding",
            "max.LoginBinding",
            "max.LoginServiceBinding",
            "max.LogoBinding",
            "max.MainBinding",
            "max.MainLayoutBinding",
            "max.MeetingInviteLayoutBinding",
            "max.MeetingsFragmentBinding",
            "max.MemberItemBinding",
            "max.MobileNumberEntryActivityBinding",
            "max.MultiPersonaLayoutBinding",
            "max.MyPhonesBinding",
            "max.NavigationBinding",
            "max.OriginalVoicemailBinding",
            "max.OutgoingCallerIdDialogBinding",
            "max.OverlayBarBinding",
            "max.OverlayHandleBinding",
            "max.OverlayIncomingCallBinding",
            "max.OverlayViewHolder",
            "max.PendingMeetingBinding",
            "max.PhoneFragmentBinding",
            "max.ProfileBinding",
            "max.RadioButtonRowBinding",
            "max.RatingActivityBinding",
            "max.RatingCommentFragmentBinding",
            "max.RatingStarsFragmentBinding",
            "max.RecordingControlsBinding",
            "max.RecyclerViewHolder",
            "max.ReportAProblemBinding",
            "max.ScreenBinding",
            "max.ScrollDialogBinding",
            "max.SearchToolbarBinding",
            "max.SecurityEmailBinding",
            "max.SenderInitialsBinding",
            "max.SettingsBinding",
            "max.SettingsHeaderViewBinding",
            "max.SettingsViewBinding",
            "max.SimpleMessageBinding",
            "max.SingleCallAnswerActivityBinding",
            "max.SplashScreenBinding",
            "max.StandaloneMeetingBinding",
            "max.StartupCheckRepeatedKillsDialogBinding",
            "max.SwapCallsButtonBinding",
            "max.SwitchSettingsViewBinding",
            "max.TabbedBinding",
            "max.TermsAndPrivacyBinding",
            "max.TermsBinding",
            "max.TitleBinding",
            "max.TitleOnlySettingsViewBinding",
            "max.ToolbarBinding",
            "max.ToolbarLayoutBinding",
            "max.TutorialTextAndImageFragmentBinding",
            "max.TutorialWelcomeBinding",
            "max.VideoCallBinding",
            "max.VideomailBinding",
            "max.VoiceCallBinding",
            "max.VoicemailPlaybackBinding",
            "max.VoicemailSettingsLayout",
            "max.WhatsNewActivityBinding",
        )
    }
}
