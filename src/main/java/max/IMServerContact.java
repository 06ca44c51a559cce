/*
 * Chat contact identified by a name and a chat address, with value equality over both fields.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

/**
 * IM 服务器联系人。
 */
public final class IMServerContact implements ChatContact {
    
    public final String name;
    
    public final ChatAddress chatAddress;
    
    public IMServerContact(
        final String name1,
        final ChatAddress chatAddress1
    ) {
        name = name1;
        chatAddress = chatAddress1;
    }
    
    
    @Override
    public final boolean equals(final Object object) {
        // Equal only to another IMServerContact whose name and address are both equal. A null
        // field matches null.
        if (this == object) {
            return true;
        } else if (object instanceof IMServerContact) {
            final IMServerContact other = (IMServerContact) object;
            if (
                !Intrinsics.areEqual(name, other.name)
            ) {
                return false;
            } else if (
                !Intrinsics.areEqual(chatAddress, other.chatAddress)
            ) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
    
    
    @Override
    public final int hashCode() {
        String name1 = name;
        // Uses the same fields as equals, so equal contacts share a hash: 31 times the name's hash
        // plus the address's hash, with null counting as 0. A contact with both fields null hashes
        // to 0.
        int result = (name1 == null) ? 0 : name1.hashCode();
        int result1 = result * 31;
        ChatAddress chatAddress1 = chatAddress;
        int collapsedResult = chatAddress1 != null ? chatAddress1.hashCode() : 0;
        return result1 + collapsedResult;
    }
    
    
    @Override
    public final String toString() {
        return "IMServerContact(name=" + name + ", chatAddress=" + chatAddress + ")";
    }
    
}
