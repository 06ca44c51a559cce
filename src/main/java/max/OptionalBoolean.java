/*
 * Boolean that may be absent. The Absent singleton always answers null.
 */
package max;

public interface OptionalBoolean {
	public Boolean asBoolean();

	public static final class Absent implements OptionalBoolean {
		public static final Absent instance = new Absent();

		@Override
		public final Boolean asBoolean() {
			return null;
		}
	}
}
