package max;

/**
 * The URIs of the IM content provider (IMProvider, authority com.cysadex.cp.DTAC_16383.im): path
 * pattern, table or view, and MIME type. IMProvider registers each with its ordinal as the match
 * code and picks the row filter by ordinal, so the order here goes with IMProvider.buildSelection
 * (remote_jid for the im, imsmpp and imfragment paths, conversation_id for conversation paths,
 * group_chat_id for group chat paths). Ordinal 0 is never registered.
 */
public enum UriType {
    NONE("", null, null),
    IM("im", "ItemTable", "dir"),
    IM_USER("im/*", "ItemTable", "dir"),
    IM_USER_ITEM("im/*/#", "ItemTable", "item"),
    CONVERSATION("conversation", "ItemTable", "dir"),
    CONVERSATION_IDS("conversation/*", "ItemTable", "dir"),
    CONVERSATION_ITEM("conversation/*/#", "ItemTable", "item"),
    CHAT("chat", "ConversationListView", "dir"),
    ROSTER("roster", "Roster", "dir"),
    ROSTER_ID("roster/#", "Roster", "item"),
    ROSTER_USER("roster/*", "Roster", "item"),
    IMSMPP("imsmpp", "ItemMapTable", "dir"),
    IMSMPP_USER("imsmpp/*", "ItemMapTable", "dir"),
    IMSMPP_USER_ITEM("imsmpp/*/#", "ItemMapTable", "item"),
    IMFRAGMENT("imfragment", "ItemFragmentTable", "dir"),
    IMFRAGMENT_USER("imfragment/*", "ItemFragmentTable", "dir"),
    IMFRAGMENT_USER_ITEM("imfragment/*/#", "ItemFragmentTable", "item"),
    ATTACHMENT("attachment", "AttachmentTable", "dir"),
    // IMProvider.getType reads this one's MIME type from the attachment row.
    ATTACHMENT_ID("attachment/#", "AttachmentTable", "item"),
    ATTACHMENT_FOR_IM("attachment/im/*", "AttachmentTable", "dir"),
    UNACKED_ITEM_COUNT("unackeditemcountview", "UnackedItemCount", "dir"),
    GROUP_CHAT("groupchat", "GroupChatTable", "dir"),
    PARTICIPANTS("participants", "ParticipantsTable", "dir"),
    GROUP_CHAT_ID("groupchat/*", "GroupChatTable", "item"),
    PARTICIPANTS_VIEW("participantsview", "ParticipantsView", "dir"),
    PARTICIPANTS_VIEW_GROUP("participantsview/*", "ParticipantsView", "dir"),
    PARTICIPANT("participants/*/*", "ParticipantsTable", "item"),
    PARTICIPANT_VIEW("participantsview/*/*", "ParticipantsView", "item"),
    PARTICIPANTS_GROUP("participants/*", "ParticipantsTable", "dir"),
    CONVERSATION_VIEW("conversationview", "ConversationView", "dir"),
    CONVERSATION_VIEW_IDS("conversationview/*", "ConversationView", "dir"),
    GROUP_CHAT_ITEMS("groupchatitems", "GroupItemTable", "dir"),
    ATTACHMENTS_FOR_IM("attachment/im", "AttachmentTable", "dir"),
    GROUP_CHAT_ITEMS_GROUP("groupchatitems/*", "GroupItemTable", "dir");

    public final String path;
    public final String table;
    public final String mimeType;

    UriType(String path, String table, String kind) {
        this.path = path;
        this.table = table;
        this.mimeType = table == null ? null
                : "vnd.android.cursor." + kind + "/vnd.com.cysadex.cp.DTAC_16383.im." + table;
    }
}
