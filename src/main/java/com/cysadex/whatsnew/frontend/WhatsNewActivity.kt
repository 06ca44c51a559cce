/*
 * Shows a screen listing each WhatsNewItem whose version equals the current app version and whose
 * shouldShow check passes, with one inflated entry view per item. onCreate builds that list, sends
 * both the continue button and back navigation to continueAfterWhatsNew, and logs an analytics
 * event. continueAfterWhatsNew then starts at most one follow-up screen: an education screen for a
 * login or license rule that is found and not yet dismissed, or else the emergency calling screen
 * if its settings ask for it. It then saves the current version under "old_app_version" and
 * finishes.
 */
package com.cysadex.whatsnew.frontend

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity
import max.Analytics
import max.BaseInjectActivity
import max.BrandConfig
import max.OpenIdProviderSettings
import max.EmergencyCallSettings
import max.Logger3
import max.ScopedRuleSelector
import max.ScreenName
import max.ScrollContainerLayoutListener
import max.WhatsNewActivityBinding
import max.WhatsNewItem
import max.WhatsNewPreferences
import max.addBackCallback
import org.koin.android.ext.android.inject

class WhatsNewActivity : BaseInjectActivity() {
    override val screen: ScreenName
        get() = ScreenName.EDUCATION_NEW_FEATURES

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * lookup uses views that are already attached.
     */
    private val binding: WhatsNewActivityBinding by lazy(LazyThreadSafetyMode.NONE) { WhatsNewActivityBinding.inflate(layoutInflater) }
    private val productInfo: BrandConfig by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val versionSettings: WhatsNewPreferences by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val emergencyCallingSettings: EmergencyCallSettings by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val loginSettings: OpenIdProviderSettings by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    @get:JvmName("injectedEventLogger") // keeps off the base screen's getEventLogger() (the same app analytics)
    private val eventLogger: Analytics by inject()

    companion object {
        private val log = Logger3(WhatsNewActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The brand name from BrandConfig fills the placeholder in the title string resource.
        binding.pageTitle.text = getString(R.string.whats_new_page_title, productInfo.getBrandNameString())
        val playStoreLogo = getDrawable(R.drawable.playstore)
        binding.serviceProviderLogo.setImageDrawable(playStoreLogo)

        binding.continueButton.setOnClickListener {
            continueAfterWhatsNew()
        }

        // Search for whats new features to show
        val versionInfo = versionSettings.versionProvider
        // An item must pass both checks. If no item matches, the container stays empty but the
        // screen and its continue button still appear.
        val featuresForVersion = WhatsNewItem.entries.filter {
            (it.version == versionInfo.currentVersion()) && it.shouldShow(versionInfo.listener)
        }

        log.i("Found ${featuresForVersion.size} features to show for app version: ${versionSettings.versionProvider.currentVersion().text}.")

        for (feature in featuresForVersion) {
            // attachToRoot is false, so the entry gets layout params from the container without
            // being added to it yet. addView below does the adding.
            val entryView = layoutInflater.inflate(
                R.layout.whats_new_feature_entry, binding.featuresContainer, false
            )
            // Each child view of the entry is required
            val featureDescription = ViewBindings.findChildViewById<TextView>(entryView, R.id.featureDescription)
                ?: throw NullPointerException("Missing required view with ID: " + entryView.resources.getResourceName(R.id.featureDescription))
            val featureImage = ViewBindings.findChildViewById<ImageView>(entryView, R.id.featureImage)
                ?: throw NullPointerException("Missing required view with ID: " + entryView.resources.getResourceName(R.id.featureImage))
            val featureTitle = ViewBindings.findChildViewById<TextView>(entryView, R.id.featureTitle)
                ?: throw NullPointerException("Missing required view with ID: " + entryView.resources.getResourceName(R.id.featureTitle))
            // Throws ClassCastException if the root of the entry layout is not a LinearLayout.
            val linearLayout = entryView as LinearLayout

            featureImage.setImageResource(feature.iconId)
            featureTitle.text = getString(feature.titleId)
            featureDescription.text = feature.getDescription(this, productInfo)
            binding.featuresContainer.addView(linearLayout)
        }

        // Registered on the scroll container's view tree, so the listener runs on each global
        // layout pass of that tree.
        val layoutListener = ScrollContainerLayoutListener(binding)
        binding.scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        eventLogger.logEvent("Event - What's new screen appeared")

        // Back navigation takes the same exit path as the button, so the version is saved
        // whichever way the user leaves.
        addBackCallback {
            continueAfterWhatsNew()
        }
    }

    fun continueAfterWhatsNew() {
        val loginDetails = loginSettings
        // A login without OpenId uses LoginRules, and an OpenId login that is Microsoft uses
        // TeamsLicenseRules. Any other OpenId login yields null, which leads to the emergency
        // calling check.
        val loginRuleToApply = (
            if (!loginDetails.isLastLoginWithOpenId()) {
                ScopedRuleSelector.LoginRules.INSTANCE.findAvailableRule(this@WhatsNewActivity)
            } else if (loginDetails.isMicrosoftLogin()) {
                ScopedRuleSelector.TeamsLicenseRules.INSTANCE.findAvailableRule(this@WhatsNewActivity)
            } else {
                null
            }
            )
        if (loginRuleToApply != null) {
            val rules = loginSettings.run { 
                if (!isLastLoginWithOpenId()) { 
                    ScopedRuleSelector.LoginRules.INSTANCE.findAvailableRule(this@WhatsNewActivity) 
                } else if (isMicrosoftLogin()) { 
                    ScopedRuleSelector.TeamsLicenseRules.INSTANCE.findAvailableRule(this@WhatsNewActivity) 
                } else { 
                    null 
                } 
            }
            // A rule that is found but already dismissed starts nothing, and the emergency calling
            // screen is not considered in that case. dismiss is called right after launching,
            // which marks the rule as dismissed.
            if (rules != null && !rules.isDismissed()) {
                startActivity(TeamsEducationActivity.Launcher.createIntent(this, rules))
                rules.dismiss()
            }
        }
        else {
            // Only consider the emergency calling screen when no other education page is being shown
            if (emergencyCallingSettings.shouldShowEmergencyCallScreen()) {
                // Show the emergency calling page
                startActivity(Intent(this, EmergencyCallingActivity::class.java))
            }
        }
        // Runs on every path, whether a follow-up screen was started or not.
        versionSettings.putString("old_app_version", versionSettings.versionProvider.currentVersion().text, false)
        // Finishing after startActivity means returning from the follow-up screen does not show
        // this screen again.
        finish()
    }
}
