package max;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cysadex.engine.AppService;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.textsender.TextSenderFragment;

import java.util.ArrayList;
import java.util.Iterator;

import org.jivesoftware.smackx.chatstates.ChatState;
import kotlin.collections.CollectionsKt;

/**
 * TypingStateManager is used to manage chat state notifications for a conversation.
 * It is responsible for recording the current conversation, the global chat state, and the chat states
 * of previous (possibly still relevant) conversations.
 * On a change of conversation, the old conversation gets marked as "inactive" if the global state is
 * "inactive", and as "active" otherwise.
 * The new conversation gets marked with the current global chat state.
 */
public final class TypingStateManager implements Runnable {
    /**
     * Global chat state, per-conversation states and their timeouts, with a self-rescheduling
     * tick.
     */
    public static final Logger3 LOG = new Logger3(TypingStateManager.class);

    public final TextSenderFragment fragment;
    public final Handler handler;
    public ChatState chatState;
    /**
     * Wall-clock deadline in ms (System.currentTimeMillis) at which the global state next times
     * out; tick compares it with the current time.
     */
    public long nextFireTime;
    public volatile boolean running;

    public ChatStateConversation currentConversation;
    /**
     * Entries are only ever added in this class, so each distinct conversation viewed stays
     * tracked and ticked.
     */
    public final ArrayList conversations;

    public TypingStateManager(TextSenderFragment fragment_, Handler handler_) {
        fragment = fragment_;
        handler = handler_;
        conversations = new ArrayList();
        running = true;
    }

    /**
     * Starts the service with a chat state changed intent for the given conversation.
     * @param conversation The chat state conversation changed.
     */
    public final void notifyChatStateChanged(ChatStateConversation conversation) {
        String message = "Fire chat state changed for: " + conversation;
        LOG.log(4, message);
        ArrayList recipientsList = conversation.recipients;
        String conversationId = conversation.conversationId;

        // Do nothing for multiple or empty recipient chats
        if (recipientsList.size() != 1) {
            return;
        }

        // Do not send chat state to chatrooms
        Logger3 participantStoreLog = IMParticipantStore.log;
        if (IMParticipantStore.ChatroomUtils.isChatroomJid(conversationId)) {
            return;
        }

        IMRecipient imRecipient = (IMRecipient) CollectionsKt.firstOrNull(recipientsList);
        // SMS recipients and conversations with no state yet get no intent; a null first recipient
        // still sends one.
        if ((imRecipient == null || !imRecipient.isSms()) && (conversation.chatState != null)) {
            Context activity = fragment.getActivity();
            if (activity != null) {
                IMRecipient.CREATOR companion2 = IMRecipient.CREATOR;
                String[] remoteJids = IMRecipient.CREATOR.filterValidJids((IMRecipient[]) recipientsList.toArray(new IMRecipient[0]));
                Intent intent = new Intent(activity, AppService.class);
                intent.setAction("com.cysadex.cp.DTAC_16383.im.CHAT_STATE_CHANGED");
                intent.putExtra("conversation id", conversationId);
                intent.putExtra("remote jids", remoteJids);
                // Sent as the enum ordinal, so reordering ChatState changes the number the service
                // receives.
                intent.putExtra("chat state", conversation.chatState.ordinal());
                activity.startService(intent);
            }
        }
    }

    /**
     * Moves timed-out states on (composing to paused, active or paused to inactive), for the global state
     * and for each conversation, and schedules the next tick.
     */
    public final void tick() {
        long ts = System.currentTimeMillis();
        if (nextFireTime <= ts) {
            if (chatState == ChatState.composing) {
                // Passes false so setGlobalChatState does not call back into tick.
                setGlobalChatState(ChatState.paused, false);
            } else if (chatState == ChatState.active || chatState == ChatState.paused) {
                setGlobalChatState(ChatState.inactive, false);
            }
        }
        long nextFireTime_ = nextFireTime;
        Iterator<Object> it = conversations.iterator();
        while (it.hasNext()) {
            ChatStateConversation conversation = (ChatStateConversation) it.next();
            // For conversations lastUpdated holds a deadline, not the time of the last change; 0
            // means no pending timeout.
            if (conversation.lastUpdated < ts) {
                if (conversation.chatState == ChatState.composing) {
                    conversation.chatState = ChatState.paused;
                    // Paused now, due to become inactive 119.9 s later, e.g. ts 1000 gives
                    // deadline 120900.
                    conversation.lastUpdated = ts + 119900;
                    notifyChatStateChanged(conversation);
                } else if (conversation.chatState == ChatState.active || conversation.chatState == ChatState.paused) {
                    conversation.chatState = ChatState.inactive;
                    // Inactive has no further timeout, so 0 keeps it out of the next-fire-time
                    // search.
                    conversation.lastUpdated = 0;
                    notifyChatStateChanged(conversation);
                }
            }
            // Next wake-up is the earliest deadline among the global one and every conversation
            // with a pending one.
            if (conversation.lastUpdated != 0 && conversation.lastUpdated < nextFireTime_) {
                nextFireTime_ = conversation.lastUpdated;
            }
        }
        // Removing first keeps at most one pending post of this runnable.
        handler.removeCallbacks(this);
        // No reschedule once running is false, the global state is gone, or no deadline is known.
        if (running && nextFireTime_ != 0 && chatState != ChatState.gone) {
            long delay;
            if (nextFireTime_ < ts) {
                // 100 ms margin so the deadline has passed when tick runs, e.g. a deadline 4900 ms
                // ahead is posted after 5000 ms.
                delay = 100;
            } else {
                delay = nextFireTime_ - ts + 100;
            }
            if (delay > 100) {
                LOG.getClass();
            }
            handler.postDelayed(this, delay);
        }
    }

