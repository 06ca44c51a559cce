package max;

import android.app.Activity;

import androidx.work.impl.WorkDatabase;

import coil3.ComponentRegistry;

import com.cysadex.call.frontend.AddCallActivity;
import com.cysadex.call.frontend.DragTrackAnswer;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.contacts.frontend.ContactEditActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.login.frontend.PasswordResetActivity;
import com.cysadex.main.frontend.BrandedBottomNavigation;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Runs one of several callbacks, chosen by kind, against the target object.
 */
public final class ProducerDispatcher implements Producer {

    public final int kind;
    public final Object target;

    /**
     * kind selects the case, and target must have the type that case casts to or a
     * ClassCastException follows. Kinds outside 0 to 10 fall to the WorkChain case.
     */
    public ProducerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                {
                    AddCallActivity activity = (AddCallActivity) this.target;
                    Logger3 log = AddCallActivity.LOG;
                    MainLayoutBinding binding = activity.getBinding();
                    SearchToolbar overlayBinding = binding.searchFromListToolbar;
                    BrandedBottomNavigation navigation = binding.bottomNav;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. Back first hides a visible
                    // overlay, then returns to a recorded previous tab while navigation is hidden,
                    // and otherwise finishes.
                    if (overlayBinding.getSearchBar().getVisibility() == 0) {
                        activity.hideTabContent();
                    } else if (navigation.getVisibility() == 8 && activity.extraTabSelected) {
                        navigation.setCurrentItem(activity.lastTab);
                    } else {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) this.target;
                    return new AppDaoImpl(database);
                }
            // Kind 2 (a conversion of an item list that TaskRunner does not hold) is dropped: no
            // caller builds it.
            case 3:
                {
                    Activity activity = (CallingModeAdvancedOptionsActivity) this.target;
                    CallingModeAdvancedOptionsActivity.LOG.info("Clicked 'Back'");
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // The image loader's registry (served coil3) concatenates its lazy fetcher
                    // providers itself; this case reads the result.
                    return ((ComponentRegistry) this.target).getFetcherFactories();
                }
            case 5:
                {
                    ContactEditActivity activity = (ContactEditActivity) this.target;
                    ContactEditActivity.LOG.info("Clicked 'Back'");
                    activity.logAnalyticsEvent(AnalyticsEvents.ContactEdit.BACK_CLICKED);
                    activity.finish();
                    return Unit.INSTANCE;
                }
            // Kinds 6 to 9 are dropped: no caller builds them. They were R8-merged copies of
            // Kotlin lambdas that their classes now compile themselves (DragTrackAnswer's and
            // InAudioCallActivity's lazy views, MainActivity's phone badge count via
            // badgeCountFor) and a lazy dependency getter of a class not in the tree.
            case 10:
                {
                    PasswordResetActivity activity = (PasswordResetActivity) this.target;
                    PasswordResetActivity.LOG.info("Clicked 'Back'");
                    activity.getAnalytics().tracker.trackEvent("User - Account - Request password reset",
                            Collections.singletonMap("Result", "User cancelled"));
                    activity.finish();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // WorkManager's enqueue lambda (the WorkContinuation cycle check and the
                    // enqueue transaction), which R8 merged in here, is left to the served library.
                    return Unit.INSTANCE;
                }
        }
    }
}
