/*
 * Shows one Teams education screen, chosen by a serialized screen object in the launching intent,
 * and builds its header, description, optional steps and up to two buttons at runtime into
 * containers from the inflated layout. onCreate copies that screen into the view model and closes
 * at once if the view model ends up with none. For invite and contact flow screens it first runs a
 * contact lookup whose callback gives the screen a contact or placeholder header. Every button and
 * the back press go through closeScreen, and Launcher builds the intents used by callers and by
 * showStep.
 */
package com.cysadex.meeting.teams.frontend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity
import io.sentry.android.core.u0
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import max.BaseInjectActivity
import max.ContactLookupCallback
import max.ContactLookupUseCase
import max.ContactsLookup
import max.ContactsRepository
import max.DefaultPlaceholderSetter
import max.EmergencyCallSettings
import max.HeaderLayoutBinding
import max.InitialsPlaceholderSetter
import max.Logger3
import max.NotificationCanceller
import max.ScreenName
import max.DimensionUtils
import max.TeamsEducationFlows
import max.ScopedRule as TeamsEducationScreen
import max.TeamsEducationViewModel
import max.applyColumnLayout
import max.applyWrapContentLayout
import max.handleBackPressed
import max.resolve
import max.setVerticalMargins
import max.specialiseLinkStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The view model and both injected services are resolved lazily through Koin on first access, so
 * they are only touched once the activity exists.
 */
class TeamsEducationActivity : BaseInjectActivity() {
    private val viewModel: TeamsEducationViewModel by viewModel()
    private val callingFeature: EmergencyCallSettings by inject()
    /**
     * Read from the view model on every access, so it reports the page name set in onCreate;
     * before that it holds whatever the view model started with.
     */
    override val screen: ScreenName get() = viewModel.pageName
    private val contactRepository: ContactsRepository by inject()

