package io.sentry.android.replay;

import android.util.Log;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.call.frontend.InCallActivity;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import max.FocusableViewHolder;
import max.InputMethodUtils;
import max.p30;
import max.t72;

@SuppressWarnings("all")
public final class s implements Runnable {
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
      case 0: {
        u windowTracker = (u)obj;
        // Once d is set, the hook is not installed.
        if(!windowTracker.d.get()) {
          // Replace the window manager's root view list through reflection
          t addRootViews = new t(windowTracker, 0);
          try {
            // If the window manager or its field resolves to null, nothing is replaced. Any
            // reflective failure is only logged.
            Object windowManager = ((t72)f0.b_3).getValue();
            if(windowManager != null) {
              Field viewsField = (Field)((t72)f0.c_3).getValue();
              if(viewsField != null) {
                // The field ends up holding the tracker's own list, which now includes the views
                // that were already there.
                viewsField.set(windowManager, addRootViews.invoke((ArrayList)viewsField.get(windowManager)));
              }
            }
          }
          catch(Throwable ex) {
            Log.w("WindowManagerSpy", ex);
          }
        }
        return;
      }
      case 1: {
        io.sentry.android.core.internal.util.l.a(((File)obj));
        return;
      }
      case 2: {
        ((p30)obj).t(true);
        return;
      }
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
      default: {
        ((YubiKeyPromptActivity)obj).s.setText(R.string.yubikit_prompt_remove);
      }
    }
  }
}
