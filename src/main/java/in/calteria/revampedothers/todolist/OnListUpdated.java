/*
 * Callback pair: one method receives the current Product list and the other reports that the list
 * gained focus.
 */
package in.calteria.revampedothers.todolist;

import com.calteria.pojo.sku.requests.Product;

import java.util.List;

public interface OnListUpdated {
    void onListUpdated(List<Product> beingList);
    void onListFocused();
}
