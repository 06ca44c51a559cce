package max

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysadex.cp.DTAC_16383.R

/**
 * A [Fragment] that uses a RatingBar to obtain a rating from the user.
 */
class RatingStarsFragment : Fragment() {

    /**
     * Binds to the view returned by onCreateView, so it is usable only from onViewCreated on.
     */
    private val binding by viewBinding(RatingStarsFragmentBinding::bind)

    companion object {
        private const val ARG_QUESTION = "QUESTION"
        private const val ARG_QUESTION_NUMBER = "QUESTION_NUMBER"
        private const val ARG_RATING_HANDLER = "RATING_HANDLER"

        /**
         * Simple factory method to create a RatingStarsFragment
         *
         * @param ratingQuestion Explanation of what to rate.
         * @param i                The number of this rate question.
         * @param listener         Handler for changes of the rating.
         * @return A new RatingStarsFragment object
         */
        fun newInstance(
            ratingQuestion: RatingKind,
            i: Int,
            listener: RatingListener
        ): RatingStarsFragment {
            val starsFragment = RatingStarsFragment()
            val args = Bundle()
            args.putSerializable(ARG_QUESTION, ratingQuestion)
            args.putInt(ARG_QUESTION_NUMBER, i)
            // The listener goes through putSerializable, so it travels in the arguments Bundle and
            // is restored with the fragment.
            args.putSerializable(ARG_RATING_HANDLER, listener)
            starsFragment.arguments = args
            return starsFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return RatingStarsFragmentBinding.bind(inflater.inflate(R.layout.rating_stars_fragment, container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the title of the ratings object
        val ratingQuestion = requireArguments().getSerializable(ARG_QUESTION) as RatingKind
        val i = requireArguments().getInt(ARG_QUESTION_NUMBER)
        // A missing listener reads as null, and assigning null leaves the bar with no change
        // listener.
        val listener = requireArguments().getSerializable(ARG_RATING_HANDLER) as RatingListener?
        binding.questionText.text = getString(ratingQuestion.textRes, i)
        // Set up the rating bar listener.
        binding.ratingBar.onRatingBarChangeListener = listener
        // Storing the question in the tag lets code holding the bar, such as the change listener,
        // tell which question it answers.
        binding.ratingBar.tag = ratingQuestion
    }
}
