package max;

import androidx.lifecycle.ViewModel;

/** View model of a search screen, built by Koin's factory (BeanFactory case 13). */
public final class SearchViewModel extends ViewModel {
}
