/*
 * Turns one row of a conversation query cursor into a summary object for the conversation list.
 * The base class reads the columns every row shares (0 to 4 and 14). The group-chat and one-to-one
 * subclasses read their own columns and use a bit mask to choose whether the display contact id
 * and roster item type are kept. ConversationSummaryFactory.create picks the subclass from the
 * ConversationType ordinal and appends the result to the caller's list. The cursor must sit on a
 * row with at least 21 columns, since the group-chat subclass reads index 20.
 */
package max;

import android.database.Cursor;

import java.util.List;

import org.jivesoftware.smack.roster.packet.RosterPacket;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.text.StringsKt;

public abstract class ConversationSummary implements KoinComponent {

    public static final Logger3 LOG = new Logger3(ConversationSummary.class);
    public final ConversationType conversationType;
    public final String displayContactId;
    /**
     * Null when the mask clears it or the caller passes null; hasRosterItemType records which case
     * held at construction.
     */
    public Integer rosterItemType;
    public long timestamp;
    public String conversationId;
    public int typeId;
    public final String subject;
    public final String remoteJid;
    public final Integer presenceValue;
    public final boolean hasRosterItemType;

    public ConversationType getConversationType() {
        return this.conversationType;
    }

    public String getDisplayContactId() {
        return this.displayContactId;
    }

    /**
     * Splits conversationId on every comma with no limit, so "a,b" gives two addresses and a value
     * without commas gives one; an empty id gives one empty string.
     */
    public final String[] getAddresses() {
        return (String[]) StringsKt.split(this.conversationId, new String[]{","}, false, 0).toArray(new String[0]);
    }

    /**
     * Only bits 4 and 8 of the mask are tested. The group-chat subclass passes 1020, which has
     * both set, so both values are dropped. The one-to-one subclass passes 1008, which has
     * neither, so both are kept. Columns read: 0 timestamp, 1 conversation id, 2 type id, 3
     * subject, 4 remote JID, 14 presence.
     */
    public ConversationSummary(Cursor cursor, ConversationType conversationType, String str, Integer num, int mask) {
        // bit 4 drops the display contact id, bit 8 drops the roster item type
        if ((mask & 4) != 0) {
            str = null;
        }
        if ((mask & 8) != 0) {
            num = null;
        }
        this.conversationType = conversationType;
        this.displayContactId = str;
        this.rosterItemType = num;
        long j = cursor.getLong(0);
        String string = cursor.getString(1);
        int i = cursor.getInt(2);
        String string2 = cursor.getString(3);
        String string3 = cursor.getString(4);
        // Boxed from getInt, so presenceValue is never null.
        Integer num2 = cursor.getInt(14);
        this.timestamp = j;
        this.conversationId = string;
        this.typeId = i;
        this.subject = string2;
        this.remoteJid = string3;
        this.presenceValue = num2;
        // Computed after the mask step, so a cleared roster type counts as absent.
        this.hasRosterItemType = this.rosterItemType != null;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }


    /**
     * Declares its own conversationType, typeId and remoteJid fields, which hide the base fields
     * of the same names. Here typeId comes from column 13 and remoteJid from column 15, while the
     * base copies hold columns 2 and 4. Code reading these fields through a ConversationSummary
     * reference gets the base values.
     */
    public static final class GroupChatConversationSummary extends ConversationSummary {
        public final Cursor cursor;
        public final ConversationType conversationType;
        public final String groupSubject;
        public final int groupNotifications;
        public final int groupJoinedStatus;
        public final String groupItemSubject;
        public final int typeId;
        public final String remoteJid;
        public final String objectJid;

        @Override
        public final ConversationType getConversationType() {
            return this.conversationType;
        }

        @Override
        public final String toString() {
            Cursor cursor = this.cursor;
            ConversationType conversationType = this.conversationType;
            String str = this.groupSubject;
            int i = this.groupNotifications;
            int i2 = this.groupJoinedStatus;
            String str2 = this.groupItemSubject;
            int i3 = this.typeId;
            String str3 = this.remoteJid;
            String str4 = this.objectJid;
            StringBuilder sb = new StringBuilder("GroupChatConversationSummary(cursor=");
            sb.append(cursor);
            sb.append(", conversationType=");
            sb.append(conversationType);
            sb.append(", groupSubject=");
            sb.append(str);
            sb.append(", groupNotifications=");
            sb.append(i);
            sb.append(", groupJoinedStatus=");
            sb.append(i2);
            sb.append(", groupItemSubject=");
            sb.append(str2);
            sb.append(", typeId=");
            sb.append(i3);
            sb.append(", remoteJid=");
            sb.append(str3);
            sb.append(", objectJid=");
            return io.sentry.android.core.r0.g(sb, str4, ")");
        }

