/*
 * Shows the app rating screen: one star-rating fragment per enabled feature plus a closing comment
 * fragment, numbered in order. Each fragment is recorded in a Bundle held by the fragment host. On
 * recreation, onCreate first removes the restored fragments listed in the saved bundle and then
 * adds fresh ones; onSaveInstanceState writes that bundle back out. Opening the screen cancels the
 * rating notification and marks it interacted. Submitting hands off to the fragment host, shows a
 * toast and finishes, while leaving without submitting logs an analytics event in onDestroy.
 */
@file:OptIn(KoinInternalApi::class)

package com.cysadex.rating.frontend

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

import com.cysadex.cp.DTAC_16383.R

import max.AnalyticsTracker
import max.BaseOrientationActivity
import max.CommonUtils
import max.FeatureFlag2 as FeatureFlag
import androidx.core.app.NotificationManagerCompat
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import max.RatingActivityBinding
import max.RatingCommentFragment
import max.RatingFragmentHost
import max.RatingKind
import max.RatingListener
import max.RatingNotifier
import max.RatingStarsFragment
import max.ScreenName
import max.SharedHelpers
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

class RatingActivity :
    BaseOrientationActivity() {

    /**
     * Set only by submitRating; onDestroy reads it to decide whether to log the not-submitted
     * event.
     */
    @JvmField var submitted = false

    /**
     * NONE thread mode is used here because the binding is read only from onCreate.
     */
    private val binding =
        lazy(LazyThreadSafetyMode.NONE) { RatingActivityBinding.inflate(layoutInflater) }
    private val notificationsLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            (GlobalContext.get().scopeRegistry.rootScope as Scope)
                .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        }
    @JvmField val ratingManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            (GlobalContext.get().scopeRegistry.rootScope as Scope)
                .get<RatingNotifier>(RatingNotifier::class, null, null)
        }
    /**
     * Starts with no questions; onCreate replaces them with the enabled features before any
     * fragment is built.
     */
    @JvmField val settings = RatingListener().apply {
        questions = emptyList()
    }
    /**
     * Star fragments receive fragmentHost.listener, so they report to this same settings object.
     */
    @JvmField val fragmentHost = RatingFragmentHost(this).apply {
        listener = settings
    }
    private val ratingOrigin = ScreenName.APP_RATING

    override val screen: ScreenName? get() = ratingOrigin

    companion object {
        @JvmField val INITIAL_CODE = Activity.RESULT_CANCELED
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((binding.value as RatingActivityBinding).root)
        with(binding.value as RatingActivityBinding) {
            title.text = getString(R.string.rating_activity_title)
            body3.text =
                getString(R.string.rating_activity_body_3, getString(R.string.BRAND_NAME))
            closeButton.setOnClickListener { finish() }
            submitButton.setOnClickListener {
                submitRating()
            }
        }

        // Drop the fragments restored from a previous instance; fresh ones are added below
        if (savedInstanceState != null) {
            // The keys looked up here must match the ones passed to putFragment later in onCreate,
            // and each lookup uses the same feature check as when it was stored; a missing key
            // makes !! throw.
            val savedFragments = savedInstanceState.getBundle("fragments bundle")
            if (savedFragments != null) {
                val fragmentManager = fragmentHost.fragmentManager
                val transaction = fragmentManager.beginTransaction()
                // The overall fragment exists only when more than one feature is enabled; for
                // example, CHAT and PHONE give overall, chat, call and comment fragments.
                if (RatingFragmentHost.enabledFeatures.size > 1) {
                    transaction.remove(fragmentManager.getFragment(savedFragments, "overall fragment")!!)
                }
                if (RatingFragmentHost.enabledFeatures.contains(FeatureFlag.CHAT)) {
                    transaction.remove(fragmentManager.getFragment(savedFragments, "chat fragment")!!)
                }
                if (RatingFragmentHost.enabledFeatures.contains(FeatureFlag.PHONE)) {
                    transaction.remove(fragmentManager.getFragment(savedFragments, "call fragment")!!)
                }
                if (RatingFragmentHost.enabledFeatures.contains(FeatureFlag.CONTACTS)) {
                    transaction.remove(fragmentManager.getFragment(savedFragments, "contacts fragment")!!)
                }
                // The comment fragment is always added, so it is removed without a feature check.
                transaction.remove(fragmentManager.getFragment(savedFragments, "comment fragment")!!)
                transaction.commit()
            }
        }
        settings.questions = RatingFragmentHost.enabledFeatures

        val fragmentManager = fragmentHost.fragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Question numbers start at 1 and advance only when a fragment is added. For example, with
        // only CONTACTS enabled, overall is skipped (size 1), contacts gets 1 and the comment gets
        // 2.
        var currentIndex = 1

        // A new bundle is made on each onCreate; it collects references to the fragments added
        // below and is what onSaveInstanceState stores.
        fragmentHost.state = Bundle()
        val overallStarFragment = if (RatingFragmentHost.enabledFeatures.size > 1) {
            val it = RatingStarsFragment.newInstance(
                RatingKind.OVERALL, currentIndex, fragmentHost.listener
            )
            transaction.add(R.id.rating_fragment_container, it)
            currentIndex += 1
            it
        } else {
            null
        }

        val chatStarFragment = if (RatingFragmentHost.enabledFeatures.contains(FeatureFlag.CHAT)) {
            val it = RatingStarsFragment.newInstance(
                RatingKind.CHAT, currentIndex, fragmentHost.listener
            )
            transaction.add(R.id.rating_fragment_container, it)
            currentIndex += 1
            it
        } else {
            null
        }

        val callStarFragment = if (RatingFragmentHost.enabledFeatures.contains(FeatureFlag.PHONE)) {
            val it = RatingStarsFragment.newInstance(
                RatingKind.CALL, currentIndex, fragmentHost.listener
            )
            transaction.add(R.id.rating_fragment_container, it)
            currentIndex += 1
            it
        } else {
            null
        }

        val contactsStarFragment = if (RatingFragmentHost.enabledFeatures.contains(FeatureFlag.CONTACTS)) {
            val it = RatingStarsFragment.newInstance(
                RatingKind.CONTACTS, currentIndex, fragmentHost.listener
            )
            transaction.add(R.id.rating_fragment_container, it)
            currentIndex += 1
            it
        } else {
            null
        }

        // The comment fragment takes the number after the last star fragment through its
        // QUESTION_NUMBER argument.
        val ratingCommentFragment = RatingCommentFragment().apply {
            arguments = Bundle().apply {
                putInt("QUESTION_NUMBER", currentIndex)
            }
        }
        transaction.add(R.id.rating_fragment_container, ratingCommentFragment)
        transaction.commit()
        // putFragment requires the fragments to be attached to this FragmentManager, so the
        // pending adds are executed first.
        fragmentManager.executePendingTransactions()

        overallStarFragment?.let {
            fragmentManager.putFragment(
                fragmentHost.state, "overall fragment", it
            )
        }
        chatStarFragment?.let {
            fragmentManager.putFragment(
                fragmentHost.state, "chat fragment", it
            )
        }
        callStarFragment?.let {
            fragmentManager.putFragment(
                fragmentHost.state, "call fragment", it
            )
        }
        contactsStarFragment?.let {
            fragmentManager.putFragment(
                fragmentHost.state, "contacts fragment", it
            )
        }

        fragmentManager.putFragment(
            fragmentHost.state, "comment fragment", ratingCommentFragment
        )

        // This runs on every onCreate, including recreation, clearing notification 401 and marking
        // it interacted.
        val feedbackService = (GlobalContext.get().scopeRegistry.rootScope as Scope)
            .get<NotificationManagerCompat>(NotificationManagerCompat::class, null) { parametersOf(this) }
        feedbackService.cancel(null, 401)
        (ratingManagerLazy.value as RatingNotifier).markNotificationInteracted()
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Any exit without a submission, such as the close button, logs event code 3.
        if (!submitted) {
            SharedHelpers.logRateAppEvent(notificationsLazy.value as AnalyticsTracker, 3)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the host's fragment-key bundle so the next onCreate can find and remove these
        // fragments.
        outState.putBundle("fragments bundle", fragmentHost.state)
        super.onSaveInstanceState(outState)
    }

    private fun submitRating() {
        fragmentHost.submitRating()
        // The flag is set before finish, so the later onDestroy skips the not-submitted event.
        submitted = true

        val toast = Toast.makeText(this, R.string.rating_activity_toast_text, Toast.LENGTH_LONG)
        toast.show()

        finish()
    }
}
