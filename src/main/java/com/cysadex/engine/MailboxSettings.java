/*
 * Serves mailbox settings from the current Mailbox held by MailboxManager and from the
 * MailboxRepository values. Getters return null or false when no mailbox is loaded; setters write
 * through the mailbox's updateValues and then ask the mailbox to act, by sendWorkRequest with a
 * request type or by requestWork with a request object and its callbacks. Collaborators from Koin
 * are held in SYNCHRONIZED Lazy fields and fetched on first use. When PPS data is present, it
 * takes precedence over stored values in isActive and decides isBlocked.
 */
package com.cysadex.engine;

import kotlin.Lazy;
import android.content.ContentValues;
import android.database.Cursor;

import com.cysadex.pjsip.PPSData;
import com.cysadex.settings.frontend.CallingModeActivity;


import java.util.Objects;

import max.ActivityBoundException;
import max.AppLog;
import max.BrandConfig;
import max.CacheManager;
import max.CallerIdState;
import max.CallManagerStore;
import max.CallerIdOption;
import max.ChangeSecurityEmailDialog;
import max.ContentValuesMigrator;
import kotlin.coroutines.Continuation;
import max.CosManager;
import max.CrmService;
import max.EmergencyCallSettings;
import max.FrontendInvoker;
import max.KoinComponent;
import max.ListOption;
import max.LogRedactor;
import max.Logger3;
import max.MailboxRepository;
import max.PpsStore;
import max.Producer;
import max.ServiceIndicationHeader;
import max.ValueHolder2;
import max.VersionInfo;
import max.VoicemailColumns;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.koin.core.context.GlobalContext;

public final class MailboxSettings implements MailboxStore, KoinComponent {
  public static final Logger3 log = new Logger3(MailboxSettings.class);

  public final MailboxRepository database;
  public final MailboxManager manager;

  /**
   * As in MailboxManager, each field holds a kotlin Lazy typed as Object; readers cast the field
   * to Lazy and its value to the real type.
   */
  public final Object featureFlags;
  public final Object ppsDataProvider;
  public final Object outgoingCallProvider;
  public final Object versionInfo;
  public final Object appLog;
  public final Object emergencyCallSettings;

