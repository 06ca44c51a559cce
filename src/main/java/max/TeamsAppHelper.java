/*
 * Static helpers around the Teams app. They check whether it is installed and enabled, offer the
 * store page or a dialog when it is not, build a meeting link from join settings, and open such a
 * link inside that app. An analytics tracker and a toast display are resolved lazily from Koin,
 * with the global root scope as fallback. The toast is shown when no store app can handle the
 * store link.
 */
package max;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.meeting.teams.JoinMeetingIdSettings;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import androidx.appcompat.app.AlertDialog;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class TeamsAppHelper implements KoinComponent {
   public static final Object toastDisplayLazy;
   public static final TeamsAppHelper INSTANCE = new TeamsAppHelper();
   public static final Logger3 LOG = new Logger3(TeamsAppHelper.class);
   public static final Object analyticsTrackerLazy;

   static {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      // SYNCHRONIZED is passed so that concurrent first access runs the lookup under a lock. The
      // producer asks this object's own scope if it is a KoinScopeComponent, and otherwise the
      // global root scope.
      analyticsTrackerLazy = CommonUtils.createChannelStrategy(mode, new Producer() {
         @Override
         public final Object invoke() {
            TeamsAppHelper helper = TeamsAppHelper.INSTANCE;
            return ((Object)helper instanceof KoinScopeComponent ? ((KoinScopeComponent)(Object)helper).getScope() : (Scope)GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                  .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
         }
      });
      toastDisplayLazy = CommonUtils.createChannelStrategy(mode, new Producer() {
         @Override
         public final Object invoke() {
            TeamsAppHelper helper = TeamsAppHelper.INSTANCE;
            return ((Object)helper instanceof KoinScopeComponent ? ((KoinScopeComponent)(Object)helper).getScope() : (Scope)GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                  .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
         }
      });
   }

   public static String buildMeetingLink(JoinMeetingIdSettings settings) {
      // Null settings give null. Otherwise the join id and passcode are passed after the meet URL
      // prefix and the ?p= marker.
      if (settings != null) {
         return io.sentry.android.core.r0.e("https://teams.microsoft.com/meet/", settings.getJoinMeetingId(), "?p=", settings.getPasscode());
      }
      return null;
   }

   public static AnalyticsTracker2 getAnalyticsTracker() {
      return (AnalyticsTracker2)((LazyValue)analyticsTrackerLazy).getValue();
   }

   public static boolean isTeamsInstalled(Context context) {
      try {
         // From API 33 the ApplicationInfoFlags overload is used instead of the int one. Both
         // paths read the enabled flag, so an app that is installed but disabled counts as absent.
         if (Build.VERSION.SDK_INT >= 33) {
            PackageManager.ApplicationInfoFlags flags = PackageFlags.getApplicationInfoFlags();
            return context.getPackageManager().getApplicationInfo("com.microsoft.teams", flags).enabled;
         }
         return context.getPackageManager().getApplicationInfo("com.microsoft.teams", 0).enabled;
      } catch (PackageManager.NameNotFoundException e) {
         String message = "Required app is not installed, " + e;
         LOG.info(message);
         return false;
      }
   }

   public static void openTeamsStorePage(Context context) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.microsoft.teams"));
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when context is not an activity.
      intent.setFlags(268435456);
      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         ((ToastDisplay)((LazyValue)toastDisplayLazy).getValue()).show(R.string.error_no_store_application);
      }
   }

   // Returns true when Teams is installed, otherwise shows a dialog offering to install it.
   public static boolean ensureTeamsInstalled(Context context) {
      if (isTeamsInstalled(context)) {
         return true;
      }
      // The ContextThemeWrapper applies MainTheme to the dialog whatever theme the caller's
      // context has.
      AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
            R.style.MainTheme));
      builder.setTitle(R.string.ms_teams_required_dialog_title);
      TeamsAppHelper helper = INSTANCE;
      Scope scope;
      if ((Object)helper instanceof KoinScopeComponent) {
         scope = ((KoinScopeComponent)(Object)helper).getScope();
      } else {
         scope = (Scope)GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
      }
      String description = context.getString(R.string.ms_teams_required_dialog_description,
            ((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)).getBrandName());
      builder.setMessage(description);
      builder.setPositiveButton(R.string.ms_teams_required_dialog_confirm_btn_title, new ContextClickListener(context, 5));
      builder.setNegativeButton(R.string.global_Cancel, new DialogButtonListener(5));
      builder.show();
      // show does not block, so the caller gets false at once, before any button has been chosen.
      return false;
   }

   public static void openTeamsLink(Context context, String meetingLink) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(meetingLink));
      // setPackage limits the VIEW intent to the Teams app. Unlike openTeamsStorePage, this method
      // has no ActivityNotFoundException handler, so that exception reaches the caller.
      intent.setPackage("com.microsoft.teams");
      intent.setFlags(268435456);
      context.startActivity(intent);
   }

   @Override
   public final Koin getKoin() {
      return GlobalContext.INSTANCE.get();
   }
}
