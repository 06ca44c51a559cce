/*
 * Mutable record of a slot index, a long offset and a length.
 */
package max;

public final class BufferSlot extends AbstractCounter {
	public int index;
	public long offset;
	public int length;
}
