package max;

/**
 * Adds nothing to FragmentPresenterBase (guessed for TabFragmentAdapter); arguments pass through.
 */
public final class HistoryFragmentAdapter extends FragmentPresenterBase
{
    public HistoryFragmentAdapter(final androidx.fragment.app.Fragment supportFragmentManager, final String title) {
        super(supportFragmentManager, title);
    }
}
