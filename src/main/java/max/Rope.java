package max;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * An immutable sequence of bytes formed by concatenation of {@link ByteLeaf} pieces.
 */
public final class Rope extends ByteSequence {
	/** Minimum length of a balanced rope at each depth: Fibonacci numbers up to overflow, then Integer.MAX_VALUE. */
	public static final int[] SIZES;

	static {
		// Builds 1, 1, 2, 3, 5, 8, ...; the loop stops once the sum overflows int and turns
		// negative.
		ArrayList<Integer> sizes = new ArrayList<>();
		int previous = 1;
		int next;
		for (int current = 1; current > 0; current = next) {
			sizes.add(current);
			next = previous + current;
			previous = current;
		}
		// Sentinel so lookups of SIZES[index + 1] stay in range even for the longest ropes.
		sizes.add(Integer.MAX_VALUE);
		SIZES = new int[sizes.size()];
		for (int i = 0; i < SIZES.length; i++) {
			SIZES[i] = sizes.get(i);
		}
	}

	public final ByteSequence left;
	public final ByteSequence right;

	public final int length; // length of the whole rope
	public final int leftLength; // length of just the left piece
	public final int depth; // 1 + the max depth of the two children
	/**
	 * Cached hash; 0 means not yet computed, which is why hashCode never stores 0.
	 */
	public int hash = 0;

	public Rope(ByteSequence left, ByteSequence right) {
		this.left = left;
		this.right = right;
		leftLength = left.size();
		length = leftLength + right.size();
		depth = 1 + Math.max(left.treeDepth(), right.treeDepth());
	}

	@Override
	public int treeDepth() {
		return depth;
	}

	@Override
	public ByteIterator byteIterator() {
		return new RopeByteIterator();
	}

