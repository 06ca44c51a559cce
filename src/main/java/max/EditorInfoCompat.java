package max;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

/**
 * Helper for accessing features in {@link EditorInfo}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    /**
     * Stores the text surrounding the insertion point and the selection bounds in the extras of
     * the given {@link EditorInfo}.
     *
     * @param editorInfo EditorInfo to be set the hint to.
     * @param surroundingText the characters in the text field surrounding the insertion point.
     *        {@code null} indicates there is no information about surrounding text available.
     * @param selectionHead the beginning of the selection, or the position of the cursor when
     *        there is no selection.
     * @param selectionTail the end of the selection, or the position of the cursor when there is no
     *        selection.
     */
    public static void setSurroundingText(EditorInfo editorInfo,
                                          CharSequence surroundingText, int selectionHead, int selectionTail) {
        // Extras can be null on a fresh EditorInfo, so the bundle is created before any key is
        // written.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        // The text is copied into a new builder, so later edits to the caller's sequence don't
        // change what is stored. A null text is stored as null, meaning no surrounding text.
        SpannableStringBuilder sb =
                surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", sb);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        // Head and tail are stored as given; a head past the tail is not reordered here.
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionTail);
    }

    public static final class Api30Impl {
        public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence subText) {
            // Requires API 30. Offset 0 says the sub-text begins at the start of the editor's
            // text.
            editorInfo.setInitialSurroundingSubText(subText, 0);
        }
    }
}
