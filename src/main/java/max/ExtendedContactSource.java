/*
 * Interface adding nothing to StateHolder2; it only names a subtype.
 */
package max;

public interface ExtendedContactSource extends StateHolder2 {}
