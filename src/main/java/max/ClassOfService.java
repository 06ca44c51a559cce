/*
 * Holds the user's class-of-service feature flags and limits. The constructor seeds them from a
 * stored settings record, and applyResponse recomputes them from a server JSON response.
 * applyResponse picks the subscribed mashup strings out of the response and parses the mobile
 * mashup's option list into an Options object. It then combines those options with server flags
 * into the public fields, triggers side effects (IM frontend reset, contacts sync, password expiry
 * state, teams change markers) and builds a new rawCos. validate() rejects a configuration in
 * which no core feature is allowed, and writeToDatabase saves the rawCos from the last
 * applyResponse, so applyResponse must run first for new values to be stored.
 */
package max;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.cysadex.engine.MailboxManager;
import com.cysadex.im.frontend.ImFrontend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Application Class of Service Settings
 */

public final class ClassOfService extends ServiceBase {

    /**
     * Handed to the SIM check when a SimCheck mashup accompanies the mobile mashup.
     */
    public final Context context;
    /**
     * Only its subscribed flag is read, as one condition of bcmAllowed.
     */
    public final SubscriberBcmModule settings;
    /**
     * Refreshed on every applyResponse; its stored max password age is compared with the
     * response's MaxPasswordAge.
     */
    public final PasswordExpiryChecker passwordManager;

    public final RawCosMapper rawCosMapper;
    /**
     * Loaded from CosDao in the constructor, reloaded and then replaced by a newly built record
     * near the end of applyResponse, and saved by writeToDatabase.
     */
    public CosSettings rawCos;

    /**
     * Not seeded from rawCos, so it is false until the first applyResponse, which sets it true
     * unless a SimCheck list rejects the SIM.
     */
    public boolean mccMncAllowed;
    /**
     * Also not seeded from rawCos; applyResponse mirrors it into a preference in the mobile-mashup
     * branch.
     */
    public boolean noPhoneService;

    public boolean teamsAllowed;
    public boolean ecmAllowed;
    public boolean icmAllowed;
    public boolean bcmAllowed;
    public boolean clickToDial;
    public boolean contactsIntegration;
    public boolean voipAllowed;
    public boolean nativeVoiceAllowed;
    public boolean videoAllowed;
    public boolean callLogEnabled;
    public boolean callTransferAllowed;
    public boolean callHoldAllowed;
    public boolean threeWayCallingAllowed;
    public boolean appAllowed;
    public boolean callJumpAllowed;
    public boolean imAllowed;
    public boolean groupImAllowed;
    public boolean smsAllowed;
    public boolean voicemailAllowed;
    public boolean voicemailTranscription;
    public boolean voicemailTrash;
    /**
     * These length, age and strength limits, and maxMsgLength, start at 0 and are only filled by
     * applyResponse, using the defaults given there when a key is absent.
     */
    public int maxPasswordLength;
    public int minPasswordLength;
    public int maxPinLength;
    public int minPinLength;
    public int maxNumContacts;

    public int maxPasswordAge;
    public int pinStrengthMaxRepetition;
    public int passwordStrengthMinLetters;
    public int passwordStrengthMinDigits;
    public int passwordStrengthMinSpecChars;
    public int maxMsgLength;

    // Lazily injected dependencies
    public final Object restrictionsLazy;
    /**
     * Each holder's value is read through ValueHolder2.getValue(). Only cosRepositoryLazy is read
     * in the constructor; the other two are first read inside applyResponse.
     */
    public final Object passwordNotifierLazy;
    public final Object cosRepositoryLazy;

    public static final Logger3 log = new Logger3(ClassOfService.class);

