/*
 * Routes many small callbacks through one Function1: the case number chosen at construction picks
 * which body invoke runs, the target is cast to the receiver that body expects, and the argument
 * is cast to its input type. Bodies update view models, views, dialogs, dependency-injection
 * modules or a state flow, and most return Unit; cases 3, 5, 6 and 9 return a computed value
 * instead. A case number that doesn't match the target's type fails with a ClassCastException on
 * the first call, and any exception leaves invoke unchanged.
 */
package max;

import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.koin.ext.KClassExtKt;

import android.app.Application;
import android.content.Context;

import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CallbackDispatcher implements Function1 {

    /**
     * Selects the branch of invoke; values 0 to 11 have their own case, and every other value
     * falls to the default, which treats the target as a MutableStateFlow.
     */
    public final int caseId;

    /**
     * Receiver for the chosen case, such as an activity, view model, binding, context or state
     * flow; its runtime type must match what that case casts it to.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // max.Callback4
    public final Object invoke(Object obj) {
        try {
        switch (this.caseId) {
            case 0:
                AdditionalIdentitiesRepository this$0 = (AdditionalIdentitiesRepository) this.target;
                List<String> addresses = (List) obj;
                // Posts Unit, so observers get a refresh signal rather than the list itself.
                this$0.getRefreshTrigger().postValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                LifecycleActivity this$02 = (LifecycleActivity) this.target;
                Boolean shown = (Boolean) obj;
                Logger3 logger3 = new Logger3(LifecycleActivity.class);
                // The dialog opens only while the flag is clear, and the flag is set before
                // showing, so repeated true values open one dialog; false values do nothing here.
                if (shown.booleanValue() && !this$02.menuVisible) {
                    logger3.log(4, "Show SSL pinning failure dialog");
                    this$02.menuVisible = true;
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this$02);
                    builder.setTitle(com.cysadex.cp.DTAC_16383.R.string.error_dialog_title);
                    builder.setMessage(com.cysadex.cp.DTAC_16383.R.string.error_dialog_ssl_pinning_failure);
                    // Back presses and outside taps won't dismiss it, so the OK button's handler
                    // decides what follows.
                    builder.setCancelable(false);
                    builder.setPositiveButton(com.cysadex.cp.DTAC_16383.R.string.global_OK, new DialogClickHandler5(this$02, 0));
                    builder.show();
                }
                return Unit.INSTANCE;
            case 2:
                MemberItemBinding this_$receiver = (MemberItemBinding) this.target;
                boolean loadingVisible = (Boolean) obj;
                ViewUtils.setVisible(this_$receiver.avatar, loadingVisible);
                return Unit.INSTANCE;
            case 3:
                CallGroupsViewModel this$03 = (CallGroupsViewModel) this.target;
                List<HuntGroup> mlhgs = (List) obj;
                // Loading ends unless some hunt group supports login/logout.
                if (!mlhgs.isEmpty()) {
                    // Example: groups [A without login support, B with it] break at B and leave
                    // loadingEvent untouched; groups [A, C], both without it, run out and set it
                    // to false.
                    Iterator<HuntGroup> it = mlhgs.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((HuntGroup) it.next()).isLoginLogoutSupported) {
                                break;
                            }
                        } else {
                            this$03.loadingEvent.setValue(Boolean.FALSE);
                            break;
                        }
                    }
                } else {
                    this$03.loadingEvent.setValue(Boolean.FALSE);
                }
                // Presized to the list's size; each hunt group maps to one UI model in the same
                // order, so 3 groups give 3 models.
                ArrayList mlhgUiModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mlhgs, 10));
                Iterator<HuntGroup> it2 = mlhgs.iterator();
                while (it2.hasNext()) {
                    HuntGroup huntGroup = (HuntGroup) it2.next();
                    mlhgUiModels.add(new CallGroupsViewModel.MlhgUiModel(huntGroup.name, huntGroup.isLoggedIn, huntGroup.isLoginLogoutSupported, huntGroup.numberOfMembers, huntGroup.numberOfLoggedInMembers, huntGroup.isEnabled));
                }
                return mlhgUiModels;
            case 4:
                CallingModeActivity this$04 = (CallingModeActivity) this.target;
                String str = (String) obj;
                this$04.setRingtoneUri(str);
                this$04.updateRingtoneTitle();
                return Unit.INSTANCE;
            case 5:
                DisplayContact this$05 = (DisplayContact) this.target;
                // Returns true when the raw contact's display contact id equals this contact's id;
                // areEqual is null-safe, so two nulls count as equal.
                return Boolean.valueOf(Intrinsics.areEqual(((RawContact) obj).displayContactId, this$05.contactId));
            case 6:
                CallingViewModel this$06 = (CallingViewModel) this.target;
                String str2 = (String) obj;
                if (str2 != null) {
                    // runBlocking parks the calling thread until the name lookup coroutine
                    // finishes and returns its result; a null address skips the lookup and yields
                    // null.
                    return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ContactNameFromImAddressCoroutine(this$06, str2, null));
                }
                return null;
            case 7:
                Context context = (Context) this.target;
                Module bind = (Module) obj;
                // An Application context is registered once under the Application type with
                // Context as a secondary type, so both lookups in the root scope resolve to the
                // same singleton; any other context is registered only as Context.
                if (context instanceof Application) {
                    BeanDefinition definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Application.class), null, (koinScope, params) -> context, Kind.Singleton, CollectionsKt.listOf(Reflection.getOrCreateKotlinClass(Context.class)));
                    SingleInstanceFactory provider = new SingleInstanceFactory(definition);
                    bind.indexPrimaryType(provider);
                    bind.indexSecondaryTypes(provider);
                } else {
                    BeanDefinition definition2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Context.class), null, (koinScope, params) -> context, Kind.Singleton, CollectionsKt.emptyList());
                    bind.indexPrimaryType(new SingleInstanceFactory(definition2));
                }
                return Unit.INSTANCE;
            case 8:
                PermissionAndTouchHandler this$07 = (PermissionAndTouchHandler) this.target;
                EmptyHolder7 emptyHolder7 = (EmptyHolder7) obj;
                LocationPermissions.logger.log(4, "Location is turned on and we can continue");
                // Reports success to the handler with TRUE and no second value once location is
                // on.
                this$07.invoke(Boolean.TRUE, null);
                return Unit.INSTANCE;
            case 9:
                ((DispatchFunction4) this.target).invoke(obj);
                return obj;
            case 10:
                SettingsViewBinding this_$receiver2 = (SettingsViewBinding) this.target;
                Integer it3 = (Integer) obj;
                CallManagerSettingsFragment.Companion companion = CallManagerSettingsFragment.Companion;
                // A null resource id leaves the icon as it was.
                if (it3 != null) {
                    this_$receiver2.icon.setImageResource(it3.intValue());
                }
                return Unit.INSTANCE;
            case 11:
                TextSenderFragment this$08 = (TextSenderFragment) this.target;
                String str3 = (String) obj;
                // 8 and 0 are View.GONE and View.VISIBLE, so the hint shows only for a non-null
                // text.
                // The header row above the text field carries the hint (a guess; no caller builds this kind).
                this$08.getBinding().headerLayout.setVisibility(str3 == null ? 8 : 0);
                return Unit.INSTANCE;
            default:
                ((MutableStateFlow) this.target).setValue(obj);
                return Unit.INSTANCE;
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the Kotlin calls (runBlocking's InterruptedException) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable is thrown as is; the method
        // never returns, and the caller's throw only satisfies the compiler.
        throw (T) thrown;
    }
}
