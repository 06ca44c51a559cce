/*
 * Runs a one-off step that opens the mailbox database through MailboxDbHelper and closes it at
 * once, so that whatever the helper does on open runs, which the log line calls the migration.
 * create builds a fresh instance bound to the given continuation. invoke creates that instance and
 * runs it with Unit. invokeSuspend does the work in one pass without suspending. The Context comes
 * from AppDatabase.contextLazy, which is resolved on first use.
 */
package com.cysadex.database;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import max.MailboxDbHelper;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.database.AppDatabase$Companion$oneOffMigrateLegacyCosToRoom$1", f = "AppDatabase.kt", l = {}, m = "invokeSuspend")
public final class LegacyCosMigrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  // Placeholder constructor; always throws
  public LegacyCosMigrationCoroutine() {
    super(0);
    throw null;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // Arity 2 matches the two-argument invoke; the scope argument obj is not stored.
    return (Continuation<Unit>) (Continuation) new LegacyCosMigrationCoroutine(2, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LegacyCosMigrationCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // If the value it resumes with carries a failure, that failure is rethrown before any database
    // work starts.
    ResultKt.throwOnFailure(obj);
    AppDatabase.logger.log(4, "Open Mailbox database to trigger migration");
    // The readable handle is closed straight away because only the act of opening matters here.
    new MailboxDbHelper((Context) ((Lazy) AppDatabase.contextLazy).getValue()).getReadableDatabase().close();
    return Unit.INSTANCE;
  }

  public LegacyCosMigrationCoroutine(int i, Continuation continuation) {
    super(i, continuation);
  }
}
