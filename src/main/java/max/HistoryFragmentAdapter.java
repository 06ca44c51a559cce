package max;

/**
 * Adds nothing to TabFragmentAdapter; the fragment manager and title pass straight through.
 */
public final class HistoryFragmentAdapter extends TabFragmentAdapter
{
    public HistoryFragmentAdapter(final androidx.fragment.app.Fragment supportFragmentManager, final String title) {
        super(supportFragmentManager, title);
    }
}
