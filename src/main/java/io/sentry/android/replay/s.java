package io.sentry.android.replay;

import com.cysadex.call.frontend.InCallActivity;

import max.FocusableViewHolder;
import max.InputMethodUtils;

@SuppressWarnings("all")
public final class s implements Runnable {
  // The Sentry and YubiKit lambdas that R8 merged in here (ids 0, 1 and the default) are left to
  // the served libraries; id 2 called p30, a shrunk class that the tree lacks and nothing else uses.
  public final int d;
  public final Object e_3;

  public s(Object obj, int id2) {
    this.d = id2;
    this.e_3 = obj;
  }

  @Override  // java.lang.Runnable
  public final void run() {
    int i = this.d;
    Object obj = this.e_3;
    switch(i) {
      case 3: {
        InCallActivity inCallActivity = (InCallActivity)obj;
        // The guard keeps an activity already finishing from being logged and finished again.
        if(!inCallActivity.isFinishing()) {
          InCallActivity.LOG5.h(4, "Finish now: " + inCallActivity.hashCode());
          inCallActivity.finish();
        }
        return;
      }
      case 4: {
        FocusableViewHolder viewHolder = (FocusableViewHolder)obj;
        // Focus comes before the keyboard is shown, so the keyboard opens for this view.
        viewHolder.view.requestFocus();
        InputMethodUtils.showKeyboard(viewHolder.view);
        return;
      }
    }
  }
}
