/*
 * Null-safe equality, plus a helper that builds strings like Owner{a=1, b=2}.
 */
package max;

import java.util.ArrayList;

public final class EqualityHelper {
	/**
	 * The same reference, including two nulls, is equal. Otherwise a null left side gives false,
	 * and everything else is left to a.equals(b).
	 */
	public static boolean equalsNullSafe(Object a, Object b) {
        if (a != b) {
        	return a != null && a.equals(b);
        } else {
            return true;
        }
    }

	public static final class ToStringHelper {
		public final Object owner;
		public final ArrayList fields;

		public ToStringHelper(Object owner) {
			this.owner = owner;
			fields = new ArrayList();
		}

		/**
		 * The value goes through String.valueOf, so a null value is shown as "null".
		 */
		public final void addField(Object value, String key) {
			String string = HashKt.concat(key, "=", String.valueOf(value));
			fields.add(string);
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder(100);
			sb.append(owner.getClass().getSimpleName());
			sb.append('{');

			ArrayList fields = this.fields;
			int size = fields.size();

			for (int i = 0; i < size; i++) {
				sb.append((String) fields.get(i));
				// The separator is added only between entries, so fields a=1 and b=2 give
				// Owner{a=1, b=2}, and no fields give Owner{}.
				if (i < size - 1) {
					sb.append(", ");
				}
			}

			return sb.append('}').toString();
		}
	}
}
