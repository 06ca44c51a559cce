package max;

public abstract class DelayedTask2 implements Runnable {
    public long delayMillis;
    public boolean repeating;

    
    public DelayedTask2(long delayMillis, boolean repeating) {
        this.delayMillis = delayMillis;
        this.repeating = repeating;
    }

    
    /**
     * Defaults to no delay and a single, non-repeating run.
     */
    public DelayedTask2() {
        this(0L, false);
    }
}
