/*
 * A zero-argument callback whose work is picked by kind, set once at construction; each case casts
 * target to the type that kind expects. Cases build a RawContactDao over the database, pack Koin
 * parameters, return the local video view, or handle leaving the contacts settings and login
 * screens. Any kind without its own case returns target unchanged. A kind paired with the wrong
 * target type fails with a ClassCastException, and only when invoke runs, not at construction.
 */
package max;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.contacts.frontend.ContactsSettingsActivity;
import com.cysadex.contacts.frontend.ContactsSettingsFragment;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.global.frontend.LandingPageActivity;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.vm.frontend.DeliveryReportActivity;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ActivityAction implements Function0 {
    /**
     * Selects the switch case in invoke; only 0 through 8 have their own branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    /**
     * The argument order is the object first, then the kind.
     */
    public ActivityAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AppDatabase_Impl impl = (AppDatabase_Impl) target;
                    int version = AppDatabase_Impl.VERSION;
                    // Guess: the raw contacts DAO, the one AppDatabase DAO no other lazy builds.
                    return new RawContactDao(impl);
                }
            case 1:
                // Wraps target alone in a Koin ParametersHolder.
                return ParametersHolderKt.parametersOf(target);
            case 2:
                {
                    // The parameter is the adapter's audio manager, not the adapter itself.
                    AudioManagerWrapper audioManagerWrapper = ((ContactDetailsAdapter) target).audioManager;
                    return ParametersHolderKt.parametersOf(audioManagerWrapper);
                }
            case 3:
                {
                    ContactsSettingsActivity activity = (ContactsSettingsActivity) target;
                    ContactsSettingsFragment fragment = activity.contactsSettingsFragment;
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    if (fragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contactsSettingsFragment");
                        throw null;
                    }
                    // Takes a list snapshot of the accounts selected now, so both set differences
                    // below compare against the same fixed copy.
                    List shownAccounts = CollectionsKt.toList(fragment.accountsModel().selectedAccountKeys());
                    List oldShownAccounts = fragment.getOldShownAccounts();
                    if (oldShownAccounts == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oldShownAccounts");
                        throw null;
                    }
                    // Accounts shown before but no longer selected. For example, old [A, B] and
                    // current [B, C] give removed [A] here and added [C] below.
                    Collection removedAccounts = CollectionsKt.minus((Iterable) oldShownAccounts, shownAccounts);
                    List oldShownAccounts1 = fragment.getOldShownAccounts();
                    if (oldShownAccounts1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oldShownAccounts");
                        throw null;
                    }
                    Collection addedAccounts = CollectionsKt.minus((Iterable) shownAccounts, oldShownAccounts1);
                    // The broadcast carries both differences as string arrays, and an account
                    // present in both lists appears in neither.
                    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.SyncContactsFromNativeDb");
                    intent.putExtra("AccountsToShowContactsFrom", (String[]) addedAccounts.toArray(new String[0]));
                    intent.putExtra("AccountsToDeleteContactsFrom", (String[]) removedAccounts.toArray(new String[0]));
                    ((LocalBroadcastManager) ((Object) fragment instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) fragment).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null)).sendBroadcast(intent);
                    // The broadcast manager used above comes from the fragment's own Koin scope if
                    // it is a KoinScopeComponent, otherwise from the global root scope. The screen
                    // finishes after sending, even when both lists are empty.
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Two Koin parameters in this order: the activity, then the Long 5.
                    Object[] params = new Object[2];
                    params[0] = (DeliveryReportActivity) target;
                    Logger2 logger2 = DeliveryReportActivity.Companion.getLogger();
                    params[1] = 5L;
                    return ParametersHolderKt.parametersOf(params);
                }
            case 5:
                {
                    InVideoCallActivity inVideoCallActivity = (InVideoCallActivity) target;
                    Logger2 logger22 = InVideoCallActivity.log;
                    // Reaches the local video view through the remote video container in the
                    // content binding.
                    return inVideoCallActivity.getContentBinding().remoteVideoContainer.localVideoSurround.localVideoView;
                }
            case 6:
                {
                    LoginActivity activity = (LoginActivity) target;
                    LoginActivity.log.info("Clicked 'Back' on Login");
                    activity.getViewModel();
                    // When the stored user_driven_logout flag is false, going back reopens the
                    // landing page, marked as the first activity, before this screen finishes. A
                    // missing key counts as true, so in that case only finish runs.
                    if (!AppPrefs.prefs.getBoolean("user_driven_logout", true)) {
                        Intent intent = new Intent(activity, LandingPageActivity.class);
                        intent.putExtra("IsFirstActivity", true);
                        intent.addFlags(67108864);
                        intent.addFlags(2097152);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Wraps target as the sole parameter, the same result as kind 1.
                    Object[] params = {target};
                    return ParametersHolderKt.parametersOf(params);
                }
            case 8:
                {
                    // androidx.savedstate's attach lambda (the Recreator observer on the owner's
                    // lifecycle), which R8 merged in here, is left to the served library.
                    return Unit.INSTANCE;
                }
            default:
                // Any other kind makes the action a plain supplier of target itself.
                return target;
        }
    }
}
