/*
 * Runs a paged product tour: onCreate builds the page list (restored by name from saved state, or
 * the default set), attaches it to a ViewPager through TutorialPagerAdapter, and wires the page
 * indicator, next, previous and close buttons. The page-change listeners set isLastPage,
 * isAllViewed and the other flags, which the button-description helpers read. quitTutorials ends
 * the tour and, during app initialization, records that the tutorials were shown and hands control
 * back to the login flow.
 */
package com.cysadex.tutorial.frontend

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.login.frontend.LoginFlowActivity
import com.cysadex.login.frontend.LoginStateHolder

import max.ActivityClickListener2
import max.ActivityDecor
import max.Analytics
import max.AnalyticsTracker2
import max.AppPrefs
import max.BaseInjectActivity
import max.BlockingBody
import max.BrandConfig
import max.ClickDispatcher
import max.ClickDispatcher2
import max.Logger3
import max.TutorialPageChangeListener
import max.TutorialViewBinding
import max.addBackCallback
import max.setFocusHighlight

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class TutorialActivity : BaseInjectActivity() {

    companion object {

        @JvmField
        val LOG = Logger3(TutorialActivity::class.java)
    }

    /**
     * Each call resolves the instance from the Koin container rather than caching it in a field.
     */
    private fun analyticsContext(): Analytics = get()

    private fun screenTracker(): AnalyticsTracker2 = get()

    lateinit var tutorialList: ArrayList<TutorialPage>
    var isAppInitialization = false
    var isLastPage = false
    var isAllViewed = false
    var isQuitting = false
    var isCloseShown = false
    var lastPosition = 0
    val configProvider: BrandConfig by inject()

    val binding: TutorialViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        TutorialViewBinding.inflate(
            layoutInflater
        )
    }

    /**
     * During app initialization, the shown flag is stored before continueLogin so the login flow
     * sees the tutorials as done.
     */
    fun quitTutorials() {
        LOG.debug("Clicked to quit tutorials")
        if (isAppInitialization) {
            AppPrefs.INSTANCE.putBoolean2("com.cysadex.cp.DTAC_16383.TutorialsDisplayed", true)
            get<LoginStateHolder>().continueLogin(
                this,
                LoginFlowActivity.Step.TUTORIAL
            )
        } else {
            // Make sure the brand config has been resolved.
            configProvider
        }
        // isAllViewed is logged as it stands when the tour closes, whether the user reached the
        // end or quit early.
        Analytics.logEvent(analyticsContext(), "Tutorials closed", "All viewed", isAllViewed)
        finish()
    }

    /**
     * Needs isLastPage to match the pager position: when it is false the title comes from
     * currentItem + 1, which runs past the list on the final page.
     */
    fun updateNextButtonDescription() {
        binding.let {
            val nextButtonDescription = if (isLastPage) {
                getString(R.string.tutorial_close_tour_contdesc)
            } else {
                getString(
                    R.string.tutorial_next_page_contdesc,
                    tutorialList[it.navigationPager.currentItem + 1].getTitle(applicationContext)
                )
            }
            it.nextButton.contentDescription = nextButtonDescription
        }
    }

    /**
     * Visibility follows the position argument, but the title comes from the pager's currentItem,
     * so callers must pass the current page.
     */
    fun updatePreviousButton(position: Int) {
        binding.let {
            val previousButton = it.previousButton
            if (position == 0) {
                previousButton.visibility = View.GONE

            } else {
                previousButton.visibility = View.VISIBLE
                previousButton.contentDescription = getString(
                    R.string.tutorial_previous_page_contdesc,
                    tutorialList[it.navigationPager.currentItem - 1].getTitle(applicationContext)
                )
            }

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityDecor.setDecorView(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This flag decides whether quitTutorials continues login and whether the open event
        // counts as a reshow.
        isAppInitialization =
            intent.getBooleanExtra("IsAppInitialization", false)
        binding.let {
            val pageIndicator = it.pageIndicator
            val pager = it.navigationPager
            pageIndicator.tutorialActivity = this
            pageIndicator.viewPager = pager
            // The indicator gets page changes through this listener. TutorialPageChangeListener is
            // added after the adapter, so both receive them.
            pager.setOnPageChangeListener(pageIndicator)
            pageIndicator.invalidate()
        }

        // If this is not the first time, then whatever list of tutorials we
        // showed last time is acceptable, but for the first time we use what's
        // configured for this client.
        tutorialList = savedInstanceState?.getStringArray("tutorial list")?.mapNotNullTo(ArrayList()) { name ->
            TutorialPage.values().firstOrNull { it.name == name }
        } ?: TutorialPage.defaultTutorials()

        // Saved names that no longer match a TutorialPage are dropped by mapNotNullTo, so a
        // restored list can also come out empty. Returning here skips the adapter and buttons
        // entirely.
        if (tutorialList.isEmpty()) {
            LOG.log(4, "No tutorials for this config - finish TutorialActivity")
            // No tutorials for this config?
            finish()
            return
        }

        val pagerAdapter =
            TutorialPagerAdapter(this, supportFragmentManager, tutorialList)
        binding.navigationPager.adapter = pagerAdapter
        binding.navigationPager.addOnPageChangeListener(TutorialPageChangeListener(this))

        // Only the first page is tracked here. Later pages depend on the page-change listener.
        screenTracker().trackScreen(tutorialList[0].screenName())

        // A one-page tour opens on its last page (the indicator only reports later page changes).
        isLastPage = tutorialList.size == 1
        binding.let {
            updateNextButtonDescription()
            it.nextButton.setOnClickListener(ActivityClickListener2(this, 11))
            it.nextButton.setFocusHighlight(
                R.color.MAIN_GRADIENT_END_COLOR,
                R.color.accessibility_background_white
            )

            // At creation currentItem is 0, so the previous button starts hidden.
            updatePreviousButton(it.navigationPager.currentItem)

            it.previousButton.setOnClickListener(ClickDispatcher2(this, 11))
            it.previousButton.setFocusHighlight(
                R.color.MAIN_GRADIENT_END_COLOR,
                R.color.accessibility_background_white
            )

            it.closeButton.setOnClickListener(ClickDispatcher(this, 11))
            it.closeButton.setFocusHighlight(
                R.color.MAIN_GRADIENT_START_COLOR,
                R.color.accessibility_background_white
            )
        }

        // Log that the tutorials have been opened.
        Analytics.logEvent(
            analyticsContext(),
            "Tutorials opened",
            "Reshowing",
            !isAppInitialization
        )
        addBackCallback(this, BlockingBody(this, 8))
    }

    /**
     * Pages are saved by enum name so a recreated activity shows the same set, even if the
     * defaults have changed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray("tutorial list", tutorialList.map { it.name }.toTypedArray())
    }

    /**
     * Backs the pager with one fragment per TutorialPage, created through createFragment with this
     * activity. FragmentPagerAdapter keeps created fragments in the fragment manager and calls
     * getItem only for positions it does not already hold. Behavior 0 is the user-visible-hint
     * mode.
     */
    class TutorialPagerAdapter(
        private val activity: TutorialActivity,
        fragmentManager: FragmentManager,
        private val tutorials: ArrayList<TutorialPage>
    ) : FragmentPagerAdapter(fragmentManager, 0) {

        override fun getItem(position: Int): Fragment {
            return tutorials[position].createFragment(activity)
        }

        override fun getCount(): Int {
            return tutorials.size
        }
    }
}
