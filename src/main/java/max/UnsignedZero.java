/*
 * Value object for unsigned zero: compareTo returns 0 for any argument, the hash is 0, it prints
 * as "0", and it equals only other UnsignedZero instances.
 */
package max;

public final class UnsignedZero implements Comparable {
	@Override
	public int compareTo(Object other) {
		// After the sign-bit flip both operands are MIN_VALUE, so the result is always 0.
		return kotlin.jvm.internal.Intrinsics.compare(0 ^ Integer.MIN_VALUE, Integer.MIN_VALUE ^ 0);
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(0);
	}

	@Override
	public String toString() {
		return String.valueOf((long) 0 & 4294967295L);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof UnsignedZero;
	}
}
