package max;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import com.cysadex.call.frontend.CallHelper;
import com.cysadex.cp.DTAC_16383.R;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.parameter.ParametersHolderKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One class serves three interfaces. target and block hold different types for each role, and each
 * callback casts them, so only values from the matching constructor work there.
 */
public final class MenuActionHandler2 implements PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener, RandomSource.Generator, Pipeline.Stage {
    public final Object target;
    public final Object block;

    public MenuActionHandler2(Object owner, Object listener) {
        this.target = owner;
        this.block = listener;
    }

    /**
     * The completer must be a SuspendLambda, or this cast throws ClassCastException.
     */
    public MenuActionHandler2(CoroutineContext delegate, Function2 completer) {
        this.target = delegate;
        this.block = (SuspendLambda) completer;
    }

    @Override
    public Object next() {
        // Expects target to be a RandomSource and block a RandomState.
        RandomSource randomSource = (RandomSource) this.target;
        RandomSource.RandomState generatorHolder = (RandomSource.RandomState) this.block;
        // If generation throws, this falls back from int to double to long, so the boxed type of
        // the result varies.
        try {
            return Integer.valueOf(generatorHolder.generator.nextInt());
        } catch (Exception e) {
            try {
                return Double.valueOf(generatorHolder.generator.nextDouble());
            } catch (Exception e2) {
                return Long.valueOf(generatorHolder.generator.nextLong());
            }
        }
    }

    @Override
    public Object apply(Pipeline.Request request) {
        CoroutineContext outerContext = (CoroutineContext) this.target;
        SuspendLambda completer = (SuspendLambda) this.block;
        Job parentJob = outerContext.get(Job.Key);
        io.sentry.android.core.e cancelHandler = new io.sentry.android.core.e(parentJob, 8);
        // The parent-job callback is registered only when the request carries a handler. Without
        // one, nothing is registered.
        CompletionHandler handler = request.handler;
        if (handler != null) {
            handler.invoke(NoCancellation.INSTANCE, cancelHandler);
        }
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(outerContext);
        LaunchFutureCompleter completerInCoroutine = new LaunchFutureCompleter((Function2) completer, request, null);
        return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, completerInCoroutine);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Expects target to be a Context and block the number string.
        Context context = (Context) this.target;
        String dn = (String) this.block;
        Logger3 logger = MenuHost.LOGGER;
        MenuHost.Host host = MenuHost.HOST;

        if (item.getItemId() == R.id.call_dn) {
            logger.debug("Selected call");
            // Uses the host's own scope if it has one, otherwise the global Koin scope. Each
            // branch repeats this lookup.
            Scope componentScope = (Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() :
                    (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

            CallHelper adapter = (CallHelper) componentScope.get(Reflection.getOrCreateKotlinClass(CallHelper.class),
                    null, () -> ParametersHolderKt.parametersOf(context));
            adapter.startCallWithAadLookup(dn, null, ScreenName.NOT_SPECIFIED, "Calling number linked DN");
            return true;
        } else if (item.getItemId() == R.id.sms_dn) {
            logger.debug("Selected SMS");
            Scope componentScope = (Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() :
                    (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

            SmsLauncher launcher = (SmsLauncher) componentScope.get(Reflection.getOrCreateKotlinClass(SmsLauncher.class),
                    null, () -> ParametersHolderKt.parametersOf(context));
            launcher.sendSms(null, dn, ScreenName.NOT_SPECIFIED);
            return true;
        } else if (item.getItemId() != R.id.copy_dn) {
            return false;
        } else {
            logger.debug("Selected copy");
            ClipData clip = ClipData.newPlainText(null, dn);
            Scope componentScope = (Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() :
                    (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

            // Unlike the call and SMS helpers, the clipboard manager is resolved without the
            // context argument.
            ClipboardManager manager = (ClipboardManager) componentScope.get(
                    Reflection.getOrCreateKotlinClass(ClipboardManager.class), null, null);
            manager.setPrimaryClip(clip);
            return true;
        }
    }
}
