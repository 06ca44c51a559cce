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

    /** A poor round trip on call callId; switchable when moving the call to another network may help. */
    void onPoorRoundTrip(int callId, boolean switchable);
}
