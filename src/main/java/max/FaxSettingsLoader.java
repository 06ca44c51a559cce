/*
 * Builds the effective class-of-service settings for the app. loadSettings reads stored
 * CosSettings from CosDao inside a blocking coroutine and falls back to the DAO's defaults. It
 * then derives each feature flag by combining the stored permission with brand flags, the SIP
 * stack's initialization, device telephony and the message database. The constructor runs it once
 * and keeps the result in currentSettings. Services such as MessageDao and MailboxRepository are
 * fetched from Koin's global container each time they are needed.
 */
package max;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cysadex.pjsip.PJSUA;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FaxSettingsLoader implements KoinComponent {

    public final CosDao defaultsProvider;
    public final PhoneCallHelper permissions;
    public final LocalBroadcastManager preferences;

    public final Context context;

    /**
     * True when the last loadSettings found stored settings, false when it fell back to the DAO
     * defaults.
     */
    public boolean hasStoredSettings;

    public final BrandConfig featureFlags;

    public static final Logger3 log = new Logger3(FaxSettingsLoader.class);

    /** log, under the name the mailbox database upgrade uses. */
    public static final Logger3 logger = log;

    public CosSettings currentSettings;

    /**
     * Plain logical AND; and(x, true) is just x.
     */
    public final boolean and(boolean left, boolean right) {
        return right && left;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * All fields are assigned before loadSettings runs because it reads them, so constructing this
     * object blocks the calling thread on the DAO read.
     */
    public FaxSettingsLoader(Context context, BrandConfig featureFlags, LocalBroadcastManager preferences, CosDao cosDao, PhoneCallHelper permissions) {
        this.context = context;
        this.featureFlags = featureFlags;
        this.preferences = preferences;
        this.defaultsProvider = cosDao;
        this.permissions = permissions;
        this.currentSettings = this.loadSettings();
    }

    public final CosSettings loadSettings() {
        try {
            CosDao defaultsProvider = this.defaultsProvider;
            // runBlocking waits on this thread for the DAO lookup; a null result means nothing is
            // stored.
            CosSettings settings = (CosSettings) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new RawCosGetOrNullAction(defaultsProvider).invoke(continuation));
            this.hasStoredSettings = settings != null;
            if (settings == null) {
                settings = defaultsProvider.getDefaults();
            }

            boolean enabled = and(settings.voicemailAllowed, true);
            boolean onlyWhenChatExists = settings.messageCachingAllowed;
            boolean conferenceCos = settings.pushToCellAllowed;
            boolean tS = settings.voicemailTrash;
            boolean fax = and(settings.bcmAllowed, true);
            boolean privateMode = and(settings.ecmAllowed, true);
            boolean ssoLogin = and(settings.icmAllowed, true);
            boolean sameSignInIdentity = and(settings.clickToDial, true);
            boolean createPin = and(settings.appAllowed, true);
            boolean changePin = and(settings.contactsIntegration, true);
            boolean emailLogin = settings.voipAllowed;
            boolean emailLoginAllowed;
            // Only allowed once the SIP stack has initialized successfully
            if (and(emailLogin, this.featureFlags.isEmailLoginAllowedImpl())) {
                Boolean initializationSuccess = PJSUA.initializationSuccess;
                boolean initialized;
                // A null initialization flag means the SIP stack has not finished starting, which
                // counts as not allowed, as does an explicit false.
                if (initializationSuccess != null) {
                    initialized = initializationSuccess;
                } else {
                    PJSUA.log.println(4, "Haven't yet initialized");
                    initialized = false;
                }
                emailLoginAllowed = initialized;
            } else {
                emailLoginAllowed = false;
            }
            // Native calling needs both the stored permission and telephony on the device.
            boolean emailCallEnabled = and(settings.nativeVoiceAllowed, this.permissions.hasTelephony());
            boolean voiceBiometrics = and(settings.callLogEnabled, true);
            boolean voicemails = and(settings.imAllowed, true);
            // Group chat, SMS and the call features below depend on flags already derived.
            // Example: with smsAllowed and imAllowed true, VoIP not allowed but native calling
            // enabled, repeatItem is true; with imAllowed false it is false whatever smsAllowed
            // says.
            boolean calendarInvite = and(settings.groupImAllowed, voicemails);
            boolean repeatItem = and(settings.smsAllowed, voicemails && (emailLoginAllowed || emailCallEnabled));
            // These call features need the brand flag plus at least one working call path, VoIP or
            // native; conference accepts only the VoIP path, and forward also needs
            // pushToCellAllowed.
            boolean barge = and(settings.callJumpAllowed, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));

            boolean conference = and(conferenceCos, this.featureFlags.isEmailLoginAllowedImpl() && emailLoginAllowed);
            boolean forward = and(settings.callTransferAllowed && conferenceCos, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));
            boolean record = and(settings.callHoldAllowed, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));
            boolean keypad = and(settings.threeWayCallingAllowed, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));
            boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
            boolean anyFaxes;
            // Faxes are counted only once the contacts database session reports it is open; before
            // that they are assumed absent.
            if (((ContactsDatabaseHelperSession) (isScopeOwner
                    ? ((KoinScopeComponent) (Object) this).getScope().get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null)
                    : ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null))).opened) {
                MessageDao messageDao = (MessageDao) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null);
                // When voicemail is not allowed, the stored message cache is cleared before
                // counting, and anyFaxes then ends false whatever the count.
                if (!enabled) {
                    log.print(4, "Remove any stored messages");
                    messageDao.clearCache();
                }
                Cursor cursor = messageDao.queryMessagesWithType();
                // The cursor is closed on both paths: closeFinally runs when an error is thrown,
                // which is then rethrown, and close runs after a successful count.
                try {
                    int count = cursor.getCount();
                    anyFaxes = enabled && count > 0;
                } catch (Throwable thrown) {
                    try {
                        throw thrown;
                    } finally {
                        CloseableKt.closeFinally(cursor, thrown);
                    }
                }
                cursor.close();
            } else {
                log.print(4, "Assume fax not allowed until database is open");
                anyFaxes = false;
            }
            boolean visualVoicemailDenyConversation = settings.teamsAllowed;
            // Two positions are fixed to false; the limits, line code and Teams flag are copied
            // straight from the stored or default settings.
            CosSettings cosSettings = new CosSettings(enabled, settings.voicemailTranscription, onlyWhenChatExists, tS, anyFaxes, fax, privateMode, ssoLogin, sameSignInIdentity, createPin, changePin, emailLoginAllowed, emailCallEnabled, false, voiceBiometrics, voicemails, calendarInvite, repeatItem, barge, conference, forward, record, keypad, false, settings.supportsOver10kLines, settings.maxNumContacts, settings.maxVoicemailLengthSeconds, settings.externalLineCode, visualVoicemailDenyConversation);
            return cosSettings;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Loads the settings again (loadSettings); the caller keeps the result as currentSettings. */
    public final CosSettings readCos() {
        return loadSettings();
    }

    /**
     * Reads the mailbox values from MailboxRepository and returns their native_voice_enabled
     * column as a boolean, or false when no mailbox values exist.
     */
    public final boolean isNativeVoiceEnabled() {
        ContentValues mailboxValues = (
                (MailboxRepository)
                ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null)
        ).getMailboxValues();
        if (mailboxValues != null) {
            return VoicemailColumns.getBooleanValue(mailboxValues, "native_voice_enabled");
        } else {
            return false;
        }
    }

    // Rethrows checked exceptions from the blocking call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
