/*
 * CharSequence wrapper that only supplies a constructor to CharSequenceBase.
 */
package max;

public final class TextLabel extends CharSequenceBase {
	public TextLabel(final CharSequence sequence) {
		super(sequence);
	}
}
