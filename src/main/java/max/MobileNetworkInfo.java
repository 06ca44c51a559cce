/*
 * A value object whose final fields hold the radio type, operator ID, operator name, country and
 * SIM details of a mobile network. equals and hashCode use the same five fields, so equal
 * instances always hash alike and can serve as map or set keys. Any field may be null, and both
 * methods handle null.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class MobileNetworkInfo {
        public final String radioType;
        public final String operatorId;
        public final String operator;
        public final String country;
        public final SimInfo sim;

        public MobileNetworkInfo(String radioType, String operatorId, String operator, String country, SimInfo sim) {

            this.radioType = radioType;
            this.operatorId = operatorId;
            this.operator = operator;
            this.country = country;
            this.sim = sim;
        }

        /**
         * Compares the fields in declaration order and returns at the first difference.
         * Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal.
         */
        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MobileNetworkInfo)) {
                return false;
            }
            MobileNetworkInfo mobileNetworkInfo = (MobileNetworkInfo)object;
            if (!Intrinsics.areEqual(this.radioType, mobileNetworkInfo.radioType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.operatorId, mobileNetworkInfo.operatorId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.operator, mobileNetworkInfo.operator)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, mobileNetworkInfo.country)) {
                return false;
            }
            return Intrinsics.areEqual(this.sim, mobileNetworkInfo.sim);
        }

        /**
         * Combines the field hashes with multiplier 31, and a null field adds 0. For example, if
         * radioType hashes to 1 and every other field is null, the result is 1×31^4 = 923521. If
         * all fields are null, the result is 0.
         */
        @Override
        public final int hashCode() {
            String string = this.radioType;
            int n = 0;
            int n2 = string == null ? 0 : string.hashCode();
            string = this.operatorId;
            int n3 = string == null ? 0 : string.hashCode();
            string = this.operator;
            int n4 = string == null ? 0 : string.hashCode();
            string = this.country;
            int n5 = string == null ? 0 : string.hashCode();
            SimInfo SimInfo2 = this.sim;
            if (SimInfo2 != null) {
                n = SimInfo2.hashCode();
            }
            return ((((n2 * 31 + n3) * 31 + n4) * 31 + n5) * 31) + n;
        }

        @Override
        public final String toString() {
            String string = this.radioType;
            String string2 = this.operatorId;
            String string3 = this.operator;
            String string4 = this.country;
            SimInfo SimInfo2 = this.sim;
            // The text begins with the label MobileNetwork rather than the class name. sim is
            // added with StringBuilder.append(Object), which writes its toString() or "null".
            StringBuilder StringBuilder2 = StringBuilders.builderOf("MobileNetwork(radioType=", string, ", operatorId=", string2, ", operator=");
            io.sentry.android.core.t0.i(StringBuilder2, string3, ", country=", string4, ", sim=");
            StringBuilder2.append(SimInfo2);
            StringBuilder2.append(")");
            return StringBuilder2.toString();
        }
    }
