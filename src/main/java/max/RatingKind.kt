package max

import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R

/**
 * The questions of the app rating screen, in the order RatingListener keeps their answers
 * (overall, chat, calls, contacts). [textRes] takes the question's number.
 */
enum class RatingKind(@StringRes val textRes: Int) {
    OVERALL(R.string.rating_question_overall),
    CHAT(R.string.rating_question_chat),
    CALL(R.string.rating_question_calls),
    CONTACTS(R.string.rating_question_contacts),
}
