/*
 * Wraps one target object behind several callback interfaces and forwards each callback to it.
 * Each interface method casts target to the type it expects and hands the call on.
 * onResult(Object) alone also reads kind to pick among a crop image activity, a crop launch
 * holder, a contact picker fragment, a password changer and an authorization fragment. The caller
 * must pair kind and target so that these casts succeed, or a ClassCastException is thrown when
 * the callback runs.
 */
package max;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.microsoft.identity.common.internal.providers.oauth2.WebViewAuthorizationFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.NonzaCallback;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.sasl.packet.SaslNonza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.ReaderListener;
import org.jivesoftware.smack.util.Supplier;
import org.jivesoftware.smackx.usertune.element.UserTuneElement;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CallbackAdapter implements NonzaCallback.NonzaListener, ResultCallback3, ResultCallback, Callback2, ReaderListener, EqualsUtil.EqualsComperator, Supplier {
    // Selects which wrapped callback this adapter forwards to.
    public final int kind;
    /**
     * Object every callback casts and forwards to; its required type depends on which method is
     * called and, for onResult(Object), on kind.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The type of obj follows kind: a Boolean for kind 2 and for the default branch, an
     * ActivityResult for kinds 3, 4 and 6.
     */
    @Override
    public void onResult(Object obj) {
        Uri uri;
        switch (this.kind) {
            // If the Boolean is true and a pending Uri exists, that Uri is stored in d and loaded
            // into the crop view. If it is false, or no Uri is pending, H() is called instead.
            case 2:
                CropImageActivity cropImageActivity = (CropImageActivity) this.target;
                if (((Boolean) obj).booleanValue()) {
                    Uri pendingUri = cropImageActivity.o;
                    if (pendingUri == null) {
                        cropImageActivity.H();
                        return;
                    }
                    cropImageActivity.d = pendingUri;
                    CropImageView cropImageView = cropImageActivity.k;
                    // With no crop view, d is still updated but nothing is loaded.
                    if (cropImageView != null) {
                        cropImageView.setImageUriAsync(pendingUri);
                        return;
                    }
                    return;
                }
                int ignored = CropImageActivity.r;
                cropImageActivity.H();
                return;
            // A result code of -1 is Activity.RESULT_OK. The Uri comes from the returned intent's
            // data, else from the holder's fallbackUri. For example, an OK result with a null
            // intent and a non-null fallbackUri loads fallbackUri. Any other result code calls
            // H().
            case 3:
                CropLaunchHolder cropLaunchHolder = (CropLaunchHolder) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                CropImageActivity launchingActivity = (CropImageActivity) cropLaunchHolder.owner.activity;
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    if (intent == null || (uri = intent.getData()) == null) {
                        uri = cropLaunchHolder.fallbackUri;
                    }
                    if (uri == null) {
                        launchingActivity.H();
                        return;
                    }
                    launchingActivity.d = uri;
                    CropImageView launchingView = launchingActivity.k;
                    if (launchingView != null) {
                        launchingView.setImageUriAsync(uri);
                        return;
                    }
                    return;
                }
                launchingActivity.H();
                return;
            // Acts only on RESULT_OK (-1); other result codes leave the recipients list untouched.
            case 4:
                BaseSelectContactsBarFragment baseSelectContactsBarFragment = (BaseSelectContactsBarFragment) this.target;
                ActivityResult recipientResult = (ActivityResult) obj;
                ValueProvider<Object>[] parentDelegates = BaseSelectContactsBarFragment.PARENT_BINDING_DELEGATES;
                baseSelectContactsBarFragment.getClass();
                BaseSelectContactsBarFragment.LOG.getClass();
                int resultCode = recipientResult.resultCode;
                Intent resultIntent = recipientResult.data;
                if (resultCode != -1) {
                    return;
                }
                Objects.toString(resultIntent);
                BaseSelectContactsBarFragment.LOG.log(4, "User changed IM contact choices");
                ArrayList parcelableArrayListExtra = resultIntent.getParcelableArrayListExtra("recipients");
                // Clearing before addAll makes the list hold exactly the returned choices, so
                // earlier selections are neither kept nor duplicated.
                baseSelectContactsBarFragment.recipients.clear();
                baseSelectContactsBarFragment.recipients.addAll(parcelableArrayListExtra);
                baseSelectContactsBarFragment.update();
                return;
            // Covers every kind other than 2, 3, 4 and 6, passing the Boolean result straight to
            // WebViewAuthorizationFragment.x.
            default:
                WebViewAuthorizationFragment.x((WebViewAuthorizationFragment) this.target, (Boolean) obj);
                return;
            // The ActivityResult is not read. Only the current state of "persistent_channel"
            // matters, and an importance of 0 is NotificationManager.IMPORTANCE_NONE. A missing or
            // non-blocked channel triggers the broadcast; a channel that is still blocked does
            // nothing.
            case 6:
                PasswordChanger passwordChanger = (PasswordChanger) this.target;
                ActivityResult channelResult = (ActivityResult) obj;
                ValueProvider<Object>[] bindingDelegates = PasswordChanger.BINDING_DELEGATES;
                NotificationChannel notificationChannel = ((NotificationManager) ((LazyValue) passwordChanger.notificationManagerLazy).getValue()).getNotificationChannel("persistent_channel");
                if (notificationChannel == null || notificationChannel.getImportance() != 0) {
                    PasswordChanger.LOG.log(4, "User turned the persistent channel back on, reevaluate notifications");
                    // The LocalBroadcastManager comes from Koin: from passwordChanger's own scope
                    // when it is a KoinScopeComponent, otherwise from the global root scope.
                    Intent broadcastIntent = new Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST");
                    ((LocalBroadcastManager) ((Object) passwordChanger instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) passwordChanger).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null)).sendBroadcast(broadcastIntent);
                    return;
                }
                return;
        }
    }

    /**
     * Treats every received nonza as a SASL failure and passes it, together with the target
     * connection, to AbstractXMPPConnection.a.
     */
    @Override
    public void accept(Nonza nonza) {
        AbstractXMPPConnection.a((AbstractXMPPConnection) this.target, (SaslNonza.SASLFailure) ((Nonza) nonza));
    }

    /**
     * The result is stored first, if an envelope store exists. With an active session, m() runs
     * unless the session crashed and u() returns false. With no session, j(b, null) runs only when
     * the hub state's flag a is set.
     */
    @Override
    public void onEvent(RequestResult result) {
        io.sentry.x sentryHub = (io.sentry.x) this.target;
        EnvelopeStore envelopeStore = sentryHub.q;
        if (envelopeStore != null) {
            envelopeStore.storeEnvelope(result);
        }
        io.sentry.x.b hubState = sentryHub.f;
        SessionTracker sessionTracker = sentryHub.r;
        if (sessionTracker.session != null) {
            if (!sessionTracker.crashed || sentryHub.u()) {
                sentryHub.m();
                return;
            }
        } else if (hubState.a) {
            sentryHub.j(hubState.b, null);
        }
    }

    /**
     * The target supplies the left side of the comparison and obj the right; both must be
     * UserTuneElement.
     */
    @Override
    public void compare(EqualsUtil.Builder builder, Object obj) {
        UserTuneElement.a((UserTuneElement) this.target, builder, (UserTuneElement) obj);
    }

    /**
     * The item must be a DialogItemType; it is logged and then handed to the deferred transfer.
     */
    @Override
    public void onResult(DialogItem item) {
        DeferredTransfer deferredTransfer = (DeferredTransfer) this.target;
        DialogItems.DialogItemType dialogItemType = (DialogItems.DialogItemType) item;
        DialogItems.LOG.info("Clicked on SimpleDialogItem with type: " + dialogItemType);
        deferredTransfer.handle(dialogItemType);
    }

    /**
     * Each get() call evaluates XMPPTCPConnection.m against the target again, with no caching
     * here.
     */
    @Override
    public Object get() {
        return XMPPTCPConnection.m((XMPPTCPConnection) this.target);
    }

    /**
     * Passes every string the reader reports to SmackDebugger.c for the target debugger.
     */
    @Override
    public void read(String str) {
        SmackDebugger.c((SmackDebugger) this.target, str);
    }
}
