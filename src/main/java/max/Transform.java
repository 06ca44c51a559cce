/*
 * A mutable, cloneable holder for two offsets, a radius and two scale factors.
 */
package max;

public final class Transform extends Placeholder2 implements Cloneable {
    public float offsetX;
    public float offsetY;
    public float radius;
    public float scaleX;
    public float scaleY;
}
