/*
 * Holds one shared Options builder, created once at class load.
 */
package max;

public final class Defaults {
    public static final Options.Builder options = Options.Companion.create();
}
