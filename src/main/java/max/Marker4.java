/*
 * A marker interface whose only implementation is a stateless singleton, used where a fixed
 * sentinel value of type Marker4 is needed.
 */
package max;

public interface Marker4 {
    public static final class Singleton
    implements Marker4 {
        public static final Singleton INSTANCE = new Singleton();
    }

}
