/*
 * Gives access to one EntryType value through getEntry.
 */
package max;

public interface RosterEntryHolder {
    EntryType getEntry();
}
