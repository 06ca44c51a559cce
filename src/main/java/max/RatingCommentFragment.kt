/*
 * Shows the comment box for one rating question: the title carries the question number passed in
 * the arguments, and comment() returns what has been typed so far. Done and the keyboard's back
 * key both clear focus from the box, and losing focus hides the keyboard.
 */
package max

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.cysadex.cp.DTAC_16383.R

class RatingCommentFragment : Fragment() {

    private val binding by FragmentViewBindingDelegate(this, RatingCommentFragmentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RatingCommentFragmentBinding.bind(
            inflater.inflate(R.layout.rating_comment_fragment, container, false)
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private fun initUI() = binding.run {
        rating_comment_title.text = getString(
            R.string.rating_comments_question,
            requireArguments().getInt(QUESTION_NUMBER)
        )

        rating_comment_edit.run {
            imeOptions = EditorInfo.IME_ACTION_DONE
            // Changes only the content type and leaves the view's other state as it is.
            setRawInputType(InputType.TYPE_CLASS_TEXT)

            // Hide the keyboard once the comment box loses focus
            onFocusChangeListener = View.OnFocusChangeListener { focusView, hasFocus ->
                if (!hasFocus) {
                    val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
                    inputMethodManager?.hideSoftInputFromWindow(focusView.windowToken, 0)
                }
            }

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return@setOnEditorActionListener false
                }
                // Focusing first makes the clear a real loss of focus, so the focus listener hides
                // the keyboard; returning true consumes the action.
                requestFocus()
                clearFocus()
                true
            }

            setOnEditTextImeBackListener { clearFocus() }
        }
    }

    /** The comment typed so far. */
    fun comment(): String = binding.rating_comment_edit.text.toString()

    companion object {

        // Argument key for the question number shown in the title.
        const val QUESTION_NUMBER = "QUESTION_NUMBER"
    }
}
