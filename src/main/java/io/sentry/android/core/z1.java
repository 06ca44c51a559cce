/*
 * A Runnable that picks an action by integer id and applies it to a target, with one extra
 * argument. Ids 4 to 6 show a password-change failure dialog, forward an error to a response
 * callback, or run a task and then signal completion. Every other id runs an OTP worker loop: it
 * opens one connection, serves queued requests on it until a stop sentinel arrives, and then
 * closes it.
 */
package io.sentry.android.core;

import android.os.Bundle;

import java.io.Closeable;
import java.io.IOException;

import max.CachedOtpConnection;
import max.ChangePasswordDialogFragment;
import max.ChangePasswordFailedDialog;
import max.CompletionSignal;
import max.OtpConnection;
import max.OtpRequest;
import max.OtpResultCallback;
import max.Outcome;
import max.ResponseCallback;
import max.ResponseDispatcher;
import max.SharedUtils;

public final class z1 implements Runnable {
    // The Sentry and Smack lambdas that R8 merged in here (ids 0 to 3) are left to the served
    // libraries.
    public final int d;
    public final Object k;
    public final Object e;

    @Override
    public final void run() {
        int type = this.d;
        Object argument = this.e;
        Object target = this.k;
        switch (type) {
            case 4:
                String message;
                ChangePasswordDialogFragment changePasswordDialogFragment = (ChangePasswordDialogFragment) target;
                // A null message is shown as an empty string rather than being left out of the
                // bundle.
                String failureMessage = (String) argument;
                if (failureMessage != null) {
                    message = failureMessage;
                } else {
                    message = "";
                }
                ChangePasswordFailedDialog changePasswordFailedDialog = new ChangePasswordFailedDialog();
                Bundle bundle = new Bundle(1);
                bundle.putString("message", message);
                changePasswordFailedDialog.setArguments(bundle);
                changePasswordFailedDialog.setTargetFragment(changePasswordDialogFragment, 0);
                changePasswordFailedDialog.show(
                        changePasswordDialogFragment.requireActivity().getSupportFragmentManager(),
                        "changepwdfailed");
                return;
            case 5:
                ((ResponseCallback) target).onFailure((Throwable) argument);
                return;
            case 6:
                Runnable runnable = (Runnable) target;
                CompletionSignal completionSignal = (CompletionSignal) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // The signal fires in finally, so a waiting thread is released even when the
                    // task throws; the exception still propagates.
                    completionSignal.signal();
                }
            default:
                CachedOtpConnection.Worker worker = (CachedOtpConnection.Worker) target;
                OtpResultCallback resultCallback = (OtpResultCallback) argument;
                try {
                    // If creating the connection fails with an IOException, the failure goes to
                    // the result callback below instead of propagating.
                    Closeable closeable = (OtpConnection) worker.this$0.factory.create(OtpConnection.class);
                    try {
                        while (true) {
                            try {
                                // take blocks until a request is queued. An interrupt is only
                                // logged, so the loop ends only on the STOP sentinel, which is
                                // compared by identity, or when an Error escapes a callback.
                                OtpRequest request = worker.queue.take();
                                if (request == CachedOtpConnection.STOP) {
                                    CachedOtpConnection.log.i("Closing CachedOtpConnection");
                                    break;
                                } else
                                    try {
                                        // Each request receives the shared connection with no
                                        // error. An exception from its callback is logged, and the
                                        // worker moves on to the next request.
                                        request.invoke(new Outcome<>(closeable, null));
                                    } catch (Exception callbackError) {
                                        SharedUtils.logThrowable(
                                                1, CachedOtpConnection.log, "OtpConnection callback threw an exception", callbackError);
                                    }
                            } catch (InterruptedException interrupted) {
                                SharedUtils.logThrowable(
                                        1,
                                        CachedOtpConnection.log,
                                        "InterruptedException when processing OtpConnection: ",
                                        interrupted);
                            }
                        }
                    } catch (Throwable failure) {
                        // This mirrors try-with-resources: the connection is closed on any
                        // escaping throwable, a close failure is attached as suppressed, and the
                        // original is rethrown. An IOException rethrown here still reaches the
                        // callback below.
                        try {
                            closeable.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        throw failure;
                    }
                    closeable.close();
                    return;
                } catch (IOException ioError) {
                    resultCallback.invoke(Outcome.failure(ioError));
                    return;
                }
        }
    }

    public z1(int i, Object target, Object argument) {
        this.d = i;
        this.k = target;
        this.e = argument;
    }

    /**
     * Fixes id 5, so run delivers the error to the callback's onFailure; the dispatcher argument
     * is not stored.
     */
    public z1(ResponseDispatcher dispatcher, ResponseCallback responseCallback, Throwable error) {
        this.d = 5;
        this.k = responseCallback;
        this.e = error;
    }
}
