/*
 * Sends UI and call callbacks to the object passed in at construction. These cover picks in the
 * audio call menu, drag offsets on a decline track, cell call state changes, the battery
 * optimization prompt result, attachment type picks and call jump results. Each method casts e to
 * its own target, so an instance can only serve the callback it was built for.
 * onCellCallStateChanged reads d to choose its target: mode 3 goes to a call observer, and every
 * other mode goes to a call pull controller.
 */
package io.sentry.android.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.PowerManager;
import android.os.ResultReceiver;
import android.view.ViewGroup;

import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.DragTrackDecline;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.textsender.TextSenderFragment;

import java.util.BitSet;

import max.AccountListener;
import max.AnalyticsHolder;
import max.AppRuntimeException2;
import max.CallJumpPerformer;
import max.CallObserver;
import max.CallPullController;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import max.DeclineBinding;
import max.FilePickerHelper;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import max.LazyValue;
import max.Logger;
import max.MatrixTranslateAnimation;
import max.DialogItemType;
import max.SharedHelpers;
import max.PermissionResult;
import max.CallJumpResult;
import max.ResultCallback;
import max.ResultCallback3;
import org.koin.core.component.KoinScopeComponent;
import max.StartupChecker;
import max.SuccessListener;
import max.ToastDisplay;
import max.TokenReader;
import kotlin.jvm.functions.Function1;

/**
 * Forwards one callback to the object held in e. Only g branches on d, so for the other methods
 * d carries no meaning.
 */
public final class i implements AccountListener, SuccessListener, MatrixTranslateAnimation.OnOffsetChangedListener, ResultCallback3, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, TokenReader.CharPredicate {
    // The Sentry, Smack and androidx-credentials lambdas that R8 merged in here are left to the
    // served libraries.
    public final int d;
    /**
     * The single target object; a wrong type shows up as ClassCastException only when a callback
     * fires.
     */
    public final Object e;

    @Override
    public void onResult(DialogItemType itemType) {
        InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) this.e;
        CallUiState.Action type = (CallUiState.Action) itemType;
        InAudioCallActivity.LOG.debug("Clicked on item with type " + String.valueOf((Object) type));
        int ordinal = type.ordinal();
        // Ordinals map in enum order: 0 video, 1 instant message, 2 switch call, 3 CRM search. Any
        // other value throws, so a new Action constant needs a branch here.
        if (ordinal == 0) {
            inAudioCallActivity.onVideoClicked();
        } else if (ordinal == 1) {
            inAudioCallActivity.onImClicked();
        } else if (ordinal == 2) {
            inAudioCallActivity.onSwitchCallClicked();
        } else if (ordinal == 3) {
            inAudioCallActivity.searchCrm();
        } else {
            throw new AppRuntimeException2();
        }
    }

    @Override
    public boolean test(char c) {
        // BitSet.get returns false for indexes past its length, so a char above the highest set
        // bit simply fails the test.
        return ((BitSet) this.e).get(c);
    }

    @Override
    public void onCellCallStateChanged(boolean z10) {
        // Only mode 3 targets CallObserver; the other modes take the CallPullController path.
        switch (this.d) {
            case 3: {
                CallObserver callObserver = (CallObserver) this.e;
                // The flag is stored before publishCallState, so the published state carries the
                // new value.
                callObserver.hasNoCalls = !callObserver.getSessionScope().isIdle();
                callObserver.publishCallState();
                return;
            }
            default: {
                CallPullController callPullController = (CallPullController) this.e;
                // The controller's current info is re-sent with false whenever the cell call state
                // changes.
                callPullController.notifyCallsAvailable(callPullController.currentInfo, false);
                return;
            }
        }
    }

    @Override
    public void onOffsetChanged(int offsetChangePx) {
        DragTrackDecline dragTrackDecline = (DragTrackDecline) this.e;
        int initialState = DragTrackDecline.initialState;
        DeclineBinding binding = dragTrackDecline.getBinding();
        ViewGroup.LayoutParams layoutParams = binding.innerTrack.getLayoutParams();
        if (layoutParams != null) {
            // The width is half the handle's width minus the offset; the float round trip leaves
            // the int unchanged. For example, a 200 px handle dragged 30 px gives 100 - 30 = 70
            // px.
            layoutParams.width = (dragTrackDecline.getHandle().getWidth() / 2) - MathKt.roundToInt((float) offsetChangePx);
        }
        // Re-setting the params makes the view lay out again so the new width is drawn.
        binding.innerTrack.setLayoutParams(layoutParams);
    }

    /**
     * The function's return value is dropped.
     */
    @Override
    public void onSuccess(Object obj) {
        ((Function1) this.e).invoke(obj);
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult obj) {
        // The ActivityResult itself is not read. The outcome comes from asking PowerManager
        // whether the package is now exempt from battery optimizations, giving GRANTED if so and
        // DENIED otherwise.
        StartupChecker startupChecker = (StartupChecker) this.e;
        // Resolves the PowerManager from the checker's own scope or the global root scope
        PermissionResult permissionResult = ((PowerManager) ((Object) startupChecker instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) startupChecker).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null))
                .isIgnoringBatteryOptimizations(startupChecker.activity.getPackageName())
                ? PermissionResult.GRANTED : PermissionResult.DENIED;
        StartupChecker.logger.debug(((Object) permissionResult) + " battery optimization permission");
        SharedHelpers.Companion.logPermissionEvent(startupChecker.getSessionStore().tracker, 9, permissionResult, null);
    }

    public void h(int ordinal) {
        TextSenderFragment textSenderFragment = (TextSenderFragment) this.e;
        FilePickerHelper picker = textSenderFragment.contactResolver;
        int i = 1;
        String[] types;
        if (i != ordinal) {
            if (ordinal == 0) {
                TextSenderFragment.LOG.log(4, "Share photo or video clicked");
                textSenderFragment.switchPickerToIm();
                types = new String[]{"image/*", "video/*"};
            } else {
                return;
            }
        } else {
            TextSenderFragment.LOG.log(4, "Share document or video clicked");
            textSenderFragment.switchPickerToIm();
            types = new String[]{"text/*", "application/*"};
        }
        // getClass here only makes a null picker fail with NullPointerException before the intent
        // is built.
        picker.getClass();
        Intent intent = FilePickerHelper.createPickIntent(types);
        // The result comes back to the fragment with request code 250. When no app can handle the
        // pick intent, the user gets a toast instead of a crash.
        try {
            ((TextSenderFragment) picker.fragment).startActivityForResult(intent, 250);
        } catch (ActivityNotFoundException unused) {
            ((ToastDisplay) picker.toastDisplay).show(R.string.ft_file_selection_failed);
        }
    }

    public void b(CallJumpResult result) {
        ResultReceiver receiver = (ResultReceiver) this.e;
        Logger log = CallJumpPerformer.log;
        result.toString();
        log.getClass();
        // The receiver gets the enum ordinal as its result code and no data bundle, so the other
        // side must decode it in the same CallJumpResult order.
        receiver.send(result.ordinal(), null);
    }

    public i(Object obj, int i) {
        this.d = i;
        this.e = obj;
    }
}