    /**
     * Create an instance of COS, reading data from the database.
     * @param context The context of the calling service
     * @param pollingScheduler Passed to the raw COS mapper.
     * @param settings contains subscriberBcm value that is needed to determine if BCM is allowed.
     * @param passwordManager Helps with password expiry functionality.
     */
    public ClassOfService(Context context,
        MailboxManager pollingScheduler,
        SubscriberBcmModule settings,
        PasswordExpiryChecker passwordManager) {
        super("ClassOfService", 0);
        this.context = context;
        this.settings = settings;
        this.passwordManager = passwordManager;

        // The producer below is what this holder draws on; it is read immediately below to load
        // rawCos.
        cosRepositoryLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                Object scope;
                // Use this object's own Koin scope when it is a scope component, otherwise the
                // global root scope; the same choice is repeated in every lookup in this class.
                if ((Object) ClassOfService.this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) ClassOfService.this).getScope();
                } else {
                    scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }

                // Koin lookup by Kotlin class, with no qualifier and no parameters.
                return ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CosDao.class), null, null);
            }
        });

        // Yields the TeamsServiceManager whose teamsAdded and teamsRemoved markers applyResponse
        // sets.
        restrictionsLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                Object scope;
                if ((Object) ClassOfService.this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) ClassOfService.this).getScope();
                } else {
                    scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }

                return ((Scope) scope).get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null);
            }
        });
        // Yields the ChannelHelper, only needed when a response carries a password length limit.
        passwordNotifierLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                Object scope2;

                if ((Object) ClassOfService.this instanceof KoinScopeComponent) {
                    scope2 = ((KoinScopeComponent) (Object) ClassOfService.this).getScope();
                } else {
                    scope2 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }

                return ((Scope) scope2).get(Reflection.getOrCreateKotlinClass(ChannelHelper.class), null, null);
            }
        });

        // The stored record seeds the flags below so they have values before any server response
        // arrives.
        rawCos = ((CosDao) ((ValueHolder2) cosRepositoryLazy).getValue()).load();
        rawCosMapper = new RawCosMapper(pollingScheduler);

        // Read initial values from rawCos
        maxNumContacts = rawCos.maxNumContacts;
        // Only boolean flags and maxNumContacts are copied; noPhoneService, mccMncAllowed and the
        // numeric limits are not.
        contactsIntegration = rawCos.contactsIntegration;
        appAllowed = rawCos.appAllowed;
        clickToDial = rawCos.clickToDial;
        videoAllowed = rawCos.videoAllowed;
        callJumpAllowed = rawCos.callJumpAllowed;
        imAllowed = rawCos.imAllowed;
        groupImAllowed = rawCos.groupImAllowed;
        smsAllowed = rawCos.smsAllowed;
        callLogEnabled = rawCos.callLogEnabled;
        bcmAllowed = rawCos.bcmAllowed;
        callHoldAllowed = rawCos.callHoldAllowed;
        callTransferAllowed = rawCos.callTransferAllowed;
        threeWayCallingAllowed = rawCos.threeWayCallingAllowed;
        teamsAllowed = rawCos.teamsAllowed;
        voicemailTranscription = rawCos.voicemailTranscription;
        voicemailTrash = rawCos.voicemailTrash;
        voicemailAllowed = rawCos.voicemailAllowed;
        voipAllowed = rawCos.voipAllowed;
        ecmAllowed = rawCos.ecmAllowed;
        icmAllowed = rawCos.icmAllowed;
        nativeVoiceAllowed = rawCos.nativeVoiceAllowed;


        log.println(Log.INFO, "Read RawCos from database: " + rawCos);
    }

    // Applies the COS settings in the given response.
    @Override
    public final void applyResponse(JSONObject response,
                              JSONObject removeAttrs,
                              boolean keepExisting)
                              throws JSONException {
        // Find the Accession license mashup if present, and do stuff with it
        String simCheckMashup = null;
        // The first mobile mashup found wins, and later ones are logged and ignored. A later
        // SimCheck or meeting mashup simply overwrites an earlier one.
        String accessionMobileStandaloneMashup = null; // e.g. Accession[Vid+CJ+CI]
        String accessionMeetingStandaloneMashup = null;
        // getJSONArray throws JSONException when SubscribedMashups is missing or not an array, so
        // such a response changes no field.
        JSONArray mashups = response.getJSONArray("SubscribedMashups");
        for (int i = 0; i < mashups.length(); i++) {
            // Each mashup is a single string.  Remove all space characters from it,
            // then check whether it is just Accession or Accession with a + delimited
            // list of options.
            String mashup = mashups.getString(i);
            // All whitespace is removed, e.g. ' Name [Vid + CJ] ' becomes 'Name[Vid+CJ]', so
            // spaced option tokens still match below.
            mashup = Pattern.compile("\\s").matcher(mashup).replaceAll("");
            String mashupName = null;
            // A name is only extracted from the bracketed form. A bare name leaves mashupName null
            // and is matched whole below, so SimCheck is only recognised with brackets.
            if (StringsKt.contains(mashup, "[", false) && mashup.endsWith("]")) {
                // Grab any Mashup name preceding [..]
                String[] words = mashup.split("\\[");
                // Splitting on '[' keeps the text before the first bracket; 'Name[Vid+CJ]' gives
                // 'Name'.
                mashupName = words[0];
            }

            String accessionMobileMashup = null;
            // Both accepted mobile names are compared case-insensitively, first against the whole
            // string, then against the name before the options.
            if ("Accession".equalsIgnoreCase(mashup) || "AccessionMobile".equalsIgnoreCase(mashup)) {
                log.println(Log.INFO, "Found simple mashup " + mashup);
                accessionMobileMashup = mashup;
            } else if ("Accession".equalsIgnoreCase(mashupName) || "AccessionMobile".equalsIgnoreCase(mashupName)) {
                log.println(Log.INFO, "Found mashup with options " + mashup);
                accessionMobileMashup = mashup;
            } else if ("AccessionMeeting".equalsIgnoreCase(mashup) ||
                    "AccessionMeeting".equalsIgnoreCase(mashupName)) {
                log.println(Log.INFO, "Found AccessionMeeting mashup " + mashup);
                accessionMeetingStandaloneMashup = mashup;
            }

            // Checked independently of the chain above; its bracketed list is only parsed later
            // when a mobile mashup was also found.
            if ("SimCheck".equalsIgnoreCase(mashupName)) {
                log.println(Log.INFO, "Found SimCheck mashup " + mashup);
                simCheckMashup = mashup;
            }
            if (accessionMobileMashup != null) {
                if (accessionMobileStandaloneMashup == null) {
                    accessionMobileStandaloneMashup = accessionMobileMashup;
                } else {
                    log.println(Log.WARN, "Multiple Accession mashups, ignoring " + accessionMobileMashup);
                }
            }
        }

        // Store the subscribed mashups
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // Nulls are dropped and the rest are joined with commas in the fixed order mobile,
        // SimCheck, meeting. The limit of -1 means no limit, so '...' is never appended.
        String mashupTxt = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{accessionMobileStandaloneMashup, simCheckMashup, accessionMeetingStandaloneMashup}), ",", "", "", -1, "...", null);
        AppPrefs.putString2("subscribed mashups", mashupTxt);

        // These values will be overwritten below if necessary
        mccMncAllowed = true;
        noPhoneService = false;
        appPrefs.putBoolean2("standalone accession meeting", false);

        // Extract the options from the mashup and determine whether the app is allowed
        Options options;
        // The mobile mashup decides everything. With it, flags come from its options plus the
        // response; without it, most feature flags are cleared.
        if (accessionMobileStandaloneMashup != null) {
            options = new Options(0);
            String trimmedOptions = accessionMobileStandaloneMashup.trim();
            if (StringsKt.contains(trimmedOptions, "[", false) && trimmedOptions.endsWith("]")) {
                // Takes the text between the first '[' and the final ']'; 'Name[Vid+CJ+]' gives
                // 'Vid+CJ+'.
                String optionsSubstring = trimmedOptions.substring(trimmedOptions.indexOf('[') + 1, trimmedOptions.length() - 1);
                // Kotlin's split keeps empty pieces, so 'Vid+CJ+' yields [Vid, CJ, ''] and the
                // loop below trims the trailing ones.
                List<String> list = StringsKt.split(optionsSubstring, new String[]{"+"}, false, 0);

                // Drop trailing empty entries
                Collection allOptions = EmptyList.INSTANCE;
                if (!list.isEmpty()) {
                    // Walks back to the last non-empty piece. After previous() returns index i,
                    // nextIndex() is i, so take(i + 1) keeps everything up to it. For [Vid, CJ,
                    // ''] that is take(2); if every piece is empty the list stays empty.
                    ListIterator<String> listIter = list.listIterator(list.size());
                    while (listIter.hasPrevious()) {
                        if (listIter.previous().length() != 0) {
                            allOptions = CollectionsKt.take(list, listIter.nextIndex() + 1);
                            break;
                        }
                    }
                }

                // Each token is accepted once; the '!options.x' guard sends a repeat, like an
                // unknown token, to the warning. 'Vid+vid' enables video and warns about the
                // second token.
                for (String opt : (String[]) allOptions.toArray(new String[0])) {
                    if (!options.allowsVideoCall && "Vid".equalsIgnoreCase(opt)) {
                        options.allowsVideoCall = true;
                    } else if (!options.allowsCallJump && "CJ".equalsIgnoreCase(opt)) {
                        options.allowsCallJump = true;
                    } else if (!options.allowsContactsIntegration && "CI".equalsIgnoreCase(opt)) {
                        options.allowsContactsIntegration = true;
                    } else if (!options.allowsPhoneRemote && "CTD".equalsIgnoreCase(opt)) {
                        options.allowsPhoneRemote = true;
                    } else if (!options.allowsECM && "ECM".equalsIgnoreCase(opt)) {
                        options.allowsECM = true;
                    } else if (!options.allowsVoicemail && "VVM".equalsIgnoreCase(opt)) {
                        options.allowsVoicemail = true;
                    } else if (!options.allowsIM && "IM".equalsIgnoreCase(opt)) {
                        options.allowsIM = true;
                    } else if (!options.allowsGroupIM && "GroupIM".equalsIgnoreCase(opt)) {
                        options.allowsGroupIM = true;
                    } else if (!options.allowsSms && "SMS".equalsIgnoreCase(opt)) {
                        options.allowsSms = true;
                    } else if (!options.useLocalCallHistory && "LCH".equalsIgnoreCase(opt)) {
                        options.useLocalCallHistory = true;
                    } else if (!options.allowsCallHold && "CH".equalsIgnoreCase(opt)) {
                        options.allowsCallHold = true;
                    } else if (!options.allowsCallTransfer && "CT".equalsIgnoreCase(opt)) {
                        options.allowsCallTransfer = true;
                    } else if (!options.allowsThreeWayCalling && "TWC".equalsIgnoreCase(opt)) {
                        options.allowsThreeWayCalling = true;
                    } else if (!options.noVoip && "noVOIP".equalsIgnoreCase(opt)) {
                        options.noVoip = true;
                    } else if (!options.nativeVoice && "NativeVoice".equalsIgnoreCase(opt)) {
                        options.nativeVoice = true;
                    } else if (!options.noPhoneService && "noPhoneService".equalsIgnoreCase(opt)) {
                        options.noPhoneService = true;
                    } else if (!options.allowsTeams && "Teams".equalsIgnoreCase(opt)) {
                        options.allowsTeams = true;
                    } else {
                        log.println(Log.WARN, "Unknown or repeated option '" + opt + "'");
                    }
                }

                // GroupIM and SMS depend on IM, so 'GroupIM+SMS' without 'IM' ends with all three
                // false.
                if (options.allowsGroupIM && !options.allowsIM) {
                    log.println(Log.INFO, "CoS allows GroupIM but not IM, forcing GroupIM to false");
                    options.allowsGroupIM = false;
                }
                if (options.allowsSms && !options.allowsIM) {
                    log.println(Log.INFO, "CoS allows SMS but not IM, forcing SMS to false");
                    options.allowsSms = false;
                }
            } else {
                // No options given: allow the default set
                options.allowsVideoCall = true;
                options.allowsCallJump = true;
                options.allowsContactsIntegration = true;
                options.allowsPhoneRemote = true;
                options.allowsECM = true;
                options.allowsVoicemail = true;
                options.allowsCallHold = true;
                options.allowsThreeWayCalling = true;
                options.allowsCallTransfer = true;
                options.allowsTeams = true;
            }

            // SimCheck is only honoured together with a mobile mashup. Without one, mccMncAllowed
            // keeps the true set above and the stored MCC/MNC list is left as it was.
            if (simCheckMashup != null) {
                ArrayList<String> filteredValues = new ArrayList<String>();
                // The brackets exist here because SimCheck is only recognised in bracketed form.
                String extractedList = simCheckMashup.substring(simCheckMashup.indexOf('[') + 1, simCheckMashup.length() - 1);
                // Uses the same trailing-empty trimming as the options. The untrimmed text is what
                // gets stored in preferences, while the trimmed list goes to the SIM check.
                List<String> list = new Regex("[+]").split(extractedList, 0);

                // Drop trailing empty entries
                Collection allValues = EmptyList.INSTANCE;
                if (!list.isEmpty()) {
                    ListIterator<String> listIter = list.listIterator(list.size());
                    while (listIter.hasPrevious()) {
                        if (listIter.previous().length() != 0) {
                            allValues = CollectionsKt.take(list, listIter.nextIndex() + 1);
                            break;
                        }
                    }
                }

                String[] values = (String[]) allValues.toArray(new String[0]);
                filteredValues.addAll(ArraysKt.asList(Arrays.copyOf(values, values.length)));

                AppPrefs.putString2("com.cysadex.cp.DTAC_16383.MccMncValues", extractedList);
                // The result is what isMccMncAllowed() later returns.
                mccMncAllowed = SimCheckScheduler.instance.isSimAllowed(context, filteredValues);
            } else {
                // With no SimCheck list, stored values are removed and the SIM is treated as
                // allowed.
                AppPrefs.remove3("com.cysadex.cp.DTAC_16383.MccMncValues");
                mccMncAllowed = true;
            }

            // optBoolean yields false for a missing key, so each server flag must be present and
            // true. noPhoneService vetoes most phone features below even when their option was
            // given.
            voicemailAllowed = response.optBoolean("MessagingAllowed") && options.allowsVoicemail && !options.noPhoneService;
            // Needs both server click-to-dial flags plus the CTD option.
            clickToDial = response.optBoolean("ClickToDialAllowed") &&
                    response.optBoolean("ClickToDialRemoteAllowed") &&
                    options.allowsPhoneRemote &&
                    !options.noPhoneService;
            if (options.allowsPhoneRemote && options.noPhoneService) {
                log.println(Log.INFO, "COS noPhoneService received with CTD. Disabling CTD.");
            }

            String ichServiceLevel = response.optString("IchServiceLevel");

            // ecm, icm and bcm are exclusive in that order: icm only when ecm is off, and bcm only
            // when both are off. Both ecm and icm use the ECM option, and IchServiceLevel picks
            // which one; e.g. 'ICM' with IchAvailable true and the option gives icmAllowed.
            ecmAllowed = response.optBoolean("IchAvailable") &&
                    "ecm".equalsIgnoreCase(ichServiceLevel) &&
                    options.allowsECM &&
                    !options.noPhoneService;

            icmAllowed = !ecmAllowed &&
                    response.optBoolean("IchAvailable") &&
                    "icm".equalsIgnoreCase(ichServiceLevel) &&
                    options.allowsECM &&
                    !options.noPhoneService;

            // BCM needs no mashup option, only the subscriber's subscribed flag.
            bcmAllowed = !ecmAllowed &&
                    !icmAllowed &&
                    settings.subscribed &&
                    !options.noPhoneService;

            contactsIntegration = options.allowsContactsIntegration;
            videoAllowed = options.allowsVideoCall;
            // Call jump also needs the IctAllowed server flag.
            callJumpAllowed = response.optBoolean("IctAllowed") && options.allowsCallJump;
            imAllowed = options.allowsIM;
            groupImAllowed = options.allowsGroupIM;
            smsAllowed = options.allowsSms && !options.noPhoneService;

            if (options.allowsSms && options.noPhoneService) {
                log.println(Log.INFO, "COS noPhoneService received with SMS. Disabling SMS.");
            }

            // Respond to a change in the IM settings by telling the IM frontend.
            Object scope2;

            if ((Object) this instanceof KoinScopeComponent) {
                scope2 = ((KoinScopeComponent) (Object) this).getScope();
            } else {
                scope2 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            }

            ImFrontend frontend = (ImFrontend) ((Scope) scope2).get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);

            // initSettings() reports whether IM is currently configured. It is compared with the
            // parsed options, not the final fields, so an SMS option vetoed by noPhoneService
            // still counts as requested.
            boolean isIMConfigurationValid = frontend.initSettings();

            if (
                options.allowsIM != isIMConfigurationValid
                || options.allowsGroupIM != frontend.isGroupImEnabled()
                || options.allowsSms != frontend.isIntegratedSmsEnabled()
            ) {
                log.println(Log.INFO, "IM support may have changed");
                // Any mismatch in IM, GroupIM or SMS resets the frontend's IM state.
                frontend.resetImState();
            }

            // Network call history is off when the LCH option asks for local history; the summary
            // line then shows CallHistory(Local).
            callLogEnabled = response.optBoolean("CallLogEnabled") && !options.useLocalCallHistory && !options.noPhoneService;
            if (options.useLocalCallHistory && options.noPhoneService) {
                log.println(Log.INFO, "COS noPhoneService received with LCH. Disabling LCH.");
            }
            callTransferAllowed = options.allowsCallTransfer;
            callHoldAllowed = options.allowsCallHold;
            threeWayCallingAllowed = options.allowsThreeWayCalling;
            // VoIP is on unless noVOIP or noPhoneService is given.
            voipAllowed = !options.noVoip && !options.noPhoneService;
            if (!options.noVoip && options.noPhoneService) {
                log.println(Log.INFO, "COS noPhoneService received but not NoVoIP. Disabling VoIP.");
            }
            nativeVoiceAllowed = options.nativeVoice && !options.noPhoneService;
            if (options.nativeVoice && options.noPhoneService) {
                log.println(Log.INFO, "COS noPhoneService received with NativeVoice. Disabling NativeVoice.");
            }
            // Set true whenever a mobile mashup exists, which is what lets validate() pass after
            // this path.
            appAllowed = true;

            noPhoneService = options.noPhoneService;

            teamsAllowed = options.allowsTeams;

            // Compares with the value stored by the previous response, before it is overwritten at
            // the end of this branch; a change triggers a contacts sync.
            if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.NoPhoneService", false) != noPhoneService) {
                try {
                    // runBlocking holds the calling thread until the suspend function finishes;
                    // its InterruptedException is rethrown unchecked.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (syncScope, syncContinuation) -> new ContactsSyncTrigger(this).triggerContactsSyncIfNoPhoneServiceHasChanged((kotlin.coroutines.Continuation) syncContinuation));
                } catch (InterruptedException ex) {
                    throw sneakyThrow(ex);
                }
                if (noPhoneService) {
                    log.println(Log.INFO, "COS noPhoneService received. BG Contacts phone numbers will be deleted.");
                }
            }

            // Written on every pass through this branch, after the comparison above, so the next
            // response compares against this one.
            appPrefs.putBoolean2("com.cysadex.cp.DTAC_16383.NoPhoneService", noPhoneService);
        } else {
            log.println(Log.INFO, "Not found relevant mashup");

            // Clears every flag validate() checks, so validate() will reject this response.
            // callLogEnabled and the numeric limits are not reset here.
            appAllowed = false;
            ecmAllowed = false;
            icmAllowed = false;
            bcmAllowed = false;
            clickToDial = false;
            contactsIntegration = false;
            videoAllowed = false;
            voicemailAllowed = false;
            voipAllowed = false;
            nativeVoiceAllowed = false;
            callTransferAllowed = false;
            callHoldAllowed = false;
            threeWayCallingAllowed = false;
            callJumpAllowed = false;
            imAllowed = false;
            groupImAllowed = false;
            smsAllowed = false;
            teamsAllowed = false;

            // Empty options keep the summary below from reporting local call history.
            options = new Options(0);
        }

        // VvmAllowCache defaults to true when absent; it is only kept in rawCos and the summary,
        // not in a field.
        boolean allowCaching = response.optBoolean("VvmAllowCache", true);
        // The settings below are read on both paths, falling back to the defaults shown when a key
        // is absent.
        maxNumContacts = response.optInt("MaxNumContacts", 1000);

        String sttProfileName = response.optString("SttProfileName");

        // optString returns an empty string for a missing key, so transcription is on only for a
        // non-empty profile name.
        voicemailTranscription = sttProfileName != null && sttProfileName.length() != 0 && sttProfileName.length() > 0;

        maxMsgLength = response.optInt("MaxMSGLength", 60);
        int trashReadExpiryTime = response.optInt("TrashReadExpiryTime", 0);
        // Any non-zero expiry time, negative values included, enables trash.
        voicemailTrash = trashReadExpiryTime != 0;

        maxPasswordLength = response.optInt("MaxPasswordLength", 20);
        minPasswordLength = response.optInt("MinPasswordLength", 1);
        maxPinLength = response.optInt("MaxPINLength", 20);
        minPinLength = response.optInt("MinPINLength", 1);
        maxPasswordAge = response.optInt("MaxPasswordAge", 0);

        // The channel is created only when the response names a length limit; opt returns null for
        // an absent key.
        if (response.opt("MaxPasswordLength") != null || response.opt("MinPasswordLength") != null) {
            ChannelHelper notifier = (ChannelHelper) ((ValueHolder2) passwordNotifierLazy).getValue();
            ChannelHelper.LOG.println(Log.INFO, "Create Password Expired Notification Channel");
            notifier.settings.createPasswordExpiredChannel();
        }

        int maxAge = maxPasswordAge;
        PasswordExpiryChecker expiryChecker = this.passwordManager;
        // Refreshed before the comparison, and again after a changed max age is stored, so the
        // logged days and expiry date reflect the new age.
        expiryChecker.refreshExpiryState();
        BaseSettingsController expiryPrefs = expiryChecker.settings;
        // When neither the stored value nor the response sets an age, both are 0 and this whole
        // block is skipped.
        if (expiryPrefs.getInt("PREFERENCE_MAX_AGE", 0) != maxAge) {
            Logger3 expiryLog = PasswordExpiryChecker.LOG;
            expiryLog.println(Log.INFO, "Password expiry values have changed: MaxPasswordAge: " + maxAge);
            expiryPrefs.putInt(maxAge, "PREFERENCE_MAX_AGE");
            expiryChecker.refreshExpiryState();
            int daysUntilExpiry = expiryChecker.passwordDaysLeft;
            // Integer.MAX_VALUE days is how the checker reports that expiry is off.
            if (daysUntilExpiry == Integer.MAX_VALUE) {
                expiryLog.println(Log.INFO, "Password expiry not enabled in Class Of Service");
            } else {
                expiryLog.println(Log.INFO, "Account password will expire in " + daysUntilExpiry
                        + " days. Expiry date: " + expiryChecker.expiryDate);
            }

            expiryLog.println(Log.INFO, "Has password expired: " + expiryChecker.isPasswordExpired());
            // Tracked only inside this block, so an expired password is reported once per change
            // of max age, not on every response.
            if (expiryChecker.isPasswordExpired()) {
                Object analyticsScope;
                if ((Object) expiryChecker instanceof KoinScopeComponent) {
                    analyticsScope = ((KoinScopeComponent) (Object) expiryChecker).getScope();
                } else {
                    analyticsScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }

                Analytics analytics = (Analytics) ((Scope) analyticsScope).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                analytics.track("Password expired. User prevented from accessing their account");
            }

            expiryChecker.updateExpiredNotification();
        }

        // No default is given, so a missing key gives 0.
        pinStrengthMaxRepetition = response.optInt("PINStrengthMaxRepetition");
        passwordStrengthMinLetters = response.optInt("PasswordStrengthMinLetters", 0);
        passwordStrengthMinDigits = response.optInt("PasswordStrengthMinDigits", 0);
        passwordStrengthMinSpecChars = response.optInt("PasswordStrengthMinSpecChars", 0);

        CosDao repo = ((CosDao) ((ValueHolder2) cosRepositoryLazy).getValue());
        // Reloads the stored record first: it still holds the previous teamsAllowed, which the two
        // markers below compare with the new value.
        rawCos = repo.load();

        // Each marker latches: once true it is not recomputed. Example: stored true and new false
        // sets teamsRemoved, and a later response with true leaves it set.
        if (!((TeamsServiceManager) ((ValueHolder2) restrictionsLazy).getValue()).teamsRemoved) {
            ((TeamsServiceManager) ((ValueHolder2) restrictionsLazy).getValue()).teamsRemoved = ((rawCos.teamsAllowed) && (teamsAllowed != true));
        }

        if (!((TeamsServiceManager) ((ValueHolder2) restrictionsLazy).getValue()).teamsAdded) {
            ((TeamsServiceManager) ((ValueHolder2) restrictionsLazy).getValue()).teamsAdded = ((rawCos.teamsAllowed) != true) && (teamsAllowed);
        }

        // The new record mixes fresh values with fields kept from the stored one
        // (pushToCellAllowed, supportsOver10kLines, externalLineCode) and two constant false
        // slots. It stays in memory until writeToDatabase saves it.
        rawCos = new CosSettings(
                voicemailAllowed,
                voicemailTranscription,
                allowCaching,
                voicemailTrash,
                false,
                bcmAllowed,
                ecmAllowed,
                icmAllowed,
                clickToDial,
                appAllowed,
                contactsIntegration,
                voipAllowed,
                nativeVoiceAllowed,
                videoAllowed,
                callLogEnabled,
                imAllowed,
                groupImAllowed,
                smsAllowed,
                callJumpAllowed,
                rawCos.pushToCellAllowed,
                callTransferAllowed,
                callHoldAllowed,
                threeWayCallingAllowed,
                false,
                rawCos.supportsOver10kLines,
                maxNumContacts,
                maxMsgLength,
                rawCos.externalLineCode,
                teamsAllowed
        );

        // Each feature contributes either a space-prefixed token or an empty string to one summary
        // log line.
        String bcm = "", callHistory = "", callHold = "", callJump = "";
        String callTransfer = "", CTD = "", contacts = "", ecm = "";
        String groupIm = "", icm = "", im = "", misc1 = "", teams = "";
        String nativeVoice = "", noPhone = "", sms = "", threeWay = "";
        String video = "", voip = "", voicemail = "", vmCaching = "";
        String vmTranscription = "", vmTrash = "";

        boolean localCallHistory = options.useLocalCallHistory;

        if (bcmAllowed) {
            bcm = " BCM";
        }
        // Network history wins over local; since LCH forces callLogEnabled false, the Local tag
        // appears exactly when the LCH option was parsed.
        if (callLogEnabled) {
            callHistory = " CallHistory(Network)";
        } else if (localCallHistory) {
            callHistory = " CallHistory(Local)";
        }
        if (callHoldAllowed) {
            callHold = " CallHold";
        }
        if (callJumpAllowed) {
            callJump = " CallJump";
        }
        if (callTransferAllowed) {
            callTransfer = " CallTransfer";
        }
        if (clickToDial) {
            CTD = " CTD";
        }
        if (contactsIntegration) {
            contacts = " CP-Contacts";
        }
        if (ecmAllowed) {
            ecm = " ECM";
        }
        if (groupImAllowed) {
            groupIm = " GroupIM";
        }
        if (icmAllowed) {
            icm = " ICM";
        }
        if (imAllowed) {
            im = " IM";
        }
        if (teamsAllowed) {
            teams = " Teams";
        }
        if (nativeVoiceAllowed) {
            nativeVoice = " NativeVoice";
        }
        if (noPhoneService) {
            noPhone = " NoPhoneService";
        }
        if (smsAllowed) {
            sms = " SMS";
        }
        if (threeWayCallingAllowed) {
            threeWay = " ThreeWayCalling";
        }
        if (videoAllowed) {
            video = " Video";
        }
        if (voipAllowed) {
            voip = " VoIP";
        }
        if (voicemailAllowed) {
            voicemail = " VM";
        }
        if (allowCaching) {
            vmCaching = " VM-caching";
        }
        if (voicemailTranscription) {
            vmTranscription = " VM-transcription";
        }
        if (voicemailTrash) {
            vmTrash = " VM-trash";
        }

        // Tokens are appended in this fixed order, followed by the contacts limit, e.g. '
        // MaxContacts=1000' when the response omits MaxNumContacts.
        StringBuilder curSettings = StringBuilders.of("COS allows:", bcm, callHistory, callHold, callJump);
        curSettings.append(callTransfer).append(CTD).append(contacts).append(ecm);
        curSettings.append(groupIm).append(icm).append(im).append(misc1);
        curSettings.append(teams).append(nativeVoice).append(noPhone).append(sms);
        curSettings.append(threeWay).append(video).append(voip).append(voicemail);
        curSettings.append(vmCaching).append(misc1).append(vmTranscription).append(vmTrash);
        curSettings.append(" MaxContacts=").append(maxNumContacts);

        log.println(Log.INFO, curSettings.toString());
    }

    @Override
    public final void validate() {
        // Passes when any of eight core flags is true. After a response with no mobile mashup all
        // eight are false, so it throws ConfigRejectedException carrying the not-configured
        // message resource.
        try {
            if (!(voicemailAllowed || clickToDial || appAllowed || ecmAllowed || icmAllowed || bcmAllowed || contactsIntegration || teamsAllowed)) {
                log.error("User not allowed to use app");
                VVMException error = new ConfigRejectedException();
                error.messageResId = com.cysadex.cp.DTAC_16383.R.string.ERROR_NOT_CONFIGURED;
                throw error;
            }

            log.println(Log.INFO, "Validated COS data - app is allowed");
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, so the exception leaves without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * False until the first applyResponse, since the constructor does not seed it.
     */
    public final boolean isMccMncAllowed() {
        return mccMncAllowed;
    }

    public final void writeToDatabase(ContentValues initValues) {
        // Saves the rawCos built by the last applyResponse, or the record loaded in the
        // constructor if none has run.
        log.println(Log.INFO, "Write RawCos into database: " + rawCos);
        CosDao repo = (CosDao) ((ValueHolder2) cosRepositoryLazy).getValue();
        CosSettings settingsToWrite = rawCos;
        repo.queries.save(settingsToWrite);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under generic erasure, so a checked exception escapes without
        // being declared. The RuntimeException return type only lets callers write 'throw
        // sneakyThrow(e)'; nothing is ever returned.
        throw (T) thrown;
    }

    /**
     * Flags parsed from the mobile mashup's option list. All start false, and the parser sets each
     * one at most once.
     */
    public static final class Options {
        public boolean allowsVideoCall = false;
        public boolean allowsCallJump = false;
        public boolean allowsContactsIntegration = false;
        public boolean allowsPhoneRemote = false;
        public boolean allowsECM = false;
        public boolean allowsVoicemail = false;
        public boolean allowsIM = false;
        public boolean allowsGroupIM = false;
        public boolean allowsSms = false;
        public boolean allowsCallHold = false;
        public boolean allowsCallTransfer = false;
        public boolean allowsThreeWayCalling = false;
        public boolean noVoip = false;
        public boolean nativeVoice = false;
        public boolean noPhoneService = false;
        public boolean useLocalCallHistory = false;
        public boolean allowsTeams = false;

        public Options() {
            this(0);
        }

        /**
         * Both constructors leave every flag false; the int argument is not read.
         */
        public Options(int flags) {}

        @Override
        public final boolean equals(Object other) {
            // Identity short-cut first; otherwise equal only to another Options whose 17 flags all
            // match.
            if (this != other) {
                if (other instanceof Options) {
                    Options that = (Options) other;
                    if (allowsVideoCall == that.allowsVideoCall && allowsCallJump == that.allowsCallJump
                            && allowsContactsIntegration == that.allowsContactsIntegration
                            && allowsPhoneRemote == that.allowsPhoneRemote && allowsECM == that.allowsECM
                            && allowsVoicemail == that.allowsVoicemail && allowsIM == that.allowsIM
                            && allowsGroupIM == that.allowsGroupIM && allowsSms == that.allowsSms
                            && allowsCallHold == that.allowsCallHold && allowsCallTransfer == that.allowsCallTransfer
                            && allowsThreeWayCalling == that.allowsThreeWayCalling && noVoip == that.noVoip
                            && nativeVoice == that.nativeVoice && noPhoneService == that.noPhoneService
                            && useLocalCallHistory == that.useLocalCallHistory && allowsTeams == that.allowsTeams) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier fold over the same 17 flags in declaration order, using
            // Boolean.hashCode (1231 for true, 1237 for false).
            int result = Boolean.hashCode(allowsVideoCall);
            result = result * 31 + Boolean.hashCode(allowsCallJump);
            result = result * 31 + Boolean.hashCode(allowsContactsIntegration);
            result = result * 31 + Boolean.hashCode(allowsPhoneRemote);
            result = result * 31 + Boolean.hashCode(allowsECM);
            result = result * 31 + Boolean.hashCode(allowsVoicemail);
            result = result * 31 + Boolean.hashCode(allowsIM);
            result = result * 31 + Boolean.hashCode(allowsGroupIM);
            result = result * 31 + Boolean.hashCode(allowsSms);
            result = result * 31 + Boolean.hashCode(allowsCallHold);
            result = result * 31 + Boolean.hashCode(allowsCallTransfer);
            result = result * 31 + Boolean.hashCode(allowsThreeWayCalling);
            result = result * 31 + Boolean.hashCode(noVoip);
            result = result * 31 + Boolean.hashCode(nativeVoice);
            result = result * 31 + Boolean.hashCode(noPhoneService);
            result = result * 31 + Boolean.hashCode(useLocalCallHistory);
            return result * 31 + Boolean.hashCode(allowsTeams);
        }

        @Override
        public final String toString() {
            // Renders every flag as name=value, e.g. 'Options(allowsVideoCall=true,
            // allowsCallJump=false, ...)'.
            StringBuilder builder = new StringBuilder("Options(allowsVideoCall=");
            builder.append(allowsVideoCall);
            builder.append(", allowsCallJump=");
            builder.append(allowsCallJump);
            builder.append(", allowsContactsIntegration=");
            builder.append(allowsContactsIntegration).append(", allowsPhoneRemote=").append(allowsPhoneRemote).append(", allowsECM=");
            builder.append(allowsECM).append(", allowsVoicemail=").append(allowsVoicemail).append(", allowsIM=");
            builder.append(allowsIM).append(", allowsGroupIM=").append(allowsGroupIM).append(", allowsSms=");
            builder.append(allowsSms).append(", allowsCallHold=").append(allowsCallHold).append(", allowsCallTransfer=");
            builder.append(allowsCallTransfer).append(", allowsThreeWayCalling=").append(allowsThreeWayCalling).append(", noVoip=");
            builder.append(noVoip).append(", nativeVoice=").append(nativeVoice).append(", noPhoneService=");
            builder.append(noPhoneService).append(", useLocalCallHistory=").append(useLocalCallHistory).append(", allowsTeams=");
            builder.append(allowsTeams).append(")");
            return builder.toString();
        }
    }
}
