package com.cysadex.engine;

import android.content.res.Resources;

import com.cysadex.cp.DTAC_16383.R;

import java.io.IOException;

import max.AppPrefs;
import max.BackgroundWork;
import max.ChangePasswordRequest;
import max.ConnectionFailureReason;
import max.MaxLengthException;
import max.MinLengthException;
import max.PasswordRuleException;
import max.PasswordValidationException;
import max.VVMException;

/**
 * Changes the user's password (work bit 0x20000, from request bit 0x2000): the old and new
 * passwords that MailboxSettings.sendRequest left in the call state's sessionState are checked
 * against the account's rules and posted as the message security indication. The request's result
 * listener hears the outcome.
 */
public final class ChangePasswordWorkItem extends BackgroundWork {
    public ChangePasswordWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "ChangePasswordWorkItem", 131072L, 0L);
    }

    @Override
    public final long execute() {
        DefaultOperationState request = this.callStateManager.sessionState;
        synchronized (request) {
            SessionCallbacks.ResultListener listener = request.callback;
            try {
                ChangePasswordRequest indication = this.syncThread.serviceIndications.sendNewPasswordOrEmailAddress;
                // Where the PIN is kept in step with the password, the new password is a PIN.
                boolean pinMode = AppPrefs.preferences.getBoolean("com.cysadex.cp.DTAC_16383.SyncPINAndPassword", false);
                indication.setPassword(request.result, request.message, pinMode);
                this.syncThread.session.postServiceIndication(indication, "data.js");
                this.log.info(this.name + " completed");
                if (listener != null) {
                    listener.onComplete();
                }
            } catch (Exception e) {
                this.log.logException(this.name + " failed", e);
                if (listener != null) {
                    listener.onError(errorMessage(e), failureReason(e));
                }
            }
        }
        return 0L;
    }

    /** The text the user is shown for a failed change. */
    public final String errorMessage(Exception e) {
        Resources resources = this.context.getResources();
        if (e instanceof PasswordValidationException) {
            return e.getMessage();
        }
        if (e instanceof MinLengthException) {
            int minLength = ((MinLengthException) e).minLength;
            return resources.getQuantityString(R.plurals.ERROR_CHANGE_PASSWORD_MINLENGTH, minLength, minLength);
        }
        if (e instanceof MaxLengthException) {
            int maxLength = ((MaxLengthException) e).maxLength;
            return resources.getQuantityString(R.plurals.ERROR_CHANGE_PASSWORD_MAXLENGTH, maxLength, maxLength);
        }
        if (e instanceof PasswordRuleException) {
            return resources.getString(((PasswordRuleException) e).messageResId);
        }
        if (e instanceof IOException) {
            return resources.getString(R.string.ERROR_NETWORK_ERROR);
        }
        return resources.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED);
    }

    /** The reason analytics report for a failed change. */
    public static ConnectionFailureReason failureReason(Exception e) {
        if (e instanceof PasswordValidationException) {
            return ((PasswordValidationException) e).failureReason;
        }
        if (e instanceof PasswordRuleException) {
            return ConnectionFailureReason.InvalidDataFailure.INSTANCE;
        }
        if (e instanceof IOException) {
            return ConnectionFailureReason.NetworkErrorFailure.INSTANCE;
        }
        if (e instanceof VVMException) {
            return ConnectionFailureReason.ServerErrorFailure.INSTANCE;
        }
        return ConnectionFailureReason.GenericFailure.INSTANCE;
    }
}
