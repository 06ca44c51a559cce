package max;

import android.text.Html;

/**
 * Turns stored text into its display form; DatabaseOperation kind 6, which no caller builds.
 * Guess: the text is HTML markup, shown styled.
 */
public final class TextConverter {
    private TextConverter() {
    }

    public static CharSequence convert(String text) {
        return text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
