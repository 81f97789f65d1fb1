/*
 * Declares indexed StoreItem storage: append, range update, lookup, removal.
 */
package app.store;

public interface ItemStore {
    void addEntry(StoreItem item);

    void updateRange(int startIndex, long uptoValue, long newValue);

    StoreItem getEntry(int idx);

    void remove(int idx);
}
