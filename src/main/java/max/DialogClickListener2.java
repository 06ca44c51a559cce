/*
 * Handles clicks for two different dialogs, chosen by the type given at construction. Type 0
 * serves the My Phones list item menu: item 0 opens the edit dialog, and any other item deletes
 * the number and reports the delete. Any other type confirms the removal of the chat account. That
 * path clears the account, cancels a pending password change, removes chat notifications, and
 * starts the app service with a logout request. component and argument are cast by type, so
 * passing the wrong objects for a type fails with a ClassCastException on the first click.
 */
package max;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.ctd.frontend.CallbackNumbersActivity;
import com.cysadex.engine.AppService;
import com.cysadex.im.IMNotification;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlin.Pair;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.collections.MapsKt;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * 0 selects the My Phones branch; every other value selects the chat account branch.
     */
    public final int type;
    public final Object component;
    public final Object argument;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                CallbackNumbersAdapter callbackNumbersAdapter = (CallbackNumbersAdapter) this.component;
                MyPhonesConfig myPhonesConfig = (MyPhonesConfig) this.argument;
                String str = myPhonesConfig.dialogNumber;
                String str2 = myPhonesConfig.dialogName;
                Logger3 logger3 = CallbackNumbersAdapter.LOG;
                logger3.info("Clicked on My Phones context item: " + i);
                // The flag is cleared on the config taken from the adapter's fragment, not on the
                // argument, so it is reset before the edit path and the delete path alike.
                MyPhonesConfig myPhonesConfig2 = callbackNumbersAdapter.phoneSettingsfragment.getMyPhonesConfig();
                CallbackNumbersActivity callbackNumbersActivity = callbackNumbersAdapter.activity;
                myPhonesConfig2.showingDialog = false;
                // i is the index of the clicked item, so only 0 means edit and every other index
                // means delete.
                if (i == 0) {
                    LogRedactor.INSTANCE.getClass();
                    logger3.info("Edit My Phones context item: " + i + " for " + LogRedactor.redactValue(str2) + ":" + LogRedactor.redactValue(str));
                    callbackNumbersActivity.showEditDialog(false);
                    return;
                }
                LogRedactor.INSTANCE.getClass();
                // Both values are passed through LogRedactor before logging, in this line and in
                // the edit log above.
                logger3.info("Delete My Phones context item: " + LogRedactor.redactValue(str2) + ":" + LogRedactor.redactValue(str));
                // A delete is reported to both the tracker and Analytics. Analytics comes from the
                // adapter's own scope when it is a KoinScopeComponent, and from the global root scope
                // otherwise.
                callbackNumbersActivity.updatePhones(null, myPhonesConfig.dialogNumberPosition);
                ((AnalyticsTracker2) ((LazyValue) callbackNumbersAdapter.numberTypeLazy).getValue()).tracker
                        .track("User - Settings - Callback numbers",
                        MapsKt.mapOf(new Pair<>("Action", "Delete"), new Pair<>("Result", "Success")));
                ((Analytics) ((Object) callbackNumbersAdapter instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) callbackNumbersAdapter).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).track("MyPhones delete");
                return;
            default:
                // For this branch the component is the dialog and the argument is the activity
                // used to build the notification helper and the service intent.
                ChatAccountDeleteDialog chatAccountDeleteDialog = (ChatAccountDeleteDialog) this.component;
                androidx.fragment.app.FragmentActivity gVar = (androidx.fragment.app.FragmentActivity) this.argument;
                ChatAccountDeleteDialog.logger.info("Delete IM address");
                chatAccountDeleteDialog.getAnalytics().track("IM delete account");
                ((ImAccount) ((LazyValue) chatAccountDeleteDialog.viewModel).getValue()).clearAccount();
                // accountRef may be null; a pending password change is cancelled only when one
                // exists.
                PasswordChanger passwordChanger = chatAccountDeleteDialog.accountRef;
                if (passwordChanger != null) {
                    passwordChanger.cancel();
                }
                IMNotification imNotifications = new IMNotification(gVar);
                IMNotification.LOG.log(4, "Clear all chat notifications");
                imNotifications.cancel();
                // The service learns of the logout from the action string and from the two boolean
                // extras set below.
                Intent intent = new Intent(gVar, AppService.class);
                intent.setAction("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT");
                intent.putExtra("user signed out", true);
                intent.putExtra("remove account", true);
                // The intent is built with gVar but started from the dialog's own activity, which
                // must still be attached or requireActivity throws.
                chatAccountDeleteDialog.requireActivity().startService(intent);
                return;
        }
    }

    /**
     * The argument order is component, argument, type, which differs from the field order.
     */
    public DialogClickListener2(Object injectionComponent, Object obj, int i) {
        this.type = i;
        this.component = injectionComponent;
        this.argument = obj;
    }
}
