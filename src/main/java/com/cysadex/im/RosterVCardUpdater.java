/*
 * Fetches a vCard for each roster entry in a list and writes the results to the roster provider in
 * one batch. Each entry's bare JID is checked first: chatroom JIDs are skipped, and the others go
 * to processor.fetchVCard. A non-null result becomes an update operation on the roster URI for
 * that JID. All operations are gathered first and handed to applyEntriesBatch once at the end,
 * even when the batch is empty.
 */
package com.cysadex.im;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import org.jxmpp.jid.BareJid;

import org.jivesoftware.smack.roster.RosterEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.im.IMRosterProcessor$fetchVCardAndUpdateDbForRosterEntries$1", f = "IMRosterProcessor.kt", l = {}, m = "invokeSuspend")
public final class RosterVCardUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ArrayList entries;
   public final RosterProcessor processor;

   public RosterVCardUpdater(RosterProcessor processor, ArrayList entries, Continuation completion) {
      super(2, completion);
      this.entries = entries;
      this.processor = processor;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ArrayList entries = this.entries;
      return (Continuation<Unit>) (Continuation) new RosterVCardUpdater(processor, entries, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RosterVCardUpdater) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ArrayList batch = new ArrayList<>();
      Iterator iterator = this.entries.iterator();
      RosterProcessor processor;
      // processor is read on every pass, so it is already set when the loop breaks and the batch
      // is applied.
      while (true) {
         boolean hasNext = iterator.hasNext();
         processor = this.processor;
         if (!hasNext) {
            break;
         }
         BareJid jid = ((RosterEntry) iterator.next()).getJid();
         boolean isChatroom = IMParticipantStore.Companion.isChatroomJid(jid.toString());
         ContentProviderOperation operation = null;
         // Chatrooms have no vCard, so only plain contacts get an update
         if (!isChatroom) {
            ContentValues values = processor.fetchVCard(jid);
            // A null vCard result produces no operation, so that contact's roster row is left as
            // it was.
            if (values != null) {
               ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(RosterRepository.RosterUris.INSTANCE.toRosterUriFromJid(jid));
               builder.withValues(values);
               operation = builder.build();
            }
         }
         if (operation != null) {
            batch.add(operation);
         }
      }
      processor.applyEntriesBatch(batch);
      return Unit.INSTANCE;
   }
}
