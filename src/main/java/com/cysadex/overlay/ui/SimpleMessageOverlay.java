/*
 * Shows a centred message overlay whose content follows a LiveData stream of UiModel values. The
 * constructor inflates overlay_message_simple, checks its required views and builds the binding.
 * It then starts observing uiModels with no lifecycle owner, so updates keep arriving until
 * destroy removes that observer. A click anywhere on the root view goes to a click handler given
 * this overlay, and one more task is queued on the handler after setup. UiModel is a value type
 * whose constructor derives its flags from a bit mask.
 */
package com.cysadex.overlay.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.android.core.v0;
import io.sentry.android.replay.l;

import max.CommonUtils;
import max.Logger;
import max.OverlayPermissionPrompt;
import max.SimpleMessageBinding;
import max.UiModelObserver;
import androidx.viewbinding.ViewBinding;
import max.ActivityClickListener2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple overlay for displaying messages.
 */
public final class SimpleMessageOverlay extends BaseOverlay  {
    public static final Logger LOG = new Logger(SimpleMessageOverlay.class);
    /** LOG, under the name the overlay's click handler uses. */
    public static final Logger LOG23 = LOG;
    public final SimpleMessageBinding binding;
    public final MutableLiveData<UiModel> uiModels;
    public final OverlayPermissionPrompt controller;
    /**
     * Kept so destroy can unregister the exact instance passed to observeForever.
     */
    public final UiModelObserver observer;

    /**
     * Hands BaseOverlay the binding built in the constructor.
     */
    @Override
    public final ViewBinding getBinding() {
        return binding;
    }

    /**
     * Immutable snapshot of what the overlay should show, compared by value across all four
     * fields.
     */
    public static final class UiModel {
        public final boolean show;
        public final String message;
        public final boolean spinnerIsVisible;
        public final boolean tapToDismissIsVisible;

        /**
         * 15 sets all four bits, so the model shows the overlay with no message, shows the spinner
         * and hides tap-to-dismiss.
         */
        public UiModel() {
            this(null, 15);
        }

        /**
         * Bits set in {@code defaults} choose defaults: 1 shows the overlay, 2 drops the message,
         * 4 shows the spinner and 8 hides the tap-to-dismiss text.
         */
        public UiModel(String message, int defaults) {
            // For example, UiModel("Hi", 0) gives show false, message "Hi", no spinner and
            // tap-to-dismiss shown. With bit 2 set, the message argument is ignored and stored as
            // null.
            this.show = (defaults & 1) != 0;
            this.message = (defaults & 2) != 0 ? null : message;
            this.spinnerIsVisible = (defaults & 4) != 0;
            this.tapToDismissIsVisible = (defaults & 8) == 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiModel)) {
                return false;
            }
            UiModel that = (UiModel) other;
            if (this.show != that.show) {
                return false;
            }
            // Two null messages count as equal; a null and a non-null message do not.
            if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            }
            if (this.spinnerIsVisible != that.spinnerIsVisible) {
                return false;
            }
            if (this.tapToDismissIsVisible != that.tapToDismissIsVisible) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null message adds 0 to the running value before the spinner flag is mixed in, and
            // tapToDismissIsVisible is added last.
            int result = Boolean.hashCode(this.show);
            String str = this.message;
            int partial = v0.g(((result * 31) + (str == null ? 0 : str.hashCode())) * 31, this.spinnerIsVisible, 31);
            return Boolean.hashCode(this.tapToDismissIsVisible) + partial;
        }

        @Override
        public final String toString() {
            return "UiModel(show=" + this.show + ", message=" + this.message + ", spinnerIsVisible=" + this.spinnerIsVisible + ", tapToDismissIsVisible=" + this.tapToDismissIsVisible + ')';
        }
    }

    public SimpleMessageOverlay(Context context, MutableLiveData<UiModel> uiModels, OverlayPermissionPrompt controller) {
        super(context, Gravity.CENTER);
        this.uiModels = uiModels;
        this.controller = controller;

        // Inflated with no parent, so the XML root's layout params are not applied to any
        // container here. The root must be a ConstraintLayout for the binding cast.
        View view = inflater.inflate(R.layout.overlay_message_simple, null, false);
        // i tracks the ID being checked so the exception below names the first missing view. The
        // spinner and its background must exist, but only the spinner group is kept in the
        // binding.
        int i = R.id.overlay_message_simple_text;
        TextView overlay_message_simple_text = (TextView) CommonUtils.findChildViewById(view, R.id.overlay_message_simple_text);
        if (overlay_message_simple_text != null) {
            i = R.id.overlay_message_spinner;
            ProgressBar overlay_message_spinner = (ProgressBar) CommonUtils.findChildViewById(view, R.id.overlay_message_spinner);
            if (overlay_message_spinner != null) {
                i = R.id.overlay_message_spinner_background;
                View overlay_message_spinner_background = CommonUtils.findChildViewById(view, R.id.overlay_message_spinner_background);
                if (overlay_message_spinner_background != null) {
                    i = R.id.overlay_message_spinner_group;
                    Group overlay_message_spinner_group = (Group) CommonUtils.findChildViewById(view, R.id.overlay_message_spinner_group);
                    if (overlay_message_spinner_group != null) {
                        i = R.id.tap_to_dismiss_text;
                        TextView tap_to_dismiss_text = (TextView) CommonUtils.findChildViewById(view, R.id.tap_to_dismiss_text);
                        if (tap_to_dismiss_text != null) {
                            this.binding = new SimpleMessageBinding((ConstraintLayout) view, overlay_message_simple_text, overlay_message_spinner_group, tap_to_dismiss_text);
                            // The binding is assigned before observeForever because LiveData
                            // delivers an already set value straight to a new observer, and that
                            // delivery may touch the views.
                            this.observer = new UiModelObserver(this, 1);
                            uiModels.observeForever(observer);

                            // The whole root view is clickable, so a tap anywhere on the message
                            // reaches the click handler.
                            getRootView().setOnClickListener(new ActivityClickListener2(this, 10));

                            // Queued on the overlay's handler instead of being run inside the
                            // constructor.
                            handler.post(new l(this, 11));

                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; by then no observer or click listener has been
        // registered.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void destroy() {
        // observeForever has no lifecycle owner to end it, so the observer is removed here.
        // Otherwise it would keep receiving models after the overlay is torn down.
        uiModels.removeObserver(observer);
        super.destroy();
    }
}
