package max;

/**
 * Callbacks keyed by list position; onIndexChanged reports a single index instead.
 */
public interface SelectionListener {
    void onSelected(int position, boolean selected);

    void onExpanded(int position, boolean expanded);

    void onChecked(int position, boolean active);

    void onIndexChanged(int index);

    void onHovered(int position, boolean expanded);

    void onRemoved(int position);

    /** The call's round trip time is poor; switchable: the call can move to another network. */
    void onPoorRoundTrip(int callId, boolean switchable);
}
