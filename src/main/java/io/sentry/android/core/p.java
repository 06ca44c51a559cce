package io.sentry.android.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.overlay.ui.SimpleMessageOverlay;

import max.AudioRoute;
import kotlinx.coroutines.CoroutineDispatcher;
import max.Logger3;
import max.SimpleMessageBinding;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;
import max.VoicemailListAdapter;

/**
 * One Runnable for several unrelated tasks. kind picks the branch in run, and target and argument
 * are cast to the types that branch expects; any kind outside 0 to 4 runs the overlay branch.
 */
public final class p implements Runnable {
  // The Sentry lambdas that R8 merged in here (ids 0 and 1) are left to the served library.
  public final int kind;
  public final Object target;
  public final Object argument;

  /**
   * kind must match the runtime types of target and argument, or run throws ClassCastException.
   */
  public p(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (kind) {
      case 2:
        ((CancellableContinuation) target).resumeUndispatched((CoroutineDispatcher) argument, Unit.INSTANCE);
        break;
      case 3: {
        InCallActivity activity = (InCallActivity) target;
        AudioRoute route = (AudioRoute) argument;
        Logger3 log = InCallActivity.LOG;
        // The screens' route hook: the audio screen re-applies the proximity lock (off on speaker).
        activity.onCallConnected();
        CallUiState ui = activity.getCallUiState();
        ui.setAudioRoute(route); // the speaker button's checked state and callModeId follow the route
        ui.refresh();
        Resources resources = ui.getContext().getResources();
        // Places the route's icon in the top slot, above the primary text.
        Drawable d = resources.getDrawable(route.iconRes, null);
        ui.getControls().speakerButton.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null); // guess: the speaker button shows the route (the first commit names a missing binding's primaryText)
        break;
      }
      case 4: {
        VoicemailListAdapter.ProgressListener listener = (VoicemailListAdapter.ProgressListener) target;
        VoicemailListAdapter adapter = (VoicemailListAdapter) argument;
        // 8 is View.GONE and 0 is View.VISIBLE: the progress bar is hidden and the view shown
        // before the file opens.
        listener.bar.setVisibility(8);
        listener.view.setVisibility(0);
        adapter.openFax(adapter.messageStore.getRecordById(listener.messageId), listener.bar,
            listener.view, listener.messageId, true, listener.openOnComplete);
        break;
      }
      default: {
        SimpleMessageOverlay overlay = (SimpleMessageOverlay) target;
        SimpleMessageOverlay.UiModel model = (SimpleMessageOverlay.UiModel) argument;
        SimpleMessageBinding bnd = overlay.binding;
        bnd.message.setText(model.message);
        // GONE (8) rather than INVISIBLE, so hidden parts take no layout space.
        bnd.spinner.setVisibility(model.spinnerIsVisible ? 0 : 8);
        bnd.tapToDismiss.setVisibility(model.tapToDismissIsVisible ? 0 : 8);
        break;
      }
    }
  }
}
