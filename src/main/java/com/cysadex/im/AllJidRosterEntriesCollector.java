/*
 * Turns one roster cursor row into a JidRosterEntry inside a suspend lambda, using the
 * repository's context and a fixed list of contact names. invoke passes the cursor to create,
 * which builds a fresh instance holding it in L$0, and then runs invokeSuspend on that new
 * instance. Each call therefore gets its own instance, while the repository and the name list are
 * shared by all of them.
 */
package com.cysadex.im;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

import kotlin.jvm.functions.Function2;

import max.ContactNameChat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.cysadex.im.RosterRepository$getAllJidRosterEntries$2", f = "RosterRepository.kt", l = {}, m = "invokeSuspend")
public final class AllJidRosterEntriesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the cursor given to create; invokeSuspend casts it back to Cursor, so only instances
   // made by create have it set.
   public Object L$0;
   public final RosterRepository this$0;
   public final List<ContactNameChat> contactNames;

   public AllJidRosterEntriesCollector(RosterRepository this$0, List<ContactNameChat> contactNames, Continuation<? super AllJidRosterEntriesCollector> completion) {
      super(2, (Continuation) completion);
      this.this$0 = this$0;
      this.contactNames = contactNames;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      AllJidRosterEntriesCollector collector = new AllJidRosterEntriesCollector(this$0, contactNames, (Continuation) completion);
      collector.L$0 = value;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object cursor, Object completion) {
      return ((AllJidRosterEntriesCollector) (Object) create((Cursor) cursor, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Cursor cursor = (Cursor) this.L$0;
      Context context = this$0.context;
      List<ContactNameChat> contactNames = this.contactNames;
      return JidRosterEntry.Companion.fromCursorWithRoster(context, cursor, contactNames);
   }
}
