/*
 * Models a dimension as either a fixed pixel count or an undefined value, both compared by value
 * rather than identity, so either can serve as a map key.
 */
package max;

public interface Dimension {
    final class Pixels implements Dimension {
        public final int px;

        public Pixels(int i) {
            this.px = i;
        }

        @Override
        public boolean equals(Object other) {
            // Two Pixels are equal exactly when their px values match, so new Pixels(4) equals
            // another new Pixels(4).
            return other instanceof Pixels && this.px == ((Pixels) other).px;
        }

        @Override
        public int hashCode() {
            // Boxing and hashing gives the int itself, matching equals.
            return Integer.valueOf(this.px).hashCode();
        }

        @Override
        public String toString() {
            return "Pixels(px=" + this.px + ')';
        }
    }

    final class Undefined implements Dimension {
        public static final Undefined INSTANCE = new Undefined();

        @Override
        public boolean equals(Object other) {
            // Every Undefined object equals every other, not just INSTANCE, since nothing stops
            // further instances being built.
            return this == other || other instanceof Undefined;
        }

        @Override
        public int hashCode() {
            // A fixed hash keeps all equal Undefined objects in one bucket.
            return -2093724603;
        }

        @Override
        public String toString() {
            return "Undefined";
        }
    }
}
