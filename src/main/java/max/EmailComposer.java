/*
 * Opens an email composer for an address by first querying the apps that handle mailto links. If
 * there are none, it records the failure in analytics and shows an alert. Otherwise it shows an
 * app chooser for a send intent built around the address.
 */
package max;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.Collections;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class EmailComposer {
    public static final Logger3 LOG = new Logger3(EmailComposer.class);
    public final Context context;
    public final AnalyticsTracker2 tracker;

    public static final class EmailAppLookup {
        /**
         * A SENDTO intent with mailto data matches the apps registered for email links, and this
         * list feeds the chooser.
         */
        public static ArrayList<ResolveInfo> queryEmailApps(PackageManager packageManager) {
            ArrayList emailApps = new ArrayList<>();
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            emailApps.addAll(packageManager.queryIntentActivities(intent, 0));
            Logger3 log = EmailComposer.LOG;
            emailApps.size();
            log.getClass();
            return emailApps;
        }
    }

    public EmailComposer(Context context, AnalyticsTracker2 analyticsTracker2) {
        this.context = context;
        this.tracker = analyticsTracker2;
    }

    public final void openComposer(String emailAddress, ScreenName screenName) {
        Logger3 log = LOG;
        io.sentry.util.o.j(LogRedactor.INSTANCE, emailAddress, log);
        Context context = this.context;
        ArrayList emailApps = EmailAppLookup.queryEmailApps(context.getPackageManager());
        // With no email app, the analytics event records the failure and the originating screen,
        // and the user sees a no-client alert instead of a chooser.
        if (emailApps.isEmpty()) {
            Analytics analytics = this.tracker;
            analytics.logEvent("User - Email - Open composer", MapsKt.mapOf(new Pair[]{new Pair<>("Result", "Failure - No application"), new Pair<>("From", screenName.title)}));
            Logger3 chooserLog = AppChooserDialog.logger;
            AppChooserDialog.ResolverHelper.showAlert(context, context.getString(R.string.no_client_title), context.getString(R.string.no_email_client_message));
            return;
        }
        // The chooser lists the SENDTO results but launches an ACTION_SEND intent with the address
        // as EXTRA_EMAIL and a text/plain type.
        ChooserDialogBuilder appChooserBuilder = new ChooserDialogBuilder(context, context.getString(R.string.send_email), new ResolveResult.ResolveResultWithNames(new Intent("android.intent.action.SEND").putExtra("android.intent.extra.EMAIL", new String[]{emailAddress}).setType("text/plain"), emailApps, Collections.singletonList(emailAddress)), null, "Contact emailed", null, 0, screenName, 96);
        Dialog build = appChooserBuilder.buildDialog();
        // buildDialog may return null, and then nothing is shown.
        if (build != null) {
            build.show();
        }
    }
}
