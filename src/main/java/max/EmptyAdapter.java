package max;

import androidx.lifecycle.ViewModel;

/**
 * Adds nothing; behaves exactly as ViewModel.
 */
public final class EmptyAdapter extends ViewModel {}
