/*
 * Converts one roster cursor row into a JidRosterEntry and appends it to a list owned by the
 * caller, as a suspend lambda that takes the cursor. invoke goes through create, which builds a
 * new instance sharing the same results list, repository and contact names and stores the cursor
 * in L$0. invoke then runs invokeSuspend on that new instance. Because every instance adds to the
 * same list, calling it once per row collects the entries in call order.
 */
package com.cysadex.im;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import max.ContactNameChat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.cysadex.im.RosterRepository$getJidRosterEntries$2", f = "RosterRepository.kt", l = {}, m = "invokeSuspend")
public final class JidRosterEntriesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   // Passed by reference to each instance made by create, so every row lands in the caller's list;
   // ArrayList is not synchronized, so concurrent calls would share it unguarded.
   public final ArrayList<JidRosterEntry> results;
   public final RosterRepository this$0;
   public final List<ContactNameChat> contactNames;

   public JidRosterEntriesCollector(ArrayList<JidRosterEntry> results, RosterRepository this$0, List<ContactNameChat> contactNames, Continuation<? super JidRosterEntriesCollector> completion) {
      super(2, (Continuation) completion);
      this.results = results;
      this.this$0 = this$0;
      this.contactNames = contactNames;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      RosterRepository this$0 = this.this$0;
      List<ContactNameChat> contactNames = this.contactNames;
      JidRosterEntriesCollector collector = new JidRosterEntriesCollector(results, this$0, contactNames, (Continuation) completion);
      collector.L$0 = value;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object cursor, Object completion) {
      return ((JidRosterEntriesCollector) (Object) create((Cursor) cursor, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Cursor cursor = (Cursor) this.L$0;
      Context context = this$0.context;
      List<ContactNameChat> contactNames = this.contactNames;
      JidRosterEntry entry = JidRosterEntry.Companion.fromCursorWithRoster(context, cursor, contactNames);
      // Returns the Boolean from ArrayList.add, which is always true, rather than the entry
      // itself.
      return results.add(entry);
   }
}
