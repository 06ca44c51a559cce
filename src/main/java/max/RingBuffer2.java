package max;

public final class RingBuffer2<E> { 
	public E[] elements;
	public int head;
	public int tail;
	public int mask;
	
	public final void addLast(QueueItem element) {
		E[] s = this.elements;
		int t = this.tail;
		s[t] = (E) element;
		// The index wraps through mask, so elements.length must be a power of two and mask must
		// equal length minus 1.
		int next = mask & t + 1;
		tail = next;
		int head = this.head;
		// tail meeting head means the buffer is full, so the array doubles. For length 8 with head
		// 3, slots 3-7 then 0-2 fill new slots 0-7, tail becomes 8 and mask becomes 15.
		if (next == head) {
			int size = s.length;
			final int rightSize = size - head;
			int doubledCapacity = size << 1;
			if (doubledCapacity < 0) {
				throw new RuntimeException("Max array capacity exceeded");
			}
			Object[] nArray = new Object[doubledCapacity];
			// copy elements of the ring-buffer : [head...size] and [0...head] to the new array.
			Helpers.copyObjects(0, head, size, s, nArray);
			Helpers.copyObjects(rightSize, 0, head, s, nArray);
			elements = (E[]) nArray;	// array with increased capacity is completely filled, head is zero
			this.head = 0;
			this.tail = size;
			mask = doubledCapacity - 1;
		}
	}
}
