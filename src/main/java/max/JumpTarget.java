/*
 * Builds a jump-to string whose id part is a direction prefix followed by a user id. The user id
 * is the stored mobile number tagged "mobility_" when the mobility flag is set. Otherwise it is
 * the android id of a DeviceIdentity obtained from Koin. Pull and Push are the two concrete
 * targets; they differ only in their prefix and each is a value type over number and call id. Koin
 * lookups always go through the global container.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public abstract class JumpTarget implements KoinComponent 
{
    /**
     * The base constructor discards both arguments; each subclass keeps its own copies in fields.
     */
    public JumpTarget(String number, String callId) {}

    public abstract String getCallId();

    public abstract String getNumber();

    /**
     * Example: a Push with isMobility false and android id "abc" yields
     * "info=X-MSW-client-jumpto;id=!abc", while a Pull with isMobility true and stored number
     * "555" yields "info=X-MSW-client-jumpto;id=mobility_555".
     */
    public final String buildJumpUri(boolean isMobility) 
    {
        String userId;
        if (isMobility) {
            AppPrefs prefs = AppPrefs.INSTANCE;
            String mobileNumber = prefs.getStringFrom("mobilenumber", "", true);
            userId = "mobility_".concat(mobileNumber);
        }
        else{
            Scope scope;
            // A KoinScopeComponent supplies its own scope; otherwise the root scope of the default
            // container is used.
            if (this instanceof KoinScopeComponent) scope = ((KoinScopeComponent) this).getScope();
            else scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            // The DeviceIdentity is looked up by class alone, with no qualifier and no parameters.
            DeviceIdentity identity = (DeviceIdentity) scope.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
            userId = identity.androidId;
        }
        String prefix = this.getPrefix();
        StringBuilder sb = new StringBuilder("info=X-MSW-client-jumpto;id=");
        sb.append(prefix);
        sb.append(userId);
        String str = sb.toString();
        return str;
    }

    public abstract String getPrefix();

    /**
     * Both this method and the non-scoped branch of buildJumpUri use the same global container.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static final class Pull extends JumpTarget {

        public final String number;
        public final String callId;

        public Pull(String destination, String callId) {
            super(destination, callId);
            this.number = destination;
            this.callId = callId;
        }

        @Override
        public final String getCallId() {
            return this.callId;
        }

        @Override
        public final String getPrefix() {
            // Pull puts nothing before the user id.
            String str = "";
            return str;
        }

        @Override
        public final String getNumber() {
            return this.number;
        }

        @Override
        public final String toString() {
            return PredefinedKeySupplier.concatenate("Pull(number=", this.number, ", callId=", this.callId, ")");
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            // Equality requires the same subclass, so a Pull and a Push with equal fields are
            // never equal.
            if (!(other instanceof Pull)) return false;
            Pull o = (Pull) other;
            if (!Intrinsics.areEqual(this.number, o.number)) return false;
            if (!Intrinsics.areEqual(this.callId, o.callId)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // A null field contributes 0, giving hash(number) * 31 + hash(callId).
            int stringHash = this.number == null ? 0 : this.number.hashCode();
            int stringHash2 = this.callId == null ? 0 : this.callId.hashCode();
            return stringHash2 + (stringHash * 31);
        }
    }

    public static final class Push extends JumpTarget {

        public final String number;
        public final String callId;

        public Push(String destination, String callId) {
            super(destination, callId);
            this.number = destination;
            this.callId = callId;
        }

        @Override
        public final String getCallId() {
            return this.callId;
        }

        @Override
        public final String getPrefix() {
            // The "!" prefix is what tells a Push id apart from a Pull id in the built string.
            String str = "!";
            return str;
        }

        @Override
        public final String getNumber() {
            return this.number;
        }

        @Override
        public final String toString() {
            return PredefinedKeySupplier.concatenate("Push(number=", this.number, ", callId=", this.callId, ")");
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Push)) return false;
            Push o = (Push) other;
            if (!Intrinsics.areEqual(this.number, o.number)) return false;
            if (!Intrinsics.areEqual(this.callId, o.callId)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int stringHash = this.number == null ? 0 : this.number.hashCode();
            int stringHash2 = this.callId == null ? 0 : this.callId.hashCode();
            // This is the same formula as Pull's, written in the other order.
            return stringHash * 31 + stringHash2;
        }
    }
}
