/*
 * Tracks a chat state and last update time for one conversation id and its recipient set, and
 * tests whether a later recipients and id pair refers to the same conversation; toString redacts
 * the id before printing it.
 */
package max;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jivesoftware.smackx.chatstates.ChatState;

import com.cysadex.im.frontend.IMRecipient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ChatStateConversation {
    public final String conversationId;
    public ChatState chatState;
    public long lastUpdated;
    public final ArrayList<IMRecipient> recipients;

    public ChatStateConversation(IMRecipient[] recipients, String str) {
        this.conversationId = str;
        // Copies the array into a new mutable list, so later changes to the caller's array do not
        // affect the stored recipients.
        this.recipients = new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(recipients, recipients.length)));
    }

    public final boolean matchesRecipients(IMRecipient[] recipients, String conversationId) {
        if (!Intrinsics.areEqual(conversationId, this.conversationId)) {
            return false;
        }
        List<IMRecipient> arrayList = new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(recipients, recipients.length)));
        // Equal counts plus every stored recipient having some isSameRecipient match in the new
        // list count as a match; matching is not one-to-one, so duplicates on either side can
        // still pair up.
        if (arrayList.size() != this.recipients.size()) {
            return false;
        }
        ArrayList<IMRecipient> recipientList = this.recipients;
        boolean areEqual = true;
        for (IMRecipient recipient : recipientList) {
            boolean found = false;
            for (IMRecipient recipient2 : arrayList) {
                if (recipient.isSameRecipient(recipient2)) {
                    found = true;
                }
            }
            if (!found) {
                areEqual = false;
            }
        }
        return areEqual;
    }

    @Override
    public final String toString() {
        return "ChatStateConversation(" + hashCode() + " recipients: " + this.recipients + " conversation: " + LogRedactor.INSTANCE.redactField(this.conversationId) + " chat state: " + this.chatState + ")";
    }
}
