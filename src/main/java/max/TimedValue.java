package max;

/** A SIP registration task: the value it registers and the time (ms) it was made for. */
public final class TimedValue {
    public final String value;
    public final long time;

    public TimedValue(String value, long time) {
        this.value = value;
        this.time = time;
    }
}