  public MailboxSettings(MailboxRepository database,
                         MailboxManager manager) {
    this.database = database;
    this.manager = manager;
    Producer featureFlagsProducer = new Producer() {
      @Override
      public final Object invoke() {
        MailboxSettings settings = MailboxSettings.this;
        return ((Object) settings instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) settings).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
      }
    };
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    this.featureFlags = LazyKt.lazy(mode, featureFlagsProducer);
    this.ppsDataProvider = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxSettings settings = MailboxSettings.this;
        return ((Object) settings instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) settings).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
      }
    });
    this.outgoingCallProvider = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxSettings settings = MailboxSettings.this;
        return ((Object) settings instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) settings).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
      }
    });
    this.versionInfo = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxSettings settings = MailboxSettings.this;
        return ((Object) settings instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) settings).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(VersionInfo.class), null, null);
      }
    });
    this.appLog = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxSettings settings = MailboxSettings.this;
        return ((Object) settings instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) settings).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
      }
    });
    this.emergencyCallSettings = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxSettings settings = MailboxSettings.this;
        return ((Object) settings instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) settings).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(EmergencyCallSettings.class), null, null);
      }
    });
  }

  @Override
  public final String getHost() {
    final String result;
    // get the mailbox info from the current account.
    Mailbox mb = manager.mailbox;
    if (mb != null) {
      // Reads display_name from the held mailbox's values, or returns null without a mailbox.
      result = mb.values.getAsString("display_name");
    } else {
      result = null;
    }

    return result;
  }

  @Override
  public final Object load(boolean forced, Continuation continuation) {
    // A settings download is requested first if one is due or forced, then the emergency settings
    // are refreshed; the suspension marker is passed back when refresh suspends, otherwise Unit.
    setEnabled(forced);
    EmergencyCallSettings value = (EmergencyCallSettings) ((Lazy) emergencyCallSettings).getValue();
    Object result = value.refresh(forced, false, continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final void setEnabled(boolean immediate) {
    MailboxManager mailboxManager = this.manager;
    // Breaking out of the labelled block sends the request; the return skips it. With immediate
    // true the request is always sent.
    check: {
      if (!immediate) {
        try {
          // Lets the checked exception below be caught
          if (false) {
            throw (ActivityBoundException) null;
          }
          // getWorkRequestManager may resolve mailboxes, and it throws when no mailbox is
          // available.
          long lastRetrieval = mailboxManager.getWorkRequestManager().primaryWorker.lastUpdateSettingsRetrievalTimeMs;
          ((AppLog) ((Lazy) appLog).getValue()).getClass();
          long now = System.currentTimeMillis();
          ((BrandConfig) ((Lazy) featureFlags).getValue()).getClass();
          // Settings are downloaded again once a day unless forced
          if (now > lastRetrieval + 86400000L) {
            break check;
          }
        } catch (ActivityBoundException exception) {
          // When the retrieval time cannot be read, the request is sent anyway rather than
          // skipped.
          log.warn("Unable to retrieve settings retrieval time", exception);
          break check;
        }
        return;
      }
    }
    io.sentry.android.core.a.j("Kick mailbox to download settings, forced:", immediate, log, 4);
    MailboxManager.sendWorkRequest(mailboxManager, 16384L);
  }

  @Override
  public final String getCustomer() {
    final String mUsername;
    Mailbox mb = manager.mailbox;
    if (mb != null) {
      // The mailbox's number, or null without a mailbox.
      mUsername = mb.number;
    } else {
      mUsername = null;
    }
    return mUsername;
  }

  @Override
  public final ListOption getState() {
    // When CosManager reports neither presence nor registered, the result is null and the stored
    // value is not read.
    boolean available = ((CosManager) ((Lazy) this.outgoingCallProvider).getValue())
        .isPresenceOrRegistered();
    ListOption outgoingType = null;
    Object selected = null;
    if (available) {
      ContentValues values = database.getMailboxValues();
      Integer data;
      if (values != null) {
        data = values.getAsInteger("outgoing_type");
      } else {
        data = null;
      }
      Object option;
      if (data != null) {
        // The stored integer is looked up through BY_VALUE; a value with no entry gives null and
        // is treated as invalid.
        option = ListOption.BY_VALUE.get(data);
      } else {
        option = null;
      }
      log.println(4, "Mailbox has outgoing call type of " + option);
      ListOption current = (ListOption) option;
      if (current == null || !current.isValid()) {
        log.println(4, "OutgoingType " + option + " in mailbox is not valid");
        // we fall back on the first one that is valid
        for (int i = 0; i < 4; i++) {
          ListOption candidate = ListOption.values[i];
          if (candidate.isValid()) {
            outgoingType = candidate;
            selected = outgoingType;
            break;
          }
        }
        if (selected != null) {
          log.println(4, "Update mailbox with outgoing type of " + selected);
          ContentValues newOutgoingTypeValues = new ContentValues(1);
          // The fallback is stored as its ordinal, so the next call reads it back without
          // correcting it again.
          newOutgoingTypeValues.put("outgoing_type", Integer.valueOf(outgoingType.ordinal()));
          // putValues dereferences manager.mailbox directly, so a mailbox must be loaded at this
          // point.
          putValues(newOutgoingTypeValues);
        }
      } else {
        selected = option;
      }
    }
    log.println(4, "Use outgoing call type " + selected);
    return (ListOption) selected;
  }

  @Override
  public final void flush() {
    // Dropped with only a warning when there is no mailbox.
    MailboxManager.sendWorkRequest(this.manager, 8388608L);
  }

  @Override
  public final ContentValues getValues() {
    return database.getMailboxValues();
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  @Override
  public final ContentValues getValuesFor(String number) {
    // Queries the mailboxes table directly by number instead of through the held mailbox, so any
    // stored mailbox can be read.
    Cursor cursor = database.helper.dbHelper.getReadableDatabase()
        .query("mailboxes", null, "number=?", new String[]{number}, null, null, null);

    ContentValues ret = VoicemailColumns.readFirstRowValues(cursor);

    // Null when no row matches; otherwise the two migrated fields are applied before the values
    // are returned.
    if (ret != null) {
      // Deal with any fields which have migrated
      ContentValuesMigrator.migrateField(ret, "security_email");
      ContentValuesMigrator.migrateField(ret, "display_name");
      return ret;
    }

    return null;
  }

  @Override
  public final void setTranscriptionsEnabled(boolean syncing) {
    ContentValues vals = new ContentValues(2);
    // client_changed_show_stt is always written true along with show_stt, whichever value is set.
    vals.put("client_changed_show_stt", Boolean.TRUE);
    vals.put("show_stt", Boolean.valueOf(syncing));
    MailboxManager mailboxManager = this.manager;
    // Precondition: a mailbox is loaded, since mailbox is dereferenced without a check.
    mailboxManager.mailbox.updateValues(vals);
    MailboxManager.sendWorkRequest(mailboxManager, 16L);
  }

  @Override
  public final CallManagerStore getChannel() {
    // The call manager's DND view for the settings screen.
    return new CallManagerStore();
  }

  @Override
  public final void putValues(ContentValues vals) {
    manager.mailbox.updateValues(vals);
  }

  @Override
  public final void notifyChange(String newEmail, boolean allowLogin,
                                 String password,
                                 ChangeSecurityEmailDialog listener) {
    SecurityEmailSettings workRequest = new SecurityEmailSettings();
    ServiceIndicationHeader firstVersionSupportingPasswordUpdate =
            new ServiceIndicationHeader("9.6.10");
    io.sentry.util.o.j(LogRedactor.INSTANCE, newEmail, SecurityEmailSettings.log);
    workRequest.securityEmail = newEmail;
    workRequest.allowEmailLogin = allowLogin;
    // Only set the password on the workRequest if it is supported by the server
    if (((VersionInfo) ((Lazy) versionInfo).getValue()).isAtLeast(firstVersionSupportingPasswordUpdate)) {
      workRequest.password = password;
    }
    Logger3 baseLog = KickCallbacksHolder.log;
    Objects.toString(listener);
    workRequest.setCallback(listener);
    // The return value is ignored; if the work cannot be queued, requestWork reports the failure
    // to the listener set above.
    this.manager.requestWork(134217728L, workRequest);
  }

  @Override
  public final boolean isActive() {
    PPSData ppsData =
        ((PpsStore) ((Lazy) this.ppsDataProvider).getValue()).getPpsData();
    // PPS data decides when the user is not allowed to set the primary phone; otherwise the stored
    // incoming_primary_phone value is used.
    if (ppsData != null && !ppsData.getUserCanSetPrimaryPhone()) {
      return ppsData.getPrimaryPhoneSetting();
    }
    ContentValues values = database.getMailboxValues();
    return VoicemailColumns.getBooleanValue(values, "incoming_primary_phone");
  }

  @Override
  public final String getNumberOrEmail() {
    final String primaryPhone;
    // get the mailbox info from the current account.
    Mailbox mb = manager.mailbox;
    if (mb != null) {
      // A pending number, when set, is returned in place of the current number.
      primaryPhone = mb.pendingNumber != null ? mb.pendingNumber : mb.number;
    } else {
      primaryPhone = null;
    }
    return primaryPhone;
  }

  @Override
  public final boolean isBlocked() {
    PPSData ppsData = ((PpsStore) ((Lazy) this.ppsDataProvider).getValue()).getPpsData();
    if (ppsData != null) {
      CrmService[] crmServices = ppsData.getCrmServices();
      // True only when PPS data lists at least one CrmService; missing PPS data, or a null or
      // empty list, gives false.
      if (crmServices != null && crmServices.length != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean isRegistered() {
    try {
      Mailbox mb = manager.mailbox;
      if (mb != null) {
        // Any Exception from this chain is logged and reported as false, the same as having no
        // mailbox.
        return mb.getWorkRequestManager().primaryWorker.isSyncAllowed(15);
      }
    } catch (Exception exception) {
      log.warn("Failed to check whether COMET polling allowed", exception);
    }
    return false;
  }

  @Override
  public final void reset() {
    // The CacheManager comes from Koin here, not from the manager's scheduler field, and launches
    // a FrontendInvoker built on itself.
    CacheManager calls = (CacheManager) ((Object) this instanceof KoinScopeComponent
        ? ((KoinScopeComponent) (Object) this).getScope()
        : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null);
    calls.launch(new FrontendInvoker(calls, 3));
  }

  @Override
  public final void apply(CallerIdOption option, SessionCallbacks.StateListener listener) {
    LogRedactor.redact(option.getName());
    CallerIdState workRequest = new CallerIdState();
    workRequest.callerId = option;
    workRequest.setKickCallback(listener);
    // The caller ID change goes through requestWork, so listener failures are reported when there
    // is no mailbox or work request manager.
    this.manager.requestWork(8589934592L, workRequest);
  }

  @Override
  public final void start() {
    // Dropped with only a warning when there is no mailbox.
    MailboxManager.sendWorkRequest(manager, 262144L);
  }

  @Override
  public final void sendRequest(String first, String second,
                                       SessionCallbacks.ResultListener resultListener) {
    // first is stored as result and second as message on the request; its callback gets the
    // not-logged-in error if the request cannot be queued.
    DefaultOperationState request = new DefaultOperationState(0);
    request.result = first;
    request.message = second;
    request.callback = resultListener;
    this.manager.requestWork(8192L, request);
  }
}