    // Inflates the layout and binds the required views, failing on any missing one.
    private val binding: HeaderLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.teams_education_activity, null, false)
        // missingId is moved to the next ID just before each lookup, so when a lookup returns null
        // it names exactly the absent view. For example, if descriptionContainer is missing, the
        // message reports R.id.descriptionContainer.
        var missingId = R.id.buttonContainer
        val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonContainer)
        if (buttonContainer != null) {
            missingId = R.id.contentContainer
            // contentContainer and scrollContainer are only checked for presence; neither is
            // handed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentContainer) != null) {
                missingId = R.id.descriptionContainer
                val descriptionContainer =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.descriptionContainer)
                if (descriptionContainer != null) {
                    missingId = R.id.headerImageContainer
                    val headerImageContainer =
                        ViewBindings.findChildViewById<FrameLayout>(view, R.id.headerImageContainer)
                    if (headerImageContainer != null) {
                        missingId = R.id.scrollContainer
                        if (ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollContainer) != null) {
                            missingId = R.id.stepsContainer
                            val stepsContainer =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.stepsContainer)
                            if (stepsContainer != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with a ClassCastException rather
                                // than the missing-view message.
                                return@lazy HeaderLayoutBinding(
                                    view as ConstraintLayout,
                                    buttonContainer,
                                    descriptionContainer,
                                    headerImageContainer,
                                    stepsContainer
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        @JvmField
        val LOG: Logger3 =
            Logger3(TeamsEducationActivity::class.java)

        /**
         * Exposed statically so Java callers can build the intent; it delegates unchanged to
         * Launcher.
         */
        @JvmStatic
        fun createIntent(context: Context, screen: TeamsEducationScreen?): Intent = Launcher.createIntent(context, screen)
    }

    /** Moves on to the step's screen, which replaces this one. */
    fun showStep(step: max.TeamsEducationStep) {
        // The next screen is started before this activity finishes.
        startActivity(createIntent(this, step.screen))
        finish()
    }

    /**
     * When the emergency call settings ask for it, the emergency calling screen is started before
     * this activity finishes. The given screen's isDisplayed flag is cleared last; onCreate passes
     * null when nothing was shown, so there is nothing to clear.
     */
    fun closeScreen(screen: TeamsEducationScreen? = null) {
        if (callingFeature.shouldShowEmergencyCallScreen()) {
            startActivity(Intent(this, EmergencyCallingActivity::class.java))
        }
        finish()
        screen?.isDisplayed = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing binding runs the lazy inflation, so a layout missing a required view throws
        // here, before any screen data is read.
        setContentView(binding.root)

        // The safe cast gives null both when the extra is absent and when it holds another type.
        // In either case the view model keeps any screen it already had.
        val retrievedScreen =
            intent.getSerializableExtra("teamsEducationScreen") as? TeamsEducationScreen
        val viewModelLog = TeamsEducationViewModel.LOG
        if (retrievedScreen != null) {
            u0.k("Retrieved screen is ", retrievedScreen.name, viewModelLog, 4)
            viewModel.screen = retrievedScreen
            val pageName = retrievedScreen.pageName()
            viewModelLog.log(4, "Current page name is: $pageName.")
            viewModel.pageName = pageName
        } else {
            viewModelLog.log(4, "Retrieved screen data is null.")
        }

        // The check uses the view model's screen, not the extra, so a screen stored earlier in the
        // same view model is still shown when the extra is missing.
        val screen = viewModel.screen
        if (screen == null) {
            LOG.log(4, "MS Teams education screen isn't being displayed, as screen data is null.")
            closeScreen(null)
            return
        }

        u0.k("MS Teams education screen being displayed is: ", screen.name, LOG, 4)
        // Only screens in the invite or contact flows get the notification cancel and the contact
        // lookup; other screens go straight to building views.
        if (screen in TeamsEducationFlows.InviteFlow.screens ||
            screen in TeamsEducationFlows.ContactFlow.screens
        ) {
            NotificationCanceller.cancel(203)
            // The "from" extra may be absent, in which case null is passed to the lookup as is.
            val from = intent.getStringExtra("from")
            val getContactUseCase = ContactLookupUseCase(
                object : ContactLookupCallback() {
                    // address and name are read from the callback's own state. With no address the
                    // header becomes Placeholder(0); with an address but no name, the default
                    // contact name string is used.
                    override fun onLookupFinished() {
                        val contactAddress = address
                        val contactDetails = if (contactAddress == null) {
                            TeamsEducationScreen.Header.Placeholder(0)
                        } else {
                            TeamsEducationScreen.Header.Contact(
                                contactAddress,
                                name ?: this@TeamsEducationActivity.getString(
                                    R.string.meeting_invite_default_contact_name
                                )
                            )
                        }
                        screen.updateHeader(contactDetails)
                    }
                },
                contactRepository
            )
            // lifecycleScope dispatches on Dispatchers.Main.immediate, so when launched from
            // onCreate on the main thread the blocking lookup runs to completion before the header
            // is read below.
            lifecycleScope.launch {
                runBlocking {
                    getContactUseCase.lookUp(from)
                }
            }
        }
        with(binding) {
            // Each header variant yields one view: Image gives a fixed-height picture, Contact
            // gives an avatar with the contact's name, and Placeholder gives an avatar with a text
            // resource.
            val header = when (val headerData = screen.header()) {
                is TeamsEducationScreen.Header.Image -> {
                    ImageView(this@TeamsEducationActivity).apply {
                        // The height is 118 dp converted to pixels; the width fills the container
                        // and the image is centred inside it.
                        val height = DimensionUtils.dpToPx(118, 1)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        // The header picture is hidden from accessibility services, as are both
                        // avatars below.
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            height
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                        setImageResource(headerData.imageRes)
                    }
                }

                is TeamsEducationScreen.Header.Contact -> {
                    LinearLayout(this@TeamsEducationActivity).apply {
                        // A vertical column with wrap-content height stacks the avatar frame above
                        // the name.
                        applyColumnLayout(this, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val frame = FrameLayout(this@TeamsEducationActivity)
                        gravity = Gravity.CENTER
                        // The avatar sits in its own frame, and that frame is also passed to the
                        // placeholder setter.
                        frame.addView(
                            ImageView(this@TeamsEducationActivity).apply {
                                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                layoutParams = FrameLayout.LayoutParams(
                                    DimensionUtils.dpToPx(118, 1),
                                    DimensionUtils.dpToPx(118, 1)
                                ).apply {
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }
                                // The picture is loaded by the contact's address, and
                                // InitialsPlaceholderSetter receives the frame, this activity and
                                // the header data.
                                ContactsLookup.loadNullableBitmapIntoView(
                                    headerData.address,
                                    this,
                                    true,
                                    InitialsPlaceholderSetter(
                                        frame,
                                        this@TeamsEducationActivity,
                                        headerData
                                    )
                                )
                            }
                        )
                        addView(frame)
                        addView(
                            TextView(
                                ContextThemeWrapper(
                                    this@TeamsEducationActivity,
                                    R.style.CP_RowText_Name_TeamsEducation
                                )
                            ).apply {
                                applyWrapContentLayout(this, 1)
                                // Only the name gets the 16 spacing from setVerticalMargins; the
                                // avatar frame has none.
                                setVerticalMargins(this, 16, 0)
                                text = headerData.name
                            }
                        )
                    }
                }

                is TeamsEducationScreen.Header.Placeholder -> {
                    LinearLayout(this@TeamsEducationActivity).apply {
                        applyColumnLayout(this, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val frame = FrameLayout(this@TeamsEducationActivity)
                        gravity = Gravity.CENTER
                        frame.addView(
                            ImageView(this@TeamsEducationActivity).apply {
                                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                layoutParams = FrameLayout.LayoutParams(
                                    DimensionUtils.dpToPx(118, 1),
                                    DimensionUtils.dpToPx(118, 1)
                                ).apply {
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }
                                // Unlike the Contact branch, no address is passed here, and
                                // DefaultPlaceholderSetter is used in place of the initials
                                // setter.
                                ContactsLookup.loadNullableBitmapIntoView(
                                    null,
                                    this,
                                    true,
                                    DefaultPlaceholderSetter(
                                        frame,
                                        this@TeamsEducationActivity,
                                        headerData
                                    )
                                )
                            }
                        )
                        addView(frame)
                        addView(
                            TextView(
                                ContextThemeWrapper(
                                    this@TeamsEducationActivity,
                                    R.style.CP_RowText_Name_TeamsEducation
                                )
                            ).apply {
                                applyWrapContentLayout(this, 1)
                                setVerticalMargins(this, 16, 0)
                                // The caption is the header's text resource, resolved through this
                                // activity's resources.
                                text = getString(headerData.textRes)
                            }
                        )
                    }
                }
            }
            // Exactly one header view is added to the image container, whichever branch built it.
            headerImageContainer.addView(header)

            val description = screen.description()
            descriptionContainer.addView(
                LinearLayout(this@TeamsEducationActivity).apply {
                    applyColumnLayout(this, ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(
                        TextView(
                            ContextThemeWrapper(
                                this@TeamsEducationActivity,
                                R.style.WhatsNewFeatureText_Title
                            )
                        ).apply {
                            applyWrapContentLayout(this, 1)
                            // The bold title gets the 0, 8 margins from setVerticalMargins,
                            // separating it from the first description line.
                            setVerticalMargins(this, 0, 8)
                            text = description.title.resolve(this@TeamsEducationActivity)
                            typeface = Typeface.DEFAULT_BOLD
                        }
                    )
                    // Every line except the last gets the 0, 16 margins, so gaps appear between
                    // lines but not after the final one. With three lines, indexes 0 and 1 get the
                    // margin and index 2, the lastIndex, does not.
                    description.lines.forEachIndexed { index, displayValue ->
                        addView(
                            TextView(
                                ContextThemeWrapper(
                                    this@TeamsEducationActivity,
                                    R.style.WhatsNewFeatureText
                                )
                            ).apply {
                                applyWrapContentLayout(this, 1)
                                if (index != description.lines.lastIndex) {
                                    setVerticalMargins(this, 0, 16)
                                }
                                text =
                                    displayValue.specialiseLinkStyle(this@TeamsEducationActivity)
                            }
                        )
                    }
                }
            )
            // Steps are optional. Null leaves stepsContainer empty, while an empty list adds a
            // column with no children.
            val headerSteps = screen.steps()
            if (headerSteps != null) {
                stepsContainer.addView(
                    LinearLayout(this@TeamsEducationActivity).apply {
                        applyColumnLayout(this, ViewGroup.LayoutParams.MATCH_PARENT)
                        for (step in headerSteps) {
                            // The step is inflated against this column with attachToRoot false, so
                            // it gets the column's layout params but is only added explicitly
                            // further down.
                            val stepView = LayoutInflater.from(this@TeamsEducationActivity)
                                .inflate(R.layout.teams_education_step, this, false)
                            // Same missingId scheme as the activity binding: the ID is advanced
                            // before each lookup so the exception names the child that was not
                            // found.
                            var missingId = R.id.stepDescriptions
                            val stepDescriptions =
                                ViewBindings.findChildViewById<LinearLayout>(stepView, R.id.stepDescriptions)
                            if (stepDescriptions != null) {
                                missingId = R.id.stepImage
                                val stepImage =
                                    ViewBindings.findChildViewById<ImageView>(stepView, R.id.stepImage)
                                if (stepImage != null) {
                                    missingId = R.id.stepTitle
                                    val stepTitle =
                                        ViewBindings.findChildViewById<TextView>(stepView, R.id.stepTitle)
                                    if (stepTitle != null) {
                                        stepImage.setImageResource(step.imageRes)
                                        stepTitle.text = step.title.resolve(this@TeamsEducationActivity)
                                        // Description lines within a step use the same spacing
                                        // rule as the screen description: every line but the last
                                        // gets the 0, 16 margins.
                                        step.lines.forEachIndexed { index, stepDescription ->
                                            stepDescriptions.addView(
                                                TextView(
                                                    ContextThemeWrapper(
                                                        this@TeamsEducationActivity,
                                                        R.style.WhatsNewFeatureText
                                                    )
                                                ).apply {
                                                    applyWrapContentLayout(this, null)
                                                    if (index != step.lines.lastIndex) {
                                                        setVerticalMargins(this, 0, 16)
                                                    }
                                                    text =
                                                        stepDescription.specialiseLinkStyle(this@TeamsEducationActivity)
                                                }
                                            )
                                        }
                                        // The step layout's root must be a LinearLayout for this
                                        // cast. continue moves to the next step and skips the
                                        // exception below.
                                        addView(stepView as LinearLayout)
                                        continue
                                    }
                                }
                            }
                            // Reached only when a step view lacks one of stepDescriptions,
                            // stepImage or stepTitle, and it stops building the whole screen.
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                    stepView.resources.getResourceName(missingId)
                            )
                        }
                    }
                )
            }
            // Only the first Primary action becomes a button, styled as a branded white
            // MaterialButton. If there is none, startButton stays null and nothing is added.
            val startButton = screen.buttons().find { it is TeamsEducationScreen.Action.Primary }?.let {
                MaterialButton(
                    ContextThemeWrapper(
                        this@TeamsEducationActivity,
                        R.style.Material_Button_Branded_White
                    ),
                    null
                ).apply {
                    text = it.label().resolve(this@TeamsEducationActivity)
                }
            }
            startButton?.let {
                // Index 0 puts the primary button before any children already in the container.
                buttonContainer.addView(it, 0)
                // The click passes the screen so closeScreen clears its isDisplayed flag.
                it.setOnClickListener { closeScreen(screen) }
            }
            // Only the first Secondary action is used. It is built with the text button style
            // attribute, so it looks different from the primary button.
            val cancelButton = screen.buttons().find { it is TeamsEducationScreen.Action.Secondary }?.let {
                MaterialButton(
                    ContextThemeWrapper(
                        this@TeamsEducationActivity,
                        R.style.BrandedTextButtonThemeWhite
                    ),
                    null,
                    R.attr.textButtonStyle
                ).apply {
                    text = it.label().resolve(this@TeamsEducationActivity)
                }
            }
            cancelButton?.let {
                // Adding at childCount appends, keeping the secondary button after the primary
                // one.
                buttonContainer.addView(it, buttonContainer.childCount)
                // The secondary button closes the screen exactly as the primary one does; neither
                // action carries its own handler.
                it.setOnClickListener { closeScreen(screen) }
            }
            // Set only after every view was built; the early return for a missing screen and any
            // missing-view exception leave the flag untouched.
            screen.isDisplayed = true
            // Back presses take the same closing path as the buttons, including the emergency
            // calling check.
            handleBackPressed(this@TeamsEducationActivity) { closeScreen(screen) }
        }
    }

    /**
     * The private constructor leaves the companion's createIntent as the only entry point.
     */
    class Launcher private constructor() {
        companion object {
            fun createIntent(context: Context, screen: TeamsEducationScreen?): Intent {
                return Intent(context, TeamsEducationActivity::class.java).apply {
                    // A null screen is stored as is; onCreate then falls back to the view model's
                    // screen or closes immediately.
                    putExtra("teamsEducationScreen", screen)
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context. In that case the screen is also kept out of history
                    // and out of recents.
                    if (context !is Activity) {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        )
                    }
                }
            }
        }
    }
}
