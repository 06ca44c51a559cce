/*
 * Filters an incoming message notify and decides whether to show a notification. Senders who are
 * in the chat room or are not mutual contacts are dropped unless forced, and a conversation
 * already in currentChats is marked acked instead. Otherwise an unmuted conversation may notify.
 * HandleMessageNotifyContinuation packages the call as a suspend lambda over a coroutine scope.
 */
package com.cysadex.im

import org.jxmpp.jid.impl.JidCreate
import max.FeatureFlags
import org.jxmpp.jid.Jid
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Suspending body of [IMProcessor.handleMessageNotify].
 */
internal suspend fun IMProcessor.handleMessageNotify(
    from: Jid,
    convId: String,
    forceChange: Boolean
) {
    val fromStr = from.toString()
    val isMutual = contactsRepositoryLazy.value.isMutualContact(fromStr)
    // True only when group IM is on, convId starts with "chatroom-" after parsing, and the sender
    // has a participant row. A failed parse yields the string "null", which fails the prefix test.
    val contactInChatRoom = when {
        !accountInfo.isGroupImEnabled -> false
        IMParticipantStore.ChatroomUtils.isChatroomJid(
            (try {
                JidCreate.from(convId)
            } catch (e: XmppStringprepException) {
                null
            }).toString()
        ) -> participantStoreLazy.value.hasParticipant(convId, fromStr)
        else -> false
    }

    if ((contactInChatRoom || !isMutual) && !forceChange) {
        // Ignore a notify from a chat room member or from someone who isn't
        // on our buddy list, unless we've been forced to.
        return
    }

    val ackQueue = currentChats
    if (ackQueue != null && ackQueue.any { message -> convId == message }) {
        markMessagesAcked(ackQueue)
        return
    }

    val convIsMuted = !participantStoreLazy.value.isNotificationsEnabled(convId)

    // The local copy lets the null check smart-cast it for the state read below.
    val messageSender = messageSender
    if (!convIsMuted && messageSender != null &&
        (!FeatureFlags.isLoggedIn() || !messageSender.state.isActive())
    ) {
        notificationHelper.showNotification(true)
    }
}

/** The coroutine block that ImMessageReceiver launches to run [IMProcessor.handleMessageNotify]. */
class HandleMessageNotifyContinuation(
    private val processor: IMProcessor,
    private val from: Jid,
    private val convId: String,
    private val forceChange: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates with the values captured at construction.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = processor.handleMessageNotify(from, convId, forceChange)
}
