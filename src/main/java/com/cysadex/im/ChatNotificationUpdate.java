/*
 * Refreshes the chat notification once as a coroutine step that never suspends. invoke calls
 * create, which builds a fresh instance carrying the same notification, alert flag and tracker and
 * stores the scope argument on it, and then runs invokeSuspend on that instance. invokeSuspend
 * queries the conversation provider for rows that are not acked, not deleted and of type 0, 5 or
 * 4. It passes the cursor to the notification's updateChatNotification, closes the cursor and logs
 * the time taken. Last, it clears the tracker's updateRunning flag under the scope's monitor and
 * calls onUpdateFinished.
 */
package com.cysadex.im;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.functions.Function2;

import max.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.io.CloseableKt;

@DebugMetadata(c = "com.cysadex.im.IMNotification$NotificationUpdateTracker$maybeUpdateNotification$2",
        f = "IMNotification.kt", l = {}, m = "invokeSuspend")
public final class ChatNotificationUpdate extends SuspendLambda implements Function2<Object, Object, Object>
{
    // Left unset by the constructor and set only by create. invokeSuspend casts it to a
    // CoroutineScope and locks on it, so it has to run on an instance made by create.
    public Object coroutineScope;
    public final boolean alert;
    public final IMNotification notification;
    public final IMNotification.NotificationUpdateTracker tracker;

    public ChatNotificationUpdate(
            IMNotification notification,
            boolean alert,
            IMNotification.NotificationUpdateTracker tracker,
            Continuation<? super ChatNotificationUpdate> continuation)
    {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, (Continuation)continuation);
        this.notification = notification;
        this.alert = alert;
        this.tracker = tracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation)
    {
        ChatNotificationUpdate continuation1 = new ChatNotificationUpdate(
                notification, alert, tracker, (Continuation)continuation);
        continuation1.coroutineScope = obj;
        return (Continuation<Unit>)(Continuation)continuation1;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((ChatNotificationUpdate)(Object)create((CoroutineScope)obj, (Continuation)obj1)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows any failure carried by the resume value, so a failed start never reaches the
        // query.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope)this.coroutineScope;
        IMNotification notification = this.notification;
        boolean alert = this.alert;
        Logger log = IMNotification.LOG;
        log.log(4, "Update chat notification");
        long currentTime = System.currentTimeMillis();
        String selection = "((acked=0) AND ((type=0 OR type=5 OR type=4) AND deleted=0))";
        String[] selectionArgs = null;
        ContentResolver contentResolver = notification.context.getContentResolver();
        Uri conversationUri = IMProvider.conversationUri;
        Cursor cursor = contentResolver.query(
                conversationUri, IMNotification.ChatQuery.PROJECTION, selection, selectionArgs, null);
        // The cursor is closed on both paths. On a throw, closeFinally gets the exception and the
        // exception is rethrown. On success it is closed with null.
        try
        {
            notification.updateChatNotification(alert, cursor);
        }
        catch (Throwable e)
        {
            try
            {
                throw e;
            }
            finally
            {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        log.log(4, "updateChatNotification took " +
                (System.currentTimeMillis() - currentTime) + " ms, alert:" + alert);
        IMNotification.NotificationUpdateTracker c = this.tracker;
        // updateRunning is already false when onUpdateFinished runs, because it is cleared first.
        synchronized (scope)
        {
            c.updateRunning = false;
        }
        this.tracker.onUpdateFinished();
        return Unit.INSTANCE;
    }
}