        @Override
        public final int hashCode() {
            // Covers the same nine fields that equals compares, starting from the cursor's own
            // hash, so the cursor must be non-null.
            int hashCode = (this.cursor.hashCode() * 31) + this.conversationType.hashCode();
            String str = this.groupSubject;
            int combineHash = (ReportHelpers.combineHash(this.groupJoinedStatus, ReportHelpers.combineHash(this.groupNotifications, ((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31, 31), 31) + (this.groupItemSubject == null ? 0 : this.groupItemSubject.hashCode())) * 31;
            int combineHash2 = ReportHelpers.combineHash(this.typeId, combineHash, 31);
            String str2 = this.remoteJid;
            int hashCode2 = (combineHash2 + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.objectJid;
            return hashCode2 + (str3 != null ? str3.hashCode() : 0);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof GroupChatConversationSummary)) {
                    return false;
                }
                GroupChatConversationSummary groupChatConversationSummary = (GroupChatConversationSummary) obj;
                // The cursor itself is part of equality, so two summaries with the same values are
                // equal only when their cursors are equal too.
                if (!Intrinsics.areEqual(this.cursor, groupChatConversationSummary.cursor) || this.conversationType != groupChatConversationSummary.conversationType || !Intrinsics.areEqual(this.groupSubject, groupChatConversationSummary.groupSubject) || this.groupNotifications != groupChatConversationSummary.groupNotifications || this.groupJoinedStatus != groupChatConversationSummary.groupJoinedStatus || !Intrinsics.areEqual(this.groupItemSubject, groupChatConversationSummary.groupItemSubject) || this.typeId != groupChatConversationSummary.typeId || !Intrinsics.areEqual(this.remoteJid, groupChatConversationSummary.remoteJid) || !Intrinsics.areEqual(this.objectJid, groupChatConversationSummary.objectJid)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Reads columns 9 to 13, 15 and 20 in addition to the base columns.
         */
        public GroupChatConversationSummary(Cursor cursor, ConversationType conversationType) {
            super(cursor, conversationType, null, null, 1020);
            this.cursor = cursor;
            this.conversationType = conversationType;
            this.groupSubject = cursor.getString(9);
            this.groupNotifications = cursor.getInt(10);
            this.groupJoinedStatus = cursor.getInt(11);
            this.groupItemSubject = cursor.getString(12);
            this.typeId = cursor.getInt(13);
            this.remoteJid = cursor.getString(15);
            this.objectJid = cursor.getString(20);
        }
    }

    /**
     * Hides the base conversationType and displayContactId with its own copies. Its
     * displayContactId is the one given to the constructor, which the mask 1008 also keeps in the
     * base.
     */
    public static final class OneToOneConversationSummary extends ConversationSummary {
        public final Cursor cursor;
        public final ConversationType conversationType;
        public final String displayContactId;
        public final boolean isSms;
        /**
         * The only mutable field that equals and hashCode use; changing it on a summary held in a
         * hash-based collection changes its hash.
         */
        public int presenceLevel;
        public final int status;
        public final Integer edited;
        public final Integer deliveryReport;
        public final int direction;
        public final int fileTransferStatus;
        public final int fileTransferSize;
        public final String fileTransferFilename;
        /**
         * Derived from the roster item type and left out of equals, hashCode and toString.
         */
        public final boolean isBothRoster;

        @Override
        public final ConversationType getConversationType() {
            return this.conversationType;
        }

        @Override
        public final String getDisplayContactId() {
            return this.displayContactId;
        }

        @Override
        public final String toString() {
            Cursor cursor = this.cursor;
            ConversationType conversationType = this.conversationType;
            String str = this.displayContactId;
            boolean z = this.isSms;
            int i = this.presenceLevel;
            int i2 = this.status;
            Integer num = this.edited;
            Integer num2 = this.deliveryReport;
            int i3 = this.direction;
            int i4 = this.fileTransferStatus;
            int i5 = this.fileTransferSize;
            String str2 = this.fileTransferFilename;
            StringBuilder sb = new StringBuilder("OneToOneConversationSummary(cursor=");
            sb.append(cursor);
            sb.append(", conversationType=");
            sb.append(conversationType);
            sb.append(", displayContactId=");
            sb.append(str);
            sb.append(", isSms=");
            sb.append(z);
            sb.append(", presenceLevel=");
            KeyOperations.appendFields(sb, i, ", status=", i2, ", edited=");
            sb.append(num);
            sb.append(", deliveryReport=");
            sb.append(num2);
            sb.append(", direction=");
            KeyOperations.appendFields(sb, i3, ", fileTransferStatus=", i4, ", fileTransferSize=");
            sb.append(i5);
            sb.append(", fileTransferFilename=");
            sb.append(str2);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public final int hashCode() {
            int hashCode = (this.cursor.hashCode() * 31) + this.conversationType.hashCode();
            String str = this.displayContactId;
            int combineHash = io.sentry.android.core.v0.g(((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31, this.isSms, 31);
            int combineHash1 = ReportHelpers.combineHash(this.status, ReportHelpers.combineHash(this.presenceLevel, combineHash, 31), 31);
            Integer num = this.edited;
            int hashCode2 = (combineHash1 + (num == null ? 0 : num.hashCode())) * 31;
            Integer num2 = this.deliveryReport;
            int combineHash2 = ReportHelpers.combineHash(this.fileTransferSize, ReportHelpers.combineHash(this.fileTransferStatus, ReportHelpers.combineHash(this.direction, (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31, 31), 31), 31);
            String str2 = this.fileTransferFilename;
            return combineHash2 + (str2 != null ? str2.hashCode() : 0);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof OneToOneConversationSummary)) {
                    return false;
                }
                OneToOneConversationSummary oneToOneConversationSummary = (OneToOneConversationSummary) obj;
                if (!Intrinsics.areEqual(this.cursor, oneToOneConversationSummary.cursor) || this.conversationType != oneToOneConversationSummary.conversationType || !Intrinsics.areEqual(this.displayContactId, oneToOneConversationSummary.displayContactId) || this.isSms != oneToOneConversationSummary.isSms || this.presenceLevel != oneToOneConversationSummary.presenceLevel || this.status != oneToOneConversationSummary.status || !Intrinsics.areEqual(this.edited, oneToOneConversationSummary.edited) || !Intrinsics.areEqual(this.deliveryReport, oneToOneConversationSummary.deliveryReport) || this.direction != oneToOneConversationSummary.direction || this.fileTransferStatus != oneToOneConversationSummary.fileTransferStatus || this.fileTransferSize != oneToOneConversationSummary.fileTransferSize || !Intrinsics.areEqual(this.fileTransferFilename, oneToOneConversationSummary.fileTransferFilename)) {
                    return false;
                }
            }
            return true;
        }

        public OneToOneConversationSummary(Cursor cursor, ConversationType conversationType, String str, boolean z, int i) {
            // SMS conversations get no roster item type; other ones read it from column 5.
            super(cursor, conversationType, str, z ? (Integer) null : Integer.valueOf(cursor.getInt(5)), 1008);
            this.cursor = cursor;
            this.conversationType = conversationType;
            this.displayContactId = str;
            this.isSms = z;
            this.presenceLevel = i;
            this.status = cursor.getInt(6);
            // Boxed from getInt, so edited and deliveryReport are never null.
            this.edited = cursor.getInt(7);
            this.deliveryReport = cursor.getInt(8);
            this.direction = cursor.getInt(16);
            this.fileTransferStatus = cursor.getInt(17);
            this.fileTransferSize = cursor.getInt(18);
            this.fileTransferFilename = cursor.getString(19);
            // The stored roster type is used as an index into RosterPacket.ItemType.values(), so
            // it must be a valid ordinal. Without one the type counts as none, which makes the
            // flag false.
            this.isBothRoster = (this.hasRosterItemType ? RosterPacket.ItemType.values()[this.rosterItemType.intValue()] : RosterPacket.ItemType.none) == RosterPacket.ItemType.both;
        }
    }

    public static final class ConversationSummaryFactory {
        /**
         * Ordinal 0 gives a group-chat summary. Ordinals 1 and 2 give a one-to-one summary with no
         * display contact id and presence level 0. Any other type throws IllegalArgumentException
         * before the list is touched. The mapping depends on the declaration order of
         * ConversationType.
         */
        public static void create(Cursor cursor, List list, ConversationType conversationType, boolean z) {
            String string = cursor.getString(1);
            Logger3 logger3 = ConversationSummary.LOG;
            LogRedactor.INSTANCE.getClass();
            // The conversation id goes through LogRedactor before it is logged.
            logger3.log(4, "Add conversation summary (" + conversationType + ") for conversation ID:" + LogRedactor.redactValue(string) + ", isSms:" + z);
            int ordinal = conversationType.ordinal();
            ConversationSummary summary;
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw new IllegalArgumentException("Invalid " + conversationType);
                }
                summary = new OneToOneConversationSummary(cursor, conversationType, (String) null, z, 0);
            } else {
                summary = new GroupChatConversationSummary(cursor, conversationType);
            }
            list.add(summary);
        }
    }
}
