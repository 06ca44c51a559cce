/*
 * Tracks meeting invitations that arrive as hidden chat messages and fits them around the device's
 * VoIP and cellular call state. A static map keyed by meeting id holds every live Meeting and is
 * guarded by locking on the map itself. A per-instance queue holds IM meetings put off because
 * another invite is pending or an incoming call is showing. The handle methods take the ACCEPT,
 * REJECT, JOINED, HOST JOINED, CANCEL and INVITE messages, look up the meeting and change its
 * participants or state, while sendChatMessage builds the replies. Call-count updates arrive
 * through propertyChange, and call-state broadcasts drive processQueuedMeeting, which replays the
 * oldest queued invite through handleInvite once no invite is pending.
 */
package max;

import android.app.KeyguardManager;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.cysadex.engine.MailboxStore;
import com.cysadex.im.MessageSender;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import kotlin.coroutines.Continuation;
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;
import com.cysadex.pjsip.PJSUA;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KClass;
import kotlin.NoWhenBranchMatchedException;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class MeetingManager implements MeetingInviteService, PropertyChangeListener, AccountListener, KoinComponent {
   public static final Logger2 logger = new Logger2(MeetingManager.class);
   /** The meeting messages' log (IncomingMeetingMessage). */
   public static final Logger LOG = new Logger(MeetingManager.class);
   /**
    * Shared by all instances and keyed by meeting id. Every read and write happens inside
    * synchronized(meetings). Methods that call back into meetings, such as onTimedOut, start or
    * the screen calls, first collect or copy the meetings under the lock and act only after it is
    * released.
    */
   public static final HashMap meetings = new HashMap<>();
   /**
    * Latest AccountCallsInfo stored by propertyChange, and null until the first update;
    * handleInvite reads its activeCall number to match an uplift invite against the current call.
    */
   public AccountCallsInfo callsInfo;
   /**
    * Copied from callsInfo.connectedCalls and 0 until the first update. createMeetingInvite needs
    * exactly 1 for a native voice uplift, and handleInvite rejects native voice invites when it is
    * above 1.
    */
   public int connectedCallCount;
   public final Context context;
   public final TelephonyRuntime pjsipEngine;
   public final MailboxStore accountInfo;
   /**
    * Each of these fields holds a kotlin Lazy built in the constructor; they are typed as Object,
    * so every use casts to Lazy before calling getValue.
    */
   public final Object analyticsLazy;
   public final Object phoneHelperLazy;
   public final Object keyguardLazy;
   public final Object meetingHelperLazy;
   public final Object callerLazy;
   public final Object teamsServiceLazy;
   public final Object contactsRepositoryLazy;
   /**
    * IM meetings waiting to be offered, in arrival order, guarded by synchronizing on the list
    * itself; processQueuedMeeting always takes index 0, so the oldest entry is replayed first.
    */
   public final ArrayList queuedMeetings;
   /**
    * Registered with this object as its listener, which is how propertyChange receives
    * AccountCallsInfo updates; onCellCallStateChanged pauses it and restores its audio.
    */
   public final CallStatusMonitor uplinkManager;

   /**
    * Builds the lazy dependencies, creates the queue and starts listening for call-state
    * broadcasts, cell call changes and call-count updates, so the instance is live as soon as
    * construction ends.
    */
   public MeetingManager(Context context, TelephonyRuntime pjsipEngine, MailboxStore accountInfo) {
      this.context = context;
      this.pjsipEngine = pjsipEngine;
      this.accountInfo = accountInfo;
      // SYNCHRONIZED makes each dependency resolve at most once, even when several threads first
      // touch it at the same moment.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      analyticsLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
      phoneHelperLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null));
      keyguardLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(KeyguardManager.class), null, null));
      meetingHelperLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(DisplayNameProvider.class), null, null));
      callerLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(NameLookupRepo.class), null, null));
      teamsServiceLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null));
      contactsRepositoryLazy = LazyKt.lazy(mode, () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null));
      // The queue must exist before receiver.register below, because a call-state broadcast calls
      // processQueuedMeeting, which locks and reads it.
      queuedMeetings = new ArrayList<>();
      ReceiverBase receiver = new CallStateReceiver();
      CellCallStateReceiver subscription = new CellCallStateReceiver(this);
      logger.log(4, "Create MeetingProcessor");
      receiver.register();
      uplinkManager = new CallStatusMonitor();
      uplinkManager.addListener(this);
      subscription.register();
   }

   /**
    * Works on a copy taken under the lock, so onTimedOut runs without holding the map lock and
    * without iterating the live map. Only MeetingFromIm meetings still in INVITED are timed out;
    * INVITED meetings of other kinds are skipped.
    */
   public static void hasInvitedMeetingCheckAll() {
      HashMap snapshot;
      synchronized (meetings) {
         snapshot = new HashMap<>(meetings);
      }

      for (Meeting meeting : (Collection<Meeting>) snapshot.values()) {
         if (Meeting.State.INVITED == meeting.state) {
            MeetingFromIm meetingFromIm = meeting instanceof MeetingFromIm ? (MeetingFromIm) meeting : null;
            if (meetingFromIm != null) {
               meetingFromIm.onTimedOut(false);
            }
         }
      }
   }

   public static void removeMeeting(String id) {
      // Logging the removed value shows null when no meeting had this id; removing an absent id is
      // otherwise harmless.
      logger.log(4, "Remove meeting with ID " + LogRedactor.redactValue(id));
      synchronized (meetings) {
         logger.log(4, "Removed meeting " + (Meeting) meetings.remove(id));
      }
   }

   /**
    * Finds the first INVITED meeting in HashMap iteration order, which is unspecified, so with
    * several INVITED meetings any one of them may be picked. The do-while ends with null once the
    * iterator runs out; for example, an empty map gives null at once and only the warning is
    * logged.
    */
   public static void returnToMeeting() {
      Meeting meeting;
      synchronized (meetings) {
         Iterator iterator = meetings.values().iterator();
         do {
            if (!iterator.hasNext()) {
               meeting = null;
               break;
            }
            meeting = (Meeting) iterator.next();
         } while (meeting.state != Meeting.State.INVITED);

         if (meeting == null) {
            logger.warn("Asked to return to a meeting, but none exists " + meetings);
         }
      }

      // The screen is raised outside the lock: an IM meeting recreates its incoming screen and a
      // native meeting shows its meeting screen. Any other kind only logs.
      if (meeting != null) {
         if (meeting instanceof MeetingFromIm) {
            ((MeetingFromIm) meeting).createIncomingIntent(false);
            return;
         }
         if (meeting instanceof NativeMeeting) {
            ((NativeMeeting) meeting).showMeetingScreen();
            return;
         }
         logger.log(5, "Non-IM meeting in INVITED state: " + meeting);
      }
   }

   /**
    * Returns null when no meeting has this id; every handler below relies on that to tell unknown
    * ids apart.
    */
   public static Meeting getMeeting(String id) {
      Meeting meeting;
      synchronized (meetings) {
         meeting = (Meeting) meetings.get(id);
      }
      return meeting;
   }

   /**
    * With ack set, the message only cancels a pending invite by this id that is still INVITED and
    * not yet accepted. Otherwise the sender is marked ACCEPTED and the meeting is started.
    */
   public static void handleAccept(String id, String sender, int version, boolean ack) {
      if (ack) {
         LogRedactor.redactValue(id);
         LogRedactor.redactValue(sender);
         cancelPendingInvite(id);
         return;
      }

      logger.log(4, "Received ACCEPT with id " + LogRedactor.redactValue(id) + " from " + LogRedactor.redactValue(sender));
      Meeting meeting = getMeeting(id);
      if (meeting != null) {
         HashMap participants = meeting.participants;
         String meetingId = meeting.id;
         Meeting.LOG.log(4, "Handle ACCEPT from " + LogRedactor.redactValue(sender) + " for meeting with ID "
               + LogRedactor.redactValue(meetingId));
         meeting.accepted = true;
         IMRecipient inviter = meeting.inviter;
         // The callback learns the meeting id only when the ACCEPT comes from the inviter, matched
         // by phone number.
         if (inviter != null && Intrinsics.areEqual(inviter.getPhoneNumber(), sender)) {
            MeetingCallback callback = meeting.callback;
            if (callback != null) {
               callback.onMeetingIdReceived(meetingId);
            }
         }

         // Linear search for the participant whose phone number equals the sender; the do-while
         // leaves match null when none is found.
         Iterator iterator = participants.keySet().iterator();
         Object match;
         do {
            if (!iterator.hasNext()) {
               match = null;
               break;
            }
            match = iterator.next();
         } while (!Intrinsics.areEqual(((IMRecipient) match).getPhoneNumber(), sender));

         // An unknown sender leaves the participant map unchanged, yet the meeting is still
         // started below.
         IMRecipient recipient = (IMRecipient) match;
         if (recipient != null) {
            participants.put(recipient, Meeting.ParticipantState.ACCEPTED);
         }

         meeting.start(new AcceptListener(meeting, sender));
         // A version of 0 marks a peer that never sends JOINED, so its ACCEPT also counts as its
         // join. Any other version waits for a separate JOINED message.
         if (version == 0) {
            logger.log(4, "Client does not support JOINED message, so treating ACCEPT as JOINED");
            meeting.onJoined(sender);
         }
         return;
      }

      logger.warn("Received ACCEPT for non-existent meeting id " + LogRedactor.redactValue(id) + " from "
            + LogRedactor.redactValue(sender));
   }

   /**
    * Acknowledgements are ignored. A HOST JOINED message starts only an IM meeting whose alerted
    * flag is set, which handleInvite sets when callUpliftMode is 2 or more; starting it also
    * rejects every other queued or invited meeting.
    */
   public static void handleHostJoined(String id, String sender, boolean ack) {
      if (ack) {
         LogRedactor.redactValue(id);
         LogRedactor.redactValue(sender);
         return;
      }

      logger.log(4, "Received HOST JOINED with id " + LogRedactor.redactValue(id) + " from " + LogRedactor.redactValue(sender));
      Meeting meeting = getMeeting(id);
      if (meeting == null) {
         logger.log(4, "Ignore host join message " + LogRedactor.redactValue(id) + " as meeting object doesn't exist");
         return;
      }

      if (meeting instanceof MeetingFromIm) {
         MeetingFromIm meetingFromIm = (MeetingFromIm) meeting;
         String meetingId = meetingFromIm.id;
         if (meetingFromIm.alerted) {
            meetingFromIm.start(new HostJoinedListener(meetingFromIm));
            meetingFromIm.meetingManager.rejectOtherMeetings(meetingId);
            return;
         }
         Meeting.LOG.log(4, "Ignore host join message " + LogRedactor.redactValue(meetingId)
               + " as we aren't waiting for the host");
         return;
      }

      logger.log(5, "Ignore host join message " + LogRedactor.redactValue(id) + " as it isn't an IM meeting");
   }

   /**
    * Acknowledgements are ignored; otherwise the sender is passed to the meeting's onJoined, and
    * unknown ids only log a warning.
    */
   public static void handleJoined(String id, String sender, boolean ack) {
      if (ack) {
         LogRedactor.redactValue(id);
         LogRedactor.redactValue(sender);
         return;
      }

      logger.log(4, "Received JOINED with id " + LogRedactor.redactValue(id) + " from " + LogRedactor.redactValue(sender));
      Meeting meeting = getMeeting(id);
      if (meeting != null) {
         meeting.onJoined(sender);
         return;
      }

      logger.warn("Received JOINED for non-existent meeting id " + LogRedactor.redactValue(id) + " from "
            + LogRedactor.redactValue(sender));
   }

   /**
    * Acts only when all three hold: the meeting exists, is still INVITED and has not been
    * accepted. An accepted or already running meeting is left alone.
    */
   public static void cancelPendingInvite(String id) {
      Meeting meeting = getMeeting(id);
      if (meeting != null && meeting.state == Meeting.State.INVITED && !meeting.accepted) {
         logger.log(4, "Received meeting response for meeting id: " + LogRedactor.redactValue(id) + ", cancelling it");
         meeting.cancel();
      }
   }

   /**
    * With ack set, only a pending invite is cancelled, as in handleAccept. Otherwise the first
    * participant whose number matches the sender is marked REJECTED while the participant map is
    * locked.
    */
   public static void handleReject(String id, String sender, boolean ack) {
      if (ack) {
         LogRedactor.redactValue(id);
         LogRedactor.redactValue(sender);
         cancelPendingInvite(id);
         return;
      }

      logger.log(4, "Received REJECT with id " + LogRedactor.redactValue(id) + " from " + LogRedactor.redactValue(sender));
      Meeting meeting = getMeeting(id);
      if (meeting != null) {
         Meeting.LOG.log(4, "Handle REJECT from " + LogRedactor.redactValue(sender) + " for meeting with ID "
               + LogRedactor.redactValue(meeting.id));
         synchronized (meeting.participants) {
            for (IMRecipient recipient : (Set<IMRecipient>) meeting.participants.keySet()) {
               if (Intrinsics.areEqual(recipient.getPhoneNumber(), sender)) {
                  meeting.participants.put(recipient, Meeting.ParticipantState.REJECTED);
                  break;
               }
            }
         }

         // A rejection from the inviter fails the whole meeting with USER_REJECTED, but only when
         // a callback is attached; without one, only the participant entry changes.
         IMRecipient inviter = meeting.inviter;
         if (inviter != null && Intrinsics.areEqual(inviter.getPhoneNumber(), sender) && meeting.callback != null) {
            Meeting.LOG.log(4, "Uplift failed as other end rejected us " + LogRedactor.redactValue(sender));
            meeting.fail(MeetingError.USER_REJECTED);
         }
         return;
      }

      logger.warn("Received REJECT for non-existent meeting id " + LogRedactor.redactValue(id) + " from "
            + LogRedactor.redactValue(sender));
   }

   /**
    * True as soon as any meeting of any kind is INVITED. handleInvite uses it to queue new
    * invites, and CallStateReceiver uses it to hold back replays.
    */
   public static boolean hasInvitedMeeting() {
      synchronized (meetings) {
         Iterator iterator = meetings.values().iterator();
         boolean invited;
         while (true) {
            if (!iterator.hasNext()) {
               invited = false;
               break;
            }
            if (((Meeting) iterator.next()).state == Meeting.State.INVITED) {
               invited = true;
               break;
            }
         }
         return invited;
      }
   }

   /**
    * Runs in two phases. First the queue is drained: every queued meeting except the one with this
    * id is timed out with false, and the kept one is only dropped from the queue. Example: queue
    * [A, B] with id A gives others [B], an empty queue and B.onTimedOut(false). Then every INVITED
    * meeting in the map other than this id is timed out with true. When id is null, no meeting
    * with a non-null id matches it, so all of them are rejected.
    */
   public final void rejectOtherMeetings(String id) {
      MutableRef rejectedMeetings = new MutableRef<>();
      synchronized (this.queuedMeetings) {
         ArrayList queued = this.queuedMeetings;
         ArrayList others = new ArrayList<>();
         for (Object queuedMeeting : queued) {
            if (!Intrinsics.areEqual(((MeetingFromIm) queuedMeeting).id, id)) {
               others.add(queuedMeeting);
            }
         }
         // The list is copied under the queue lock and the queue is cleared before the lock is
         // released, so the onTimedOut calls below run without holding it.
         rejectedMeetings.value = others;
         this.queuedMeetings.clear();
      }

      logger.log(4, "Rejecting queued meetings: " + rejectedMeetings.value);
      for (MeetingFromIm meetingFromIm : (Iterable<MeetingFromIm>) rejectedMeetings.value) {
         meetingFromIm.onTimedOut(false);
      }

      ArrayList invitedMeetings;
      synchronized (meetings) {
         invitedMeetings = new ArrayList<>();
         for (Object value : meetings.values()) {
            Meeting meeting = (Meeting) value;
            if (!Intrinsics.areEqual(meeting.id, id) && meeting.state == Meeting.State.INVITED) {
               invitedMeetings.add(value);
            }
         }
      }

      logger.log(4, "Rejecting invited meetings: " + invitedMeetings);
      for (Meeting meeting : (ArrayList<Meeting>) invitedMeetings) {
         meeting.onTimedOut(true);
      }
   }

   /**
    * Builds a JSON envelope with Action, Ack, Payload, To, From and Version 2, then sends it as a
    * chat message body after a fixed prefix. Keys in extras are added last, so they can overwrite
    * the standard keys. A JSONException is only logged, and whatever was built before it is still
    * sent.
    */
   public final void sendChatMessage(MessageSender sender, Meeting.Identity identity, String action, boolean ack, String to,
         Map<String, ? extends Object> extras) {
      String id = identity.getId();
      LogRedactor.redactValue(to);
      LogRedactor.redactValue(id);
      JSONObject message = new JSONObject();
      JSONObject payload = new JSONObject();

      try {
         // In Teams mode the payload carries only joinURL; for a ById identity the value is null,
         // and org.json's put with a null value leaves the key out. In other modes it carries ID.
         if (getSettings().isTeamsMode()) {
            Meeting.Identity.ByJoinUrl byJoinUrl;
            if (identity instanceof Meeting.Identity.ByJoinUrl) {
               byJoinUrl = (Meeting.Identity.ByJoinUrl) identity;
            } else {
               byJoinUrl = null;
            }
            String joinUrl = null;
            payload.put("joinURL", byJoinUrl != null ? byJoinUrl.joinUrl : joinUrl);
         } else {
            payload.put("ID", id);
         }

         message.put("Action", action);
         message.put("Ack", ack);
         message.put("Payload", payload);
         message.put("To", to);
         // The sender's address comes from ImAccount through getLocalUserId.
         message.put("From", getLocalUserId());
         message.put("Version", "2");
         if (extras != null) {
            for (Map.Entry<String, ? extends Object> entry : extras.entrySet()) {
               message.put(entry.getKey(), entry.getValue());
            }
         }
      } catch (JSONException e) {
         logger.error("Exception creating message", e);
      }

      String body = "zoom.accession.cysadex.com:" + message;
      MessageBuilder builder = sender.newMessage();
      // A null builder means the message cannot be created, and nothing is sent. Send failures
      // below are logged and not rethrown, so callers never learn whether the message went out.
      if (builder != null) {
         builder.setBody(body);
         Message chatMessage = builder.build();

         try {
            if (false) {
               throw (InterruptedException) null;
            }
            if (false) {
               throw (SmackException.NotConnectedException) null;
            }
            logger.log(4, "Send hidden message zoom.accession.cysadex.com:" + LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, message));
            sender.send(chatMessage);
         } catch (InterruptedException e) {
            logger.error("Unable to send message " + chatMessage, e);
         } catch (SmackException.NotConnectedException e) {
            logger.error("Unable to send message " + chatMessage, e);
         }
      } else {
         logger.warn("Failed to create message for ChatHolder " + sender);
      }
   }

   /**
    * Tells local listeners whether any meeting is INVITED, using the boolean extra "meeting is
    * waiting". LocalBroadcastManager is taken from this object's scope if it is a
    * KoinScopeComponent, otherwise from the global root scope.
    */
   public final void broadcastMeetingWaiting() {
      Intent intent = new Intent("com.cysadex.cp.DTAC_16383.meeting.MEETING_WAITING");
      boolean waiting = hasInvitedMeeting();
      logger.log(4, "Send meeting waiting state.  Meeting waiting? " + waiting);
      intent.putExtra("meeting is waiting", waiting);
      ((LocalBroadcastManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null)).sendBroadcast(intent);
   }

   @Override
   public final void addParticipants(String id, Set<IMRecipient> participants) {
      logger.log(4, "Attempt to invite " + participants + " to meeting with ID: " + LogRedactor.redactValue(id));
      Analytics.logEvent((Analytics) ((Lazy) analyticsLazy).getValue(), "Inviting participants to Meeting", "From", "Contact");
      Meeting meeting = getMeeting(id);
      if (meeting != null) {
         Meeting.LOG.log(4, "Invite participants " + participants + " to meeting with ID " + LogRedactor.redactValue(meeting.id));
         // The set is copied into an array of the same length, the varargs form that invite takes;
         // the null first argument is passed as is.
         IMRecipient[] recipients = participants.toArray(new IMRecipient[0]);
         meeting.invite(null, Arrays.copyOf(recipients, recipients.length));
         if (meeting.state == Meeting.State.JOINED) {
            logger.log(4, "Return to meeting: " + LogRedactor.redactValue(id));
            returnToMeeting();
            return;
         }
         if (meeting instanceof NativeMeeting) {
            if (!participants.isEmpty()) {
               logger.log(4, "Waiting for invitees to join meeting: " + LogRedactor.redactValue(id));
               ((NativeMeeting) meeting).showMeetingScreen();
               return;
            }
            logger.log(4, "No invitees, immediately starting meeting: " + LogRedactor.redactValue(id));
            meeting.start(null);
            return;
         }
         logger.log(4, "Join meeting: " + LogRedactor.redactValue(id));
         // joinMeeting also sends Accept for IM meetings and rejects every other pending meeting.
         joinMeeting(id);
         return;
      }

      logger.warn("Attempt to invite participants to non-existent meeting: " + LogRedactor.redactValue(id));
   }

   @Override
   public final boolean hasParticipant(String id) {
      Meeting meeting = getMeeting(id);
      return meeting != null && meeting.state == Meeting.State.JOINED;
   }

   @Override
   public final void attachView(InviteMeetingParticipantsActivity activity, ScreenName screenName) {
      createTeamsMeeting(activity, false, screenName);
   }

   @Override
   public final String getMeetingId() {
      synchronized (meetings) {
         Iterator iterator = meetings.values().iterator();
         String id;
         while (true) {
            if (!iterator.hasNext()) {
               id = null;
               break;
            }
            Meeting meeting = (Meeting) iterator.next();
            if (meeting instanceof NativeMeeting && meeting.state == Meeting.State.INVITED) {
               id = meeting.id;
               break;
            }
         }
         return id;
      }
   }

   @Override
   public final void setMeetingId(String id) {
      logger.log(4, "Attempt to cancel meeting with ID: " + LogRedactor.redactValue(id));
      Meeting meeting = getMeeting(id);
      if (meeting instanceof NativeMeeting) {
         ((NativeMeeting) meeting).cancel();
         return;
      }

      logger.warn("Attempted to cancel non-existent meeting: " + LogRedactor.redactValue(id));
   }

   @Override
   public final boolean isInviting() {
      synchronized (meetings) {
         Iterator iterator = meetings.values().iterator();
         boolean inviting;
         while (true) {
            if (!iterator.hasNext()) {
               inviting = false;
               break;
            }
            Meeting meeting = (Meeting) iterator.next();
            if (meeting instanceof NativeMeeting && meeting.state == Meeting.State.INVITED) {
               inviting = true;
               break;
            }
         }
         return inviting;
      }
   }

   @Override
   public final void onCellCallStateChanged(boolean inCall) {
      logger.log(4, "Cell call state changed to inCall: " + inCall);
      CallStatusMonitor monitor = this.uplinkManager;
      if (inCall) {
         monitor.pause();
         return;
      }

      if (monitor.paused) {
         ((AudioManagerWrapper) ((Lazy) monitor.audioControllerLazy).getValue()).restore();
         monitor.paused = false;
      }
   }

   /** The ContactsRepository, which knows the subscriber's additional identities; resolved on first use. */
   @SuppressWarnings("unchecked")
   public final Lazy<ContactsRepository> getIdentityStore() {
      return (Lazy<ContactsRepository>) contactsRepositoryLazy;
   }

   @Override
   public final Koin getKoin() {
      return GlobalContext.INSTANCE.get();
   }

   @Override
   public final Object startInvite(String id, Continuation continuation) {
      logger.log(4, "Attempt to delete meeting with ID: " + LogRedactor.redactValue(id));
      Meeting meeting = getMeeting(id);
      return getSettings().deleteOnlineMeeting(meeting != null ? meeting.onlineMeetingId : null, continuation);
   }

   @Override
   public final CallUpliftHandler createMeetingInvite(String id, Integer callId, MeetingCallback callback, ScreenName screenName) {
      logger.log(4, "Uplift call with " + LogRedactor.redactValue(id));
      boolean scoped = (Object) this instanceof KoinScopeComponent;
      if (((CosManager) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isNativeVoiceSelected()) {
         // Example: with connectedCallCount 2, or with 1 but the phone idle, the uplift fails at
         // once with NOT_PERMITTED.
         if (connectedCallCount == 1 && isCellCallActive()) {
            NativeCallController controller = (NativeCallController) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                  : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                  .get(Reflection.getOrCreateKotlinClass(NativeCallController.class), null, null);
            // NativeCallTask is launched on the native call controller's scope before the meeting
            // is created; the handler has no tracked call in this branch.
            CoroutineLauncher.launch(controller.scope, null, null, new NativeCallTask(controller, null), 3);
            CallUpliftHandler uplift = new CallUpliftHandler(id, callback, null, this);
            createTeamsMeeting(uplift, true, screenName);
            return uplift;
         }
         callback.onMeetingFailed(MeetingError.NOT_PERMITTED, true);
         return null;
      }

      CallManager registry = pjsipEngine.getCallManager();
      TrackedCall call;
      // A null callId skips the lookup, so the uplift fails with UNKNOWN_CALL.
      if (registry != null && callId != null) {
         call = registry.calls.get(callId);
      } else {
         call = null;
      }

      if (registry != null && call != null) {
         CallUpliftHandler uplift = new CallUpliftHandler(id, callback, call, this);
         createTeamsMeeting(uplift, true, screenName);
         return uplift;
      }

      callback.onMeetingFailed(MeetingError.UNKNOWN_CALL, true);
      return null;
   }

   /**
    * Does nothing outside Teams mode, and then the callback is never notified. In Teams mode it
    * launches the creation coroutine on the contacts repository's dispatcher and returns at once;
    * results reach the callback from that coroutine.
    */
   public final void createTeamsMeeting(MeetingCallback callback, boolean isUplift, ScreenName screenName) {
      if (getSettings().isTeamsMode()) {
         logger.log(4, "Create new Teams meeting for " + callback + " is uplift? " + isUplift + " from " + screenName);
         CoroutineLauncher.launch(
               CoroutineScopeKt.CoroutineScope(((ContactsRepository) ((Lazy) contactsRepositoryLazy).getValue()).getDispatcher()),
               null, null, (scope, cont) -> CreateTeamsMeetingCoroutineKt.createTeamsMeetingCoroutine(this, isUplift, screenName, callback, cont), 3);
      }
   }

   /**
    * Check and insert happen under one lock, so two INVITEs with the same id yield a single
    * MeetingFromIm. handleInvite then decides, by native voice and cell calls, whether it is
    * offered or rejected. Null is returned only when the id is held by another kind of meeting.
    */
   public final MeetingFromIm createMeeting(MessageSender imInvite, String id, String from, boolean autoAccept, boolean cellCall,
         int callUpliftMode) {
      HashMap allMeetings = meetings;
      MeetingFromIm meeting;
      synchronized (allMeetings) {
         Meeting existing = (Meeting) allMeetings.get(id);
         MeetingFromIm created = null;
         if (existing != null) {
            if (existing instanceof MeetingFromIm) {
               logger.log(5, "Meeting already exists: " + existing);
               meeting = (MeetingFromIm) existing;
            } else {
               logger.log(5, "Meeting already exists, but is of the wrong type: " + existing);
               meeting = null;
            }
         } else {
            meeting = null;
         }

         if (meeting == null) {
            LogRedactor.redactValue(id);
            DisplayNameProvider nameProvider = (DisplayNameProvider) ((Lazy) meetingHelperLazy).getValue();
            MailboxStore account = this.accountInfo;
            // The display name falls back in order: the account host, then the customer name from
            // the directory, then the stored preference, which may itself be null.
            String displayName = account.getHost();
            if (displayName == null) {
               displayName = nameProvider.directory.getCustomerName(account.getCustomer());
            }
            String name = displayName == null ? AppPrefs.INSTANCE.getStringOrNull("accession meeting display name", true) : displayName;
            Meeting.Config.Builder config = new Meeting.Config.Builder(MeetingInviteType.MEETING_INVITE);
            created = new MeetingFromIm(this.context, this.pjsipEngine, this, imInvite, id, from, name, autoAccept, cellCall,
                  callUpliftMode, config);

            if (created != null) {
               allMeetings.put(id, created);
            }
            meeting = created;
         }
      }
      return meeting;
   }

   /**
    * The waiting broadcast goes out first, so listeners see the current state before one queued
    * invite is replayed, which may change it.
    */
   public final void refreshMeetingState() {
      broadcastMeetingWaiting();
      processQueuedMeeting();
   }

   public final boolean isCellCallActive() {
      // Any phone state other than idle counts as an active cell call.
      return !((PhoneCallHelper) ((Lazy) phoneHelperLazy).getValue()).isIdle();
   }

   public final String getLocalUserId() {
      // Gives the From value of every outgoing meeting message.
      return ImAccount.getAddress((ImAccount) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null));
   }

   public final TeamsServiceManager getSettings() {
      // Resolved on first use; the Teams mode and Teams enabled checks, and the online meeting
      // deletion, go through it.
      return (TeamsServiceManager) ((Lazy) teamsServiceLazy).getValue();
   }

   @Override
   public final void propertyChange(PropertyChangeEvent event) {
      AccountCallsInfo info = null;
      Object newValue;
      if (event != null) {
         newValue = event.getNewValue();
      } else {
         newValue = null;
      }

      if (newValue instanceof AccountCallsInfo) {
         info = (AccountCallsInfo) newValue;
      }

      if (info != null) {
         this.callsInfo = info;
         this.connectedCallCount = info.connectedCalls;
         logger.log(4, "Received updated AccountCallsInfo with number of connected calls " + this.connectedCallCount);
         return;
      }

      logger.log(5, "Unexpected update received");
   }

   /**
    * Acknowledgements are ignored. An IM meeting is taken off the queue before it is cancelled, so
    * processQueuedMeeting cannot replay it later; unknown ids only log.
    */
   public final void handleCancel(String id, String sender, boolean ack) {
      if (ack) {
         LogRedactor.redactValue(id);
         LogRedactor.redactValue(sender);
         return;
      }

      logger.log(4, "Received CANCEL with id " + LogRedactor.redactValue(id) + " from " + LogRedactor.redactValue(sender));
      Meeting meeting = getMeeting(id);
      if (meeting != null) {
         if (meeting instanceof MeetingFromIm) {
            synchronized (queuedMeetings) {
               queuedMeetings.remove(meeting);
            }
         }
         meeting.cancel();
         return;
      }

      logger.warn("Received CANCEL for non-existent meeting with ID " + LogRedactor.redactValue(id));
   }

   /**
    * Decides the fate of an incoming invite: reject, ignore, queue, pass it to the meeting so the
    * user is asked, or auto-uplift an ongoing call. The checks run in a fixed order, and each one
    * that returns early stops all later ones.
    */
   public final void handleInvite(MessageSender imInvite, Meeting.Identity identity, String from, boolean ack, boolean autoAccept,
         boolean cellCall, int callUpliftMode) {
      Meeting acknowledged = null;
      // An acknowledgement of an invite from this side only updates the known meeting's join URL
      // and reports the acknowledging user; unknown ids are ignored.
      if (ack) {
         if (identity instanceof Meeting.Identity.ById) {
            LogRedactor.redactValue(((Meeting.Identity.ById) identity).id);
         } else {
            // Identity has two cases, ById and ByJoinUrl; any other subtype throws
            // NoWhenBranchMatchedException.
            if (!(identity instanceof Meeting.Identity.ByJoinUrl)) {
               throw new NoWhenBranchMatchedException();
            }
            LogRedactor.redactValue(((Meeting.Identity.ByJoinUrl) identity).joinUrl);
         }
         LogRedactor.redactValue(from);
         Meeting existing = getMeeting(identity.getId());
         if (existing != null) {
            if (identity instanceof Meeting.Identity.ByJoinUrl) {
               existing.joinUrl = ((Meeting.Identity.ByJoinUrl) identity).joinUrl;
            }
            acknowledged = existing;
         }
         if (acknowledged != null) {
            acknowledged.onInviteAcknowledged(from);
         }
         return;
      }

      String identityText;
      if (identity instanceof Meeting.Identity.ById) {
         identityText = "id " + LogRedactor.redactValue(((Meeting.Identity.ById) identity).id);
      } else {
         if (!(identity instanceof Meeting.Identity.ByJoinUrl)) {
            throw new NoWhenBranchMatchedException();
         }
         identityText = "joinUrl " + LogRedactor.redactValue(((Meeting.Identity.ByJoinUrl) identity).joinUrl);
      }
      logger.log(4, "Received INVITE with " + identityText + " from " + LogRedactor.redactValue(from));

      // Look for an earlier IM meeting from the same sender
      Meeting previous = null;
      synchronized (meetings) {
         if (from != null) {
            for (Object value : meetings.values()) {
               Meeting candidate = (Meeting) value;
               // When several IM meetings share this sender, the one found first in unspecified
               // HashMap order is used.
               if (candidate instanceof MeetingFromIm && from.equals(((MeetingFromIm) candidate).from)) {
                  previous = candidate;
                  break;
               }
            }
         } else {
            logger.warn("Received invitation with no from: " + imInvite);
         }
      }

      // A sender keeps at most one pending invite: an earlier INVITED meeting from them is
      // dequeued and dismissed before the new one is created.
      if (previous != null && previous.state == Meeting.State.INVITED) {
         logger.log(4, "Clear up meeting as have other invitation " + previous + ", from " + LogRedactor.redactValue(from));
         synchronized (this.queuedMeetings) {
            this.queuedMeetings.remove(previous);
         }
         previous.dismiss(false);
      }

      String id = identity.getId();
      LogRedactor.redactValue(id);
      LogRedactor.redactValue(from);
      // Returns null only when the id is held by another kind of meeting, so every later step
      // guards against a null meeting.
      MeetingFromIm meeting = createMeeting(imInvite, id, from, autoAccept, cellCall, callUpliftMode);
      if (meeting != null && identity instanceof Meeting.Identity.ByJoinUrl) {
         meeting.joinUrl = ((Meeting.Identity.ByJoinUrl) identity).joinUrl;
      }

      // The PJSUA instance may be null; the incoming-call and merged-call checks below skip it
      // then.
      PJSUA.Companion pjsuaCompanion = PJSUA.Companion;
      PJSUA pjsua = pjsuaCompanion.getInstance();
      boolean scoped = (Object) this instanceof KoinScopeComponent;
      boolean nativeVoice = ((CosManager) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isNativeVoiceSelected();
      isCellCallActive();
      // VoIP subscribers cannot take a meeting during a cell call, so the invite is timed out at
      // once.
      if (!nativeVoice && isCellCallActive()) {
         logger.log(4, "VoIP subscriber rejecting meeting while in a cell call " + meeting);
         if (meeting != null) {
            meeting.onTimedOut(false);
         }
         return;
      }

      // For native voice subscribers, reject is set when more than one call is connected, or when
      // a cell call is active but the invite is neither autoAccept nor cellCall. Without an active
      // cell call the invite is not rejected here. Example: connectedCallCount 2 rejects at once.
      if (nativeVoice) {
         Ref.BooleanRef reject = new Ref.BooleanRef();
         int calls = this.connectedCallCount;
         if (calls > 1) {
            logger.log(4, "Rejecting invite as user is in " + calls + " MaX UC calls");
            reject.element = true;
         } else if (!isCellCallActive()) {
            logger.log(4, "Not in a cell call on this device, but don't reject as this might be an invite, or we might answer elsewhere");
         } else if (autoAccept || cellCall) {
            AccountCallsInfo info = this.callsInfo;
            String easNumber;
            CallStatus activeCall;
            if (info != null && (activeCall = info.activeCall) != null) {
               easNumber = activeCall.number;
            } else {
               easNumber = null;
            }
            String amsNumber = new AmsContact(this.context, from).number;
            logger.log(4, "Number reported by EAS: " + LogRedactor.redactValue(easNumber));
            logger.log(4, "Number reported by AMS: " + LogRedactor.redactValue(amsNumber));
            Scope scope;
            KClass formatterClass;
            if (scoped) {
               scope = ((KoinScopeComponent) (Object) this).getScope();
               formatterClass = Reflection.getOrCreateKotlinClass(PhoneFormatter.class);
            } else {
               scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
               formatterClass = Reflection.getOrCreateKotlinClass(PhoneFormatter.class);
            }
            PhoneFormatter formatter = (PhoneFormatter) scope.get(formatterClass, null, null);
            // Both numbers must be non-empty. They are compared in E.164 form, so the same number
            // written in local and international form still matches.
            if (easNumber != null && easNumber.length() != 0 && amsNumber != null && amsNumber.length() != 0) {
               PhoneFormatter.Format e164 = PhoneFormatter.Format.E164;
               String e164Eas = formatter.format(easNumber, e164, null);
               String e164Ams = formatter.format(amsNumber, e164, null);
               logger.log(4, "E164 formatted number reported by EAS: " + LogRedactor.redactValue(e164Eas));
               logger.log(4, "E164 formatted number reported by AMS: " + LogRedactor.redactValue(e164Ams));
               if (Intrinsics.areEqual(e164Eas, e164Ams)) {
                  logger.log(4, "Accept uplift for current call");
               } else {
                  logger.log(4, "Numbers don't match, check if this is an additional identity on the subscriber");
                  // The check is given the reject holder and runs blocking on the current thread,
                  // so it can still set reject before the test below.
                  new NativeVoiceInviteCheck(from, e164Eas, reject, this).runBlockingOnCurrent();
               }
            } else {
               logger.log(4, "Reject invite because we cannot determine that it is for a MaX UC call");
               reject.element = true;
            }
         } else {
            logger.log(4, "Rejecting invite as this is not a meeting uplift");
            reject.element = true;
         }

         if (reject.element) {
            logger.log(4, "Native voice subscriber rejecting meeting " + meeting);
            if (meeting != null) {
               meeting.onTimedOut(false);
            }
            return;
         }
      }

      // The invite is ignored without being timed out, so the meeting stays in the map with no
      // answer sent.
      if (nativeVoice && cellCall && !isCellCallActive()) {
         logger.log(4, "Ignore meeting invite as it might be for a different signed in device");
         return;
      }

      // While another invite is pending, the new meeting is queued and later replayed by
      // processQueuedMeeting.
      if (hasInvitedMeeting()) {
         logger.log(4, "Handle another meeting invitation, queue this for later. " + meeting);
         synchronized (this.queuedMeetings) {
            if (meeting != null) {
               this.queuedMeetings.add(meeting);
            }
         }
         return;
      }

      // An incoming call screen takes priority, so the invite is queued in the same way.
      if (pjsua != null && pjsua.isIncomingCall()) {
         logger.log(4, "Show incoming call activity, queue invitation for later " + meeting);
         synchronized (this.queuedMeetings) {
            if (meeting != null) {
               this.queuedMeetings.add(meeting);
            }
         }
         return;
      }

      // A merged call cannot be uplifted, so the invite is rejected.
      if (pjsua != null && pjsua.isMergedCall()) {
         logger.log(4, "Reject meeting while merged call is in progress");
         if (meeting != null) {
            meeting.onTimedOut(false);
         }
         return;
      }

      // Without a matching active call the invitation is handed to the meeting object
      boolean passToMeeting;
      // passToMeeting is false for native voice subscribers and for a null meeting. For VoIP it
      // stays true unless PJSUA is running, the invite is autoAccept or cellCall, and a matching
      // call qualifies for auto-uplift.
      if (!nativeVoice && meeting != null) {
         if (pjsuaCompanion.isRunning() && (autoAccept || cellCall)) {
            PJSUA engine = pjsipEngine.getPjsua();
            logger.log(4, "Find uplifted call from " + LogRedactor.redactValue(from) + " PJSUA is " + engine);
            TrackedCall upliftedCall = null;
            if (engine != null) {
               Iterator<TrackedCall> iterator = engine.getActiveCalls().iterator();
               while (iterator.hasNext()) {
                  TrackedCall call = iterator.next();
                  String remoteNumber = engine.getRemoteNumber(call.callId);
                  // The chat addresses stored with the call's remote number.
                  Function2 lookup = (scope, cont) -> ((ImFrontend) getKoin().getScopeRegistry().getRootScope()
                        .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).findChatAddresses(remoteNumber, (Continuation) cont);
                  // Blocks on the IO dispatcher once for each active call until the address lookup
                  // returns.
                  List chatAddresses = (List) CoroutineLauncher.runBlocking(Dispatchers.getIO(), lookup);
                  logger.log(4, "Look at call with " + LogRedactor.redactValue(remoteNumber) + " that has chat addresses "
                        + LogRedactor.redactList(chatAddresses));
                  if (chatAddresses.contains(from)) {
                     logger.log(4, "Found matching call " + call);
                     upliftedCall = call;
                     break;
                  }
               }
            }
            logger.log(4, "Found uplifted call: " + upliftedCall);
            if (upliftedCall != null) {
               // The matched call is stored on the meeting even when the invite is passed on.
               // Auto-uplift needs callType 1, an unmuted call, state 5 and autoAccept. Example: a
               // matching call with all of those but autoAccept false still passes the invite to
               // the meeting.
               meeting.upliftCall = upliftedCall;
               passToMeeting = !(upliftedCall.callType == 1 && !upliftedCall.sip.isMuted(upliftedCall.callId)
                     && upliftedCall.state == 5 && autoAccept);
            } else {
               passToMeeting = true;
            }
         } else {
            passToMeeting = true;
         }
      } else {
         passToMeeting = false;
      }

      // On a locked device a cellCall invite cannot be uplifted automatically. It is rejected, and
      // when a call was matched above, that call is marked with REMOTE_UPLIFTING_WHILE_LOCKED.
      if (((KeyguardManager) ((Lazy) this.keyguardLazy).getValue()).isKeyguardLocked() && cellCall) {
         logger.log(5, "Cannot auto-uplift call to meeting " + meeting + " as the device is locked - Rejecting the invite");
         if (meeting != null) {
            meeting.onTimedOut(false);
            TrackedCall call = meeting.upliftCall;
            if (call != null) {
               call.callController.markCallEvent(call.callId, CallEvent.REMOTE_UPLIFTING_WHILE_LOCKED);
            }
         }
         return;
      }

      // Four paths follow, one per pair of app in background or foreground and Teams or legacy
      // invite. onResult gets true when the meeting takes the invite with no education screen
      // involved.
      if (passToMeeting) {
         logger.log(4, "No call to uplift to, pass invitation to meeting object " + meeting);
         boolean teamsInvite = identity instanceof Meeting.Identity.ByJoinUrl;
         if (meeting != null) {
            LambdaAdapter onResult = new LambdaAdapter(7, this, id);
            String inviter = meeting.from;
            Context meetingContext = meeting.context;
            Logger3 meetingLog = Meeting.LOG;
            boolean foreground = meeting.foregroundTracker.isInForeground();
            boolean notify = !foreground;
            // Legacy mode means Teams is disabled and the subscriber has neither native voice nor
            // call-back. A Teams invite then reports false and is dropped.
            boolean legacyMode = !getSettings().isTeamsEnabled()
                  && !((CosManager) ((Lazy) meeting.cosManagerLazy).getValue()).isNativeVoiceSelected()
                  && !((CosManager) ((Lazy) meeting.cosManagerLazy).getValue()).isCallBackAllowed();
            if (teamsInvite && legacyMode) {
               meetingLog.log(4, "Ignore MS Teams invite in Legacy mode");
               onResult.invoke(Boolean.FALSE);
               return;
            }

            // In the background the education intent, or null, is handed to the meeting's
            // handleInvite with notify set to true, rather than being started here.
            if (!foreground) {
               if (teamsInvite) {
                  meetingLog.log(4, "MS Teams invite received, get education screen intent if needed");
                  ((Lazy) meeting.educationHelperLazy).getValue();
                  Bundle bundle = new Bundle();
                  bundle.putString("from", inviter);
                  ScopedRule page = ScopedRuleSelector.MixedRules.INSTANCE.findAvailableRule(meetingContext);
                  Intent intent;
                  // A page is used only while unseen, and marking it seen right after building its
                  // intent means later invites get none.
                  if (page != null && !page.getSeen()) {
                     intent = TeamsEducationActivity.Companion.createIntent(meetingContext, page);
                     intent.putExtras(bundle);
                     ScopedRule.markSeen(page);
                  } else {
                     intent = null;
                  }
                  meeting.handleInvite(intent, notify);
                  onResult.invoke(intent == null);
                  return;
               }

               meetingLog.log(4, "Legacy invite received, get education screen intent if needed");
               ((Lazy) meeting.educationHelperLazy).getValue();
               Bundle bundle = new Bundle();
               bundle.putString("from", inviter);
               ScopedRule page = ScopedRuleSelector.SecondaryRules.INSTANCE.findAvailableRule(meetingContext);
               Intent intent;
               if (page != null && !page.getSeen()) {
                  intent = TeamsEducationActivity.Companion.createIntent(meetingContext, page);
                  intent.putExtras(bundle);
                  ScopedRule.markSeen(page);
               } else {
                  intent = null;
               }
               meeting.handleInvite(intent, notify);
               onResult.invoke(intent == null);
               return;
            }

            // In the foreground an unseen page is started directly. educationFound is set whenever
            // a page exists, seen or not, and the meeting's handleInvite runs here only when there
            // is no page at all.
            boolean educationFound = false;
            if (teamsInvite) {
               meetingLog.log(4, "MS Teams invite received, show education screen if needed");
               ((Lazy) meeting.educationHelperLazy).getValue();
               Bundle bundle = new Bundle();
               bundle.putString("from", inviter);
               ScopedRule page = ScopedRuleSelector.MixedRules.INSTANCE.findAvailableRule(meetingContext);
               if (page != null && !page.getSeen()) {
                  Intent intent = TeamsEducationActivity.Companion.createIntent(meetingContext, page);
                  intent.putExtras(bundle);
                  meetingContext.startActivity(intent);
                  ScopedRule.markSeen(page);
               }
               if (page != null) {
                  educationFound = true;
               }
               if (!educationFound) {
                  meeting.handleInvite(null, notify);
               }
               onResult.invoke(!educationFound);
               return;
            }

            meetingLog.log(4, "Legacy invite received, show education screen if needed");
            ((Lazy) meeting.educationHelperLazy).getValue();
            Bundle bundle = new Bundle();
            bundle.putString("from", inviter);
            ScopedRule page = ScopedRuleSelector.SecondaryRules.INSTANCE.findAvailableRule(meetingContext);
            if (page != null && !page.getSeen()) {
               Intent intent = TeamsEducationActivity.Companion.createIntent(meetingContext, page);
               intent.putExtras(bundle);
               meetingContext.startActivity(intent);
               ScopedRule.markSeen(page);
            }
            if (page != null) {
               educationFound = true;
            }
            if (!educationFound) {
               meeting.handleInvite(null, notify);
            }
            onResult.invoke(!educationFound);
         }
         return;
      }

      // Auto-uplift clears the notification, marks the meeting accepted and sends Accept to the
      // sender.
      logger.log(4, "Auto-uplifting call to meeting " + meeting);
      if (meeting != null) {
         meeting.cancelNotification();
         meeting.accepted = true;
         meeting.meetingManager.sendChatMessage(meeting.sender, meeting.chatTarget(meeting.id), "Accept", false, meeting.from, null);
      }
      // A callUpliftMode of 2 or more only sets alerted and waits for HOST JOINED, where
      // handleHostJoined starts the meeting. Lower modes start it now.
      if (callUpliftMode >= 2) {
         if (meeting != null) {
            meeting.alerted = true;
         }
      } else if (meeting != null) {
         meeting.start(null);
      }
   }

   /**
    * Replays the oldest queued meeting through handleInvite as a new, unacknowledged invite. The
    * queue lock is held during the replay, and because Java monitors are reentrant, handleInvite
    * can put the meeting back in the queue. Example: with queue [A, B] and another invite still
    * pending, A is removed, replayed and added again, leaving [B, A].
    */
   public final void processQueuedMeeting() {
      synchronized (queuedMeetings) {
         if (!queuedMeetings.isEmpty()) {
            MeetingFromIm meeting = (MeetingFromIm) queuedMeetings.remove(0);
            logger.log(4, "There are meetings in the queue. Handle meeting " + meeting);
            String joinUrl = meeting.joinUrl;
            Meeting.Identity identity = joinUrl != null ? new Meeting.Identity.ByJoinUrl(meeting.id, joinUrl)
                  : new Meeting.Identity.ById(meeting.id);
            // The meeting's displayIntent is passed as the cellCall argument and callMode as
            // callUpliftMode.
            handleInvite(meeting.sender, identity, meeting.from, false, meeting.autoAccept, meeting.displayIntent, meeting.callMode);
         }
      }
   }

   /**
    * IM meetings are accepted first, with their notification cleared and Accept sent to the
    * inviter, and then started. rejectOtherMeetings runs in every case; for an unknown id it gets
    * null, so every queued and invited meeting is rejected.
    */
   public final void joinMeeting(String id) {
      Meeting meeting = getMeeting(id);
      if (meeting == null) {
         logger.log(5, "Unable to join meeting " + LogRedactor.redactValue(id) + " as meeting object doesn't exist");
      } else {
         if (meeting instanceof MeetingFromIm) {
            MeetingFromIm meetingFromIm = (MeetingFromIm) meeting;
            meetingFromIm.cancelNotification();
            meetingFromIm.accepted = true;
            meetingFromIm.meetingManager.sendChatMessage(meetingFromIm.sender, meetingFromIm.chatTarget(meetingFromIm.id), "Accept", false,
                  meetingFromIm.from, null);
         }
         meeting.start(null);
      }

      rejectOtherMeetings(meeting != null ? meeting.id : null);
   }

   /**
    * Watches the two call-state broadcast actions and uses either one as a cue to replay a queued
    * invite.
    */
   public final class CallStateReceiver extends ReceiverBase {
      @Override
      public final IntentFilter createIntentFilter() {
         IntentFilter filter = new IntentFilter();
         filter.addAction("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress");
         filter.addAction("com.cysadex.cp.DTAC_16383.pjsip.CallInProgress");
         return filter;
      }

      @Override
      public final void onReceive(Context context, Intent intent) {
         // No replay happens while any meeting is INVITED; the queue then waits for a later
         // broadcast or a call to refreshMeetingState.
         if (!MeetingManager.hasInvitedMeeting()) {
            String action = intent.getAction();
            if (action != null) {
               switch (action) {
                  case "com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress":
                  case "com.cysadex.cp.DTAC_16383.pjsip.CallInProgress":
                     MeetingManager.logger.log(4, "Call state changed. Check for queued meetings.");
                     MeetingManager.this.processQueuedMeeting();
                     break;
                  default:
                     break;
               }
            }
         }
      }
   }
}
