/*
 * Handles a selection from a menu offering call, SMS and copy actions for one string. The context
 * and the string come from the constructor. Each action gets its collaborator from Koin, using the
 * host's own scope when MenuHost.HOST is a KoinScopeComponent and the global root scope otherwise.
 */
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
 * One class serves two interfaces. target and block hold different types for each role, and each
 * callback casts them, so only values from the matching constructor work there.
 * Its other two roles (a random-value generator and a coroutine-to-future resolver, copies of
 * library code that no caller builds) were dropped.
 */
public final class MenuActionHandler2 implements PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
    public final Object target;
    public final Object block;

    public MenuActionHandler2(Object owner, Object listener) {
        this.target = owner;
        this.block = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // These casts throw ClassCastException unless the handler was built with a Context first
        // and a String second.
        Context context = (Context) this.target;
        String dn = (String) this.block;
        Logger3 logger = MenuHost.LOGGER;
        MenuHost.Host host = MenuHost.HOST;

        // The item id is tested against the three actions in turn, and an id matching none of them
        // returns false so the click counts as unhandled.
        if (item.getItemId() == R.id.call_dn) {
            logger.debug("Selected call");
            Scope componentScope = (Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() :
                    (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

            // The lambda passes the context as the Koin parameter for the CallHelper definition.
            CallHelper adapter = (CallHelper) componentScope.get(Reflection.getOrCreateKotlinClass(CallHelper.class),
                    null, () -> ParametersHolderKt.parametersOf(context));
            // The string is passed as dn with a null second argument, an unspecified screen name,
            // and a fixed reason text.
            adapter.startCallWithAadLookup(dn, null, ScreenName.NOT_SPECIFIED, "Calling number linked DN");
            return true;
        } else if (item.getItemId() == R.id.sms_dn) {
            logger.debug("Selected SMS");
            Scope componentScope = (Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() :
                    (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

            // Like the call branch, SmsLauncher is requested with the context as its parameter
            // before sendSms receives dn and an unspecified screen name.
            SmsLauncher launcher = (SmsLauncher) componentScope.get(Reflection.getOrCreateKotlinClass(SmsLauncher.class),
                    null, () -> ParametersHolderKt.parametersOf(context));
            launcher.sendSms(null, dn, ScreenName.NOT_SPECIFIED);
            return true;
        } else if (item.getItemId() != R.id.copy_dn) {
            return false;
        } else {
            logger.debug("Selected copy");
            // The clip has a null label, so only its plain-text content, dn, is set.
            ClipData clip = ClipData.newPlainText(null, dn);
            Scope componentScope = (Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() :
                    (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

            // Unlike the two lookups above, ClipboardManager is requested with no parameters.
            ClipboardManager manager = (ClipboardManager) componentScope.get(
                    Reflection.getOrCreateKotlinClass(ClipboardManager.class), null, null);
            manager.setPrimaryClip(clip);
            return true;
        }
    }
}
