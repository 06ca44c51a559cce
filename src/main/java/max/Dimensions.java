/*
 * Mutable holder for width, height and depth, all zero until assigned.
 */
package max;

public final class Dimensions extends AbstractCounter {
    public int width;
    public int height;
    public int depth;
}
