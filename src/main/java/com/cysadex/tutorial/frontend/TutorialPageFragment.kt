/*
 * Shows one tutorial page: an HTML-formatted title, a plain intro text, an image and an optional
 * logo. The factory packs these values into the fragment's arguments Bundle, which the framework
 * keeps when it recreates the fragment. onCreate copies them into fields, onCreateView inflates
 * the layout, and onViewCreated fills the views through the delegate-backed binding.
 */
package com.cysadex.tutorial.frontend

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cysadex.cp.DTAC_16383.R

import max.BaseFragment
import max.Logger3
import max.TutorialTextAndImageFragmentBinding
import max.FragmentViewBindingDelegate

class TutorialPageFragment : BaseFragment() {

    companion object TutorialPageFragmentFactory {

        private val LOG = Logger3(TutorialPageFragment::class.java)

        fun newInstance(
            title: String?,
            intro: String?,
            imageResId: Int,
            showLogo: Boolean
        ): TutorialPageFragment {
            val f = TutorialPageFragment()

            val args = Bundle()
            args.putString("title", title)
            args.putString("intro", intro)
            args.putInt("image_res_id", imageResId)
            args.putBoolean("logo", showLogo)
            f.arguments = args

            return f
        }

        /**
         * Same as newInstance with showLogo false, so the logo view is gone.
         */
        fun newInstanceWithoutLogo(
            title: String?,
            intro: String?,
            imageResId: Int
        ): TutorialPageFragment {
            // manually call this method to clarify that we are intentionally
            // passing false for the 'showLogo' parameter.
            return newInstance(title, intro, imageResId, false)
        }
    }

    private var title: String? = null
    private var intro: String? = null
    private var imageResId = 0
    private var showLogo = false

    private val binding: TutorialTextAndImageFragmentBinding by FragmentViewBindingDelegate(
        this,
        TutorialTextAndImageFragmentBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the fields keep their defaults: null texts, image resource 0 and no
        // logo.
        val args = arguments
        if (args != null) {
            title = args.getString("title")
            intro = args.getString("intro")
            imageResId = args.getInt("image_res_id")
            showLogo = args.getBoolean("logo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the container, such as the tour's pager, adds the view
        // itself.
        val root = inflater.inflate(
            R.layout.tutorial_text_and_image_fragment,
            container, false
        )
        return TutorialTextAndImageFragmentBinding.bind(root).root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the title is parsed as HTML, so markup in it is rendered. The intro is set as plain
        // text.
        binding.introTitleTextView.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        binding.introDescriptionTextView.text = intro
        binding.tutorialIntroImageView.setImageResource(imageResId)
        // GONE rather than INVISIBLE, so a hidden logo takes no space in the layout.
        binding.logoImageView.setVisibility(if (showLogo) View.VISIBLE else View.GONE)
    }
}
