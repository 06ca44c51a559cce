package max;

import androidx.lifecycle.ViewModel;

/** The SMS settings screen's view model; a new one is made for each screen (factory scope). */
public final class LoggerHolder extends ViewModel {
}
