/*
 * Two-case result type: ConstraintsMet is a shared singleton, while ConstraintsNotMet carries an
 * int reason code and compares, hashes and prints by that code, so two instances with the same
 * reason are equal.
 */
package max;

public abstract class ConstraintState {

    public static final class ConstraintsMet extends ConstraintState {
        public static final ConstraintsMet INSTANCE = new ConstraintsMet();
    }

    public static final class ConstraintsNotMet extends ConstraintState {
        public final int reason;

        public ConstraintsNotMet(int i) {
            this.reason = i;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ConstraintsNotMet) && this.reason == ((ConstraintsNotMet) obj).reason;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.reason);
        }

        @Override
        public final String toString() {
            // The builder already holds the prefix, and HashKt.appendAndBuild receives the
            // reason's text and the closing ')'.
            return HashKt.appendAndBuild(new StringBuilder("ConstraintsNotMet(reason="), String.valueOf(this.reason), ')');
        }
    }
}
