/*
 * Base Runnable carrying a delay in milliseconds and a repeat flag, which default to zero and
 * false.
 */
package max;

public abstract class DelayedTaskBase implements Runnable {
    public long delayMillis;
    public boolean repeating;

    
    public DelayedTaskBase(long delayMillis, boolean repeating) {
        this.delayMillis = delayMillis;
        this.repeating = repeating;
    }

    
    public DelayedTaskBase() {
        this(0L, false);
    }
}
