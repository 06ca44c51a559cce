/*
 * Implements a zero-argument Kotlin function whose action is picked by the kind code fixed at
 * construction, so one class can serve as many small callbacks. Each invoke casts target to the
 * type that kind expects. It then either returns something built from the target (an API proxy, a
 * DAO, an iterator, a database connection, a view or Koin parameters) or performs a side effect
 * and returns Unit. If kind and target do not match, the cast throws ClassCastException.
 */
package max;

import android.view.View;
import android.widget.TextView;

import com.cysadex.call.frontend.DragTrackDecline;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.login.frontend.TermsOrPrivacyActivity;
import com.cysadex.overlay.ui.CallOverlay;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolderKt;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several parameterless callbacks against the given target, chosen by kind.
 */
public final class FrontendInvoker implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 through 13 falls to the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Both fields are final, so every invoke repeats the same action on the same target.
     */
    public FrontendInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Asks the Retrofit instance from retrofitHolder to build an implementation of the
                // SiApi interface on each call.
                return (CommPortalService.SiApi) ((CommPortalService) target)
                        .retrofitHolder.getValue()
                        .create(CommPortalService.SiApi.class);
            case 1:
                // A new DAO is built over the generated database on every call.
                return new AdditionalIdentityDao((AppDatabase_Impl) target);
            case 2:
                // Target must be an Object array; a primitive array fails the cast.
                return ArrayIteratorKt.iterator((Object[]) target);
            case 3:
                CacheManager cacheManager = (CacheManager) target;
                CacheManager.log.log(4, "Reconcile caches");
                // Stale directories are removed first, and the cache list is fetched only
                // afterwards, so reconcile runs only on the caches that remain.
                cacheManager.removeStaleDirectories();
                ArrayList<MessageBodyCache> allCaches = (ArrayList<MessageBodyCache>) cacheManager.getAllCaches();
                for (MessageBodyCache cache : allCaches) {
                    Objects.toString(cache);
                    cache.reconcile();
                }
                return Unit.INSTANCE;
            case 4:
                // The special name ":memory:" makes SQLite open a private in-memory database
                // instead of a file.
                return ((androidx.sqlite.SQLiteDriver) target).open(":memory:");
            case 5:
                return ParametersHolderKt.parametersOf(((ContactDetailsAdapter) target).items);
            case 6:
                return ((DragTrackDecline) target).getBinding().declineHandle;
            case 7:
                InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) target;
                if (DiagnosticUtils.isLandscape(inAudioCallActivity)) {
                    return (TextView) inAudioCallActivity.getContentBinding().contactInfo.contactName;
                } else {
                    return inAudioCallActivity.getContentBinding().contactInfo.contactName;
                }
            case 8:
                CallOverlay callOverlay = (CallOverlay) target;
                CallOverlay.LOG.getClass();
                // The root view is made visible before the handle.
                callOverlay.getRootView().setVisibility(View.VISIBLE);
                View view = callOverlay.overlayHandle;
                // overlayHandle is a late-initialised property, so using it before it is set
                // throws UninitializedPropertyAccessException and the throw null below is never
                // reached.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
                    throw null;
                }

                view.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            case 9:
                return ((InVideoCallActivity) target).getContentBinding().contactInfoContainer.contactName;
            case 10:
                com.cysadex.call.frontend.InCallActivity callActivityImpl = (com.cysadex.call.frontend.InCallActivity) target;
                callActivityImpl.getClass();
                return Unit.INSTANCE;
            case 11:
                ((StartupChecker) target).checkBatteryOptimizations();
                return Unit.INSTANCE;
            case 12:
                return androidx.lifecycle.SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) target);
            case 13:
                TermsOrPrivacyActivity termsOrPrivacyActivity = (TermsOrPrivacyActivity) target;
                TermsOrPrivacyActivity.LOG.info("Clicked 'Back'");
                // The binding is touched only when the screen came from settings; the activity
                // finishes either way.
                if (termsOrPrivacyActivity.launchedFromSettings) {
                    termsOrPrivacyActivity.getBinding().getClass();
                }
                termsOrPrivacyActivity.finish();
                return Unit.INSTANCE;
            // Any other kind, negative ones included, treats target as a TextSenderFragment and
            // wraps it alone in Koin parameters.
            default:
                final Object[] args = {(TextSenderFragment) target};
                Object[] bindingProperties = TextSenderFragment.BINDING_PROPERTIES;
                return ParametersHolderKt.parametersOf(args);
        }
    }
}
