/*
 * Stored entry whose identity rests on its key alone.
 */
package max;

public abstract class StoredItem extends AbstractCounter {
	public Dimensions folder;
	public String key;
	public long createdAt = 0;
	public long updatedAt = 0;
	public long accessedAt = 0;
	public int  length;
	public int flags;
	public boolean isRead;
	public boolean isDeleted;
	public long timestamp;
	public ItemState state = ItemState.NONE;
	public byte[] payload;

	/**
	 * Two items are equal when their keys are equal.
	 */
	@Override
	public boolean equals(Object o) {
		// Equality ignores every field but key, so instances of different subclasses with the same
		// key are equal. Changing key while the item sits in a hash-based collection breaks
		// lookups.
		if (o == null) return false;
		if (!(o instanceof StoredItem)) return false;

		StoredItem other = (StoredItem)o;
		return key.equals(other.key);
	}

	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}
}
