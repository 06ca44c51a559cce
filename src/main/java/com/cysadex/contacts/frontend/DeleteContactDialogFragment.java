/*
 * Shows a confirmation dialog for deleting a contact and holds lazily resolved dependencies that
 * other classes in the package read. The static initializer creates a Logger and five synchronized
 * lazies, each resolving a type through a single DeleteDialogBuilder instance.
 * ChatContactDeleteReceiver reads LOG and userSessionHolder from here. onCreateDialog reads the
 * contact id and mailbox number from the fragment arguments and builds the dialog, whose button
 * listeners carry the delete and cancel behaviour. onCancel covers back-button dismissal by
 * recording a cancelled result.
 */
package com.cysadex.contacts.frontend;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.cysadex.im.frontend.ImFrontend;

import max.Analytics;
import max.AppScope;
import max.BaseOrientationActivity;
import max.CommonUtils;
import max.ContactDeleteDialogListener;
import max.CpContactSyncer;
import max.DeleteCancelClickListener;
import max.SyncSession;
import max.KoinComponent;
import max.KoinDialogFragment;
import max.Logger;
import max.Producer;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.LazyKt;

public final class DeleteContactDialogFragment extends KoinDialogFragment {
    public static final Logger LOG;
    /**
     * These holders are typed Object but hold kotlin Lazy values. Callers cast them to Lazy and
     * call getValue, which resolves from Koin on first access and reuses the result afterwards.
     */
    public static final Object analyticsHolder;
    public static final Object contactsRepositoryHolder;
    public static final Object imHelperHolder;
    public static final Object settingsHolder;
    public static final Object userSessionHolder;

    /**
     * Implements KoinComponent only so that getKoin can return the global Koin instance;
     * buildDeleteDialog is static and uses no instance state.
     */
    public static final class DeleteDialogBuilder implements KoinComponent {
        /**
         * str is the display contact id and str3 the chat address. For example, str null with str3
         * set selects the IM title and message, while both set, or both null, selects the regular
         * ones.
         */
        @SuppressLint("UseRequireInsteadOfGet")
        public static AlertDialog buildDeleteDialog(SyncSession listener, Context context, String str, String str2, BaseOrientationActivity baseOrientationActivity, LifecycleCoroutineScope lifecycle, String str3) {
            // An IM-only contact has a chat address but no display contact id
            boolean z = str3 != null && str == null;
            // When an activity is supplied it becomes the dialog's context in place of the plain
            // context argument.
            AlertDialog.Builder aVar = new AlertDialog.Builder(baseOrientationActivity != null ? baseOrientationActivity : context);
            aVar.setTitle(z ? com.cysadex.cp.DTAC_16383.R.string.im_contacts_delete_contact : com.cysadex.cp.DTAC_16383.R.string.contacts_delete_contact);
            aVar.setMessage(z ? com.cysadex.cp.DTAC_16383.R.string.im_contacts_confirm_delete : com.cysadex.cp.DTAC_16383.R.string.contacts_confirm_delete);
            aVar.setNegativeButton(com.cysadex.cp.DTAC_16383.R.string.global_Cancel, new DeleteCancelClickListener(1, str, str3));
            // The positive listener receives every input, including the IM flag, the lifecycle
            // scope and the sync listener, so the deletion itself runs there and not in this
            // builder.
            aVar.setPositiveButton(com.cysadex.cp.DTAC_16383.R.string.global_OK, new ContactDeleteDialogListener(str, str3, baseOrientationActivity, context, str2, lifecycle, z, listener));
            return aVar.create();
        }

        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }
    }

    static {
        // DeleteDialogBuilder implements KoinComponent but not KoinScopeComponent, so the
        // instanceof check in each lazy below is false and every lookup goes to the Koin root
        // scope.
        DeleteDialogBuilder deleteDialogBuilder = new DeleteDialogBuilder();
        LOG = new Logger(DeleteContactDialogFragment.class);
        // SYNCHRONIZED means the first getValue from any thread performs the resolution once, and
        // later calls reuse the same object.
        analyticsHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                DeleteDialogBuilder builder = deleteDialogBuilder;
                return ((Object) builder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) builder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            }
        });
        // Like analyticsHolder, this resolves the Analytics type; ChatContactDeleteReceiver reads
        // the tracker of the resolved object.
        userSessionHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                DeleteDialogBuilder builder = deleteDialogBuilder;
                return ((Object) builder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) builder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            }
        });
        // Resolves AppScope; the next two resolve CpContactSyncer and ImFrontend, each from the
        // root scope in the same way.
        contactsRepositoryHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                DeleteDialogBuilder builder = deleteDialogBuilder;
                return ((Object) builder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) builder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            }
        });
        settingsHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                DeleteDialogBuilder builder = deleteDialogBuilder;
                return ((Object) builder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) builder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CpContactSyncer.class), null, null);
            }
        });
        imHelperHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                DeleteDialogBuilder builder = deleteDialogBuilder;
                return ((Object) builder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) builder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            }
        });
    }

    /**
     * A back-button dismissal records the cancel twice: once as a tracker event with Type
     * CommPortal and Result User cancelled, and once as an action completion marked Cancelled
     * through the session manager.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LOG.info("Dismiss delete contact dialog via back button");
        getDialogHandler().tracker.track("User - Contacts - Delete contact", MapsKt.mapOf(new Pair<>("Type", "CommPortal"), new Pair<>("Result", "User cancelled")));
        Analytics.trackAction(getSessionManager(), "Contact deleting", "Action completed", "Cancelled");
    }

    /**
     * The dialog made by super is not used. Passing a null chat address means the IM flag is
     * false, so the regular title and message appear. Passing a null activity makes getActivity()
     * the context. A missing argument key gives a null id.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        String string = requireArguments().getString("DisplayContactId");
        String string2 = requireArguments().getString("MailboxNumber");
        return DeleteDialogBuilder.buildDeleteDialog(null, getActivity(), string, string2, null, LifecycleOwnerKt.getLifecycleScope(this), null);
    }
}
