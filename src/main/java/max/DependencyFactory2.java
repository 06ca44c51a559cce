/*
 * Builds objects on request for the Koin container: each instance is fixed to one branch by the
 * int given at construction, and invoke runs that branch with the two arguments it receives.
 * Branch 0 instead takes a dialog fragment and the address typed into it. It normalizes and
 * validates the address, then either shows an error dialog or hands the normalized value to the
 * hosting activity. Every other branch treats the arguments as a Scope and a ParametersHolder and
 * returns one new object or service. Its inputs come from the scope, from the caller's parameters,
 * from the Koin Android context or from app-global state. Any throwable raised inside invoke
 * leaves it unchanged through sneakyThrow.
 */
package max;

import org.koin.ext.KClassExtKt;
import org.koin.core.error.DefinitionParameterException;
import android.app.AlarmManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;

import com.cysadex.global.App;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DependencyFactory2 implements Function2 {
    /**
     * Selects which switch branch invoke runs; it is final, so one instance always builds the same
     * thing, and any value other than 0 to 28, negative ones included, falls through to the
     * default branch.
     */
    public final int kind;

    public DependencyFactory2(final int kind) {
        this.kind = kind;
    }

    /**
     * Casts its untyped arguments according to kind; a caller passing the wrong argument types
     * gets a ClassCastException, which the catch rethrows as is.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        try {
            final int kind = this.kind;
            // Used only by branch 0; it stays null unless the dialog's activity implements
            // StringListener.
            StringListener stringListener = null;
            switch (kind) {
                case 0: {
                    // Branch 0 expects the dialog itself and the raw text the user entered, not a
                    // Scope and parameters.
                    final androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)o;
                    final String s = (String)o2;
                    final Logger3 logger = new Logger3(AddNewChatAddressDialog.class);
                    LogRedactor.INSTANCE.getClass();
                    // The entry goes to the log only through redactValue, never in raw form.
                    logger.log("Entered: " + LogRedactor.redactValue(s));
                    final AddNewChatAddressDialog.Companion owner = AddNewChatAddressDialog.Companion;
                    // ImFrontend comes from the companion's own Koin scope when it is a
                    // KoinScopeComponent, otherwise from the global root scope. Its
                    // normalizeAddress turns the raw entry into the form that is both validated
                    // and delivered below.
                    final String normalizeAddress = ((com.cysadex.im.frontend.ImFrontend)((Object)owner instanceof KoinScopeComponent
                            ? ((KoinScopeComponent)(Object)owner).getScope() : (Scope)GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null)).normalizeAddress(s);
                    final com.cysadex.im.frontend.IMRecipient.CREATOR companion = com.cysadex.im.frontend.IMRecipient.CREATOR;
                    // Builds a non-SMS recipient from the normalized address, passing null as the
                    // first argument. Its validity alone decides between the error path and the
                    // delivery path.
                    if (!com.cysadex.im.frontend.IMRecipient.CREATOR.createNonSms(null, normalizeAddress).isValid()) {
                        logger.log(5, "Entered address was invalid: " + LogRedactor.redactValue(normalizeAddress));
                        // The input dialog is dismissed on both paths, here before the error
                        // dialog is shown and below after the listener call.
                        dialog.dismiss();
                        final InvalidChatAddressDialog invalidChatAddressDialog = new InvalidChatAddressDialog();
                        // Bundle sized for its single entry; the error dialog gets the raw entry s
                        // under "chatAddress", not the normalized form.
                        final Bundle bundle = new Bundle(1);
                        bundle.putString("chatAddress", s);
                        invalidChatAddressDialog.setArguments(bundle);
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached, so this path needs a live activity; the tag names the
                        // dialog in the fragment manager.
                        invalidChatAddressDialog.show(dialog.requireActivity().getSupportFragmentManager(), "InvalidChatAddressDialog");
                    }
                    else {
                        // getActivity may return null, and instanceof is false for null. A missing
                        // activity and one that does not implement StringListener therefore both
                        // end in the warning below, with no delivery.
                        final androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        if (activity instanceof StringListener) {
                            stringListener = (StringListener)activity;
                        }
                        if (stringListener != null) {
                            // Delivers the normalized address, not the raw entry, to the activity.
                            stringListener.onStringEvent(normalizeAddress);
                        }
                        else {
                            // Logged at level 5, the same level as the invalid-address message;
                            // the dialog is still dismissed even though the address went nowhere.
                            logger.log(5, "Cast failed, listener is null");
                        }
                        dialog.dismiss();
                    }
                    // Branch 0 produces no object, so it returns Unit as a Kotlin function with no
                    // result.
                    return Unit.INSTANCE;
                }
                case 1: {
                    // In the branches from here on, scope.get resolves shared dependencies, while
                    // getOrNull reads values the caller supplied with the request. A missing
                    // caller value throws DefinitionParameterException naming the type, as "No value found
                    // for type 'X'".
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Analytics must already be resolvable in the scope, or scope.get throws
                    // before PresenceRepository is created.
                    final Analytics analytics = (Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                    return new PresenceRepository(analytics);
                }
                case 2: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object logger = com.cysadex.im.RosterRepository.Companion;
                    // androidContext returns the Context registered with this Koin application,
                    // not a value supplied by the caller.
                    final Context context = ModuleExtKt.androidContext(scope);
                    final com.cysadex.im.frontend.ImFrontend imFrontend = (com.cysadex.im.frontend.ImFrontend)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null);
                    final EmptyHolder2 emptyHolder2 = (EmptyHolder2)scope.get(Reflection.getOrCreateKotlinClass(EmptyHolder2.class), null, null);
                    // RosterRepository is created from that context plus the ImFrontend and
                    // EmptyHolder2 instances the scope resolves.
                    return new com.cysadex.im.RosterRepository(context, imFrontend, emptyHolder2);
                }
                case 3: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Needs no dependencies; each call of invoke on this branch returns a fresh
                    // StandaloneService.
                    return new StandaloneService();
                }
                case 4: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Like branch 3, builds a fresh NetworkChecker with no inputs from scope or
                    // parameters.
                    return new NetworkChecker();
                }
                case 5: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = UsageStatisticsStore.logger;
                    final AppLog appLog = (AppLog)scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
                    final AppScope contactsRepository = (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                    // The store receives the scope's AppLog and AppScope instances in that order.
                    return new UsageStatisticsStore(appLog, contactsRepository);
                }
                case 6: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = BluetoothController.LOG;
                    // AudioManagerWrapper is not resolved from the scope; the caller must pass it
                    // in the parameters when requesting BluetoothController.
                    final Object routeValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(AudioManagerWrapper.class));
                    if (routeValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(AudioManagerWrapper.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final AudioManagerWrapper audioRouteManager = (AudioManagerWrapper)routeValue;
                    final Context context = ModuleExtKt.androidContext(scope);
                    final AudioManager audioManager = (AudioManager)scope.get(Reflection.getOrCreateKotlinClass(AudioManager.class), null, null);
                    // The controller gets the Koin Android context and the caller's wrapper.
                    return new BluetoothController(context, audioRouteManager);
                }
                case 7: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = PhoneNumberPopupMenu.Companion;
                    // Branch 7 needs three caller values, a Context, a View and a String, each
                    // found by its type, not by its position. They are checked in that order, so
                    // the first missing one names its type in the exception.
                    final Object contextValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                    if (contextValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final Context context = (Context)contextValue;
                    final Object viewValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(View.class));
                    if (viewValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(View.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final View view = (View)viewValue;
                    final Object stringValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
                    if (stringValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    // The one-element array carries the phone number as the format argument for
                    // call_phone_number; phoneNumber keeps the same String for the click handler.
                    final Object[] formatArgs = new Object[1];
                    final String phoneNumber = (String)(formatArgs[0] = (String)stringValue);
                    // The popup is created on the caller's context and anchored to the caller's
                    // view.
                    final PopupMenu popupMenu = new PhoneNumberPopupMenu(context, view);
                    // The menu resource is inflated with a SupportMenuInflater on the same context
                    // and goes straight into the popup's own menu.
                    final SupportMenuInflater menuInflater = new SupportMenuInflater(context);
                    final android.view.Menu menu = popupMenu.getMenu();
                    menuInflater.inflate(com.cysadex.cp.DTAC_16383.R.menu.clickable_dn, menu);
                    // Only the first item is retitled, so the clickable_dn menu must contain at
                    // least one item or getItem(0) throws; for a number such as 5551234 its title
                    // becomes the call_phone_number text formatted with that number.
                    menu.getItem(0)
                            .setTitle(context.getString(com.cysadex.cp.DTAC_16383.R.string.call_phone_number, formatArgs));
                    // The click handler receives the context and the plain number, so it acts on
                    // that number rather than on the formatted title.
                    popupMenu.setOnMenuItemClickListener(new MenuActionHandler2(context, phoneNumber));
                    // Returned as a PopupMenu without being shown; showing it is left to the
                    // caller.
                    return popupMenu;
                }
                case 8: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = CoverNoteFiles.Companion;
                    final Context context = ModuleExtKt.androidContext(scope);
                    return new CoverNoteFiles(context);
                }
                case 9: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = LocationPermissions.logger;
                    // Both caller values, the BaseActivity and the PermissionRequestManager, are
                    // checked before anything is resolved from the scope. A request missing either
                    // fails before EmergencyCallSettings or LocationSettings are looked up.
                    final Object callerValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(BaseActivity.class));
                    if (callerValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(BaseActivity.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final BaseActivity permissionCaller = (BaseActivity)callerValue;
                    final Object managerValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(PermissionRequestManager.class));
                    if (managerValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(PermissionRequestManager.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final PermissionRequestManager permissionRequestManager = (PermissionRequestManager)managerValue;
                    final EmergencyCallSettings emergencyCallSettings = (EmergencyCallSettings)scope.get(Reflection.getOrCreateKotlinClass(EmergencyCallSettings.class), null, null);
                    final LocationSettings locationSettings = (LocationSettings)scope.get(Reflection.getOrCreateKotlinClass(LocationSettings.class), null, null);
                    // Arguments go in the order caller activity, permission manager, emergency
                    // call settings, location settings.
                    return new LocationPermissions(permissionCaller, permissionRequestManager, emergencyCallSettings, locationSettings);
                }
                case 10: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = HttpClientFactory.LOG;
                    // The Koin Android context is read before the caller's ServiceEndpoint is
                    // checked. A missing Android context therefore fails first, ahead of a missing
                    // endpoint.
                    final Context context = ModuleExtKt.androidContext(scope);
                    final Object endpointValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(ServiceEndpoint.class));
                    if (endpointValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ServiceEndpoint.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final ServiceEndpoint serviceEndpoint = (ServiceEndpoint)endpointValue;
                    // Connection settings come from the scope, while the endpoint comes from the
                    // caller, so one HttpClientSettings can serve different endpoints.
                    final HttpClientSettings httpClientSettings = (HttpClientSettings)scope.get(Reflection.getOrCreateKotlinClass(HttpClientSettings.class), null, null);
                    return new HttpClientFactory(context, serviceEndpoint, httpClientSettings);
                }
                case 11: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = SmsLauncher.logger;
                    // The Context here is the caller's, taken from the parameters, not the Koin
                    // Android context, so it can be an activity supplied at request time.
                    final Object contextValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                    if (contextValue == null) {
                        final String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    final Context context = (Context)contextValue;
                    final AnalyticsTracker2 analyticsTracker2 = (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                    final ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
                    final com.cysadex.im.frontend.ImFrontend imFrontend = (com.cysadex.im.frontend.ImFrontend)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null);
                    final ChatLauncher chatLauncher = (ChatLauncher)scope.get(Reflection.getOrCreateKotlinClass(ChatLauncher.class), null, null);
                    // SmsLauncher gets the caller's context plus four shared dependencies from the
                    // scope, including ChatLauncher.
                    return new SmsLauncher(context, analyticsTracker2, contactFieldDecoder, imFrontend, chatLauncher);
                }
                case 12: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Creates a new PhoneSettingsFragment per request and takes nothing from scope
                    // or parameters.
                    return new PhoneSettingsFragment();
                }
                case 13: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final ContactInfoMapper contactInfoMapper = (ContactInfoMapper)scope.get(Reflection.getOrCreateKotlinClass(ContactInfoMapper.class), null, null);
                    final com.cysadex.im.frontend.ImFrontend imFrontend = (com.cysadex.im.frontend.ImFrontend)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null);
                    final ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
                    // The collector combines the scope's ContactInfoMapper, ImFrontend and
                    // ContactFieldDecoder; branch 21 shows how a ContactInfoMapper can be built.
                    return new ContactAddressCollector(contactInfoMapper, imFrontend, contactFieldDecoder);
                }
                case 14: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // The system service is looked up by class from the Koin Android context;
                    // getSystemService returns null if the platform has no such service.
                    return (AlarmManager)ModuleExtKt.androidContext(scope).getSystemService(AlarmManager.class);
                }
                case 15: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = MultiLineHuntGroupManager.Companion;
                    final HuntGroupRemoteSource huntGroupRemoteSource = (HuntGroupRemoteSource)scope.get(Reflection.getOrCreateKotlinClass(HuntGroupRemoteSource.class), null, null);
                    final HuntGroupLocalStore huntGroupLocalStore = (HuntGroupLocalStore)scope.get(Reflection.getOrCreateKotlinClass(HuntGroupLocalStore.class), null, null);
                    final CommPortalService commPortalService = (CommPortalService)scope.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null);
                    final PpsStore ppsStore = (PpsStore)scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
                    final AnalyticsLogger analytics = (AnalyticsLogger)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
                    final AnalyticsTracker2 analyticsTracker2 = (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                    // All six constructor arguments are shared instances from the scope; none
                    // comes from the caller.
                    return new MultiLineHuntGroupManager(huntGroupRemoteSource, huntGroupLocalStore, commPortalService, ppsStore, analytics, analyticsTracker2);
                }
                case 16: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Logger3 logger = App.logger;
                    // Ignores the scope and parameters and returns the mailbox manager of the
                    // engine context held by App. The result is whatever that app-global engine
                    // context holds at the time of the request.
                    return App.Companion.getEngineContext().getMailboxManager();
                }
                case 17: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Same class-based system service lookup as branch 14, here for
                    // BatteryManager.
                    return (BatteryManager)ModuleExtKt.androidContext(scope).getSystemService(BatteryManager.class);
                }
                case 18: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final BrandConfig brandConfig = (BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                    // Builds the nested chat write service from the scope's BrandConfig.
                    return new ImServices.ChatServices.ChatWriteService(brandConfig);
                }
                case 19: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = CallHistoryStore.LOG;
                    // MailboxManager is resolved through the scope here, so a definition for that
                    // type must be registered for this branch to succeed.
                    final com.cysadex.engine.MailboxManager mailboxManager = (com.cysadex.engine.MailboxManager)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxManager.class), null, null);
                    final CallListDao callListDao = (CallListDao)scope.get(Reflection.getOrCreateKotlinClass(CallListDao.class), null, null);
                    final LocalBroadcastManager broadcaster = (LocalBroadcastManager)scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
                    // The store gets the mailbox manager, the call list DAO and the
                    // LocalBroadcastManager in that order.
                    return new CallHistoryStore(mailboxManager, callListDao, broadcaster);
                }
                case 20: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Context context = ModuleExtKt.androidContext(scope);
                    final AdditionalIdentitiesRepository additionalIdentitiesRepository = (AdditionalIdentitiesRepository)scope.get(Reflection.getOrCreateKotlinClass(AdditionalIdentitiesRepository.class), null, null);
                    final BaseInfoRepository baseInfoRepository = (BaseInfoRepository)scope.get(Reflection.getOrCreateKotlinClass(BaseInfoRepository.class), null, null);
                    // OutgoingNumberLabel is built from the Koin Android context and the
                    // AdditionalIdentitiesRepository.
                    return new OutgoingNumberLabel(context, additionalIdentitiesRepository);
                }
                case 21: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = ContactInfoMapper.Companion;
                    final Context context = ModuleExtKt.androidContext(scope);
                    final ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
                    final CallRecordLookup callRecordLookup = (CallRecordLookup)scope.get(Reflection.getOrCreateKotlinClass(CallRecordLookup.class), null, null);
                    final ContactsRepository contactsDataSource = (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);
                    final TeamsServiceManager teamsServiceManager = (TeamsServiceManager)scope.get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null);
                    // ContactInfoMapper combines the Android context with the scope's
                    // ContactFieldDecoder, CallRecordLookup, ContactsRepository and
                    // TeamsServiceManager.
                    return new ContactInfoMapper(context, contactFieldDecoder, callRecordLookup, contactsDataSource, teamsServiceManager);
                }
                case 22: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = ContactMerger.Companion;
                    final ContactSyncRepository contactSyncRepository = (ContactSyncRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactSyncRepository.class), null, null);
                    final ContactRepository contactRepository = (ContactRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactRepository.class), null, null);
                    final ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
                    final RawContactsRepository rawContactsRepository = (RawContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(RawContactsRepository.class), null, null);
                    final ContactSettingsSection contactSettingsSection = (ContactSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null);
                    final LocalBroadcastManager broadcaster = (LocalBroadcastManager)scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
                    // ContactMerger takes six scope instances, ending with the shared
                    // LocalBroadcastManager used by branches 19 and 24 as well.
                    return new ContactMerger(contactSyncRepository, contactRepository, contactFieldDecoder, rawContactsRepository, contactSettingsSection, broadcaster);
                }
                case 23: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = NumberMatcher.Companion;
                    final ElcSettings elcSettings = (ElcSettings)scope.get(Reflection.getOrCreateKotlinClass(ElcSettings.class), null, null);
                    final ContactsRepository contactsDataSource = (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);
                    final SettingsStore ringtoneResolver = (SettingsStore)scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
                    // The third argument is the scope's SettingsStore; it is passed as is, in the
                    // position after the contacts repository.
                    return new NumberMatcher(elcSettings, contactsDataSource, ringtoneResolver);
                }
                case 24: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final LocalBroadcastManager broadcaster = (LocalBroadcastManager)scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
                    // Wraps the scope's LocalBroadcastManager, the same type branches 19 and 22
                    // depend on.
                    return new BroadcastForwarder(broadcaster);
                }
                case 25: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    final Object companion = CallingViewModel.LOG;
                    final ContactMatcher2 contactLookup2 = (ContactMatcher2)scope.get(Reflection.getOrCreateKotlinClass(ContactMatcher2.class), null, null);
                    final NameLookupRepo nameLookupRepo = (NameLookupRepo)scope.get(Reflection.getOrCreateKotlinClass(NameLookupRepo.class), null, null);
                    final com.cysadex.engine.MailboxStore mailboxStore = (com.cysadex.engine.MailboxStore)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxStore.class), null, null);
                    final AppScope contactsRepository = (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                    // The view model is built from the scope's ContactMatcher2, NameLookupRepo,
                    // MailboxStore and AppScope.
                    return new CallingViewModel(contactLookup2, nameLookupRepo, mailboxStore, contactsRepository);
                }
                case 26: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Same class-based system service lookup as branches 14 and 17, for
                    // UsageStatsManager.
                    return (UsageStatsManager)ModuleExtKt.androidContext(scope).getSystemService(UsageStatsManager.class);
                }
                case 27: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Context is resolved from the scope as an ordinary definition, unlike the
                    // branches that call androidContext.
                    final Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                    final AnalyticsTracker analyticsTracker = (AnalyticsTracker)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                    final OrientationRepository orientationRepository = (OrientationRepository)scope.get(Reflection.getOrCreateKotlinClass(OrientationRepository.class), null, null);
                    final ScreenStateChecker screenStateChecker = (ScreenStateChecker)scope.get(Reflection.getOrCreateKotlinClass(ScreenStateChecker.class), null, null);
                    final PpsStore ppsStore = (PpsStore)scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
                    // AnalyticsTracker2 wraps an AnalyticsTracker together with orientation,
                    // screen state and PpsStore inputs. Branches 11 and 15 receive the result
                    // through the scope.
                    return new AnalyticsTracker2(context, analyticsTracker, orientationRepository, screenStateChecker, ppsStore);
                }
                case 28: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Builds a fresh MissedCallNotifier with no inputs.
                    return new MissedCallNotifier();
                }
                default: {
                    final Scope scope = (Scope)o;
                    final ParametersHolder parameters = (ParametersHolder)o2;
                    // Reached for every kind not matched above. It relies on ConnectivityManager
                    // and WifiManager definitions in the scope rather than calling
                    // getSystemService itself.
                    final ConnectivityManager connectivityManager = (ConnectivityManager)scope.get(Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, null);
                    final WifiManager wifiManager = (WifiManager)scope.get(Reflection.getOrCreateKotlinClass(WifiManager.class), null, null);
                    return new NetworkRepository(connectivityManager, wifiManager);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it, so the caller sees the same
            // exception type, for example the DefinitionParameterException raised for a missing
            // caller value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is. The RuntimeException return type only lets callers write "throw sneakyThrow(...)"
        // so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
