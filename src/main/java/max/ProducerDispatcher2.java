/*
 * Groups many deferred actions behind one Producer. invoke switches on kind and casts target to
 * the type that branch expects. Some branches build and return an object: a Retrofit API proxy, a
 * DAO, Koin parameter holders, an iterator, a resolved path or a compiled SQL statement. The rest
 * perform a UI, cache or Runnable action and return Unit. Both fields are final, so an instance
 * always runs the same branch, and a kind paired with the wrong target type only fails with
 * ClassCastException when invoke runs.
 */
package max;

import android.content.Intent;
import android.widget.TextView;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.im.frontend.conversation.IMActivity;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import com.cysadex.pjsip.PJSUA;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import retrofit2.Retrofit;
import org.koin.core.parameter.ParametersHolderKt;

public final class ProducerDispatcher2 implements Producer {
    /**
     * Values 0 to 12 pick an explicit case, and any other value falls to the default branch, which
     * expects a SharedSQLiteStatement target.
     */
    public final int kind;
    public final Object target;

    public ProducerDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The Retrofit client comes from a lazy holder, so it is built on first use, and
                // create returns a proxy implementing TeamsApi.
                return (TeamsMeetingRepository.TeamsApi) ((Retrofit) ((TeamsMeetingRepository) this.target).clientLazy.getValue()).create(TeamsMeetingRepository.TeamsApi.class);
            case 1:
                AppDatabase_Impl database = (AppDatabase_Impl) this.target;
                int i = AppDatabase_Impl.VERSION;
                return new DisplayContactDao(database);
            case 2:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                Logger3 callLogLogger = CallLogFragment.LOG;
                // Packs the fragment and the long 5 into a Koin ParametersHolder for injection.
                return ParametersHolderKt.parametersOf(callLogFragment, 5L);
            case 3:
                return ((Iterable) this.target).iterator();
            case 4:
                return ParametersHolderKt.parametersOf(((ParameterList) this.target).values);
            case 5:
                IMActivity imActivity = (IMActivity) this.target;
                Logger3 imLogger = IMActivity.LOG;
                imLogger.logMessage("Clicked 'Back'");
                // Putting the literal first keeps equals safe when getAction returns null. Only a
                // launch with this action opens the main UI on the chat tab before finishing.
                // Every other launch just finishes.
                if ("com.cysadex.cp.DTAC_16383.im.IM_NOTIF".equals(imActivity.getIntent().getAction())) {
                    imLogger.logAtLevel(4, "Open IM list because we opened this activity from a notification");
                    Intent intent = new Intent(imActivity, MainUiLauncher.getMainUiClass());
                    intent.putExtra("TabId", FeatureFlag2.CHAT);
                    intent.addFlags(131072);
                    imActivity.startActivity(intent);
                }
                imActivity.finish();
                return Unit.INSTANCE;
            case 6:
                IMFragment imFragment = (IMFragment) this.target;
                IMFragment.ConversationActions conversationActions = IMFragment.companion;
                return ParametersHolderKt.parametersOf(imFragment, 5L);
            case 7:
                ((InAudioCallActivity) this.target).getOnBackPressedDispatcher().c();
                return Unit.INSTANCE;
            case 8:
                InVideoCallActivity videoCallActivity = (InVideoCallActivity) this.target;
                Logger3 videoCallLogger = InVideoCallActivity.log;
                // Landscape returns the header title view, and any other orientation returns the
                // caller display-name view.
                return DiagnosticUtils.isLandscape(videoCallActivity) ? (TextView) videoCallActivity.getContentBinding().header.title : videoCallActivity.getCallBinding().callerInfo.displayName;
            case 9:
                InviteMeetingParticipantsActivity inviteActivity = (InviteMeetingParticipantsActivity) this.target;
                Logger3 inviteLogger = InviteMeetingParticipantsActivity.logger;
                inviteActivity.startMeeting(MeetingStartMode.DEFAULT);
                return Unit.INSTANCE;
            case 10:
                CacheManager cacheManager = (CacheManager) this.target;
                MessageBodyCache messageBodyCache;
                // Only the read of the cache reference is done under the manager's monitor, so
                // reconcile runs outside the lock. A null cache skips reconcile.
                synchronized (cacheManager) {
                    messageBodyCache = cacheManager.cache;
                }
                if (messageBodyCache != null) {
                    messageBodyCache.reconcile();
                }
                return Unit.INSTANCE;
            case 11:
                return PJSUA.resolveTrustedCaFilePath((PJSUA) this.target);
            case 12:
                ((Runnable) this.target).run();
                return Unit.INSTANCE;
            default:
                SharedSQLiteStatement statement = (SharedSQLiteStatement) this.target;
                String query = statement.createQuery();
                RoomDatabase roomDatabase = (RoomDatabase) statement.database;
                // These Room checks run before the SQL is compiled on the writable database, so a
                // call on the main thread or inside a suspending transaction can throw first.
                roomDatabase.assertNotMainThread();
                roomDatabase.assertNotSuspendingTransaction();
                return roomDatabase.getOpenHelper().getWritableDatabase().compileStatement(query);
        }
    }
}
