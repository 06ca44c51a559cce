/*
 * Shows the post-call rating screen: onCreate reads the call type, duration and media stats from
 * the launching intent, loads the star descriptions and attaches rating, submit and opt-out
 * listeners. Most of those listeners get the binding and this activity, and they work on its
 * public fields, such as `submitted` and `callStats`. onStop ends the screen every time it leaves
 * view. If `submitted` is still false then, it first sends a rating of 0, so leaving by Close,
 * Back or Home still reports a result.
 */
package com.cysadex.call.frontend

import max.Logger3
import android.accessibilityservice.AccessibilityServiceInfo
import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.pjsip.CallMediaStats
import max.AccessibilityUtils
import max.ActivityClickListener
import max.BaseInjectActivity
import max.CallRatingCheckListener
import max.CallRatingEvents
import max.CallRatingViewBinding
import max.DiagnosticsCollector
import max.HeadingAccessibilityDelegate
import max.ItemTouchListener
import max.Logger
import max.RatingAccessibilityDelegate
import max.RatingChangeListener
import max.ClickHandler4
import max.ScreenName
import max.ViewAccessibilityUtils
import org.koin.android.ext.android.inject

class CallRatingActivity : BaseInjectActivity() {
    lateinit var ratingDescriptions: Array<String>
    @JvmField var callType = 0
    var callDuration = 0
    @JvmField var callStats: CallMediaStats? = null
    /**
     * Read only in onStop in this class. While it stays false, stopping the screen sends a zero
     * rating.
     */
    @JvmField var submitted = false

    val analytics by inject<DiagnosticsCollector>()
    val callRatingHelper by inject<CallRatingSettingsController>()
    val services by inject<max.Analytics>()

    override val screen = ScreenName.CALL_RATING
    /**
     * Inflated on first use, which is setContentView in onCreate. LazyThreadSafetyMode.NONE means
     * it must only be touched from the main thread.
     */
    val binding: CallRatingViewBinding by lazy(LazyThreadSafetyMode.NONE) { CallRatingViewBinding.inflate(layoutInflater) }

    /**
     * Builds the text describing the selected number of stars out of the total.
     */
    fun getRatingText(numStars: Int, total: Int): String {
        // Needs ratingDescriptions, which onCreate loads, and an array with at least numStars
        // entries. For example, 3 of 5 stars uses ratingDescriptions[2]. Zero or a negative count
        // takes the no-stars text.
        return if (numStars > 0) {
            resources.getString(R.string.rating_bar_x_stars_selected, numStars, total, ratingDescriptions[numStars - 1])
        } else {
            resources.getString(R.string.rating_bar_no_stars_selected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        LOG.log(4, "Call rating screen is shown")

        // A missing extra leaves the type and duration at 0 and callStats at null.
        callType = intent.getIntExtra("CallType", 0)
        callDuration = intent.getIntExtra("CALL_DURATION", 0)
        callStats = intent.getParcelableExtra("CALL_STATS")

        // Must be loaded before any rating change reaches getRatingText, because the lateinit
        // array is indexed there.
        ratingDescriptions = resources.getStringArray(R.array.call_rating_stars_descriptions)

        binding.callRatingBar.accessibilityDelegate = RatingAccessibilityDelegate(binding, this)
        binding.callRatingBar.onRatingBarChangeListener = RatingChangeListener(binding, this)
        // guess: Close leaves the screen (onStop sends the zero rating); ActivityClickListener kind 1 is the call log's Add, a cast that threw.
        binding.closeCallRatingButton.setOnClickListener { LOG.info("Clicked 'Close'"); finish() }
        binding.submitCallRatingButton.setOnClickListener(ClickHandler4(0, binding, this))
        binding.disableCallRatingCheckBox.setOnCheckedChangeListener(CallRatingCheckListener(this))

        ViewAccessibilityUtils.setDelegate(binding.callRatingsTitle, HeadingAccessibilityDelegate())

        val accessibilityManager = AccessibilityUtils.accessibilityManager

        if (accessibilityManager.isEnabled && accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
        ) {
            // Only installed while a spoken-feedback service is running
            binding.itemContainer.setOnTouchListener(ItemTouchListener(binding, 0))
        }
    }

    override fun onStop() {
        super.onStop()
        LOG.log(4, "Call rating screen is dismissed")
        // The rating listeners or the submit handler are expected to set `submitted`. Otherwise a
        // zero rating is logged here.
        if (!submitted) {
            CallRatingEvents.sendRating(0, services.eventLogger, false)
        }
        // Finishing on stop keeps the rating screen from coming back after the user leaves it.
        finish()
    }

    companion object {
        @JvmField val LOG = Logger(CallRatingActivity::class.java)
        /** LOG, under the name the Java click handlers use. */
        @JvmField val LOG2: Logger3 = LOG
        /** LOG, as the rating listeners read it through the companion. */
        fun getLOG(): Logger = LOG
    }
}