    /**
     * Sets the currently viewed conversation.
     * If the currently viewed conversation changed, the old conversation is marked "inactive" if the global
     * state is "inactive", or "active" otherwise.
     * The new conversation is constructed if non-existent or is retrieved if existing, and marked as the current conversation.
     * It takes the current global chat state.
     *
     * @param recipients     The recipients of the current conversation being viewed.
     * @param conversationId The conversation ID of the current conversation being viewed.
     */
    public final void setConversation(IMRecipient[] recipients, String conversationId) {
        /* Do nothing if there is no conversation ID */
        if (conversationId == null) {
            return;
        }

        /* Or if we are currently on the same conversation */
        if (currentConversation != null && currentConversation.matchesRecipients(recipients, conversationId)) {
            return;
        }

        /* Look for the conversation we are switching to, if any */
        ChatStateConversation newConversation = null;
        // No break: if several conversations match, the last one wins.
        for (Object chatStateConversation : conversations) {
            ChatStateConversation candidate = (ChatStateConversation) chatStateConversation;
            if (candidate.matchesRecipients(recipients, conversationId)) {
                newConversation = candidate;
            }
        }

        /* Construct the new conversation if non-existent */
        if (newConversation == null) {
            newConversation = new ChatStateConversation(recipients, conversationId);
            // Added before its state is set so later ticks time it out.
            conversations.add(newConversation);
        }

        /*
         * Update the state of the old conversation: inactive if the global state is inactive,
         * otherwise active.
         */
        ChatStateConversation oldConversation = currentConversation;
        if (oldConversation != null) {
            if (chatState == ChatState.inactive) {
                oldConversation.chatState = ChatState.inactive;
                // Inactive needs no timeout, so 0 marks it as having none.
                oldConversation.lastUpdated = 0;
            } else {
                oldConversation.chatState = ChatState.active;
                // Due to become inactive 119.9 s from now, as active is everywhere else (was a bare
                // 119900, a deadline long past, so the next tick made it inactive at once).
                oldConversation.lastUpdated = System.currentTimeMillis() + 119900;
            }
            notifyChatStateChanged(oldConversation);
        }

        /* Now give the new conversation the current global state */
        newConversation.chatState = chatState;
        // The new conversation shares the global deadline, so both time out together.
        newConversation.lastUpdated = nextFireTime;
        notifyChatStateChanged(newConversation);

        /* Switch to the new conversation */
        LOG.log(4, "Changed conversation to: " + newConversation + " from "+ oldConversation);
        currentConversation = newConversation;
    }

    /**
     * Sets the current chat state to the passed in chat state, and updates the current conversation if there is one.
     * @param chatState_ The chat state to set.
     * @param doTick If true, calls tick() at the end to process the notifications and set the timers.
     */
    public final void setGlobalChatState(ChatState chatState_, boolean doTick) {
        ChatState previousState = chatState;
        Logger3 logger = LOG;
        if (previousState != chatState_) {
            logger.log(4, "Global chat state changed from: " + previousState + " to " + chatState_);
            chatState = chatState_;
        }

        /* Set the fire-time to set composing to paused and paused to inactive, respectively */
        if (chatState == ChatState.composing) {
            // Composing falls back to paused after 4.9 s; active or paused falls to inactive after
            // 119.9 s. Inactive and gone leave the deadline unchanged.
            nextFireTime = System.currentTimeMillis() + 4900;
        } else if (chatState == ChatState.active || chatState == ChatState.paused) {
            nextFireTime = System.currentTimeMillis() + 119900;
        }

        /* Also update the current conversation if there is one */
        ChatStateConversation conversation = currentConversation;
        if (conversation != null) {
            // A notification goes out only when the state actually changes.
            if (conversation.chatState != chatState) {
                logger.log(4, currentConversation + " chat state changed from: " + conversation.chatState + " to " + chatState);
                currentConversation.chatState = chatState;
                notifyChatStateChanged(conversation);
            }
            // Refreshed even when the state is unchanged, so repeated composing keeps pushing the
            // pause back.
            currentConversation.lastUpdated = nextFireTime;
        }

        // Call tick to check if we need to update the chat state immediately, and schedule the next update if needed.
        if (doTick) {
            // tick calls this with false, which avoids recursion.
            tick();
        }
    }

    /**
     * Stops the pending chat state update, if any.
     */
    public final void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        tick();
    }
}
