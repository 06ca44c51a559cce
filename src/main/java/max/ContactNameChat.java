/*
 * Adds a chat address to ParticipantInfo and makes it part of equality, hashing and the printed
 * form.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ContactNameChat extends ParticipantInfo {
    public final String chatAddress;

    public ContactNameChat(String name, boolean isCommPortal, String id, String chatAddress) {
        super(name, id, isCommPortal);
        this.chatAddress = chatAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the same class, equal parent fields and equal chat addresses; the address check
        // treats two nulls as equal.
        return (obj instanceof ContactNameChat) && super.equals(obj) && Intrinsics.areEqual(this.chatAddress, ((ContactNameChat) obj).chatAddress);
    }

    @Override
    public final int hashCode() {
        // Parent hash times 31 plus the address hash, so objects that are equal under equals also
        // hash alike.
        return this.chatAddress.hashCode() + (super.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Name and chat address go through LogRedactor before printing, while id and isCommPortal
        // print as they are.
        String redactValue = LogRedactor.redactValue(this.nameOrAddress);
        String redactValue2 = LogRedactor.redactValue(this.chatAddress);
        StringBuilder sb = new StringBuilder("ContactNameChat(name: ");
        sb.append(redactValue);
        sb.append(" id: ");
        sb.append(this.id);
        sb.append(" isCommPortal: ");
        sb.append(this.isCommPortal);
        sb.append(") chatAddress: ");
        sb.append(redactValue2);
        return sb.toString();
    }
}
