/*
 * Generic data-access contract for type T: insert, update and delete single items, and insert or
 * update lists.
 */
package in.calteria.base;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BaseDao<T> {

    void insertItem(T item);

    void insertItems(@NotNull List<? extends T> items);

    void updateItem(T item);

    void updateItems(@NotNull List<? extends T> items);

    void deleteItem(T item);
}
