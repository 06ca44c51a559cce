/*
 * Declares the operations a mailbox store offers: reading its host, customer, number or email and
 * ContentValues, querying active, blocked and registered state, and changing settings. load takes
 * a Continuation, making it the JVM form of a Kotlin suspend function, which returns its result or
 * a suspension marker as Object.
 */
package com.cysadex.engine;

import android.content.ContentValues;


import max.CallManagerStore;
import max.CallerIdOption;
import max.ChangeSecurityEmailDialog;
import kotlin.coroutines.Continuation;
import max.ListOption;

public interface MailboxStore {
    String getCustomer();

    ContentValues getValues();

    ContentValues getValuesFor(String str);

    CallManagerStore getChannel();

    String getHost();

    String getNumberOrEmail();

    boolean isActive();

    boolean isBlocked();

    boolean isRegistered();

    void start();

    void setEnabled(boolean z);

    ListOption getState();

    void reset();

    void setTranscriptionsEnabled(boolean z);

    void sendRequest(String str, String str2, SessionCallbacks.ResultListener resultListener);

    void apply(CallerIdOption callerIdOption, SessionCallbacks.StateListener callback);

    void putValues(ContentValues contentValues);

    void flush();

    void notifyChange(String str, boolean z, String str2, ChangeSecurityEmailDialog dialog);

    Object load(boolean z, Continuation continuation);
}
