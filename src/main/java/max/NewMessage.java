/*
 * Value holder for one message's ids, times, type codes, transcription time and contact name.
 * Equality, hashing and text form cover all nine fields.
 */
package max;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class NewMessage
{
    /**
     * messageId alone does not define equality: two objects with the same id but a different date
     * are unequal.
     */
    public final long messageId;

    public final long date;

    public final long reminderTime;

    public final int type, reportType;

    @Nullable
    public final String transcriptionTime;

    public final long creationTime, transTime;

    @Nullable
    public final String contactName;

    public NewMessage(final long messageId,
            final long date,
            final long reminderTime,
            final int type,
            final int reportType,
            @Nullable final String transcriptionTime,
            final long creationTime,
            final long transTime,
            @Nullable final String contactName)
    {
        this.messageId = messageId;
        this.date = date;
        this.reminderTime = reminderTime;
        this.type = type;
        this.reportType = reportType;
        this.transcriptionTime = transcriptionTime;
        this.creationTime = creationTime;
        this.transTime = transTime;
        this.contactName = contactName;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof NewMessage))
        {
            return false;
        }

        NewMessage other = (NewMessage) o;
        // Compares all nine fields. The two nullable strings go through Intrinsics.areEqual, which
        // treats two nulls as equal and never calls a method on null.
        return messageId == other.messageId && date == other.date && reminderTime == other.reminderTime && type == other.type
                && reportType == other.reportType
                && Intrinsics.areEqual(transcriptionTime, other.transcriptionTime)
                && creationTime == other.creationTime && transTime == other.transTime
                && Intrinsics.areEqual(contactName, other.contactName);
    }

    @Override
    public int hashCode()
    {
        // Uses the same nine fields as equals in the same order, so equal messages hash alike.
        // Long.hashCode folds the high and low 32 bits; for example, messageId 5 gives 5.
        int result = Long.hashCode(messageId);
        result = result * 31 + Long.hashCode(date);
        result = result * 31 + Long.hashCode(reminderTime);
        // Each step multiplies by 31 before adding. Int overflow simply wraps, which is harmless
        // for a hash.
        result = result * 31 + Integer.hashCode(type);
        result = result * 31 + Integer.hashCode(reportType);
        // A null string contributes 0, consistent with areEqual treating two nulls as equal.
        result = result * 31 + (transcriptionTime == null ? 0 : transcriptionTime.hashCode());
        result = result * 31 + Long.hashCode(creationTime);
        result = result * 31 + Long.hashCode(transTime);
        result = result * 31 + (contactName == null ? 0 : contactName.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        // Prints every field by name, and a null string appears as the text null.
        StringBuilder sb = new StringBuilder("NewMessage(messageId=").append(messageId).append(", date=").append(date)
            .append(", reminderTime=").append(reminderTime).append(", type=").append(type)
            .append(", reportType=").append(reportType).append(", transcriptionTime=")
            .append(transcriptionTime).append(", creationTime=").append(creationTime)
            .append(", transTime=").append(transTime).append(", contactName=")
            .append(contactName).append(")");

        return sb.toString();
    }
}
