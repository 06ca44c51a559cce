package max;

/** Marks the server's business group contact records (the on- and off-switch contacts). */
public interface Node extends ContactDataFetched {
}
