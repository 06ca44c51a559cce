/*
 * Base class for window overlays. It supplies a lazily resolved WindowManager, a main-thread
 * Handler, an inflater for the context, the gravity, and a lazily built root view taken from the
 * subclass's binding. show, hide and destroy update the visible flag at once on the caller's
 * thread and post the window work to the main looper, so that work runs later and in posting
 * order.
 */
package com.cysadex.overlay.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import io.sentry.android.core.n1;

import max.BlockingBody;
import max.CommonUtils;
import max.DispatchRunnable2;
import max.KoinComponent;
import max.Logger3;
import max.Producer;
import max.SafeLazy;
import max.ValueHolder2;
import androidx.viewbinding.ViewBinding;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public abstract class BaseOverlay implements Overlay, KoinComponent {

  public static final Logger3 LOG = new Logger3(BaseOverlay.class);

  public final Context context;
  public final Object windowManagerLazy;
  public final Handler handler;
  public final LayoutInflater inflater;
  public final int gravity;
  public final SafeLazy rootViewLazy;
  public boolean visible;
  {
    // This initializer runs before the constructor body, so the lazy and the handler exist before
    // any subclass code runs.
    windowManagerLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
      @Override
      public Object invoke() {
        Object owner = BaseOverlay.this;
        // The WindowManager comes from the overlay's own Koin scope when it has one, and otherwise
        // from the root scope of the global Koin.
        Scope scope = owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null);
      }
    });
    // The handler is bound to the main looper, so posted runnables run on the UI thread whichever
    // thread calls show, hide or destroy.
    handler = new Handler(Looper.getMainLooper());
  }

  public abstract ViewBinding getBinding();

  public final WindowManager getWindowManager() {
    return (WindowManager) ((ValueHolder2) windowManagerLazy).getValue();
  }

  public BaseOverlay(Context context, int gravity) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.gravity = gravity;
    // getBinding is deferred because subclasses such as IncomingCallOverlay assign their binding
    // only after this constructor returns.
    this.rootViewLazy = new SafeLazy(() -> getBinding().getRoot());
  }

  public final View getRootView() {
    return (View) rootViewLazy.getValue();
  }

  @Override
  public void show() {
    // visible changes immediately, while the window change happens only when the posted runnable
    // runs.
    visible = true;
    handler.post(new DispatchRunnable2(this, 0));
  }

  @Override
  public void hide() {
    visible = false;
    handler.post(new io.sentry.android.core.b(this, 2));
  }

  @Override
  public void destroy() {
    visible = false;
    handler.post(new n1(this, 4));
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
