/*
 * Abstract base for an iterable list that reports its size and is read and written by index, with
 * subclasses supplying the storage.
 */
package max;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class IndexedList<T> implements Iterable<T>, KMappedMarker {
   @Override
   public abstract Iterator<T> iterator();

   /* Returns the size of the list. */
   public abstract int size();

   public abstract T get(int index);

   public abstract void set(int index, T element);
}
