/*
 * A window overlay that shows a banner for an incoming call with diversion text, an icon and a
 * title. The constructor builds the view binding, resolves three Koin services lazily, registers
 * an observer on the diversion info stream and registers a listener with the foreground observer.
 * The banner becomes visible only through updateDiversion, because show does nothing here; hide
 * sets the root to GONE directly. When the app moves to the background, the window layout is
 * reapplied. destroy removes both registrations before the base teardown.
 */
package com.cysadex.overlay.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.android.core.z;

import max.ActivityClickListener2;
import max.AppForegroundObserver;
import max.CommonUtils;
import max.IncomingCall;
import max.IncomingCallDiversion;
import max.IncomingCallInfoObserver;
import max.KoinComponent;
import max.Logger3;
import max.OverlayHandleSettings;
import max.OverlayIncomingCallBinding;
import max.Producer;
import max.ValueHolder2;
import androidx.viewbinding.ViewBinding;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class IncomingCallOverlay extends BaseOverlay {
  public final OverlayIncomingCallBinding binding;
  public final Object callStateLazy;
  public final Object overlayParamsLazy;
  public final Object callMonitorLazy;
  public final IncomingCallInfoObserver callStateListener;
  private final AppForegroundObserver.ForegroundListener foregroundListener;

  public static final Logger3 LOG = new Logger3(IncomingCallOverlay.class);
  /** LOG, under the name the overlay's click handler uses. */
  public static final Logger3 LOG22 = LOG;

  @Override
  public final ViewBinding getBinding() {
    return binding;
  }

  public IncomingCallOverlay(Context context) {
    super(context, 17);
    final OverlayIncomingCallBinding binding;
    View view = this.inflater.inflate(R.layout.overlay_incoming_call, null, false);
    // The same view is passed to the binding as both root and container, so hiding
    // binding.container hides the whole banner.
    ConstraintLayout constraintLayout = (ConstraintLayout) view;
    ConstraintLayout constraintLayout2 = constraintLayout;
    // i always holds the ID being checked, so the exception names the first child view that is
    // missing.
    int i = R.id.overlay_incoming_call_diversion;
    TextView textView = (TextView)CommonUtils.findViewInTree(view, R.id.overlay_incoming_call_diversion);
    if (textView != null) {
      i = R.id.overlay_incoming_call_icon;
      ImageView imageView = (ImageView) CommonUtils.findViewInTree(view, R.id.overlay_incoming_call_icon);
      if (imageView != null) {
        i = R.id.overlay_incoming_call_title;
        TextView title = (TextView) CommonUtils.findViewInTree(view, R.id.overlay_incoming_call_title);
        if (title != null) {
          binding = new OverlayIncomingCallBinding(constraintLayout, constraintLayout2, textView, imageView, title);
          this.binding = binding;
          // Each of these lazies uses the overlay's Koin scope if it has one, and otherwise the
          // global root scope, resolving once on first getValue.
          this.callStateLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public Object invoke() {
              Object owner = IncomingCallOverlay.this;
              Scope scope = owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
              return scope.get(Reflection.getOrCreateKotlinClass(IncomingCallDiversion.class), null, null);
            }
          });
          this.overlayParamsLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public Object invoke() {
              Object owner = IncomingCallOverlay.this;
              Scope scope = owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
              return scope.get(Reflection.getOrCreateKotlinClass(OverlayHandleSettings.class), null, null);
            }
          });
          this.callMonitorLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public Object invoke() {
              Object owner = IncomingCallOverlay.this;
              Scope scope = owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
              return scope.get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null);
            }
          });
          this.callStateListener =
                  new IncomingCallInfoObserver(this, context)
          ;
          AppForegroundObserver.ForegroundListener foregroundListener = new AppForegroundObserver.ForegroundListener() {

            @Override
            public void onForeground() {

            }

            @Override
            public void onBackground() {
              // On background, the window is re-laid out with this overlay's gravity and a
              // vertical offset of 0.
              IncomingCallOverlay overlay = IncomingCallOverlay.this;
              WindowManager windowManager = overlay.getWindowManager();
              ConstraintLayout constraintLayout = overlay.binding.getRoot();
              WindowManager.LayoutParams layoutParams = createLayoutParams(overlay.gravity, 0);
              windowManager.updateViewLayout(constraintLayout, layoutParams);
            }
          };

          LOG.log(4, "Create IncomingCallOverlay");
          constraintLayout2.setOnClickListener(new ActivityClickListener2(this, 9));
          IncomingCallDiversion incomingCallDiversion = (IncomingCallDiversion) ((ValueHolder2) this.callStateLazy).getValue();
          // Registered without a lifecycle owner, so it stays attached until destroy removes it.
          incomingCallDiversion.infoFlow.observeForever(this.callStateListener);
          // The posted runnable runs on the main thread after the constructor has returned.
          this.handler.post(new z(this, 6));
          // The listener is kept in a field so that destroy can remove the same instance it added.
          this.foregroundListener = foregroundListener;
          ((AppForegroundObserver) ((ValueHolder2) this.callMonitorLazy).getValue()).addListener(foregroundListener);
          return;
        }
      }
    }
    // For example, if the diversion TextView is missing, i still holds
    // overlay_incoming_call_diversion and the message names it.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void show() {
    // Shown only from updateDiversion, once diversion information is available
  }

  @Override
  public void hide() {
    // Hiding acts only while visible; the root is hidden on the calling thread, without posting,
    // and visible is left as it is.
    if (this.visible) {
      LOG.log(4, "Hide overlay");
      getRootView().setVisibility(View.GONE);
    }
  }

  @Override
  public void destroy() {
    // Both registrations are removed before the base destroy, so no update can reach an overlay
    // whose teardown has been posted.
    IncomingCallDiversion incomingCallDiversion = (IncomingCallDiversion) ((ValueHolder2) this.callStateLazy).getValue();
    incomingCallDiversion.infoFlow.removeObserver(this.callStateListener);
    ((AppForegroundObserver) ((ValueHolder2) this.callMonitorLazy).getValue()).removeListener(this.foregroundListener);
    super.destroy();
  }

  /**
   * x is always 0; only the vertical offset varies. The OverlayHandleSettings lazy is resolved on each
   * call.
   */
  public final WindowManager.LayoutParams createLayoutParams(int gravity, int offset) {
    // getClass only forces the lazy to resolve; nothing from the settings object is read into the
    // params.
    OverlayHandleSettings paramCustomizer = (OverlayHandleSettings) ((ValueHolder2) this.overlayParamsLazy).getValue();
    paramCustomizer.getClass();
    WindowManager.LayoutParams layout = new WindowManager.LayoutParams(-2, -2, 2038, 524840, -3);
    layout.gravity = gravity;
    layout.y = offset;
    layout.x = 0;
    return layout;
  }
  public static void updateDiversion(IncomingCallOverlay overlay, Context context, IncomingCall state) {
    // Both text and icon are required: if the text is present but the icon is null, the banner is
    // hidden.
    Integer bannerIcon = state.incomingCallIcon;
    OverlayIncomingCallBinding binding = overlay.binding;
    String bannerText = state.incomingCallText;
    if (bannerText != null && bannerIcon != null) {
      LOG.log(4, "Have diversion information to display, show the incoming call overlay");
      binding.diversion.setText(bannerText);
      // areEqual with TRUE treats null like false, so only an explicit true selects the "incoming
      // call via" title.
      binding.title.setText(Intrinsics.areEqual(state.isDiversion, Boolean.TRUE) ? context.getString(R.string.incoming_call_via_text) : context.getString(R.string.receiving_call_on_text));
      binding.icon.setImageResource(bannerIcon);
      binding.container.setVisibility(View.VISIBLE);
      // superShow is needed because this class's show does nothing; it sets visible and posts the
      // base show work.
      overlay.superShow();
      return;
    }
    LOG.log(4, "No diversion information to display, hide the incoming call overlay");
    // Only the banner view is hidden here; the visible flag is not changed.
    binding.container.setVisibility(View.GONE);
  }

  // Runs the base show(), since this class overrides show() with a no-op
  private void superShow() {
    super.show();
  }

}
