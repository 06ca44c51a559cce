package com.cysadex.tutorial.frontend

import android.content.Context
import androidx.fragment.app.Fragment
import com.cysadex.cp.DTAC_16383.R
import max.BrandConfig
import max.FeatureFlag2
import max.ScreenName
import max.TutorialWelcomeFragment
import org.koin.core.context.GlobalContext

/** The pages of the first-run tour, in the order they are shown. */
enum class TutorialPage {
    /** The welcome page, always shown. */
    WELCOME {
        override fun getTitle(context: Context): String =
            context.getString(R.string.tutorial_welcome, GlobalContext.get().get<BrandConfig>().getBrandNameString())

        override fun screenName() = ScreenName.TUTORIAL_WELCOME

        override fun createFragment(activity: TutorialActivity): Fragment = TutorialWelcomeFragment()
    },

    /** Chat, when the class of service allows it. */
    CHAT {
        override fun getTitle(context: Context): String = context.getString(R.string.tutorial_im_title)

        override fun screenName() = ScreenName.TUTORIAL_CHAT

        override fun createFragment(activity: TutorialActivity): Fragment =
            TutorialPageFragment.newInstanceWithoutLogo(
                getTitle(activity), activity.getString(R.string.tutorial_im_intro), R.drawable.im
            )
    };

    abstract fun getTitle(context: Context): String

    abstract fun screenName(): ScreenName

    abstract fun createFragment(activity: TutorialActivity): Fragment

    companion object {
        /** The pages this user's services call for. */
        @JvmStatic
        fun defaultTutorials(): ArrayList<TutorialPage> {
            val pages = arrayListOf(WELCOME)
            if (FeatureFlag2.CHAT.isEnabled()) pages.add(CHAT)
            return pages
        }
    }
}
