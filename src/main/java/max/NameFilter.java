/*
 * String predicate with a shared ImageMimeTypeChecker exposed as DEFAULT.
 */
package max;

public interface NameFilter {
    boolean accepts(String string);

    public static final ImageMimeTypeChecker DEFAULT = new ImageMimeTypeChecker();
}
