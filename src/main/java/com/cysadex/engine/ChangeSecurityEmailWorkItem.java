/*
 * Sends a new security email address and its email-login flag, and on servers at version 9.6.10 or
 * later the password with it, then saves the address and flag in the local mailbox store. The
 * values come from the shared SecurityEmailSettings in the call state and are read and used while
 * holding that object's monitor. Results go to the settings' result listener when it has one:
 * onComplete after both the post and the local save, or onError with a message and a failure
 * reason chosen by exception type.
 */
package com.cysadex.engine;

import android.content.ContentValues;

import com.cysadex.cp.DTAC_16383.R;

import java.io.IOException;
import java.util.List;

import max.AccountFailureReason;
import max.BackgroundWork;
import max.CallerIdState;
import max.ChangePasswordException;
import max.ConnectionFailureReason;
import max.KoinComponent;
import max.LogRedactor;
import max.LoginEmailAlreadyInUseException;
import max.NoPasswordException2;
import max.SecurityAddressRequest;
import max.ServiceIndicationHeader;
import max.FolderBase;
import max.SettingsState;
import max.VersionInfo;
import max.VVMException;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;

public final class ChangeSecurityEmailWorkItem extends BackgroundWork {
    public static final SecurityEmailSettings securityEmailSettings = new SecurityEmailSettings();
    public static final CallerIdState callerIdState = new CallerIdState();
    public static final SettingsState settingsState = new SettingsState();
    public static final RhinoRequestData basicSettingsData = new RhinoRequestData();
    public static final RhinoRequestData advancedSettingsData = new RhinoRequestData();
    /**
     * Store that receives security_email and allow_email_login, written only after the post
     * succeeds.
     */
    public final MailboxStore request;
    public final SecurityEmailSettings securityEmailData;

    @Override
    public final long execute() {
        this.log.log(4, this.name.concat(" running"));
        // Holding this monitor keeps address, flag and password consistent for the whole send, as
        // long as the code that fills them synchronizes on the same object.
        synchronized (this.securityEmailData) {
            SessionCallbacks.ResultListener resultListener = this.securityEmailData.getResultListener();
            try {
                try {
                    SecurityEmailSettings securityEmailSettings2 = this.securityEmailData;
                    LogRedactor.redactValue(securityEmailSettings2.securityEmail);
                    String str = securityEmailSettings2.securityEmail;
                    boolean z = this.securityEmailData.allowEmailLogin;
                    // The shared outgoing indication is filled in place, so the same object is
                    // posted in either branch below.
                    SecurityAddressRequest securityAddressRequest = this.syncThread.serviceIndications.sendMsphSubscriberBaseInformation;
                    securityAddressRequest.securityAddress = str;
                    securityAddressRequest.allowEmailLogin = z;
                    LogRedactor.redactValue(str);
                    // Minimum version for the combined post; VersionInfo is looked up in this
                    // item's Koin scope if it has one, otherwise in the root scope.
                    ServiceIndicationHeader serviceIndicationHeader = new ServiceIndicationHeader("9.6.10");
                    Scope scope;
                    if ((Object) this instanceof KoinScopeComponent) {
                        scope = ((KoinScopeComponent) (Object) this).getScope();
                    } else {
                        scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    }
                    // The password goes along with the address only where the server version supports it
                    if (((VersionInfo) scope.get(Reflection.getOrCreateKotlinClass(VersionInfo.class), null, null)).isAtLeast(serviceIndicationHeader)) {
                        String password = this.securityEmailData.password;
                        this.syncThread.serviceIndications.sendNewPasswordOrEmailAddress.setPasswordAndEmail(password, str);
                        // Both indications go in a single postServiceIndications call, the
                        // password and email change first, then the base information.
                        List asList = ArraysKt.asList(new FolderBase[]{this.syncThread.serviceIndications.sendNewPasswordOrEmailAddress, this.syncThread.serviceIndications.sendMsphSubscriberBaseInformation});
                        this.syncThread.session.postServiceIndications(asList);
                    } else {
                        this.syncThread.session.postServiceIndication(this.syncThread.serviceIndications.sendMsphSubscriberBaseInformation, "data.js");
                    }
                    // Runs only when the post did not throw, so the stored values are the ones the
                    // server took; capacity 2 fits the two keys.
                    ContentValues contentValues = new ContentValues(2);
                    contentValues.put("security_email", str);
                    contentValues.put("allow_email_login", Boolean.valueOf(z));
                    this.request.putValues(contentValues);
                    // The listener may be null, and every call to it below is guarded for that.
                    if (resultListener != null) {
                        resultListener.onComplete();
                    }
                } catch (IOException e) {
                    this.log.logException("IOException", e);
                    if (resultListener != null) {
                        resultListener.onError(this.context.getString(R.string.ERROR_NETWORK_ERROR), ConnectionFailureReason.NetworkErrorFailure.INSTANCE);
                    }
                } catch (LoginEmailAlreadyInUseException e3) {
                    this.log.logException("VVMLoginEmailAlreadyInUseException", e3);
                    if (resultListener != null) {
                        resultListener.onError(this.context.getString(R.string.change_security_email_in_use_message), new ConnectionFailureReason.PrefixedFailure(AccountFailureReason.LINKED_WITH_ANOTHER_ACCOUNT));
                    }
                } catch (NoPasswordException2 e4) {
                    this.log.logException("VVMDataCorruptException", e4);
                    if (resultListener != null) {
                        resultListener.onError(this.context.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED), ConnectionFailureReason.InvalidDataFailure.INSTANCE);
                    }
                } catch (ChangePasswordException e2) {
                    this.log.logException("VVMChangePasswordException", e2);
                    if (resultListener != null) {
                        resultListener.onError(this.context.getString(R.string.ERROR_SECURITY_EMAIL_INVALID_PASSWORD), ConnectionFailureReason.InvalidCredentialsFailure.INSTANCE);
                    }
                } catch (VVMException e5) {
                    this.log.logException("VVMException", e5);
                    if (resultListener != null) {
                        resultListener.onError(this.context.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED), ConnectionFailureReason.ServerErrorFailure.INSTANCE);
                    }
                } catch (Exception e6) {
                    this.log.logException("Unexpected exception", e6);
                    if (resultListener != null) {
                        resultListener.onError(this.context.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED), ConnectionFailureReason.GenericFailure.INSTANCE);
                    }
                }
            } catch (Throwable th) {
                this.log.info(this.name + " completed");
                throw th;
            }
            this.log.info(this.name + " completed");
        }
        return 0;
    }

    public ChangeSecurityEmailWorkItem(MailboxSyncThread mailboxSyncThread, MailboxStore mailboxStore) {
        super(mailboxSyncThread, "ChangeSecurityEmailWorkItem", 2147483648L, 0L);
        this.request = mailboxStore;
        // The settings that the security email request (request bit 0x8000000) left in the call
        // state.
        this.securityEmailData = this.callStateManager.callJumpState;
    }
}
