/*
 * Packs many small deferred actions into one Producer. Each instance holds a target object and a
 * kind code, and invoke() switches on the kind, casts the target to the type that kind expects and
 * runs that branch. Some branches build and return an object: a DAO, a Retrofit instance, an image
 * memory cache, Koin parameter holders, a view binding or a view. Others act on the UI, finishing
 * an activity or starting an activity or service, and return Unit. Both fields are fixed at
 * construction, so one instance repeats the same action on every call, and a kind with no case of
 * its own runs the default branch.
 */
package max;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import coil3.memory.MemoryCache;

import com.cysadex.call.frontend.AddCallActivity;
import com.cysadex.call.frontend.DragTrackDecline;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.engine.AppService;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.meeting.frontend.IncomingMeetingActivity;
import com.cysadex.meeting.frontend.JoinMeetingActivity;
import com.cysadex.overlay.ui.BaseOverlay;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.settings.mlhg.groupmembers.CallGroupMembersActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolderKt;
import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ActionRunner implements Producer {
    public final Object target;
    public final int kind;

    /**
     * The caller must pair the kind with a target of the matching type; a mismatch only shows up
     * when invoke() casts the target and throws ClassCastException.
     */
    public ActionRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // max.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A new DAO is built on every call; nothing here caches it.
                return new AppDaoImpl((AppDatabase_Impl) obj);
            case 1:
                CallGroupMembersActivity this$0 = (CallGroupMembersActivity) obj;
                CallGroupMembersActivity.LOG.info("Clicked 'Back'");
                this$0.finish();
                return Unit.INSTANCE;
            case 2:
                ChangeExpiredPasswordActivity this$02 = (ChangeExpiredPasswordActivity) obj;
                PasswordExpiryChecker passwordExpiryChecker = this$02.passwordExpirationHelper;
                // With the helper set, an expired password moves the whole task to the back and
                // leaves this activity in place; otherwise the activity finishes.
                if (passwordExpiryChecker != null) {
                    if (passwordExpiryChecker.isPasswordExpired()) {
                        this$02.moveTaskToBack(true);
                    } else {
                        this$02.finish();
                    }
                    return Unit.INSTANCE;
                } else {
                    // This Kotlin helper always throws for an unset lateinit property, so the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("passwordExpirationHelper");
                    throw null;
                }
            case 3:
                CommPortalService this$03 = (CommPortalService) obj;
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(this$03.getServerUrl());
                // Retrofit tries converter factories in the order they were added, so the scalars
                // converter gets first chance at String and primitive bodies, before Moshi.
                builder.addConverterFactory(ScalarsConverterFactory.create());
                Moshi moshi = this$03.getSessionStore();
                // A null Moshi instance skips to the NullPointerException below, and the HTTP
                // client is checked the same way, so the service must supply both before this kind
                // runs.
                if (moshi != null) {
                    builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                    HttpClient httpClient = this$03.getHttpClient();
                    Objects.requireNonNull(httpClient, "client == null");
                    builder.client(httpClient.pools);
                    return builder.build();
                }
                throw new NullPointerException("moshi == null");
            case 4:
                // Returns an immutable one-element list holding the decoder factory.
                return Collections.singletonList((coil3.decode.Decoder.Factory) obj);
            case 5:
                DragTrackDecline this$04 = (DragTrackDecline) obj;
                return DragTrackDeclineBinding.bind(this$04);
            // case 6 (the sqlite framework open helper's lazy, an R8-merged copy of androidx
            // code whose helper class is private there) is dropped; nothing here builds it.
            case 7:
                return ParametersHolderKt.parametersOf((ChatListFragment) obj, 5L);
            case 8:
                // The image loader's memory cache (served coil3), sized from the app context.
                Context context3 = (Context) obj;
                // The cache takes 0.2 of memory by default, or 0.15 on a low-RAM device; any
                // exception while asking ActivityManager, including a null service, keeps 0.2.
                double d = 0.2d;
                try {
                    if (context3.getSystemService(ActivityManager.class).isLowRamDevice()) {
                        d = 0.15d;
                    }
                } catch (Exception e) {
                }
                // Both possible values pass this range check, so the exception below cannot fire
                // for them; a low-RAM device, for example, builds with maxSizePercent(context,
                // 0.15).
                if (0.0d <= d && d <= 1.0d) {
                    return new MemoryCache.Builder().maxSizePercent(context3, d).build();
                }
                throw new IllegalArgumentException("percent must be in the range [0.0, 1.0].");
            case 9:
                InAudioCallActivity this$05 = (InAudioCallActivity) obj;
                return this$05.getContentBinding().callScreenLayout;
            case 10:
                InCallActivity this$06 = (InCallActivity) obj;
                return this$06.getCallBinding().getRoot();
            case 11:
                BaseOverlay this$07 = (CallOverlay) obj;
                Intent intent = new Intent(this$07.context, AddCallActivity.class);
                intent.putExtra("TabIdToFocus", FeatureFlag2.CONTACTS);
                // The flag lets startActivity work from the overlay's context even when that
                // context is not an Activity; the extra asks for the contacts tab to take focus.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this$07.context.startActivity(intent);
                return Unit.INSTANCE;
            case 12:
                InVideoCallActivity this$08 = (InVideoCallActivity) obj;
                return this$08.getContentBinding().inCallContainer;
            case 13:
                IncomingMeetingActivity this$09 = (IncomingMeetingActivity) obj;
                // The order is: record the join in analytics and the tracker, ask AppService to
                // join the meeting by its id, cancel notification 203, then close this screen.
                Analytics.trackEvent(this$09.getAnalytics(), "User Joined Meeting", "From", "Invite");
                SharedUtils.trackMeetingIncoming(this$09.getServices().tracker, 1, 0);
                Intent intent2 = new Intent(this$09, AppService.class);
                intent2.setAction("com.cysadex.cp.DTAC_16383.meeting.JOIN_EXISTING_MEETING");
                intent2.putExtra("meeting id", this$09.meetingId);
                this$09.startService(intent2);
                AppForegroundChecker.cancelNotification(203);
                this$09.finish();
                return Unit.INSTANCE;
            case 14:
                JoinMeetingActivity this$010 = (JoinMeetingActivity) obj;
                JoinMeetingActivity.LOG.info("Clicked 'Back'");
                this$010.finish();
                return Unit.INSTANCE;
            case 15:
                LoginActivity this$011 = (LoginActivity) obj;
                // getStringExtra returns null when the intent lacks the extra, so this parameter
                // can be null.
                return ParametersHolderKt.parametersOf(this$011.getIntent().getStringExtra("mailboxNumber"));
            case 16:
                PhoneCallHelper this$012 = (PhoneCallHelper) obj;
                return ParametersHolderKt.parametersOf(this$012.context, null);
            default:
                ReportAProblemActivity this$013 = (ReportAProblemActivity) obj;
                ReportAProblemActivity.LOG.info("Clicked 'Back'");
                // The submission reason is sent 1-based, so the enum's first constant (ordinal 0)
                // is reported as 1.
                ConsoleLogger.trackFeedbackNotSubmitted(this$013.getAnalyticsTracker().tracker, this$013.getSubmissionReason().ordinal() + 1);
                if (this$013.handleBackPress) {
                    this$013.getFeedbackSettings().getClass();
                }
                this$013.finish();
                return Unit.INSTANCE;
        }
    }
}
