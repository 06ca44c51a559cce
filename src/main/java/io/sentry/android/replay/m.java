/*
 * Adapts two callback interfaces onto one stored object: an activity result goes to a
 * password-change screen's permission helper, and an animation offset resizes an answer control's
 * drag track. Each method casts the stored object to the type it needs, so an instance built for
 * one callback throws ClassCastException if the other callback is invoked.
 */
package io.sentry.android.replay;

import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;

import com.cysadex.call.frontend.DragTrackAnswer;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import max.AnswerBinding;
import max.MatrixTranslateAnimation;
import max.PasswordChanger;
import max.PermissionRequestManager;

@SuppressWarnings("all")
public final class m implements MatrixTranslateAnimation.OnOffsetChangedListener, ActivityResultCallback {
  // The Sentry, Smack and androidx-credentials lambdas that R8 merged in here are left to the
  // served libraries.
  public final int d;
  public final Object e;

  public m(Object obj, int id2) {
    this.d = id2;
    this.e = obj;
  }

  @Override
  public void onActivityResult(Object object0) {
    PasswordChanger passwordChanger = (PasswordChanger)this.e;
    Map map = (Map)object0;
    PermissionRequestManager permissionsHelper = passwordChanger.permissionsHelper;
    // A null helper means the property was never set; the Kotlin intrinsic throws
    // UninitializedPropertyAccessException, and throw null only satisfies the compiler.
    if(permissionsHelper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("permissionsHelper");
      throw null;
    }
    PermissionRequestManager.handleResult(permissionsHelper, passwordChanger.onPermissionsResult);
  }

  @Override
  public final void onOffsetChanged(int offset) {
    DragTrackAnswer dragTrackAnswer = (DragTrackAnswer)this.e;
    int state = DragTrackAnswer.initialState;
    AnswerBinding binding = dragTrackAnswer.getBinding();
    ViewGroup.LayoutParams layoutParams = binding.track.getLayoutParams();
    // Track width is half the handle width plus the offset; e.g. a 40 px handle and offset 15 give
    // a width of 35.
    if(layoutParams != null) {
      int roundedOffset = MathKt.roundToInt((float) offset);
      layoutParams.width = dragTrackAnswer.getHandle().getWidth() / 2 + roundedOffset;
    }
    binding.track.setLayoutParams(layoutParams);
  }
}
