package max;

/** How a roster presence changed: RosterSyncer applies updates, then additions, then deletions. */
public enum ChangeType {
    ADD,
    UPDATE,
    DELETE
}