	/* ******************************* INTERFACE IMPLEMENTATION ****************************** */

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ByteSequence)) {
			return false;
		}
		ByteSequence bs = (ByteSequence)other;
		int totalLength = length;
		if (totalLength != bs.size()) {
			return false;
		}
		if (totalLength == 0) {
			return true;
		}
		// We first check the hashcodes. Since the hashcode calculation is done piecewise, we can only
		// test them if both ByteSequences have already computed them. This can save us a lot of work
		// because comparing the hashcode is much cheaper than comparing the bytes.
		int h1 = peekCachedHashCode();
		// Hashes are compared only when both sides already cached one, since computing them would
		// cost a full pass.
		if (h1 != 0) {
			int h2 = bs.peekCachedHashCode();
			if (h2 != 0 && h1 != h2) {
				return false;
			}
		}
		// We compare byte by byte: since we do not want to use copyTo() and generate byte arrays
		// (which are costly, especially for large Ropes), we use iterators to compare bytes "locally",
		// piece by piece
		int totalCompared = 0;
		PieceIterator p1 = new PieceIterator(this);
		ByteLeaf piece1 = p1.next();
		PieceIterator p2 = new PieceIterator(bs);
		ByteLeaf piece2 = p2.next();
		int idx1 = 0;
		int n1 = piece1.bytes.length;
		int idx2 = 0;
		int n2 = piece2.bytes.length;
		while (true) {
			int len = Math.min(n1 - idx1, n2 - idx2);
			// Pieces should be similar, but not necessarily of the same size
			boolean ok = (idx1 == 0) ? piece1.rangeEquals(piece2, idx2, len) : piece2.rangeEquals(piece1, idx1, len);
			if (!ok) {
				return false;
			}
			totalCompared += len;
			// Both sides hold totalLength bytes, so they run out together.
			if (totalCompared >= totalLength) {
				if (totalCompared == totalLength) {
					return true;
				}
				// We compared more than the size of this ByteSequence!
				throw new IllegalStateException();
			}
			// When both remainders were equal, both pieces advance.
			if (len == n1 - idx1) {
				piece1 = p1.next();
				n1 = piece1.bytes.length;
				idx1 = 0;
			} else {
				idx1 += len;
			}
			if (len == n2 - idx2) {
				piece2 = p2.next();
				n2 = piece2.bytes.length;
				idx2 = 0;
			} else {
				idx2 += len;
			}
		}
	}

	@Override
	public int hashCode() {
		int h = hash;
		if (h != 0) {
			return h;
		}
		int totalLength = length;
		h = partialHash(totalLength, 0, totalLength);
		// Make sure this isn't 0, since we use 0 as an invalid hash.
		h = (h == 0) ? 1 : h;
		hash = h;
		return h;
	}

	@Override
	public Iterator<Byte> iterator() {
		return new RopeByteIterator();
	}

	@Override
	public void copyTo(byte[] b, int sourcePos, int targetPos, int len) {
		int offset = leftLength;
		// Three cases: the range lies wholly in the left child, wholly in the right (shifted by
		// leftLength), or straddles them. Example: leftLength 4, sourcePos 2, len 5 copies 2 bytes
		// from the left, then 3 from the right at targetPos + 2.
		if (sourcePos + len <= offset) {
			left.copyTo(b, sourcePos, targetPos, len);
		} else if (sourcePos >= offset) {
			right.copyTo(b, sourcePos - offset, targetPos, len);
		} else {
			int nbytesInLeft = offset - sourcePos;
			left.copyTo(b, sourcePos, targetPos, nbytesInLeft);
			right.copyTo(b, 0, targetPos + nbytesInLeft, len - nbytesInLeft);
		}
	}

	@Override
	public boolean isBalanced() {
		// A rope of depth d is balanced with at least SIZES[d] bytes; depth 4 needs 5.
		return length >= SIZES[depth];
	}

	@Override
	public boolean isValidUtf8() {
		// The state after the left child seeds the right, so a character split across the children
		// is checked as one; only a final state of 0 counts as valid.
		return right.partialIsValidUtf8(
				left.partialIsValidUtf8(0, 0, leftLength),
				0,
				right.size())
			== 0;
	}

	@Override
	public int partialHash(int h, int offset, int len) {
		// Same split as copyTo; the hash after the left part seeds the right, so the result
		// matches processing the bytes in order.
		if (offset + len <= leftLength) {
			return left.partialHash(h, offset, len);
		}
		if (offset >= leftLength) {
			return right.partialHash(h, offset - leftLength, len);
		}
		int nbytesInLeft = leftLength - offset;
		return right.partialHash(left.partialHash(h, offset, nbytesInLeft), 0, len - nbytesInLeft);
	}

	@Override
	public int partialIsValidUtf8(int h, int offset, int len) {
		// Same split, passing the validation state from left to right.
		if (offset + len <= leftLength) {
			return left.partialIsValidUtf8(h, offset, len);
		}
		if (offset >= leftLength) {
			return right.partialIsValidUtf8(h, offset - leftLength, len);
		}
		int nbytesInLeft = leftLength - offset;
		return right.partialIsValidUtf8(left.partialIsValidUtf8(h, offset, nbytesInLeft), 0, len - nbytesInLeft);
	}

	@Override
	public int peekCachedHashCode() {
		return hash;
	}

	@Override
	public String toStringUtf8() throws UnsupportedEncodingException {
		int totalLength = length;
		byte[] b;
		if (totalLength == 0) {
			b = ByteArrays.EMPTY;
		} else {
			b = new byte[totalLength];
			copyTo(b, 0, 0, totalLength);
		}
		return new String(b, "UTF-8");
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public void writeTo(OutputStream out, int sourcePos, int len) {
		int offset = leftLength;
		if (sourcePos + len <= offset) {
			left.writeTo(out, sourcePos, len);
		} else if (sourcePos >= offset) {
			right.writeTo(out, sourcePos - offset, len);
		} else {
			int nbytesInLeft = offset - sourcePos;
			left.writeTo(out, sourcePos, nbytesInLeft);
			right.writeTo(out, 0, len - nbytesInLeft);
		}
	}

	/* ******************************* HELPER CLASSES ****************************** */

	/** Builds a Rope, balancing appends so the result is a proper Rope tree. */
	public static final class RopeBuilder {

		public final Stack<ByteSequence> stack = new Stack<>();

		public void append(ByteSequence bs) {
			if (bs.isBalanced()) {
				// Index of the largest size in SIZES that does not exceed bs.size()
				int depthIndex = Arrays.binarySearch(SIZES, bs.size());
				if (depthIndex < 0) {
					// binarySearch returns -(insertion point) - 1 when absent. Example: size 4
					// gives insertion point 4 (SIZES[4] = 5), so depthIndex 3.
					depthIndex = -(depthIndex + 1) - 1;
				}
				int minLengthOnRight = SIZES[depthIndex + 1];
				// Merge only when the top is shorter than the next size above bs; otherwise bs is
				// stacked as its own piece.
				if (!stack.isEmpty() && stack.peek().size() < minLengthOnRight) {
					int newMin = SIZES[depthIndex];
					// Concatenate the small pieces on top of the stack before joining them with bs.
					ByteSequence acc = stack.pop();
					// Stack entries precede acc in byte order, so they always go on the left.
					while (!stack.isEmpty() && stack.peek().size() < newMin) {
						acc = new Rope(stack.pop(), acc);
					}
					Rope rope = new Rope(acc, bs);
					// Keep joining with the stack while its top is smaller than the next size up.
					while (!stack.isEmpty()) {
						// rope.length only grows, so each pass compares against an equal or larger
						// threshold.
						int cnt = Arrays.binarySearch(SIZES, rope.length);
						if (cnt < 0) {
							cnt = -(cnt + 1) - 1;
						}
						int threshold = SIZES[cnt + 1];
						if (stack.peek().size() >= threshold) {
							break;
						}
						rope = new Rope(stack.pop(), rope);
					}
					stack.push(rope);
				} else {
					stack.push(bs);
				}
			} else if (bs instanceof Rope) {
				// An unbalanced Rope is split and its children are appended in order
				Rope rope = (Rope)bs;
				// Left before right keeps byte order; recursion goes on until each part is
				// balanced or a leaf.
				append(rope.left);
				append(rope.right);
			} else {
				String className = String.valueOf(bs.getClass());
				// 49 is the length of the fixed message text, so the builder needs no resize.
				int capacity = className.length() + 49;
				throw new IllegalArgumentException(io.sentry.android.core.r0.g(new StringBuilder(capacity),
					"Has a new type of ByteString been created? Found ", className));
			}
		}
	}

	public final class RopeByteIterator implements ByteIterator {
		public final PieceIterator pieces = new PieceIterator(Rope.this);
		/**
		 * The first leaf may be empty; next() then moves on because its LeafIterator has nothing.
		 */
		public ByteLeaf.LeafIterator currentPiece = pieces.next().new LeafIterator();
		/**
		 * hasNext counts bytes rather than pieces, so trailing empty leaves never yield extra
		 * elements.
		 */
		public int remaining = length;

		@Override
		public boolean hasNext() {
			return remaining > 0;
		}

		@Override
		public Byte next() {
			if (!currentPiece.hasNext()) {
				currentPiece = pieces.next().new LeafIterator();
			}
			remaining--;
			return currentPiece.nextByte();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	public static final class PieceIterator implements Iterator<ByteLeaf> {
		/**
		 * Holds ropes whose right subtree is still to visit, nearest on top.
		 */
		public final Stack<Rope> stack = new Stack<>();
		public ByteLeaf nextPiece;

		public PieceIterator(ByteSequence tree) {
			while (tree instanceof Rope) {
				Rope node = (Rope)tree;
				stack.push(node);
				tree = node.left;
			}
			// The leftmost leaf is kept even when empty; only later empty leaves are skipped.
			nextPiece = (ByteLeaf)tree;
		}

		@Override
		public ByteLeaf next() {
			ByteLeaf next = nextPiece;
			if (next == null) {
				throw new NoSuchElementException();
			}

			// Find the next leaf, skipping empty ones
			ByteLeaf piece;
			do {
				if (stack.isEmpty()) {
					piece = null;
					break;
				}
				// Visit the right subtree of the nearest pending rope, down to its leftmost leaf.
				ByteSequence tree = stack.pop().right;
				while (tree instanceof Rope) {
					stack.push((Rope)tree);
					tree = ((Rope)tree).left;
				}
				piece = (ByteLeaf)tree;
			} while (piece.bytes.length == 0);
			// null marks the end for hasNext and makes the next call throw.
			this.nextPiece = piece;

			return next;
		}

		@Override
		public boolean hasNext() {
			return nextPiece != null;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

}
