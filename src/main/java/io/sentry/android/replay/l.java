/*
 * Executes timer, call-screen, overlay and message-box tasks as a Runnable, casting the stored
 * object to the type the selected kind expects, so a mismatched pair fails with
 * ClassCastException. run() hands the work to runTask() and passes any Throwable through
 * rethrow(), so checked exceptions leave run() unwrapped despite Runnable's signature. A kind with
 * no matching case returns without doing anything.
 */
package io.sentry.android.replay;

import android.app.Activity;
import android.view.WindowManager;

import com.cysadex.call.frontend.CallAlertActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.meeting.frontend.IncomingMeetingActivity;
import com.cysadex.overlay.ui.SimpleMessageOverlay;
import com.cysadex.pjsip.AudioDriver;

import max.CallStateNotifier;
import max.Logger3;
import max.VideoReceivePoller;

/**
 * Runs one of several unrelated tasks on e, chosen by the id given at construction.
 */
@SuppressWarnings("all")
public final class l implements Runnable {
  // The Sentry, material, androidx and YubiKit lambdas that R8 merged in here (ids 0, 3, 4, 8,
  // 9, 10, 12 and the default) are left to the served libraries.
  public final int d_3;
  public final Object e;

  public l(Object obj, int id2) {
    this.d_3 = id2;
    this.e = obj;
  }

  @Override  // java.lang.Runnable
  public final void run() {
    try {
      runTask();
    }
    catch(Throwable undeclared) {
      // rethrow never returns, so this throw is never reached; it only lets the compiler see that
      // run() ends here.
      throw rethrow(undeclared);
    }
  }

  private void runTask() throws Throwable {
    int i = this.d_3;
    Object obj = this.e;
    // Stays true unless kind 13 finds that sending is not allowed.
    boolean z = true;
    switch(i) {
      // Kind 1 (the Java audio driver's record thread) is dropped: no caller builds it, and the
      // AudioDriver stand-in has no recorder nor a native entry point to hand frames to.
      case 2: {
        CallStateNotifier callStateNotifier = (CallStateNotifier)obj;
        CallStateNotifier.LOG.h(4, "Longstop timer fired");
        // The handler reference is dropped outside any lock, while callRejected below is written
        // under the notifier's monitor.
        callStateNotifier.longstopHandler = null;
        CallStateNotifier.LOG.h(4, "Clear connected to voicemail flag");
        synchronized(callStateNotifier) {
          callStateNotifier.callRejected = false;
        }
        return;
      }
      case 5: {
        InVideoCallActivity inVideoCallActivity = (InVideoCallActivity)obj;
        // Prevents a second poller: nothing starts if the activity is finishing or a poller
        // already exists, and the first poll is posted 500 ms later on the activity's handler.
        if(!inVideoCallActivity.isFinishing() && inVideoCallActivity.videoReceivePoller == null) {
          VideoReceivePoller videoReceivePoller = new VideoReceivePoller(inVideoCallActivity);
          inVideoCallActivity.videoReceivePoller = videoReceivePoller;
          inVideoCallActivity.handler.postDelayed(videoReceivePoller, 500L);
        }
        return;
      }
      case 6: {
        CallAlertActivity callAlertActivity = (IncomingMeetingActivity)obj;
        IncomingMeetingActivity.LOG.log(4, "Ringer has timed out.  Stop ringer");
        callAlertActivity.stopRinging(false);
        return;
      }
      case 7: {
        Activity activity = (MakeCallActivity)obj;
        Logger3 logger = MakeCallActivity.logger5;
        // setResult must come before finish() for result code 1 to reach the activity that started
        // this one.
        activity.setResult(1);
        activity.finish();
        return;
      }
      case 11: {
        SimpleMessageOverlay simpleMessageOverlay = (SimpleMessageOverlay)obj;
        // These getClass() calls throw NullPointerException if the overlay or its controller is
        // null, before any window is added.
        simpleMessageOverlay.getClass();
        simpleMessageOverlay.controller.getClass();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2038, 524840, -3);
        simpleMessageOverlay.getWindowManager().addView(simpleMessageOverlay.getRootView(), layoutParams);
        return;
      }
      case 13: {
        TextSenderFragment textSenderFragment = (TextSenderFragment)obj;
        Object[] properties = TextSenderFragment.BINDING_PROPERTIES;
        // Eligibility is read under the fragment's monitor; the button and hint are updated after
        // the lock is released.
        synchronized(textSenderFragment) {
          IMRecipient[] recipients;
          // Sending is enabled only with sending allowed, non-empty text, at least one recipient
          // and no pending send; e.g. text "hi", two recipients and pendingSendCount 1 leave the
          // button disabled.
          if(!textSenderFragment.canSendMessage() || textSenderFragment.getBinding().editText.getText().toString().length() <= 0 || (recipients = textSenderFragment.recipients) == null || recipients.length == 0 || textSenderFragment.pendingSendCount != 0) {
            z = false;
          }
        }
        textSenderFragment.getBinding().sendButton.setEnabled(z);
        textSenderFragment.updateHint();
        return;
      }
    }
  }

  /**
   * Throws any Throwable unchecked: at the call in run() T is inferred as RuntimeException, so no
   * throws clause is needed, and the erased cast never fails.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
