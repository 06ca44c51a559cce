/*
 * Serves two roles, chosen by the constructor and recorded in kind. With kind 0 it is a function
 * that, for each event, observes one MutableValue through an observer built from the other
 * MutableValue and the event bound to a ChainLink. With kind 1 it builds a label{name=value, ...}
 * string from a chain of entries that append extends and toString renders.
 */
package max;

import java.util.Arrays;

public final class ReplayEventChain implements Function {
    /**
     * Set to 0 by the MutableValue constructor and to 1 by the String constructor; toString has
     * special output only for 1.
     */
    public final int kind;
    public final Object label;
    /**
     * Not final, because append moves it to each new last entry in kind 1; in kind 0 it holds the
     * ChainLink.
     */
    public Object tail;
    public final Object head;

    public ReplayEventChain(MutableValue notificationData, MutableValue resourceType, ChainLink holder) {
        this.kind = 0;
        this.label = notificationData;
        this.head = resourceType;
        this.tail = holder;
    }

    @Override
    public final Object apply(Object event) {
        MutableValue ld1;
        ld1 = (MutableValue) this.label;
        MutableValue ld2 = (MutableValue) this.head;
        ChainLink holder = (ChainLink) this.tail;
        // The event is bound to the holder first, and the observer on the head value receives that
        // bound function.
        BoundFunction probe = new BoundFunction(holder, event);
        ReplayObserverFunction observer = new ReplayObserverFunction(ld2, probe);
        return LiveDataExtensionsKt.observeAs(ld1, observer);
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        switch (kind) {
            case 1:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.label);
                sb.append('{');
                // The head is an empty starting entry, so the walk begins at the entry after it.
                // This code follows c to the next entry, reads a as the name and reads b as the
                // value.
                io.sentry.android.replay.capture.t t = (io.sentry.android.replay.capture.t) ((io.sentry.android.replay.capture.t) this.head).c;
                String str = "";
                // Example: label X after append(5, "a") and append(null, null) prints X{a=5,
                // null}; a null name leaves out both the name and the equals sign.
                while (true) {
                    io.sentry.android.replay.capture.t node = t;
                    if (node == null) {
                        break;
                    }
                    Object obj = node.b;
                    sb.append(str);
                    String name = (String) node.a;
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    // An array is wrapped in a one-element array for deepToString, and the outer
                    // brackets are then cut off. An int array of 1 and 2 therefore prints [1, 2]
                    // instead of an identity string.
                    if (obj == null || !obj.getClass().isArray()) {
                        sb.append(obj);
                    } else {
                        String arrayString = Arrays.deepToString(new Object[]{obj});
                        int begin = 1;
                        int length = arrayString.length();
                        sb.append(arrayString, begin, length - 1);
                    }
                    t = (io.sentry.android.replay.capture.t) node.c;
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ReplayEventChain(String eventType) {
        this.kind = 1;
        // Head and tail start as the same empty entry, so a chain with nothing appended prints
        // label{}.
        this.head = new io.sentry.android.replay.capture.t(0);
        this.tail = this.head;
        this.label = eventType;
    }

    /**
     * Adds one entry after the current tail and makes it the new tail, which keeps insertion
     * order; replayStart is stored as the entry's name.
     */
    public final void append(Object value, String replayStart) {
        io.sentry.android.replay.capture.t replayInfo = new io.sentry.android.replay.capture.t(0);
        ((io.sentry.android.replay.capture.t) this.tail).c = replayInfo;
        this.tail = replayInfo;
        replayInfo.b = value;
        replayInfo.a = replayStart;
    }
}
