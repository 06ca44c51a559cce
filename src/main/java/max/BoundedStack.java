/*
 * Keeps up to 256 pushed items in order; pushes beyond that capacity are silently dropped.
 */
package max;

public final class BoundedStack<T> {
    public final Object[] items = new Object[256];
    public int size;

    public final void push(PoolItem item) {
        int i = this.size;
        Object[] objArr = this.items;
        if (i < objArr.length) {
            objArr[i] = item;
            this.size = i + 1;
        }
    }
}
