/*
 * One-method interface for anything that can supply a Database.
 */
package max;


public interface StoreProvider {
    Database getStore();
}
