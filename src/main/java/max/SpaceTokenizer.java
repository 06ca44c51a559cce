/*
 * Splits autocomplete input on spaces: a token ends at the next space, it starts at the first
 * non-whitespace character after the last newline before the cursor, and finishing a token appends
 * a space to it.
 */
package max;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;
import kotlin.text.StringsKt;

public final class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    @Override // android.widget.MultiAutoCompleteTextView.Tokenizer
    public final int findTokenEnd(CharSequence charSequence, int i) {
        int length = charSequence.length();
        // Scans forward from i; for "ab cd" and i 0 it returns 2, and with no space it returns the
        // text length.
        while (i < length) {
            if (charSequence.charAt(i) == ' ') {
                return i;
            }
            i++;
        }
        return length;
    }

    @Override // android.widget.MultiAutoCompleteTextView.Tokenizer
    public final int findTokenStart(CharSequence charSequence, int cursor) {
        int start = 0;
        // Without a newline before the cursor the start is worked out from index 0.
        start = Math.max(0, StringsKt.lastIndexOf(charSequence, '\n', cursor - 1, false));
        if (start >= 0) {
            int length = charSequence.length();
            if (start <= length) {
                length = start;
            }
            CharSequence subSequence = charSequence.subSequence(length, cursor);
            int length2 = subSequence.length();
            return (length2 - StringsKt.trimStart(subSequence).length()) + start;
        } else {
            throw new IllegalArgumentException("Requested character count " + start + " is less than zero.");
        }
    }

    @Override // android.widget.MultiAutoCompleteTextView.Tokenizer
    public final CharSequence terminateToken(CharSequence charSequence) {
        int length = charSequence.length();
        // The loop only counts trailing spaces off; the space is appended to the original text, so
        // "bob  " becomes "bob   ".
        while (length > 0 && charSequence.charAt(length - 1) == ' ') {
            length--;
        }
        int i = length - 1;
        if (length <= 0 || charSequence.charAt(i) != ' ') {
            if (charSequence instanceof Spanned) {
                SpannableString ret = new SpannableString(((Object) charSequence) + " ");
                // Copies every span of the input onto the new string at the same offsets, so
                // styling survives the added space.
                TextUtils.copySpansFrom((Spanned) charSequence, 0, charSequence.length(), Object.class, ret, 0);
                return ret;
            }
            return charSequence + " ";
        }
        return charSequence;
    }
}
