/*
 * Task queue that keeps its current zb2 in a volatile field and swaps in cur.c() whenever an
 * operation reports it cannot finish there. offer, close and removeFirstOrNull each loop: read the
 * current object, try the operation, and on failure advance the field and retry.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue<E> {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new zb2(8, false);

    public final boolean offer(Runnable task) {
        while (true) {
            zb2 cur = (zb2) CUR_UPDATER.get(this);
            int result = cur.a(task);
            if (result != 0) {
                // 1: move on to the next core and retry, 2: the task is rejected
                if (result == 1) {
                    zb2 next = cur.c();
                    AtomicReferenceFieldUpdater updater = CUR_UPDATER;
                    // The spin ends once the swap succeeds or another thread has already moved the
                    // field off cur; either way the outer loop rereads it.
                    while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
                    }
                } else if (result == 2) {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater updater = CUR_UPDATER;
            zb2 cur = (zb2) updater.get(this);
            // close returns only after b() succeeds on the object in place; otherwise it advances
            // and tries again.
            if (cur.b()) {
                return;
            }
            zb2 next = cur.c();
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
            }
        }
    }

    public final int size() {
        zb2 cur = (zb2) CUR_UPDATER.get(this);
        cur.getClass();
        long state = zb2.f.get(cur);
        // The size is the 30-bit field at bits 30–59 minus the one at bits 0–29, wrapped to 30
        // bits. With fields 1 and 1073741823 it gives (1 − 1073741823) & 1073741823 = 2.
        return ((int) ((state & 1152921503533105152L) >> 30) - (int) (1073741823L & state)) & 1073741823;
    }

    public final E removeFirstOrNull() {
        while (true) {
            zb2 cur = (zb2) CUR_UPDATER.get(this);
            E e = (E) cur.d();
            // zb2.g is the marker for an empty current object, which makes the loop advance rather
            // than return.
            if (e != zb2.g) {
                return e;
            }
            zb2 next = cur.c();
            AtomicReferenceFieldUpdater updater = CUR_UPDATER;
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
            }
        }
    }
}
