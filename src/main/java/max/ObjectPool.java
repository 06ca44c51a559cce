/*
 * Pool of reusable slot objects that grows by doubling. acquire claims a slot under the pool's
 * lock, and release frees one and then resumes the continuations bound to it. Subclasses supply
 * createItem and createArray.
 */
package max;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ObjectPool<S extends TypeResolver3<?>> {
	public S[] pool;
	/**
	 * Count of slots currently acquired. Reaching zero in release resets nextIndex.
	 */
	public int inUse;
	public int nextIndex;

	public abstract S createItem();

	public abstract TypeResolver3[] createArray();

	/**
	 * The array is created lazily and doubled once inUse reaches its length: 4 busy slots become
	 * 8, and the new null slots are filled by createItem as the scan reaches them. The scan stops
	 * at the first slot whose matches(this) returns true.
	 */
	public final S acquire() {
		TypeResolver3 availableElement;
		
		synchronized (this) {
	        TypeResolver3[] pool = this.pool;
	        
	        if (pool == null) {
	        	pool = this.createArray();
	            this.pool = (S[]) pool;
	        } else if (inUse >= pool.length) {
	        	// every slot is in use, so the pool is doubled
	        	Object[] copiedArray = Arrays.copyOf(pool, pool.length * 2);
	        	this.pool = (S[]) copiedArray;
	        	pool = (TypeResolver3[]) copiedArray;
	        }
	        
	        int indexToCheck = nextIndex;
	        
	        // walk the slots from the saved position, filling empty ones, until an element can be taken
	        do {
	            availableElement = pool[indexToCheck];
	            if (availableElement == null) {
	                availableElement = this.createItem();
	                pool[indexToCheck] = availableElement;
	            }
	            indexToCheck++;
	            if (indexToCheck >= pool.length) {
	                indexToCheck = 0;
	            }
	        } while (!availableElement.matches(this));
	        
	        // The next search starts just after the slot that was taken.
	        nextIndex = indexToCheck;
	        inUse++;
	    }
		
		return (S) availableElement;
	}

	/**
	 * getBindings is read under the lock, but the continuations are resumed after it is released,
	 * so their code never runs while holding this pool's monitor. Null entries are skipped.
	 */
	public final void release(S item) {
		Continuation[] continuations;
		
        synchronized (this) {
        	int currentUsage = --inUse;
        	if (currentUsage == 0) {
	        	nextIndex = 0;
	        }
	        continuations = item.getBindings(this);
        }
        
        for (Continuation continuation : continuations) {
        	if (continuation != null) {
	            continuation.resumeWith(Unit.INSTANCE);
        	}
        }
    }
}
