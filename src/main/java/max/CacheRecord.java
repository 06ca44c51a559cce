/*
 * Holds two BoundedStack references and an array of CacheEntry items.
 */
package max;

public final class CacheRecord
{
    public BoundedStack primary;
    public BoundedStack secondary;
    public CacheEntry[] items;
}
