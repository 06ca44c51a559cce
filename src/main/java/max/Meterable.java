/*
 * Contract to read a float level, compare it against a threshold, and reset it.
 */
package max;

public interface Meterable {
    float currentLevel();

    boolean isAbove(float level);

    void reset();
}
