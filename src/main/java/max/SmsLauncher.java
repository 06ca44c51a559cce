/*
 * Starts an SMS to a phone number by one of two routes. When the IM frontend reports integrated
 * SMS, sendSms opens an in-app conversation. Otherwise it formats the number to E.164, builds an
 * sms: SENDTO intent, collects the apps that handle it minus an excluded set, and offers them in a
 * chooser dialog. isSmsAvailable and canSendTo apply the same split to decide beforehand whether
 * sending is possible.
 */
package max;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ImFrontend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class SmsLauncher {

    public static final Logger3 logger = new Logger3(SmsLauncher.class);

    /**
     * Package names passed to filterExcluded whenever SMS handlers are collected.
     */
    public static final HashSet<String> messagingPackages = new HashSet<>(Collections.singletonList("com.whatsapp"));

    public final Context context;

    public final ChatLauncher composerLauncher;

    public final ImFrontend imManager;

    public final AnalyticsTracker2 smsSender;

    public final ContactFieldDecoder phoneNumberUtil;

    public SmsLauncher(Context context, AnalyticsTracker2 analyticsTracker2, ContactFieldDecoder tnsUtil, ImFrontend imFrontendManager, ChatLauncher composerLauncher) {
        this.context = context;
        this.smsSender = analyticsTracker2;
        this.phoneNumberUtil = tnsUtil;
        this.imManager = imFrontendManager;
        this.composerLauncher = composerLauncher;
    }

    /**
     * Returns null when integrated SMS is on; otherwise the number is appended to the sms: scheme
     * as given, for example "sms:+15551234567".
     */
    public final Intent buildSmsIntent(String str) {
        if (this.imManager.isIntegratedSmsEnabled()) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("sms:" + str));
        return intent;
    }

    public final ArrayList<ResolveInfo> findSmsApps(Intent intent) {
        // A null intent, which buildSmsIntent returns in integrated mode, yields an empty list
        // without querying the package manager.
        List listQueryIntentActivities = (intent == null || this.imManager.isIntegratedSmsEnabled()) ? kotlin.collections.EmptyList.INSTANCE : this.context.getPackageManager().queryIntentActivities(intent, 0);
        Logger3 chooserLogger = AppChooserDialog.logger;
        return AppChooserDialog.ResolverHelper.filterExcluded(listQueryIntentActivities, messagingPackages);
    }

    public final void sendSms(String str, String str2, ScreenName screenName) {
        AnalyticsTracker analyticsTracker = this.smsSender.tracker;
        String str3 = screenName.title;
        // screenName is read before this check, so it must be non-null even here; a null number is
        // logged at level 5 and dropped before either route is tried.
        if (str2 == null) {
            logger.log(5, "Tried to send SMS to null phone number");
            return;
        }
        if (this.imManager.isIntegratedSmsEnabled()) {
            LogRedactor.INSTANCE.getClass();
            logger.info("Open IM conversation view to send SMS to " + LogRedactor.redactValue(str2));
            // Records a Success event typed MaX with the screen title before the conversation
            // opens.
            analyticsTracker.logEvent("User - SMS - Open composer", MapsKt.mapOf(new Pair<>("Result", "Success"), new Pair<>("Type", "MaX"), new Pair<>("From", str3)));
            // With a non-null first argument the chat opens one-to-one with that value and the
            // number; without it, the composer opens by number alone.
            if (str != null) {
                ChatLauncher.startChat(this.context, ConversationType.ONE_TO_ONE_WITH_CONTACT, str, str2, null, null, null, null);
                return;
            } else {
                this.composerLauncher.openConversation(this.context, str2);
                return;
            }
        }
        Logger3 decoderLogger = ContactFieldDecoder.log;
        ContactFieldDecoder contactFieldDecoder = this.phoneNumberUtil;
        // The E.164 form goes into the intent; the raw number is used below only, after
        // normalizing, as a map key.
        String strH = contactFieldDecoder.formatNumber(str2, ContactFieldDecoder.NumberFormat.E164, null);
        LogRedactor.INSTANCE.getClass();
        LogRedactor.redactValue(str2);
        LogRedactor.redactValue(strH);
        logger.getClass();
        Intent intentBuildSmsIntent = buildSmsIntent(strH);
        ArrayList arrayListFindSmsApps = findSmsApps(intentBuildSmsIntent);
        // When no handler is left after filtering, a failure event typed Native is logged and an
        // alert is shown instead of a chooser.
        if (arrayListFindSmsApps.isEmpty()) {
            analyticsTracker.logEvent("User - SMS - Open composer", MapsKt.mapOf(new Pair<>("Result", "Failure - No application"), new Pair<>("Type", "Native"), new Pair<>("From", str3)));
            Logger3 chooserLogger = AppChooserDialog.logger;
            AppChooserDialog.ResolverHelper.showAlert(this.context, this.context.getString(R.string.no_client_title), this.context.getString(R.string.no_sms_client_message));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        ContactFieldDecoder contactFieldDecoder2 = this.phoneNumberUtil;
        // Keys the E.164 number by the normalized raw number and passes the map to the chooser
        // along with the intent and the app list.
        map.put(contactFieldDecoder2.normalizeNumber(str2), strH);
        ChooserDialogBuilder chooserDialogBuilder = new ChooserDialogBuilder(this.context, this.context.getString(R.string.send_sms), null, new ResolveResult.ResolveResultWithMap(intentBuildSmsIntent, arrayListFindSmsApps, map), "Contact SMSd", null, 0, screenName, 96);
        Dialog dialogA = chooserDialogBuilder.buildDialog();
        // buildDialog may return null, in which case nothing is shown.
        if (dialogA != null) {
            dialogA.show();
        }
    }

    public final boolean canSendTo(String str) {
        // Refuses null numbers, numbers containing # or @, and any number when no SMS route
        // exists; for example "*123#" gives false.
        if (str == null || !isSmsAvailable() || StringsKt.contains(str, "#", false) || StringsKt.contains(str, "@", false)) {
            return false;
        }
        return true;
    }

    public final boolean isSmsAvailable() {
        if (this.imManager.isIntegratedSmsEnabled()) {
            return this.imManager.isImAvailable(true);
        }
        // An empty number is enough to ask whether any app outside the excluded set handles the
        // sms: scheme.
        return !findSmsApps(buildSmsIntent("")).isEmpty();
    }
}
