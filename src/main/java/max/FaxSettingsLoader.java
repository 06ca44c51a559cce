package max;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cysadex.pjsip.PJSUA;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FaxSettingsLoader implements DependencyComponent {

    public final CosDao defaultsProvider;
    public final PhoneCallHelper permissions;
    public final LocalBroadcastManager preferences;

    public final Context context;

    public boolean hasStoredSettings;

    public final BrandConfig featureFlags;

    public static final Logger3 log = new Logger3(FaxSettingsLoader.class);

    public CosSettings currentSettings;

    /**
     * Both arguments are evaluated before the call, so unlike && the right side is never skipped.
     */
    public final boolean and(boolean left, boolean right) {
        return right && left;
    }

    @Override
    public final DependencyContainer getKoin() {
        return DependencyComponent.global.get();
    }

    /**
     * Settings are loaded once here. Later changes need another loadSettings call.
     */
    public FaxSettingsLoader(Context context, BrandConfig featureFlags, LocalBroadcastManager preferences, CosDao cosDao, PhoneCallHelper permissions) {
        this.context = context;
        this.featureFlags = featureFlags;
        this.preferences = preferences;
        this.defaultsProvider = cosDao;
        this.permissions = permissions;
        this.currentSettings = this.loadSettings();
    }

    /**
     * Falls back to the defaults when nothing is stored, and hasStoredSettings records which case
     * applied.
     */
    public final CosSettings loadSettings() {
        try {
            CosDao defaultsProvider = this.defaultsProvider;
            // Blocks the calling thread until the stored settings are read.
            CosSettings settings = (CosSettings) CoroutineRunner.runBlocking(EmptyContext.INSTANCE, new RawCosGetOrNullAction(defaultsProvider, null));
            this.hasStoredSettings = settings != null;
            if (settings == null) {
                settings = defaultsProvider.getDefaults();
            }

            boolean enabled = and(settings.enabled, true);
            boolean onlyWhenChatExists = settings.onlyWhenChatExists;
            boolean conferenceCos = settings.conference;
            boolean tS = settings.smsEnabled;
            boolean fax = and(settings.fax, true);
            boolean privateMode = and(settings.privateMode, true);
            boolean ssoLogin = and(settings.ssoLogin, true);
            boolean sameSignInIdentity = and(settings.sameSignInIdentity, true);
            boolean createPin = and(settings.createPin, true);
            boolean changePin = and(settings.changePin, true);
            boolean emailLogin = settings.emailLogin;
            boolean emailLoginAllowed;
            // Only allowed once the SIP stack has initialized successfully
            if (and(emailLogin, this.featureFlags.isEmailLoginAllowedImpl())) {
                Boolean initializationSuccess = PJSUA.initializationSuccess;
                boolean initialized;
                if (initializationSuccess != null) {
                    initialized = initializationSuccess;
                } else {
                    PJSUA.log.print(4, "Haven't yet initialized");
                    initialized = false;
                }
                emailLoginAllowed = initialized;
            } else {
                emailLoginAllowed = false;
            }
            boolean emailCallEnabled = and(settings.telephony, this.permissions.hasTelephony());
            boolean voiceBiometrics = and(settings.voiceBiometrics, true);
            boolean voicemails = and(settings.voicemails, true);
            // Calendar invites and repeat items depend on voicemails being enabled.
            boolean calendarInvite = and(settings.calendarInvite, voicemails);
            boolean repeatItem = and(settings.repeatItem, voicemails && (emailLoginAllowed || emailCallEnabled));
            // Barge, record and keypad need the feature flag plus a call path, which is either
            // email login or telephony.
            boolean barge = and(settings.barge, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));

            // Conference needs email login itself; telephony alone is not enough.
            boolean conference = and(conferenceCos, this.featureFlags.isEmailLoginAllowedImpl() && emailLoginAllowed);
            // Forward also requires the stored conference setting.
            boolean forward = and(settings.forward && conferenceCos, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));
            boolean record = and(settings.record, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));
            boolean keypad = and(settings.keypad, this.featureFlags.isEmailLoginAllowedImpl() && (emailLoginAllowed || emailCallEnabled));
            boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
            boolean anyFaxes;
            // Faxes are only counted once the database is open. Until then anyFaxes is false.
            if (((DatabaseHolder) (isScopeOwner
                    ? ((KoinScopeComponent) (Object) this).getScope().resolve(TypeResolver.instance.kotlinClass(DatabaseHolder.class), null, null)
                    : ((Scope) DependencyComponent.global.get().scopes.root).resolve(TypeResolver.instance.kotlinClass(DatabaseHolder.class), null, null))).isOpen) {
                MessageDao messageDao = (MessageDao) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) DependencyComponent.global.get().scopes.root)
                        .resolve(TypeResolver.instance.kotlinClass(MessageDao.class), null, null);
                // When disabled, the message cache is cleared first, and anyFaxes ends up false
                // whatever the count.
                if (!enabled) {
                    log.print(4, "Remove any stored messages");
                    messageDao.clearCache();
                }
                Cursor cursor = messageDao.queryMessagesWithType();
                try {
                    int count = cursor.getCount();
                    anyFaxes = enabled && count > 0;
                } catch (Throwable thrown) {
                    try {
                        throw thrown;
                    } finally {
                        StdlibHelpers.closeFinally(cursor, thrown);
                    }
                }
                // On the normal path the cursor is closed here.
                cursor.close();
            } else {
                log.print(4, "Assume fax not allowed until database is open");
                anyFaxes = false;
            }
            boolean visualVoicemailDenyConversation = settings.visualVoicemailDenyConversation;
            // Two positions are always passed as false, whatever is stored.
            CosSettings cosSettings = new CosSettings(enabled, settings.imEnabled, onlyWhenChatExists, tS, anyFaxes, fax, privateMode, ssoLogin, sameSignInIdentity, createPin, changePin, emailLoginAllowed, emailCallEnabled, false, voiceBiometrics, voicemails, calendarInvite, repeatItem, barge, conference, forward, record, keypad, false, settings.presenceEnabled, settings.dataOnly, settings.autoForward, settings.autoReply, visualVoicemailDenyConversation);
            return cosSettings;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isNativeVoiceEnabled() {
        ContentValues mailboxValues = (
                (MailboxRepository)
                ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) DependencyComponent.global.get().scopes.root)
                .resolve(TypeResolver.instance.kotlinClass(MailboxRepository.class), null, null)
        ).getMailboxValues();
        // With no mailbox values, native voice counts as disabled.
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
